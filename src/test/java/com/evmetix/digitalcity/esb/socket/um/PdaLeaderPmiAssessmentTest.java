/*
 * Logs PMI field users, system users, leaders and assessment users in over PdaClient, each kind
 * with its own code pair, and checks reply texts and the rows written. pmiUser stores the MD5 of
 * "pwd", while leaders are inserted with a plain "pwd" and a LEADER_LOGIN_NAME. Cases come from
 * PdaFixture.task: index 0 is the accept code, 1 the task id, 2 the event id, and the step ids
 * follow from 3. A logout is seen as read() returning -1 once the server closes the socket. Other
 * tests drive the server through injected beans: the server context, the SOAP assessment services
 * and the assessment send task.
 */
package com.evmetix.digitalcity.esb.socket.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.task.SynAssSendTask;
import com.evmetix.digitalcity.esb.webservice.soap.IServerContextService;
import com.evmetix.digitalcity.esb.webservice.soap.SoapClient;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssTaskCommService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssUserService;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Collections;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * PMI field users (F1/F3/F8), PMI system users (FB/FD), assessment users (A1/E5/C1) and the leaders' app (71 to 78,
 * C7, B1).
 */
public class PdaLeaderPmiAssessmentTest extends PdaServerTestBase {
	@Resource(name = "ServerContextServiceImpl")
	private IServerContextService serverContext;
	/**
	 * Run by hand in one test so that the E4 push reaches a logged-in assessor on demand.
	 */
	@Resource(name = "synAssSendTask")
	private SynAssSendTask synAssSendTask;
	/**
	 * Passed to SoapClient.of to build the clients for the assessment services.
	 */
	@Autowired
	private ApplicationContext context;

	@Test
	public void bareLoginAfterGoodOnesIsRefused() throws Exception {
		PdaFixture f = fixture();
		PdaClient obs = f.observer("bo" + f.tag);
		String pmi = f.pmiUser("bp" + f.tag);
		String sys = f.pmiUser("bs" + f.tag, "DEPARTMENT_ID", f.insert("PMI_T_DEPARTMENT", "DEPARTMENT_NAME", "部门" + f.tag));
		// A leader row, with its plain password and leader login name, as in leaderWorksOnTheApp.
		String ld = f.insert("PMI_T_USER", "USER_NAME", "bl" + f.tag, "LOGIN_NAME", "bl" + f.tag, "LEADER_LOGIN_NAME",
				"bl" + f.tag, "LOGIN_PASSWORD", "pwd", "DB_STATUS", 10);
		String ass = f.pmiUser("ba" + f.tag);
		// The same typeType goes into the task's type and the group's GROUPTYPE, which links the
		// group's assessor to the task.
		int typeType = 7000 + (int) (System.nanoTime() % 1000);
		String type = f.insert("ASS_T_TYPE", "TYPE_NAME", "类型" + f.tag, "TYPE_TYPE", typeType);
		f.insert("ASS_T_TASK", "TASKTITLE", "任务" + f.tag, "ASSTYPE_ID", type, "STATUS", 3);
		String group = f.insert("ASS_T_GROUP", "GROUPNAME", "组" + f.tag, "GROUPTYPE", typeType);
		f.insert("ASS_T_GROUP_PMI_T_USER", "ASS_T_GROUP_ID", group, "ASSUSER_ID", ass);
		// Each kind logs in on its own connection, so the bare attempt below comes after four
		// successful logins.
		PdaClient[] good = { new PdaClient(acceptor), new PdaClient(acceptor), new PdaClient(acceptor), new PdaClient(acceptor) };
		assertEquals(pmi + "#Y#bp" + f.tag + "#0000-0000", good[0].ask("F1", "bp" + f.tag + "#pwd", "F2"));
		assertTrue(good[1].ask("FB", "bs" + f.tag + "#pwd", "FA").startsWith(sys + "#Y#"));
		assertEquals(ld + "#Y#bl" + f.tag + "#0000-0000", good[2].ask("71", "bl" + f.tag + "#pwd", "72"));
		assertEquals(ass + "#Y#ba" + f.tag + "#0000-0000", good[3].ask("A1", "ba" + f.tag + "#pwd", "A2"));

		// a bare "x" on a new handheld: A1 answers that there is no such user, the others as for no user
		PdaClient bare = new PdaClient(acceptor);
		// A1 alone answers a one-field login with "user does not exist". Each reply begins with
		// "null" where a known user's reply begins with a name.
		assertEquals("null#N#用户名不存在!", bare.ask("A1", "x", "A2"));
		// All four refusals go over the same bare connection, each read on the reply code paired
		// with its request.
		for (String[] c : new String[][] { { "01", "02" }, { "F1", "F2" }, { "FB", "FA" }, { "71", "72" } }) {
			assertEquals(c[0], "null#N#用户名或密码错误", bare.ask(c[0], "x", c[1]));
		}
		PdaFixture.close(obs, bare);
		// close takes varargs, so the array of good clients is closed in one call.
		PdaFixture.close(good);
	}

