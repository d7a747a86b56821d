/*
 * Drives handhelds through PdaClient frames and checks both the server's replies and, through
 * PdaFixture row counts, what it writes. Each test takes a fresh fixture, whose tag keeps names
 * unique, and logs in an observer. It then sends coded frames: ask reads a reply at once, and
 * eventually polls for frames the server handles without answering. The tests for codes 33, 47 and
 * 93 also reach into the server's own session objects, found by login name, to preset what counts
 * as last pushed or awaited. Replies on one connection are read in order, which the
 * malformed-message test depends on.
 */
package com.evmetix.digitalcity.esb.socket.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.StatusCache;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverTaskBean;

import java.util.Collections;

import org.apache.mina.core.session.IoSession;
import org.junit.Test;

/**
 * An observer's day besides events and tasks: messages, notebook, work log, alarms, leave, spot tests, component
 * updates, password, time sync and track.
 */
public class PdaFieldWorkTest extends PdaServerTestBase {
	/**
	 * Scans the server's sessions for the UserSessionWrapper whose user has this login name,
	 * skipping other wrapper kinds. If none matches, the test fails with an AssertionError.
	 */
	private UserSessionWrapper session(String name) {
		for (SessionWrapper sw : sessionContext.getSessions()) {
			if (sw instanceof UserSessionWrapper && name.equals(((UserSessionWrapper) sw).getUser().getLoginname())) {
				return (UserSessionWrapper) sw;
			}
		}
		throw new AssertionError(name + " not online");
	}

	@Test
	public void messagesNotebookWorkLogAndAlarms() throws Exception {
		final PdaFixture f = fixture();
		String name = "fw" + f.tag;
		PdaClient c = f.observer(name);
		final String obs = f.observerId(name);
		// This is the user object the server holds, so the beans set on it below change what the
		// 33 and 47 handlers treat as last pushed.
		UserWrapper user = session(name).getUser();

		// 33 acknowledges the messages last pushed (send_status 1), 35 one message viewed
		final String pushed = f.insert("OBS_T_OBS_SEND_MS_LOG", "OBSERVER_ID", obs, "CONTENT", "通知");
		final String viewed = f.insert("OBS_T_OBS_SEND_MS_LOG", "OBSERVER_ID", obs, "CONTENT", "通知");
		SynObserverMessageBean bean = new SynObserverMessageBean();
		bean.setId(pushed);
		// Only the pushed row is listed. 33 carries empty text, so this list is what tells the
		// server which message to mark send_status 1.
		user.setMsgBeans(Collections.singletonList(bean));
		// Neither 33 nor 35 is answered, so both go back to back and the rows are polled for
		// afterwards.
		c.send("33", "").send("35", viewed);
		f.eventually(() -> f.count("select count(*) from obs_t_obs_send_ms_log where id = ? and send_status = 1", pushed) == 1);
		f.eventually(() -> f.count("select count(*) from obs_t_obs_send_ms_log where id = ? and is_view = 1", viewed) == 1);

		// 37 notebook, 39 work log
		String[] note = c.ask("37", "巡查记事#井盖已补", "38").split("#");
		assertEquals("Y", note[0]);
		assertEquals(1, f.count("select count(*) from com_t_notebook where id = ? and observer_id = ?", note[1], obs));
		assertTrue(c.ask("39", "x#路灯不亮已上报", "40").startsWith("Y#"));
		// 47 the overtime tasks last pushed are acknowledged; alarms 48 and 49 are logged with their code
		final String overtime = f.checkTask(obs)[1];
		SynObserverTaskBean t = new SynObserverTaskBean();
		t.setId(overtime);
		user.setOvertimeVerlogBeans(Collections.singletonList(t));
		c.send("47", "").send("48", "越界报警").send("49", "滞留报警");
		f.eventually(() -> f.count("select count(*) from evt_t_event_ob_verify_log where id = ? and over_send_time is not null",
				overtime) == 1);
		// One query covers the 39 work log and the two alarms, each matched by its code and text.
		// It expects exactly three rows.
		f.eventually(() -> f.count("select count(*) from obs_t_observer_communlog where observer_id = ? and"
				+ " (pdacode = '39' and communnote = '路灯不亮已上报' or pdacode = '48' and communnote = '越界报警'"
				+ " or pdacode = '49' and communnote = '滞留报警')", obs) == 3);
		c.close();
	}

	@Test
	public void upMessageIsStoredForItsReceiverAndAnswered() throws Exception {
		PdaFixture f = fixture();
		PdaClient c = f.observer("up" + f.tag);
		String to = f.data.observer("upto" + f.tag);
		// Up message fields are "1#<serial>#1#<receiver id>#<text>". The 34 reply echoes only the
		// serial, and the row stays unsent (send_status 0) for receiver type 1.
		assertEquals("S" + f.tag, c.ask("34", "1#S" + f.tag + "#1#" + to + "#你好", "34"));
		assertEquals(1, f.count("select count(*) from pda_t_pda_message where serialnumber = ? and received_man_id = ?"
				+ " and received_man_type = 1 and noticecontent = '你好' and send_status = 0", "S" + f.tag, to));
		c.close();
	}

