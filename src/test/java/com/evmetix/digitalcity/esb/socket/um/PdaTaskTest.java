/*
 * Takes one observer's check and verify tasks through the PDA commands and checks each step in
 * evt_t_event_ob_verify_log and evt_t_event. f.checkTask and f.task return an array used
 * throughout: index 1 is the verify log id, index 2 the event id, index 3 the value compared with
 * cworktache_id, and index 0 the code that the 27 and 29 replies echo. Commands sent with send get
 * no reply, so their effects are polled; commands sent with ask are checked right after the reply.
 * va_status reads 1 after 23, 2 after 25, 0 after C5 and 3 after an accepted result.
 */
package com.evmetix.digitalcity.esb.socket.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** An observer's check tasks: received, viewed, listed, re-pushed, answered, transferred, rolled back. */
public class PdaTaskTest extends PdaServerTestBase {
	@Test
	public void observerWorksThroughACheckTask() throws Exception {
		final PdaFixture f = fixture();
		PdaClient c = f.observer("task" + f.tag);
		String obs = f.observerId("task" + f.tag);
		final String[] t = f.checkTask(obs);
		// The query takes the log id and va_status, and further conditions are appended as
		// strings.
		final String status = "select count(*) from evt_t_event_ob_verify_log where id = ? and va_status = ?";

		c.send("23", t[1]); // received
		f.eventually(() -> f.count(status + " and send_time is not null", t[1], 1) == 1);
		c.send("25", "2024-05-01 08:00:00#" + t[1]); // viewed
		f.eventually(() -> f.count(status + " and show_time is not null", t[1], 2) == 1);
		assertEquals(t[1] + "#", c.ask("C3", obs, "C4")); // unfinished tasks
		c.send("C5", t[1]); // push it again
		f.eventually(() -> f.count(status, t[1], 0) == 1);

		// 27: the result needs a photo; the event goes back to the step before the check
		String result = String.join("#", "x", t[1], t[0], "1", "已整改", "0", "0", "0", "0", "0", "0", "0", "0", "1", "0", "0");
		// Without a photo the reply is N, then any middle field, then 1.
		assertTrue(c.ask("27", result, "28").matches("N#.*#1"));
		assertEquals("Y#" + t[0], c.ask("27", result, "28", new byte[] { 1, 2 }));
		assertEquals(1, f.count(status + " and note = '已整改' and event_status = 1", t[1], 3));
		assertEquals(1, f.count("select count(*) from evt_t_event where id = ? and cworktache_id = ? and evt_status_str = '[已完成]'",
				t[2], t[3]));
		c.close();
	}

	@Test
	public void shortViewAfterAGoodOneLeavesAFinishedTaskAlone() throws Exception {
		final PdaFixture f = fixture();
		PdaClient c = f.observer("look" + f.tag);
		String obs = f.observerId("look" + f.tag);
		final String[] t = f.checkTask(obs), u = f.checkTask(obs);
		final String status = "select count(*) from evt_t_event_ob_verify_log where id = ? and va_status = ?";
		// t is viewed first and then set to va_status 3 directly, as if it had been answered.
		c.send("25", "2024-05-01 08:00:00#" + t[1]);
		f.eventually(() -> f.count(status, t[1], 2) == 1);
		f.jdbc.update("update evt_t_event_ob_verify_log set va_status = 3 where id = ?", t[1]);
		// A body of a single field, with no time and no id.
		c.send("25", "x");
		c.send("25", "2024-05-01 08:00:00#" + u[1]); // same connection: handled after the short one
		// u's view arriving proves the short body ahead of it on the same connection was already
		// handled.
		f.eventually(() -> f.count(status, u[1], 2) == 1);
		// t is still at 3, so the short body did not move the finished task back.
		assertEquals(1, f.count(status, t[1], 3));
		c.close();
	}