	@Test
	public void pmiUsersLogInHandleACaseAndLogOut() throws Exception {
		PdaFixture f = fixture();
		String name = "pm" + f.tag;
		String id = f.pmiUser(name);
		PdaClient c = new PdaClient(acceptor);
		// A wrong password on F1 is answered with the name instead of an id, and the same
		// connection can still log in.
		assertEquals(name + "#N#用户名或密码错误", c.ask("F1", name + "#bad", "F2"));
		assertEquals(id + "#Y#" + name + "#0000-0000", c.ask("F1", name + "#pwd", "F2"));
		// A second connection for the same F1 user is refused while the first is logged in. It is
		// reused for FB once c has logged out.
		PdaClient twice = new PdaClient(acceptor);
		assertEquals(name + "#N#不能重复登录！", twice.ask("F1", name + "#pwd", "F2"));

		// F8 a department's case at Chu_Li goes on to Jian_Du_He_Cha; a closed case is refused
		String[] t = f.task("OPERATOR_ID", id, "Pai_Qian", "Chu_Li", "Jian_Du_He_Cha");
		assertEquals("Y#" + t[1] + "#【" + t[0] + "】案件办理成功。", c.ask("F8", t[1] + "#已修复", "F9"));
		// Handling sets the task to va_status 3 and takes the text after "#" as its note.
		assertEquals(1, f.count("select count(*) from evt_t_event_ob_verify_log where id = ? and va_status = 3 and note = '已修复'", t[1]));
		assertEquals(1, f.count("select count(*) from evt_t_event where id = ? and cworktache_id = ?", t[2], t[5]));
		String[] closed = f.task("OPERATOR_ID", id, "Pai_Qian", "Chu_Li", "Jian_Du_He_Cha");
		// Setting db_status 2 on this second event makes F8 refuse it, naming its accept code.
		f.jdbc.update("update evt_t_event set db_status = 2 where id = ?", closed[2]);
		assertEquals("N#" + closed[1] + "#【" + closed[0] + "】已结案，不能办理。", c.ask("F8", closed[1] + "#已修复", "F9"));

		// F3 logs out by name, and the server then closes the connection.
		assertEquals(name + "#Y", c.ask("F3", name, "F4"));
		assertEquals(-1, c.socket.getInputStream().read());

		// FB / FD: the system user's login names the department
		String dept = f.insert("PMI_T_DEPARTMENT", "DEPARTMENT_NAME", "部门" + f.tag);
		String sys = f.pmiUser("sy" + f.tag, "DEPARTMENT_ID", dept);
		// The FB reply adds the department id and name after the user's.
		assertEquals(sys + "#Y#sy" + f.tag + "#" + dept + "#部门" + f.tag, twice.ask("FB", "sy" + f.tag + "#pwd", "FA"));
		assertEquals("sy" + f.tag + "#Y", twice.ask("FD", "sy" + f.tag, "FC"));
		PdaFixture.close(c, twice);
	}

	@Test
	public void pmiUserIsKilledByLoginName() throws Exception {
		final PdaFixture f = fixture();
		final String name = "kl" + f.tag;
		PdaClient c = new PdaClient(acceptor);
		assertEquals(f.pmiUser(name) + "#Y#" + name + "#0000-0000", c.ask("F1", name + "#pwd", "F2"));
		// Polls for the success row first, so the kill below finds the login fully recorded and
		// logs its own forced-exit row.
		f.eventually(() -> f.count("select count(*) from t_sys_user_log where userloginname = ? and logtext like '登录成功%'", name) == 1);
		// killByUserName is expected to return true, and the client then reads end of stream.
		assertTrue(serverContext.killByUserName(name));
		assertEquals(-1, c.socket.getInputStream().read());
		assertEquals(1, f.count("select count(*) from t_sys_user_log where userloginname = ? and logtext like '被监管系统强制退出%'", name));
		c.close();
	}

