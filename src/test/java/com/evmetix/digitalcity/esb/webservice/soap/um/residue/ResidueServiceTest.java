/*
 * Exercises the construction-waste services through the Spring context from
 * applicationContext.xml. Each test tags its plates, names or declaring user with System.nanoTime,
 * so a query by that tag sees only the rows the test made. Cars are saved through the car helper,
 * then listed, deleted and re-counted. Violations are saved per car and category, then filtered by
 * time and tabulated. Plans take accept codes from the code service and are sent to approval, then
 * approved once. Trajectory points are read back as the latest point, a page and a map string.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evmetix.digitalcity.esb.exception.AdvException;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.entity.IllegalQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.entity.ResQueryInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.*;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Construction-waste transport: cars and companies, violations and their statistics, transport plans with
 * approval and accept codes, trajectories.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ResidueServiceTest {

	/**
	 * Each field is bound by bean name, so a renamed bean breaks injection; the common service
	 * saves the companies, sources, categories and users that the other services only refer to.
	 */
	@Resource(name = "ResidueCarServiceImpl")
	private IResidueCarService cars;
	@Resource(name = "IllegalServiceImpl")
	private IIllegalService illegals;
	@Resource(name = "TransportPlanServiceImpl")
	private ITransportPlanService plans;
	@Resource(name = "ResCodeServiceImpl")
	private IResCodeService codes;
	@Resource(name = "TrajectoryServiceImpl")
	private ITrajectoryService trajectories;
	@Resource(name = "RescommonService")
	private IRescommonService common;

	/**
	 * Parses "yyyy-mm-dd hh:mm:ss" text, so an expected time compares equal to the Timestamp read
	 * back.
	 */
	private static Timestamp t(String s) {
		return Timestamp.valueOf(s);
	}

	/**
	 * Saves a live car (db_status 1) with a fixed start-using time and fails at once if save
	 * returns false; the company may be null, as the violation and trajectory tests pass it.
	 */
	private ResidueCar car(String plate, TransportCompany company, int online) {
		ResidueCar car = new ResidueCar();
		car.setLicenseplate(plate);
		car.setCompany(company);
		car.setIsOnline(online);
		car.setDb_status(1);
		car.setStartUsingTime(t("2020-03-04 05:06:07"));
		assertTrue(cars.save(car));
		return car;
	}

	@Test
	public void carsListWithTheirCompanyAndAreDeletedLogically() {
		// The tag prefixes both plates, so a plate query with the bare tag matches exactly the two
		// cars made here.
		String u = "R" + System.nanoTime();
		TransportCompany company = new TransportCompany();
		company.setName(u + "co");
		assertTrue(common.save(company));
		ResidueCar a = car(u + "A", company, 1);
		car(u + "B", company, 0);

		ResidueCar query = new ResidueCar();
		query.setLicenseplate(u);
		// Page 1 of up to 10 rows; getTotalRow counts every match, not just the page.
		VO<ResidueCar> vo = cars.findList(query, 1, 10);
		assertEquals(2, vo.getTotalRow());
		assertEquals(u + "co", vo.getList().get(0).getCompany().getName());
		assertEquals(t("2020-03-04 05:06:07"), vo.getList().get(0).getStartUsingTime());
		int online = 0;
		// Only this tag's plates are counted; car A is online and B is not, and the count must be
		// 1, so getAll returns the online cars alone.
		for (ResidueCar c : cars.getAll()) {
			online += c.getLicenseplate().startsWith(u) ? 1 : 0;
		}
		assertEquals(1, online);

		// The id is padded with spaces, so deleteByIds must trim it; the row stays and only its
		// db_status turns to -1.
		assertTrue(cars.deleteByIds(new String[] { " " + a.getId() + " " }));
		assertEquals(-1, cars.getById(a.getId()).getDb_status());
		// With db_status 1 in the query, the deleted car drops out and only B is counted.
		query.setDb_status(1);
		assertEquals(1, cars.findList(query, 1, 10).getTotalRow());
		// a null id fails the whole batch
		assertTrue(!cars.deleteByIds(new String[] { a.getId(), null }));
	}

	@Test
	public void violationsAreFilteredByCarAndTimeAndCountedPerCategory() {
		String u = "I" + System.nanoTime();
		ResidueCar car = car(u, null, 0);
		IllegalCategory[] categories = new IllegalCategory[2];
		for (int i = 0; i < 2; i++) {
			categories[i] = new IllegalCategory();
			categories[i].setName(u + i);
			categories[i].setDb_status(1);
			assertTrue(common.save(categories[i]));
		}
		for (int day = 1; day <= 3; day++) {
			Illegal i = new Illegal();
			i.setCar(car);
			// day / 3 puts days 1 and 2 in category 0 and day 3 in category 1, so the counts are 2
			// and 1.
			i.setCategory(categories[day / 3]);
			i.setIllegal_time(t("2021-01-0" + day + " 10:00:00"));
			assertTrue(illegals.save(i));
		}
		IllegalQueryInfo q = new IllegalQueryInfo();
		q.setCar(car.getId());
		assertEquals(3, illegals.findList(q, 1, 10).getTotalRow());
		// both bounds are exclusive
		q.setStime(t("2021-01-01 10:00:00"));
		q.setEtime(t("2021-01-03 10:00:00"));
		// With the bounds at days 1 and 3, only the day-2 violation is left, so get(0) is that
		// one.
		Illegal found = illegals.findList(q, 1, 10).getList().get(0);
		assertEquals(u, found.getCar().getLicenseplate());
		assertEquals(t("2021-01-02 10:00:00"), illegals.getById(found.getId()).getIllegal_time());

		// Row 0 of the table is a header, and a category name's position in it is that category's
		// count column in the data rows; a data row has the plate in its second cell and the total
		// in its last. The end time is null and the page size of 10000 keeps this car's row on
		// page 1.
		List<Object[]> table = illegals.statistics(t("2021-01-01 00:00:00"), null, 1, 10000);
		List<Object> head = java.util.Arrays.asList(table.get(0));
		for (Object[] row : table) {
			if (u.equals(row[1])) {
				// Worked numbers: category u+"0" holds days 1 and 2, category u+"1" holds day 3,
				// total 3.
				assertEquals(2, row[head.indexOf(u + 0)]);
				assertEquals(1, row[head.indexOf(u + 1)]);
				assertEquals(3, row[row.length - 1]);
				return;
			}
		}
		fail("no row for the car");
	}

	@Test
	public void plansGetAcceptCodesAndAreApprovedOnce() throws Exception {
		String u = "P" + System.nanoTime();
		ResidueSource source = new ResidueSource();
		source.setName(u + "site");
		assertTrue(common.save(source));
		String[] ids = new String[2];
		for (int i = 0; i < 2; i++) {
			TransportPlan plan = new TransportPlan();
			// Each plan is saved with a fresh code from getNewAcceptCode.
			plan.setAccept_code(codes.getNewAcceptCode());
			plan.setDeclaration_user(u);
			plan.setDeclaration_time(t("2022-05-0" + (i + 1) + " 08:00:00"));
			plan.setTonnage(12.5);
			plan.setResidueSource(source);
			assertTrue(plans.save(plan));
			ids[i] = plan.getId();
		}
		String code = plans.getById(ids[1]).getAccept_code();
		// The code is a three-character prefix followed by a four-character year, and that year
		// must be one getAcceptCodeYears lists.
		assertTrue(code.startsWith("郴城运") && codes.getAcceptCodeYears().contains(code.substring(3, 7)));
		ResQueryInfo q = new ResQueryInfo();
		// With status -1, declaring user and source, both new plans are found.
		q.setStatus(-1);
		q.setDeclaration_user(u);
		q.setResidueSource(source.getId());
		VO<TransportPlan> vo = plans.findList(q, null, 1, 10);
		assertEquals(2, vo.getTotalRow());
		assertEquals(u + "site", vo.getList().get(0).getResidueSource().getName());

		// Both plans go to approval; status 1 then matches them, and a start of May 2 keeps only
		// the plan declared on May 2.
		assertTrue(plans.sendToApproval(ids));
		q.setStatus(1);
		q.setStime(t("2022-05-02 00:00:00"));
		assertEquals(1, plans.findList(q, null, 1, 10).getTotalRow());

		PmiUser approver = new PmiUser();
		approver.setLogin_name(u);
		assertTrue(common.save(approver));
		// An unknown plan id makes Approval return false rather than throw.
		assertFalse(plans.Approval("none" + u, approver, "ok", 1));
		assertTrue(plans.Approval(ids[0], approver, "ok", 1));
		TransportPlan approved = plans.getById(ids[0]);
		assertEquals(approver.getId(), approved.getApproval_user().getId());
		assertEquals("ok", approved.getApproval_comments());
		// An approved plan keeps its approver and comments and reaches db_status 2.
		assertEquals(2, approved.getDb_status());
		// A second Approval of the same plan must throw AdvException; returning normally reaches
		// fail.
		try {
			plans.Approval(ids[0], approver, "again", 1);
			fail("approved twice");
		} catch (AdvException e) {
			// the plan has an approver already
		}
	}

	@Test
	public void trajectoriesGiveTheLatestPointAndPagesByTime() {
		ResidueCar car = car("T" + System.nanoTime(), null, 1);
		for (int i = 1; i <= 3; i++) {
			Trajectory p = new Trajectory();
			p.setCar(car);
			// Points at 10:01, 10:02 and 10:03 with longitudes 113.1, 113.2 and 113.3; dividing by
			// 10.0 keeps i / 10 in floating point.
			p.setGpstime(t("2023-07-01 10:0" + i + ":00"));
			p.setLongitude(113 + i / 10.0);
			assertTrue(trajectories.save(p));
		}
		// Takes the car id and returns the car's newest point, the one at 113.3.
		Trajectory last = trajectories.findTrajectoryByID(car.getId());
		assertEquals(113.3, last.getLongitude(), 1e-9);
		// Ids are comma-separated, and the result keeps one slot per id, with null for an id that
		// has no point.
		List<Trajectory> byIds = trajectories.findTrajectoryByIds(car.getId() + ",none");
		assertEquals(last.getId(), byIds.get(0).getId());
		assertNull(byIds.get(1));
		// From 10:01 with no end only 10:02 and 10:03 are counted, so the start bound is
		// exclusive.
		assertEquals(2, trajectories.findTrajectoryByTime(car.getId(), t("2023-07-01 10:01:00"), null, 1, 10).getTotalRow());
		// Up to 10:03 with no start, the map string holds 113.1 and 113.2 but not 113.3, so the
		// end bound is exclusive too.
		String json = trajectories.findTrajectoryByTimeForMap(car.getId(), null, t("2023-07-01 10:03:00"));
		assertTrue(json.contains("113.1") && json.contains("113.2") && !json.contains("113.3"));
	}
}
