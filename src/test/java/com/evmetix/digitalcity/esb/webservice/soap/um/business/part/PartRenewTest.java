/*
 * Integration tests for the component renewal services running in the Spring context. A renewal
 * case is built from its items and given an accept code, then shows up in a role's to-do list. It
 * is locked, unlocked, passed from one step of the part_renew flow to the next, and exported. A
 * second test counts geographic components by small class within an area. Fixtures are saved
 * through the knowledge base service's generic save, and their names carry a System.nanoTime() tag
 * so that filters match only this run's rows.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.DutyPatsStatisticsInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PartRenewQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.knowledgebase.IKnowledgeBaseService;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.event.PartAcceptFlow;
import com.evmetix.kdum2.server.entities.event.PartRenewData;
import com.evmetix.kdum2.server.entities.event.PartRenewDataItem;
import com.evmetix.kdum2.server.entities.geo.GeoComponent;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Component renewal cases along the work flow "part_renew", their accept codes, and the duty parts counts. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PartRenewTest {

	/**
	 * This fixed value serves as both code and markid of the step that cases are passed to, which
	 * is saved with type 5.
	 */
	private static final String REVIEW = "DE89AC8E-BAAE-4D8C-A08C-BC740CCFDF2A";

	@Resource(name = "partRenewService")
	private IPartRenewService renewals;
	@Resource(name = "partRenewCodeService")
	private IPartRenewCode codes;
	@Resource(name = "dutyPartsQueryService")
	private IDutyPartsQueryService dutyParts;
	@Resource(name = "knowledgeBaseService")
	private IKnowledgeBaseService saver;

	private final String tag = "P" + System.nanoTime();

	/**
	 * Saves any entity and fails the test if the save reports false. It returns the object so that
	 * its id can be read.
	 */
	private <T> T saved(T o) {
		assertTrue(saver.save(o));
		return o;
	}

	/**
	 * Saves a work step whose code and markid both equal markid, whose name carries its type and
	 * the tag, and whose db_status is 10.
	 */
	private WorkTache tache(String markid, int type) {
		WorkTache t = new WorkTache();
		t.setWt_code(markid);
		t.setDef_name("环节" + type + tag);
		t.setMarkid(markid);
		t.setWt_type(type);
		t.setDb_status(10);
		return saved(t);
	}

	@Test
	public void renewalCasesGetCodesAreListedLockedAndPassedOn() {
		PmiRole role = new PmiRole();
		role.setRole_name("核实" + tag);
		saved(role);
		PmiUser user = new PmiUser();
		user.setUser_name("核实员" + tag);
		user.setDepartment(new PmiDepartment());
		user.getDepartment().setDepartment_name("普查办");
		saved(user.getDepartment());
		saved(user);
		// The role list is set after the user is saved and is not saved again. It lives only on
		// the object handed to the services below.
		user.setRole_list(Collections.singleton(role));
		// A second user, used only as a lock holder who differs from user.
		PmiUser other = saved(new PmiUser());
		WorkTache report = tache("report" + tag, 1);
		report.setFt_roles(Collections.singleton(role));
		saved(report);
		WorkTache review = tache(REVIEW, 5);
		WorkFlow flow = new WorkFlow();
		flow.setWf_name("部件普查" + tag);
		flow.setMarkid("part_renew");
		flow.setDb_status(10);
		// Both steps go into one flow with markid part_renew. report is type 1 and carries the
		// checking role, and review uses the fixed markid.
		flow.setWorkTaches(new HashSet<WorkTache>(Arrays.asList(report, review)));
		saved(flow);
		Observer observer = new Observer();
		observer.setRealname("采集员" + tag);
		saved(observer);
		EventBigClass big = new EventBigClass();
		big.setName("部件" + tag);
		saved(big);
		EventSmallClass small = new EventSmallClass();
		small.setName("井盖" + tag);
		small.setEventBigClass(big);
		saved(small);

		// Two cases come from the same observer: the first with two items, the second with one.
		// savePartRenewData returns the saved case with its id and accept code.
		PartRenewData[] cases = new PartRenewData[2];
		for (int c = 0; c < 2; c++) {
			PartRenewData data = new PartRenewData();
			data.setObserver(observer);
			data.setPartCount(2 - c);
			List<PartRenewDataItem> items = new ArrayList<PartRenewDataItem>();
			for (int i = 0; i < 2 - c; i++) {
				PartRenewDataItem item = new PartRenewDataItem();
				item.setPartRenewData(data);
				item.setBigClass(big);
				item.setSmallClass(small);
				item.setGisObjpos("路口" + i);
				items.add(item);
			}
			cases[c] = renewals.savePartRenewData(items);
		}
		// codes count up within the year
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		String first = cases[0].getAccept_code();
		// The number is read between 字第 and the trailing 号. For example, a first code ending in
		// 字第41号 gives n = 41, and the second case must then end in 字第42号.
		int n = Integer.parseInt(first.substring(first.indexOf("字第") + 2, first.length() - 1));
		assertTrue(first.startsWith("示例普查" + year + "字第"));
		assertEquals("示例普查" + year + "字第" + (n + 1) + "号", cases[1].getAccept_code());
		// The list of years offered for codes must include the current year.
		assertTrue(codes.getAcceptCodeYears().contains(year));

		PartRenewQueryInfo todo = new PartRenewQueryInfo();
		todo.setQueryType(1);
		todo.setObserverName(tag);
		// Three items exist across the two cases, yet two rows are expected, so the to-do list
		// shows one row per case.
		assertEquals(2, renewals.findByPage(todo, user, 1, 10).getList().size());
		// a big class without a small class filters too
		todo.setEventBigClass(big);
		assertEquals("部件" + tag, renewals.findByPage(todo, user, 1, 10).getList().get(0).getBigClass().getName());
		// The class filter is cleared again so that later listings are not narrowed by class.
		todo.setEventBigClass(null);
		List<PartRenewDataItem> items = renewals.getPartRenewItemsByDataId(cases[0].getId());
		assertEquals(2, items.size());
		assertEquals("采集员" + tag, items.get(0).getPartRenewData().getObserver().getRealname());
		items.get(0).setGisNote("井盖破损");
		renewals.updatePartRenewItem(items.get(0));
		assertEquals("井盖破损", renewals.getPartRenewItemsById(items.get(0).getId()).getGisNote());
		// An item with no images yields null rather than an empty list.
		assertNull(renewals.getPartRenewImgsByItemId(items.get(0).getId()));

		// This moves the first case from the report step to the review step.
		PartAcceptFlow pass = new PartAcceptFlow();
		pass.setPart(cases[0]);
		pass.setCworkFlow(report);
		pass.setNextflow(review);
		pass.setHandlidea("已核实");
		// While another user holds the lock, processing is refused with a message string instead
		// of an exception.
		renewals.lockPartRenew(cases[0].getId(), other);
		assertEquals("当前案件锁定人与您不一致，请刷新待办列表后重试！", renewals.processPartRenew(pass, user));
		// Once the lock is released, the same pass succeeds and returns success.
		assertTrue(renewals.unlockPartRenews(new String[] { cases[0].getId() }));
		assertEquals("success", renewals.processPartRenew(pass, user));

		// After being passed on, the first case leaves the to-do list, and only the second case
		// remains.
		assertEquals(cases[1].getId(), renewals.findByPage(todo, user, 1, 10).getList().get(0).getPartRenewData().getId());
		assertEquals(1, renewals.findByPage(todo, user, 1, 10).getList().size());
		List<PartAcceptFlow> flows = renewals.getPartRenewFlowsById(cases[0].getId());
		assertEquals(2, flows.size());
		// Flow records that have a sender load that sender's department with them.
		for (PartAcceptFlow f : flows) {
			if (f.getSend_man() != null) {
				assertEquals("普查办", f.getSend_man().getDepartment().getDepartment_name());
			}
		}
		// Exporting both ids with a null third argument gives one row per case.
		assertEquals(2, renewals.exportPartRenew(user, new String[] { cases[0].getId(), cases[1].getId() }, null).size());
	}

	@Test
	public void dutyPartsAreCountedBySmallClassWithinTheArea() {
		// Three components in one district and street: two of one small class and one of another.
		String[] classes = { "井盖" + tag, "井盖" + tag, "路灯" + tag };
		for (int i = 0; i < classes.length; i++) {
			GeoComponent c = new GeoComponent();
			c.setObjcode("C" + i + tag);
			c.setObjname("部件" + i);
			c.setSmallclassname(classes[i]);
			c.setDistrict("越秀区" + tag);
			c.setStreet("北京街" + tag);
			saved(c);
		}
		// Level 2 with the tag returns counts per small class as strings: 2 for the shared class
		// and 1 for the other.
		List<DutyPatsStatisticsInfo> counts = dutyParts.findPartsStatisticsByArea(2, tag);
		assertEquals(2, counts.size());
		for (DutyPatsStatisticsInfo info : counts) {
			assertEquals(info.getPartName().startsWith("井盖") ? "2" : "1", info.getPartCount());
		}
		// Level 3 with the street and a small class name pages just the two components of that
		// class.
		List<GeoComponent> manholes = dutyParts.findByPage(3, "北京街" + tag, "井盖" + tag, 1, 10).getList();
		assertEquals(2, manholes.size());
		assertEquals("北京街" + tag, dutyParts.getGeoComponentById(manholes.get(0).getId()).getStreet());
		// Level 0 yields null rather than a list.
		assertNull(dutyParts.findPartsStatisticsByArea(0, tag));
	}
}
