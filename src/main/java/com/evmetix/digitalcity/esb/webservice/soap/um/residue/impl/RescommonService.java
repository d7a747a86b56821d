/*
 * Converts raw native-query values for the subclasses: numbers arrive as BigDecimal, and times
 * arrive as strings parsed by TimeUtil. A null becomes 0, 0.0 or null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.impl.AdvCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IRescommonService;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 渣土管理服务公共实现 提供查询结果的类型转换
 */
@Transactional
@Controller("RescommonService")
public class RescommonService extends AdvCommonServiceImpl
		implements IRescommonService {

	@Override
	protected int toint(Object obj) {
		// Any non-null value that is not a BigDecimal throws ClassCastException.
		return obj == null ? 0 : ((BigDecimal) obj).intValue();
	}

	@Override
	protected Timestamp toTimestamp(Object obj) {
		// A non-null value must be a String that TimeUtil.parseTime can read.
		return obj == null ? null : TimeUtil.parseTime((String) obj);
	}

	@Override
	protected double todouble(Object obj) {
		return obj == null ? 0d : ((BigDecimal) obj).doubleValue();
	}

}