	@Test
	public void malformedUpMessageAfterAGoodOneIsNotAnsweredNorStored() throws Exception {
		PdaFixture f = fixture();
		PdaClient c = f.observer("upm" + f.tag);
		String to = f.data.observer("upmto" + f.tag);
		assertEquals("S" + f.tag, c.ask("34", "1#S" + f.tag + "#1#" + to + "#你好", "34"));
		// If the server answered this two-field 34, the ask below would read that answer instead
		// of the U serial and fail.
		c.send("34", "1#T" + f.tag); // no reply: the next one answered is the good message after it
		assertEquals("U" + f.tag, c.ask("34", "1#U" + f.tag + "#1#" + to + "#再见", "34"));
		// Only the two well-formed messages reach the receiver; the malformed one adds no row.
		assertEquals(2, f.count("select count(*) from pda_t_pda_message where received_man_id = ?", to));
		c.close();
	}

	@Test
	public void leaveSpotTestsComponentsPasswordTimeAndTrack() throws Exception {
		final PdaFixture f = fixture();
		String name = "fx" + f.tag;
		String pda = f.insert("PDA_T_PDA", "NUM", "N" + f.tag);
		// The observer gets a work grid and a PDA so that the track rows at the end can be checked
		// for both.
		PdaClient c = f.observer(name, "WORKGRID_ID", f.insert("GEO_T_WORKGRID", "CODE", "W" + f.tag, "NAME", "网格"), "PDA_ID", pda);
		final String obs = f.observerId(name);

		// 41 leave request, 45 its answer acknowledged
		String[] leave = c.ask("41", "2024-05-02 08:00:00#2024-05-02 18:00:00#1#1#家中有事", "42").split("#");
		assertEquals("Y", leave[0]);
		c.send("45", leave[1]);
		f.eventually(() -> f.count("select count(*) from obs_t_observer_leave_log where id = ? and observer_id = ? and issend = 1",
				leave[1], obs) == 1);
		// 53 spot test acknowledged, 54 its result
		final String spot = f.insert("OBS_T_SPOTTEST_IMP", "ST_OBJECT_ID", obs);
		c.send("53", spot);
		f.eventually(() -> f.count("select count(*) from obs_t_spottest_imp where id = ? and issubmit = 1", spot) == 1);
		assertEquals("Y#" + spot, c.ask("54", spot + "#在岗", "55"));
		assertEquals(1, f.count("select count(*) from obs_t_spottest_imp where id = ? and st_context = '在岗'", spot));
		// 61 component update
		f.partRenewFlow();
		// The 62 reply is "Y#<accept code>", and that code is looked up in part_t_renew_data for
		// this observer.
		String[] part = c.ask("61", "1#大类#小类#1000.5,2000.5#东侧#新装#P" + f.tag, "62").split("#");
		assertEquals("Y", part[0]);
		assertEquals(1, f.count("select count(*) from part_t_renew_data where accept_code = ? and observer_id = ?", part[1], obs));
		// 81 password: the old one must match
		assertEquals("N#修改密码失败", c.ask("81", name + "#bad#new", "82"));
		assertEquals("Y#您的新密码是new", c.ask("81", name + "#pwd#new", "82"));
		assertEquals(1, f.count("select count(*) from obs_t_observer where id = ? and login_pwd = 'new'", obs));

		// 93 the time-sync answer passes the keep-alive filter and clears the wait the sync task left
		final IoSession server = session(name).getSession();
		StatusCache.getInstance().updateStatus(server, "2024-05-02 08:00:00", true);
		c.send("93", "2024-05-02 08:00:00");
		f.eventually(() -> StatusCache.getInstance().checkStatus(server));
		// 99 track points (with the observer's work grid and PDA); too fast is warned (48) and logged
		c.send("99", "2024-05-02 08:00:00#1000.5#2000.5#23.13#113.26#10#90#5#A");
		assertTrue(c.ask("99", "2024-05-02 08:00:10#1000.6#2000.6#23.14#113.27#10#90#30#A", "48").startsWith("警告提示"));
		f.eventually(() -> f.count("select count(*) from obs_t_observer_track_log where observer_id = ? and workgridid is not null"
				+ " and pdaid = ?", obs, pda) == 2);
		assertEquals(1, f.count("select count(*) from obs_t_observer_communlog where observer_id = ? and pdacode = '99'", obs));
		c.close();
	}
}
