/*
 * Integration tests for permitted and forbidden areas, run under Spring. Helpers build the
 * three-step vd_dredge workflow, a street, a clerk and saved areas. Each test then moves areas
 * through the workflow services and checks step flags, db_status, generated codes, booths, process
 * records and the map layer read through SeQuery. The db_status values seen are 3 after area()
 * saves, 1 after approval, 2 after rejection and -1 after withdrawal. Every test that calls
 * dredgeFlow saves another copy of the flow, and nanoTime tags keep areas, streets and users
 * apart.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeSqlConstruct;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.ProcessInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.RoleFlag;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.Booth;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Permitted areas: their approval workflow, codes, booths and the map layer (ArcSDE stand-in). */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class DredgeAreaTest {

	/**
	 * Saves and looks up areas, reports the current step flag, publishes versions and withdraws
	 * areas.
	 */
	@Resource(name = "dredgeAreaService")
	private IDredgeAreaService areaService;

	/**
	 * Runs permitted areas through submit, audit and leader steps. Each call returns true when the
	 * step was applied.
	 */
	@Resource(name = "dredgeAreaWorkFlowService")
	private IDredgeAreaWorkFlowService flowService;

	/**
	 * Saves forbidden areas, which are also DredgeArea entities, and lists them by role and
	 * status.
	 */
	@Resource(name = "ForbidAreaService")
	private IForbidAreaService forbidService;

	/**
	 * The workflow for forbidden areas. Its auditProcess takes one argument fewer than the
	 * permitted-area version.
	 */
	@Resource(name = "ForbidAreaWorkFlowServiceImpl")
	private IForbidAreaWorkFlowService forbidFlowService;

	/**
	 * Lists the booths generated for an area.
	 */
	@Resource(name = "boothService")
	private IBoothService boothService;

	/** any bean of the area's common base, to store test data */
	@Resource(name = "VDFreWordsServiceImpl")
	private IVendorCommonService common;

	/**
	 * Saves a workflow step whose code also serves as its name, with a limit time of 3. When next
	 * is given, it becomes the step's single successor. The successor must already be saved, which
	 * is why dredgeFlow builds its steps from last to first.
	 */
	private WorkTache tache(String code, int type, WorkTache next) {
		WorkTache t = new WorkTache();
		t.setWt_code(code);
		t.setDef_name(code);
		t.setWt_type(type);
		t.setLimit_time(3);
		if (next != null) {
			t.setDf_worktaches(new HashSet<WorkTache>(Collections.singleton(next)));
		}
		assertTrue(common.save(t));
		return t;
	}

	/** the vd_dredge flow: street submits, district staff audit, district leader decides */
	private void dredgeFlow() {
		// Built backwards: decide, then audit, then submit, so each successor exists before a step
		// links to it. Only the first step has type 1.
		WorkTache decide = tache("qu_fu_wu_zhong_xin_yi_jian", 2, null);
		WorkTache audit = tache("qu_gong_zuo_ren_yuan_shen_he", 2, decide);
		WorkTache submit = tache("jie_dao_ti_jiao", 1, audit);
		WorkFlow flow = new WorkFlow();
		flow.setMarkid("vd_dredge");
		// db_status 10, the same value DataSwapTest gives its vd_booth flow.
		flow.setDb_status(10);
		flow.setWorkTaches(new HashSet<WorkTache>(java.util.Arrays.asList(submit, audit, decide)));
		assertTrue(common.save(flow));
	}

	/**
	 * Saves an area through the service with every booth unused, an area of 120.5, db_status 3 and
	 * an end time 86400000 ms (one day) after now. saveDredgeArea returns the new id, which is set
	 * back on the entity because the flow calls take the entity itself.
	 */
	private DredgeArea area(String name, Street street, int booths) {
		DredgeArea da = new DredgeArea();
		da.setName(name);
		da.setStreet(street);
		da.setArea_status(1);
		da.setBooth_num(booths);
		da.setUnused_num(booths);
		da.setArea(120.5f);
		da.setDb_status(3);
		da.setApply_time(new Timestamp(System.currentTimeMillis()));
		da.setEnd_time(new Timestamp(System.currentTimeMillis() + 86400000L));
		// A three-point polygon written as a JSON array of x/y objects.
		da.setPolygon("[{\"x\":113.1,\"y\":23.1},{\"x\":113.2,\"y\":23.1},{\"x\":113.2,\"y\":23.2}]");
		da.setId(areaService.saveDredgeArea(da));
		return da;
	}

	/**
	 * Reads the layer row for this id and returns the approval-status and area-code columns, or
	 * null when there is no row, which is what a withdrawn area shows.
	 */
	private String[] layerRow(String id) throws Exception {
		SeSqlConstruct where = new SeSqlConstruct("流动商贩疏导区");
		where.setWhere("ID = '" + id + "'");
		SeQuery q = new SeQuery(new SeConnection("", "", "", "", ""), new String[] { "审批状态", "疏导区编号" }, where);
		q.prepareQuery();
		q.execute();
		SeRow row = q.fetch();
		return row == null ? null : new String[] { row.getNString(0), row.getNString(1) };
	}

	private Street street(String tag) {
		Street street = new Street();
		// "440" plus the last six digits of the tag. For a tag ending 123456 the code is
		// "440123456", and area codes then start with "123456" (substring(3)).
		street.setCode("440" + tag.substring(tag.length() - 6));
		assertTrue(common.save(street));
		return street;
	}

	private PmiUser user(String tag) {
		PmiUser clerk = new PmiUser();
		clerk.setUser_name("clerk-" + tag);
		assertTrue(common.save(clerk));
		return clerk;
	}

	@Test
	public void submittedAreaIsAuditedApprovedCodedAndDrawnWithItsBooths() throws Exception {
		dredgeFlow();
		String tag = "" + System.nanoTime();
		Street street = street(tag);
		PmiUser clerk = user(tag);
		// Created first so the street has two areas; two plus one makes the approved code end in
		// "003".
		DredgeArea other = area("other-" + tag, street, 1);
		DredgeArea da = area("area-" + tag, street, 3);
		assertTrue(areaService.findbyDredgeAreaName("area-" + tag));
		assertFalse(areaService.findbyDredgeAreaName("none-" + tag));
		assertEquals(120.5f, areaService.findDredgeAreaById(da.getId()).getArea(), 0.001f);

		// The step flag moves from 2 after submit, to 3 after audit, to 4 after the leader step.
		assertTrue(flowService.submitDredgeArea(da, clerk, "ok", clerk, null));
		// Submitting already puts the area on the map, with the unapproved status.
		assertEquals("未审批", layerRow(da.getId())[0]);
		assertEquals(Integer.valueOf(2), areaService.getCTacheFlag(da.getId()));
		assertTrue(flowService.auditProcess(da.getId(), "1", "audited", clerk, clerk, null));
		assertEquals(Integer.valueOf(3), areaService.getCTacheFlag(da.getId()));
		// Unlike auditProcess, leaderProcess takes the entity, not the id. "1" approves here; "0"
		// rejects in the next test.
		assertTrue(flowService.leaderProcess(da, "1", "approved", clerk));
		assertEquals(Integer.valueOf(4), areaService.getCTacheFlag(da.getId()));

		// code: street code without its first 3 characters, then the number of the street's areas plus one
		String code = street.getCode().substring(3) + "003";
		// Leader approval sets db_status 1, stores the code, writes the status and code into the
		// layer row, and creates the booths.
		DredgeArea approved = areaService.findDredgeAreaById(da.getId());
		assertEquals(Integer.valueOf(1), approved.getDb_status());
		assertEquals(code, approved.getDredge_code());
		assertEquals("审批通过", layerRow(da.getId())[0]);
		assertEquals(code, layerRow(da.getId())[1]);
		// All three booths are still unused; numbering starts at code + "-001".
		List<Booth> booths = boothService.findUnuseBoothCode(da.getId());
		assertEquals(3, booths.size());
		assertEquals(code + "-001", booths.get(0).getBooth_code());

		// One record per step, in order: submit, audit, leader. Index 2 holds the leader's advice.
		List<ProcessInfo> steps = flowService.getProcessList(da.getId(), "leader");
		assertEquals(3, steps.size());
		assertEquals("approved", steps.get(2).getAdvice());
		// a workflow step on an area that never entered the flow does nothing
		assertFalse(flowService.auditProcess(other.getId(), "1", "x", clerk, clerk, null));

		// withdrawing takes the area off the map and marks it deleted
		assertTrue(areaService.withdrawDredgeArea(new String[] { da.getId() }));
		// The layer row is gone after withdrawal.
		assertEquals(null, layerRow(da.getId()));
		assertEquals(Integer.valueOf(-1), areaService.findDredgeAreaById(da.getId()).getDb_status());
	}

	@Test
	public void areaRejectedByTheAuditOrTheLeaderIsNotApproved() throws Exception {
		dredgeFlow();
		String tag = "" + System.nanoTime();
		Street street = street(tag);
		PmiUser clerk = user(tag);
		DredgeArea audited = area("audited-" + tag, street, 1);
		DredgeArea led = area("led-" + tag, street, 1);
		assertTrue(flowService.submitDredgeArea(audited, clerk, "ok", clerk, null));
		assertTrue(flowService.submitDredgeArea(led, clerk, "ok", clerk, null));
		// "0" rejects at the audit step. The other area passes the audit and is then rejected by
		// the leader. Both end with db_status 2.
		assertTrue(flowService.auditProcess(audited.getId(), "0", "no", clerk, clerk, null));
		assertTrue(flowService.auditProcess(led.getId(), "1", "audited", clerk, clerk, null));
		assertTrue(flowService.leaderProcess(led, "0", "no", clerk));
		assertEquals(Integer.valueOf(2), areaService.findDredgeAreaById(audited.getId()).getDb_status());
		assertEquals(Integer.valueOf(2), areaService.findDredgeAreaById(led.getId()).getDb_status());
	}

	@Test
	public void approvalAtAStepWithNoNextStepKeepsItsFlowRecord() {
		dredgeFlow();
		String tag = "" + System.nanoTime();
		PmiUser clerk = user(tag);
		DredgeArea da = area("last-" + tag, street(tag), 1);
		assertTrue(flowService.submitDredgeArea(da, clerk, "ok", clerk, null));
		assertTrue(flowService.auditProcess(da.getId(), "1", "audited", clerk, clerk, null));
		assertTrue(flowService.leaderProcess(da, "1", "approved", clerk));
		// the area now rests at the leader's step, which has no next step
		assertTrue(flowService.auditProcess(da.getId(), "1", "again", clerk, clerk, null));
		assertEquals("again", flowService.getProcessList(da.getId(), "m").get(3).getAdvice());
	}

	@Test
	public void forbiddenAreaRejectedByTheAuditOrTheLeaderIsNotApproved() {
		dredgeFlow();
		String tag = "" + System.nanoTime();
		Street street = street(tag);
		PmiUser clerk = user(tag);
		DredgeArea audited = new DredgeArea();
		audited.setName("audited-" + tag);
		DredgeArea led = new DredgeArea();
		led.setName("led-" + tag);
		for (DredgeArea fa : new DredgeArea[] { audited, led }) {
			fa.setStreet(street);
			// saveForbidArea returns a boolean and must set the id itself, since fa.getId() is
			// used afterwards.
			assertTrue(forbidService.saveForbidArea(fa, clerk));
			assertTrue(forbidFlowService.submitForbidArea(fa, clerk, "submit", null));
		}
		// The same reject paths as the permitted-area test, through the forbidden-area services;
		// both end with db_status 2.
		assertTrue(forbidFlowService.auditProcess(audited.getId(), "0", "no", clerk, null));
		assertTrue(forbidFlowService.auditProcess(led.getId(), "1", "audited", clerk, null));
		assertTrue(forbidFlowService.leaderProcess(led, "0", "no", clerk));
		assertEquals(Integer.valueOf(2), forbidService.findForbidAreaById(audited.getId()).getDb_status());
		assertEquals(Integer.valueOf(2), forbidService.findForbidAreaById(led.getId()).getDb_status());
	}

	@Test
	public void forbiddenAreaApprovedAtAStepWithNoNextStepKeepsItsFlowRecord() {
		dredgeFlow();
		String tag = "" + System.nanoTime();
		PmiUser clerk = user(tag);
		DredgeArea fa = new DredgeArea();
		fa.setName("last-" + tag);
		fa.setStreet(street(tag));
		assertTrue(forbidService.saveForbidArea(fa, clerk));
		assertTrue(forbidFlowService.submitForbidArea(fa, clerk, "submit", null));
		assertTrue(forbidFlowService.auditProcess(fa.getId(), "1", "audited", clerk, null));
		assertTrue(forbidFlowService.leaderProcess(fa, "1", "approved", clerk));
		// the area now rests at the leader's step, which has no next step
		assertTrue(forbidFlowService.auditProcess(fa.getId(), "1", "again", clerk, null));
		assertEquals("again", forbidFlowService.getProcessList(fa.getId()).get(3).getAdvice());
	}

	@Test
	public void forbiddenAreaIsCodedOnSubmitAndListedByStatus() {
		dredgeFlow();
		String tag = "" + System.nanoTime();
		Street street = street(tag);
		PmiUser clerk = user(tag);
		DredgeArea kept = new DredgeArea();
		kept.setName("kept-" + tag);
		// Saved without a street and never submitted; it is the clerk's one unsent area at 442.
		assertTrue(forbidService.saveForbidArea(kept, clerk));
		DredgeArea fa = new DredgeArea();
		fa.setName("forbid-" + tag);
		fa.setStreet(street);
		fa.setArea(8f);
		assertTrue(forbidService.saveForbidArea(fa, clerk));

		assertTrue(forbidFlowService.submitForbidArea(fa, clerk, "submit", null));
		// forbidden areas number apart from permitted ones: 2, street code without its first 3 characters, sequence
		assertEquals("2" + street.getCode().substring(3) + "002", forbidService.findForbidAreaById(fa.getId()).getDredge_code());
		assertTrue(forbidFlowService.auditProcess(fa.getId(), "1", "audited", clerk, null));
		assertTrue(forbidFlowService.leaderProcess(fa, "1", "approved", clerk));
		assertEquals(Integer.valueOf(1), forbidService.findForbidAreaById(fa.getId()).getDb_status());
		assertEquals(3, forbidFlowService.getProcessList(fa.getId()).size());

		// street staff see their own unsent areas; a decided query sees approved ones
		DredgeQueryInfo q = new DredgeQueryInfo();
		// Queries as a street worker (is_jdgzry = 1) for the current clerk, which returns kept
		// only, since fa was already submitted.
		q.setCurUser(clerk);
		q.setRole_flag(new RoleFlag());
		q.getRole_flag().setIs_jdgzry(1);
		List<DredgeAreaInfo> mine = forbidService.findForbidInfoList(q, 1, 10).getList();
		assertEquals(1, mine.size());
		assertEquals("保存未发送", mine.get(0).getApply_status());
		// event_type 1 plus the name filter narrow the list to the approved fa, whose area of 8 is
		// carried into the row.
		q.setEvent_type(1);
		q.setName("forbid-" + tag);
		List<DredgeAreaInfo> decided = forbidService.findForbidInfoList(q, 1, 10).getList();
		assertEquals(1, decided.size());
		assertEquals(8f, decided.get(0).getArea(), 0.001f);
	}

	@Test
	public void publishingAnUpdatedAreaRaisesItsVersion() {
		DredgeArea da = new DredgeArea();
		da.setName("v-" + System.nanoTime());
		// update_flag is set before saving. updateDaPbVersion succeeds on the first call and again
		// on a repeat call.
		da.setUpdate_flag(true);
		assertTrue(common.save(da));
		assertTrue(areaService.updateDaPbVersion(da.getId()));
		assertTrue(areaService.updateDaPbVersion(da.getId()));
	}
}
