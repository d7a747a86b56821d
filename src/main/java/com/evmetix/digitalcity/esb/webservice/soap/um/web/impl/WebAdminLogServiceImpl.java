/*
 * Spring bean that writes admin log entries and reads one back by id through the inherited
 * persistence helpers. The class-level read-only transaction is replaced by SUPPORTS on save, so
 * the write joins the caller's transaction if there is one.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebAdminLogService;
import com.evmetix.kdum2.server.entities.web.WebAdminLog;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("webAdminLogService")
@Transactional(readOnly = true)
public class WebAdminLogServiceImpl extends WebDBPersistenceImpl implements
		IWebAdminLogService {

	@Transactional(propagation=Propagation.SUPPORTS)
	public void save(WebAdminLog adminLog) {
		// A null log is ignored silently rather than passed to the base save.
		if(adminLog != null){
			super.save(adminLog);
		}
	}
	public WebAdminLog getEntity(String id) {
		WebAdminLog entity = null;
		// Ids that StringUtils rejects return null without touching the database.
		if(!StringUtils.isInvalid(id)){
			entity = (WebAdminLog)super.get(WebAdminLog.class, id);
		}
		return entity;
	}
}
