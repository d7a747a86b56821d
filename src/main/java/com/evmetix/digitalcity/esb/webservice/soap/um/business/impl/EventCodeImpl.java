/*
 * Issues accept codes from a single stored EventAcceptCode row. A code is head + current year +
 * body + running number + foot. Each new code advances the number. When the calendar year differs
 * from the stored one, the number restarts at 1 and the year is appended to a comma-terminated
 * list of years. Every public method first reloads the row into the shared codeEntity field,
 * creating and saving a default row when none exists. The methods are synchronized on the
 * instance.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventCode;
import com.evmetix.kdum2.server.entities.event.EventAcceptCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.LockOptions;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能描述 获取事件信息中的受理编号 
 */
@Transactional(readOnly = true)
@Controller("eventCodeService")
public class EventCodeImpl extends KDUMCommonServiceImpl implements IEventCode {
	/**
	 * Shared between calls and replaced on each reload. It is read only after
	 * getEventAcceptCodeEntity has run.
	 */
	private EventAcceptCode codeEntity;

	@Override
	public synchronized EventAcceptCode getEventAcceptCode() {
		getEventAcceptCodeEntity();
		return codeEntity;
	}
	
	@Override
	@Transactional
	public synchronized String getNewAcceptCode(){
		getEventAcceptCodeEntity();
		// The row is read again under a row lock, so a call in another transaction waits for this
		// one's commit and then reads the advanced number.
		getSession().refresh(codeEntity, LockOptions.UPGRADE);
		String curYear = String.valueOf( Calendar.getInstance().get(Calendar.YEAR) );
		// On a year change, the row switches to the new year with number 1 before the code is
		// built. For example, stored year Y with current year Y+1 yields number 1 of year Y+1.
		if(!curYear.equals(codeEntity.getCurYear()))
			updateEventAcceptCodeEntity();
		
		// For example, head H, year Y, body B and number 7 give "HYB7F" with foot F.
		String eventCode = codeEntity.getEvent_accept_code_head()+codeEntity.getCurYear()+codeEntity.getEvent_accept_code_body()+codeEntity.getEvtNumber()+codeEntity.getEvent_accept_code_foot();
		// The row is advanced after the code is built, so the returned code uses the pre-increment
		// number. The example above leaves 8 stored.
		updateEventAcceptCodeEntity();
		
		return eventCode;
	}
	
	/**
	 * Uses the first row returned. When no row exists, it saves a default row with number 1 and
	 * the current year already recorded.
	 */
	private void getEventAcceptCodeEntity(){
		String hql = " FROM EventAcceptCode";
		List<EventAcceptCode> codes = findByHQLAll(hql, null);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf( calendar.get(Calendar.YEAR) );
		if(codes!=null && codes.size()>0){
			codeEntity = codes.get(0);
		}else{
			codeEntity = new EventAcceptCode();
			codeEntity.setEvtNumber("1");
			codeEntity.setCurYear(curYear);
			codeEntity.setHasRecordYear(curYear+",");
			codeEntity.setEvent_accept_code_head("广州城管");
			codeEntity.setEvent_accept_code_body("字第");
			codeEntity.setEvent_accept_code_foot("号");
			
			save(codeEntity);
		}
	}
	
	private void updateEventAcceptCodeEntity(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf( calendar.get(Calendar.YEAR) );
		if(codeEntity!=null){
			EventAcceptCode code = codeEntity;
			if(curYear.equals(code.getCurYear()))
				code.setEvtNumber( String.valueOf(Integer.parseInt(code.getEvtNumber())+1) );
			else{
				// A new year is added with a trailing comma, which keeps the list
				// comma-terminated.
				code.setHasRecordYear(code.getHasRecordYear()+curYear+",");
				code.setCurYear(curYear);
				code.setEvtNumber("1");
			}
			
			update(code);
		}
	}

	@Override
	public synchronized List<String> getAcceptCodeYears(){
		getEventAcceptCodeEntity();
		List<String> list = new ArrayList<String>();
		// split drops trailing empty strings, so "Y1,Y2," gives two entries, not three.
		String [] years = codeEntity.getHasRecordYear().split(",");
		for(int i=0; i<years.length; i++){
			list.add(years[i]);
		}
		
		return list;
	}
}
