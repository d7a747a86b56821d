/*
 * Exercises the to-do worklist and the pending-call service against the database of the Spring
 * context. Each test builds its rows through an EaFixture and queries by the fixture's tag, so
 * rows left by other runs are not counted. Direct SQL on the same data source sets the receiving
 * role, department and lock that these services don't set here. The results are then read back
 * through the service, through its proxy or through a SOAP client, and checked against those
 * settings.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IToDoEventServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.SoapClient;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ToDoEventInfo;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.ToBeEvent;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The to-do worklist (toDoEventService, and its proxy as the PDA commands use it) and the pending calls that become
 * events (toBeEventService).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ToDoAndToBeEventTest {

	@Resource(name = "toDoEventService")
	private IToDoEventService toDo;
	@Resource(name = "toDoEventServiceProxy")
	private IToDoEventServiceProxy proxy;
	@Resource(name = "toBeEventService")
	private IToBeEventService toBe;
	@Resource(name = "dataSource")
	private DataSource dataSource;
	@Autowired
	private ApplicationContext context;

	/**
	 * Builds a query limited to this fixture's rows by location tag. toBeType picks which pending
	 * calls are listed: 0 is used for undecided calls, and 1 and 2 each match one of the two
	 * decided calls in the last test.
	 */
	private static EventQueryInfo query(EaFixture fx, int toBeType) {
		EventQueryInfo q = new EventQueryInfo();
		q.setLocation(fx.tag);
		q.setToBeQueryType(toBeType);
		return q;
	}

	@Test
	public void userSeesEventsOfHisRoleAndDepartmentNotLockedByOthers() {
		EaFixture fx = new EaFixture(toDo);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		Event byRole = fx.event("角色件", fx.liAn, 1, 180);
		Event byDept = fx.event("部门件", fx.chuLi, 2, 10);
		Event others = fx.event("他人件", fx.liAn, 1, 5);
		Event locked = fx.event("锁定件", fx.liAn, 1, 5);
		// Flows take minutes elapsed and then the step's limit. 180 minutes against a limit of 60
		// is overdue, which gives the level 3 asserted below. The limit of 0 on byDept yields a
		// text instead of a level.
		fx.flow(byRole, fx.liAn, null, 180, 60);
		fx.flow(byDept, fx.chuLi, null, 10, 0);
		fx.flow(others, fx.liAn, null, 5, 60);
		fx.flow(locked, fx.liAn, null, 5, 60);
		// This flow already names a next step, so the event is no longer open and must not appear
		// in any count below.
		fx.flow(fx.event("已办件", fx.liAn, 1, 5), fx.liAn, fx.chuLi, 5, 60);
		// Order matters here. First every tagged event's flows get the user's role. The next two
		// updates then give byDept a department only, and give others a role the user lacks.
		// Running this blanket update last would undo both.
		jdbc.update("update evt_t_event_accept_flow set recieve_role_id = ? where event_id in (select id from evt_t_event"
				+ " where location like ?)", fx.role.getId(), "%" + fx.tag);
		jdbc.update("update evt_t_event_accept_flow set recieve_role_id = ?, receive_department_id = ? where event_id = ?",
				null, fx.dept.getId(), byDept.getId());
		jdbc.update("update evt_t_event_accept_flow set recieve_role_id = ? where event_id = ?", fx.otherRole.getId(), others.getId());
		// Locked by another user, so it stays hidden even though its role matches the user's.
		jdbc.update("update evt_t_event set islock = 1, clockman_id = ? where id = ?", fx.other.getId(), locked.getId());

		// The department must be on the user before the query; without it byDept would not be
		// listed.
		fx.user.setDepartment_list(new HashSet<PmiDepartment>(Collections.singleton(fx.dept)));
		PageVO<ToDoEventInfo> page = proxy.findByPage(query(fx, 0), fx.user, 1, 10);
		// level first: the department's level 2 event (at Chu_Li, no limit), then the role's, over its 60 minutes
		assertEquals(2, page.getTotalRow());
		assertEquals("部门件", page.getList().get(0).getContent());
		assertEquals("视情况而定", page.getList().get(0).getRemainTimeStr());
		assertEquals("角色件", page.getList().get(1).getContent());
		assertEquals(3, page.getList().get(1).getRemainTimeLevel());
		assertEquals(fx.small.getName(), page.getList().get(1).getEventSmallClass().getName());
		// the admin sees every open event but the one the other user locked; no roles nor departments: nothing
		assertEquals(3, toDo.findByPage(query(fx, 0), fx.admin, 1, 10).getTotalRow());
		PmiUser nobody = new PmiUser();
		nobody.setId(fx.other.getId());
		assertEquals(0, toDo.findByPage(query(fx, 0), nobody, 1, 10).getTotalRow());
		// The second id carries a leading space, and the test still expects one exported row for
		// each of the two ids.
		assertEquals(2, toDo.exportEvent(new String[] { others.getId(), " " + byRole.getId() }, null, fx.user).size());
	}

	@Test
	public void aUserWhoIsNotAdminSeesHisToDoOverSoap() {
		EaFixture fx = new EaFixture(toDo);
		Event e = fx.event("待办件", fx.liAn, 1, 30);
		fx.flow(e, fx.liAn, null, 30, 60);
		new JdbcTemplate(dataSource).update("update evt_t_event_accept_flow set recieve_role_id = ? where event_id = ?", fx.role.getId(),
				e.getId());
		// Calls the same bean through a SOAP client built from the context, so the query and the
		// user must survive serialization for the single row to match.
		PageVO<ToDoEventInfo> page = SoapClient.of(context, IToDoEventService.class, "toDoEventService").findByPage(query(fx, 0),
				fx.user, 1, 10);
		assertEquals(1, page.getTotalRow());
		assertEquals("待办件", page.getList().get(0).getContent());
	}

	@Test
	public void anEventWithLessThanHalfItsTimeLeftIsUrgent() {
		EaFixture fx = new EaFixture(toDo);
		// Less than half of the limit left gives level 2. That sits between level 1 for a step
		// with more than half left and level 3 for an overdue step.
		fx.flow(fx.event("将超时件", fx.liAn, 1, 50), fx.liAn, null, 50, 60);
		// 10 of its 60 minutes left
		assertEquals(2, toDo.findByPage(query(fx, 0), fx.admin, 1, 10).getList().get(0).getRemainTimeLevel());
	}

	@Test
	public void editingLogsChangedFieldsAndNewEventsStartTheKdumFlow() {
		EaFixture fx = new EaFixture(toDo);
		Event e = fx.event("原内容", fx.liAn, 1, 5);
		Event edit = toDo.getEventById(e.getId());
		edit.setContent("新内容");
		edit.setEvent_level(3);
		edit.setEventBigClass(fx.big);
		assertTrue(proxy.editEvent(edit, fx.admin));
		assertEquals("新内容", toDo.getEventById(e.getId()).getContent());
		// Only content and level are logged as changed. The big class set here is the one the
		// event already has, as the next test shows, so it is not a change.
		assertEquals(new HashSet<String>(Arrays.asList("问题描述", "案件等级")), new HashSet<String>(new JdbcTemplate(dataSource)
				.queryForList("select altercolumn from evt_t_todo_event_log where event_id = ?", String.class, e.getId())));
		// A blank id finds nothing and returns null rather than throwing.
		assertNull(toDo.getEventById(" "));

		Event made = new Event();
		made.setContent("新建" + fx.tag);
		made.setExchangeid("X" + fx.tag);
		// Given a role id, the new event gets an accept code and exactly one open flow, with no
		// next flow, addressed to that role.
		Event saved = toDo.addNewEvent(made, fx.role.getId(), fx.admin);
		assertNotNull(saved.getAccept_code());
		assertEquals(1, new JdbcTemplate(dataSource).queryForInt("select count(*) from evt_t_event_accept_flow"
				+ " where event_id = ? and nextflow_id is null and recieve_role_id = ?", saved.getId(), fx.role.getId()));
		// the same exchange id again is not taken
		Event again = new Event();
		again.setExchangeid("X" + fx.tag);
		assertNull(toDo.addNewEvent(again, null, fx.admin));
		// Needs only that at least one step is configured.
		assertTrue(toDo.getTachesForQuery().size() > 0);
	}

	@Test
	public void aLoadedEventEditedKeepsItsBigClass() {
		EaFixture fx = new EaFixture(toDo);
		Event e = fx.event("大类件", fx.liAn, 1, 5);
		Event edit = toDo.getEventById(e.getId());
		edit.setContent("只改内容");
		// Only the content is edited. The big class loaded with the event must be written back
		// unchanged, not cleared.
		assertTrue(toDo.editEvent(edit, fx.admin));
		assertEquals(fx.big.getId(), new JdbcTemplate(dataSource).queryForObject(
				"select eventBigClass_id from evt_t_event where id = ?", String.class, e.getId()));
	}

	@Test
	public void toDoListFilteredByDistrictAlone() {
		EaFixture fx = new EaFixture(toDo);
		fx.flow(fx.event("区内件", fx.liAn, 1, 5), fx.liAn, null, 5, 60);
		EventQueryInfo q = query(fx, 0);
		// The district gets a tagged name before the query. No street or community is set, so the
		// district is the only filter.
		fx.district.setName("区" + fx.tag);
		q.setDistrict(fx.district);
		assertEquals(1, toDo.findByPage(q, fx.admin, 1, 10).getTotalRow());
	}

	/**
	 * Saves a pending call received 30 minutes ago, with reporter, location and uniqueid all
	 * carrying the tag. The status and the owning user come from the caller, and the returned
	 * entity is the one the tests go on to use.
	 */
	private ToBeEvent call(EaFixture fx, String content, int status, PmiUser user) {
		ToBeEvent t = new ToBeEvent();
		t.setReporter_name("市民" + fx.tag);
		t.setReporter_tel("139" + fx.tag);
		t.setLocation("路口" + fx.tag);
		t.setContent(content);
		t.setReceive_time(EaFixture.ago(30));
		t.setEvent_resource(1);
		t.setUniqueid(content + fx.tag);
		t.setDb_status(status);
		return toBe.saveToBeEvent(t, user);
	}

	@Test
	public void keptCallsAreListedPerUserAndBecomeEventsOrAreRefused() throws Exception {
		EaFixture fx = new EaFixture(toBe);
		// Two calls belong to the user and one to the other user, so the user's list has 2 and the
		// admin's has all 3.
		ToBeEvent kept = call(fx, "占道", 0, fx.user);
		call(fx, "别人的", 0, fx.other);
		ToBeEvent refused = call(fx, "咨询", 0, fx.user);
		assertNotNull(kept.getAccept_code());
		assertEquals(2, toBe.findByPage(fx.user, query(fx, 0), 1, 10).getTotalRow());
		assertEquals(3, toBe.findByPage(fx.admin, query(fx, 0), 1, 10).getTotalRow());

		// the operator fills in class and area and makes it an event for the role
		kept.setContent("占道经营");
		// Status 1, with class and area filled in, lets process create the event. Status 2, set
		// below, makes process return null and create nothing.
		kept.setDb_status(1);
		kept.setEventBigClassID(fx.big.getId());
		kept.setEventSmallClassID(fx.small.getId());
		kept.setDistrictId(fx.district.getId());
		kept.setStreetId(fx.street.getId());
		kept.setCommunityId(fx.community.getId());
		Event event = toBe.process(kept, fx.role.getId(), fx.user);
		assertNotNull(event.getId());
		ToBeEvent detail = toBe.getToBeEventDeatilById(kept.getId());
		assertEquals(event.getAccept_code(), detail.getEvent().getAccept_code());
		// The test expects two log entries for this call once it has been saved and processed.
		assertEquals(2, detail.getTobe_evtlog().size());
		assertEquals("占道经营", toBe.getToBeEventById(kept.getId()).getContent());
		// The uniqueid keeps the content given at save time. The lookup therefore uses the
		// original text, although the content has since been edited.
		assertEquals(kept.getReceive_time(), toBe.getCalldateByUniqueid("占道" + fx.tag));
		// over SOAP the call date comes back
		assertEquals(TimeUtil.formatDateTime(kept.getReceive_time()), TimeUtil.formatDateTime(
				SoapClient.of(context, IToBeEventService.class, "toBeEventService").getCalldateByUniqueid("占道" + fx.tag)));
		assertNull(toBe.getCalldateByUniqueid("无此呼叫" + fx.tag));

		refused.setDb_status(2);
		assertNull(toBe.process(refused, fx.role.getId(), fx.user));
		assertNull(toBe.getToBeEventDeatilById(refused.getId()).getEvent());
		// With both calls decided, the undecided list is empty, and query types 1 and 2 each count
		// one of the two.
		assertEquals(0, toBe.findByPage(fx.user, query(fx, 0), 1, 10).getTotalRow());
		assertEquals(1, toBe.findByPage(fx.user, query(fx, 1), 1, 10).getTotalRow());
		assertEquals(1, toBe.findByPage(fx.user, query(fx, 2), 1, 10).getTotalRow());
	}
}
