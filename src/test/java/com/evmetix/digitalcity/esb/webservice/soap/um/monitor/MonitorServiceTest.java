/*
 * Checks the camera service against the Spring context and a local HTTP peer that plays the video
 * platform. The peer is started once before all tests and stopped after them. It listens at the
 * URL read from the same setting the service uses, so service calls reach it. The first test saves
 * a district and a role with HibernateTemplate, then saves cameras and checks listing, lookup,
 * update, map JSON, tree XML and delete. The other tests check how platform replies and error
 * results turn into beans and tree XML, and which login the PTZ call sends.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.monitor.entity.JpMonitorBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.monitor.Monitor;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Video cameras (MonitorServiceImpl): CRUD, trees, and the camera list and PTZ control of the video platform,
 * played by VideoPlatformPeer at the address of the setting monitor.webservcie (a system property of that
 * name, set before the JVM starts, moves it to a free port).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class MonitorServiceTest {

	/**
	 * Static because the JUnit class-level setup and teardown methods are static; shared by all
	 * tests.
	 */
	private static VideoPlatformPeer peer;

	@Resource(name = "MonitorServiceImpl")
	private IMonitorService monitors;

	@Resource
	private SessionFactory sessionFactory;

	@BeforeClass
	public static void startPeer() throws Exception {
		peer = new VideoPlatformPeer(SysConfigUtil.readPoperties("monitor.webservcie"));
	}

	@AfterClass
	public static void stopPeer() {
		peer.stop();
	}

	/**
	 * The matrix channel is order + 1 and X and Y are order with a "1" or "2" in front, so order 2
	 * gives channel 3, which the tests check.
	 */
	private Monitor monitor(String name, String code, int order, District district, PmiRole role) {
		Monitor m = new Monitor();
		m.setName(name);
		m.setCode(code);
		m.setOrder_num(order);
		m.setMartrixChannel(order + 1);
		m.setX("1" + order);
		m.setY("2" + order);
		m.setDistrict(district);
		m.setLookRole(role);
		assertTrue(monitors.saveMonitor(m));
		return m;
	}

	@Test
	public void camerasAreSavedListedDrawnAndDeleted() {
		String u = "M" + System.nanoTime();
		HibernateTemplate ht = new HibernateTemplate(sessionFactory);
		District district = new District();
		district.setCode(u);
		district.setName(u + "district");
		district.setDb_status(10);
		ht.save(district);
		PmiRole role = new PmiRole();
		role.setRole_name(u + "viewers");
		ht.save(role);
		Monitor first = monitor(u + "gate", u + "01", 2, district, role);
		// order 1 here and 2 above; the listing is expected to return this camera first.
		Monitor second = monitor(u + "yard", u + "02", 1, district, null);

		// Name filter u, district id and level 2, page 1 of 10 rows: both cameras match.
		VO<Monitor> page = monitors.findMonitorList(u, null, district.getId(), 2, 1, 10);
		assertEquals(2, page.getTotalRow());
		assertEquals(u + "yard", page.getList().get(0).getName());
		// Level 0 applies no area filter, so only the code decides.
		assertEquals(1, monitors.findMonitorList(null, u + "01", null, 0, 1, 10).getTotalRow());
		// level 3 filters on the street
		assertEquals(0, monitors.findMonitorList(u, null, district.getId(), 3, 1, 10).getTotalRow());

		Monitor read = monitors.getMonitorById(first.getId());
		assertEquals(u + "viewers", read.getLookRole().getRole_name());
		assertEquals(district.getId(), read.getDistrict().getId());
		assertEquals(3, read.getMartrixChannel());
		assertNull(read.getControlRole());
		// An unknown id gives null.
		assertNull(monitors.getMonitorById(u));

		first.setName(u + "door");
		assertTrue(monitors.updateMonitor(first));
		assertEquals(u + "door", monitors.getMonitorById(first.getId()).getName());

		// Several ids are joined by commas; the map JSON holds each camera's current name.
		String json = monitors.getMonitorForMapById(first.getId() + "," + second.getId());
		assertTrue(json, json.contains(u + "door") && json.contains(u + "yard"));
		// An empty id string gives an empty string.
		assertEquals("", monitors.getMonitorForMapById(""));
		assertTrue(monitors.getAllShowMonitor().contains(u + "door"));
		json = monitors.monitorTreeForMap();
		assertTrue(json, json.contains("\"areaId\":\"" + district.getId() + "\""));
		String xml = monitors.monitorTree();
		assertTrue(xml, xml.contains("<item text=\"" + u + "door\" id=\"" + first.getId() + "\""));
		assertTrue(xml, xml.contains("<userdata name=\"martrixChannel\">3</userdata>"));

		// The padded id must be trimmed before delete.
		assertTrue(monitors.deleteMonitorById(new String[] { first.getId(), " " + second.getId() + " " }));
		assertNull(monitors.getMonitorById(second.getId()));
		assertEquals(0, monitors.findMonitorList(u, null, null, 0, 1, 10).getTotalRow());
	}

	@Test
	public void cameraListAndErrorsComeFromTheVideoPlatform() {
		// An empty node id yields the platform's two address nodes, which carry type 1.
		List<JpMonitorBean> nodes = monitors.monitorFormJP("");
		assertEquals(2, nodes.size());
		assertEquals(1, nodes.get(1).getType());
		assertEquals("south", nodes.get(1).getName());

		List<JpMonitorBean> cameras = monitors.monitorFormJP("N7");
		assertEquals(2, cameras.size());
		JpMonitorBean c = cameras.get(1);
		// Cameras carry type 0, and their fields are copied from the camera attributes of the
		// platform reply.
		assertEquals(0, c.getType());
		assertEquals("N7-c2", c.getId());
		assertEquals("camera 2 of N7", c.getDisplayName());
		assertEquals("road 2", c.getCameraInstallAddress());
		// The configured login name is copied onto each camera bean.
		assertEquals(SysConfigUtil.readPoperties("monitor.loginName"), c.getLoginName());

		String xml = monitors.monitorTreeNode("N7");
		assertTrue(xml, xml.contains("<tree id=\"N7\"><item id=\"N7-c1\" im0=\"leaf_new.gif\" text=\"camera 1 of N7\">"));
		xml = monitors.monitorTreeNode(null);
		assertTrue(xml, xml.contains("<tree id=\"0\"><item id=\"N1\" im0=\"leaf_new.gif\" child=\"1\" text=\"north\">"));

		// the platform's error codes become one named item; the settings are read on each call
		assertEquals("地址节点不存在", monitors.monitorFormJP("missing").get(0).getName());
		// The old value is restored in finally so later tests still log in; the service is
		// expected to pick up the changed property on its next call.
		String password = System.getProperty("monitor.passWord");
		System.setProperty("monitor.passWord", "wrong");
		try {
			assertEquals("密码错误", monitors.monitorFormJP("N7").get(0).getDisplayName());
		} finally {
			if (password == null) {
				System.clearProperty("monitor.passWord");
			} else {
				System.setProperty("monitor.passWord", password);
			}
		}
	}

	@Test
	public void ptzControlSendsTheSettingsLogin() {
		// The peer echoes its arguments joined by slashes, so this shows the configured login is
		// sent as user id instead of the "admin" passed in.
		assertEquals(SysConfigUtil.readPoperties("monitor.loginName") + "/CAM9/2/1/4/5",
				monitors.PTZControl("admin", "secret", "CAM9", 2, 1, 4, 5));
	}
}
