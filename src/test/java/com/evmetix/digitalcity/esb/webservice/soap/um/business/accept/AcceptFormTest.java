package com.evmetix.digitalcity.esb.webservice.soap.um.business.accept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ComplaintQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.IntservQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.IProcessWebsiteDataService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.knowledgebase.IKnowledgeBaseService;
import com.evmetix.kdum2.server.entities.commons.ExchangeWebsiteData;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.ComplaintAcceptFlow;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.event.IntservAcceptFlow;
import com.evmetix.kdum2.server.entities.event.IntservForm;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Complaint forms and information-service forms along their flows (start -> handle -> end, and back) and deleted: the
 * work flows "complaint" and "intserv" are made here, once each.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class AcceptFormTest {

	@Resource(name = "complaintService")
	private IComplaintService complaints;
	@Resource(name = "intservService")
	private IIntservService intservs;
	@Resource(name = "processWebsiteDataService")
	private IProcessWebsiteDataService website;
	@Resource(name = "knowledgeBaseService")
	private IKnowledgeBaseService saver;
	/**
	 * The raw data source and transaction manager, used for direct SQL and for an outer
	 * transaction.
	 */
	@Resource(name = "dataSource")
	private DataSource dataSource;
	@Resource(name = "transactionManager")
	private PlatformTransactionManager transactions;

	/**
	 * JUnit 4 makes a new instance per test method, so each test gets its own tag.
	 */
	private final String tag = "A" + System.nanoTime();
	/**
	 * Filled by workFlow; they stay null in any test that does not call it first.
	 */
	private PmiRole role;
	private PmiDepartment dept;
	private PmiUser clerk, other;
	private WorkTache start, handle, end, untread;

	/**
	 * Fails the test on a false save and returns the same object, so building and saving read as
	 * one expression. Later code relies on the ids that save assigns.
	 */
	private <T> T saved(T o) {
		assertTrue(saver.save(o));
		return o;
	}

	/**
	 * Every step gets limit 60 and db_status 10, the same status as the flow; only the code and
	 * type differ, and the tag makes each name unique.
	 */
	private WorkTache tache(String code, int type) {
		WorkTache t = new WorkTache();
		t.setWt_code(code);
		t.setDef_name(code + tag);
		t.setWt_type(type);
		t.setLimit_time(60);
		t.setDb_status(10);
		return t;
	}

	/** a work flow with the given mark: start (received by the role) -> handle -> end, and UntreadState */
	private void workFlow(String markid) {
		role = new PmiRole();
		role.setRole_name("受理" + tag);
		saved(role);
		dept = new PmiDepartment();
		dept.setDepartment_name("处理部门" + tag);
		saved(dept);
		clerk = new PmiUser();
		clerk.setUser_name("受理员" + tag);
		clerk.setDepartment(new PmiDepartment());
		clerk.getDepartment().setDepartment_name("受理部门" + tag);
		// The department is saved before the clerk so that the user can refer to it.
		saved(clerk.getDepartment());
		saved(clerk);
		// The role list is set after the clerk is saved and is not saved again here, so it travels
		// on the object handed to the services.
		clerk.setRole_list(Collections.singleton(role));
		other = saved(new PmiUser());
		start = tache("Start", 1);
		// Only the start step names a receiving role: the one the clerk holds.
		start.setFt_roles(Collections.singleton(role));
		handle = tache("Chu_Li", 5);
		end = tache("Jie_An", 2);
		untread = tache("UntreadState", 4);
		// The steps are saved before the flow that holds them.
		for (WorkTache t : new WorkTache[] { start, handle, end, untread }) {
			saved(t);
		}
		WorkFlow flow = new WorkFlow();
		flow.setWf_name("流程" + tag);
		flow.setMarkid(markid);
		flow.setDb_status(10);
		flow.setWorkTaches(new HashSet<WorkTache>(Arrays.asList(start, handle, end, untread)));
		saved(flow);
	}

	/**
	 * Builds a move for an open flow: same flow id, form and current step, plus the target step
	 * and a handling note. The caller sets the department, receiver or annexes.
	 */
	private ComplaintAcceptFlow step(ComplaintAcceptFlow open, WorkTache to, String idea) {
		ComplaintAcceptFlow f = new ComplaintAcceptFlow();
		f.setId(open.getId());
		f.setComplaint(open.getComplaint());
		f.setCworkFlow(open.getCworkFlow());
		f.setNextflow(to);
		f.setHandlidea(idea);
		return f;
	}

	@Test
	public void complaintsAreRegisteredHandledSentBackAndListed() {
		workFlow("complaint");
		for (int i = 1; i <= 2; i++) {
			ComplaintForm c = new ComplaintForm();
			c.setComplaintName("投诉人" + i);
			c.setTitle("噪音" + i + tag);
			c.setNumOfStaff(i);
			c.setCreate_man(clerk);
			c.setCreate_time(new java.sql.Timestamp(System.currentTimeMillis()));
			c.setAnnexes(Collections.singleton(saved(new UMSystemAnnexe())));
			assertTrue(complaints.saveComplaintForm(c));
		}
		ComplaintQueryInfo q = new ComplaintQueryInfo();
		q.setTitle(tag);
		List<ComplaintAcceptFlow> todo = complaints.findByPage(q, clerk, 1, 10).getList();
		assertEquals(2, todo.size());
		// A user with no matching work gets a null list, not an empty one.
		assertNull(complaints.findByPage(q, other, 1, 10).getList());
		ComplaintAcceptFlow open = complaints.getAllComplaintFormInfoById(todo.get(0).getComplaint().getId(), todo.get(0).getId());
		String id = open.getComplaint().getId();
		assertEquals(start.getId(), open.getCworkFlow().getId());

		// locked by someone else: refused until the lock is older than unlockevent.time.interval (5 minutes)
		complaints.lockComplaint(id, other);
		ComplaintAcceptFlow toHandle = step(open, handle, "转处理");
		toHandle.setReceive_department(dept);
		assertEquals("当前案件锁定人与您不一致，请刷新待办列表后重试！", complaints.process(toHandle, clerk));
		// A lock set moments ago survives the unlock pass, so the clerk is still refused.
		complaints.autoUnlockComplaints();
		assertEquals("当前案件锁定人与您不一致，请刷新待办列表后重试！", complaints.process(toHandle, clerk));
		// Backdates the lock by 6 minutes, past the 5-minute interval, so the next pass releases
		// it and the move succeeds.
		new JdbcTemplate(dataSource).update("update evt_t_complaint_form set locked_time = ? where id = ?",
				new java.sql.Timestamp(System.currentTimeMillis() - 6 * 60000), id);
		complaints.autoUnlockComplaints();
		assertEquals("success", complaints.process(toHandle, clerk));

		// One complaint is left to do. The moved one shows in the done list at the handle step and
		// in the query list filtered by step code Chu_Li.
		assertEquals(1, complaints.findByPage(q, clerk, 1, 10).getList().size());
		assertEquals(handle.getId(), complaints.findDoneListByPage(q, clerk, 1, 10).getList().get(0).getCworkFlow().getId());
		ComplaintQueryInfo atHandle = new ComplaintQueryInfo();
		atHandle.setCurTacheCode("Chu_Li");
		atHandle.setTitle(tag);
		assertEquals(id, complaints.findByPageForQuery(atHandle, clerk, 1, 10).getList().get(0).getId());
		// Looking back from handle leads to the start flow.
		assertEquals(start.getId(), complaints.getPreviousFlowByTache(id, handle.getId(), true).getCworkFlow().getId());

		// sent back: to the step before, to the role that had it
		ComplaintAcceptFlow atDept = complaints.getComplaintFlowInfo(id).get(0);
		for (ComplaintAcceptFlow f : complaints.getComplaintFlowInfo(id)) {
			atDept = f.getTache_end_time() == null ? f : atDept;
		}
		// The open flow carries the department set on the forward move.
		assertEquals("处理部门" + tag, atDept.getReceive_department().getDepartment_name());
		ComplaintAcceptFlow back = step(atDept, untread, "退回");
		back.setAnnexes(Collections.singleton(saved(new UMSystemAnnexe())));
		assertEquals("success", complaints.process(back, clerk));
		assertEquals(2, complaints.findByPage(q, clerk, 1, 10).getList().size());
		assertEquals(3, complaints.getComplaintFlowInfo(id).size());

		// deleted with its annex links, its flows and their annex links
		assertTrue(complaints.delComplaintForm(new String[] { id }));
		// Only the other complaint remains to do.
		assertEquals(1, complaints.findByPage(q, clerk, 1, 10).getList().size());
	}

	@Test
	public void deletedComplaintsStayWhenTheCallersTransactionRollsBack() {
		// No work flow is needed here; the form is only saved, then deleted.
		final ComplaintForm c = saved(new ComplaintForm());
		new TransactionTemplate(transactions).execute(status -> {
			assertTrue(complaints.delComplaintForm(new String[] { c.getId() }));
			// The delete has already reported true, and the outer transaction is then marked to
			// roll back.
			status.setRollbackOnly();
			return null;
		});
		// Counted straight from the table after the rollback; the row must still be there.
		assertEquals(Integer.valueOf(1), new JdbcTemplate(dataSource).queryForObject(
				"select count(*) from evt_t_complaint_form where id = ?", Integer.class, c.getId()));
	}

	@Test
	public void websiteSubmissionsBecomeInformationServiceFormsReportedBackWhenFinished() {
		workFlow("intserv");
		ExchangeWebsiteData site = new ExchangeWebsiteData();
		site.setApprovalNo(tag);
		// A website submission with status 1, using the tag as its approval number.
		site.setStatus(1);
		site.setCreate_time(new java.sql.Timestamp(System.currentTimeMillis()));
		saved(site);
		IntservForm form = new IntservForm();
		form.setServiceType(2);
		form.setContent("咨询 " + tag);
		form.setCreate_man(clerk);
		form.setCreate_time(new java.sql.Timestamp(System.currentTimeMillis()));
		// The returned form points back at the submission, and the submission then points at the
		// form.
		assertEquals(site.getId(), website.convertToIntserv(site.getId(), form).getExchangeid());
		assertEquals(form.getId(), website.getWebsiteExchangeDataById(site.getId()).getIntserv().getId());
		// Converting the same submission again gives null.
		assertNull(website.convertToIntserv(site.getId(), new IntservForm()));
		IntservQueryInfo q = new IntservQueryInfo();
		q.setContent(tag);
		IntservAcceptFlow open = intservs.findByPage(q, clerk, 1, 10).getList().get(0);
		open = intservs.getAllIntservFormInfoById(open.getIntserv().getId(), open.getId());

		IntservAcceptFlow finish = new IntservAcceptFlow();
		finish.setId(open.getId());
		finish.setIntserv(open.getIntserv());
		finish.setCworkFlow(start);
		// Finishing goes straight from start to end, with the clerk as receiver.
		finish.setNextflow(end);
		finish.setRecieve_user(clerk);
		finish.setHandlidea("已答复");
		assertEquals("success", intservs.process(finish, clerk));
		assertNull(intservs.findByPage(q, clerk, 1, 10).getList());
		assertEquals(2, intservs.getIntservFlowInfo(form.getId()).size());
		assertEquals(Integer.valueOf(6), new JdbcTemplate(dataSource).queryForObject(
				"select status from evt_t_exchange_website_data where id = ?", Integer.class, site.getId()));

		IntservForm other = new IntservForm();
		other.setContent("另一 " + tag);
		other.setCreate_man(clerk);
		assertTrue(intservs.saveIntservForm(other));
		assertTrue(intservs.delIntservForm(new String[] { other.getId() }));
		assertNull(intservs.findByPage(q, clerk, 1, 10).getList());
	}
}
