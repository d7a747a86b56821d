package com.evmetix.digitalcity.esb.socket.um;

import com.evmetix.digitalcity.esb.webservice.soap.um.pda.PdaTestData;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Rows the PDA server's jobs read, with unique names, and handhelds logged in over the acceptor.
 */
class PdaFixture {
	final JdbcTemplate jdbc;
	final PdaTestData data;
	final NioSocketAcceptor acceptor;
	final String tag = "P" + System.nanoTime() % 100000000;

	PdaFixture(DataSource dataSource, NioSocketAcceptor acceptor) {
		this.jdbc = new JdbcTemplate(dataSource);
		this.data = new PdaTestData(jdbc);
		this.acceptor = acceptor;
	}

	String insert(String table, Object... columnsAndValues) {
		return data.insert(table, columnsAndValues);
	}

	int count(String sql, Object... args) {
		return jdbc.queryForInt(sql, args);
	}

	/** Waits for what the server does after (or without) a reply. */
	void eventually(Callable<Boolean> condition) throws Exception {
		com.evmetix.digitalcity.esb.socket.SocketTestSupport.eventually(condition);
	}

	/** An observer (password "pwd") logged in on a new handheld; the login reply ("id#Y#name#grid") is checked. */
	PdaClient observer(String name, Object... more) throws Exception {
		String id = data.observer(name, more);
		PdaClient c = new PdaClient(acceptor);
		String reply = c.ask("01", name + "#pwd", "02");
		org.junit.Assert.assertTrue(reply, reply.startsWith(id + "#Y#" + name + "#"));
		return c;
	}

	String observerId(String name) {
		return jdbc.queryForObject("select id from obs_t_observer where login_name = ?", String.class, name);
	}

	/** District / street / community / cell grid; returns the cell grid's code. */
	String cellGrid() {
		String d = insert("GEO_T_DISTRICT", "NAME", "区" + tag);
		String s = insert("GEO_T_STREET", "NAME", "街" + tag, "DISTRICT_ID", d);
		String c = insert("GEO_T_COMMUNITY", "NAME", "社" + tag, "STREET_ID", s);
		insert("GEO_T_CELLGRID", "CODE", "C" + tag, "COMMUNITY_ID", c);
		return "C" + tag;
	}

	/** A big and a small class; returns the small class's name. */
	String eventClass() {
		String b = insert("EVT_T_EVENT_BIG_CLASS", "NAME", "大类" + tag, "BIGTYPE", 1);
		insert("EVT_T_EVENT_SMALL_CLASS", "NAME", "小类" + tag, "EVENTBIGCLASS_ID", b);
		return "小类" + tag;
	}

	/** The reporting work flow ("kdum") with its first step, made once for all tests. */
	void kdumFlow() {
		if (count("select count(*) from wf_t_work_flow where markid = 'kdum' and db_status = 10") > 0) {
			return;
		}
		String f = insert("WF_T_WORK_FLOW", "MARKID", "kdum", "DB_STATUS", 10, "WF_NAME", "kdum");
		String t = insert("WF_T_WORK_TACHE", "WT_CODE", "Li_An", "DEF_NAME", "立案", "WT_TYPE", 1, "LIMIT_TIME", 30,
				"DB_STATUS", 10);
		insert("WF_T_WORK_FLOW_TACHE", "WORKFLOW_ID", f, "WORKTACHE_ID", t);
	}

	/** The component renewal work flow ("part_renew") with its first step and the role it goes to, made once. */
	void partRenewFlow() {
		if (count("select count(*) from wf_t_work_flow where markid = 'part_renew' and db_status = 10") > 0) {
			return;
		}
		String f = insert("WF_T_WORK_FLOW", "MARKID", "part_renew", "DB_STATUS", 10, "WF_NAME", "part_renew");
		String t = insert("WF_T_WORK_TACHE", "WT_CODE", "Shou_Li", "DEF_NAME", "受理", "WT_TYPE", 1, "LIMIT_TIME", 30,
				"DB_STATUS", 10);
		insert("WF_T_WORK_FLOW_TACHE", "WORKFLOW_ID", f, "WORKTACHE_ID", t);
		insert("PMI_T_TACHE_ROLES", "FLOWTACHE_ID", t, "ROLE_ID", insert("PMI_T_ROLE", "ROLE_NAME", "部件受理"));
	}

	private int n;

