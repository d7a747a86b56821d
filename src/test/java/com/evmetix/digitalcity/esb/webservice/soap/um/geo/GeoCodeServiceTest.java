/*
 * Tests the two region code services against the Spring context and over SOAP. The tree helper
 * saves a root through geoCodeService1 and its children and grandchild through geoCodeService2, so
 * each test reads through one service the rows the other wrote. The tests cover counted and paged
 * children, lookups by code and id, filtered and ordered searches, updates, the XML tree, the
 * refusal of regions without a saved parent, and saving through a SOAP client built from the
 * application context.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.SoapClient;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.geo.bean.RegionBean;
import com.evmetix.kdum2.server.entities.geo.Region;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Region code trees: geoCodeService2 (JDBC) and geoCodeService1 (Hibernate paging).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GeoCodeServiceTest {

	@Resource(name = "geoCodeService1")
	private IGeoCodeService1 paging;

	@Resource(name = "geoCodeService2")
	private IGeoCodeService2 codes;

	/**
	 * Handed to SoapClient.of to build a client for the geoCodeService1 bean.
	 */
	@Autowired
	private ApplicationContext context;

	/** root (saved by geoCodeService1) with children u1..u3; u1 has one child */
	private Region tree(String u) throws Exception {
		// The root has no parent; geoCodeService1 accepts that, while the last two tests show
		// geoCodeService2 refusing it.
		Region root = new Region(u, u + "root", null, null, null, null);
		assertTrue(paging.saveRegion(root));
		// Saved in the order u3, u2, u1, so the code order checked later differs from the
		// insertion order.
		for (int i = 3; i >= 1; i--) {
			Region r = new Region(u + i, u + "n" + i, "py", "p", root, null);
			assertTrue(codes.saveRegion(r));
		}
		// The parent is fetched by code so that it carries its stored id.
		Region child = new Region(u + "11", u + "n11", null, null, codes.findRegionByCode(u + "1"), null);
		assertTrue(codes.saveRegion(child));
		return root;
	}

	@Test
	public void childrenAreCountedAndPaged() throws Exception {
		String u = "R" + System.nanoTime();
		Region root = tree(u);

		List<RegionBean> children = codes.getChilden(root.getId(), true);
		assertEquals(3, children.size());
		for (RegionBean b : children) {
			// With true, each bean carries its own child count: 1 for n1, which holds u11, and 0
			// for the other two.
			assertEquals(b.getName().equals(u + "n1") ? 1 : 0, b.getChilden());
		}

		// Page 2 of size 2 over three children holds a single row, the third by code, u3.
		PageVO<Region> page = paging.getRegionPageChilden(root.getId(), 2, 2);
		assertEquals(3, page.getTotalRow());
		assertEquals(1, page.getList().size());
		Region third = page.getList().get(0);
		assertEquals(u + "3", third.getCode());
		assertEquals("p", third.getShortPingying());
		assertEquals(root.getId(), third.getParent().getId());
	}

	@Test
	public void regionsAreFoundUpdatedAndDrawnAsATree() throws Exception {
		String u = "T" + System.nanoTime();
		Region root = tree(u);

		Region one = codes.findRegionByCode(u + "1");
		assertEquals(root.getId(), one.getParent().getId());
		assertEquals(one.getCode(), codes.findRegionById(one.getId()).getCode());
		// A null id returns null.
		assertNull(codes.findRegionById(null));

		Region filter = new Region();
		filter.setParent(root);
		// Ordered by code descending, u3 comes first.
		List<Region> sorted = codes.findRegions(filter, false, "code desc");
		assertEquals(u + "3", sorted.get(0).getCode());
		assertEquals(3, sorted.size());
		// an order that is not a column name is dropped
		assertEquals(3, codes.findRegions(filter, false, "code; drop table x").size());
		filter.setDb_status(1);
		// A db_status of 1 matches none of the three children.
		assertEquals(0, codes.findRegions(filter, false, null).size());
		filter.setDb_status(0);
		filter.setCode(u);
		assertEquals(0, codes.findRegions(filter, false, null).size());
		// With false, code u matches no child; the same filter with true returns the root, whose
		// code is exactly u.
		assertEquals(root.getId(), codes.findRegions(filter, true, null).get(0).getId());

		one.setName(u + "renamed");
		one.setParent(null);
		assertTrue(codes.updateRegion(one));
		// After the update the stored region has a parent object with a null id, not a null
		// parent.
		assertNull(codes.findRegionByCode(u + "1").getParent().getId());
		one.setId(" ");
		// An id of one space matches no region, so the update reports false.
		assertFalse(codes.updateRegion(one));

		String xml = codes.getRegionsToXMLTree(root.getId(), null, true);
		// The root item is drawn open, n2 carries the child attribute, and the renamed region, no
		// longer under the root, is absent.
		assertTrue(xml, xml.contains("<item id=\"" + root.getId() + "\" text=\"" + u + "root\" open=\"1\">"));
		assertTrue(xml, xml.contains("text=\"" + u + "n2\" child=\"1\""));
		assertFalse(xml, xml.contains(u + "renamed"));
		// An ampersand in the id is escaped in the tree element, and an id with no regions gives
		// an empty tree.
		assertTrue(codes.getRegionsToXMLTree("X&" + u, null, false).startsWith(
				"<?xml version=\"1.0\" encoding=\"gbk\"?><tree id=\"X&amp;" + u + "\"></tree>"));
	}

	@Test
	public void aNewRegionNeedsAParent() throws Exception {
		String u = "P" + System.nanoTime();
		// Neither a missing parent nor a parent without an id is accepted, and nothing is stored
		// under u.
		assertFalse(codes.saveRegion(new Region(u, u, null, null, null, null)));
		assertFalse(codes.saveRegion(new Region(u, u, null, null, new Region(), null)));
		assertNull(codes.findRegionByCode(u));
	}

	@Test
	public void aTopLevelRegionAndAChildAreSavedOverSoap() throws Exception {
		String u = "S" + System.nanoTime();
		// Builds a SOAP client for geoCodeService1, so these calls go through the web service
		// rather than the bean.
		IGeoCodeService1 soap = SoapClient.of(context, IGeoCodeService1.class, "geoCodeService1");
		assertTrue(soap.saveRegion(new Region(u, u + "root", null, null, null, null)));
		Region root = codes.findRegionByCode(u);
		// The root is read back through geoCodeService2, so the child's parent carries the id
		// stored over SOAP.
		assertTrue(soap.saveRegion(new Region(u + "1", u + "n1", null, null, root, null)));
		List<Region> children = soap.getRegionPageChilden(root.getId(), 1, 10).getList();
		assertEquals(1, children.size());
		assertEquals(u + "1", children.get(0).getCode());
	}
}
