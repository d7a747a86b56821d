/*
 * Checks booth applications, peddler registration, violations and the booth workflow through the
 * Spring context. Users, areas, booths, workflow steps and applications are saved through the
 * common service or the booth service, then read back through the booth, peddler, area and
 * workflow services. Names, id cards and area codes carry System.nanoTime, so lookups by them see
 * only this test's rows. The workflow tests chain two saved steps and move applications along them
 * with managerProcess, auditProcess and leaderProcess.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.BoothQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.BoothResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.ProcessInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.Booth;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.vendor.Peddlery;
import com.evmetix.kdum2.server.entities.vendor.ViolateRecord;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Booth applications (boothService), peddlers and their violations. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class BoothPeddleryTest {

	@Resource(name = "boothService")
	private IBoothService boothService;

	@Resource(name = "PeddleryServiceImpl")
	private IPeddleryService peddleryService;

	@Resource(name = "PeddleryViolateServiceImpl")
	private IPeddleryViolateService violateService;

	@Resource(name = "dredgeAreaService")
	private IDredgeAreaService areaService;

	@Resource(name = "VDFreWordsServiceImpl")
	private IVendorCommonService common;

	@Resource(name = "BoothWorkFlowServiceImpl")
	private IBoothWorkFlowService flowService;

	/**
	 * Builds an unsaved application with a new peddler in area da, which may be null; saving it
	 * through boothService registers the peddler.
	 */
	private ApplyBooth application(DredgeArea da, String name, String idCard) {
		Peddlery p = new Peddlery();
		p.setName(name);
		p.setId_card(idCard);
		ApplyBooth ab = new ApplyBooth();
		ab.setPeddlery(p);
		ab.setPre_dredge_area(da);
		ab.setBusiness_type("fruit");
		return ab;
	}

	@Test
	public void applicationsRegisterThePeddlerOnceAndWithdrawingFreesTheBooth() {
		String tag = "" + System.nanoTime();
		PmiUser clerk = new PmiUser();
		clerk.setUser_name("clerk-" + tag);
		assertTrue(common.save(clerk));
		DredgeArea da = new DredgeArea();
		da.setName("area-" + tag);
		da.setArea_status(1);
		da.setDb_status(1);
		// The area is active with 2 booths, both unused.
		da.setBooth_num(2);
		da.setUnused_num(2);
		assertTrue(common.save(da));
		for (int i = 1; i <= 2; i++) {
			Booth b = new Booth();
			b.setDredge_area(da);
			b.setBooth_code(tag + "-00" + i);
			b.setIs_valid(true);
			assertTrue(common.save(b));
		}

		// The result carries a success flag, the application id and the peddler id.
		BoothResult first = boothService.saveApplyBooth(application(da, "Li", "ID" + tag), clerk);
		assertTrue(first.isSuccess());
		BoothResult again = boothService.saveApplyBooth(application(da, "Li", "ID" + tag), clerk);
		// the same identity card is the same peddler
		assertEquals(first.getPdId(), again.getPdId());
		ApplyBooth found = boothService.findApplyBoothById(first.getApId());
		assertEquals("area-" + tag, found.getPre_dredge_area().getName());
		assertEquals("Li", found.getPeddlery().getName());
		// A saved application has status 3, which the listing shows as the text asserted below.
		assertEquals(3, found.getApply_status());

		BoothQueryInfo q = new BoothQueryInfo();
		// A query by current user and id card returns both applications.
		q.setCurUser(clerk);
		q.setId_card("ID" + tag);
		List<PeddleryInfo> mine = boothService.findBoothInfoList(q, 1, 10).getList();
		assertEquals(2, mine.size());
		assertEquals("保存未发送", mine.get(0).getApply_status());
		// The first unused booth code is the one ending -001.
		assertEquals(tag + "-001", boothService.findUnuseBoothCode(da.getId()).get(0).getBooth_code());

		// withdrawing gives the area its booth back and hides the application
		assertTrue(boothService.withdrawBooth(new String[] { again.getApId() }));
		// The withdrawal adds one booth to the area's unused count, from 2 to 3.
		assertEquals(3, areaService.findDredgeAreaById(da.getId()).getUnused_num());
		// The withdrawn application drops out of the list, leaving 1.
		assertEquals(1, boothService.findBoothInfoList(q, 1, 10).getList().size());
	}

	@Test
	public void aPeddlersBoothApplicationsAreListed() {
		Peddlery p = new Peddlery();
		p.setName("R-" + System.nanoTime());
		assertTrue(peddleryService.savePeddlery(p));
		ApplyBooth ab = new ApplyBooth();
		ab.setPeddlery(p);
		// The application is saved directly with db_status 1 so that the peddler's record list
		// includes it.
		ab.setDb_status(1);
		assertTrue(common.save(ab));
		List<ApplyBooth> list = peddleryService.findPedBotRecordById(p.getId(), 1, 10).getList();
		assertEquals(1, list.size());
		assertEquals(p.getName(), list.get(0).getPeddlery().getName());
	}

	@Test
	public void peddlersGetSequentialCodesAndTheirViolationsAreListed() {
		String tag = "" + System.nanoTime();
		Peddlery a = new Peddlery();
		a.setName("A-" + tag);
		assertTrue(peddleryService.savePeddlery(a));
		Peddlery b = new Peddlery();
		b.setName("B-" + tag);
		assertTrue(peddleryService.savePeddlery(b));
		// Codes are eight digits, and the next peddler's code is the previous one plus 1.
		assertEquals(8, a.getPeddlery_code().length());
		assertEquals(Integer.parseInt(a.getPeddlery_code()) + 1, Integer.parseInt(b.getPeddlery_code()));

		for (int i = 0; i < 3; i++) {
			ViolateRecord v = new ViolateRecord();
			v.setPeddlery(b);
			assertTrue(violateService.savePeddleryViolate(v));
		}
		// Three violations, but a page size of 2 returns 2.
		List<ViolateRecord> list = violateService.findPeddleryViolateList(b.getId(), 1, 2).getList();
		assertEquals(2, list.size());
		// the record carries the peddler's name
		assertEquals("B-" + tag, list.get(0).getPeddlery_name());
		assertEquals(0, violateService.findPeddleryViolateList(a.getId(), 1, 2).getList().size());
		// a violation must name a peddler
		ViolateRecord orphan = new ViolateRecord();
		// A peddler with no id makes the save return false.
		orphan.setPeddlery(new Peddlery());
		assertFalse(violateService.savePeddleryViolate(orphan));
	}

	@Test
	public void withdrawingTwoApplicationsFreesBothBooths() {
		String tag = "" + System.nanoTime();
		PmiUser clerk = new PmiUser();
		clerk.setUser_name("clerk-" + tag);
		assertTrue(common.save(clerk));
		DredgeArea da = new DredgeArea();
		da.setName("area-" + tag);
		da.setBooth_num(2);
		// The area starts with 0 unused booths, and each withdrawal adds one, giving 2.
		da.setUnused_num(0);
		assertTrue(common.save(da));
		String first = boothService.saveApplyBooth(application(da, "Li", "A" + tag), clerk).getApId();
		String second = boothService.saveApplyBooth(application(da, "Wu", "B" + tag), clerk).getApId();
		assertTrue(boothService.withdrawBooth(new String[] { first, second }));
		assertEquals(2, areaService.findDredgeAreaById(da.getId()).getUnused_num());
	}

	@Test
	public void twoBoothAssignmentsInARowGiveTwoPeddlerCodes() {
		String tag = "" + System.nanoTime();
		PmiUser clerk = new PmiUser();
		clerk.setUser_name("clerk-" + tag);
		assertTrue(common.save(clerk));
		DredgeArea da = new DredgeArea();
		// The area code is the prefix of codes given at booth assignment, followed by an
		// underscore.
		da.setDredge_code("D" + tag);
		assertTrue(common.save(da));
		WorkTache end = new WorkTache();
		assertTrue(common.save(end));
		WorkTache assign = new WorkTache();
		assign.setDf_worktaches(Collections.singleton(end));
		// The assign step leads to the end step, so managerProcess has a next step to move to.
		assertTrue(common.save(assign));
		ApplyBooth[] abs = new ApplyBooth[2];
		for (int i = 0; i < 2; i++) {
			Booth b = new Booth();
			b.setDredge_area(da);
			assertTrue(common.save(b));
			abs[i] = application(da, "P" + i, tag + i);
			assertTrue(peddleryService.savePeddlery(abs[i].getPeddlery()));
			abs[i].setCworktache(assign);
			assertTrue(common.save(abs[i]));
			// the manager's choice comes with the call
			abs[i].setDis_booth(b);
		}
		// no peddler is registered between the two assignments
		String[] codes = new String[2];
		for (int i = 0; i < 2; i++) {
			// Each assignment gives the peddler a code, read back before the next call.
			assertTrue(flowService.managerProcess(abs[i], clerk));
			codes[i] = boothService.findApplyBoothById(abs[i].getId()).getPeddlery().getPeddlery_code();
		}
		assertTrue(codes[0].startsWith("D" + tag + "_"));
		assertFalse(codes[0] + " twice", codes[0].equals(codes[1]));
	}

	@Test
	public void approvalOrRejectionAtAStepWithNoNextStepKeepsItsFlowRecord() {
		String tag = "" + System.nanoTime();
		PmiUser clerk = new PmiUser();
		clerk.setUser_name("clerk-" + tag);
		assertTrue(common.save(clerk));
		WorkTache last = new WorkTache();
		assertTrue(common.save(last));
		WorkTache audit = new WorkTache();
		audit.setDf_worktaches(Collections.singleton(last));
		// The audit step leads to the last step, which leads nowhere.
		assertTrue(common.save(audit));
		ApplyBooth[] abs = new ApplyBooth[2];
		for (int i = 0; i < 2; i++) {
			abs[i] = application(null, "L" + i, "L" + tag + i);
			assertTrue(peddleryService.savePeddlery(abs[i].getPeddlery()));
			abs[i].setCworktache(audit);
			assertTrue(common.save(abs[i]));
			// Audit result "1" moves each application to the last step.
			assertTrue(flowService.auditProcess(abs[i].getId(), "1", "audited", clerk, clerk, null));
		}
		// both now rest at the last step, which has no next step
		assertTrue(flowService.leaderProcess(abs[0].getId(), "1", "approved", clerk));
		assertTrue(flowService.leaderProcess(abs[1].getId(), "0", "refused", clerk));
		// The list for flag "m" holds the audit record first and the leader's record second, whose
		// advice must survive at a step with no next step.
		assertEquals("approved", ((ProcessInfo) flowService.getProcessList(abs[0].getId(), "m").get(1)).getAdvice());
		assertEquals("refused", ((ProcessInfo) flowService.getProcessList(abs[1].getId(), "m").get(1)).getAdvice());
	}
}
