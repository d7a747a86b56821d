/*
 * Runs the gas company service and the check-item service against the Spring context. The first
 * test saves two pipeline companies and one liquid company under a unique marker, then checks
 * filtering by name, district and street, kind-specific paging, lookup by name returning the
 * stored subtype, the companies reached from a check through its groups, and deletion. The second
 * test builds a three-level item tree through the item service and checks that levels come from
 * the parent, that items filter by level and that the PDA list returns them nested.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasComInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasItemInfo;
import com.evmetix.kdum2.server.entities.gas.GasCheItem;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.GasCondCompay;
import com.evmetix.kdum2.server.entities.gas.GasGroup;
import com.evmetix.kdum2.server.entities.gas.GasLiquidCompany;
import com.evmetix.kdum2.server.entities.gas.SecurityChe;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Gas companies (gasComService) and the tree of check items (gasCommService).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GasCompanyServiceTest {

	@Resource(name = "gasComService")
	private IGasCompanyService companies;

	@Resource(name = "gasCommService")
	private IGasCommService items;

	/**
	 * Used to save checks and groups directly, since the test links them by hand.
	 */
	@Resource
	private SessionFactory sessionFactory;

	/**
	 * Fills in name, district and street, saves through the service, and returns the same object,
	 * which then carries its generated id for the later calls.
	 */
	private GasCompany company(GasCompany c, String name, String district, String street) {
		c.setComName(name);
		c.setDistrict(district);
		c.setStreet(street);
		assertTrue(companies.saveGasCompany(c));
		return c;
	}

	@Test
	public void companiesAreFilteredByKindAndAreaLinkedToChecksAndDeleted() {
		String u = "C" + System.nanoTime();
		// The district is the marker itself, so district filtering matches only these three
		// companies.
		GasCompany pipe1 = company(new GasCondCompay(), u + "-pipe1", u, "s1");
		GasCompany pipe2 = company(new GasCondCompay(), u + "-pipe2", u, "s2");
		company(new GasLiquidCompany(), u + "-liquid", u, "s1");
		GasComInfo q = new GasComInfo();
		q.setComName(u);
		// a street without its district is ignored
		q.setStreet("s1");
		// The name filter matches the marker inside all three names, and a street with no district
		// does not narrow them.
		assertEquals(3, companies.getCompamyOnPage(q, 1, 10).getTotalRow());
		q.setDistrict(u);
		// Once the district is set the street applies: pipe1 and the liquid company are on s1,
		// which gives 2.
		assertEquals(2, companies.getCompamyOnPage(q, 1, 10).getTotalRow());
		GasCondCompay cq = new GasCondCompay();
		cq.setComName(u);
		// The pipeline query returns only the two GasCondCompay rows.
		assertEquals(2, companies.getGasCondCompany(cq, 1, 10).getTotalRow());
		GasCompany probe = new GasCompany();
		probe.setComName(u + "-liquid");
		// Lookup by exact name returns the stored subtype rather than a plain GasCompany.
		assertTrue(companies.getCompanyByName(probe) instanceof GasLiquidCompany);

		// a check reaches companies through its groups (GAS_T_SECCHE_GAS_T_GROUP, GAS_T_GROUP_GAS_T_COMPANY)
		HibernateTemplate ht = new HibernateTemplate(sessionFactory);
		SecurityChe check = new SecurityChe();
		ht.save(check);
		// Two groups are tied to the same check: the first holds only pipe1, because the set drops
		// the duplicate, and the second holds pipe1 and pipe2.
		for (GasCompany c : Arrays.asList(pipe1, pipe2)) {
			GasGroup g = new GasGroup();
			g.setGasCom(new HashSet<GasCompany>(Arrays.asList(pipe1, c)));
			g.setSecChe(Collections.singleton(check));
			ht.save(g);
		}
		// pipe1 sits in both groups but is counted once, so the check reaches 2 companies.
		assertEquals(2, companies.getCompanyBySec(check.getId()).size());

		assertTrue(companies.delGasCompany(pipe2.getId()));
		q.setDistrict(null);
		// With pipe2 deleted and the district cleared, the name filter finds pipe1 and the liquid
		// company.
		assertEquals(2, companies.getCompamyOnPage(q, 1, 10).getTotalRow());
	}

	@Test
	public void checkItemsTakeTheLevelBelowTheirParentAndComeAsATree() {
		String u = "I" + System.nanoTime();
		GasCheItem root = new GasCheItem();
		root.setItemName(u + "-root");
		assertTrue(items.saveGasItem(root));
		GasCheItem leaf = null;
		// Two children go under the root, created one day apart, and leaf keeps the second one.
		for (int i = 1; i <= 2; i++) {
			leaf = new GasCheItem();
			leaf.setItemName(u + "-child" + i);
			leaf.setGasItem(root);
			leaf.setCreate_time(Timestamp.valueOf("2020-01-0" + i + " 00:00:00"));
			assertTrue(items.saveGasItem(leaf));
		}
		GasCheItem grandchild = new GasCheItem();
		grandchild.setItemName(u + "-grandchild");
		grandchild.setGasItem(leaf);
		assertTrue(items.saveGasItem(grandchild));
		// The test never sets a level: saving gives the root level 1 and each child its parent's
		// level plus one, so the grandchild under child2 gets 3.
		assertEquals(1, root.getItemLevel());
		assertEquals(3, grandchild.getItemLevel());

		GasItemInfo q = new GasItemInfo();
		q.setItemName(u);
		q.setItemLevel(2);
		// The name filter matches the marker inside longer names, and level 2 narrows the result
		// to the two children.
		assertEquals(2, items.getGasItemOnPage(q, 1, 10).getTotalRow());
		GasItemInfo tree = null;
		// The PDA list holds top-level items with their children nested, and the loop picks this
		// run's root.
		for (GasItemInfo i : items.getItemListForPDA()) {
			tree = i.getItemName().equals(u + "-root") ? i : tree;
		}
		List<GasItemInfo> children = tree.getItemList();
		assertEquals(2, children.size());
		// child2 comes second and holds the grandchild as its only nested item.
		assertEquals(u + "-grandchild", children.get(1).getItemList().get(0).getItemName());
		// A childless item carries a null list, not an empty one.
		assertNull(children.get(0).getItemList());
	}
}
