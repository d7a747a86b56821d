/*
 * Hands out sequential registration codes kept in one ResAcceptCode row. getAdvAcceptCodeEntity
 * loads that row into codeEntity, or creates and saves a default one. getNewAcceptCode locks and
 * refreshes the row, resets the counter when the year changes, builds the code, then advances the
 * counter through updateEventAcceptCodeEntity. getAcceptCodeYears reads the comma-separated year
 * list from the same row.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IResCodeService;
import com.evmetix.kdum2.server.entities.residue.ResAcceptCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.LockOptions;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 登记编号服务接口实现
 */
@Transactional(readOnly = true)
@Controller("ResCodeServiceImpl")
public class ResCodeServiceImpl extends RescommonService implements IResCodeService {
	/**
	 * Shared between calls; each public method loads it through getAdvAcceptCodeEntity before
	 * using it.
	 */
	private ResAcceptCode codeEntity;

	/**
	 * 获取最新的登记编号
	 */
	@Override
	@Transactional(readOnly = false)
	public synchronized String getNewAcceptCode() {
		getAdvAcceptCodeEntity();
		// The row is read again under a row lock, so a call in another transaction waits for this
		// one's commit and then reads the advanced number.
		getSession().refresh(codeEntity, LockOptions.UPGRADE);
		String curYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		// If the stored year is last year, the update resets the number to "1" and adds the
		// current year to the list before the code is built.
		if (!curYear.equals(codeEntity.getCurYear())) {
			updateEventAcceptCodeEntity();
		}

		// Format is head + current year + body + sequence number + foot. The code is built from
		// the stored values, after any new-year reset, before the counter is advanced.
		StringBuilder eventCode = new StringBuilder();
		eventCode.append(codeEntity.getCode_head());
		eventCode.append(codeEntity.getCurYear());
		eventCode.append(codeEntity.getCode_body());
		eventCode.append(codeEntity.getResNumber());
		eventCode.append(codeEntity.getCode_foot());
		// Advances the counter after the code is built; for example, stored number "5" yields a
		// code ending "5号" and stores "6".
		updateEventAcceptCodeEntity();
		return eventCode.toString();
	}

	/**
	 * 获取登记编号信息实体
	 */
	private void getAdvAcceptCodeEntity() {
		String hql = " FROM ResAcceptCode";

		List<ResAcceptCode> codes = findByHQLAll(hql, null);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));

		if (codes != null && codes.size() > 0) {
			// When several rows exist, only the first one the query returns is used.
			codeEntity = codes.get(0);
		} else {
			// The first code of a new record is number "1". The year list gets a trailing comma,
			// "year,", which matches the format that later years append to.
			codeEntity = new ResAcceptCode();
			codeEntity.setResNumber("1");
			codeEntity.setCurYear(curYear);
			codeEntity.setHasRecordYear(curYear + ",");

			codeEntity.setCode_head("郴城运");
			codeEntity.setCode_body("字第");
			codeEntity.setCode_foot("号");

			save(codeEntity);
		}
	}

	/**
	 * 更新登记编号信息实体
	 */
	private void updateEventAcceptCodeEntity() {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));
		if (codeEntity != null) {
			ResAcceptCode code = codeEntity;
			if (!curYear.equals(code.getCurYear())) {
				code.setHasRecordYear(code.getHasRecordYear() + curYear + ",");
				code.setCurYear(curYear);
				code.setResNumber("1");
			} else
				code.setResNumber(String.valueOf(Integer.parseInt(code.getResNumber()) + 1));
			update(code);
		}
	}

	/**
	 * 获取登记编号信息存在的年份
	 */
	@Override
	public synchronized List<String> getAcceptCodeYears() {
		getAdvAcceptCodeEntity();

		List<String> list = new ArrayList<String>();
		// split drops the empty string after the final comma, so "a,b," gives [a, b].
		String[] years = codeEntity.getHasRecordYear().split(",");
		for (int i = 0; i < years.length; i++) {
			list.add(years[i]);
		}
		return list;
	}
}
