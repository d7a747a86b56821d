/*
 * Implements the mobile REST endpoints on top of the generic SQL and save helpers inherited from
 * WebDBPersistenceImpl. register and login check the required fields, look the user up in
 * WEB_T_USER by trimmed login name, and build a JsonResult with a success flag, an error code and
 * a message. That result is returned as a JSON string. The class is read-only transactional by
 * default, and only register opens a writable transaction.
 */
package com.evmetix.digitalcity.esb.webservice.rest.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.rest.um.web.IwebMobileService;
import com.evmetix.digitalcity.esb.webservice.rest.um.web.dto.JsonResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.impl.WebDBPersistenceImpl;
import com.evmetix.kdum2.server.entities.web.WebUser;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("webMobileService")
@Transactional(readOnly = true)
public class WebMobileServiceImpl extends WebDBPersistenceImpl implements
		IwebMobileService {
	/**
	 * Log records go out under the StringUtils logger name, not under this class's name.
	 */
	private static final Logger logger = LoggerFactory
			.getLogger(StringUtils.class);
	private static final long serialVersionUID = -3115577535557245582L;

	/**
	 * The method-level readOnly=false overrides the class default so that super.save can write the
	 * new user.
	 */
	@Override
	@Transactional(readOnly = false)
	public String register(String mobileNum, String pwd, String msgCode,
			String loginName, String realname, String email) {
		JsonResult<String> result = new JsonResult<String>();
		// Only mobileNum, pwd and loginName are required, and any of them blank yields error code
		// -2. msgCode is not checked, and realname and email may be blank.
		if(StringUtils.isInvalid(mobileNum)||StringUtils.isInvalid(pwd)||StringUtils.isInvalid(loginName)){
			result.setErrorCode(-2);
			result.setErrorMsg("用户名、密码、手机号存在未填项");
		}else{
			String id=null;
			boolean flag=false;
			try{
				// A lookup that returns an id means the login name is already taken.
				id=(String) super.findBySQLUnique("id", "WEB_T_USER where LOGINNAME=?", new String[] {loginName.trim()});
			}catch (Exception e) {
				// A lookup failure is logged with the mobile number and rethrown unchecked. Under
				// Spring's default rules a RuntimeException rolls the transaction back.
				logger.error(mobileNum+e.getMessage());
				throw new RuntimeException(e);
			}
			if(StringUtils.isInvalid(id)){
				WebUser user=new WebUser();
				user.setMobile(mobileNum);
				user.setPassword(pwd);
				user.setLoginName(loginName);
				user.setRealName(realname);
				user.setEmail(email);
				super.save(user);
				result.setSuccess(true);
				// The data field holds the user's id as read after save.
				result.setData(user.getId());
			}else{
				flag=true;
			}
			// flag is set only on the duplicate path, which yields error code -1 with success left
			// unset.
			if(flag){
				result.setErrorCode(-1);
				result.setErrorMsg("用户名已存在");
			}
		}
		// The JsonResult is serialized with json-lib, so the response is the bean's properties as
		// a JSON object.
		return JSONObject.fromObject(result).toString();
	}

	@Override
	public String login(String loginName, String password) {
		JsonResult<String> result = new JsonResult<String>();
		// A blank login name or password yields error code -1.
		if (StringUtils.isInvalid(loginName) || StringUtils.isInvalid(password)) {
			result.setErrorCode(-1);
			result.setErrorMsg("用户名或密码不能为空");
			result.setSuccess(false);
		} else {
			Object[] arr = null;
			try {
				// Selecting two columns returns an Object[] whose index 0 is the id and index 1 is
				// the stored password. A null result means no matching user.
				arr=(Object[]) super.findBySQLUnique("id,PASSWORD",
						"WEB_T_USER where LOGINNAME=?", new String[] { loginName.trim() });
			} catch (Exception e) {
				logger.error(loginName+e.getMessage());
				throw new RuntimeException(e);
			}
			if (arr != null) {
				// The stored value is compared exactly with the untrimmed password argument. A
				// mismatch yields -3, for example when the stored value is abc and the caller
				// sends "abc ".
				if (arr[1].equals(password)) {
					result.setSuccess(true);
					result.setData((String) arr[0]);
				} else {
					result.setErrorCode(-3);
					result.setErrorMsg("用户名或密码错误");
					result.setSuccess(false);
				}
			} else {
				// Error code -2 means the login name was not found. The response to such a call
				// carries errorCode -2 and success false.
				result.setErrorCode(-2);
				result.setErrorMsg("用户名不存在");
				result.setSuccess(false);
			}
		}
		return JSONObject.fromObject(result).toString();
	}

	@Override
	public void getMstCode(String mobile) {
		StringUtils.isInvalid(mobile);
	}

	@Override
	public String dynamicNews(int page, int pageSize) {
		return null;
	}

	@Override
	public String suggest(String userId, String content, String suggestTime) {
		return null;
	}

	@Override
	public String report(HttpServletRequest request,String geoX, String geoY,
			String eventType, String eventDeccript, String reportTime){
		return null;
	}

	@Override
	public String test(File file,String descript) {
		return "haha";
	}
}