	@Test
	public void observerAnswersAVerifyTaskWithSixteenFields() throws Exception {
		PdaFixture f = fixture();
		PdaClient c = f.observer("ver" + f.tag);
		String[] t = f.task("OBSERVER_ID", f.observerId("ver" + f.tag), "Li_An", "He_Shi");
		// Setting va_type to 2 is what makes the sixteen-field result below a verify result rather
		// than a check result.
		f.jdbc.update("update evt_t_event_ob_verify_log set va_type = 2 where id = ?", t[1]);
		String cell = f.cellGrid();
		// The result's cell field names this grid row, updated before the result is sent.
		f.jdbc.update("update geo_t_cellgrid set db_status = 10 where code = ?", cell);
		// The fields are x, the log id, the code, result and text, longitude and latitude, map x
		// and y, 0, W0, the cell, content, 1, and the two class names.
		String result = String.join("#", "x", t[1], t[0], "1", "属实", "113.2", "23.1", "1000", "2000", "0", "W0", cell,
				"井盖缺失", "1", "大类" + f.tag, "小类" + f.tag);
		assertEquals("Y#" + t[0], c.ask("27", result, "28", new byte[] { 1, 2 }));
		assertEquals(1, f.count("select count(*) from evt_t_event where id = ? and cworktache_id = ? and content = '井盖缺失'"
				+ " and location like '路口%' and evt_status_str = '[属实]'", t[2], t[3]));
		c.close();
	}

	@Test
	public void checkResultAfterAVerifyResultWritesNoChangeEntries() throws Exception {
		PdaFixture f = fixture();
		PdaClient c = f.observer("vc" + f.tag);
		String obs = f.observerId("vc" + f.tag);
		String[] t = f.task("OBSERVER_ID", obs, "Li_An", "He_Shi");
		f.jdbc.update("update evt_t_event_ob_verify_log set va_type = 2 where id = ?", t[1]);
		String[] u = f.checkTask(obs);
		String verify = String.join("#", "x", t[1], t[0], "1", "属实", "113.2", "23.1", "1000", "2000", "0", "W0", "C0",
				"井盖缺失", "1", "大类" + f.tag, "小类" + f.tag);
		assertEquals("Y#" + t[0], c.ask("27", verify, "28", new byte[] { 1 }));
		assertTrue(f.count("select count(*) from evt_t_todo_event_log where event_id = ?", t[2]) > 0);
		String check = String.join("#", "x", u[1], u[0], "1", "已整改", "0", "0", "0", "0", "0", "0", "0", "0", "1", "0", "0");
		assertEquals("Y#" + u[0], c.ask("27", check, "28", new byte[] { 1 }));
		// The check result sent afterwards on the same connection writes none for its own event.
		assertEquals(0, f.count("select count(*) from evt_t_todo_event_log where event_id = ?", u[2]));
		c.close();
	}

	@Test
	public void observerTransfersAndRollsBackTasks() throws Exception {
		PdaFixture f = fixture();
		PdaClient c = f.observer("tra" + f.tag);
		String obs = f.observerId("tra" + f.tag);
		// f.data.observer creates a second observer without logging it in; only its id is used, in
		// the B9 bodies.
		String other = f.data.observer("trb" + f.tag);
		String[] t = f.checkTask(obs);
		String[] u = f.checkTask(obs);

		// B9: only the task's observer may hand it on; the other observer gets a new task on the flow
		assertEquals(t[1] + "#N#转派失败：用户信息不符合", c.ask("B9", t[1] + "#" + other + "#" + obs + "#20240501080000#忙", "B8"));
		assertEquals(t[1] + "#Y#转派成功", c.ask("B9", t[1] + "#" + obs + "#" + other + "#20240501080000#忙", "B8"));
		assertEquals(0, f.count("select count(*) from evt_t_event_ob_verify_log where id = ?", t[1]));
		assertEquals(1, f.count("select count(*) from evt_t_event_ob_verify_log where event_id = ? and observer_id = ?", t[2], other));

		// 29: back to the step before the check, the task is deleted
		assertEquals("Y#" + u[0], c.ask("29", u[0] + "#" + obs + "#不属本区#" + u[1], "30"));
		assertEquals(0, f.count("select count(*) from evt_t_event_ob_verify_log where id = ?", u[1]));
		assertEquals(1, f.count("select count(*) from evt_t_event where id = ? and cworktache_id = ?", u[2], u[3]));
		// An unknown code is answered with N and that code.
		assertEquals("N#无此号" + f.tag, c.ask("29", "无此号" + f.tag + "#" + obs + "#不属本区#" + u[1], "30"));
		c.close();
	}