	@Test
	public void assessmentUserLogsInReportsAndLogsOut() throws Exception {
		PdaFixture f = fixture();
		String name = "as" + f.tag;
		String user = f.pmiUser(name);
		int typeType = 7000 + (int) (System.nanoTime() % 1000);
		String type = f.insert("ASS_T_TYPE", "TYPE_NAME", "类型" + f.tag, "TYPE_TYPE", typeType);
		String task = f.insert("ASS_T_TASK", "TASKTITLE", "任务" + f.tag, "ASSTYPE_ID", type, "STATUS", 3);
		String group = f.insert("ASS_T_GROUP", "GROUPNAME", "组" + f.tag, "GROUPTYPE", typeType);
		f.insert("ASS_T_GROUP_PMI_T_USER", "ASS_T_GROUP_ID", group, "ASSUSER_ID", user);
		String content = f.insert("ASS_T_CONTENT", "CONTENT_NAME", "内容" + f.tag, "ASSTYPE_ID", type);
		String big = f.insert("ASS_EVENT_BIGCLASS", "BIGCLASS_NAME", "大类" + f.tag, "ASSCONTENT_ID", content);
		String small = f.insert("ASS_EVENT_SMALLCLASS", "SMALLCLASS_NAME", "小类" + f.tag, "ASSEVENTBIGCLASS_ID", big);
		String point = f.insert("ASS_EVENT_POINTS", "POINT_NAME", "扣分项" + f.tag, "ASSEVENTSCLASS_ID", small, "POINTS", 2);
		String district = f.insert("GEO_T_DISTRICT", "NAME", "区" + f.tag);

		PdaClient c = new PdaClient(acceptor);
		// Unlike F1, A1 answers a known name with a wrong password with its own "wrong password"
		// text.
		assertEquals(name + "#N#密码错误!", c.ask("A1", name + "#bad", "A2"));
		assertEquals(user + "#Y#" + name + "#0000-0000", c.ask("A1", name + "#pwd", "A2"));
		// E5: 19 fields (not passed on as an event: field 12 is 0); fewer are refused
		String event = String.join("#", "R" + f.tag, task, district, "", "", "路口", group, "x", small, "2", point, "乱摆卖",
				"0", "1", "-", "-", "-", "-", "-");
		assertEquals("Y#R" + f.tag + "#添加成功!", c.ask("E5", event, "E8"));
		assertEquals(1, f.count("select count(*) from ass_t_event where up_man_id = ? and asstask_id = ? and points = 2"
				+ " and descript = '乱摆卖'", user, task));
		// Only two fields is too few, and the refusal still names the serial R2.
		assertEquals("N#R2#上传数据不完整！", c.ask("E5", "R2#" + task, "E8"));
		assertEquals(name + "#Y", c.ask("C1", name, "C2"));
		assertEquals(-1, c.socket.getInputStream().read());
		c.close();
	}

	@Test
	public void assessorOfAGroupSentOverSoapLogsInAndGetsHisTasks() throws Exception {
		PdaFixture f = fixture();
		String name = "ag" + f.tag;
		PmiUser assessor = new PmiUser();
		assessor.setId(f.pmiUser(name));
		int typeType = 7000 + (int) (System.nanoTime() % 1000);
		String type = f.insert("ASS_T_TYPE", "TYPE_NAME", "类型" + f.tag, "TYPE_TYPE", typeType);
		String task = f.insert("ASS_T_TASK", "TASKCODE", "K" + f.tag, "ASSTYPE_ID", type, "STATUS", 3);
		AssGroup g = new AssGroup();
		g.setGroupName("组" + f.tag);
		g.setGroupType(typeType);
		g.setAssUser(Collections.singleton(assessor));
		// saveAssGroup over SOAP makes the group, with this assessor as its member. doLogin's
		// second element is "id#name".
		SoapClient.of(context, IAssTaskCommService.class, "assTaskCommService").saveAssGroup(g);
		assertEquals(assessor.getId() + "#" + name, SoapClient.of(context, IAssUserService.class, "assUserService").doLogin(name, "pwd")[1]);

		PdaClient c = new PdaClient(acceptor);
		assertEquals(assessor.getId() + "#Y#" + name + "#0000-0000", c.ask("A1", name + "#pwd", "A2"));
		// Nothing was sent, so reply alone reads the pushed E4 frame. It has to contain the task
		// id and its code.
		synAssSendTask.run();
		assertTrue(c.reply("E4").contains(task + "#K" + f.tag));
		c.close();
	}

