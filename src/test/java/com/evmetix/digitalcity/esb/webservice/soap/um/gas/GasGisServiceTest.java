/*
 * Tests the gas site service against the Spring context. The first test saves three sites of two
 * kinds for one company. It then checks paging across all kinds and per kind, filtering by
 * district, company name and licence start bounds, lookups by name and id, and deleting one site.
 * The second test sends three equipment reports for one emergency point and checks that a repeated
 * code and name updates the stored row instead of adding a new one.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSiteInfo;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.GasSite;
import com.evmetix.kdum2.server.entities.gas.site.GasBotLiqRes;
import com.evmetix.kdum2.server.entities.gas.site.GasEmergency;
import com.evmetix.kdum2.server.entities.gas.site.GasNaturalStation;
import com.evmetix.kdum2.server.entities.gas.site.GasSiteEquipment;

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
 * The kinds of gas sites and the equipment of emergency points (gasGisService).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GasGisServiceTest {

	@Resource(name = "gasGisService")
	private IGasGisService sites;

	@Resource
	private SessionFactory sessionFactory;

	/**
	 * Uses the name as both site name and aoge id and the company name as district, sets the
	 * licence start from a day string, saves through the service, and returns the object with its
	 * id.
	 */
	private <T extends GasSite> T site(T s, String name, GasCompany company, String licensed) {
		s.setSiteName(name);
		s.setAoge_id(name);
		s.setDistrict(company.getComName());
		s.setGasCom(company);
		s.setCret1_start_time(Timestamp.valueOf(licensed + " 00:00:00"));
		assertTrue(sites.saveGasSite(s));
		return s;
	}

	@Test
	public void sitesOfEveryKindAreFilteredByAreaCompanyAndLicenceDate() {
		String u = "G" + System.nanoTime();
		GasCompany company = new GasCompany();
		company.setComName(u);
		// The company is saved directly so that the sites can refer to it.
		new HibernateTemplate(sessionFactory).save(company);
		GasBotLiqRes old = site(new GasBotLiqRes(), u + "-r1", company, "2020-01-01");
		site(new GasBotLiqRes(), u + "-r2", company, "2021-06-01");
		GasNaturalStation station = site(new GasNaturalStation(), u + "-n", company, "2021-07-01");
		GasSiteInfo q = new GasSiteInfo();
		q.setDistrict(u);
		// All three sites share district u: two of them are reservoirs and one is a natural
		// station.
		assertEquals(3, sites.getGasSiteAllOnPage(q, 1, 10).getTotalRow());
		assertEquals(2, sites.getGasResOnPage(q, 1, 10).getTotalRow());
		assertEquals(u + "-n", sites.getGasNatStatOnPage(q, 1, 10).getList().get(0).getSiteName());
		q.setStartDate(Timestamp.valueOf("2021-06-01 12:00:00"));
		// Two of the three sites pass this start bound.
		assertEquals(2, sites.getGasSiteAllOnPage(q, 1, 10).getTotalRow());
		q.setDistrict(null);
		q.setGasCom(new GasCompany());
		q.getGasCom().setComName(u);
		q.setEndDate(Timestamp.valueOf("2021-06-30 00:00:00"));
		// The company name replaces the district as filter, and together with the end bound one
		// site remains.
		assertEquals(1, sites.getGasSiteAllOnPage(q, 1, 10).getTotalRow());

		GasSite probe = new GasSite();
		probe.setSiteName(u + "-n");
		probe.setAoge_id(u + "-n");
		// Name and aoge id together identify the natural station, whose id is returned.
		assertEquals(station.getId(), sites.getIdByGasSite(probe));
		assertTrue(sites.getGasSiteByName(probe) instanceof GasNaturalStation);
		// Deleting r1 leaves one reservoir under u, and the fresh query object drops the date and
		// company filters.
		assertTrue(sites.delGasRes(old));
		q = new GasSiteInfo();
		q.setDistrict(u);
		assertEquals(1, sites.getGasResOnPage(q, 1, 10).getTotalRow());
	}

	@Test
	public void equipmentIsUpdatedWhenItsCodeAndNameAreKnownAtThePoint() {
		String u = "Q" + System.nanoTime();
		GasEmergency point = new GasEmergency();
		point.setSiteName(u);
		assertTrue(sites.saveGasEmer(point));
		// Two reports share code E1 and name pump, and the second carries a new count of 5.
		String[][] reports = { { "E1", "pump", "2" }, { "E1", "pump", "5" }, { "E2", "van", "1" } };
		for (String[] r : reports) {
			GasSiteEquipment e = new GasSiteEquipment();
			e.setGasSite(point);
			e.setEqui_code(r[0]);
			e.setEqui_name(r[1]);
			e.setEqui_num(r[2]);
			assertTrue(sites.saveOrUpdGasEquip(e));
		}
		List<?> stored = new HibernateTemplate(sessionFactory).find("from GasSiteEquipment where gasSite.id = ? order by equi_code",
				point.getId());
		// Two rows remain: E1 stored once and E2. Ordered by code, E1 comes first and holds the
		// later count, 5.
		assertEquals(2, stored.size());
		assertEquals("5", ((GasSiteEquipment) stored.get(0)).getEqui_num());
	}
}
