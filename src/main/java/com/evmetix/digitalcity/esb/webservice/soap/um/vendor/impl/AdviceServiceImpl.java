/*
 * Serves public-comment ("advice") records for one dredge area id through native SQL on the
 * session inherited from VendorCommonServiceImpl. findAdviceByDAId counts the rows, clamps the
 * page and then fetches one page newest first. adviceFeedbackInfo reads the area's publication
 * window and turns three counts into numbers and percentages. gsyj parses an XML submission into a
 * GSYJ bean, saves it as a new Advice and answers with an XML status document. The class is
 * read-only transactional, and only gsyj overrides that to write.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IAdviceService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.AdviceInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util.BeanXMLMapping;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util.GSYJ;
import com.evmetix.kdum2.server.entities.vendor.Advice;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("AdviceServiceImpl")
public class AdviceServiceImpl extends VendorCommonServiceImpl implements IAdviceService{

	/**
	 * 根据疏导区Id查询群众公示意见
	 * @param id
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@Override
	public VO<Advice> findAdviceByDAId(String id, int page, int pageSize) {
		// The VO is built before the id check, but an invalid id returns null rather than an empty
		// VO, so callers must handle null.
		VO<Advice> vo = new VO<Advice>(page, pageSize);
		if(StringUtils.isInvalid(id)) return null;
		
		Session session = this.getSession();
		Query query = null;
		String sql = null;
		
		sql = new StringBuilder()
			.append("select count(*) from vdr_t_advice where dredge_area_id = :id")
			.toString();
		query = session.createSQLQuery(sql);
		query.setParameter("id", id);
		// The count is read through Number so the code does not depend on which numeric type the
		// driver returns; a null result counts as zero rows.
		Number p = (Number) query.uniqueResult();
		Integer total = p!=null? p.intValue():0;
		vo.setTotalRow(total);

		// The upper clamp runs first, so if getTotalPage() yields less than 1 (for example with no
		// rows), the lower clamp still lifts page to 1 and the offset below stays non-negative.
		if (page > vo.getTotalPage()) {
			page = vo.getTotalPage();
		}
		if (page<1) {
			page=1;
		}	
		vo.setPage(page);
		
		sql = new StringBuilder()
			.append("select id,context,name,mobile,to_char(advice_time,'YYYY-MM-DD HH24:MI:SS'),advice_type,address from vdr_t_advice where dredge_area_id = :id")
			.append(" order by advice_time desc")
			.toString();
		query = session.createSQLQuery(sql);
		query.setParameter("id", id);
		// Offset example: page 3 with pageSize 10 skips 20 rows and returns at most 10.
		query.setFirstResult((page-1)*pageSize);
		query.setMaxResults(pageSize);
		
		List<Object[]> objects = query.list();
		List<Advice> list = new ArrayList<Advice>();
		if(objects!=null){
			for (Object[] o : objects) {
				Advice adv = new Advice();
				adv.setId((String)o[0]);
				adv.setContext((String)o[1]);
				adv.setName((String)o[2]);
				adv.setMobile((String)o[3]);
				adv.setAdvice_time(o[4]!=null? TimeUtil.parseTime((String)o[4]):null);
				// advice_type is cast to BigDecimal, so the driver must return that type for this
				// column; a null becomes 0.
				adv.setAdvice_type(o[5]!=null? ((BigDecimal)o[5]).intValue() : 0);
				adv.setAddress((String)o[6]);
				list.add(adv);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * 根据疏导区Id得到群众公示意见信息统计交换
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@Override
	public AdviceInfo adviceFeedbackInfo(String id) {
		// For an invalid id the object is returned without any setter being called, so none of the
		// defaults below are copied into it.
		AdviceInfo adviceInfo = new AdviceInfo();
		// The defaults are now for both times, 0 for every count and a formatted 0 for every
		// percentage; a valid id with no data keeps them.
		String start_time = TimeUtil.formatDateTime(TimeUtil.now());
		String end_time = TimeUtil.formatDateTime(TimeUtil.now());
		Integer total_num = 0;
		Integer agree_num = 0;
		String agree_percent = StringUtils.formatNumberFloat(0F);
		Integer disagree_num = 0;
		String disagree_percent = StringUtils.formatNumberFloat(0F);
		Integer other_num = 0;
		String other_percent = StringUtils.formatNumberFloat(0F);
		
		if(!StringUtils.isInvalid(id)){
			Session session = this.getSession();
			Query query = null;
			String sql = null;
			
			sql = new StringBuilder()
				.append("select to_char(public_start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(public_end_time,'YYYY-MM-DD HH24:MI:SS') from vdr_t_dredge_area where id = :id")
				.toString();
			query = session.createSQLQuery(sql);
			query.setParameter("id", id);
			List<Object[]> results = query.list();
			// When the id has no row in vdr_t_dredge_area, the current time defaults are kept.
			Object[] obj = (results!=null && !results.isEmpty())? results.get(0) : null;
			if(obj!=null){
				start_time = obj[0]!=null?(String)obj[0]:TimeUtil.formatDateTime(TimeUtil.now());//公示开始时间为空，设置当前时间
				end_time = obj[1]!=null?(String)obj[1]:TimeUtil.formatDateTime(TimeUtil.now());//公示结束时间为空，设置当前时间
			}
			
			sql = new StringBuilder()
				.append("select count(*) from vdr_t_advice where dredge_area_id = :id")
				.toString();
			// Three separate count queries run in the same session: the total, then the rows with
			// type 0 and the rows with type 1.
			query = session.createSQLQuery(sql);
			query.setParameter("id", id);
			Number p = (Number) query.uniqueResult();
			total_num = p!=null? p.intValue():0;
			
			// advice_type : 0赞同 1不赞同
			sql = new StringBuilder()
				.append("select count(*) from vdr_t_advice where dredge_area_id = :id")
				.append(" and advice_type = 0")
				.toString();
			query = session.createSQLQuery(sql);
			query.setParameter("id", id);
			p = (Number) query.uniqueResult();
			agree_num = p!=null? p.intValue():0;
			
			sql = new StringBuilder()
				.append("select count(*) from vdr_t_advice where dredge_area_id = :id")
				.append(" and advice_type = 1")
				.toString();
			query = session.createSQLQuery(sql);
			query.setParameter("id", id);
			p = (Number) query.uniqueResult();
			disagree_num = p!=null? p.intValue():0;
			
			// Rows with any type other than 0 or 1 are counted as other, e.g. total 10, agree 6,
			// disagree 3 gives 1. When total does not exceed agree, the result is 0.
			other_num = total_num>agree_num?(total_num-agree_num-disagree_num):0;
			
			if(total_num!=0){
				// floatValue() avoids integer division, e.g. 6 of 10 gives 60.0 before formatting.
				// The total_num guard keeps the zero defaults instead of producing NaN from 0/0.
				agree_percent = StringUtils.formatNumberFloat(agree_num.floatValue()/total_num*100);
				disagree_percent = StringUtils.formatNumberFloat(disagree_num.floatValue()/total_num*100);
				other_percent = StringUtils.formatNumberFloat(other_num.floatValue()/total_num*100);
			}
			
			adviceInfo.setStart_time(start_time);
			adviceInfo.setEnd_time(end_time);
			adviceInfo.setTotal_num(total_num);
			adviceInfo.setAgree_num(agree_num);
			adviceInfo.setAgree_percent(agree_percent);
			adviceInfo.setDisagree_num(disagree_num);
			adviceInfo.setDisagree_percent(disagree_percent);
			adviceInfo.setOther_num(other_num);
			adviceInfo.setOther_percent(other_percent);
		}
		
		return adviceInfo;
	}

	/**
	 * This method overrides the class-level read-only transaction so that save can write.
	 */
	@Transactional(readOnly = false)
	@Override
	public String gsyj(String gsyj) {
		boolean flag =false;
		String msg="";
		
		String adviceXML = gsyj;
		// A null gsyj is left as null for the isInvalid check. Only the
		// exact lower-case root tags are renamed to match the GSYJ class.
		if(adviceXML!=null){
			adviceXML = adviceXML.replaceAll("<gsyj>","<GSYJ>");
			adviceXML = adviceXML.replaceAll("</gsyj>","</GSYJ>");
		}
		
		BeanXMLMapping bm = new BeanXMLMapping();
		// When this check fails, nothing is parsed or saved and the reply carries retCode 1.
		if(!StringUtils.isInvalid(adviceXML)){
			// fromXML is static and is called through the class; the result is cast to GSYJ. Parse
			// errors and save errors are not caught here, so they propagate instead of producing
			// an XML reply.
			GSYJ gsyj_bean = (GSYJ)BeanXMLMapping.fromXML(adviceXML, GSYJ.class);
			Advice advice = new Advice();
			// A new DredgeArea with only its id set serves as the reference that links the advice
			// to its area.
			DredgeArea da = new DredgeArea();
			da.setId(gsyj_bean.getLssdqId());
			advice.setDredge_area(da);
			advice.setName(gsyj_bean.getName());
			advice.setMobile(gsyj_bean.getPhone());
			advice.setAddress(gsyj_bean.getAddress());
			advice.setContext(gsyj_bean.getAdvice());
			// The vote is stored unchanged as advice_type, which adviceFeedbackInfo counts as 0, 1
			// or other.
			advice.setAdvice_type(gsyj_bean.getVote());//投票
			// The registration time comes from the server clock, not from the submitted XML.
			advice.setAdvice_time(TimeUtil.now());//当前登记时间
			this.save(advice);
			flag = true;
		}
		// The reply is built by hand with a fixed XML declaration; retCode is 0 after a save and 1
		// when the input was null or invalid.
		StringBuilder msgXML = new StringBuilder();
		msgXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		msgXML.append("<result>\n");
		msgXML.append("<ResponseStatus>\n");
		if(flag){
			msgXML.append("<retCode>0</retCode>\n");
			msgXML.append("<retMessage>公示意见交换成功</retMessage>\n");//公示意见交换成功
		}else{
			msgXML.append("<retCode>1</retCode>\n");
			msgXML.append("<retMessage>公示意见交换失败</retMessage>\n");//公示意见交换失败
		}
		msgXML.append("</ResponseStatus>\n");
		msgXML.append("</result>\n");
		
		msg = msgXML.toString();
		return msg;
	}
}
