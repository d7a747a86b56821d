/*
 * Hands out sequential work plan codes from one counter row. The number restarts each new year,
 * and a comma-separated list keeps each year that has issued codes. getNewCode and getCodeYears
 * first load or create the row into the shared codeEntity field through getEntity. Both are
 * synchronized on this instance. getNewCode then row-locks the record, builds a code from the
 * current number and advances it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IWorkPlanCodeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.kdum2.server.entities.gts.GTSWorkPlanCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.LockOptions;
import org.hibernate.Query;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 	作业计划编码生成接口
 */
@Transactional(readOnly=true)
@Controller("gtsWorkPlanCodeService")
public class WorkPlanCodeServiceImpl extends ObsCommonServiceImpl implements IWorkPlanCodeService{
	private GTSWorkPlanCode codeEntity;
	@SuppressWarnings("rawtypes")
	public List findByHQLAll(String hql, Object[] parames) {
		Query query = this.getSession().createQuery(hql);
		if (parames != null) {
			for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
		}
		return query.list();
	}
	
	@Override
	@Transactional(readOnly=false)
	public synchronized String getNewCode() {
		// codeEntity must be set before refresh can lock it.
		getEntity();	
		// The row is read again under a row lock, so a call in another transaction waits for this
		// one's commit and then reads the advanced number.
		getSession().refresh(codeEntity, LockOptions.UPGRADE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));
		// When the year has changed since the last code, this code's number restarts at 1.
		if(!curYear.equals(codeEntity.getCurYear())){
			codeEntity.setHasRecordYear(codeEntity.getHasRecordYear()+curYear+",");
			codeEntity.setCurYear(curYear);
			codeEntity.setMaxNumber("1");
		}
		// The code is head + year + body + number + foot. With maxNumber "7" the number part is 7
		// and the row is then stored with "8"; after a year reset the stored number becomes 2,
		// because the update sees the year as already current.
		String eventCode = codeEntity.getCode_head()+codeEntity.getCurYear()+codeEntity.getCode_body()+codeEntity.getMaxNumber()+codeEntity.getCode_foot();
		updateEventAcceptCodeEntity();
		return eventCode;
	}	
	
	/**
	 * 获取表记录
	 */
	private void getEntity(){
		String hql = " FROM GTSWorkPlanCode";
		List<GTSWorkPlanCode> codes = findByHQLAll(hql,null);		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());	
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));
		// Only the first row is used; when none exists, one is created with number 1, the current
		// year and the default code parts, and then saved.
		if(codes!=null && codes.size()>0){
			codeEntity = codes.get(0);
		}else{
			codeEntity = new GTSWorkPlanCode();
			codeEntity.setMaxNumber("1");
			codeEntity.setCurYear(curYear);
			codeEntity.setHasRecordYear(curYear+",");
			codeEntity.setCode_head("郴城运");
			codeEntity.setCode_body("字第");
			codeEntity.setCode_foot("号");
			save(codeEntity);			
		}				
	}	
	
	
	/**
	 * 更新Entity
	 */
	private void updateEventAcceptCodeEntity() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));
		if(codeEntity!=null){
			GTSWorkPlanCode code = codeEntity;
			// On a year change the counter resets to 1 and the year is appended to hasRecordYear.
			if(!curYear.equals(code.getCurYear())){
				code.setHasRecordYear(code.getHasRecordYear()+curYear+",");
				code.setCurYear(curYear);
				code.setMaxNumber("1");
			}else{
				// maxNumber is kept as text and parsed to an int to increment it.
				code.setMaxNumber(String.valueOf(Integer.parseInt(code.getMaxNumber())+1));
			}
			this.update(code);
		}
	}	
	
	/**
	 * 获取编码中的年份
	 */
	@Override
	public synchronized List<String> getCodeYears(){
		getEntity();
		List<String> list = new ArrayList<String>();
		// split drops trailing empty strings, so the closing comma adds no blank entry; two years
		// each followed by a comma give two items.
		String []years = codeEntity.getHasRecordYear().split(",");		
		for(int i=0;i<years.length;i++){			
			list.add(years[i]);
		}
		return list;
	}
	
}
