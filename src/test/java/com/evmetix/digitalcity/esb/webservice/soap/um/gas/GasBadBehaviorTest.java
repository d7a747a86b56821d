/*
 * Drives the bad-behaviour service end to end against the Spring context and its database. The
 * single test stores a district and a gas company directly through a HibernateTemplate, saves six
 * records through the service, and then checks listing, date filtering, lookup, submission,
 * approval, the public summary, per-area statistics and deletion. Each step works on the rows left
 * by the steps before it, so the order matters: the approval status and the statistics depend on
 * the earlier submit and approval. A nanoTime marker u keeps this run's rows apart from rows of
 * earlier runs in the same database.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasBadBehaviorStatisticsByArea;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasBadInfo;
import com.evmetix.kdum2.server.entities.gas.GasBadApproval;
import com.evmetix.kdum2.server.entities.gas.GasBadBehavior;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.geo.District;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Bad behaviour of gas companies with its approval (gasBadBehaviorServiceImpl): one company in district u,
 * one direct and five general warnings.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GasBadBehaviorTest {

	@Resource(name = "gasBadBehaviorServiceImpl")
	private IGasBadBehaviorService bad;

	/**
	 * Used only to build a HibernateTemplate for the district and company, which are saved outside
	 * the service under test.
	 */
	@Resource
	private SessionFactory sessionFactory;

	@Test
	public void recordsAreListedApprovedCountedAndDeleted() {
		// Unique marker for every name, so the counts below see only this run's rows.
		String u = "B" + System.nanoTime();
		HibernateTemplate ht = new HibernateTemplate(sessionFactory);
		District district = new District();
		district.setName(u);
		district.setDb_status(10);
		ht.save(district);
		GasCompany company = new GasCompany();
		company.setComName(u);
		// The company refers to its district by id, so the district has to be saved first to have
		// one.
		company.setDistrict(district.getId());
		ht.save(company);
		GasBadBehavior[] b = new GasBadBehavior[6];
		for (int i = 0; i < b.length; i++) {
			b[i] = new GasBadBehavior();
			b[i].setGasCompany(company);
			b[i].setDistrict(district);
			b[i].setBadvehavior(u + " leak " + i);
			// Record 0 is the only direct warning, and records 1 to 5 are general warnings, five
			// in all.
			b[i].setDirect_warning(i == 0);
			b[i].setGeneral_warning(i > 0);
			// Record i falls on day i + 1 of the month, so records 4 and 5 are the only ones at or
			// after the start bound used below.
			b[i].setBadBehav_time(Timestamp.valueOf("2021-03-0" + (i + 1) + " 08:30:00"));
			assertTrue(bad.save(b[i]));
		}
		GasBadBehavior q = new GasBadBehavior();
		q.setGasCompany(company);
		// With no date bounds and page 1 of size 10, all six records of the company are counted.
		assertEquals(6, bad.findList(q, null, null, 1, 10).getTotalRow());
		// With only a start bound, records 4 and 5 remain, which gives 2.
		assertEquals(2, bad.findList(q, Timestamp.valueOf("2021-03-05 00:00:00"), null, 1, 10).getTotalRow());
		GasBadBehavior first = bad.getById(b[0].getId());
		assertEquals(u, first.getGasCompany().getComName());
		assertEquals(Timestamp.valueOf("2021-03-01 08:30:00"), first.getBadBehav_time());
		assertTrue(first.isDirect_warning());

		// Submitting sets the approval status to 1, and the approval saved next moves the status
		// to its result, 2.
		assertTrue(bad.submit(b[0]));
		assertEquals(1, bad.getById(b[0].getId()).getApp_status());
		GasBadApproval approval = new GasBadApproval();
		approval.setGasBad(b[0]);
		approval.setApp_result(2);
		assertTrue(bad.saveGasBadApp(approval));
		assertEquals(2, bad.getById(b[0].getId()).getApp_status());

		// every four general warnings count as one more direct one
		GasBadInfo pq = new GasBadInfo();
		pq.setDistrict(district);
		List<GasBadInfo> shown = bad.publicity(pq);
		assertEquals(1, shown.size());
		// Five general warnings split into 4 + 1: the four become one extra direct warning, giving
		// 1 + 1 = 2 direct, and the single one left over stays as 1 general.
		assertEquals(2, shown.get(0).getDirect_num());
		assertEquals(1, shown.get(0).getGeneral_num());

		// The statistics hold one row per district, and the loop keeps the row for this run's
		// district.
		GasBadBehaviorStatisticsByArea row = null;
		List<GasBadBehaviorStatisticsByArea> stats = bad.statisticsByArea(Timestamp.valueOf("2021-01-01 00:00:00"), Timestamp.valueOf("2021-12-31 00:00:00"));
		for (GasBadBehaviorStatisticsByArea s : stats) {
			row = district.getId().equals(s.getDistrict().getId()) ? s : row;
		}
		assertEquals(1, row.getGascom_num());
		// Only record 0 went through approval, and the first range counts one warning for this
		// district's one company.
		assertEquals(1, row.getWarning_num());
		// an approval from outside the asked dates is not counted
		for (GasBadBehaviorStatisticsByArea s : bad.statisticsByArea(Timestamp.valueOf("2022-01-01 00:00:00"), Timestamp.valueOf("2022-12-31 00:00:00"))) {
			row = district.getId().equals(s.getDistrict().getId()) ? s : row;
		}
		assertEquals(0, row.getWarning_num());
		// The last row of the list is a totals row whose district id is the literal total.
		assertEquals("total", stats.get(stats.size() - 1).getDistrict().getId());

		// The id carries a trailing space, yet the count of 5 that follows shows that record 5 was
		// still deleted.
		assertTrue(bad.deleteByIds(new String[] { b[5].getId() + " " }));
		assertEquals(5, bad.findList(q, null, null, 1, 10).getTotalRow());
	}
}
