/*
 * Drives the sanitation services from the Spring context, each through its own interface and bean
 * name. The first test saves a cleaning unit, then attaches workers, vehicles and a toilet to it,
 * and finds them again by filters, paging and ids before deleting some. The second builds a city,
 * district, street and community, each saved before the next one that refers to it. It then saves
 * facilities that name those areas, and checks the counts per street and per district, a grid
 * lookup and the area tree XML. Names carry a nanoTime prefix, so filters and stream counts pick
 * out this test's rows among others in the database.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkFacility;
import com.evmetix.kdum2.server.entities.sanitationfacility.FacManage;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Sanitation: cleaning units with their workers, vehicles and public toilets; facilities counted per area;
 * the area tree.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class FacilityServiceTest {

	@Resource(name = "cleUnitServiceImpl")
	private ICleUnitService units;
	@Resource(name = "ClePersonServiceImpl")
	private IClePersonService workers;
	@Resource(name = "CleCatServiceImpl")
	private ICleCatService vehicles;
	@Resource(name = "CleFacServiceImpl")
	private ICleFacService toilets;
	@Resource(name = "FacServiceImpl")
	private IFacService facilities;
	@Resource(name = "FacStatisticsServiceImpl")
	private IFacStatisticsService statistics;
	@Resource(name = "SanitationTreeImpl")
	private ISanitationTree tree;
	/**
	 * Same bean as facilities, taken through its common-save interface to store areas and grids.
	 */
	@Resource(name = "FacServiceImpl")
	private IFacCommonService common;

	@Test
	public void unitsListTheirWorkersVehiclesAndToilets() {
		String u = "U" + System.nanoTime();
		CleUnit unit = new CleUnit();
		unit.setUnit_name(u + "unit");
		unit.setStaff_count(12);
		assertTrue(units.saveCleUnit(unit));
		CleUnit query = new CleUnit();
		// Only the prefix is given, yet the unit named prefix + "unit" is expected back, so the
		// name filter matches part of a name.
		query.setUnit_name(u);
		assertEquals(12, units.getSelectCleUnit(query, 1, 10).getList().get(0).getStaff_count());
		assertEquals(u + "unit", units.selCleUnitById(unit.getUnit_id()).getUnit_name());

		// Two workers of work type 2 and two cars, all tied to the same unit.
		for (int i = 0; i < 2; i++) {
			ClePerson p = new ClePerson();
			p.setRealname(u + "worker" + i);
			p.setCleUnit(unit);
			p.setWork_type(2);
			assertTrue(workers.saveClePerson(p));
			CleWorkCar car = new CleWorkCar();
			car.setCarNo(u + "car" + i);
			car.setCleUnit(unit);
			car.setCar_state(1);
			assertTrue(vehicles.saveCleWorkCat(car));
		}
		ClePerson pq = new ClePerson();
		pq.setCleUnit(unit);
		pq.setWork_type(2);
		assertEquals(2, workers.getSelectClePerson(pq, 1, 10).getTotalRow());
		assertEquals(2, workers.getClePersonList(pq).size());
		CleWorkCar cq = new CleWorkCar();
		cq.setCarNo(u);
		List<CleWorkCar> cars = vehicles.getCleWorkCatOnPage(cq, -1, null, 1, 10).getList();
		assertEquals(2, cars.size());
		assertEquals(u + "unit", cars.get(0).getCleUnit().getUnit_name());
		assertEquals(u + "car0", vehicles.selCleWorkCatById(cars.get(0).getId()).getCarNo());
		assertEquals(2, vehicles.getCleWorkCatList(cq).size());
		// car0 is deleted by the id read back from the listing.
		assertTrue(vehicles.delCleWorkCat(cars.get(0).getId()));

		CleWorkFacility toilet = new CleWorkFacility();
		toilet.setWorkfac_name(u + "toilet");
		toilet.setWorkfac_type(3);
		toilet.setCleUnit(unit);
		assertTrue(toilets.saveCleFac(toilet));
		CleWorkFacility tq = new CleWorkFacility();
		tq.setCleUnit(unit);
		tq.setWorkfac_type(3);
		assertEquals(u + "unit", toilets.getSelectCleFac(tq, 1, 10).getList().get(0).getCleUnit().getUnit_name());
		// A null filter is expected to list every toilet, and the name filter then leaves exactly
		// the one saved here.
		assertEquals(1, toilets.getCleFacList(null).stream().filter(t -> (u + "toilet").equals(t.getWorkfac_name())).count());
		assertTrue(toilets.delCleFac(toilet.getWorkfac_id()));
		// Once the unit's only toilet is deleted, the paged list is expected to be null, not
		// empty.
		assertNull(toilets.getSelectCleFac(tq, 1, 10).getList());
	}

	@Test
	public void facilitiesAreCountedPerAreaAndTheTreeListsTheAreas() {
		String u = "F" + System.nanoTime();
		City city = new City();
		city.setName(u + "city");
		// Each area is saved before the child that points to it: city, district, street, then
		// community.
		assertTrue(common.save(city));
		District district = new District();
		district.setName(u + "district");
		district.setCity(city);
		district.setDb_status(10);
		assertTrue(common.save(district));
		Street street = new Street();
		street.setName(u + "street");
		street.setDistrict(district);
		street.setDb_status(10);
		assertTrue(common.save(street));
		Community community = new Community();
		community.setName(u + "community");
		community.setStreet(street);
		community.setDb_status(10);
		assertTrue(common.save(community));

		for (String type : new String[] { "1", "1", "3" }) {
			assertTrue(facilities.saveFacility(facility(u, type, u + "district")));
		}
		// an area name that is not known saves nothing
		assertTrue(!facilities.saveFacility(facility(u, "1", u + "nowhere")));
		assertEquals(3, facilities.getFacilityList(null).stream().filter(f -> (u + "fac").equals(f.getFac_name())).count());

		FacManage byDistrict = new FacManage();
		byDistrict.setDistrict(district);
		// With a district filter and level 2, one row per street is expected, and there is one
		// street here.
		List<FacManage> perStreet = statistics.getFacilityOnPage(byDistrict, null, 2);
		assertEquals(1, perStreet.size());
		assertEquals(2, perStreet.get(0).getCesuoCount());
		assertEquals(1, perStreet.get(0).getLajiCount());
		assertEquals(3, perStreet.get(0).getDis_fac_count());
		// without a unit the districts are listed and counted by district, whatever the level
		FacManage perDistrict = statistics.getFacilityOnPage(null, null, 2).stream()
				.filter(f -> f != null && district.getId().equals(f.getDistrict().getId())).findFirst().get();
		// Other districts' rows are also listed; null entries are skipped by the filter above, and
		// this district's row totals 3.
		assertEquals(3, perDistrict.getDis_fac_count());

		CellGrid grid = new CellGrid();
		grid.setCommunity(community);
		grid.setAreaage(1.255);
		assertTrue(common.save(grid));
		// An empty grid filter, the street id and level 3 list the community grids under that
		// street.
		List<CellGrid> areas = statistics.findDeptAppraisalForPublic(new CellGrid(), street.getId(), 3);
		assertEquals(u + "community", areas.get(0).getCommunity().getName());

		String xml = tree.buildTreeXmlStr();
		// The attribute order is fixed in the match: text first, then id. Only the district's id
		// is checked; the community is found by its name.
		assertTrue(xml.contains("text=\"" + u + "district\" id=\"" + district.getId() + "\""));
		assertTrue(xml.contains("text=\"" + u + "community\""));
	}

	private static FacManage facility(String u, String type, String districtName) {
		FacManage f = new FacManage();
		f.setFac_name(u + "fac");
		f.setFac_type(type);
		f.setDistrict(new District());
		f.getDistrict().setName(districtName);
		f.setStreet(new Street());
		f.getStreet().setName(u + "street");
		f.setCommunity(new Community());
		f.getCommunity().setName(u + "community");
		return f;
	}
}
