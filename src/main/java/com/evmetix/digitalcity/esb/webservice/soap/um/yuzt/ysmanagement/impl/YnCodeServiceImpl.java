/*
 * Hands out sequential acceptance codes from a single YnAcceptCode row, creating that row on first
 * use, and lists the years for which codes have been issued. getNewAcceptCode loads the row into
 * the shared codeEntity field, locks it, and rolls it over to the current year if needed. It then
 * builds the code from head, year, body, running number and foot, and finally advances the number
 * and writes it back. Both public methods are synchronized on the instance because they share that
 * field.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYnCodeService;
import com.evmetix.kdum2.server.entities.ynzt.YnAcceptCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.LockOptions;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 受理编号管理接口实现
 */
@Controller("YnCodeServiceImpl")
@Transactional(readOnly=true)
public class YnCodeServiceImpl extends YnCommonServiceImpl implements IYnCodeService
{
	/**
	 * Row loaded by getAdvAcceptCodeEntity and then read or changed by every other method here;
	 * only the first row of the table is ever used.
	 */
	private YnAcceptCode codeEntity;
	
	/**
	 * 获取事件最新编码
	 */
	@Override
	@Transactional(readOnly=false)
	public synchronized String getNewAcceptCode() {
		getAdvAcceptCodeEntity();
		// The row is read again under a row lock, so a call in another transaction waits for this
		// one's commit and then reads the advanced number.
		getSession().refresh(codeEntity, LockOptions.UPGRADE);
		// On a year change the rollover branch appends the new year to hasRecordYear and resets
		// the number to 1, so the first code of a new year carries number 1.
		if (!String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).equals(codeEntity.getCurYear()))
			updateEventAcceptCodeEntity();
		String eventCode = new StringBuilder().append(codeEntity.getCode_head()).append(codeEntity.getCurYear())
				.append(codeEntity.getCode_body()).append(codeEntity.getResNumber()).append(codeEntity.getCode_foot())
				.toString();
		// Advances the number after the code is built: a stored number "7" gives a code containing
		// 7 and leaves "8" for the next call. resNumber must parse as an int.
		updateEventAcceptCodeEntity();
		return eventCode;
	}

	/**
     * 获取事件受理编号对象
     */
	@SuppressWarnings("unchecked")
	private void getAdvAcceptCodeEntity(){
		String hql = " FROM YnAcceptCode";
    	List<YnAcceptCode> codes  = findByHQLAll(hql, null);
    	// 获取当前年份
    	Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));
    	// If several rows exist the first one returned wins. An empty table gets a new row
    	// starting at number 1, with the current year listed in hasRecordYear followed by a comma.
    	if (codes != null && codes.size() > 0) {
    		codeEntity = codes.get(0);
    	} else {
    		// 初始化企业受理编号实体
    		codeEntity = new YnAcceptCode();
    		codeEntity.setResNumber("1");
	        codeEntity.setCurYear(curYear);
	        codeEntity.setHasRecordYear(curYear+",");
	        codeEntity.setCode_head("广城运");
	        codeEntity.setCode_body("字第");
	        codeEntity.setCode_foot("号");
			save(codeEntity);
    	}
	}

	/**
     * 事件受理编号更新
     */
	private void updateEventAcceptCodeEntity(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));
		if (codeEntity != null) {
			YnAcceptCode code = codeEntity;
			if(!curYear.equals(code.getCurYear())){
				code.setHasRecordYear(code.getHasRecordYear() + curYear + ",");
				code.setCurYear(curYear);
				code.setResNumber("1");
			} else {
				code.setResNumber(String.valueOf(Integer.parseInt(code.getResNumber()) + 1));
			}
			update(code);
		}
	}

	/**
	 * 获取已受理编码年份
	 */
	@Override
	public synchronized List<String> getAcceptCodeYears() {
		String[] years;
		getAdvAcceptCodeEntity();
		List<String> list = new ArrayList<String>();
		// Each year in hasRecordYear is followed by a comma, and split drops the trailing empty
		// piece, so "A,B," yields the two entries A and B.
		years = codeEntity.getHasRecordYear().split(",");
		for (int i = 0; i < years.length; i++) {
			list.add(years[i]);
		}
		return list;
	}
}