	@Test
	public void leaderWorksOnTheApp() throws Exception {
		PdaFixture f = fixture();
		String name = "ld" + f.tag;
		// Unlike pmiUser, this leader row keeps "pwd" in plain text.
		String id = f.insert("PMI_T_USER", "USER_NAME", name, "LOGIN_NAME", name, "LEADER_LOGIN_NAME", name,
				"LOGIN_PASSWORD", "pwd", "DB_STATUS", 10);
		PdaClient c = new PdaClient(acceptor);
		assertEquals(name + "#N#用户名或密码错误", c.ask("71", name + "#bad", "72"));
		assertEquals(id + "#Y#" + name + "#0000-0000", c.ask("71", name + "#pwd", "72"));
		// A repeat 71 on the same logged-in connection is refused too, and is_online stays 1.
		assertEquals(name + "#N#不能重复登录！", c.ask("71", name + "#pwd", "72"));
		assertEquals(1, f.count("select is_online from pmi_t_user where id = ?", id));
		assertEquals("0#0", c.ask("75", "", "76"));

		// 73 event report, reported by the leader (source 100)
		f.kdumFlow();
		String report = "1#大类#" + f.eventClass() + "#113.26,23.13,1000.5,2000.5#路口#W0#" + f.cellGrid() + "#占道#L" + f.tag;
		// One one-byte photo goes along as a before file. The 74 reply is "Y#<accept code>".
		String[] ok = c.ask("73", report, "74", new byte[] { 1 }).split("#");
		assertEquals("Y", ok[0]);
		assertEquals(1, f.count("select count(*) from evt_t_event where accept_code = ? and create_man_id = ? and event_resource = 100",
				ok[1], id));

		// B1 urge a case (needs its open flow)
		String event = f.checkTask(f.data.observer("ldo" + f.tag))[2];
		assertEquals("Y", c.ask("B1", "x#" + event + "#x#请尽快处理", "B2"));
		assertEquals(1, f.count("select count(*) from evt_t_event_urg where event_id = ? and receiveman_id = ? and notion = '请尽快处理'"
				+ " and eventflow_id is not null", event, id));
		// An event id that matches no case is answered "N".
		assertEquals("N", c.ask("B1", "x#无此案" + f.tag + "#x#请尽快处理", "B2"));

		// C7 password, only for the own login name
		assertEquals("N#修改密码失败", c.ask("C7", "other#pwd#new", "C8"));
		assertEquals("Y#您的新密码是new", c.ask("C7", name + "#pwd#new", "C8"));
		assertEquals(1, f.count("select count(*) from pmi_t_user where id = ? and login_password = 'new'", id));

		// 77 logout
		assertEquals(id + "#Y", c.ask("77", name, "78"));
		assertEquals(-1, c.socket.getInputStream().read());
		// After 77 the server closes the connection and sets is_online back to 0.
		assertEquals(0, f.count("select is_online from pmi_t_user where id = ?", id));
		c.close();
	}

	@Test
	public void shortUrgeAfterAGoodOneUrgesNothing() throws Exception {
		PdaFixture f = fixture();
		String name = "lu" + f.tag;
		String id = f.insert("PMI_T_USER", "USER_NAME", name, "LOGIN_NAME", name, "LEADER_LOGIN_NAME", name,
				"LOGIN_PASSWORD", "pwd", "DB_STATUS", 10);
		PdaClient c = new PdaClient(acceptor);
		assertEquals(id + "#Y#" + name + "#0000-0000", c.ask("71", name + "#pwd", "72"));
		String event = f.checkTask(f.data.observer("luo" + f.tag))[2];
		assertEquals("Y", c.ask("B1", "x#" + event + "#x#请尽快处理", "B2"));
		// too few fields: no event, as on a fresh start
		assertEquals("N", c.ask("B1", "x", "B2"));
		// Only the row from the good urge exists.
		assertEquals(1, f.count("select count(*) from evt_t_event_urg where event_id = ?", event));
		c.close();
	}
}
