/*
 * Exercises the attendance services of the observer module against the database configured in
 * applicationContext.xml. Each test writes its rows straight into the tables through ObsTestData,
 * then calls the injected services and checks what they read back, count, refuse or change. Every
 * test tags its rows with a letter plus System.nanoTime(), so name, title and card filters match
 * only that run's rows even when older rows remain. Within a test the inserts must come first,
 * because later rows point at the IDs returned by earlier ones.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.LeaveBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoticeMsgBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObsBuMsgInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.PunchBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.WorkInfoBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.Conference;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.LeaveByObs;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsMsgLog;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.OnDutyPageVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.OnDutyVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PunchLogShift;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PunchVO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverBusinessMsg;
import com.evmetix.kdum2.server.entities.observer.ObserverNoticeMessage;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Punches (punchlogService, procedures OB_PUNCH_LOG and OB_PUNCH_STATISTICS), leave requests
 * (leaveLogService, OB_LEAVE_STATISTICS_COM, OB_LEAVE_STATICS_OB), who is on duty and the messages sent to
 * observers (onDutyInfo), notices (ObsMessageService) and business messages (obsBuService).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ObserverAttendanceTest {

	/**
	 * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000; the long literal keeps the product
	 * in long arithmetic.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	/**
	 * Each service is looked up by its bean name, so a name absent from the context stops every
	 * test of the class from starting.
	 */
	@Resource(name = "punchlogService")
	private IPunchLogService punches;

	@Resource(name = "leaveLogService")
	private ILeaveLogService leaves;

	@Resource(name = "onDutyInfo")
	private IOndutyInfoService onDuty;

	@Resource(name = "ObsMessageService")
	private IObsMessageService notices;

	@Resource(name = "obsBuService")
	private IObsBusinessMsg businessMessages;

	@Resource(name = "observerCommonService")
	private IObsCommonService common;

	/**
	 * Used only to build JdbcTemplates, for ObsTestData and for the direct check of
	 * OBS_T_OBS_SEND_MS_LOG.
	 */
	@Resource
	private DataSource dataSource;

	/**
	 * One observer with an 08:00–17:00 shift punches in at 08:10 (punch type 1) and out at 16:50
	 * (type 2) on the same day. The test expects both punches to be flagged against the shift and
	 * counted once as late and once as early.
	 */
	@Test
	public void punchesAreComparedWithTheShift() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "P" + System.nanoTime();
		Date today = new Date();
		String ob = data.observer(u);
		String shift = data.shift(u, "08:00", "17:00");
		// grid(u)[1] is the observer work grid, not the geographic grid; duties point at the work
		// grid.
		String duty = data.duty(ob, shift, data.grid(u)[1], today, "08:00", "17:00");
		// Only the punch-in row carries MAPX and gets a picture, so the checks of getGeoX_s and
		// getPunchFileStart below can pass only from the punch-in side.
		String in = data.insert("OBS_T_OBSERVER_PUNCH_LOG", "OBSERVER_ID", ob, "WORKARRANGE_ID", duty, "PUNCH_TYPE", 1,
				"PUNCH_DATE", ObsTestData.day(today, 0, 0), "PUNCH_TIME", ObsTestData.day(today, 8, 10), "MAPX", 11.5);
		data.insert("OBS_T_OBSERVER_PUNCH_LOG", "OBSERVER_ID", ob, "WORKARRANGE_ID", duty, "PUNCH_TYPE", 2,
				"PUNCH_DATE", ObsTestData.day(today, 0, 0), "PUNCH_TIME", ObsTestData.day(today, 16, 50));
		// The annexe row is linked to the punch through OBS_T_OBSERVER_PUNCH_IMG, and
		// getImgList(in) is expected to follow that link to the file path.
		String picture = data.insert("COM_T_UM_ANNEXE", "FILENAME", u + ".jpg", "REALFILEPATH", "/punch/" + u);
		data.insert("OBS_T_OBSERVER_PUNCH_IMG", "LOG_ID", in, "IMG_ID", picture);

		PunchBean bean = new PunchBean();
		bean.setObsName(u);
		// Filtering by the unique name yields exactly the two punch rows inserted above.
		assertEquals(2, punches.findPunchList(bean, 1, 10).getList().size());
		assertEquals("/punch/" + u, punches.getImgList(in).get(0).getRealFilePath());

		// A one-day range, today to today, gives one PunchVO, which holds a list of shifts.
		List<PunchVO> days = punches.findPunchLogByOb(ob, today, today);
		assertEquals(1, days.size());
		PunchLogShift log = null;
		// Keeps the last non-null shift entry whose id matches; if none matches, log stays null
		// and the next assertion throws a NullPointerException.
		for (PunchLogShift s : days.get(0).getShift()) {
			log = s != null && shift.equals(s.getShiftId()) ? s : log;
		}
		assertEquals("08:10:00", log.getPunchTimeStart());
		assertEquals("16:50:00", log.getPunchTimeEnd());
		assertEquals(picture, log.getPunchFileStart());
		assertEquals(11.5, log.getGeoX_s(), 0.001);
		// -1 marks a breach here: 08:10 is ten minutes after the 08:00 start, and 16:50 is ten
		// minutes before the 17:00 end.
		assertEquals("punched in after 08:00", -1, log.getLate());
		assertEquals("punched out before 17:00", -1, log.getBefore());
		// Adding DAY moves both ends of the range to tomorrow, where no duty was arranged.
		assertTrue("no duty on another day", punches.findPunchLogByOb(ob, new Date(today.getTime() + DAY),
				new Date(today.getTime() + DAY)).isEmpty());

		// With both punches present, the statistics for today show no missing punch, one late
		// punch and one early punch.
		bean.setStrattime(today);
		bean.setEndtime(today);
		PunchVO stat = punches.findPunchStatistics(bean, 1, 10).getList().get(0);
		assertEquals(0, stat.getNotPUnch());
		assertEquals(1, stat.getPunchLate());
		assertEquals(1, stat.getPunchBefor());
	}

	/**
	 * Two leave requests of one observer: yesterday to tomorrow applying for 3 days, and two to
	 * three days ahead applying for 2. APPLY_DAY is stored as text.
	 */
	@Test
	public void leavesAreAuditedClosedAndCounted() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "L" + System.nanoTime();
		long now = System.currentTimeMillis();
		// The company row lets findLogListByCom gather the leave by company below.
		String company = data.insert("OBS_T_OBSERVER_COMPANY", "NAME", u + "co");
		String ob = data.observer(u, "OBSERVERCOMPANY_ID", company);
		String first = data.insert("OBS_T_OBSERVER_LEAVE_LOG", "OBSERVER_ID", ob, "APPLY_DAY", "3",
				"STARTTIME", new Timestamp(now - DAY), "ENDTIME", new Timestamp(now + DAY));
		data.insert("OBS_T_OBSERVER_LEAVE_LOG", "OBSERVER_ID", ob, "APPLY_DAY", "2",
				"STARTTIME", new Timestamp(now + 2 * DAY), "ENDTIME", new Timestamp(now + 3 * DAY));

		LeaveBean bean = new LeaveBean();
		bean.setName(u);
		// Status 0 matches both new requests; the count after the close shows that it matches only
		// the open ones.
		bean.setStatus(0);
		assertEquals(2, leaves.findLeaveLogByPage(bean, 1, 10).getTotalRow());
		// An audit with a null result is expected to be refused with false.
		assertFalse("an audit needs its result", leaves.updateLeaveLogAduit(first, null, "ok"));
		assertTrue(leaves.updateLeaveLogAduit(first, 1, "ok"));
		assertTrue(leaves.getLeaveLogById(first).isIspass());
		// Closing the audited first request leaves only the second one under status 0.
		assertTrue(leaves.updateLeaveLogSellfale(first, 2, new Date()));
		assertEquals("one leave is still open", 1, leaves.findLeaveLogByPage(bean, 1, 10).getTotalRow());

		// The window from yesterday to five days ahead covers both requests. Leave days are 3 + 2
		// = 5, expected as "5.0" per observer and "5" per company, and the actual days come out as
		// "2.0".
		Date from = new Date(now - DAY), to = new Date(now + 5 * DAY);
		LeaveByObs byObserver = leaves.findLogListByObserver(null, null, null, u, from, to, 1, 10).getList().get(0);
		assertEquals("5.0", byObserver.getLeaveDay());
		assertEquals("2.0", byObserver.getActualDay());
		assertEquals("5", leaves.findLogListByCom(null, company, from, to, 1, 10).getList().get(0).getLeaveDay());
		// A window eight to nine days back holds no leave, yet the result still has one row, with
		// a null leave day.
		assertNull("nothing before the leaves",
				leaves.findLogListByObserver(null, null, null, u, new Date(now - 9 * DAY), new Date(now - 8 * DAY), 1, 10)
						.getList().get(0).getLeaveDay());
	}

	/**
	 * Two observers share one all-day shift and work grid, and only one has ISONLINE 1. The test
	 * then sends a message to them, changes its send status and stores a business message.
	 */
	@Test
	public void dutiesAndMessagesOfObservers() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "D" + System.nanoTime();
		Date today = new Date();
		String shift = data.shift(u, "00:00", "23:59");
		String grid = data.grid(u)[1];
		String online = data.observer(u + "on", "ISONLINE", 1);
		data.duty(online, shift, grid, today, "00:00", "23:59");
		data.duty(data.observer(u + "off"), shift, grid, today, "00:00", "23:59");

		WorkInfoBean info = new WorkInfoBean();
		// The query date is midnight today; name u matches both real names, u+"on" and u+"off".
		info.setDate(ObsTestData.day(today, 0, 0));
		info.setName(u);
		OnDutyPageVo<OnDutyVO> duty = onDuty.findOndutyInfoList(info, 1, 10);
		assertEquals(2, duty.getTotal());
		assertEquals(1, duty.getOnline());
		assertTrue(duty.getList().get(0).getDetails().get(0).isOnduty());

		// Receivers are written as "pda|" followed by the observer ID; a text of only a space is
		// refused.
		assertFalse("a message needs a text", onDuty.saveSendQFMsg(new String[] { "pda|" + online }, " ", 1));
		assertTrue(onDuty.saveSendQFMsg(new String[] { "pda|" + online }, "hello " + u, 1));
		ObsMsgLog query = new ObsMsgLog();
		query.setObserver(new Observer());
		query.getObserver().setRealname(u);
		// The log is searched by observer real name u, and the first row is expected to be the
		// message just sent.
		ObserverSendMessageLog sent = onDuty.getObsMsgOnPage(query, 1, 10).getList().get(0);
		assertEquals("hello " + u, sent.getContent());
		// Changing send_status on the returned entity and passing it to updMsg must persist it,
		// which is checked by reading the log again by id.
		sent.setSend_status(2);
		assertTrue(onDuty.updMsg(sent));
		assertEquals(2, onDuty.getMsgLogById(sent.getId()).getSend_status());

		ObserverBusinessMsg msg = new ObserverBusinessMsg();
		msg.setObserver(new Observer());
		// Only the id is set on the referenced Observer; saveMsg is expected to link the message
		// by that id alone.
		msg.getObserver().setId(online);
		msg.setMsgType(5);
		msg.setMsgContent("signed in");
		msg.setDb_status(1);
		msg.setCreate_time(new Timestamp(System.currentTimeMillis()));
		assertTrue(businessMessages.saveMsg(msg));
		ObsBuMsgInfo msgQuery = new ObsBuMsgInfo();
		// Reuses the Observer that carries real name u as the filter, so the business message of
		// u+"on" is found.
		msgQuery.setObserver(query.getObserver());
		assertEquals("signed in", businessMessages.getObsBuMsgOnPage(msgQuery, 1, 10).getList().get(0).getMsgContent());
	}

	/**
	 * A bulletin and a meeting notice, both titled with u, and an annexe whose bytes are read back
	 * through a different service.
	 */
	@Test
	public void noticesKeepTheirTextAttachmentsAndReceivers() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "N" + System.nanoTime();
		String ob = data.observer(u + "ob");
		// A title of just a space is refused.
		assertFalse("a bulletin needs a title", notices.saveBulletin(" ", "text", null));
		assertTrue(notices.saveBulletin(u + "bulletin", "text", null));
		NoticeMsgBean bean = new NoticeMsgBean();
		bean.setTitleName(u);
		assertEquals(1, notices.findBulletinByPage(bean, 1, 10).getTotalRow());

		ObserverNoticeMessage meeting = new ObserverNoticeMessage();
		meeting.setTitlename(u + "meeting");
		meeting.setPrv_address("room 1");
		meeting.setPrv_time(new Timestamp(System.currentTimeMillis()));
		// The body is stored as bytes; getBytes and new String below both use the platform default
		// charset, which is enough for the ASCII text "agenda".
		meeting.setPrv_context("agenda".getBytes());
		assertTrue(notices.saveConference(meeting, null, Collections.singleton(ob)));
		Conference c = notices.findConferenceByPage(bean, 1, 10).getList().get(0);
		assertEquals("room 1", c.getAddress());
		// Receivers come back as real names, not IDs.
		assertEquals(Collections.singletonList(u + "ob"), c.getObservers());
		assertEquals("agenda", new String(notices.getMessageById(c.getId()).getPrv_context()));

		UMSystemAnnexe file = new UMSystemAnnexe();
		file.setFilename(u + ".txt");
		file.setFiletype("txt");
		file.setAnnex_context(new byte[] { 7, 8, 9 });
		// saveAnnexe returns the new ID, which is used to fetch the file through
		// observerCommonService.
		String id = notices.saveAnnexe(file);
		assertArrayEquals(new byte[] { 7, 8, 9 }, common.getAnnexes(new String[] { id }).get(0).getAnnex_context());
	}

	/**
	 * Filtering by card number u+"on" matches only the online observer, so the total is 1 although
	 * two duties exist.
	 */
	@Test
	public void dutiesAreFoundByCardNumberAndMessagesGoByTheOnlineState() {
		ObsTestData data = new ObsTestData(new JdbcTemplate(dataSource));
		String u = "Q" + System.nanoTime();
		Date today = new Date();
		String shift = data.shift(u, "00:00", "23:59");
		String grid = data.grid(u)[1];
		String online = data.observer(u + "on", "ISONLINE", 1);
		String offline = data.observer(u + "off");
		data.duty(online, shift, grid, today, "00:00", "23:59");
		data.duty(offline, shift, grid, today, "00:00", "23:59");
		WorkInfoBean info = new WorkInfoBean();
		info.setDate(ObsTestData.day(today, 0, 0));
		info.setCardNum(u + "on");
		assertEquals(1, onDuty.findOndutyInfoList(info, 1, 10).getTotal());

		// One message goes to both observers. The test reads the TYPE column straight from the
		// table and expects "1" for the online receiver and "2" for the offline one.
		assertTrue(onDuty.saveSendQFMsg(new String[] { "pda|" + online, "pda|" + offline }, u, 3));
		// queryForObject needs exactly one log row per observer, so a second message to either
		// observer here would make it throw.
		assertEquals("1", new JdbcTemplate(dataSource).queryForObject(
				"select TYPE from OBS_T_OBS_SEND_MS_LOG where OBSERVER_ID = ?", String.class, online));
		assertEquals("2", new JdbcTemplate(dataSource).queryForObject(
				"select TYPE from OBS_T_OBS_SEND_MS_LOG where OBSERVER_ID = ?", String.class, offline));
	}
}
