/*
 * Admin account service over the shared persistence base. It loads admins by id or email, pages
 * through them, and checks login credentials and account state. It also saves admins and updates
 * them after swapping each role for its stored copy. Reads run in the class's read-only
 * transaction, while save and update use SUPPORTS.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebAdminService;
import com.evmetix.kdum2.server.entities.web.WebAdmin;
import com.evmetix.kdum2.server.entities.web.WebAdminRole;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.security.auth.login.LoginException;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Repository("webAdminService")
public class WebAdminServiceImpl extends WebDBPersistenceImpl implements IWebAdminService{

	/**
	 * After the load, the admin is passed to Hibernate.initialize so that a lazy proxy is filled
	 * in before it is returned. A null from getEntity skips that step.
	 */
	public WebAdmin getAdmin(String string) {
		WebAdmin admin = getEntity(string);
		if(admin!=null)
			super.initialize(admin);
		return admin;
	}

	public WebAdmin adminByEmail(String boundemail) {
		return getAdminByEmail(boundemail);
	}

	private WebAdmin getAdminByEmail(String email) {
		WebAdmin entity = null;
		if(!StringUtils.isInvalid(email)){
			entity = (WebAdmin)super.findUnique("from WebAdmin where email = ?", new String[]{email});
		}
		return entity;
	}
	
	public VO<WebAdmin> findAdmins(int page, int pageSize) {
		VO<WebAdmin> vo = new VO<WebAdmin>(page, pageSize);
		// The string "1" (from 1+"") is bound to "id != ?", so the admin whose id is "1" never
		// appears in the list. No ordering is passed.
		List<WebAdmin> list = super.findByHQLPage(WebAdmin.class, "id != ?", new String[]{1+""}, null, vo);
		vo.setList(list);
		return vo;
	}
	
	/**
	 * Login looks the admin up by email and compares the password with equals. The state must be
	 * above zero. On success the roles collection is initialized before returning, so callers can
	 * read it. An unknown email and a wrong password throw the same LoginException message.
	 */
	public WebAdmin login(String email, String password) throws LoginException {
		WebAdmin a = adminByEmail(email);
		if(a!= null && password.equals(a.getPassword())){			//判断密码正确否
			if(a.getState()>0){
				initialize(a.getRoles());
				return a;
			}
			else{
				throw new LoginException("该账号已停用请与管理员联系");
			}
		}
		throw new LoginException("用户名不存在或密码错误");
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	public void updateAdmin(WebAdmin admin) {
		if(admin == null) return;
		// Each incoming role is looked up by its roleCode. The stored match replaces it when
		// found; otherwise the caller's object is kept as given. Collecting into a HashSet drops
		// roles that turn out equal.
		if(admin.getRoles() != null){
			Set<WebAdminRole> roles = new HashSet<WebAdminRole>();
			for(WebAdminRole role : admin.getRoles()){
				WebAdminRole r = 
						(WebAdminRole)findUnique("from AdminRole where roleCode=?", new Integer[]{role.getRoleCode()});
				if(r != null){
					roles.add(r);
				}else{
					roles.add(role);
				}
			}
			admin.setRoles(roles);
		}else{
			// Null roles become an empty set before the update, so the saved admin never has null
			// roles.
			admin.setRoles(Collections.EMPTY_SET);
		}
		super.update(admin);
	}

	public WebAdmin getEntity(String id) {
		WebAdmin entity = null;
		if(!StringUtils.isInvalid(id)){
			entity = (WebAdmin) super.get(WebAdmin.class, id);
		}
		return entity;
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	public void saveAdmin(WebAdmin entity) {
		if(entity != null){
			super.saveObject(entity);
		}		
	}
}
