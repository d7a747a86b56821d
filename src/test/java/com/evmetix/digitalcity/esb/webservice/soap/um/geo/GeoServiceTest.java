/*
 * Saves a whole area, city, district, street, community, work grid and cell grid chain through the
 * geo service, then reads it back by name, code and id. Each parent is handed over as a new object
 * that holds only a code or only a name, so the service must find the stored parent by either key.
 * Padded codes and names must be trimmed. Failures must come back as message strings, not
 * exceptions. A nanoTime prefix keeps every run's rows apart in the shared database, and the last
 * test expects the GIS component calls and coordinate conversion to give false or null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy;
import com.evmetix.kdum2.server.entities.geo.Area;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The area hierarchy (geoServiceImpl, also through geoServiceProxy) and the GIS components
 * (geoComponentService, over the ArcGIS Engine stand-in).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GeoServiceTest {

	@Resource(name = "geoServiceImpl")
	private IGeoService geo;

	/**
	 * The proxy bean is called for some of the same operations as the implementation, so both
	 * paths are checked against the same saved rows.
	 */
	@Resource(name = "geoServiceProxy")
	private IGeoServiceProxy proxy;

	@Resource(name = "geoComponentService")
	private IGeoComponentService components;

	/**
	 * Input methods return this text on success and a different message otherwise; the tests
	 * compare it literally.
	 */
	private static final String OK = "成功";

	@Test
	public void hierarchyIsLinkedByParentCodeOrNameAndFoundAgain() {
		// All codes and names below start with this prefix, so substring searches such as
		// findAreasByName(u) only see rows of this run.
		String u = "G" + System.nanoTime();
		Area area = new Area();
		// The code is saved padded, yet the city below refers to it without spaces, so the stored
		// code must be trimmed.
		area.setCode(" " + u + "A ");
		area.setName(u + "area");
		assertEquals(OK, geo.inputArea(area));

		City city = new City();
		city.setCode(u + "C");
		city.setName(u + "city");
		// A fresh Area that carries only a code: inputCity must resolve the stored area from it.
		city.setArea(new Area());
		city.getArea().setCode(u + "A");
		assertEquals(OK, geo.inputCity(city));

		District district = new District();
		district.setCode(u + "D");
		district.setName(u + "district");
		district.setCity(new City());
		district.getCity().setCode(u + "C");
		assertEquals(OK, geo.inputDistrict(district));

		Street street = new Street();
		street.setCode(u + "S");
		street.setName(u + "street");
		street.setDistrict(new District());
		// This parent is given by name only, unlike the code references around it.
		street.getDistrict().setName(u + "district");
		assertEquals(OK, geo.intpuStreet(street));

		Community community = new Community();
		community.setCode(u + "M");
		community.setName(u + "community");
		community.setStreet(new Street());
		// A padded street code here must still match the trimmed code saved above.
		community.getStreet().setCode(" " + u + "S ");
		assertEquals(OK, geo.inputCommunity(community));

		WorkGrid work = new WorkGrid();
		work.setCode(u + "W");
		work.setName(u + "work");
		work.setStreet(new Street());
		work.getStreet().setCode(u + "S");
		assertEquals(OK, geo.inputWorkGrid(work));

		CellGrid cell = new CellGrid();
		cell.setCode(u + "L");
		cell.setName(u + "cell");
		cell.setDb_status(10);
		cell.setCommunity(new Community());
		cell.getCommunity().setCode(u + "M");
		cell.setWorkGrid(new WorkGrid());
		// The work grid parent is found by name, the community by code, in the same call.
		cell.getWorkGrid().setName(u + "work");
		assertEquals(OK, geo.inputCellGrid(cell));

		assertEquals(u + "A", geo.findAreasByName(u).get(0).getCode());
		// " Gnnnndis " is trimmed and matched as a substring of "Gnnnndistrict"; only one district
		// exists yet, so exactly one row is expected.
		List<District> districts = geo.findDistrictsByName(" " + u + "dis ");
		assertEquals(1, districts.size());
		assertEquals(u + "C", districts.get(0).getCity().getCode());
		Street found = geo.findStreetsByName(u).get(0);
		assertEquals(u + "D", found.getDistrict().getCode());
		// found.getId() comes from the search, so name lookup and search must agree on the same
		// street.
		assertEquals(found.getId(), geo.getStreetIdByName(u + "street"));
		assertEquals(districts.get(0).getId(), geo.getDistrictIdByName(u));
		assertEquals(u + "S", geo.findCommunitiesByName(u).get(0).getStreet().getCode());
		assertEquals(geo.getCommunityIdByName(u), geo.findCommunitiesByName(u).get(0).getId());

		// a name within several names gives the row of that very name, not an error
		District north = new District();
		north.setCode(u + "D2");
		north.setName(u + "district north");
		// Reuses the code-only City reference, so a second district can hang under the same city.
		north.setCity(district.getCity());
		assertEquals(OK, geo.inputDistrict(north));
		// With u = G5, "G5district" is contained in both "G5district" and "G5district north", and
		// the exact name must win; "G5district n" matches only the north row.
		assertEquals(districts.get(0).getId(), geo.getDistrictIdByName(u + "district"));
		// north.getId() is only set if inputDistrict writes the generated id back onto the passed
		// object.
		assertEquals(north.getId(), geo.getDistrictIdByName(u + "district n"));
		Street street2 = new Street();
		street2.setCode(u + "S2");
		// "G5st" is a prefix of "G5street", so this checks that the exact-name match also holds
		// for streets in both directions.
		street2.setName(u + "st");
		street2.setDistrict(north);
		assertEquals(OK, geo.intpuStreet(street2));
		assertEquals(street2.getId(), geo.getStreetIdByName(u + "st"));
		assertEquals(found.getId(), geo.getStreetIdByName(u + "street"));
		String communityId = community.getId();
		Community community2 = new Community();
		community2.setCode(u + "M2");
		community2.setName(u + "community north");
		community2.setStreet(street2);
		assertEquals(OK, geo.inputCommunity(community2));
		// "G5community" is contained in "G5community north"; the first community's id must still
		// be returned.
		assertEquals(communityId, geo.getCommunityIdByName(u + "community"));

		// cell grids count with db_status 10, work grids with 0; both come back as id and code only
		CellGrid c = proxy.findCellGridsByGridCode(u + "L");
		assertEquals(u + "L", c.getCode());
		assertNull(c.getName());
		assertEquals(u + "W", geo.findWorkGridsByGridCode(u + "W").getCode());
		// A work grid code does not resolve as a cell grid.
		assertNull(geo.findCellGridsByGridCode(u + "W"));
		// A blank code gives null rather than an error.
		assertNull(geo.findCellGridsByGridCode(" "));
	}

	@Test
	public void inputsCheckTheirFieldsAndNeedAParent() {
		String u = "E" + System.nanoTime();
		// A null entity is reported with a message string; no exception is expected.
		assertEquals("数据不能为空", geo.inputArea(null));
		Area area = new Area();
		area.setName(u);
		assertEquals("区域编号不能为空", proxy.inputArea(area));
		area.setCode(u);
		// A name of one space counts as empty, so names are trimmed before the check.
		area.setName(" ");
		assertEquals("区域名称不能为空", geo.inputArea(area));

		// a city whose area has neither code nor name is not saved
		City city = new City();
		city.setCode(u + "C");
		city.setName(u + "city");
		city.setArea(new Area());
		// An area reference with neither code nor name gets the generic failure text.
		assertEquals("失败", geo.inputCity(city));
		city.getArea().setCode(u + "none");
		// A code that matches no area gets its own message, distinct from the empty-reference
		// case.
		assertEquals("区域编号匹配错误", geo.inputCity(city));
		// Neither attempt may have left a city behind.
		assertTrue(geo.findCitysByName(u).isEmpty());

		// a cell grid is saved without community or work grid
		CellGrid cell = new CellGrid();
		cell.setCode(u + "L");
		cell.setName(u + "cell");
		cell.setDb_status(10);
		// Parents are optional for cell grids, unlike the other levels.
		assertEquals(OK, geo.inputCellGrid(cell));
		assertEquals(u + "L", geo.findCellGridsByGridCode(u + "L").getCode());
	}

	@Test
	public void gisCallsFailWithoutTheEngine() {
		// the stand-in of ArcGIS Engine opens no geodatabase (component.gdb.location) and projects nothing
		assertFalse(components.InsertComponentInfo("井盖", "01", "0101", "上水井盖", 1.5, 2.5, "D", "J", "S",
				"B1", "addr", null, null, null, null, null, null));
		// Updating by component code fails the same way as inserting.
		assertFalse(components.updateComponentInfo("井盖", "AB000001", "01", "0101", "上水井盖", 1.5, 2.5, "D",
				"J", "S", "B1", "addr", null, null, null, null, null, null));
		// Coordinate conversion returns null instead of throwing when nothing can be projected.
		assertNull(geo.getLocationCoord(113.3, 23.1, 2383));
	}
}
