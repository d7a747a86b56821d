package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.part;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.part.IPartRenewCode;
import com.evmetix.kdum2.server.entities.event.EventAcceptCode;
import com.evmetix.kdum2.server.entities.event.PartAcceptCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.LockOptions;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部件事件编码业务实现类
 */
@Controller("partRenewCodeService")
@Transactional(readOnly = true)
public class PartRenewCodeImpl extends KDUMCommonServiceImpl implements IPartRenewCode {

	/**
	 * Kept on the bean between calls. Every public method reloads it before use.
	 */
	private PartAcceptCode codeEntity;
	
	/**
	 * The code uses the stored year and number before they advance. With number 5 in the current
	 * year, the code carries 5 and 6 is stored. In a new year, the code carries the new year and
	 * the counter restarts at 1.
	 */
	@Transactional(readOnly = false)
	public synchronized String getNewAcceptCode() {
		getPartAcceptCodeEntity();
		// The row is read again under a row lock, so a call in another transaction waits for this
		// one's commit and then reads the advanced number.
		getSession().refresh(codeEntity, LockOptions.UPGRADE);
		if (!String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).equals(codeEntity.getCurYear()))
			updatePartAcceptCodeEntity();
		String evetCode = new StringBuilder().append(codeEntity.getEvent_accept_code_head()).append(
		        codeEntity.getCurYear()).append(codeEntity.getEvent_accept_code_body()).append(codeEntity.getEvtNumber())
		        .append(codeEntity.getEvent_accept_code_foot()).toString();
		updatePartAcceptCodeEntity();
		return evetCode;
	}
	
	private void getPartAcceptCodeEntity() {
		String hql = " FROM PartAcceptCode";
		@SuppressWarnings("unchecked")
		List<PartAcceptCode> codes = findByHQLAll(hql, null);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));

		// Only the first stored row is used.
		if (codes != null && codes.size() > 0) {
			codeEntity = codes.get(0);
		} else {
			codeEntity = new PartAcceptCode();
			codeEntity.setEvtNumber("1");
			codeEntity.setCurYear(curYear);
			codeEntity.setHasRecordYear(new StringBuilder().append(curYear).append(",").toString());
			codeEntity.setEvent_accept_code_head("示例普查");
			codeEntity.setEvent_accept_code_body("字第");
			codeEntity.setEvent_accept_code_foot("号");
			save(codeEntity);
		}
	}
	
	private void updatePartAcceptCodeEntity() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));
		if (codeEntity != null) {
			PartAcceptCode code = codeEntity;
			// The new year is appended with a trailing comma, so the list reads "A,B,".
			if (!curYear.equals(code.getCurYear())) {// 判断当前年份是否已存在
				code.setHasRecordYear(new StringBuilder().append(code.getHasRecordYear()).append(curYear).append(",")
				        .toString());
				code.setCurYear(curYear);
				code.setEvtNumber("1");
			} else {
				code.setEvtNumber(String.valueOf(Integer.parseInt(code.getEvtNumber()) + 1));
			}
			update(code);
		}
	}
	
	public synchronized List<String> getAcceptCodeYears() {
		getPartAcceptCodeEntity();
		List<String> list = new ArrayList<String>();
		// split drops the trailing empty entry left by the final comma.
		String[] years = codeEntity.getHasRecordYear().split(",");
		for (int i = 0; i < years.length; i++) {
			list.add(years[i]);
		}
		return list;
	}

	/**
	 * Always returns null.
	 */
	public EventAcceptCode getEventAcceptCode() {
		return null;
	}

}
