/*
 * Spring JUnit 4 tests that run the muck-transport services through the application context and
 * check how data saved by one service shows up in another's lists, statistics and lookups. The
 * helpers enterprise and car save an enterprise or a car, assert that the save worked, and return
 * the entity with its id set. Later steps, such as bad-behaviour records, violations, alarms,
 * permits and load records, hang off these entities. Each test tags its names, plates and codes
 * with System.nanoTime, so its filters only match its own rows. A few checks go around the
 * services: raw JDBC for approval rows and row locks, a SOAP client built from the context, and
 * HQL reads of queued terminal commands.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evmetix.digitalcity.esb.exception.AdvException;
import com.evmetix.digitalcity.esb.webservice.soap.SoapClient;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.*;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.*;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.*;

import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Muck transport: enterprises and their cars, bad behaviour and violations, sites and emissions, permits with
 * approval, load records, geofences sent to terminals as JT/T 808 commands, the common lookups.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class YuztServiceTest {

	/**
	 * Each service is injected by its bean name.
	 */
	@Resource(name = "YNEnterPriseServiceImpl")
	private IYNEnterPriseService enterprises;
	@Resource(name = "YNTransPortCarServiceImpl")
	private IYNTransPortCarService cars;
	@Resource(name = "YnCommonServiceImpl")
	private IYnCommonService common;
	@Resource(name = "YNBadBehavServiceImpl")
	private IYNBadBehavService badBehaviours;
	@Resource(name = "YNViolationCordServiceImpl")
	private IYNViolationCordService violations;
	@Resource(name = "YNAlarmServiceImpl")
	private IYNAlarmService alarms;
	@Resource(name = "StealDCounServiceImpl")
	private IYNStealDCountService stealCounts;
	@Resource(name = "YNConstructionServiceImpl")
	private IYNConstructioinService sites;
	@Resource(name = "YNEmissionServiceImpl")
	private IYNEmissionService emissions;
	@Resource(name = "YNEmissionCountServiceImpl")
	private IYNEmissionCountService emissionCounts;
	@Resource(name = "YNApplicationServiceImpl")
	private IYNApplicationService permits;
	@Resource(name = "YnCodeServiceImpl")
	private IYnCodeService codes;
	@Resource(name = "YNLoadUnLoadServiceImpl")
	private IYNLoadUnLoadService loads;
	@Resource(name = "YNBoundAriesSetServiceImpl")
	private IYNBoundArieSetService bounds;
	@Resource(name = "YNMonitorServiceImpl")
	private IYNMonitorService monitors;
	/**
	 * Used for raw JDBC: it inserts approval rows and holds a row lock across connections.
	 */
	@Resource
	private DataSource dataSource;
	/**
	 * Needed to build the SOAP client for the load service.
	 */
	@Autowired
	private ApplicationContext context;

	/**
	 * Timestamp.valueOf throws IllegalArgumentException for text not in the yyyy-[m]m-[d]d
	 * hh:mm:ss form.
	 */
	private static Timestamp t(String s) {
		return Timestamp.valueOf(s);
	}

	/**
	 * Saves an active enterprise (db_status 1) and fails the test at once if the save returns
	 * false.
	 */
	private YNEnterprise enterprise(String name) {
		YNEnterprise e = new YNEnterprise();
		e.setEnterprisemc(name);
		e.setDb_status(1);
		assertTrue(enterprises.save(e));
		return e;
	}

	/** a car of the enterprise */
	private YNTransPortCar car(YNEnterprise e, String plate) {
		// Saves an active car linked to the given enterprise.
		YNTransPortCar car = new YNTransPortCar();
		car.setCarNo(plate);
		car.setEnterprise(e);
		car.setDb_status(1);
		assertTrue(cars.save(car));
		return car;
	}

	@Test
	public void enterprisesListTheirCarsAndBadBehaviourScores() {
		String u = "E" + System.nanoTime();
		YNEnterprise e = enterprise(u + "co");
		YNTransPortCar a = car(e, u + "A");
		car(e, u + "B");
		// The company tree is returned as text, so the check is only that the new name appears in
		// it.
		assertTrue(enterprises.getCompanyTree().contains(u + "co"));
		assertEquals(u + "co", enterprises.getById(e.getId()).getEnterprisemc());

		YNTransPortCar q = new YNTransPortCar();
		// The plate filter matches on the shared tag, so both cars come back.
		q.setCarNo(u);
		List<YNTransPortCar> found = cars.findList(q, 1, 10).getList();
		assertEquals(2, found.size());
		assertEquals(u + "co", found.get(0).getEnterprise().getEnterprisemc());
		assertEquals(u + "A", cars.getById(a.getId()).getCarNo());
		assertEquals(2, common.getAllCarsByEnterPeriseId(e.getId()).size());

		// Two records with scores 2 and 3.5 on car A should add up to 5.5 for the enterprise.
		for (double score : new double[] { 2, 3.5 }) {
			YNBadBehav b = new YNBadBehav();
			b.setYnEnterprise(e);
			b.setYnTransPortCar(a);
			b.setScore(score);
			b.setBadBehav_time(t("2021-06-01 09:00:00"));
			assertTrue(badBehaviours.save(b));
		}
		QueryInfoBadBehav bq = new QueryInfoBadBehav();
		bq.setCar_licenseplate(u + "A");
		assertEquals(2, badBehaviours.findList(bq, 1, 10).getTotalRow());
		// the same instant for start and end compares whole days
		for (YNEnterpriseStatisticsBean s : cars.statisticBadScores(null, t("2021-06-01 00:00:00"), t("2021-06-01 00:00:00"))) {
			if (s.getBadEnterprise().equals(u + "co")) {
				assertEquals(5.5, s.getBadScore(), 0);
				assertEquals(2, s.getBadCount());
				// The test ends once the enterprise's row is found; reaching the fail below means
				// no row matched it.
				return;
			}
		}
		fail("no scores for the enterprise");
	}

	@Test
	public void aRecordOfTwoTypesScoresOnceAndEnterprisesWithoutRecordsStay() {
		String u = "T" + System.nanoTime();
		YNBadBehav b = new YNBadBehav();
		b.setYnEnterprise(enterprise(u + "co"));
		enterprise(u + "none");
		b.setScore(2);
		b.setBadBehav_time(t("2021-07-01 09:00:00"));
		// Two types that share one bad_type value, both attached to a single record.
		YNBadBehavType[] types = { new YNBadBehavType(), new YNBadBehavType() };
		for (YNBadBehavType type : types) {
			type.setBad_type(u);
			assertTrue(common.save(type));
		}
		b.setYnBadBehavTypes(Arrays.asList(types));
		assertTrue(badBehaviours.save(b));
		int found = 0;
		// The score is 2 and the count is 1, not 4 and 2, so the record counts once however many
		// types it has. The enterprise without records still shows up, with 0 and 0.
		for (YNEnterpriseStatisticsBean s : cars.statisticBadScores(null, t("2021-07-01 00:00:00"), t("2021-07-02 00:00:00"))) {
			if (s.getBadEnterprise().startsWith(u)) {
				assertEquals(s.getBadEnterprise().equals(u + "co") ? 2 : 0, s.getBadScore(), 0);
				assertEquals(s.getBadEnterprise().equals(u + "co") ? 1 : 0, s.getBadCount());
				found++;
			}
		}
		assertEquals(2, found);
	}

	@Test
	public void anEnterprisesCarsCarryTheirPlateAndDriver() {
		String u = "D" + System.nanoTime();
		YNTransPortCar car = new YNTransPortCar();
		car.setCarNo(u);
		car.setEnterprise(enterprise(u));
		car.setDriver_id(u + "driver");
		assertTrue(cars.save(car));
		// The enterprise has exactly one car, so get(0) is that car.
		YNTransPortCar read = common.getAllCarsByEnterPeriseId(car.getEnterprise().getId()).get(0);
		assertEquals(u + "driver", read.getDriver_id());
		assertEquals(u, read.getCarNo());
	}

	@Test
	public void deleteBySqlTakesOneTableName() {
		String u = "N" + System.nanoTime();
		District d = new District();
		d.setCode(u);
		d.setName(u);
		// The district needs only code, name and status for the delete checks below.
		d.setDb_status(10);
		assertTrue(common.save(d));
		Object[] id = new Object[] { d.getId() };
		// a table name followed by a second word is not one table name
		assertFalse(common.deleteBySql("geo_t_district d", new String[] { d.getId() }, true));
		// findBySQLUnique takes a column and a from-clause with placeholders, and returns null
		// when no row matches.
		assertEquals(d.getId(), common.findBySQLUnique("id", "geo_t_district where id = ?", id));
		assertTrue(common.deleteBySql("geo_t_district", new String[] { d.getId() }, true));
		assertNull(common.findBySQLUnique("id", "geo_t_district where id = ?", id));
	}

	@Test
	public void aMonitorUnitWithoutStatusKeepsItsCreator() {
		String u = "U" + System.nanoTime();
		PmiUser creator = new PmiUser();
		creator.setLogin_name(u);
		assertTrue(common.save(creator));
		YNMonitorUnit unit = new YNMonitorUnit();
		unit.setUnit_name(u);
		unit.setCreate_user(creator);
		assertTrue(monitors.save(unit));
		assertEquals(creator.getId(), monitors.getById(unit.getId()).getCreate_user().getId());
		YNMonitorUnit q = new YNMonitorUnit();
		q.setUnit_name(u);
		// The unit was saved with no status, yet a query for status 0 finds it, and its creator
		// still comes back with it.
		q.setStatus(0);
		assertEquals(creator.getId(), monitors.findList(q, 1, 10).getList().get(0).getCreate_user().getId());
	}

	@Test
	public void violationsAreListedByPlateAndCountedPerContent() {
		String u = "V" + System.nanoTime();
		YNTransPortCar car = car(enterprise(u), u);
		YNViolationType type = new YNViolationType();
		type.setName(u + "type");
		assertTrue(common.save(type));
		// Two records share content x and one has content y, so x should count 2.
		for (String content : new String[] { u + "x", u + "x", u + "y" }) {
			YNViolationRecord v = new YNViolationRecord();
			v.setCar(car);
			v.setViolationType(type);
			v.setContent(content);
			v.setViolation_time(t("2021-02-03 04:05:06"));
			assertTrue(violations.save(v));
		}
		QueryInfoViolation q = new QueryInfoViolation();
		q.setCar_licenseplate(u);
		// The category filter takes the violation type's id.
		q.setCategory(type.getId());
		List<QueryInfoViolation> found = violations.findList(q, 1, 10).getList();
		assertEquals(3, found.size());
		assertEquals(u + "type", violations.getById(found.get(0).getId()).getViolationType().getName());

		QueryInfoStealDCount sq = new QueryInfoStealDCount();
		sq.setContent(u + "x");
		// Counts are grouped per content, so x gives one row with count 2 and the car's plate.
		List<QueryInfoStealDCount> counts = stealCounts.findByContent(sq, null, 1, 10);
		assertEquals(1, counts.size());
		assertEquals(2, counts.get(0).getCount());
		assertEquals(u, counts.get(0).getLicenseplate());
	}

	@Test
	public void violationCountsComePageByPage() {
		String u = "P" + System.nanoTime();
		YNTransPortCar car = car(enterprise(u), u);
		for (String content : new String[] { u + "x", u + "y" }) {
			YNViolationRecord v = new YNViolationRecord();
			v.setCar(car);
			v.setContent(content);
			assertTrue(violations.save(v));
		}
		QueryInfoStealDCount sq = new QueryInfoStealDCount();
		// The tag matches both contents, which gives two groups.
		sq.setContent(u);
		// Page 2 with size 1 returns one group, while page 0 with size 0 returns both.
		assertEquals(1, stealCounts.findByContent(sq, null, 2, 1).size());
		assertEquals(2, stealCounts.findByContent(sq, null, 0, 0).size());
	}

	@Test
	public void violationsAreCountedPerCarAndTypeFromTheStart() {
		String u = "C" + System.nanoTime();
		YNTransPortCar car = car(enterprise(u), u);
		YNViolationType type = new YNViolationType();
		type.setName(u + "type");
		type.setDb_status(1);
		assertTrue(common.save(type));
		// One record falls before the start used below and one after it.
		for (String time : new String[] { "2021-01-01 10:00:00", "2021-01-03 10:00:00" }) {
			YNViolationRecord v = new YNViolationRecord();
			v.setCar(car);
			v.setViolationType(type);
			v.setViolation_time(t(time));
			assertTrue(violations.save(v));
		}
		// The end is null and the page size is large enough for every car.
		List<Object[]> table = violations.statistics(t("2021-01-02 00:00:00"), null, 1, 10000);
		// The first row names the columns, so the type's column index is looked up there.
		int column = Arrays.asList(table.get(0)).indexOf(u + "type");
		for (Object[] row : table) {
			if (u.equals(row[1])) {
				// Only the later record is counted under the type, and the last column, the car's
				// total, is 1 as well.
				assertEquals(1, row[column]);
				assertEquals(1, row[row.length - 1]);
				return;
			}
		}
		fail("no row for the car");
	}

	@Test
	public void alarmsAreSavedAndListedByPlate() {
		String u = "M" + System.nanoTime();
		YNAlarmType type = new YNAlarmType();
		type.setName(u + "type");
		assertTrue(common.save(type));
		YNAlarm alarm = new YNAlarm();
		alarm.setCar(car(enterprise(u), u));
		alarm.setAlarmType(type);
		alarm.setAlarmTime(t("2020-05-06 07:08:09"));
		assertTrue(alarms.save(alarm));
		QueryInfoAlarm q = new QueryInfoAlarm();
		// The alarm query filters on the plate text, not on a car entity.
		q.setCar(u);
		List<YNAlarm> found = alarms.findList(q, 1, 10).getList();
		assertEquals(1, found.size());
		assertEquals(u + "type", found.get(0).getAlarmType().getName());
	}

	@Test
	public void sitesAndEmissionsAreListedCountedAndConfirmed() {
		String u = "S" + System.nanoTime();
		YNConstructionSite site = new YNConstructionSite();
		site.setName(u + "site");
		site.setStatus(1);
		site.setLongitude(113.25);
		assertTrue(sites.save(site));
		for (int i = 0; i < 2; i++) {
			YNEmission emi = new YNEmission();
			emi.setName(u + "emi" + i);
			emi.setStatus(1);
			emi.setLatitude(25.5);
			// i + 1 puts the two emissions in consecutive months, so the monthly count gives two
			// cycles.
			emi.setCreate_date(t("2019-0" + (i + 1) + "-15 10:00:00"));
			assertTrue(emissions.save(emi));
		}
		QueryInfoConstructionSite sq = new QueryInfoConstructionSite();
		sq.setName(u);
		sq.setStatus(1);
		assertEquals(113.25, sites.findList(sq, 1, 10).getList().get(0).getLongitude(), 0);
		QueryInfoEmission eq = new QueryInfoEmission();
		eq.setName(u);
		List<QueryInfoEmission> found = emissions.findList(eq, 1, 10).getList();
		assertEquals(2, found.size());
		assertEquals(25.5, emissions.getById(found.get(0).getId()).getLatitude(), 0);

		QueryInfoEmissionCount cq = new QueryInfoEmissionCount();
		cq.setCountstartTime(t("2019-01-01 00:00:00"));
		cq.setCountendTime(t("2019-12-31 00:00:00"));
		// Cycle "3" groups by month; the result lists the two months in order.
		List<QueryInfoEmissionCount> perMonth = emissionCounts.findByCondition("3", cq, null, 1, 10).getList();
		assertEquals(Arrays.asList("2019-01", "2019-02"), Arrays.asList(perMonth.get(0).getCycle(), perMonth.get(1).getCycle()));

		// With no approval row the count is 0. After one row with status 1 is inserted, the count
		// is 1, and the unknown id "none" adds nothing.
		assertEquals(0, sites.get_consrefrece_confirm(new String[] { site.getId() }));
		new JdbcTemplate(dataSource).update("insert into YN_T_CONSITE_APPR (CONSTRUCTIONSITE_ID, STATUS) values (?, 1)", site.getId());
		assertEquals(1, sites.get_consrefrece_confirm(new String[] { site.getId(), "none" }));
		// Deleting sets the status to -1, and the row can still be read by id.
		assertTrue(sites.deleteByIds(new String[] { site.getId() }));
		assertEquals(-1, sites.getById(site.getId()).getStatus().intValue());
	}

	@Test
	public void emissionsAreCountedPerDistrictForAnyOtherCycle() {
		String u = "D" + System.nanoTime();
		District d = new District();
		d.setName(u);
		assertTrue(common.save(d));
		for (int i = 0; i < 2; i++) {
			YNEmission emi = new YNEmission();
			emi.setName(u + i);
			emi.setDistrict(d);
			emi.setCreate_date(t("2016-0" + (i + 1) + "-15 10:00:00"));
			assertTrue(emissions.save(emi));
		}
		QueryInfoEmissionCount cq = new QueryInfoEmissionCount();
		cq.setDistrict_id(d.getId());
		// Cycle "5" groups per district alone, so the two emissions from different months come
		// back as one row with count 2.
		QueryInfoEmissionCount all = emissionCounts.findByCondition("5", cq, null, 1, 10).getList().get(0);
		assertEquals(u, all.getDistrict_name());
		assertEquals(2, all.getEmicount());
	}

	@Test
	public void permitsAreCodedSubmittedAndApprovedOnce() throws Exception {
		String u = "A" + System.nanoTime();
		YNEnterprise e = enterprise(u);
		// Two calls return different codes, both starting with the same fixed prefix.
		String code = codes.getNewAcceptCode();
		assertTrue(code.startsWith("广城运") && !code.equals(codes.getNewAcceptCode()));
		YNTransportAppCar appCar = new YNTransportAppCar();
		appCar.setYnTransPortCar(car(e, u));
		appCar.setTonnage(8.5);
		// The car link is saved first so that the permit can refer to it.
		permits.saveAppCar(appCar);
		YNApplication permit = new YNApplication();
		permit.setAccept_code(code);
		permit.setYnEnterprise(e);
		permit.setDeclaration_user(u + "user");
		permit.setTonnage(30);
		permit.setTransportAppCar(Collections.singleton(appCar));
		assertTrue(permits.saveEntity(permit));

		YNApplication read = permits.findApplicationById(permit.getId());
		assertEquals(30, read.getTonnage(), 0);
		assertEquals(8.5, read.getTransportAppCar().iterator().next().getTonnage(), 0);
		// After sendToApproval, a query with db_status 1 and approval_status -2 for the enterprise
		// finds this one permit.
		assertTrue(permits.sendToApproval(new String[] { permit.getId() }));
		QueryInfoYsApplication q = new QueryInfoYsApplication();
		q.setDb_status(1);
		q.setApproval_status(-2);
		q.setYnEnterprise(e);
		assertEquals(1, permits.findApplicationInfoList(q, null, 1, 10).getTotalRow());

		PmiUser approver = new PmiUser();
		approver.setLogin_name(u);
		assertTrue(common.save(approver));
		read.setApproval_status(1);
		// Approval records the approver and writes a plan message for the permit; the message ends
		// with fixed text.
		assertTrue(permits.planApproval(read, approver));
		assertEquals(approver.getId(), permits.findApplicationById(permit.getId()).getApproval_user().getId());
		List<?> messages = common.findByHQLAll("select content from YNTransportPlanMessage where ynApplication.id = ?",
				new Object[] { permit.getId() });
		assertTrue(((String) messages.get(0)).endsWith("己通过"));
		try {
			permits.planApproval(read, approver);
			fail("approved twice");
		} catch (AdvException ex) {
			// the permit has an approver already
		}
		// an approved permit deletes with its message and its cars' links
		assertTrue(permits.deleteApplication(new String[] { permit.getId() }));
		// After deletion the permit can no longer be found by its id.
		assertEquals(null, permits.findApplicationById(permit.getId()));
	}

	@Test
	public void aPermitApprovedMeanwhileByAnotherKeepsThatApproval() throws Exception {
		String u = "C" + System.nanoTime();
		final YNApplication permit = new YNApplication();
		permit.setAccept_code(u);
		assertTrue(permits.saveEntity(permit));
		PmiUser first = new PmiUser();
		first.setLogin_name(u + "1");
		assertTrue(common.save(first));
		final PmiUser second = new PmiUser();
		second.setLogin_name(u + "2");
		assertTrue(common.save(second));
		// the first approver's update is written, not yet committed, when the second approves
		Connection con = dataSource.getConnection();
		con.setAutoCommit(false);
		PreparedStatement st = con.prepareStatement("update yn_t_ynapp set approval_user_id = ? where id = ?");
		st.setString(1, first.getId());
		st.setString(2, permit.getId());
		st.executeUpdate();
		final Object[] answer = new Object[1];
		// The approval runs on another thread because it waits on that lock. The array carries
		// either its result or its exception back to this thread.
		Thread approval = new Thread(() -> {
			try {
				answer[0] = permits.planApproval(permit, second);
			} catch (Exception e) {
				answer[0] = e;
			}
		});
		approval.start();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Polls until some session is blocked waiting on a lock, or until the thread has already
		// finished, so that the commit happens while the approval is waiting.
		while (approval.isAlive() && jdbc.queryForInt("select count(*) from information_schema.sessions where blocker_id is not null") == 0) {
			Thread.sleep(10);
		}
		// Committing releases the lock. The waiting approval then sees the first approver and
		// fails.
		con.commit();
		con.close();
		approval.join();
		// If the result is not an AdvException, the failure message shows what came back.
		assertTrue(String.valueOf(answer[0]), answer[0] instanceof AdvException);
		assertEquals(first.getId(), permits.findApplicationById(permit.getId()).getApproval_user().getId());
	}

	@Test
	public void aPermitWithoutSitesShowsItsEmissionsAndIsFoundByItsNumberAlone() {
		String u = "E" + System.nanoTime();
		YNTransportAppCar appCar = new YNTransportAppCar();
		appCar.setYnTransPortCar(car(enterprise(u), u));
		permits.saveAppCar(appCar);
		YNEmission emi = new YNEmission();
		emi.setName(u + "emi");
		assertTrue(emissions.save(emi));
		YNApplication permit = new YNApplication();
		// The tag is the number in the code, so a search by number alone can find this permit.
		permit.setAccept_code("广城运2019字第" + u + "号");
		permit.setTransportAppCar(Collections.singleton(appCar));
		permit.setYnEmissions(Collections.singleton(emi));
		assertTrue(permits.saveEntity(permit));
		assertEquals(u + "emi", permits.findApplicationById(permit.getId()).getYnEmissions().iterator().next().getName());
		// a number without a year, or with the year "-1", matches that number in any year
		QueryInfoYsApplication q = new QueryInfoYsApplication();
		// Status -1 and approval status -2 are the values this search is made with.
		q.setDb_status(-1);
		q.setApproval_status(-2);
		q.setCodeNum(u);
		assertEquals(1, permits.findApplicationInfoList(q, null, 1, 10).getTotalRow());
		q.setCodeYear("-1");
		assertEquals(1, permits.findApplicationInfoList(q, null, 1, 10).getTotalRow());
	}

	@Test
	public void loadRecordsSumTheirCarsPerCycle() {
		String u = "L" + System.nanoTime();
		YNTransPortCar car = car(enterprise(u), u);
		for (int i = 1; i <= 2; i++) {
			YNLoadUnLoadCar lc = new YNLoadUnLoadCar();
			lc.setYnTransPortCar(car);
			// Weights of 10 and 20 should add up to 30 for the month.
			lc.setYzweight(10 * i);
			// The car link is saved before the record that refers to it.
			loads.saveLoadUnLoadCar(lc);
			YNLoadAndUnLoad load = new YNLoadAndUnLoad();
			load.setRecord_time(t("2018-08-0" + i + " 12:00:00"));
			load.setDb_status(1);
			load.setYnLoadUnLoadCars(Collections.singleton(lc));
			assertTrue(loads.saveEntity(load));
			assertEquals(10.0 * i, loads.findLoadUnLoadById(load.getId()).getYnLoadUnLoadCars().iterator().next().getYzweight(), 0);
		}
		QuerInfoLoadUnLoad q = new QuerInfoLoadUnLoad();
		q.setCountstartTime(t("2018-08-01 00:00:00"));
		q.setCountendTime(t("2018-08-31 00:00:00"));
		assertEquals(2, loads.findLoadUnLoadInfoList(q, null, 1, 10).getTotalRow());
		// Cycle "3" groups the month's two records into one row for the car.
		QuerInfoLoadUnLoad month = loads.findByCycle("3", q, null, 1, 10).getList().get(0);
		assertEquals("2018-08", month.getCycle());
		assertEquals(u, month.getLicenseplate());
		assertEquals(30, month.getYzweight(), 0);
	}

	@Test
	public void aLoadRecordSentOverSoapIsFoundPerCycleWithItsCars() {
		String u = "S" + System.nanoTime();
		PmiUser recorder = new PmiUser();
		recorder.setUser_name(u);
		assertTrue(common.save(recorder));
		YNLoadUnLoadCar lc = new YNLoadUnLoadCar();
		lc.setYnTransPortCar(car(enterprise(u), u));
		lc.setYzweight(7);
		loads.saveLoadUnLoadCar(lc);
		YNLoadAndUnLoad load = new YNLoadAndUnLoad();
		load.setRecord_time(t("2019-03-05 12:00:00"));
		load.setRecordUser(recorder);
		load.setYnLoadUnLoadCars(Collections.singleton(lc));
		// The proxy from SoapClient.of is used in place of the injected bean, so these calls go
		// through the SOAP client.
		IYNLoadUnLoadService soap = SoapClient.of(context, IYNLoadUnLoadService.class, "YNLoadUnLoadServiceImpl");
		assertTrue(soap.saveEntity(load));
		QuerInfoLoadUnLoad q = new QuerInfoLoadUnLoad();
		// The records are filtered by the recorder's user name.
		q.setRecord_user(u);
		// Cycle "1" gives a row with the car's plate and its weight of 7.
		QuerInfoLoadUnLoad day = soap.findByCycle("1", q, null, 1, 10).getList().get(0);
		assertEquals(u, day.getLicenseplate());
		assertEquals(7, day.getYzweight(), 0);
		// a cycle other than the six listed sums per car alone
		QuerInfoLoadUnLoad all = soap.findByCycle("5", q, null, 1, 10).getList().get(0);
		assertEquals(u, all.getLicenseplate());
		assertEquals(7, all.getYzweight(), 0);
	}

	@Test
	public void geofencesAreSavedAndQueuedAsTerminalCommands() {
		String u = "B" + System.nanoTime();
		PmiUser user = new PmiUser();
		// Only the id of the setting user is set.
		user.setId(u);
		YNBoundAriesSet area = new YNBoundAriesSet();
		area.setCode(7);
		area.setName(u + "area");
		area.setLinePoints("[{x:113.1,y:25.1},{x:113.2,y:25.2}]");
		area.setLinePointsXY("113.1,25.1;113.2,25.2");
		area.setMaxSpeed(60);
		// Each of the two SIM numbers should get exactly one queued command, with code 8602 and
		// sendStatus 0.
		assertTrue(bounds.saveAndSendAries(user, area, new String[] { u + "1", u + "2" }));
		for (String sim : new String[] { u + "1", u + "2" }) {
			assertEquals(Collections.singletonList("8602"),
					common.findByHQLAll("select code from GpsCommand where simno = ? and sendStatus = 0", new Object[] { sim }));
		}
		// without a setting user no command can be built; with no SIM the failure is reported
		assertTrue(!bounds.saveAndSendRoutes(null, new YNBoundAriesSet(), null));

		YNBoundAriesSet q = new YNBoundAriesSet();
		// Code -1 and type 2 are the values the list is queried with; the name narrows it to this
		// area.
		q.setCode(-1);
		q.setType(2);
		q.setName(u);
		YNBoundAriesSet read = bounds.findList(q, 1, 10).getList().get(0);
		assertEquals(60, read.getMaxSpeed());
		// The XY text comes back just as it was saved.
		assertEquals("113.1,25.1;113.2,25.2", read.getLinePointsXY());
	}

	@Test
	public void routesCarryTheirRoadWidthToTheTerminal() {
		String u = "W" + System.nanoTime();
		PmiUser user = new PmiUser();
		user.setId(u);
		YNBoundAriesSet route = new YNBoundAriesSet();
		route.setLinePoints("[{x:113.1,y:25.1}]");
		route.setRaodWidth(50);
		assertTrue(bounds.saveAndSendRoutes(user, route, new String[] { u }));
		// 0x8606: route id, attributes, point count (8 bytes); the point: two ids, latitude, longitude, road width,
		// property, top speed, overspeed time (21 bytes)
		byte[] command = (byte[]) common.findByHQLAll("select command from GpsCommand where simno = ? and code = '8606'",
				new Object[] { u }).get(0);
		// One point gives 8 + 21 = 29 bytes.
		assertEquals(8 + 21, command.length);
		// The latitude follows the 8-byte header and two 4-byte ids, at offset 16. It is scaled by
		// a million and read as a big-endian int, which is ByteBuffer's default order.
		assertEquals((int) (25.1 * 1E6), ByteBuffer.wrap(command, 8 + 8, 4).getInt());
		// The road width is one byte, right after the 4-byte latitude and longitude, at offset 24.
		assertEquals(50, command[8 + 16]);
	}

	@Test
	public void areasAreFoundByUserTypeAndSetType() {
		// Casting nanoTime to int keeps its low 32 bits, which gives a user type that other rows
		// are unlikely to share.
		int userType = (int) System.nanoTime();
		YNBoundAriesSet area = new YNBoundAriesSet();
		area.setUserType(userType);
		area.setType(1);
		assertTrue(bounds.save(area));
		// The lookup uses both the user type and set type 1, and only this area matches.
		List<YNBoundAriesSet> found = bounds.findBoundAriesSetByUserType(userType, 1);
		assertEquals(1, found.size());
		assertEquals(area.getId(), found.get(0).getId());
	}
}
