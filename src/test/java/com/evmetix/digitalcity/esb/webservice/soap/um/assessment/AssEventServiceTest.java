/*
 * Tests, built on AssFixture, of assessment events, PDA saving, rectification orders, messages and
 * notices. Before each test, a fresh task, group, district and small class are built with the
 * fixture helpers, and every test works only on rows tied to them. Events move through numbered
 * statuses, and a rectification order produces one rectification row per attached event. One test
 * sends an order through a SOAP client and checks the table with plain JDBC.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.SoapClient;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssAecAppInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssAecInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssGroupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssMesInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssNoticeInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssSupInfo;
import com.evmetix.kdum2.server.entities.ass.AssAecApp;
import com.evmetix.kdum2.server.entities.ass.AssAectification;
import com.evmetix.kdum2.server.entities.ass.AssAndSup;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssMessage;
import com.evmetix.kdum2.server.entities.ass.AssNotice;
import com.evmetix.kdum2.server.entities.ass.AssPoints;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/** Assessment events, also from PDAs (assEventService), rectification (assSupService), messages and notices (assMesService). */
public class AssEventServiceTest extends AssFixture {

	@Resource(name = "assSupService")
	private IAssSupService sups;
	@Resource(name = "assMesService")
	private IAssMesService mes;
	/**
	 * The context is handed to SoapClient, so the SOAP test's order goes through a client rather
	 * than the injected bean.
	 */
	@Autowired
	private ApplicationContext context;

	private PmiUser leader;
	private PmiUser inCharge;
	private District d;
	private AssEventSmallClass s;
	private AssGroup g;
	private AssTask t;

	/** a started task in charge of inCharge; the group led by leader covers district d */
	@Before
	public void taskAndGroup() {
		leader = user("e" + u);
		inCharge = user("f" + u);
		d = district("区" + u);
		// The small-class limit of 5 is what refuses the second PDA save below.
		s = sClass(type(2), 100, 0, 10, 5);
		g = group(leader, inCharge, d);
		t = task(s, 2104, 1, 0, leader, inCharge);
	}

	@Test
	public void eventsAreListedAndApprovedByTheGroupLeaderThenTheManInCharge() {
		// e1 has 1 point and status 1; e2 has 2 points and status 2.
		AssEvent e1 = event(t, g, s, d, 1, 1, leader);
		AssEvent e2 = event(t, g, s, d, 2, 2, leader);
		AssEventInfo q = new AssEventInfo();
		q.setAssTask(t);
		assertEquals(2, events.findAssEventList(q, 1, 10).getList().size());
		// on the PDA status 1 waits for the group leader, status 2 for the man in charge of the task
		q.setUp_man(leader);
		// The leader gets only the status-1 event, with its small class loaded.
		List<AssEvent> forLeader = events.getEventListForApp(q);
		assertEquals(1, forLeader.size());
		assertEquals("小类" + u, forLeader.get(0).getAssEventSClass().getSmallClass_name());
		q.setUp_man(inCharge);
		assertEquals(e2.getId(), events.getEventListForApp(q).get(0).getId());
		AssGroupInfo gq = new AssGroupInfo();
		gq.setCreate_man(inCharge);
		gq.setAssTask(t);
		// The man in charge sees e2, and its 2 points come back.
		assertEquals(2, events.getAppEvent(gq).get(0).getPoints(), 0);

		// Mode 1 moves e1 from status 1 to 2; mode 2, over a comma-separated id list, moves e2
		// from 2 to 5.
		assertTrue(events.updAppStatus(e1.getId(), 1));
		assertEquals(2, events.getEventInfoById(e1.getId()).getStatus());
		assertTrue(events.updAppStatus(e1.getId() + "," + e2.getId(), 2));
		assertEquals(5, events.getEventInfoById(e2.getId()).getStatus());
	}

