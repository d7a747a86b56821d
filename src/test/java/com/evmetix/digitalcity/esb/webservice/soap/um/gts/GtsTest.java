/*
 * Drives the garbage transport services through one Spring context and its data source. Helpers
 * save stations, cars, weight records and whole work plans through the services. Some rows are
 * written straight with JdbcTemplate to play the weighbridge tables and the code mapping table,
 * and results are checked by service queries or SQL counts. Supporting entities such as districts,
 * persons, GPS tracks and applications are saved with gps.add and then carry ids used in later
 * calls. Each test tags its rows with nanoTime, so code and name filters see only its own data.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.SoapClient;
import com.evmetix.digitalcity.esb.webservice.soap.gfxt.IGfxtService;
import com.evmetix.digitalcity.esb.webservice.soap.gfxt.bean.GfxtWeightRecordBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryInfoGarbageStation;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryInfoTransPortRoute;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryWorkInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.StatisticalCarWorkBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.entity.WorkPlanTaskOrderBean;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gpscar.GpsCarType;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;
import com.evmetix.kdum2.server.entities.gts.GTSCarWorkWeightRecord;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageWorkOrder;
import com.evmetix.kdum2.server.entities.gts.GTSWorkDubanRecord;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlan;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlanItem;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;
import com.evmetix.kdum2.server.entities.ynzt.YNApplication;
import com.evmetix.kdum2.server.entities.ynzt.YNBoundAriesSet;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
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

/** Garbage transport: stations, weighbridge records (and those of the weighbridge database), work statistics, work plans. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GtsTest {

	@Resource(name = "garbageStationService")
	private IGarbageStationService stations;
	@Resource(name = "GtsGarbageWeightRecordServiceImpl")
	private IGtsGarbageWeightRecordService weights;
	@Resource(name = "GtsStatisticsServiceImpl")
	private IGtsStatisticsService statistics;
	@Resource(name = "gtsWorkPlanService")
	private IWorkPlanService plans;
	@Resource(name = "gpsCarTypeService")
	private IGpsCarTypeService carTypes;
	@Resource(name = "gtsWorkPlanCodeService")
	private IWorkPlanCodeService codes;
	@Resource(name = "GpsCommonServiceImpl")
	private IGpsCommonService gps;
	@Resource(name = "gtsSelectService")
	private IGtsSelectService select;
	/**
	 * Reads and deletes rows of kdum_gf_t_weight, which the weighbridge test fills by SQL.
	 */
	@Resource(name = "gfxtService")
	private IGfxtService gfxt;
	/**
	 * Used for JdbcTemplate inserts and counts that bypass the services.
	 */
	@Resource(name = "dataSource")
	private DataSource dataSource;
	/**
	 * Handed to SoapClient.of so a plan query can also go through a SOAP client.
	 */
	@Autowired
	private ApplicationContext context;

	/**
	 * Code and name are both the given code, so code filters match the station; db_status 1 is the
	 * status the station query finds, while status 0 finds nothing.
	 */
	private GTSGarbageStation station(String code) {
		GTSGarbageStation s = new GTSGarbageStation();
		s.setCode(code);
		s.setName(code);
		s.setDb_status(1);
		// save returns the new id, which is set back so callers can pass station ids on to
		// saveEntity.
		s.setId(stations.save(s));
		assertNotNull(s.getId());
		return s;
	}

	/**
	 * The car number is what findWorkCarByCarNo looks up, and the SIM id is what
	 * findNoSendCommands uses to find commands queued for the car.
	 */
	private CleWorkCar car(String tag) throws Exception {
		CleWorkCar car = new CleWorkCar();
		car.setCarNo("CAR-" + tag);
		car.setSimid("SIM-" + tag);
		gps.add(car);
		return car;
	}

	/**
	 * out_time is now, so the day-based statistics include the record; type_action is passed
	 * through unchanged for the delete test.
	 */
	private GTSCarWorkWeightRecord record(CleWorkCar car, double net, int action) {
		GTSCarWorkWeightRecord r = new GTSCarWorkWeightRecord();
		r.setWorkCar(car);
		r.setCar_no(car.getCarNo());
		r.setNet_weight(net);
		r.setOut_time(new Date());
		r.setType_action(action);
		assertTrue(weights.saveWeightRecord(r));
		return r;
	}

	/** A plan with a driver and a route, one pick-up station and a destination, starting now. */
	private GTSWorkPlan plan(String tag, boolean send) throws Exception {
		// Line and driver are saved first so the plan refers to stored rows with ids; send is
		// passed to saveEntity as its last argument, and the tests use true and false to get sent
		// and unsent plans.
		YNBoundAriesSet line = new YNBoundAriesSet();
		gps.add(line);
		ClePerson driver = new ClePerson();
		gps.add(driver);
		GTSWorkPlan plan = new GTSWorkPlan();
		plan.setName(tag);
		plan.setWorkCar(car(tag));
		plan.setDriver(driver);
		plan.setLine(line);
		plan.setWorkClaim("claim " + tag);
		plan.setStartTime(new Timestamp(System.currentTimeMillis()));
		// One pick-up station and a destination are saved inline; saveEntity must set the plan's
		// id, since callers read plan.getId().
		assertTrue(plans.saveEntity(plan, new String[] { station(tag + "a").getId() }, station(tag + "to").getId(), send));
		return plan;
	}

	@Test
	public void stationsAreFoundByCodeAndStatus() {
		String tag = "S" + System.nanoTime();
		station(tag + "a");
		station(tag + "b");
		QueryInfoGarbageStation q = new QueryInfoGarbageStation();
		q.setCode(tag);
		// The tag is a prefix of both codes "tag+a" and "tag+b", so both stations match.
		assertEquals(2, stations.findByCondition(q, 1, 10).getList().size());
		q.setDbStatus(0);
		// With no match the page list is null, not empty, so callers must check for null.
		assertNull(stations.findByCondition(q, 1, 10).getList());
	}

	@Test
	public void weighbridgeDatabaseRecordsAreReadAndDeletedOneByOne() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Written by SQL to play the weighbridge database; status and time are set only on this
		// row.
		jdbc.update("insert into kdum_gf_t_weight (id, car_no, in_time, net_weight, status) values"
				+ " ('GF-1', 'A-1', to_date('2024-03-01 08:30:00','yyyy-mm-dd hh24:mi:ss'), 8.25, '1')");
		// No time and a null weight, to check how missing columns are read.
		jdbc.update("insert into kdum_gf_t_weight (id, car_no, net_weight) values ('GF-2', 'A-2', null)");
		List<GfxtWeightRecordBean> list = gfxt.getWeightRecords();
		// Exactly two rows are expected, so the table must hold no other rows when the test
		// starts.
		assertEquals(2, list.size());
		// The order of the list is not fixed, so the row is picked by id.
		GfxtWeightRecordBean a = "GF-1".equals(list.get(0).getId()) ? list.get(0) : list.get(1);
		// in_time comes back as text with seconds, not as a date object.
		assertEquals("2024-03-01 08:30:00", a.getIn_time());
		assertEquals(8.25, a.getNet_weight(), 1e-9);
		assertTrue(gfxt.deleteRecord("GF-1"));
		// Deleting the same id again returns false, so deleteRecord reports whether a row was
		// removed.
		assertFalse(gfxt.deleteRecord("GF-1"));
		assertEquals(1, gfxt.getWeightRecords().size());
		// a missing weight stays 0
		assertEquals(0.0, gfxt.getWeightRecords().get(0).getNet_weight(), 0.0);
	}

	@Test
	public void weighbridgeCodesMapToLocalIdsAndManualRecordsAreDeleted() throws Exception {
		String tag = "W" + System.nanoTime();
		District d = new District();
		d.setCode(tag);
		gps.add(d);
		GTSGarbageStation s = station(tag);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Each relation row maps a weighbridge code (gfxt_value) to a local id (gts_value);
		// relation_id tells districts from stations.
		jdbc.update("insert into gts_t_gfxt_relation (relation_id, gfxt_value, gts_value) values ('DISTINCT_CODE', ?, ?)", tag, d.getId());
		jdbc.update("insert into gts_t_gfxt_relation (relation_id, gfxt_value, gts_value) values ('STATION_ID', ?, ?)", tag, s.getId());
		assertEquals(d.getId(), weights.findDistrictByCode(tag).getId());
		assertEquals(s.getId(), weights.findGarbageStationByCode(tag).getId());
		// A code with no relation row gives null.
		assertNull(weights.findDistrictByCode(tag + "x"));

		CleWorkCar car = car(tag);
		assertEquals(car.getId(), weights.findWorkCarByCarNo("CAR-" + tag).getId());
		GTSCarWorkWeightRecord manual = record(car, 2.5, 1);
		GTSCarWorkWeightRecord synced = record(car, 1.25, 0);
		GTSCarWorkWeightRecord read = new GTSCarWorkWeightRecord();
		read.setId(manual.getId());
		assertEquals(2.5, weights.findByGTSCarWorkWeightRecord(read).getNet_weight(), 1e-9);
		// only records entered by hand (type_action 1) are deleted
		read = new GTSCarWorkWeightRecord();
		// Both ids in one comma-separated id field; deleteWeightRecord handles several ids in a
		// single call.
		read.setId(manual.getId() + "," + synced.getId());
		assertTrue(weights.deleteWeightRecord(read));
		// The synced record stays, so one row remains for the car.
		assertEquals(1, jdbc.queryForInt("select count(*) from gts_t_car_work_weight_record where workcar_id = ?", car.getId()));
	}

	@Test
	public void carWorkSumsWeightsAndTakesTheDaysMileage() throws Exception {
		String tag = "K" + System.nanoTime();
		CleWorkCar car = car(tag);
		// Two synced records of 2.5 and 1.25 give a total weight of 3.75.
		record(car, 2.5, 0);
		record(car, 1.25, 0);
		long now = System.currentTimeMillis();
		// Two GPS points one second apart with odometer ranges 100 and 112.5, so the day's mileage
		// is 112.5 - 100 = 12.5.
		for (double range : new double[] { 100, 112.5 }) {
			GpsTrack t = new GpsTrack();
			t.setGpsCar(car);
			t.setComptertime(new Timestamp(now));
			t.setGpstime(t.getComptertime());
			t.setRange(range);
			gps.add(t);
			now += 1000;
		}
		// the day's mileage of every car goes to TEMP_CAR_TACK_LEN (last range reading minus first)
		gps.gpsTatolCarTrack();

		// The list holds one row for the car and a closing summary row, told apart by its car
		// number text.
		List<StatisticalCarWorkBean> list = statistics.statisticalAllCarWork(null, car.getId(), new Date(), null);
		assertEquals(2, list.size());
		assertEquals(3.75, list.get(0).getTotalWeight(), 1e-9);
		assertEquals(12.5, list.get(0).getWorkMileage(), 1e-9);
		assertEquals("合计", list.get(1).getCarNo());

		StatisticalCarWorkBean paged = statistics.statisticalCarWork(null, car.getId(), null, null, 1, 10).getList().get(0);
		// carCount is 2 here, the same as the number of weight records saved for this car.
		assertEquals(2, paged.getCarCount());
		assertEquals(3.75, paged.getTotalWeight(), 1e-9);
	}

	@Test
	public void carWorkWithoutAStartDateIsListed() throws Exception {
		CleWorkCar car = car("Z" + System.nanoTime());
		record(car, 2.5, 0);
		// A null start date still lists the car's work rather than returning nothing.
		assertEquals(2.5, statistics.statisticalAllCarWork(null, car.getId(), null, null).get(0).getTotalWeight(), 1e-9);
	}

	@Test
	public void workPlansGetCodesStationsAndGoToTheTerminal() throws Exception {
		String tag = "P" + System.nanoTime();
		CleWorkCar car = car(tag);
		GTSGarbageStation a = station(tag + "a"), b = station(tag + "b"), to = station(tag + "to");
		GTSWorkPlan plan = new GTSWorkPlan();
		plan.setName(tag);
		plan.setWorkCar(car);
		plan.setStartTime(new Timestamp(System.currentTimeMillis()));
		// Two pick-up stations plus the destination give the three plan items read below.
		assertTrue(plans.saveEntity(plan, new String[] { a.getId(), b.getId() }, to.getId(), true));
		// no pick-up stations: nothing is saved
		GTSWorkPlan empty = new GTSWorkPlan();
		empty.setName(tag);
		// saveEntity returns true even though nothing is saved for an empty station list.
		assertTrue(plans.saveEntity(empty, new String[0], to.getId(), true));

		List<GTSWorkPlanItem> items = plans.findPlanItemsByPlanId(plan.getId());
		assertEquals(3, items.size());
		assertEquals(2, plans.getWorkPoint(plan.getId()).getFromGarbageStations().size());
		assertEquals(to.getId(), plans.getWorkPoint(plan.getId()).getToGarbageStations().getId());
		// The items come back in a fixed order: the first item's current station is the
		// destination, the second item's next station is b.
		assertEquals(to.getId(), items.get(0).getCurrentStation().getId());
		assertEquals(b.getId(), items.get(1).getNextStation().getId());

		QueryWorkInfo q = new QueryWorkInfo();
		q.setCodeNum(tag);
		// The plan saved with send true is found by the tag, has db_status 1 and a generated code
		// ending in a fixed suffix character.
		List<GTSWorkPlan> found = plans.findByCondition(q, null, null, null, 1, 10).getList();
		assertEquals(1, found.size());
		assertEquals(1, found.get(0).getDb_status());
		assertTrue(found.get(0).getCode().endsWith("号"));
		assertTrue(plans.deletePlan(new String[] { plan.getId() }));
		// After deletePlan the same query finds no plan.
		assertEquals(0, plans.findByCondition(q, null, null, null, 1, 10).getList().size());

		// a car whose driver has not clocked in gets a reminder; supervision text goes to the car
		assertTrue(plans.checkPlanTaskByCar(car));
		GTSWorkDubanRecord duban = new GTSWorkDubanRecord();
		duban.setWorkCar(car);
		duban.setWorkPlan(plan);
		duban.setDubanContent("hurry " + tag);
		assertTrue(plans.sendWorkDubanRecord(duban));
		// Two unsent commands are expected for the car's SIM id, one from each of the two calls
		// above.
		assertEquals(2, gps.findNoSendCommands("SIM-" + tag).size());
		assertEquals("hurry " + tag, plans.findWorkDuban(duban).get(0).getDubanContent());
	}

	@Test
	public void transportPlansAreApprovedAndPlanCodesCount() throws Exception {
		PmiUser leader = new PmiUser();
		gps.add(leader);
		YNApplication app = new YNApplication();
		// Saved with approval status and comments already set, as planApproval reads them from the
		// application.
		app.setApproval_status(1);
		app.setApproval_comments("ok");
		gps.add(app);
		// sendToApproval sets db_status 1, and planApproval then moves the row to 2 and records
		// the approving user; the order of the two calls matters.
		assertTrue(plans.sendToApproval(new String[] { app.getId() }));
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		assertEquals(1, jdbc.queryForInt("select db_status from yn_t_ynapp where id = ?", app.getId()));
		assertTrue(plans.planApproval(app, leader));
		assertEquals(leader.getId(), jdbc.queryForObject("select approval_user_id from yn_t_ynapp where id = ? and db_status = 2", String.class, app.getId()));

		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		String first = codes.getNewCode();
		String next = codes.getNewCode();
		// Codes contain the current year and end in a fixed suffix character.
		assertTrue(first.contains(year) && first.endsWith("号"));
		// \D+ turns each run of non-digits into a space, so a code of year, text, number and
		// suffix splits into year and running number; index 1 is that number, and the next code's
		// is one higher.
		assertEquals(Integer.parseInt(first.replaceAll("\\D+", " ").trim().split(" ")[1]) + 1,
				Integer.parseInt(next.replaceAll("\\D+", " ").trim().split(" ")[1]));
		assertTrue(plans.getCodeYears().contains(year));

		// A status value unlikely to be held by other car types, so the status filter sees only
		// the two saved here; saving the same name twice is allowed.
		int status = (int) (System.nanoTime() % 100000) + 100;
		for (int i = 0; i < 2; i++) {
			GpsCarType type = new GpsCarType();
			type.setName("T" + status);
			type.setDb_status(status);
			assertNotNull(carTypes.save(type));
		}
		assertEquals(2, carTypes.findByCondition(null, status, 1, 10).getList().size());
	}

	@Test
	public void aSentPlanKeepsItsDriverAndRouteAndListsItsOrder() throws Exception {
		String tag = "D" + System.nanoTime();
		GTSWorkPlan plan = plan(tag, false);
		assertTrue(plans.sendWorkPlan(plan.getId()));
		GTSWorkPlan sent = plans.getEntity(plan.getId());
		// Sending the plan keeps the driver and line saved with it.
		assertEquals(plan.getDriver().getId(), sent.getDriver().getId());
		assertEquals(plan.getLine().getId(), sent.getLine().getId());
		WorkPlanTaskOrderBean q = new WorkPlanTaskOrderBean();
		q.setWorkPlan(sent);
		WorkPlanTaskOrderBean found = plans.findWorkPlanTaskOrderBeans(q).get(0);
		// queryForObject needs exactly one work order row for the plan; sending must have created
		// it.
		assertEquals(new JdbcTemplate(dataSource).queryForObject("select id from gts_t_garbage_work_order where workplan_id = ?",
				String.class, plan.getId()), found.getWorkOrder().getId());
	}

	@Test
	public void theTaskOrderListWithoutStatusFilterHoldsSentAndUnsentPlans() throws Exception {
		String tag = "U" + System.nanoTime();
		// Both plan names contain the tag, one sent at creation and one not.
		plan(tag + "s", true);
		plan(tag + "u", false);
		WorkPlanTaskOrderBean q = new WorkPlanTaskOrderBean();
		q.setWorkPlan(new GTSWorkPlan());
		q.getWorkPlan().setName(tag);
		q.setWorkOrder(new GTSGarbageWorkOrder());
		// The query sets work order status 10, yet both plans are expected back.
		q.getWorkOrder().setStatus(10);
		// Goes through a SOAP client built from the context, so the query bean and results must
		// survive that path.
		assertEquals(2, SoapClient.of(context, IWorkPlanService.class, "gtsWorkPlanService").findWorkPlanTaskOrderBeans(q).size());
	}

	@Test
	public void clockInWritesTheWorkRecordOfTheDaysOrder() throws Exception {
		String tag = "C" + System.nanoTime();
		GTSWorkPlan plan = plan(tag, true);
		// Clocking in with true for the car and driver of a sent plan must write one work record
		// for that plan.
		assertTrue(plans.updateGpsCarDriverWork(plan.getWorkCar(), plan.getDriver(), true));
		assertEquals(1, new JdbcTemplate(dataSource).queryForInt("select count(*) from gts_t_garbage_work_record where workplan_id = ?",
				plan.getId()));
	}

	@Test
	public void carTypesAreFilteredByNameListedWithTheirNoteAndUpdated() throws Exception {
		String tag = "T" + System.nanoTime();
		GpsCarType type = new GpsCarType();
		type.setName(tag);
		type.setNote("note");
		carTypes.save(type);
		// The name filter matches the tagged type, and the listing carries the note as well.
		GpsCarType listed = carTypes.findByCondition(tag, null, 1, 10).getList().get(0);
		assertEquals(tag, listed.getName());
		assertEquals("note", listed.getNote());
		listed.setName(tag + "x");
		carTypes.update(listed);
		// Reading by the original id shows that update changed the stored row rather than adding
		// one.
		assertEquals(tag + "x", carTypes.getEntity(type.getId()).getName());
	}

	@Test
	public void carsAreFoundByNameAndCode() throws Exception {
		String tag = "N" + System.nanoTime();
		CleWorkCar car = new CleWorkCar();
		car.setName(tag + "name");
		car.setCode(tag + "code");
		gps.add(car);
		QueryInfoTransPortRoute q = new QueryInfoTransPortRoute();
		q.setName(tag);
		q.setCode(tag);
		// Name and code filters both contain the tag and must select the same car.
		assertEquals(car.getId(), select.carList(q, 1, 10).getList().get(0).getId());
	}
}
