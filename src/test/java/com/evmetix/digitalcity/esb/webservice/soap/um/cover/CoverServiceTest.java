/*
 * Before each test, areas saves a fresh district with two streets and gives street 1 two
 * communities, all coded from one nanoTime prefix so lookups by code see only these rows. count
 * writes rows straight into TEMP_PART_COUNT_STATISTICS with JDBC, in place of the statistics job,
 * and the report services are then expected to turn those rows into per-community, per-street and
 * total figures. inDistrict builds the Statistical filter that the report tests start from. Tests
 * read areas through covCommService and sums through covStatService.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity.Statistical;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.CommunityInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Manhole covers: area lists (covCommService) and condition/count reports (covStatService) over
 * TEMP_PART_COUNT_STATISTICS. Each test makes district u with streets u1, u2 and communities u11, u12 in u1.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class CoverServiceTest {

	@Resource(name = "covCommService")
	private ICovCommService comm;

	@Resource(name = "covStatService")
	private ICovStatService stat;

	@Resource
	private SessionFactory sessionFactory;

	@Resource
	private DataSource dataSource;

	/**
	 * Prefix shared by all area codes of a test: the district is u, streets u1 and u2, communities
	 * u11 and u12.
	 */
	private String u;
	private District district;
	private Street street1;
	private Street street2;
	private Community community1;

	@Before
	public void areas() {
		u = "V" + System.nanoTime();
		HibernateTemplate ht = new HibernateTemplate(sessionFactory);
		district = new District();
		district.setCode(u);
		district.setDb_status(10);
		// The district is saved first because street() links each street to it and saves right
		// away.
		ht.save(district);
		street1 = street(ht, u + "1");
		street2 = street(ht, u + "2");
		// street1 must already be set here, because community() attaches every community to it.
		community1 = community(ht, u + "11");
		community(ht, u + "12");
	}

	private Street street(HibernateTemplate ht, String code) {
		Street s = new Street();
		s.setCode(code);
		s.setName(code);
		s.setDb_status(10);
		s.setDistrict(district);
		ht.save(s);
		return s;
	}

	private Community community(HibernateTemplate ht, String code) {
		Community c = new Community();
		c.setCode(code);
		c.setName(code);
		c.setDb_status(10);
		c.setStreet(street1);
		ht.save(c);
		return c;
	}

	/**
	 * The tests pair AREA_LEVEL 4 with community ids and 3 with street ids; each call adds one
	 * row, and repeated rows are summed by the service.
	 */
	private void count(String tblname, String areaId, int level, int quantity) {
		new JdbcTemplate(dataSource).update("INSERT INTO TEMP_PART_COUNT_STATISTICS (TBLNAME, AREA_ID, AREA_LEVEL, QUANTITY) VALUES (?,?,?,?)",
				tblname, areaId, level, quantity);
	}

	/**
	 * Only the district id is set; street and type stay unset unless a test fills them in.
	 */
	private Statistical inDistrict(String id) {
		Statistical s = new Statistical();
		s.setDistrict(new District());
		s.getDistrict().setId(id);
		return s;
	}

	@Test
	public void areaListsFollowTheCodes() {
		boolean listed = false;
		for (District d : comm.getDisList()) {
			// Other districts may already be in the database, so the test only asks that its own
			// code is among them.
			listed |= u.equals(d.getCode());
		}
		assertTrue(listed);
		assertEquals(2, comm.getStrList(u).size());
		assertEquals(2, comm.getComList(u + "1").size());
		// A street with no communities is expected to give null, not an empty list; so is a null
		// district code.
		assertNull(comm.getComList(u + "2"));
		assertNull(comm.getStrList(null));
	}

	@Test
	public void coverStatsBuildTheTreeAndSumEachCommunity() {
		// Filtering by district id and street code u2 should leave one district holding one
		// street, and that street has no communities.
		Statistical byStreet = inDistrict(district.getId());
		byStreet.setStreet(new Street());
		byStreet.getStreet().setCode(u + "2");
		List<DistrictInfo> tree = stat.getCoverStat(byStreet);
		assertEquals(1, tree.size());
		assertEquals(u + "2", tree.get(0).getStreet().get(0).getName());
		assertNull(tree.get(0).getStreet().get(0).getCommunity());

		// Worked sum for community 1: the two level-4 rows of the first table give 2 + 3 = 5, and
		// the second table gives 7. The level-3 row of 50 and the last table are expected to stay
		// out, or the checks would see 55 or more.
		count("GZ_0101_上水井盖", community1.getId(), 4, 2);
		count("GZ_0101_上水井盖", community1.getId(), 4, 3);
		count("GZ_0103_雨水井盖", community1.getId(), 4, 7);
		count("GZ_0101_上水井盖", community1.getId(), 3, 50);
		count("GZ_9999_其它", community1.getId(), 4, 9);
		// the argument filters the tree: street u1 of district u only
		byStreet.getStreet().setCode(u + "1");
		// The loop finds this test's district among all districts in the report and returns once
		// checked; falling through means it was missing.
		for (DistrictInfo d : stat.getCoverCompStat(byStreet)) {
			if (district.getId().equals(d.getId())) {
				assertEquals(1, d.getStreet().size());
				List<CommunityInfo> communities = d.getStreet().get(0).getCommunity();
				assertEquals(2, communities.size());
				for (CommunityInfo c : communities) {
					boolean counted = c.getId().equals(community1.getId());
					// The second community has no rows, so both of its counts must be 0.
					assertEquals(counted ? 5 : 0, c.getCover_num_1());
					assertEquals(counted ? 7 : 0, c.getCover_num_3());
				}
				// rates, which the job leaves 0, are averaged up the tree, not added
				communities.get(0).setTreatmentRate(0.5);
				communities.get(1).setTreatmentRate(0.25);
				// The rate is read after the children were set, so the district computes it when
				// asked: (0.5 + 0.25) / 2 = 0.375, while a sum would give 0.75.
				assertEquals(0.375, d.getTreatmentRate(), 0);
				return;
			}
		}
		throw new AssertionError("district " + u + " not in the report");
	}

	@Test
	public void compNumCountsTheStreetsOfADistrictAndTotals() {
		// Street rows: street 1 has 3 of the first cover table; street 2 has 5 of it and 2 of the
		// second, plus 4 of a gas-site table.
		count("GZ_0101_上水井盖", street1.getId(), 3, 3);
		count("GZ_0101_上水井盖", street2.getId(), 3, 5);
		count("GZ_0102_污水井盖", street2.getId(), 3, 2);
		count("GZ_2128_汽车加气站", street2.getId(), 3, 4);

		List<CommunityInfo> rows = stat.getCoverCompNum(inDistrict(district.getId()));
		// One row per street, in the order street 1 then street 2, followed by a total row.
		assertEquals(3, rows.size());
		assertEquals(street2.getId(), rows.get(1).getId());
		assertEquals(5, rows.get(1).getCover_num_1());
		CommunityInfo total = rows.get(2);
		assertEquals("总计", total.getName());
		// The total adds the streets: 3 + 5 = 8 for the first table and 2 for the second; gas
		// stays 0 under the default type.
		assertEquals(8, total.getCover_num_1());
		assertEquals(2, total.getCover_num_2());
		assertEquals(0, total.getGas_num_2());

		// type 2: gas sites only
		Statistical gas = inDistrict(district.getId());
		// With type 2 the same rows are read as gas sites only: covers drop to 0 and the gas row
		// of 4 appears in the total.
		gas.setType(2);
		total = stat.getCoverCompNum(gas).get(2);
		assertEquals(0, total.getCover_num_1());
		assertEquals(4, total.getGas_num_2());

		// a district without id and no street: nothing to count
		assertNull(stat.getCoverCompNum(inDistrict(" ")));
	}
}
