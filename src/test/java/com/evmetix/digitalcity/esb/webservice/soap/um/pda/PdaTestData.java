package com.evmetix.digitalcity.esb.webservice.soap.um.pda;

import org.springframework.jdbc.core.JdbcTemplate;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.ObsTestData;

/**
 * Rows for the PDA and evaluation tests, written straight into the tables as ObsTestData writes them.
 */
public class PdaTestData extends ObsTestData {

	public PdaTestData(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** an observer in service (status and db_status 1) who logs in with name / pwd */
	public String observer(String name, Object... more) {
		Object[] kv = new Object[] { "DTYPE", "ObserverExtend", "REALNAME", name, "CARD_NUM", name, "LOGIN_NAME", name,
				"LOGIN_PWD", "pwd", "STATUS", 1, "DB_STATUS", 1 };
		Object[] all = new Object[kv.length + more.length];
		System.arraycopy(kv, 0, all, 0, kv.length);
		System.arraycopy(more, 0, all, kv.length, more.length);
		return insert("OBS_T_OBSERVER", all);
	}
}
