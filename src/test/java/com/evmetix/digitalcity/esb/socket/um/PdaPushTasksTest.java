/*
 * Checks the scheduled pushes to handhelds. One observer logs in over the PDA acceptor; for each
 * push the test seeds the rows the task reads, calls the task's run() directly, and reads the push
 * on the client by its reply code. Tasks reach the client through SessionContext, so the test
 * first finds the observer's UserSessionWrapper there; it later backdates that wrapper's last GPS
 * time and reads its session's status. The first test must keep its order, because its time-sync
 * steps end with the server closing the connection. The second test registers an assessment user's
 * session by hand.
 */
package com.evmetix.digitalcity.esb.socket.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.SocketTestSupport;
import com.evmetix.digitalcity.esb.socket.StatusCache;
import com.evmetix.digitalcity.esb.socket.um.session.AssSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.AssUserWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.task.InspectVerifyAlarmTask;
import com.evmetix.digitalcity.esb.task.ObserverLeaveTask;
import com.evmetix.digitalcity.esb.task.PdaMessageSendTask;
import com.evmetix.digitalcity.esb.task.SynAssClosedTask;
import com.evmetix.digitalcity.esb.task.SynObsGPSAlarmTask;
import com.evmetix.digitalcity.esb.task.SynObsMessageTask;
import com.evmetix.digitalcity.esb.task.SynObserverCheckTask;
import com.evmetix.digitalcity.esb.task.SynObserverTask;
import com.evmetix.digitalcity.esb.task.SynTimeServiceTask;