	@Test
	public void eventsFromPdasAreCheckedBeforeTheyAreSaved() {
		// Checks run in order (null input, then no task, then no point set), each failing with its
		// own message.
		assertEquals("传值为空 !", events.saveAssEventFromPDA(null)[1]);
		AssEvent e = new AssEvent();
		assertEquals("未指定所属任务 !", events.saveAssEventFromPDA(e)[1]);
		e.setAssTask(t);
		e.setAssGroup(g);
		e.setDistrict(d);
		e.setAssEventSClass(s);
		assertEquals("必须指定考评评分项 !", events.saveAssEventFromPDA(e)[1]);
		AssPoints p = new AssPoints();
		p.setPoints(3);
		p.setAssEventSClass(s);
		assertTrue(comm.saveAssPoints(p));
		// One 3-point scoring item, in a mutable set.
		e.setAssPoint(new HashSet<AssPoints>(Collections.singleton(p)));
		e.setUp_man(leader);
		e.setPoints(3);
		assertEquals("添加成功!", events.saveAssEventFromPDA(e)[1]);
		assertEquals(3, events.getEventInfoById(e.getId()).getPoints(), 0);
		// the small class allows 5 points in this task and district
		e.setId(null);
		// With its id cleared, the event is saved as new: 3 + 3 = 6 exceeds the limit of 5,
		// leaving 2.0.
		Object[] refused = events.saveAssEventFromPDA(e);
		assertEquals(Boolean.FALSE, refused[0]);
		assertEquals("小类" + u + "扣分超出上限，剩余分数：2.0", refused[1]);
		// 2 points would now fit (3 + 2 = 5), so the unknown user id is what fails.
		e.setUp_man(new PmiUser());
		e.getUp_man().setId("无" + u);
		e.setPoints(2);
		assertEquals("用户不存在!", events.saveAssEventFromPDA(e)[1]);
	}

	@Test
	public void rectificationOrdersAreNumberedAndRepliedTo() {
		PmiDepartment dept = new PmiDepartment();
		dept.setDepartment_name("部门" + u);
		save(dept);
		Set<AssEventInfo> evts = new HashSet<AssEventInfo>();
		// Two events in status 3 become the first order's events.
		for (int i = 1; i <= 2; i++) {
			AssEventInfo ei = new AssEventInfo();
			ei.setId(event(t, g, s, d, i, 3, leader).getId());
			evts.add(ei);
		}
		AssAndSup[] sup = new AssAndSup[2];
		for (int i = 0; i < 2; i++) {
			sup[i] = new AssAndSup();
			sup[i].setAss_type(1);
			sup[i].setAssTask(t);
			sup[i].setPmiDept(dept);
			sup[i].setCreate_man(leader);
			sup[i].setCreate_time(TimeUtil.addseconds(TimeUtil.now(), i));
			sup[i].setAssEvent(i == 0 ? evts : null);
			assertEquals(i == 0, sups.saveAssSup(sup[i])); // saved both times, false without events
		}
		// Codes are the fixed prefix with the current year, then a number and a closing character;
		// the second order takes the next number, so if the first ends in 7 the second ends in 8.
		String prefix = "示例局交办函执字[" + TimeUtil.getCurrentYear() + "]";
		int n = Integer.parseInt(sup[0].getAss_code().substring(prefix.length()).replace("号", ""));
		assertEquals(prefix + (n + 1) + "号", sup[1].getAss_code());
		AssSupInfo sq = new AssSupInfo();
		sq.setAssTask(t);
		assertEquals(2, sups.getAssSupOnPage(sq, 1, 10).getList().size());
		sq.setId(sup[0].getId());
		assertEquals("组" + u, sups.getEventList(sq).get(0).getAssEvent().getAssGroup().getGroupName());
		assertEquals(2, sups.getEventList(sq).size());

		AssAecInfo aq = new AssAecInfo();
		aq.setAssSup(sup[0]);
		// Saving the first order made one rectification per event, two in all, and the order is
		// not finished yet.
		List<AssAectification> aecs = sups.getAssAecOnPage(aq, 1, 10).getList();
		assertEquals(2, aecs.size());
		assertFalse(sups.is_endAssSupWork(sup[0].getId()));
		// finished once every rectification has passed and the unit has replied
		for (AssAectification a : aecs) {
			a.setPass_type(3);
			assertTrue(sups.updAssAec(a));
		}
		// The reply time and file complete the last condition for finishing the order.
		sup[0].setRevert_time(TimeUtil.now());
		sup[0].setReply_file(save(new UMSystemAnnexe()));
		assertTrue(sups.updateAssSup(sup[0]));
		assertTrue(sups.is_endAssSupWork(sup[0].getId()));
		AssAecApp app = new AssAecApp();
		app.setAssAec(aecs.get(0));
		app.setApp_man(inCharge);
		app.setApp_type(1);
		assertTrue(sups.saveAssAecApp(app));
		// A review with no reviewer is still saved.
		AssAecApp noReviewer = new AssAecApp();
		noReviewer.setAssAec(aecs.get(1));
		assertTrue(sups.saveAssAecApp(noReviewer));
		AssAecAppInfo pq = new AssAecAppInfo();
		pq.setAssAec(new AssAectification());
		pq.getAssAec().setAssSup(sup[0]);
		List<AssAecApp> apps = sups.getAssAecAppOnPage(pq, 1, 10).getList();
		assertEquals(2, apps.size());
		Set<String> reviewers = new HashSet<String>();
		for (AssAecApp a : apps) {
			reviewers.add(a.getApp_man().getUser_name());
		}
		// The review without a reviewer comes back with an app_man whose user name is null, not
		// with a null app_man; otherwise getUser_name above would throw.
		assertTrue(reviewers.contains(inCharge.getUser_name()) && reviewers.contains(null));
		// The department is reached through the rectification and then its order.
		assertEquals("部门" + u, apps.get(0).getAssAec().getAssSup().getPmiDept().getDepartment_name());
	}

