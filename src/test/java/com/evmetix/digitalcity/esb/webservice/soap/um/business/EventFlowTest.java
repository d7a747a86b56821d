/*
 * Integration tests that build fresh EventFixture instances through eventClassService and drive
 * their events with the business, basic info, work flow, special step and query services. toChuLi
 * builds the usual send from Li_An to Chu_Li. The tests lock, unlock, roll back, suspend and urge
 * events, then check the resulting flows and database rows. Tags keep the events of separate
 * fixtures apart, and the one system property the tests set is cleared in a finally block so it
 * does not reach other tests.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventWorkFlowProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ChuLiInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventDetailInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventFlowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.query.IAdvancedQueryService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventClassService;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventSuspend;
import com.evmetix.kdum2.server.entities.event.EventUrge;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * An event moved along its work flow (eventBusinessService), read back in detail (eventBasicInfoService),
 * with its work flow configuration (eventWorkFlowService), special steps and the advanced query.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class EventFlowTest {

	@Resource(name = "eventClassService")
	private IEventClassService classes;
	@Resource(name = "eventBusinessService")
	private IEventBusiness business;
	@Resource(name = "eventBasicInfoService")
	private IEventBasicInfo basic;
	@Resource(name = "eventWorkFlowService")
	private IEventWorkFlow workFlow;
	@Resource(name = "specialTacheSupportService")
	private ISpecialTacheSupportService special;
	@Resource(name = "advancedQueryService")
	private IAdvancedQueryService query;
	@Resource(name = "eventWorkFlowProxy")
	private IEventWorkFlowProxy workFlowProxy;
	@Resource(name = "dataSource")
	private DataSource dataSource;
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds the send from Li_An to Chu_Li, addressed by id to the fixture's department, with
	 * disposeType 1, a tagged idea and, when one is given, one annex.
	 */
	private EventAcceptFlow toChuLi(EventFixture fx, UMSystemAnnexe annexe) {
		EventAcceptFlow f = fx.step(fx.liAn, fx.chuLi, "派往处理" + fx.tag);
		f.setReceive_department(new PmiDepartment());
		f.getReceive_department().setId(fx.dept.getId());
		f.setDisposeType(1);
		if (annexe != null) {
			f.setAnnexes(new HashSet<UMSystemAnnexe>(Collections.singleton(annexe)));
		}
		return f;
	}

	@Test
	public void eventIsSentOnWithAnnexAndShowsItsHistory() throws Exception {
		EventFixture fx = new EventFixture(classes);
		String id = fx.event.getId();
		// the annex file goes to upload.file.location (here a local folder, not the SMB share)
		System.setProperty("upload.file.location", folder.getRoot().getPath() + "/");
		UMSystemAnnexe annexe = new UMSystemAnnexe();
		annexe.setFilename("现场.jpg");
		annexe.setAnnex_context(new byte[] { 1, 2, 3 });
		annexe.setUploadtime(new java.sql.Timestamp(System.currentTimeMillis()));
		// The property is cleared even when the save throws, so later tests see the default
		// location.
		try {
			annexe = basic.saveUMSystemAnnexe(annexe);
		} finally {
			System.clearProperty("upload.file.location");
		}
		// The returned annex carries the path where its three bytes were written.
		assertTrue(new File(annexe.getRealFilePath()).isFile());

		assertEquals("success", business.processEvent(toChuLi(fx, annexe), fx.user));

		Event event = basic.getEventInfo(id).getEvent();
		assertEquals("Chu_Li", event.getCworktache().getWt_code());
		assertEquals(fx.event.getAccept_code(), event.getAccept_code());
		List<EventFlowInfo> flows = basic.getEventFlowInfo(id);
		// One send leaves two flows: the closed Li_An flow carrying the idea and the annex, then
		// the new Chu_Li flow.
		assertEquals(2, flows.size());
		assertEquals("派往处理" + fx.tag, flows.get(0).getHandlidea());
		assertEquals(1, flows.get(0).getAnnexes().size());
		// the send-on limit comes from the small class's first dispose time (4 hours)
		assertEquals(240, flows.get(1).getTache_limit_time());
		assertEquals("现场.jpg", basic.getEventFlowAnnexe(flows.get(0).getId()).get(0).getFilename());

		EventAcceptFlow previous = workFlow.getPreviousFlowByTache(id, fx.chuLi.getId());
		assertEquals("Li_An", previous.getCworkFlow().getWt_code());
		// The current flow is the newest one, which is the Chu_Li flow.
		assertEquals(flows.get(1).getId(), workFlow.getCurrentFlowByEventId(id).getId());
		EventDetailInfo detail = basic.getEventDetailInfoForAjax(id, fx.chuLi.getId(), fx.user);
		assertEquals("Chu_Li", detail.getcWorkTacheCode());
		assertTrue(detail.isCanMarkProcess());
		assertFalse(detail.isLock());
		// Asked about a step the event has already left, the detail is null.
		assertNull(basic.getEventDetailInfoForAjax(id, fx.liAn.getId(), fx.user));

		// the receiving department now holds one open task of the event's small class
		List<ChuLiInfo> depts = special.getChuLiTacheList(id, fx.small.getId(), "all", null, null);
		// Returns as soon as the department is found; leaving the loop without finding it fails
		// the test.
		for (ChuLiInfo d : depts) {
			if (d.getDeptId().equals(fx.dept.getId())) {
				assertEquals(1, d.getDeptTacheCount());
				return;
			}
		}
		throw new AssertionError("department not listed: " + fx.dept.getId());
	}

	@Test
	public void lockedEventMovesOnlyForItsHolderAndIsReleasedAfterTheInterval() throws Exception {
		EventFixture fx = new EventFixture(classes);
		String id = fx.event.getId();
		// The event is locked for user, so other is refused both by canProcessEvent and by
		// processEvent, which returns the message in place of success.
		business.lockEvents(id, fx.user);
		assertFalse(business.canProcessEvent(id, fx.other));
		assertEquals("当前案件锁定人与您不一致，请刷新待办列表后重试！", business.processEvent(toChuLi(fx, null), fx.other));

		// released by the timer only after unlockevent.time.interval minutes (5)
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// A run right after locking keeps the lock, since the interval has not yet passed.
		business.autoUnlockEvents();
		assertEquals(1, jdbc.queryForInt("select islock from evt_t_event where id = ?", id));
		// Moving locked_time 6 minutes back puts it past the 5-minute interval, so the next run
		// clears islock.
		jdbc.update("update evt_t_event set locked_time = ? where id = ?",
				new java.sql.Timestamp(System.currentTimeMillis() - 6 * 60000L), id);
		business.autoUnlockEvents();
		assertEquals(0, jdbc.queryForInt("select islock from evt_t_event where id = ?", id));
		assertTrue(business.canProcessEvent(id, fx.other));
		assertEquals("success", business.processEvent(toChuLi(fx, null), fx.other));
	}

	@Test
	public void aLockedEventIsNotSuspendedByAnotherUser() {
		EventFixture fx = new EventFixture(classes);
		String id = fx.event.getId();
		business.lockEvents(id, fx.user);
		EventSuspend suspend = new EventSuspend();
		suspend.setEvent(fx.event);
		suspend.setReason("待审批" + fx.tag);
		// The refused suspend must also leave no row in evt_t_event_suspend.
		assertFalse(business.suspendEvent(suspend, fx.other));
		assertEquals(0, new JdbcTemplate(dataSource).queryForInt("select count(*) from evt_t_event_suspend where event_id = ?", id));
	}

	@Test
	public void eventIsRolledBackThroughItsSystemStepAndUrged() throws Exception {
		EventFixture fx = new EventFixture(classes);
		String id = fx.event.getId();
		business.processEvent(toChuLi(fx, null), fx.user);
		// At Chu_Li, whose system steps are UntreadState and Suspend, roll back and suspend are
		// allowed but recall is not.
		assertTrue(workFlow.isTacheCanRollBack(id, fx.chuLi.getId()));
		assertTrue(workFlow.isTacheCanSuspend(fx.chuLi.getId()));
		assertFalse(workFlow.isTacheCanRecall(fx.chuLi.getId()));
		// a roll back from a step the event is not at does nothing
		assertFalse(business.rollBackEvent(fx.step(fx.liAn, fx.untread, "退回"), fx.user));

		// Rolling back from the current step through UntreadState returns the event to Li_An, and
		// the flow count grows from two to four.
		assertTrue(business.rollBackEvent(fx.step(fx.chuLi, fx.untread, "退回" + fx.tag), fx.user));
		Event event = basic.getEventInfo(id).getEvent();
		assertEquals("Li_An", event.getCworktache().getWt_code());
		assertEquals(4, basic.getEventFlowInfo(id).size());

		EventUrge urge = new EventUrge();
		urge.setEvent(event);
		urge.setEventflow(workFlow.getCurrentFlowByEventId(id));
		urge.setNotion("请尽快" + fx.tag);
		// An urge of type 2 is counted as an urgence, not as supervision.
		urge.setType(2);
		urge.setMonitor(fx.user);
		assertTrue(business.urgeEvent(urge, fx.user));
		assertEquals(1, basic.findEventUrgenceByEventId(id));
		assertEquals(0, basic.findEventSuperviseByEventId(id));
		assertEquals("请尽快" + fx.tag, basic.findUrgesByEvent(id).get(0).getNotion());
	}

	@Test
	public void workFlowConfigurationIsReadPerStep() {
		EventFixture fx = new EventFixture(classes);
		// getDfsTaches of Li_An yields Chu_Li, Li_An has two system steps and no dps steps, and a
		// blank id yields null.
		assertEquals("Chu_Li", workFlow.getDfsTaches(fx.liAn.getId()).get(0).getEndTacheCode());
		assertEquals(2, workFlow.getSysTaches(fx.liAn.getId()).size());
		assertTrue(workFlow.getDpsTaches(fx.liAn.getId()).isEmpty());
		assertNull(workFlow.getDfsTaches(" "));
		assertEquals(fx.role.getId(), workFlow.getReceiveRolesByTacheId(fx.liAn.getId()).get(0).getId());
		// Receiving roles can be filtered by area; the role's area is "A" followed by the tag.
		assertEquals("A" + fx.tag, workFlow.getReceiveRolesByTacheAndArea(fx.liAn.getId(), "A" + fx.tag).get(0).getAreaId());
		// a role of another area is left out
		assertTrue(workFlow.getReceiveRolesByTacheAndArea(fx.liAn.getId(), "other").isEmpty());
		assertEquals(fx.dept.getId(), workFlow.getReceiveDeptsByTacheId(fx.chuLi.getId()).get(0).getId());
		// Chu_Li is received by the fixture's department and by no user.
		assertTrue(workFlow.getReceiveUsersByTacheId(fx.chuLi.getId()).isEmpty());
		assertEquals(fx.suspend.getId(), workFlow.getWorkTacheByEventIdAndTacheCode(fx.event.getId(), "Suspend").getId());
		// The proxy finds the same Suspend step of the event's flow as the service does.
		assertEquals(fx.suspend.getId(), workFlowProxy.getWorkTacheByEventIdAndTacheCode(fx.event.getId(), "Suspend").getId());
		assertEquals("Li_An", workFlow.getInitialTacheByMarkid("M" + fx.tag).getWt_code());
		assertEquals("流程" + fx.tag, workFlow.getWorkFlowByMarkid("M" + fx.tag).getWf_name());
	}

	@Test
	public void advancedQueryFindsEventsByStepPlaceAndCode() throws Exception {
		EventFixture fx = new EventFixture(classes);
		EventFixture other = new EventFixture(classes);
		// The other event is moved to Chu_Li so that the step filter can tell the two events
		// apart.
		business.processEvent(toChuLi(other, null), other.user);

		EventQueryInfo q = new EventQueryInfo();
		q.setLocation(fx.tag);
		q.setCurTacheCode("Li_An");
		// The location contains the tag, so only this fixture's event at Li_An matches.
		List<Event> found = query.findByPage(q, fx.user, 1, 10).getList();
		assertEquals(1, found.size());
		assertEquals(fx.event.getId(), found.get(0).getId());
		q.setCurTacheCode("Chu_Li");
		// When nothing matches, the list is null rather than empty.
		assertNull(query.findByPage(q, fx.user, 1, 10).getList());
		q.setLocation(other.tag);
		assertEquals(other.event.getId(), query.findByPage(q, fx.user, 1, 10).getList().get(0).getId());

		// by the number in the accept code, and exported by id
		EventQueryInfo byCode = new EventQueryInfo();
		// Searches by the number part of the accept code, which is the fixture's tag.
		byCode.setEventCodeNum(fx.tag);
		assertEquals(1, query.findByPage(byCode, fx.user, 1, 10).getTotalRow());
		// Export by id returns one entry for each event given.
		assertEquals(2, query.exportEvent(new String[] { fx.event.getId(), other.event.getId() }, null, fx.user).size());
	}

	@Test
	public void aUserWhoIsNoAdminFindsOnlyEventsHisRoleReceivedAlsoByExactCode() {
		EventFixture fx = new EventFixture(classes);
		EventFixture other = new EventFixture(classes);
		PmiUser clerk = new PmiUser();
		clerk.setIs_admin(false);
		// A non-admin clerk who holds only fx's role, the role that received fx's first flow.
		clerk.setRole_list(new HashSet<PmiRole>(Collections.singleton(fx.role)));
		EventQueryInfo exact = new EventQueryInfo();
		exact.setAdvancedQueryType(1);
		exact.setEventCodeYear("2026");
		exact.setEventCodeNum(fx.tag);
		// An exact code search (type 1) with the year and tag of fx's accept code finds fx's
		// event; the other event, received by another role, stays hidden from this clerk.
		assertEquals(1, query.findByPage(exact, clerk, 1, 10).getTotalRow());
		exact.setEventCodeNum(other.tag);
		assertEquals(0, query.findByPage(exact, clerk, 1, 10).getTotalRow());
		// with no query at all the same holds
		assertEquals(1, query.findByPage(null, clerk, 1, 10).getTotalRow());
	}
}
