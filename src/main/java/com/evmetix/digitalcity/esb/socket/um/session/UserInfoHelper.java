/*
 * Answers lookups by login name by scanning every session in a SessionContext. It keeps only
 * UserSessionWrapper entries and compares the name against the login name of each wrapper's
 * Observer. Each lookup is a fresh linear pass with no cache, and the first matching session in
 * the context's iteration order decides the answer.
 */
package com.evmetix.digitalcity.esb.socket.um.session;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.kdum2.server.entities.observer.Observer;

/**
 * 用户信息助手
 */
public class UserInfoHelper {

	/**
	 * 根据登录名判断用户是否登录
	 * 
	 * @param sessionContext
	 * @param loginName
	 * @return
	 */
	public static final boolean isLoginUser(SessionContext sessionContext,
			String loginName) {
		// loginName must be non-null, since equals is called on it, and each user session must
		// already carry an Observer; other wrapper types are skipped.
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww instanceof UserSessionWrapper) {
				if (loginName
						.equals(((UserSessionWrapper) sww).getUser()
								.getUseman().getLogin_name())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 根据登录名得到用户信息描述
	 * 
	 * @param sessionContext
	 * @param loginName
	 * @return
	 */
	public static final String getLoginUserMessage(SessionContext sessionContext,
			String loginName){
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww instanceof UserSessionWrapper) {
				if (loginName
						.equals(((UserSessionWrapper) sww).getUser()
								.getUseman().getLogin_name())) {
					// Returns the UserWrapper's text form of ip, port and real name, e.g.
					// "pda/:9000/" followed by the name.
					return ((UserSessionWrapper) sww).getUser().toString();
				}
			}
		}
		return null;
	}
	
	/**
	 * 得到用户对象
	 * 
	 * @param sessionContext
	 * @param loginName
	 * @return
	 */
	public static final Observer getLoginUser(SessionContext sessionContext,
			String loginName){
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww instanceof UserSessionWrapper) {
				if (loginName
						.equals(((UserSessionWrapper) sww).getUser()
								.getUseman().getLogin_name())) {
					// Returns the Observer itself rather than its wrapper; null when no user
					// session matches.
					return ((UserSessionWrapper) sww).getUser().getUseman();
				}
			}
		}
		return null;
	}
	
	/**
	 * 得到当前会话总数(登录名未使用)
	 * @param sessionContext
	 * @param loginName
	 * @return
	 */
	public static final int getNumberOfUsers(SessionContext sessionContext,
			String loginName){
		// Counts every session of any wrapper type, not only user sessions.
		return sessionContext.getSessions().size();
	}
}
