/*
 * Tests the import service against the Spring context, with its remote sources served locally. The
 * first two tests start ProvincialGasPeer on a free port, point the system property auge.file.sysn
 * at it, call the import methods, and then check the companies, enterprises and vehicles stored.
 * The third test starts a Samba server with SmbPeer, writes two XML exchange files into the folder
 * named by gas.basic.data.location, runs the basic-data import, and checks the rows it produced
 * and the copies in gas.copy.data.location. Servers are stopped and the property cleared in
 * finally blocks, so a failing import leaves neither behind for later tests.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasComInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.SmbPeer;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.GasCondCompay;
import com.evmetix.kdum2.server.entities.gas.GasLiquidCompany;
import com.evmetix.kdum2.server.entities.gas.site.GasEmergency;
import com.evmetix.kdum2.server.entities.gas.site.GasSiteEquipment;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

import java.util.List;

import javax.annotation.Resource;

import jcifs.smb.SmbFile;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Data import (gasSynDataService): Axis pulls from ProvincialGasPeer at auge.file.sysn, and the exchange
 * files on the share gas.basic.data.location (Samba, SmbPeer), backed up to gas.copy.data.location.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GasSynDataServiceTest {

	@Resource(name = "gasSynDataService")
	private IGasSynDataService syn;

	@Resource(name = "gasComService")
	private IGasCompanyService companies;

	@Resource
	private SessionFactory sessionFactory;

	@Test
	public void companiesAndEnterprisesArePulledFromTheProvincialService() throws Exception {
		String u = "S" + System.nanoTime();
		HibernateTemplate ht = new HibernateTemplate(sessionFactory);
		// Stored under remote id u-1, the id the peer gives its first enterprise row.
		YNEnterprise known = new YNEnterprise();
		known.setAogeId(u + "-1");
		known.setEnterprisemc("old name");
		ht.save(known);
		// Port 0 lets the server take a free port, and the tag u starts every name the peer
		// returns.
		ProvincialGasPeer peer = new ProvincialGasPeer(0, u);
		// The import calls below reach the peer through this property, so it is set before them
		// and cleared afterwards.
		System.setProperty("auge.file.sysn", peer.base());
		try {
			assertTrue(syn.synGasCompanyData());
			assertTrue(syn.sysnYnYsqyDatas());
		} finally {
			System.clearProperty("auge.file.sysn");
			peer.stop();
		}
		GasComInfo q = new GasComInfo();
		q.setComName(u + "-1-");
		// The peer answers pageSize / 25 rows per page, two for the page size the service sends,
		// named u-1-1 and u-1-2 for page 1, so the name filter u-1- finds both.
		assertEquals(2, companies.getCompamyOnPage(q, 1, 10).getTotalRow());
		GasCompany probe = new GasCompany();
		probe.setComName(u + "-1-2");
		GasCompany second = companies.getCompanyByName(probe);
		assertTrue(second instanceof GasCondCompay);
		// Row 2 has type 2 and address road 2, and it comes back as the pipeline subtype.
		assertEquals(2, second.getComType());
		assertEquals("road 2", second.getComAddress());
		// an enterprise already known by its remote id is updated in place
		YNEnterprise updated = ht.get(YNEnterprise.class, known.getId());
		assertEquals(u + "-1-1", updated.getEnterprisemc());
		// The car count is 10 times the row number, which is 10 for row 1.
		assertEquals(10, updated.getCarCount());
	}

	@Test
	public void transportCarsArePulledUnderTheirPulledEnterprises() throws Exception {
		String u = "C" + System.nanoTime();
		ProvincialGasPeer peer = new ProvincialGasPeer(0, u);
		System.setProperty("auge.file.sysn", peer.base());
		try {
			// Enterprises are pulled before vehicles, and the car asserted below is linked to an
			// enterprise from that first pull.
			assertTrue(syn.sysnYnYsqyDatas());
			assertTrue(syn.sysnYnCarDatas());
		} finally {
			System.clearProperty("auge.file.sysn");
			peer.stop();
		}
		YNTransPortCar car = (YNTransPortCar) new HibernateTemplate(sessionFactory).find("from YNTransPortCar where augeId = ?", u + "-car-2").get(0);
		// Remote id u-car-2 is the peer's second row, so the plate, the enterprise name and engine
		// number E2 all come from row 2.
		assertEquals(u + "-1-2", car.getCarNo());
		assertEquals(u + "-1-2", car.getEnterprise().getEnterprisemc());
		assertEquals("E2", car.getFdjNo());
	}

	@Test
	public void exchangeFilesOnTheShareAreImportedAndBackedUp() throws Exception {
		String u = "F" + System.nanoTime();
		String basic = SysConfigUtil.readPoperties("gas.basic.data.location");
		String copy = SysConfigUtil.readPoperties("gas.copy.data.location");
		// Returns the server process, which the finally block stops.
		Process smbd = SmbPeer.start();
		try {
			UploadFileUtil.smbMkDir(basic);
			UploadFileUtil.smbMkDir(copy);
			// The company file holds two entries: u-c with type 3, and one with an empty remote
			// id, which the count of 1 below shows was not imported.
			UploadFileUtil.smbMkFile(("<data><jyxk><aoge_id>" + u + "-c</aoge_id><sqdw>" + u + "-liquid</sqdw>"
					+ "<template_code>rqjyxkz_pzqy-01</template_code><qylx>3</qylx><zczj>500</zczj></jyxk>"
					+ "<jyxk><aoge_id></aoge_id><sqdw>" + u + "-no-id</sqdw></jyxk></data>").getBytes("UTF-8"), basic + "rqqy_" + u + ".xml");
			// The point file holds u-point with 12 rescuers and two equipment items, and u-own
			// filed under the company's remote id u-c.
			UploadFileUtil.smbMkFile(("<data><qxd><aoge_id>" + u + "-e</aoge_id><mc>" + u + "-point</mc><qxdrs>12</qxdrs>"
					+ "<qxcl>3</qxcl><qxsbs><qxsb><mc>pump</mc><sl>2</sl><ggxh>P-1</ggxh></qxsb>"
					+ "<qxsb><mc>van</mc><sl>1</sl><ggxh>V-9</ggxh></qxsb></qxsbs></qxd>"
					+ "<qxd><aoge_id>" + u + "-c</aoge_id><mc>" + u + "-own</mc></qxd></data>").getBytes("UTF-8"), basic + "rqqxd_" + u + ".xml");
			// One call imports both files and leaves copies in the backup folder, as the existence
			// checks below show.
			syn.sysnGasBasicData();
			// a file outside the exchange folder is refused unread
			assertFalse(syn.sysoGasEquip("smb:" + copy + "rqqxd_" + u + ".xml"));
			assertTrue(new SmbFile("smb:" + copy + "rqqy_" + u + ".xml").exists());
			assertTrue(new SmbFile("smb:" + copy + "rqqxd_" + u + ".xml").exists());
		} finally {
			// This run's files are removed from both folders whatever the outcome, so the share
			// keeps no leftovers for the next run.
			for (String f : new String[] { basic + "rqqy_", basic + "rqqxd_", copy + "rqqy_", copy + "rqqxd_" }) {
				SmbFile file = new SmbFile("smb:" + f + u + ".xml");
				if (file.exists()) {
					file.delete();
				}
			}
			SmbPeer.stop(smbd);
		}
		GasLiquidCompany lq = new GasLiquidCompany();
		lq.setComName(u);
		PageVO<GasLiquidCompany> liquid = companies.getGasLiquidCompany(lq, 1, 10);
		// Only the entry with a remote id became a liquid company, with type 3.
		assertEquals(1, liquid.getTotalRow());
		assertEquals(3, liquid.getList().get(0).getComType());
		HibernateTemplate ht = new HibernateTemplate(sessionFactory);
		GasEmergency point = (GasEmergency) ht.find("from GasEmergency where siteName = ?", u + "-point").get(0);
		assertEquals(12, point.getRescue_man_num());
		List<?> equipment = ht.find("from GasSiteEquipment where gasSite.id = ? order by equi_code", point.getId());
		assertEquals(2, equipment.size());
		// Ordered by code, the first equipment row holds the count 2.
		assertEquals("2", ((GasSiteEquipment) equipment.get(0)).getEqui_num());
		// a point under the remote id of a synced company is linked to it
		GasEmergency own = (GasEmergency) ht.find("from GasEmergency where siteName = ?", u + "-own").get(0);
		assertEquals(liquid.getList().get(0).getId(), own.getGasCom().getId());
	}
}
