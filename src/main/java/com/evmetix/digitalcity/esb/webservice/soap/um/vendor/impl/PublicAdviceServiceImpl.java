/*
 * Receives public advice submissions as XML, lists and looks them up, and records the handling
 * reply on a stored item. A submission is mapped from XML into a PublicAdvice entity and saved,
 * and the outcome is reported back as a small XML document with a return code. Listing always
 * restricts to question type '08', and formatPA adds optional filters and their positional
 * parameters to the same where clause before the paged HQL query runs. Reads run in read-only
 * transactions, while submitting and handling open read-write ones.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IPublicAdviceService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util.BeanXMLMapping;
import com.evmetix.kdum2.server.entities.comment.PublicAdvice;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller(value = "PublicAdviceServiceImpl")
public class PublicAdviceServiceImpl extends VendorCommonServiceImpl implements
		IPublicAdviceService {

	@Override
	@Transactional
	public String submitQuestionInfo(String questionXML) {
		boolean flag = false;
		String msg = "";
		if (questionXML != null) {
			// The incoming root element is renamed from info to PublicAdvice so the XML mapper
			// binds it to the PublicAdvice class.
			questionXML = questionXML.replaceAll("<info>", "<PublicAdvice>");
			questionXML = questionXML.replaceAll("</info>", "</PublicAdvice>");
		}
		new BeanXMLMapping();
		if(!StringUtils.isInvalid(questionXML)){
			PublicAdvice publicAdvice = (PublicAdvice) BeanXMLMapping.fromXML(
					questionXML, PublicAdvice.class);
			// Each new submission gets the current time as its accept time and answer status "D"
			// before being saved.
			publicAdvice.setAcceptTime(TimeUtil.now());
			publicAdvice.setAnswerStatus("D");
			flag = save(publicAdvice);
		}
		StringBuilder msgXML = new StringBuilder();
		msgXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		msgXML.append("<result>\n");
		msgXML.append("<ResponseStatus>\n");
		// Return code 0 means the record was saved; 1 covers both a failed save and null or blank
		// input, since flag stays false when nothing is parsed.
		if(flag){
			msgXML.append("<retCode>0</retCode>\n");
			msgXML.append("<retMessage>主任/局长信箱|问题投诉|咨询建议信息交换成功</retMessage>\n");
		}else{
			msgXML.append("<retCode>1</retCode>\n");
			msgXML.append("<retMessage>主任/局长信箱|问题投诉|咨询建议信息交换失败</retMessage>\n");
		}
		msgXML.append("</ResponseStatus>\n");
		msgXML.append("</result>\n");
		msg = msgXML.toString();
		return msg;
	}

	@Override
	public VO<PublicAdvice> findPublicAdviceList(PublicAdvice queryInfo,
			int page, int pageSize) {
		VO<PublicAdvice> vo = new VO<PublicAdvice>(page, pageSize);
		String orderby = "order by acceptTime desc";
		// This base condition is always present, so formatPA can append each filter beginning with
		// " and".
		StringBuilder where = new StringBuilder("questionType = '08' ");
		List<Object> param = new ArrayList<Object>();
		if (queryInfo != null) {
			formatPA(queryInfo, where, param);
		}
		// Rows come newest first by accept time; findByHQLPage is also given vo, the paging holder
		// that is then filled with the list.
		List<PublicAdvice> list = findByHQLPage(PublicAdvice.class,
				where.toString(), param.toArray(), orderby, vo);
		vo.setList(list);
		return vo;
	}

	@Override
	@Transactional
	public PublicAdvice handlePublicAdvice(PublicAdvice publicAdvice,
			PmiUser curUser) {
		PublicAdvice newPublicAdvice = new PublicAdvice();
		// Without an id nothing is loaded or saved, and an empty new PublicAdvice is returned.
		if (publicAdvice != null && !StringUtils.isInvalid(publicAdvice.getId())) {
			newPublicAdvice = (PublicAdvice)super.get(PublicAdvice.class, publicAdvice.getId());
			// Only the answer status and answer info come from the caller; every other field keeps
			// its stored value, and the audit time, user and department are set here.
			newPublicAdvice.setAnswerStatus(publicAdvice.getAnswerStatus());
			newPublicAdvice.setAnswerInfo(publicAdvice.getAnswerInfo());
			newPublicAdvice.setAuditTime(TimeUtil.now());
			newPublicAdvice.setAuditUser(curUser.getUser_name());
			Session session = getSession();
			@SuppressWarnings("rawtypes")
			Query query = null;
			// Native SQL finds the current user's department name through the user-department link
			// table; uniqueResult expects at most one matching row.
			String sql = "select department_name from pmi_t_department d left join pmi_t_user_department ud on d.id = ud.department_id where ud.user_id = :userId";
			query = session.createSQLQuery(sql);
			query.setString("userId", curUser.getId());
			String auditDept = (String)(query.uniqueResult());
			newPublicAdvice.setAuditDept(auditDept);
			save(newPublicAdvice);
		}
		return newPublicAdvice;
	}

	@Override
	public PublicAdvice findPublicAdviceById(String id) {
		PublicAdvice publicAdvice = null;
		if (!StringUtils.isInvalid(id)) {
			publicAdvice = (PublicAdvice) super.get(PublicAdvice.class, id);
		}
		return publicAdvice;
	}

	public void formatPA(PublicAdvice queryInfo, StringBuilder where,
			List<Object> param) {
		// Each non-blank field appends one clause and one parameter in the same order, which keeps
		// the ? placeholders aligned with the param list; e.g. title "road" adds " and title like
		// ?" with the parameter "%road%".
		if (!StringUtils.isInvalid(queryInfo.getApprovalNo())) {
			where.append(" and approvalNo like ?");
			param.add(new StringBuilder("%").append(queryInfo.getApprovalNo())
					.append("%").toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getTitle())) {
			where.append(" and title like ?");
			param.add(new StringBuilder("%").append(queryInfo.getTitle())
					.append("%").toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getType())) {
			where.append(" and type = ?");
			param.add(queryInfo.getType());
		}
		if (!StringUtils.isInvalid(queryInfo.getAdviceType())) {
			where.append(" and adviceType = ?");
			param.add(queryInfo.getAdviceType());
		}
		if (!StringUtils.isInvalid(queryInfo.getZone())) {
			where.append(" and zone = ?");
			param.add(queryInfo.getZone());
		}
	}	

}
