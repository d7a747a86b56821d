/*
 * Drives the PDA server over real sockets the way one handheld observer would, then checks the
 * replies and the rows the server writes. Each test builds a PdaFixture, which appends f.tag to
 * every name and code it creates. It logs an observer in with f.observer and looks up that
 * observer's id by name. ask(code, body, replyCode) sends one command and waits for the named
 * reply code, while send and reply do those two steps separately. Stored effects are read back
 * with f.count, and effects that appear later are polled with f.eventually.
 */
package com.evmetix.digitalcity.esb.socket.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;

import org.junit.Test;

/**
 * An observer's handheld: login, check-in and check-out, logout, going offline when it drops, and event reports
 * (11, quick 13 with before and after photos, D5 appended to one).
 */
public class PdaObserverTest extends PdaServerTestBase {
	@Test
	public void observerLogsInChecksInAndOutAndLogsOut() throws Exception {
		PdaFixture f = fixture();
		String name = "obs" + f.tag;
		PdaClient c = f.observer(name); // no work grid: "id#Y#name#0000-0000"
		String id = f.observerId(name);
		// f.count returns the first column of its query, so it can read a single flag such as
		// isonline as well as a count; 1 means the login marked the observer online.
		assertEquals(1, f.count("select isonline from obs_t_observer where id = ?", id));
		// Exactly one msgtype 1 row exists for this observer once the login has completed.
		assertEquals(1, f.count("select count(*) from obs_t_observer_business_msg where observer_id = ? and msgtype = 1", id));
		// a second login under the name is refused, so is a wrong password
		PdaClient other = new PdaClient(acceptor);
		// Refusals use the form name#N#reason, and the connection stays open for the next attempt.
		assertEquals(name + "#N#不能重复登录！", other.ask("01", name + "#pwd", "02"));
		assertEquals(name + "#N#用户名或密码错误", other.ask("01", name + "#bad", "02"));

		// today's shift from 00:00 to 23:59: check-in (1 on time), again (2 repeated), check-out (1)
		String shift = f.insert("OBS_T_ORDEROFCLASSES", "CLASSESNAME", "班" + f.tag);
		// The arrangement links this observer to the new shift row, dated with
		// TimeUtil.getFilterDate(null); the 05 and 07 bodies below name that shift by the id
		// insert returned.
		f.insert("OBS_T_OBSERVER_WORK_ARRANGE", "OBSERVER_ID", id, "ORDERCLASS_ID", shift, "PREP_DATE",
				TimeUtil.getFilterDate(null), "STARTTIME", "23:59", "ENDTIME", "00:00");
		// One timestamp string, in the form TimeUtil.formatDateTime produces, serves for check-in,
		// check-out and logout.
		String now = TimeUtil.formatDateTime(new java.util.Date());
		// The check-in body is shift#time#longitude#latitude, and the reply is name#Y or N#result
		// code.
		assertEquals(name + "#Y#1", c.ask("05", shift + "#" + now + "#113.26#23.13", "06"));
		assertEquals(name + "#N#2", c.ask("05", shift + "#" + now + "#113.26#23.13", "06"));
		assertEquals(name + "#Y#1", c.ask("07", shift + "#" + now, "08"));
		// Three punch requests were sent, but the log holds two rows for this observer.
		assertEquals(2, f.count("select count(*) from obs_t_observer_punch_log where observer_id = ?", id));

		// logout: reply, the logout log, the clock-out message, offline, connection closed
		assertEquals(name + "#Y", c.ask("03", now + "#" + name, "04"));
		// A read of -1 shows the server closed the socket after sending the 04 reply, so that
		// reply has to be read before this line.
		assertEquals(-1, c.socket.getInputStream().read());
		assertEquals(1, f.count("select count(*) from obs_t_observer_login_log where observer_id = ? and logtype = 2", id));
		assertEquals(1, f.count("select count(*) from obs_t_observer_business_msg where observer_id = ? and msgtype = 2", id));
		assertEquals(0, f.count("select isonline from obs_t_observer where id = ?", id));
		// Both clients are closed, including the one whose logins were refused.
		PdaFixture.close(c, other);
	}

	@Test
	public void droppedHandheldGoesOffline() throws Exception {
		final PdaFixture f = fixture();
		String name = "drop" + f.tag;
		// The client closes without sending 03, so only the server's own handling of the closed
		// connection can set the observer offline.
		f.observer(name).close();
		final String id = f.observerId(name);
		// This is polled because the server notices the close asynchronously, and a count taken at
		// once could still see 1.
		f.eventually(() -> f.count("select isonline from obs_t_observer where id = ?", id) == 0);
		// The user log is keyed by login name rather than observer id, and the row is matched by
		// the prefix of its text.
		f.eventually(() -> f.count("select count(*) from t_sys_user_log where userloginname = ? and logtext like '关闭连接%'", name) == 1);
	}

