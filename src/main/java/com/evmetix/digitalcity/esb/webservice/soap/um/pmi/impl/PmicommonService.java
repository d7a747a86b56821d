/*
 * Shared base for the system web services; its helper runs a named stored procedure with string
 * arguments over the current session's JDBC connection and reports success as a boolean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmicommonService;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * 系统WEB服务公共服务实现
 */
public class PmicommonService extends ObsCommonServiceImpl implements IPmicommonService {

	/**
	 * 调用存储过程 procName, args 依次为其参数
	 */
	@SuppressWarnings("deprecation")
	protected boolean saveOrUpdate(String procName, String[] args) {
		// Builds the JDBC call escape with one placeholder per argument: three args give {call
		// proc(?,?,?)}, zero args give {call proc()}.
		StringBuilder sql = new StringBuilder("{call ").append(procName).append("(");
		for (int i = 0; i < args.length; i++) {
			sql.append(i == 0 ? "?" : ",?");
		}
		sql.append(")}");
		CallableStatement cs = null;
		try {
			cs = getSession().connection().prepareCall(sql.toString());
			for (int i = 0; i < args.length; i++) {
				cs.setString(i + 1, args[i]);
			}
			cs.execute();
			return true;
		} catch (SQLException e) {
			// An SQL error is logged and turned into false instead of being thrown.
			logger.error(e.toString());
			return false;
		} finally {
			if (cs != null) {
				try {
					cs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
	}
}
