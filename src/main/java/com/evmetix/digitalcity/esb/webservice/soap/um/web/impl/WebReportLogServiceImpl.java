/*
 * Saves report event log entries through the inherited save call and returns the id the entity
 * carries afterwards. The result is null when the entity is null or when saving throws; in that
 * case the exception text is logged and is not passed on to the caller.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebReportLogService;
import com.evmetix.kdum2.server.entities.web.WebReportEeventLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息上报
 */
@Transactional(readOnly = true)
@Repository("webReportLogService")
public class WebReportLogServiceImpl extends WebDBPersistenceImpl implements IWebReportLogService {

	private static final Logger logger = LoggerFactory.getLogger(WebReportLogServiceImpl.class);

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public String saveEntity(WebReportEeventLog entity){
		String id = null;
		try {
			if (entity != null) {
				super.save(entity);
				id = entity.getId();
			}
		} catch (Exception e) {
			logger.error(e.toString());
		}
		return id;
	}
}