	/** An observer's check task: the event at He_Cha, after Li_An (where a result or a roll-back sends it). */
	String[] checkTask(String observerId) {
		return task("OBSERVER_ID", observerId, "Li_An", "He_Cha", "UntreadState");
	}

	/**
	 * An event of its own work flow (steps codes, each received by a role of its own) at the second step, after
	 * the first, with a task on the current flow for the user in userColumn (OBSERVER_ID or OPERATOR_ID).
	 * Returns {accept code, task id, event id, the steps' ids...}.
	 */
	String[] task(String userColumn, String userId, String... codes) {
		String t = tag + "_" + ++n;
		String wf = insert("WF_T_WORK_FLOW", "MARKID", "M" + t, "DB_STATUS", 10, "WF_NAME", "流程" + t);
		String[] steps = new String[codes.length];
		for (int i = 0; i < codes.length; i++) {
			steps[i] = insert("WF_T_WORK_TACHE", "WT_CODE", codes[i], "DEF_NAME", codes[i] + t, "MARKID", codes[i],
					"WT_TYPE", i == 0 ? 1 : 5, "LIMIT_TIME", 30, "DB_STATUS", 10);
			insert("WF_T_WORK_FLOW_TACHE", "WORKFLOW_ID", wf, "WORKTACHE_ID", steps[i]);
			insert("PMI_T_TACHE_ROLES", "FLOWTACHE_ID", steps[i], "ROLE_ID", insert("PMI_T_ROLE", "ROLE_NAME", codes[i] + t));
		}
		String big = insert("EVT_T_EVENT_BIG_CLASS", "NAME", "大类" + t, "BIGTYPE", 1);
		String small = insert("EVT_T_EVENT_SMALL_CLASS", "NAME", "小类" + t, "EVENTBIGCLASS_ID", big);
		String event = insert("EVT_T_EVENT", "ACCEPT_CODE", "案" + t, "DB_STATUS", 1, "EVENT_RESOURCE", 1, "WORKFLOW_ID", wf,
				"CWORKTACHE_ID", steps[1], "EVENTBIGCLASS_ID", big, "EVENTSMALLCLASS_ID", small, "LOCATION", "路口" + t);
		java.sql.Timestamp before = new java.sql.Timestamp(System.currentTimeMillis() - 60000);
		insert("EVT_T_EVENT_ACCEPT_FLOW", "EVENT_ID", event, "CWORKFLOW_ID", steps[0], "LASTEFLOW_ID", steps[0],
				"NEXTFLOW_ID", steps[1], "TACHE_START_TIME", before, "TACHE_END_TIME", before, "RECEIVE_TIME", before,
				"HANDLIDEA", codes[0], "TACHE_LIMIT_TIME", 30, "RECIEVE_ROLE_ID",
				jdbc.queryForObject("select role_id from pmi_t_tache_roles where flowtache_id = ?", String.class, steps[0]));
		String flow = insert("EVT_T_EVENT_ACCEPT_FLOW", "EVENT_ID", event, "CWORKFLOW_ID", steps[1], "LASTEFLOW_ID",
				steps[0], "TACHE_START_TIME", before, "RECEIVE_TIME", before, "TACHE_LIMIT_TIME", 30,
				"OBSERVER_ID", "OBSERVER_ID".equals(userColumn) ? userId : null);
		String task = insert("EVT_T_EVENT_OB_VERIFY_LOG", "EVENT_ID", event, "FLOW_ID", flow, userColumn, userId,
				"VA_TYPE", 1, "VA_STATUS", 0, "CENTERVA", 0, "CREATE_TIME", before);
		String[] r = java.util.Arrays.copyOf(new String[] { "案" + t, task, event }, 3 + steps.length);
		System.arraycopy(steps, 0, r, 3, steps.length);
		return r;
	}

	/** A PMI user in service (db_status 10) who logs in with name / "pwd" (kept as its MD5, upper case). */
	String pmiUser(String name, Object... more) {
		Object[] kv = { "USER_NAME", name, "LOGIN_NAME", name, "LOGIN_PASSWORD",
				org.apache.commons.codec.digest.DigestUtils.md5Hex("pwd").toUpperCase(), "DB_STATUS", 10 };
		Object[] all = java.util.Arrays.copyOf(kv, kv.length + more.length);
		System.arraycopy(more, 0, all, kv.length, more.length);
		return insert("PMI_T_USER", all);
	}

	static void close(PdaClient... clients) throws IOException {
		for (PdaClient c : clients) {
			c.close();
		}
	}
}