	@Test
	public void taskResultReplyNamesItsOwnCode() throws Exception {
		PdaFixture f = fixture();
		PdaClient c = f.observer("rc" + f.tag);
		String[] t = f.checkTask(f.observerId("rc" + f.tag));
		String rest = "#1#已整改#0#0#0#0#0#0#0#0#1#0#0";
		// Each refusal is N, the code sent, then a flag: 0 for the five-field body (B) and 1 for
		// the unknown task (A) and the missing photo (C).
		assertEquals("N#A" + f.tag + "#1", c.ask("27", "x#无此任务" + f.tag + "#A" + f.tag + rest, "28")); // not the sender's
		assertEquals("N#B" + f.tag + "#0", c.ask("27", "x#" + t[1] + "#B" + f.tag + "#1#已整改", "28"));
		assertEquals("N#C" + f.tag + "#1", c.ask("27", "x#" + t[1] + "#C" + f.tag + rest, "28")); // no photo
		c.close();
	}

	@Test
	public void resentResultForADoneTaskChangesNothing() throws Exception {
		PdaFixture f = fixture();
		PdaClient c = f.observer("rs" + f.tag);
		String obs = f.observerId("rs" + f.tag);
		String[] t = f.task("OBSERVER_ID", obs, "Li_An", "He_Shi");
		f.jdbc.update("update evt_t_event_ob_verify_log set va_type = 2 where id = ?", t[1]);
		String[] u = f.checkTask(obs);
		// The query joins the log row to its event, so whole rows can be compared before and after
		// the resends.
		String log = "select l.note, l.event_status, l.feedback_time, e.cworktache_id, e.evt_status_str"
				+ " from evt_t_event_ob_verify_log l join evt_t_event e on e.id = l.event_id where l.id = ?";
		String cell = f.cellGrid(), done = "select count(*) from evt_t_event_ob_verify_log where va_status = 3 and id in (?, ?)";
		f.jdbc.update("update geo_t_cellgrid set db_status = 10 where code = ?", cell);
		// The class names are built from t[0] without its first character.
		String verify = "#" + t[0] + "#1#属实#113.2#23.1#1000#2000#0#W0#" + cell + "#井盖缺失#1#大类" + t[0].substring(1)
				+ "#小类" + t[0].substring(1);
		// %s takes the result flag and text: 1#已整改 for the first send and 0#再报 for the resend.
		String check = "#" + u[0] + "#%s#0#0#0#0#0#0#0#0#1#0#0";
		assertEquals("Y#" + t[0], c.ask("27", "x#" + t[1] + verify, "28", new byte[] { 1 }));
		assertEquals("Y#" + u[0], c.ask("27", "x#" + u[1] + String.format(check, "1#已整改"), "28", new byte[] { 1 }));
		assertEquals(2, f.count(done, t[1], u[1]));
		java.util.Map<String, Object> verified = f.jdbc.queryForMap(log, t[1]), checked = f.jdbc.queryForMap(log, u[1]);
		// a done task is answered from what is stored: the check's event has no photos from before disposal
		c.ask("27", "x#" + t[1] + verify.replace("属实", "再报"), "28", new byte[] { 1 });
		assertEquals("N#" + u[0] + "#1", c.ask("27", "x#" + u[1] + String.format(check, "0#再报"), "28", new byte[] { 1 }));
		// The maps match in full: note, event status, feedback time, the event's cworktache_id and
		// its status string are all unchanged.
		assertEquals(verified, f.jdbc.queryForMap(log, t[1]));
		assertEquals(checked, f.jdbc.queryForMap(log, u[1]));
		c.close();
	}
}
