/*
 * Tests three areas against the database of the Spring context: the observer verification list and
 * its reassignment, the choice and approval of time-limit extensions, and the return-visit
 * messages. Data is built through an EaFixture and its tag, with extra columns set by SQL on the
 * same data source. Results are read back through the services and also by querying the tables
 * they write, such as the verify log, the observer message log and the flow's time limit.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EPublicEvaluationQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.VerifyAndCheckInfo;
import com.evmetix.kdum2.server.entities.event.EPublicEvaluation;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventChgTime;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pda.Pda;

import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Verification by observers and handing it to another one (eventVerifyCheckService, procedure
 * P_RESEND_OBSERVER), applying for and approving a new time limit (eventChgTimeService), and the return visits by
 * short message (publicEvaluationService, toReplyService).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class VerifyAndEvaluationTest {

	@Resource(name = "eventVerifyCheckService")
	private IEventVerifyCheckService verify;
	@Resource(name = "publicEvaluationService")
	private IPublicEvaluationService evaluation;
	@Resource(name = "toReplyService")
	private IToReplyService toReply;
	@Resource(name = "eventChgTimeService")
	private IEventChgTimeService chgTime;
	@Resource(name = "dataSource")
	private DataSource dataSource;

	/**
	 * Saves an observer whose real name and login name carry the tag. pda may be null, which
	 * leaves the observer out of any PDA-number search, as the reassignment test shows.
	 */
	private Observer observer(EaFixture fx, String name, Pda pda) {
		Observer o = new Observer();
		o.setRealname(name + fx.tag);
		o.setLogin_name(name + fx.tag);
		o.setPda(pda);
		fx.save(o);
		return o;
	}

	@Test
	public void verificationIsHandedToAnotherObserver() {
		EaFixture fx = new EaFixture(verify);
		Pda pda = new Pda();
		pda.setNum("PDA" + fx.tag);
		fx.save(pda);
		Observer first = observer(fx, "甲", pda);
		Observer second = observer(fx, "乙", null);
		Event e = fx.event("核实件", fx.heShi, 1, 10);
		// Ten minutes into a 30 minute limit leaves 20, more than half, so the row below has level
		// 1.
		EventAcceptFlow open = fx.flow(e, fx.heShi, null, 10, 30);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// The flow is assigned to the first observer by SQL. The pending verify task saved below
		// points at the same flow and observer, and reSendObserver has to move both.
		jdbc.update("update evt_t_event_accept_flow set observer_id = ? where id = ?", first.getId(), open.getId());
		EventObVerifyLog task = new EventObVerifyLog();
		task.setEvent(e);
		task.setFlow(open);
		task.setObserver(first);
		task.setVa_type(2);
		task.setVa_status(1);
		task.setNote("派遣意见：查看" + fx.tag);
		task.setCreate_time(EaFixture.ago(10));
		fx.save(task);

		EventQueryInfo byPda = new EventQueryInfo();
		// Only the tag is given, while the PDA number is the tag prefixed with PDA, so the search
		// matches part of the number.
		byPda.setPdaNum(fx.tag);
		PageVO<VerifyAndCheckInfo> page = verify.findVerifyAndCheckByPage(byPda, 1, 10);
		assertEquals(1, page.getTotalRow());
		VerifyAndCheckInfo row = page.getList().get(0);
		assertEquals(first.getRealname(), row.getFlow().getObserver().getRealname());
		assertEquals(1, row.getRemainTimeLevel());

		// Reassigns the open flow's task from the first observer to the second, with a message for
		// the second.
		verify.reSendObserver(fx.admin, open.getId(), second.getId(), "请前往核实" + fx.tag);
		// an unknown flow changes nothing
		verify.reSendObserver(fx.admin, "无此流程" + fx.tag, first.getId(), "错发");

		// The second observer has no PDA, so after the move the PDA search finds nothing, and the
		// task has to be found by login name instead.
		assertEquals(0, verify.findVerifyAndCheckByPage(byPda, 1, 10).getTotalRow());
		EventQueryInfo bySecond = new EventQueryInfo();
		bySecond.setObsLoginName(second.getLogin_name());
		List<VerifyAndCheckInfo> moved = verify.findVerifyAndCheckByPage(bySecond, 1, 10).getList();
		assertEquals(open.getId(), moved.get(0).getFlow().getId());
		assertEquals(1, verify.exportEvent(new String[] { e.getId() }, null).size());
		// the task went to the second observer with its note; both were told
		assertEquals("派遣意见：查看" + fx.tag, jdbc.queryForObject("select note from evt_t_event_ob_verify_log"
				+ " where flow_id = ? and observer_id = ? and va_status = 0", String.class, open.getId(), second.getId()));
		// The first observer's verify log rows are gone, not just closed.
		assertEquals(0, jdbc.queryForInt("select count(*) from evt_t_event_ob_verify_log where observer_id = ?", first.getId()));
		assertEquals("请前往核实" + fx.tag, jdbc.queryForObject("select content from obs_t_obs_send_ms_log where observer_id = ?",
				String.class, second.getId()));
		// The first observer is told by a message that names the admin who reassigned the task.
		assertEquals(1, jdbc.queryForInt("select count(*) from obs_t_obs_send_ms_log where observer_id = ? and content like ?",
				first.getId(), "%" + fx.admin.getUser_name() + "改派%"));
		assertEquals("He_Shi", verify.getFlowForFreqWords(open.getId()).getLasteflow().getMarkid());
	}

	@Test
	public void theFlowForCommonWordsNamesItsPreviousAndItsCurrentStep() {
		EaFixture fx = new EaFixture(verify);
		EventAcceptFlow open = fx.flow(fx.event("常用词件", fx.heShi, 1, 10), fx.heShi, null, 10, 30);
		// Sets the previous step to the Chu_Li tache by SQL, so the two steps returned differ and
		// each markid can be checked on its own.
		new JdbcTemplate(dataSource).update("update evt_t_event_accept_flow set lasteflow_id = ? where id = ?", fx.chuLi.getId(),
				open.getId());
		EventAcceptFlow steps = verify.getFlowForFreqWords(open.getId());
		assertEquals("Chu_Li", steps.getLasteflow().getMarkid());
		assertEquals("He_Shi", steps.getCworkFlow().getMarkid());
	}

	@Test
	public void timeLimitIsChangedOnlyWhenApproved() {
		EaFixture fx = new EaFixture(chgTime);
		Event e = fx.event("延期件", fx.chuLi, 1, 30);
		EventAcceptFlow open = fx.flow(e, fx.chuLi, null, 30, 120);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// The department is set on the flow, so the application's apply unit resolves to it and
		// the user of that department lists the application.
		jdbc.update("update evt_t_event_accept_flow set receive_department_id = ? where id = ?", fx.dept.getId(), open.getId());
		// the small class has limits A, B, C and allows an estimate, not "no limit"
		List<EventChgTime> types = chgTime.getEventChgTimeType(e.getId());
		assertEquals(4, types.size());
		assertTrue(types.get(0).getApplytypeStr().startsWith("一般性处置时限[4时]"));
		assertEquals(5, types.get(3).getApplytype());

		// The first choice is the one applied for. Its 4 hours become the 240 minutes checked on
		// the flow after approval.
		EventChgTime apply = types.get(0);
		apply.setEvent(e);
		apply.setApply_man(fx.user);
		apply.setApply_time(EaFixture.ago(1));
		apply.setApplyreason("需协调");
		// -1 is set before saving, and the saved application is then treated as pending both by
		// the list and by approval.
		apply.setApproresult(-1);
		assertTrue(chgTime.saveEventChgTimeApply(apply));
		// An application with no event and no applicant is refused with false rather than an
		// exception.
		assertFalse(chgTime.saveEventChgTimeApply(new EventChgTime()));
		// the user's department's area sees the application
		PageVO<EventChgTime> toApprove = chgTime.findByPage(fx.user, 1, 10);
		assertEquals(1, toApprove.getTotalRow());
		assertEquals(fx.dept.getDepartment_name(), toApprove.getList().get(0).getApply_unit().getDepartment_name());

		// a reason longer than its column is refused, and the application stays pending
		try {
			// The reason is 4001 characters long, built by filling a char array and replacing its
			// zero chars; approval with it must throw.
			chgTime.approveEventChgTime(apply.getId(), 1, new String(new char[4001]).replace('\0', '理'), fx.admin);
			fail("approval with a reason of 4001 characters answered as recorded");
		} catch (RuntimeException expected) {
		}
		// Still listed, so the failed approval left no partial decision.
		assertEquals(1, chgTime.findByPage(fx.user, 1, 10).getTotalRow());
		// Approved: the flow's limit becomes 240 in place of the 120 it was created with, and the
		// event's status text records the approval.
		chgTime.approveEventChgTime(apply.getId(), 1, "同意", fx.admin);
		// only a pending application is decided
		chgTime.approveEventChgTime(apply.getId(), 0, "不同意", fx.admin);
		assertEquals(240, jdbc.queryForInt("select tache_limit_time from evt_t_event_accept_flow where id = ?", open.getId()));
		assertTrue(jdbc.queryForObject("select evt_status_str from evt_t_event where id = ?", String.class, e.getId())
				.contains("延期已批准"));
		assertEquals(0, chgTime.findByPage(fx.user, 1, 10).getTotalRow());
		// Looked up by event and flow, the decided application names the admin as approver. Looked
		// up by event with a null flow, the approved list still holds that one entry.
		EventChgTime decided = chgTime.getAllChgTimeByFlow(e.getId(), open.getId()).get(0);
		assertEquals(fx.admin.getUser_name(), decided.getApproverman().getUser_name());
		assertEquals(1, chgTime.getApproveredChgTimeByFlow(e.getId(), null).size());
		assertEquals(fx.dept.getId(), chgTime.getEventChgTimeById(apply.getId()).getApply_unit().getId());
	}

	/**
	 * Builds an unsaved message for e, sent 5 minus result minutes ago, so a higher result is more
	 * recent. Result 3 is 2 minutes old and result 1 is 4 minutes old.
	 */
	private EPublicEvaluation sms(EaFixture fx, Event e, int result) {
		EPublicEvaluation p = new EPublicEvaluation();
		p.setEvent(e);
		p.setPtype(1);
		p.setSmsid("SMS" + result + fx.tag);
		p.setSmscontext("请评价" + result);
		p.setSendtime(EaFixture.ago(5 - result));
		p.setSendresult(result);
		p.setSendman(fx.admin);
		return p;
	}

	@Test
	public void returnVisitsAreSentAndListed() {
		EaFixture fx = new EaFixture(verify);
		Event e = fx.event("回访件", fx.chuLi, 1, 60);
		EventAcceptFlow before = fx.flow(e, fx.liAn, fx.chuLi, 60, 60);
		// before is a finished step, since it names Chu_Li as next; this is the open Chu_Li step.
		// The message is expected to record before as its flow.
		fx.flow(e, fx.chuLi, null, 30, 120);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Marks the event as needing a return visit by mode 2 to a tagged number, which the reply
		// lookup returns at the end.
		jdbc.update("update evt_t_event set is_need_replay = 1, replay_mode = 2, replay_id = ? where id = ?", "139" + fx.tag, e.getId());

		evaluation.sendMsg(sms(fx, e, 1));
		evaluation.sendMsg(sms(fx, e, 3));
		Event closed = fx.event("无流程件", fx.chuLi, 1, 60);
		// This event has no flow at all, and its message is not among the two listed below.
		evaluation.sendMsg(sms(fx, closed, 2));

		EPublicEvaluationQueryInfo q = new EPublicEvaluationQueryInfo();
		q.setPtype(1);
		// Every smsid carries the tag, so this filter limits the list to this test's messages.
		q.setReceiveSmsId(fx.tag);
		PageVO<EPublicEvaluation> sent = evaluation.findByPage(q, 1, 10);
		assertEquals(2, sent.getTotalRow());
		// Newest first: result 3 was sent 2 minutes ago and result 1 four minutes ago.
		assertEquals("请评价3", sent.getList().get(0).getSmscontext());
		assertEquals(before.getId(), jdbc.queryForObject("select acceptflow_id from evt_t_pub_eval where id = ?", String.class,
				sent.getList().get(0).getId()));
		// the one sent (send result 3) is not listed to reply to
		PageVO<EPublicEvaluation> waiting = toReply.findByPage(q, 1, 10);
		// Only the result 1 message remains, and its sender is the admin.
		assertEquals(1, waiting.getTotalRow());
		assertEquals(fx.admin.getUser_name(), waiting.getList().get(0).getSendman().getUser_name());
		assertEquals("139" + fx.tag, toReply.getEPublicEvaluationById(waiting.getList().get(0).getId()).getEvent().getReplay_id());
	}
}
