/*
 * Sends local user changes to an external user-sync web service. Each public method fills one sync
 * bean with the fixed sys code "000004" and the user's login name or id. SynUtil.beanToXml
 * serializes the bean, and SynUtil.synData1 sends it to the URL read from configuration, with the
 * reply cast to synResult. modifyUser also calls modifyUserOrg afterwards, so one modification
 * sends two requests.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IUserSynOutService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.DisUseUser;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyUser;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyUserOrg;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyUserPassword;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.NewUser;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.synResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.util.SynUtil;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true)
@Controller("UserSynOutServiceImpl")
public class UserSynOutServiceImpl implements IUserSynOutService {
	/**
	 * Configuration key for the endpoint URL. Every method looks the URL up again on each call
	 * instead of keeping it in a field.
	 */
	private static final String sysconfig_user_key = "synUser.webservice";

	@Override
	public synResult disuseUser(String id) {
		// If StringUtils.isInvalid rejects the id, the method returns null and sends nothing.
		if (StringUtils.isInvalid(id)) {
			return null;
		}
		String url = SysConfigUtil.readPoperties(sysconfig_user_key);
		String method = "disuseUser";
		String paramName = "disuseUserXML";
		String paramValue = "";
		synResult result = null;

		DisUseUser bean = new DisUseUser();
		bean.setSysCode("000004");
		bean.setUserCode(id);
		paramValue = SynUtil.beanToXml(bean);
		result = (synResult) SynUtil.synData1(url, method, paramValue);
		return result;
	}

	@Override
	public synResult modifyUser(PmiUser user) {
		// A department is required because its id becomes the org code. Without one, the method
		// returns null and sends nothing.
		if (user == null || user.getDepartment() == null)
			return null;
		String url = SysConfigUtil.readPoperties(sysconfig_user_key);
		String method = "modifyUser";
		String paramName = "userXML";
		String paramValue = "";
		synResult result = null;
		ModifyUser bean = new ModifyUser();
		bean.setSysCode("000004");
		bean.setUserName(user.getUser_name());
		bean.setUserCode(user.getLogin_name());
		bean.setEncryptPassword(user.getLogin_password());
		bean.setOrgCode(user.getDepartment().getId());
		bean.setMobilePhone(user.getMobile_alias());
		// The telephone field carries the membership's mobile_pin, or an empty string when the
		// user has no membership.
		bean.setTelephone(user.getMembership() == null ? "" : user
				.getMembership().getMobile_pin());
		bean.setEmail(user.getEmail());
		// Sex code 2 maps to "0" and 3 maps to "1". Any other code leaves the bean's sex unset.
		if (user.getSex() == 2) {
			bean.setSex("0");
		} else if (user.getSex() == 3) {
			bean.setSex("1");
		}
		paramValue = SynUtil.beanToXml(bean);
		result = (synResult) SynUtil.synData1(url, method, paramValue);
		// 同步用户机构关系信息
		modifyUserOrg(user.getLogin_name(), "", user.getDepartment().getId());
		// The caller receives only the modifyUser reply. The reply from the modifyUserOrg call,
		// sent with an empty old org code, is discarded.
		return result;
	}

	/**
	 * No arguments are checked here, so null or empty codes are serialized and sent as given.
	 */
	@Override
	public synResult modifyUserOrg(String id, String oldOrgCode,
			String newOrgCode) {
		String url = SysConfigUtil.readPoperties(sysconfig_user_key);
		String method = "modifyUserOrg";
		String paramName = "modifyUserOrgXML";
		String paramValue = "";
		synResult result = null;
		ModifyUserOrg bean = new ModifyUserOrg();
		bean.setSysCode("000004");
		bean.setUserCode(id);
		bean.setOldOrgCode(oldOrgCode);
		bean.setNewOrgCode(newOrgCode);
		paramValue = SynUtil.beanToXml(bean);
		result = (synResult) SynUtil.synData1(url, method, paramValue);
		return result;
	}

	@Override
	public synResult modifyUserPassword(String id, String oldPassword,
			String newPassword) {
		// The old and new passwords go into the bean exactly as passed in, with no transformation
		// in this method.
		String url = SysConfigUtil.readPoperties(sysconfig_user_key);
		String method = "modifyUserPassword";
		String paramName = "userPasswordXML";
		String paramValue = "";
		synResult result = null;
		ModifyUserPassword bean = new ModifyUserPassword();
		bean.setSysCode("000004");
		bean.setUserCode(id);
		bean.setOldPassword(oldPassword);
		bean.setNewPassword(newPassword);
		paramValue = SynUtil.beanToXml(bean);
		result = (synResult) SynUtil.synData1(url, method, paramValue);
		return result;
	}

	@Override
	public synResult newUser(PmiUser user) {
		// Same guard as modifyUser: a null user or a null department returns null without sending.
		if (user == null || user.getDepartment() == null)
			return null;
		String url = SysConfigUtil.readPoperties(sysconfig_user_key);
		String method = "newUser";
		String paramName = "userXML";
		String paramValue = "";
		synResult result = null;
		NewUser bean = new NewUser();
		bean.setSysCode("000004");
		bean.setUserName(user.getUser_name());
		bean.setUserCode(user.getLogin_name());
		bean.setEncryptPassword(user.getLogin_password());
		bean.setOrgCode(user.getDepartment().getId());
		bean.setMobilePhone(user.getMobile_alias());
		bean.setTelephone(user.getMembership() == null ? "" : user
				.getMembership().getMobile_pin());
		bean.setEmail(user.getEmail());
		// Only a db_status of exactly 10 gives "Y". For example, a status of 20 gives "N".
		if (10 == user.getDb_status()) {// 有效
			bean.setStatus("Y");
		} else {// 禁用
			bean.setStatus("N");
		}
		// Same sex mapping as modifyUser. This method does not call modifyUserOrg afterwards.
		if (user.getSex() == 2) {
			bean.setSex("0");
		} else if (user.getSex() == 3) {
			bean.setSex("1");
		}
		paramValue = SynUtil.beanToXml(bean);
		result = (synResult) SynUtil.synData1(url, method, paramValue);
		return result;
	}
}
