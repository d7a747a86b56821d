/*
 * Reads SMS keywords through the inherited HQL and entity helpers: a paged list and a lookup by
 * id, both in read-only transactions.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.sms;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISmsKeywordService;
import com.evmetix.kdum2.server.entities.sms.SmsKeyword;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("smsKeywordService")
@Transactional(readOnly = true)
public class SmsKeywordServiceImpl extends KDUMCommonServiceImpl implements ISmsKeywordService {
	
	@Override
	public PageVO findByPage(int page, int pageSize) {
		PageVO vo = new PageVO();
		vo.setPage(page);
		vo.setPageSize(pageSize);// 设置及需要相关参数
		String orderby = " order by order_num desc";
		// An empty where clause and null parameters give an unfiltered page of SmsKeyword
		// entities, highest order number first.
		List<Object[]> list = findByHQLPage(SmsKeyword.class, "", null, orderby, vo);
		vo.setList(list);
		return vo;
	}
	
	@Override
	public SmsKeyword getSmsKeywordById(String id) {
		// Loads by primary key through the inherited get and casts the result to SmsKeyword.
		return (SmsKeyword) get(SmsKeyword.class, id);
	}
}