	@Test
	public void aRectificationOrderSentOverSoapWritesARowPerEvent() {
		AssEventInfo ei = new AssEventInfo();
		ei.setId(event(t, g, s, d, 1, 3, leader).getId());
		AssAndSup sup = new AssAndSup();
		sup.setAss_type(1);
		sup.setAssTask(t);
		sup.setCreate_man(leader);
		sup.setAssEvent(Collections.singleton(ei));
		// Saved through the SOAP client for the assSupService bean instead of the injected
		// service.
		assertTrue(SoapClient.of(context, IAssSupService.class, "assSupService").saveAssSup(sup));
		// One rectification row with pass_type 1 is expected for the single event.
		assertEquals(1, jdbc().queryForInt("select count(*) from ASS_T_AEC where assEvent_id = ? and pass_type = 1", ei.getId()));
	}

	@Test
	public void messagesGoToTheUsersMobileAndNoticesAreFoundByYearAndMonth() {
		// The alias is "139" plus the last 8 characters of u, so u must be at least 8 characters
		// long.
		leader.setMobile_alias("139" + u.substring(u.length() - 8));
		// Written straight to PMI_T_USER, so the stored user has the alias that saveAssMes is
		// expected to copy into smsreceiveid.
		jdbc().update("update PMI_T_USER set mobile_alias = ? where id = ?", leader.getMobile_alias(), leader.getId());
		for (int i = 1; i <= 2; i++) {
			AssMessage m = new AssMessage();
			m.setAssTask(t);
			m.setPmiUser(leader);
			m.setNoticeContent("消息" + i + u);
			// is_send is 1 for the first message and 2 for the second, which the filter below
			// singles out.
			m.setIs_send(i);
			assertTrue(mes.saveAssMes(m));
			assertEquals(leader.getMobile_alias(), m.getSmsreceiveid());
		}
		AssMesInfo mq = new AssMesInfo();
		mq.setPmiUser(new PmiUser());
		// The same name string the leader was created with, so both messages match.
		mq.getPmiUser().setUser_name("e" + u);
		assertEquals(2, mes.getAssMesOnPage(mq, 1, 10).getList().size());
		mq.setIs_send(2);
		AssMessage sent = mes.getAssMesOnPage(mq, 1, 10).getList().get(0);
		assertEquals("消息2" + u, sent.getNoticeContent());

		AssNotice notice = null;
		// The notices for months 3 and 4 share one year in their names, and the last one saved
		// stays in notice.
		for (int month = 3; month <= 4; month++) {
			notice = new AssNotice();
			notice.setNotice_name("2104年" + month + "月通报" + u);
			notice.setCreate_man(leader);
			notice.setAnnexe(save(new UMSystemAnnexe()));
			assertTrue(mes.saveAssNotice(notice));
		}
		// Filtering by u alone matches both notices.
		AssNoticeInfo nq = new AssNoticeInfo();
		nq.setNotice_name(u);
		assertEquals(2, mes.getAssNoticeOnPage(nq, 1, 10).getList().size());
		nq.setYear("2104");
		// The year and month text pick out only the month-4 notice.
		nq.setMouth("4月");
		assertEquals(notice.getId(), mes.getAssNoticeOnPage(nq, 1, 10).getList().get(0).getId());
		assertEquals(notice.getNotice_name(), mes.getAssNoticeInfoById(notice.getId()).getNotice_name());
		assertTrue(mes.delAssNotice(notice.getId()));
		// After the delete, the same query returns a null list.
		assertNull(mes.getAssNoticeOnPage(nq, 1, 10).getList());
	}
}
