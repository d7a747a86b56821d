/*
 * Integration tests for the read-only worklist services, plus two SOAP round trips. Each test
 * builds an EaFixture through one injected service, adds events and flows at chosen steps and
 * ages, and then sets columns the entities leave empty with plain SQL before querying. Those
 * columns include the receiving role, sender, lock owner and user-role links. Most queries are
 * narrowed to the fixture by its tag, so rows from other runs do not count. The SOAP tests reach a
 * bean by interface and name through SoapClient and compare the answer with the data just written.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evmetix.digitalcity.esb.webservice.soap.SoapClient;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventSuspendInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.IPdaBusiness;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventFavourite;
import com.evmetix.kdum2.server.entities.event.EventFavouriteType;
import com.evmetix.kdum2.server.entities.event.EventSuspend;
import com.evmetix.kdum2.server.entities.event.EventSuspendType;
import com.evmetix.kdum2.server.entities.event.EventUrge;

import java.util.List;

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
 * The worklists that only read: to recall, sent on (transfer), locked, deleted (recovery), suspended, the urges of
 * an event, and a user's favourite events (favoriteService). Over SOAP: the recall list of a user with a role, and
 * an event read with its creator's roles (lazily loaded while the answer is written).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class EventWorklistsTest {

	/**
	 * Each of these is handed to EaFixture as its saver, and EaFixture only calls save on it.
	 */
	@Resource(name = "toRecallEventService")
	private IToRecallEventService toRecall;
	@Resource(name = "transferEventService")
	private ITransferEventService transfer;
	@Resource(name = "lockedEventService")
	private ILockedEventService locked;
	@Resource(name = "recoveryService")
	private IRecoveryService recovery;
	@Resource(name = "eventSuspendService")
	private IEventSuspendService suspend;
	@Resource(name = "eventUrgeService")
	private IEventUrgeService urge;
	@Resource(name = "favoriteService")
	private IFavoriteService favourites;
	@Resource(name = "dataSource")
	private DataSource dataSource;
	/**
	 * SoapClient needs the context to reach the service beans.
	 */
	@Autowired
	private ApplicationContext context;

	/**
	 * Every location written by EaFixture.event contains the tag, so this filter keeps only the
	 * fixture's events.
	 */
	private static EventQueryInfo byLocation(EaFixture fx) {
		EventQueryInfo q = new EventQueryInfo();
		q.setLocation(fx.tag);
		return q;
	}

	@Test
	public void listsOfRecallTransferLockAndRecovery() {
		EaFixture fx = new EaFixture(toRecall);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// sent by the user from Li_An (received by his role) to Chu_Li, where it is open
		Event sent = fx.event("已派件", fx.chuLi, 1, 120);
		// The first flow is finished at Li_An and passed to Chu_Li; the second is still open at
		// Chu_Li.
		EventAcceptFlow first = fx.flow(sent, fx.liAn, fx.chuLi, 120, 60);
		fx.flow(sent, fx.chuLi, null, 60, 120);
		// The fixture does not fill the receiving role or the sender, so both are set here on the
		// first flow.
		jdbc.update("update evt_t_event_accept_flow set recieve_role_id = ?, send_man_id = ? where id = ?",
				fx.role.getId(), fx.user.getId(), first.getId());
		// sent by the user too, but suspended since
		Event hung = fx.event("挂起件", fx.suspend, 1, 120);
		EventAcceptFlow hungFirst = fx.flow(hung, fx.liAn, fx.suspend, 120, 60);
		// hung was also sent by the user, but from Li_An to Suspend.
		jdbc.update("update evt_t_event_accept_flow set send_man_id = ? where id = ?", fx.user.getId(), hungFirst.getId());

		// Only the event open at Chu_Li can be recalled; the suspended one is left out, and other
		// finds nothing.
		PageVO<Event> recall = toRecall.findByPage(byLocation(fx), fx.user, 1, 10);
		assertEquals(1, recall.getTotalRow());
		assertEquals("Chu_Li", recall.getList().get(0).getCworktache().getWt_code());
		assertEquals(0, toRecall.findByPage(byLocation(fx), fx.other, 1, 10).getTotalRow());

		// With a null query, the single entry is the one at Chu_Li, so hung's flow, sent by the
		// same user, is not counted.
		PageVO<EventAcceptFlow> sentOn = transfer.findByPage(null, fx.user, 1, 10);
		assertEquals(1, sentOn.getTotalRow());
		assertEquals("Chu_Li环节", sentOn.getList().get(0).getCworkFlow().getDef_name());
		EventQueryInfo fromChuLi = byLocation(fx);
		fromChuLi.setCurTacheCode("Chu_Li");
		assertEquals(0, transfer.findByPage(fromChuLi, fx.user, 1, 10).getTotalRow());

		// Locks the event to the user directly in the table.
		jdbc.update("update evt_t_event set islock = 1, clockman_id = ? where id = ?", fx.user.getId(), sent.getId());
		PageVO<Event> mine = locked.findByPage(byLocation(fx), fx.user, 1, 10);
		assertEquals(1, mine.getTotalRow());
		assertEquals(fx.user.getUser_name(), mine.getList().get(0).getClockman().getUser_name());
		assertEquals(0, locked.findByPage(byLocation(fx), fx.other, 1, 10).getTotalRow());
		// The owner and the admin see the lock; other, who is neither, sees none.
		assertEquals(1, locked.findByPage(byLocation(fx), fx.admin, 1, 10).getTotalRow());

		// deleted: from the void step to StopState; stopped otherwise: not recoverable
		Event deleted = fx.event("作废件", fx.stop, 2, 30);
		fx.flow(deleted, fx.zuoFei, fx.stop, 30, 0);
		Event stopped = fx.event("终止件", fx.stop, 1, 30);
		fx.flow(stopped, fx.liAn, fx.stop, 30, 0);
		PageVO<Event> gone = recovery.findByPage(byLocation(fx), 1, 10);
		// Only the event that went from Zuo_Fei to StopState counts; the one stopped from Li_An
		// does not. This list takes no user.
		assertEquals(1, gone.getTotalRow());
		assertEquals(deleted.getId(), gone.getList().get(0).getId());
		assertEquals(fx.stop.getId(), gone.getList().get(0).getCworktache().getId());
	}

	@Test
	public void aUserWhoIsNoAdminSeesOnlyHisOwnLockedEventsAlsoWithNoQuery() {
		EaFixture fx = new EaFixture(locked);
		Event held = fx.event("锁定件", fx.chuLi, 1, 30);
		new JdbcTemplate(dataSource).update("update evt_t_event set islock = 1, clockman_id = ? where id = ?", fx.user.getId(),
				held.getId());
		// With a null query the non-admin filter still holds: 1 for the owner, 0 for other.
		assertEquals(1, locked.findByPage(null, fx.user, 1, 10).getTotalRow());
		assertEquals(0, locked.findByPage(null, fx.other, 1, 10).getTotalRow());
	}

	@Test
	public void aUserWithARoleRecallsOverSoap() {
		EaFixture fx = new EaFixture(toRecall);
		Event sent = fx.event("可收回", fx.chuLi, 1, 120);
		EventAcceptFlow first = fx.flow(sent, fx.liAn, fx.chuLi, 120, 60);
		fx.flow(sent, fx.chuLi, null, 60, 120);
		// Unlike the list test, only the receiving role is set, not the sender; the user still
		// finds the event through his role over SOAP.
		new JdbcTemplate(dataSource).update("update evt_t_event_accept_flow set recieve_role_id = ? where id = ?", fx.role.getId(),
				first.getId());
		PageVO<Event> recall = SoapClient.of(context, IToRecallEventService.class, "toRecallEventService").findByPage(byLocation(fx),
				fx.user, 1, 10);
		assertEquals(1, recall.getTotalRow());
		assertEquals(sent.getId(), recall.getList().get(0).getId());
	}

	@Test
	public void anEventGoesOutOverSoapWithItsCreatorsRolesOneOfWhichHeMade() {
		EaFixture fx = new EaFixture(toRecall);
		Event e = fx.event("创建人", fx.chuLi, 1, 120);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Gives the admin, who created the event, the fixture role and makes him that role's
		// creator, both written straight to the tables.
		jdbc.update("insert into pmi_t_user_role(user_id, role_id) values(?, ?)", fx.admin.getId(), fx.role.getId());
		jdbc.update("update pmi_t_role set create_user_id = ? where id = ?", fx.admin.getId(), fx.role.getId());
		Event read = SoapClient.of(context, IPdaBusiness.class, "pdaBusiness").findEventById(e.getId());
		// The creator's role list must come back over SOAP with the fixture role first.
		assertEquals(fx.role.getId(), read.getCreate_man().getRole_list().iterator().next().getId());
	}

	@Test
	public void suspendedEventsAndUrges() {
		EaFixture fx = new EaFixture(suspend);
		EventSuspendType type = new EventSuspendType();
		type.setName("待审批" + fx.tag);
		fx.save(type);
		Event a = fx.event("挂起甲", fx.suspend, 1, 60);
		Event b = fx.event("挂起乙", fx.suspend, 1, 60);
		// Each suspension runs from an hour ago until now, so both end today.
		for (Event e : new Event[] { a, b }) {
			EventSuspend s = new EventSuspend();
			s.setEvent(e);
			s.setSuspendType(type);
			s.setReason("等批复" + fx.tag);
			s.setSuspendStartTime(EaFixture.ago(60));
			s.setSuspendEndTime(EaFixture.ago(0));
			fx.save(s);
		}
		EventQueryInfo q = new EventQueryInfo();
		q.setSuspendReason(fx.tag);
		PageVO<EventSuspend> page = suspend.findByPage(q, 1, 10);
		assertEquals(2, page.getTotalRow());
		assertEquals(type.getName(), page.getList().get(0).getSuspendType().getName());
		assertEquals(1, suspend.getAllToDelayEvents(new String[] { a.getId() }).size());
		// By ids, with a null query, both events are exported.
		assertEquals(2, suspend.exportEvent(new String[] { a.getId(), b.getId() }, null).size());
		// Only this fixture's events are counted, since other suspensions in the database may also
		// end today.
		int endingToday = 0;
		for (EventSuspendInfo i : suspend.getAllEndSuspendInToday()) {
			endingToday += i.getEventId().equals(a.getId()) || i.getEventId().equals(b.getId()) ? 1 : 0;
		}
		assertEquals(2, endingToday);
		q.setSuspendReason("无此原因" + fx.tag);
		// A reason that matches nothing gives null, not an empty list.
		assertNull(suspend.exportEvent(null, q));

		Event urged = fx.event("催办件", fx.chuLi, 1, 60);
		EventAcceptFlow open = fx.flow(urged, fx.chuLi, null, 60, 120);
		// Two urges of type 1 and one of type 2; the list filters by type, giving 2 rows for type
		// 1 and 1 for type 2.
		for (int urgeType : new int[] { 1, 1, 2 }) {
			EventUrge u = new EventUrge();
			u.setEvent(urged);
			u.setEventflow(open);
			u.setMonitor(fx.admin);
			u.setNotion("尽快" + urgeType);
			u.setType(urgeType);
			u.setCreate_time(EaFixture.ago(1));
			fx.save(u);
		}
		List<EventUrge> supervised = urge.findByPage(urged.getId(), 1, 1, 10).getList();
		assertEquals(2, supervised.size());
		// The monitor of each urge comes back with its name filled in.
		assertEquals(fx.admin.getUser_name(), supervised.get(0).getMonitor().getUser_name());
		assertEquals(1, urge.findByPage(urged.getId(), 2, 1, 10).getTotalRow());
	}

	@Test
	public void favouritesOfAUserByType() {
		EaFixture fx = new EaFixture(favourites);
		Event a = fx.event("收藏甲", fx.liAn, 1, 20);
		// b was registered 10 minutes ago and a 20, and the list is expected to start with b.
		Event b = fx.event("收藏乙", fx.liAn, 1, 10);
		EventFavouriteType type = new EventFavouriteType();
		type.setName("典型" + fx.tag);
		type.setCreate_man(fx.user);
		fx.save(type);
		EventFavourite fav = new EventFavourite();
		fav.setEvents(new Event());
		// The id field carries a comma-separated list, so one call adds both events.
		fav.getEvents().setId(a.getId() + "," + b.getId());
		fav.setFavtype(type);
		favourites.addEventsToFavourite(fav, fx.user);
		// adding one of them again changes nothing
		fav.getEvents().setId(a.getId());
		// a is already in the favourites, so the count below must stay at 2.
		favourites.addEventsToFavourite(fav, fx.user);

		PageVO<EventFavourite> page = favourites.findByPage(fx.user, type, 1, 10);
		assertEquals(2, page.getTotalRow());
		EventFavourite newest = page.getList().get(0);
		assertEquals("收藏乙", newest.getEvents().getContent());
		// other has no favourites, even with no type filter.
		assertEquals(0, favourites.findByPage(fx.other, null, 1, 10).getTotalRow());
		newest.setDescription("重点跟进");
		favourites.updateFavouriteDesc(newest);
		// The new description must read back by favourite id.
		assertEquals("重点跟进", favourites.getFavouriteDesc(newest.getId()).getDescription());
		assertEquals(a.getAccept_code(), favourites.getFavoriteEvents(new String[] { a.getId() }).get(0).getAccept_code());
		assertEquals(type.getName(), favourites.getFavouriteTypesByUser(fx.user).get(0).getName());
	}

	/** V_IMPORTANT_EVENT and V_OVERTIME_EVENT, read as EventBasicInfoImpl reads them */
	@Test
	public void importantAndOvertimeEvents() {
		EaFixture fx = new EaFixture(locked);
		// Level 2 and open at Li_An, the only row expected in the important view.
		Event important = fx.event("重大件", fx.liAn, 2, 10);
		fx.flow(important, fx.liAn, null, 10, 60);
		// Open at Chu_Li for 180 minutes against a 60-minute limit.
		fx.flow(fx.event("超时件", fx.chuLi, 1, 180), fx.chuLi, null, 180, 60);
		// a step that took two hours of its half hour
		EventAcceptFlow before = fx.flow(fx.event("曾超时件", fx.chuLi, 1, 180), fx.liAn, fx.chuLi, 180, 30);
		// Ends that step an hour ago: 120 minutes after it began, against its 30-minute limit.
		new JdbcTemplate(dataSource).update("update evt_t_event_accept_flow set tache_end_time = ? where id = ?",
				EaFixture.ago(60), before.getId());
		// In these rows, index 4 is the content and index 12 the big class name.
		String columns = " eventid,accept_code,to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),evtLocation,evtContent,geo_x,"
				+ "geo_y,abs_x,abs_y,evtstatus,streetname,bigtype,bigClassName,smallClassName";
		// The parameters bind in order: the fixture's small class, then the status 2 that is
		// excluded.
		Object[] params = { fx.small.getName(), 2 };
		String where = " WHERE smallClassName = ? AND evtstatus <> ?";
		List<Object[]> rows = locked.findBySQLAll(columns, " V_IMPORTANT_EVENT", where, "", params);
		assertEquals(1, rows.size());
		assertEquals("重大件", rows.get(0)[4]);
		assertEquals(fx.big.getName(), rows.get(0)[12]);
		// Both overtime events appear, ordered by content, with 曾超时件 first.
		rows = locked.findBySQLAll(columns, " V_OVERTIME_EVENT", where, " ORDER BY evtContent", params);
		assertEquals(2, rows.size());
		assertEquals("曾超时件", rows.get(0)[4]);
	}
}
