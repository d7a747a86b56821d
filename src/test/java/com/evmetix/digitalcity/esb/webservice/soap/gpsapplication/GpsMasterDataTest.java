/*
 * Spring-run JUnit 4 tests that drive the GPS department, equipment type, equipment, user and
 * alarm-type services wired from applicationContext.xml against one shared database. Each test
 * builds a fresh tag from System.nanoTime and puts it into every name it saves, so queries scoped
 * by those names or by the new department's id see only this run's rows. Parents are saved before
 * children, because equipment and users hold references to the department and type. Later
 * assertions read back the ids that each save sets.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsDepartment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipmentType;
import com.evmetix.kdum2.server.entities.gps.GpsUser;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** GPS master data: departments, equipment types, equipment, users with their equipment, alarm types. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GpsMasterDataTest {

	/**
	 * Beans are looked up by these exact ids; if one is missing from the context, injection fails
	 * before any test runs.
	 */
	@Resource(name = "GpsDepartmentServiceImpl")
	private IGpsDepartmentService departments;
	@Resource(name = "GpsEquipmentTypeServiceImpl")
	private IGpsEquipmentTypeService types;
	@Resource(name = "GpsEquipmentServiceImpl")
	private IGpsEquipmentService equipments;
	@Resource(name = "GpsUserServiceImpl")
	private IGpsUserService users;
	@Resource(name = "GpsAlarmTypeServiceImpl")
	private IGpsAlarmTypeService alarmTypes;

	/**
	 * Saves one equipment item with state 1 and returns the same object, whose id later assertions
	 * compare with rows read back.
	 */
	private GpsEquipment equipment(String name, GpsDepartment dep, GpsEquipmentType type) {
		GpsEquipment e = new GpsEquipment();
		e.setName(name);
		// The SIM id is derived from the name, so a name of tag + "b" can be found again as "SIM-"
		// + tag + "b".
		e.setSimid("SIM-" + name);
		e.setState(1);
		e.setDepartment(dep);
		e.setEquipmentType(type);
		assertTrue(equipments.saveGpsEquipment(e));
		return e;
	}

	@Test
	public void equipmentIsListedByDepartmentAndUser() {
		String tag = "E" + System.nanoTime();
		GpsDepartment dep = new GpsDepartment();
		dep.setDepartment_name("D-" + tag);
		assertTrue(departments.saveGPsDepartment(dep));
		GpsEquipmentType type = new GpsEquipmentType();
		type.setTypeName("T-" + tag);
		assertTrue(types.saveGpsEquipmentType(type));
		GpsEquipment a = equipment(tag + "a", dep, type);
		GpsEquipment b = equipment(tag + "b", dep, type);

		// Arguments are the department id, two filters left null, state 0, page 1 and 10 rows per
		// page; both items come back, and the first carries its loaded equipment type.
		List<GpsEquipment> list = equipments.findGpsEquipmentList(dep.getId(), null, null, 0, 1, 10).getList();
		assertEquals(2, list.size());
		assertEquals("T-" + tag, list.get(0).getEquipmentType().getTypeName());
		assertEquals(dep.getId(), equipments.getGpsEquipmentBySim("SIM-" + tag + "b").getDepartment().getId());

		// role 2: only the equipment given to the user (GPS_T_USER_EQUIPMENT)
		GpsUser user = new GpsUser();
		user.setLogin_name("L-" + tag);
		user.setLogin_password("old");
		user.setRole(2);
		user.setDepartment(dep);
		// Only a is linked, so b must not show up in the user's list below.
		user.setEquipment_list(Collections.singleton(a));
		assertTrue(users.saveGpsUser(user));
		List<GpsEquipment> mine = equipments.findGpsEquipmentsByUser(user.getId());
		assertEquals(1, mine.size());
		assertEquals(a.getId(), mine.get(0).getId());

		// soft delete: state -1
		assertTrue(equipments.deleteGpsEquipmentByIds(new String[] { " " + b.getId() + " " }));
		// b's id was passed with spaces around it above, yet b is still the one row listed under
		// state -1.
		assertEquals(1, equipments.findGpsEquipmentList(dep.getId(), null, null, -1, 1, 10).getList().size());
		// A name filter that matches nothing yields a null list, not an empty one.
		assertNull(equipments.findGpsEquipmentList(dep.getId(), "none", null, 0, 1, 10).getList());
	}

	@Test
	public void usersLogInAndChangeTheirPassword() {
		String tag = "U" + System.nanoTime();
		GpsUser user = new GpsUser();
		user.setUser_name("N-" + tag);
		user.setLogin_name("L-" + tag);
		user.setLogin_password("old");
		assertTrue(users.saveGpsUser(user));
		// An existing login name is expected to count 1.
		assertEquals(1, users.validateLoingName("L-" + tag));
		assertEquals(user.getId(), users.login("L-" + tag, "old").getId());
		assertNull(users.login("L-" + tag, "wrong"));
		// A wrong old password returns the error text and leaves the stored password as "old",
		// which the next call still accepts.
		assertEquals("用户密码错误", users.modifyGpsUserPassword("L-" + tag, "wrong", "new"));
		assertEquals("修改成功", users.modifyGpsUserPassword("L-" + tag, "old", "new"));
		assertEquals("new", users.getGpsUserById(user.getId()).getLogin_password());
	}

	@Test
	public void alarmTypesAreFoundByNameAndSoftDeleted() {
		String tag = "A" + System.nanoTime();
		for (int i = 0; i < 2; i++) {
			GpsAlarmType t = new GpsAlarmType();
			t.setTypeName(tag + i);
			t.setDb_status(1);
			assertTrue(alarmTypes.saveGpsAlarmType(t));
		}
		// The tag matches both saved names; after one is deleted the same query lists one, while
		// the deleted row still exists with db_status -1.
		List<GpsAlarmType> list = alarmTypes.findGpsAlarmTypeList(tag, 1, 1, 10).getList();
		assertEquals(2, list.size());
		assertTrue(alarmTypes.deleteGpsAlarmTypeByIds(new String[] { list.get(0).getId() }));
		assertEquals(1, alarmTypes.findGpsAlarmTypeList(tag, 1, 1, 10).getList().size());
		assertEquals(-1, alarmTypes.getGpsAlarmTypeById(list.get(0).getId()).getDb_status());
	}
}