	@Test
	public void observerReportsEventsAndAppendsToThem() throws Exception {
		PdaFixture f = fixture();
		// These set up the rows that the report body refers to: cell and small are spliced into
		// its fields.
		f.kdumFlow();
		String cell = f.cellGrid();
		String small = f.eventClass();
		PdaClient c = f.observer("rep" + f.tag);
		String id = f.observerId("rep" + f.tag);
		// The photo content is arbitrary; only the photo counts are checked below.
		byte[] photo = { 1, 2, 3 };
		// The body ends with '#', so each command appends its own unique id (A, B, D or E plus the
		// tag) as the last field.
		String report = "1#大类#" + small + "#113.26,23.13,1000.5,2000.5#路口" + f.tag + "#W0#" + cell + "#井盖缺失#";

		// 11: needs a photo; filed once, a resend gets the same accept code
		assertEquals("N#A" + f.tag, c.ask("11", report + "A" + f.tag, "12"));
		// With the photo the reply splits into Y, the accept code the server assigned, and the
		// unique id echoed back.
		String[] ok = c.ask("11", report + "A" + f.tag, "12", photo).split("#");
		assertEquals("Y", ok[0]);
		assertEquals("A" + f.tag, ok[2]);
		// Resending the same unique id returns the same accept code, and the count below shows
		// that only one event row exists.
		assertEquals("Y#" + ok[1] + "#A" + f.tag, c.ask("11", report + "A" + f.tag, "12", photo));
		// event_resource is 20 for an 11 report here and 90 for the 13 quick report below.
		assertEquals(1, f.count("select count(*) from evt_t_event where pdauniqueid = ? and accept_code = ? and observer_id = ?"
				+ " and evt_pic_before_num = 1 and event_resource = 20", "A" + f.tag, ok[1], id));
		// At least one message sent to this observer names the new accept code; the check does not
		// fix how many.
		assertTrue(f.count("select count(*) from obs_t_obs_send_ms_log where observer_id = ? and content like ?", id,
				"%" + ok[1] + "%") >= 1);

		// 13: before and after photos
		c.send("13", report + "B" + f.tag, new byte[][] { photo }, new byte[][] { photo, photo });
		// The reply text is passed as the assertion message, so a failure shows the whole reply.
		String quick = c.reply("14");
		assertTrue(quick, quick.startsWith("Y#"));
		assertEquals(1, f.count("select count(*) from evt_t_event where pdauniqueid = ? and evt_pic_before_num = 1"
				+ " and evt_pic_after_num = 2 and event_resource = 90", "B" + f.tag));

		// D5: append to the event filed above; an unknown accept code is refused
		assertEquals("D" + f.tag + "#Y#【" + ok[1] + "】案件信息上报成功。", c.ask("D5", "x#" + ok[1] + "#D" + f.tag + "#补充说明", "D6", photo));
		assertEquals(1, f.count("select count(*) from evt_t_append_content where id = ? and observer_id = ? and content = '补充说明'",
				"D" + f.tag, id));
		assertEquals("E" + f.tag + "#N#【无此号" + f.tag + "】不存在，不能上报。", c.ask("D5", "x#无此号" + f.tag + "#E" + f.tag + "#说明", "D6"));
		c.close();
	}

	@Test
	public void twoFieldCheckOutStoresNoEarlierPosition() throws Exception {
		PdaFixture f = fixture();
		// There are two observers so that b's check-out runs after a's check-out, which carried a
		// position.
		String a = "coa" + f.tag, b = "cob" + f.tag;
		PdaClient ca = f.observer(a), cb = f.observer(b);
		String shift = f.insert("OBS_T_ORDEROFCLASSES", "CLASSESNAME", "班" + f.tag);
		for (String name : new String[] { a, b })
			f.insert("OBS_T_OBSERVER_WORK_ARRANGE", "OBSERVER_ID", f.observerId(name), "ORDERCLASS_ID", shift, "PREP_DATE",
					TimeUtil.getFilterDate(null), "STARTTIME", "23:59", "ENDTIME", "00:00");
		String now = TimeUtil.formatDateTime(new java.util.Date());
		// a checks out with four fields, including longitude and latitude.
		assertEquals(a + "#Y#1", ca.ask("07", shift + "#" + now + "#113.777#23.777", "08"));
		// b checks out with only the shift and the time.
		assertEquals(b + "#Y#1", cb.ask("07", shift + "#" + now, "08"));
		// b's punch row has zero in all four position columns, so a's position did not carry over
		// into b's row.
		assertEquals(1, f.count("select count(*) from obs_t_observer_punch_log where observer_id = ? and longitude = 0"
				+ " and latitude = 0 and mapx = 0 and mapy = 0", f.observerId(b)));
		PdaFixture.close(ca, cb);
	}
}
