/*
 * Exercises observer records, companies, geographic and work grids, work groups, shifts and the
 * weekly duty roster. Each test builds its districts, streets, grids and observers either straight
 * in the tables through ObsTestData or through the services under test. It then checks what those
 * services list, count or refuse. Unique prefixes from System.nanoTime() keep every name and code
 * apart from older rows. The roster test relies on java.util.Calendar to pick this week's
 * Wednesday and on the roster returning a week as seven daily entries.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.WorkGridBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.GeoGridVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsWorkGroupVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.WorkArrangeLog;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverCompany;
import com.evmetix.kdum2.server.entities.observer.ObserverExtend;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkArrange;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkGrid;
import com.evmetix.kdum2.server.entities.observer.OrderOfClasses;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Observers and their groups (observerBaseInfo), companies (companyOperate), work grids (workGridOperate),
 * shifts and the duty roster (workSchedule, procedure OBS_PAIBAN).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ObserverBaseInfoTest {

	/**
	 * Injected by bean name from applicationContext.xml.
	 */
	@Resource(name = "observerBaseInfo")
	private IObsBaseInfoService baseInfo;

	@Resource(name = "companyOperate")
	private IObsCompanyService companies;

	@Resource(name = "workGridOperate")
	private IObsWorkGridService grids;

	@Resource(name = "workSchedule")
	private IWorkScheduleService schedule;

	/**
	 * Used here only to read observer pictures back with getObserverImg.
	 */
	@Resource(name = "observerBusiness")
	private IObsBusinessService business;

	@Resource
	private DataSource dataSource;

	/**
	 * Two observers, A and B, of one company and street. A has a picture and B is later
	 * blacklisted, after which the observer list and the company count must leave B out.
	 */
	@Test
	public void observersAreSavedAuditedListedAndBlacklisted() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "B" + System.nanoTime();
		String district = data.insert("GEO_T_DISTRICT", "NAME", u + "d", "CODE", u + "d");
		String street = data.insert("GEO_T_STREET", "NAME", u + "s", "CODE", u + "s", "DISTRICT_ID", district);
		ObserverCompany company = new ObserverCompany();
		company.setName(u + "co");
		assertTrue(companies.saveCompany(company));
		// Links the company to the street; the 12.5 and 3 arguments are passed but not checked by
		// this test.
		assertTrue(companies.updateCompany(company.getId(), new String[] { street }, 12.5, 3));
		assertEquals(u + "s", companies.getCompanyById(company.getId()).getStreet().get(0).getName());

		String[] codes = new String[2];
		for (String name : new String[] { "A", "B" }) {
			// Takes a fresh code before each save; the test expects B's code to be A's code plus
			// one.
			String code = baseInfo.createObserverCode();
			ObserverExtend ob = new ObserverExtend();
			ob.setRealname(u + name);
			ob.setLogin_name(u + name);
			ob.setCard_num(code);
			// Slot 0 holds A's code and slot 1 holds B's.
			codes[name.equals("A") ? 0 : 1] = code;
			ob.setObserverCompany(company);
			ob.setStreet(new Street());
			ob.getStreet().setId(street);
			ob.setDistrict(new District());
			ob.getDistrict().setId(district);
			// Only A gets picture bytes, so getObserverImg on A must return exactly {1, 2, 3}.
			ob.setImages(name.equals("A") ? new byte[] { 1, 2, 3 } : null);
			assertTrue(baseInfo.saveObserver(ob));
		}
		// Both codes are parsed as long, so they must be numeric strings; for example, a first
		// code of 100 requires the second to be 101.
		assertEquals("numbers count up", Long.parseLong(codes[0]) + 1, Long.parseLong(codes[1]));
		// judgeLoginNameDouble returns false for a login name already in use.
		assertFalse("login name taken", baseInfo.judgeLoginNameDouble(u + "A"));
		ObserverBean bean = new ObserverBean();
		bean.setName(u);
		VO<ObserverVO> list = baseInfo.findObserverList(bean, 1, 10);
		assertEquals(2, list.getTotalRow());
		// List order is not fixed, so A is picked by its real name and B is the other row.
		ObserverVO a = list.getList().get(0).getRealName().equals(u + "A") ? list.getList().get(0) : list.getList().get(1);
		assertEquals(u + "co", a.getComName());
		assertEquals(u + "s", a.getStreetName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, business.getObserverImg(a.getId()));
		assertEquals(u + "co", baseInfo.findObserverById(a.getId()).getObserverCompany().getName());

		String b = list.getList().get(a == list.getList().get(0) ? 1 : 0).getId();
		// Both observers are audited before B is blacklisted with the reason "absent".
		assertTrue(baseInfo.modifyAudit(new String[] { a.getId(), b }));
		assertTrue(baseInfo.modifyToBlack(new String[] { b }, "absent"));
		assertEquals("absent", baseInfo.findObsBlackList(bean, 1, 10).getList().get(0).getBlackReason());
		// After the blacklisting, the observer list for u counts only A, and the company's ob_num
		// is 1.
		assertEquals(1, baseInfo.findObserverList(bean, 1, 10).getTotalRow());
		assertEquals("blacklisted observers are not counted", 1, companies.findComList(u, null, 1, 10).getList().get(0).getOb_num());
	}

	/**
	 * A work group of district observers with one grid and two members; a grid and an observer
	 * outside the group must still show as free.
	 */
	@Test
	public void groupsCollectMembersAndGridsOfTheirDistrict() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "G" + System.nanoTime();
		String district = data.insert("GEO_T_DISTRICT", "NAME", u + "d", "CODE", u + "d");
		// Saves a geographic grid with code u, area 2.5 and an empty cell list; the test expects
		// this call to create the matching work grid as well.
		assertTrue(grids.saveGeoGrid(u, 2.5, u + "grid", "note", null, null, new ArrayList<String>()));
		GeoGridVO saved = grids.findGeoGridList(u + "grid", 1, 10).getList().get(0);
		assertEquals(2.5, saved.getArea(), 0.001);
		assertEquals(0, saved.getCellCount());
		String geo = saved.getId();
		WorkGridBean gridBean = new WorkGridBean();
		gridBean.setCode(u);
		assertEquals("a new grid gets its work grid", geo, grids.findWorkGridList(gridBean, 1, 10).getList().get(0).getGid());
		// This grid is written directly, with no work grid row; the test expects it to be the only
		// grid that findCanAssignGrid lists for u.
		data.insert("GEO_T_WORKGRID", "CODE", u + "free", "NAME", u + "free");
		VO<GeoGridVO> free = grids.findCanAssignGrid(null, u, null, 1, 10);
		assertEquals(1, free.getTotalRow());
		assertEquals(u + "free", free.getList().get(0).getName());

		String admin = data.observer(u + "admin", "DISTRICT_ID", district);
		String member = data.observer(u + "member", "DISTRICT_ID", district);
		String outsider = data.observer(u + "outsider", "DISTRICT_ID", district);
		// A blank group name is refused.
		assertFalse("a group needs a name", baseInfo.saveObsWorkGroup(" ", district, admin, 1, null, null, null));
		// admin and member join the group with grid geo, while outsider stays out.
		assertTrue(baseInfo.saveObsWorkGroup(u, district, admin, 1, "desc", new String[] { geo },
				new String[] { admin, member }));

		ObsWorkGroupVO group = baseInfo.findObsWorkGroupByPage(district, 1, 10).getList().get(0);
		assertEquals(u, group.getGroupName());
		assertEquals(u + "admin", group.getAdmin().getRealName());
		assertEquals(1, group.getGridCount());
		assertEquals(2, group.getObList().size());
		assertEquals(u + "grid", baseInfo.getObsWorkGroupById(group.getId()).getGridList().get(0).getName());
		// The candidates are the district's observers in no group, so of the three only outsider
		// remains.
		VO<ObserverVO> candidates = baseInfo.findObservForWkgroup(district, null, null, null, null, 1, 10);
		assertEquals("members of a group are no candidates", 1, candidates.getTotalRow());
		assertEquals(outsider, candidates.getList().get(0).getId());
	}

	/**
	 * The lookup uses u+"cell", the second argument of saveCellGrid, as the ID.
	 */
	@Test
	public void cellGridsAreSaved() {
		String u = "C" + System.nanoTime();
		assertTrue(grids.saveCellGrid(u, u + "cell", 1.5, null, null, "note"));
		assertNotNull(grids.getCellGrNameById(u + "cell"));
	}

	/**
	 * An 08:00–12:00 shift saved through the service. One observer may hold only one grid for a
	 * given shift and day, and the weekly roster must show the duty on its weekday until it is
	 * deleted.
	 */
	@Test
	public void dutiesFillTheWeeklyRosterAndMayNotClash() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "S" + System.nanoTime();
		OrderOfClasses shift = new OrderOfClasses();
		shift.setClassesname(u);
		shift.setStarttime("08:00");
		shift.setEndtime("12:00");
		assertTrue(schedule.saveShift(shift));
		String shiftId = null;
		// The new shift's ID is found by its unique name among getOrderListNow(); if the name is
		// absent, shiftId stays null.
		for (OrderOfClasses o : schedule.getOrderListNow()) {
			shiftId = u.equals(o.getClassesname()) ? o.getId() : shiftId;
		}
		String[] grid1 = data.grid(u + "1");
		String[] grid2 = data.grid(u + "2");
		String ob = data.observer(u + "ob");
		Calendar wednesday = Calendar.getInstance();
		// Setting DAY_OF_WEEK moves the date to Wednesday of the current week, which may be before
		// or after today depending on the locale's first day of the week.
		wednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

		assertTrue(schedule.saveWorkArrange(arrangement(ob, shiftId, grid1[1], wednesday.getTime())));
		// The same observer, shift and day in a second grid is refused.
		assertFalse("the observer is on this shift in another grid already",
				schedule.saveWorkArrange(arrangement(ob, shiftId, grid2[1], wednesday.getTime())));

		WorkArrangeLog week = null;
		// Both work grid IDs are passed comma-separated, and the loop keeps the entry for grid1
		// and the new shift.
		for (WorkArrangeLog l : schedule.findWorkArrange(new Date(), grid1[1] + "," + grid2[1])) {
			week = l.getGridId().equals(grid1[1]) && l.getShift_id().equals(shiftId) ? l : week;
		}
		// Seven daily slots; the test expects slot 2 to hold the Wednesday duty with the
		// observer's name, and slot 1 to be empty.
		assertEquals(7, week.getPre_log().size());
		assertEquals(u + "ob", week.getPre_log().get(2).getName());
		assertNull(week.getPre_log().get(1).getName());

		// Deleting from Wednesday to Wednesday for this shift and grid must clear slot 2 again.
		assertTrue(schedule.delSchedul(wednesday.getTime(), wednesday.getTime(), shiftId, grid1[1]));
		for (WorkArrangeLog l : schedule.findWorkArrange(new Date(), grid1[1])) {
			assertNull(l.getPre_log().get(2).getName());
		}
	}

	/**
	 * Builds a duty that refers to the observer, shift and work grid by ID only, prepared for
	 * midnight of the given day.
	 */
	private static ObserverWorkArrange arrangement(String ob, String shift, String workGrid, Date day) {
		ObserverWorkArrange a = new ObserverWorkArrange();
		a.setObserver(new Observer());
		a.getObserver().setId(ob);
		a.setOrderClass(new OrderOfClasses());
		a.getOrderClass().setId(shift);
		a.setWorkGrid(new ObserverWorkGrid());
		a.getWorkGrid().setId(workGrid);
		a.setPrep_date(ObsTestData.day(day, 0, 0));
		return a;
	}

	/**
	 * Updating with null picture bytes must keep the stored picture. Then an online observer with
	 * GPS_SIGNAL 0 must still be listed among the observers on the job.
	 */
	@Test
	public void anEditWithoutAPictureKeepsTheStoredOneAndOnlineObserversAreListed() {
		String u = "P" + System.nanoTime();
		ObserverExtend ob = new ObserverExtend();
		ob.setRealname(u);
		ob.setLogin_name(u);
		ob.setCard_num(u);
		ob.setImages(new byte[] { 1, 2, 3 });
		assertTrue(baseInfo.saveObserver(ob));
		ObserverBean bean = new ObserverBean();
		bean.setName(u);
		// saveObserver returns only a boolean, so the new ID is read back through the list by
		// name.
		String id = baseInfo.findObserverList(bean, 1, 10).getList().get(0).getId();
		ob.setId(id);
		ob.setImages(null);
		ob.setNote("moved");
		assertTrue(baseInfo.updateObserver(ob));
		assertArrayEquals(new byte[] { 1, 2, 3 }, business.getObserverImg(id));

		new ObsTestData(new JdbcTemplate(dataSource)).observer(u + "on", "ISONLINE", 1, "GPS_SIGNAL", 0);
		bean.setIsonline(1);
		// With isonline 1 set on the filter, the online observer u+"on" is expected first.
		assertEquals(u + "on", baseInfo.findAllOnJobObsList(bean).get(0).getRealName());
		// Needs at least one grid in the database, although this test creates none.
		assertTrue(grids.findAllGridList().size() > 0);
	}
}
