/*
 * Handles SMS sent-box records: a filtered, paged search, a lookup by id, and recording outgoing
 * messages. The search builds an HQL condition and its parameter list in step and hands both to
 * the inherited findByHQLPage. sendSms writes one record per receiver through the inherited save.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.sms;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISmsMailBoxService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sms.SmsSentbox;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("smsMailBoxService")
@Transactional(readOnly = true)
public class SmsMailBoxServiceImpl extends KDUMCommonServiceImpl implements ISmsMailBoxService {
	
	@Override
	@SuppressWarnings("unchecked")
	public PageVO findByPage(SmsSentbox sentbox, int page, int pageSize) {
		PageVO vo = new PageVO();
		vo.setPage(page);
		vo.setPageSize(pageSize);// 设置及需要相关参数
		// Stays empty when no filter object is given, so findByHQLPage gets an empty condition and
		// no parameters.
		StringBuffer where = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		if(sentbox != null){
			where.append(" 1 = 1");
			// -2 means no filter on the state
			if(sentbox.getSmsstate() != -2){
				where.append(" and smsstate = ?");
				parameList.add(sentbox.getSmsstate());
			}
			if(!StringUtils.isInvalid(sentbox.getSmsreceiveid())){
				where.append(" and smsreceiveid like ?");
				parameList.add("%" + sentbox.getSmsreceiveid() + "%");
			}
			// Both dates bound the sendtime column: sendtime from the start of its day, settime up
			// to the end of its day, so the same day in both fields covers that whole day.
			if(sentbox.getSendtime() != null){
				where.append(" and sendtime >= ?");
				parameList.add(TimeUtil.getDayStart(sentbox.getSendtime()));
			}
			if(sentbox.getSettime() != null){
				where.append(" and sendtime <= ?");
				parameList.add(TimeUtil.getDayEnd(sentbox.getSettime()));
			}
			if(!StringUtils.isInvalid(sentbox.getSmscontext())){
				where.append(" and smscontext like ?");
				parameList.add("%" + sentbox.getSmscontext() + "%");
			}
		}
		String orderby = " order by sendtime desc";
		List<Object[]> list = findByHQLPage(SmsSentbox.class, where.toString(), parameList.toArray(), orderby, vo);
		vo.setList(list);
		return vo;
	}

	@Override
	public SmsSentbox getSmsSentboxById(String id) {
		return (SmsSentbox) get(SmsSentbox.class, id);
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISmsMailBoxService#sendSms(java.lang.String[], java.lang.String, com.evmetix.kdum2.server.entities.pmi.PmiUser)
	 */
	@Override
	@Transactional
	public void sendSms(String[] smsReceiveIds, String smsContent, PmiUser curUser) {
		// The method-level @Transactional overrides the class's read-only setting so saves can
		// write. A null receiver array does nothing; an empty one saves nothing.
		if(smsReceiveIds == null) return;
		for(String smsReceiveId : smsReceiveIds){
			// Each receiver gets its own record with the shared content, its own send time and
			// state 1.
			SmsSentbox sentrecord = new SmsSentbox();
			sentrecord.setSmsreceiveid(smsReceiveId);
			sentrecord.setSmscontext(smsContent);
			sentrecord.setSendtime(new Timestamp(System.currentTimeMillis()));
			sentrecord.setSmsstate(1);
			save(sentrecord);
		}
	}
}