import java.sql.Timestamp;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The scheduled pushes to logged-in handhelds (task/**), run as the scheduler runs them, read on the handheld. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PdaPushTasksTest {
	static {
		// This runs when the class is initialized, before any of its tests.
		SocketTestSupport.freePorts();
	}

	@Resource(name = "pdaAcceptor")
	private NioSocketAcceptor acceptor;
	@Resource(name = "dataSource")
	private DataSource dataSource;
	@Resource(name = "sessionContext")
	private SessionContext sessionContext;
	@Resource(name = "synObserverTask")
	private SynObserverTask synObserverTask;
	@Resource(name = "synObsMessageTask")
	private SynObsMessageTask synObsMessageTask;
	@Resource(name = "observerLeaveTask")
	private ObserverLeaveTask observerLeaveTask;
	@Resource(name = "inspectVerifyAlarmTask")
	private InspectVerifyAlarmTask inspectVerifyAlarmTask;
	@Resource(name = "synObserverCheckTask")
	private SynObserverCheckTask synObserverCheckTask;
	@Resource(name = "pdaMessageSendTask")
	private PdaMessageSendTask pdaMessageSendTask;
	@Resource(name = "synObsGPSAlarmTask")
	private SynObsGPSAlarmTask synObsGPSAlarmTask;
	@Resource(name = "synTimeServiceTask")
	private SynTimeServiceTask synTimeServiceTask;
	@Resource(name = "synAssClosedTask")
	private SynAssClosedTask synAssClosedTask;

	/**
	 * 600000 ms is ten minutes, which is well past the one-minute VERIFY_TIME used below.
	 */
	private final Timestamp tenMinutesAgo = new Timestamp(System.currentTimeMillis() - 600000);

	@Test
	public void observerGetsTasksMessagesAlarmsAndTheTimeUntilItStopsAnswering() throws Exception {
		final PdaFixture f = new PdaFixture(dataSource, acceptor);
		PdaClient c = f.observer("push" + f.tag);
		final String obs = f.observerId("push" + f.tag);
		UserSessionWrapper w = null;
		// The loop scans all sessions for the one whose user id equals obs; if none matches, w
		// stays null and the later calls on w fail.
		for (SessionWrapper s : sessionContext.getSessions()) {
			if (s instanceof UserSessionWrapper && obs.equals(((UserSessionWrapper) s).getUser().getUseman().getId())) {
				w = (UserSessionWrapper) s;
			}
		}
		// checkTask returns an array in which t[1] is the verify log id, t[2] the event id and
		// t[0] the value echoed in replies.
		String[] t = f.checkTask(obs);
		synObserverTask.run();
		// The 22 push starts with the verify log id, then t[0], then 1.
		assertTrue(c.reply("22").startsWith(t[1] + "#" + t[0] + "#1#"));

		final String msg = f.insert("OBS_T_OBS_SEND_MS_LOG", "OBSERVER_ID", obs, "TYPE", 2, "CONTENT", "开会");
		synObsMessageTask.run();
		// The 32 push carries the message id, its type and its content.
		assertEquals(msg + "#2#开会", c.reply("32"));
		// A sendcount of 1 shows the task recorded exactly one send of this message.
		assertEquals(1, f.count("select sendcount from obs_t_obs_send_ms_log where id = ?", msg));

		String leave = f.insert("OBS_T_OBSERVER_LEAVE_LOG", "OBSERVER_ID", obs, "ISAUDIT", 1, "ISPASS", true, "AUDITLOG", "准假");
		observerLeaveTask.run();
		// The 44 push is Y, the leave row's id and the audit text.
		assertEquals("Y#" + leave + "#准假", c.reply("44"));

		// a received task not answered within its verify time (1 minute)
		String late = f.insert("EVT_T_EVENT_OB_VERIFY_LOG", "EVENT_ID", t[2], "OBSERVER_ID", obs, "VA_TYPE", 1, "VA_STATUS", 1,
				"SEND_TIME", tenMinutesAgo, "VERIFY_TIME", 1);
		inspectVerifyAlarmTask.run();
		// The 46 alarm carries the late row's id, then 7, then t[0].
		assertEquals(late + "#7#" + t[0], c.reply("46"));

		String spot = f.insert("OBS_T_SPOTTEST", "ST_SMS_CONTEXT", "抽查", "FAIL_TIME", 30, "ST_TIME", tenMinutesAgo);
		final String imp = f.insert("OBS_T_SPOTTEST_IMP", "SPOTTEST_ID", spot, "ST_OBJECT_ID", obs);
		synObserverCheckTask.run();
		assertTrue(c.reply("52").startsWith(imp + "#抽查#30#"));
		// issend is set after the push is written, so it is polled.
		f.eventually(() -> f.count("select issend from obs_t_spottest_imp where id = ?", imp) == 1);

		String pm = f.insert("PDA_T_PDA_MESSAGE", "SERIALNUMBER", "S" + f.tag, "RECEIVED_MAN_ID", obs,
				"RECEIVED_MAN_TYPE", 1, "NOTICECONTENT", "你好");
		pdaMessageSendTask.run();
		assertEquals("S" + f.tag + "#" + pm + "#" + obs + "#1#你好", c.reply("34"));
		// send_status is also set asynchronously, so it is polled the same way.
		f.eventually(() -> f.count("select send_status from pda_t_pda_message where id = ?", pm) == 1);

		// Backdating lastgpstime on the session's user by ten minutes means the GPS alarm task
		// sees an old last fix for this observer.
		w.getUser().setLastgpstime(tenMinutesAgo);
		synObsGPSAlarmTask.run();
		assertTrue(c.reply("48").endsWith(",请检查你的GPS是否正常,平台收到错误的GPS信息。"));

		// 92: an answered time sync keeps the session, an unanswered one closes it
		synTimeServiceTask.run();
		// The 92 body is sent straight back under code 93.
		c.send("93", c.reply("92"));
		final IoSession session = w.getSession();
		// This waits until StatusCache records the answer for this server session.
		f.eventually(() -> StatusCache.getInstance().checkStatus(session));
		// The second 92 is read below but never answered, so the third run finds no answer and the
		// server closes the socket, which shows as -1.
		synTimeServiceTask.run();
		c.reply("92");
		synTimeServiceTask.run();
		assertEquals(-1, c.socket.getInputStream().read());
	}

	@Test
	public void assessmentUserGetsTheEndedTasks() throws Exception {
		final PdaFixture f = new PdaFixture(dataSource, acceptor);
		final PdaClient c = new PdaClient(acceptor);
		// The server-side session appears asynchronously after the connect, so it is polled before
		// use.
		f.eventually(() -> server(c) != null);
		// The server session is registered as an assessment user directly in SessionContext,
		// without any login command.
		sessionContext.addSession(new AssSessionWrapper(server(c), new AssUserWrapper("a" + f.tag, "a", "a" + f.tag, "pwd")));
		// only the ended tasks of a type that the user's groups assess
		int typeType = 7000 + (int) (System.nanoTime() % 1000);
		String type = f.insert("ASS_T_TYPE", "TYPE_NAME", "类型" + f.tag, "TYPE_TYPE", typeType);
		String group = f.insert("ASS_T_GROUP", "GROUPNAME", "组" + f.tag, "GROUPTYPE", typeType);
		f.insert("ASS_T_GROUP_PMI_T_USER", "ASS_T_GROUP_ID", group, "ASSUSER_ID", f.pmiUser("a" + f.tag));
		// Both tasks have status 4, but only this one is linked to the type, so other must not be
		// sent.
		String task = f.insert("ASS_T_TASK", "TASKCODE", "K" + f.tag, "ASSTYPE_ID", type, "STATUS", 4);
		String other = f.insert("ASS_T_TASK", "TASKCODE", "L" + f.tag, "STATUS", 4);
		synAssClosedTask.run();
		// Wrapping the reply in '#' lets contains match whole ids only.
		String sent = "#" + c.reply("E6") + "#";
		assertTrue(sent.contains("#" + task + "#"));
		assertFalse(sent.contains("#" + other + "#"));
		c.close();
	}

	/**
	 * Finds the server session whose remote address ends with the client's local port; it returns
	 * null until the acceptor has registered that session.
	 */
	private IoSession server(PdaClient c) {
		for (IoSession s : acceptor.getManagedSessions().values()) {
			if (s.getRemoteAddress().toString().endsWith(":" + c.socket.getLocalPort())) {
				return s;
			}
		}
		return null;
	}
}
