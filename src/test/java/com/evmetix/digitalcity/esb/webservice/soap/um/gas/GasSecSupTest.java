/*
 * Tests recording safety checks from the PDA and the supervision that follows them, against the
 * Spring context. Before each test a @Before step saves a fresh company, department, user,
 * district and a chain of check items, all named after a nanoTime marker, and the fields keep them
 * for the test. The PDA calls return Object arrays: index 0 is the success flag, index 1 a message
 * and index 2 the new check id, and the tests read those positions. The supervision test creates a
 * check, attaches one supervision record and three results, and then checks the finish-type
 * filter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasItemInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSupResInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.SecurityCheInfo;
import com.evmetix.kdum2.server.entities.gas.GasCheItem;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.SecurityChe;
import com.evmetix.kdum2.server.entities.gas.sup.GasSecSup;
import com.evmetix.kdum2.server.entities.gas.sup.GasSupResult;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Safety checks reported from the PDA (gasSecService) and the supervision that follows them (gasSupService).
 * Each test makes company, department, user, district and the items u (level 1), u-0 below it and u-1 below
 * u-0: results are recorded on the third level and listed under the second.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GasSecSupTest {

	@Resource(name = "gasSecService")
	private IGasSecCheService checks;

	@Resource(name = "gasSupService")
	private IGasSupService supervision;

	@Resource
	private SessionFactory sessionFactory;

	/**
	 * Set afresh before each test, so every test works on its own rows.
	 */
	private String u;
	private GasCompany company;
	private PmiDepartment dept;
	private PmiUser user;
	private District district;
	private GasCheItem item;
	private GasCheItem[] children = new GasCheItem[2];

	@Before
	public void data() {
		u = "K" + System.nanoTime();
		HibernateTemplate ht = new HibernateTemplate(sessionFactory);
		company = new GasCompany();
		company.setComName(u);
		dept = new PmiDepartment();
		dept.setDepartment_name(u + "-dept");
		user = new PmiUser();
		user.setUser_name(u + "-user");
		district = new District();
		district.setName(u);
		item = new GasCheItem();
		item.setItemName(u);
		// Levels are set explicitly: u is 1, u-0 is 2 and u-1 is 3.
		item.setItemLevel(1);
		for (int i = 0; i < 2; i++) {
			children[i] = new GasCheItem();
			children[i].setItemName(u + "-" + i);
			children[i].setItemLevel(i + 2);
			// u-0 hangs under u and u-1 under u-0, the chain the result grouping relies on.
			children[i].setGasItem(i == 0 ? item : children[0]);
		}
		// Parents are saved before their children, so each parent already has an id when its child
		// is saved.
		for (Object o : new Object[] { company, dept, user, district, item, children[0], children[1] }) {
			ht.save(o);
		}
	}

	@Test
	public void aCheckIsReportedWithOneResultPerItem() {
		// The marker is passed where a company id is expected. No company has that id, so the call
		// fails with a message and returns no check id.
		assertArrayEquals(new Object[] { false, "此企业不存在!", null },
				checks.saveGasSecForPDA(u, "valve", 2, dept.getId(), user.getId(), item.getId(), "leak"));
		Object[] saved = checks.saveGasSecForPDA(company.getId(), "valve", 2, dept.getId(), user.getId(), item.getId(), "leak");
		assertEquals(true, saved[0]);
		String id = (String) saved[2];
		// A result on the third-level item u-1 succeeds.
		assertEquals(true, checks.saveSecResForPDA(id, children[1].getId(), "rusty", 2)[0]);
		// A second result for the same check and item is refused, with the message at index 1.
		assertEquals("此次检查下的此检查项结果已存在!", checks.saveSecResForPDA(id, children[1].getId(), "again", 1)[1]);
		// A result value of 0 is refused with a different message.
		assertEquals("未指定检查结果!", checks.saveSecResForPDA(id, children[0].getId(), "none", 0)[1]);

		SecurityCheInfo info = checks.getGasSecInfoById(id);
		assertEquals(u, info.getGasCom().getComName());
		List<GasItemInfo> items = info.getItemList();
		// Results come grouped under their second-level item: one group, u-0, holding the result
		// for u-1.
		assertEquals(1, items.size());
		GasItemInfo result = items.get(0).getItemList().get(0);
		assertEquals(u + "-1", result.getItemName());
		assertEquals("rusty", result.getResChe().getResultChe());

		SecurityCheInfo q = new SecurityCheInfo();
		q.setGasCom(company);
		q.setFac_type(2);
		// Company and facility type 2 together match the one check saved in this test.
		assertEquals(1, checks.getGasSecOnPage(q, 1, 10).getTotalRow());
	}

	@Test
	public void aPdaUpdateChangesTheCheckItNames() {
		String id = (String) checks.saveGasSecForPDA(company.getId(), "valve", 2, dept.getId(), user.getId(), item.getId(), "leak")[2];
		// Updating by id with facility type 3 and description fixed changes the stored check in
		// place, as the direct read below shows.
		assertEquals(true, checks.updGasSecForPDA(company.getId(), "pipe", 3, dept.getId(), user.getId(), item.getId(), "fixed", id)[0]);
		SecurityChe check = new HibernateTemplate(sessionFactory).get(SecurityChe.class, id);
		assertEquals("fixed", check.getDescript());
		assertEquals(3, check.getFac_type());
	}

	@Test
	public void supervisionResultsAreSortedIntoFinishedOpenAndOverdue() {
		SecurityChe check = new SecurityChe();
		check.setGasCom(company);
		// The returned check is kept, since its id is needed from here on.
		check = checks.saveGasSec(check);
		// The call returns true while the check has no supervision and false once one is saved.
		assertTrue(supervision.isDoubleSecSup(check.getId()));
		GasSecSup sup = new GasSecSup();
		sup.setSup_code(u);
		sup.setSecChe(check);
		sup.setGasCom(company);
		sup.setDistrict(district);
		sup.setPmiDept(dept);
		sup.setCreate_man(user);
		sup.setCreate_time(TimeUtil.now());
		supervision.saveGasSup(sup);
		assertFalse(supervision.isDoubleSecSup(check.getId()));

		List<GasSupResult> results = new ArrayList<GasSupResult>();
		for (int i = 0; i < 3; i++) {
			GasSupResult r = new GasSupResult();
			r.setGasSup(sup);
			r.setItemContent(u + i);
			r.setIs_finish(i == 0);
			// the last one was due yesterday
			r.setRequest_time(new Timestamp(System.currentTimeMillis() + (i == 2 ? -1 : 1) * 86400000L));
			results.add(r);
		}
		assertTrue(supervision.saveBatchSupRes(results));
		GasSupResInfo q = new GasSupResInfo();
		q.setGasSup(sup);
		// Types 0 to 3 give 3, 1, 2 and 1: all results, the one finished (result 0), the two
		// unfinished (results 1 and 2), and the one unfinished and past due (result 2).
		int[] expected = { 3, 1, 2, 1 };
		for (int type = 0; type <= 3; type++) {
			q.setFinish_type(type);
			assertEquals(expected[type], supervision.getSupResList(q).size());
		}
		GasSupInfo info = supervision.getGasSupInfo(sup.getId());
		// The detail view carries all three results of the supervision.
		assertEquals(3, info.getResList().size());
		GasSupInfo page = new GasSupInfo();
		page.setSecChe(check);
		// The page of supervisions for this check carries its district, whose name is the marker.
		assertEquals(u, supervision.getGasSupOnPage(page, 1, 10).getList().get(0).getDistrict().getName());
	}
}
