/*
 * Handles assessment messages and notices through a Hibernate session obtained from the inherited
 * AssServiceTools helpers. Saves go to the inherited save method. Partial updates build an HQL
 * update from whichever fields are filled in. Paged searches build an " and ..." condition string
 * plus a positional parameter list and pass both to findByHQLPage. Single lookups and page rows
 * read column projections and copy them by index into new entity objects. In every builder, the
 * order of added parameters must match the order of the ? placeholders.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssMesService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssMesInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssNoticeInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssMessage;
import com.evmetix.kdum2.server.entities.ass.AssNotice;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jws.WebMethod;
import javax.jws.WebParam;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level Spring transaction setting applies to each public method, since none of them
 * declares its own.
 */
@Transactional(readOnly=true)
@Controller("assMesService")
public class AssMesServiceImpl extends AssServiceTools implements IAssMesService {

	@Override
	public boolean saveAssMes(@WebParam(name = "assMes") AssMessage assMes) {
		// The recipient's mobile_alias is copied into smsreceiveid before saving. If there is no
		// user or id, the message is saved unchanged. If no PmiUser row matches, uniqueResult
		// gives null and smsreceiveid is cleared.
		Session session = getSession();
		Query query = null;
		String hql = "select  mobile_alias  from PmiUser where id = ?";
		if (assMes.getPmiUser() != null
				&& !StringUtils.isInvalid(assMes.getPmiUser().getId())) {
			query = session.createQuery(hql);
			query.setParameter(0, assMes.getPmiUser().getId());
			String s = (String) query.uniqueResult();
			assMes.setSmsreceiveid(s);
		}
		return save(assMes);
	}

	@Override
	public boolean update(@WebParam(name = "assMes") AssMessage assMes) {
		Session session = getSession();
		Query query = null;
		// Despite the name, true means the update ran and false means it was skipped or failed.
		boolean fail = false;
		// Each set clause ends with a comma so clauses can be added in any combination; the last
		// comma is removed later.
		StringBuffer hql = new StringBuffer("update AssMessage set ");
		List<Object> params = new ArrayList<Object>();
		try {
			if (assMes != null) {

				if (!StringUtils.isInvalid(assMes.getNoticeContent())) {
					hql.append(" noticeContent = ?,");
					params.add(assMes.getNoticeContent());
				}
				// Zero counts as "not supplied", so this method cannot set is_send to 0.
				if (assMes.getIs_send() != 0) {
					hql.append(" is_send = ?,");
					params.add(assMes.getIs_send());
				}
				if (assMes.getSendTime() != null) {
					hql.append(" sendTime = ?,");
					params.add(assMes.getSendTime());
				}
				// With no field to set, no query runs and false is returned.
				if (params.isEmpty()) {
					return fail;
				}
				// Example: "update AssMessage set  noticeContent = ?, is_send = ?," loses its
				// final comma before " where id = ?" is added.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(" where id = ?");
				// The id must be added last because the where placeholder is the last ? in the
				// string.
				params.add(assMes.getId());
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}

				// The affected-row count is not checked, so an id that matches no row still
				// returns true.
				query.executeUpdate();
				fail = true;
			}
		} catch (Exception e) {
			// Any exception is printed and reported as false.
			e.printStackTrace();
		}
		return fail;
	}

	@Override
	public boolean delete(@WebParam(name = "assMes") AssMessage assMes) {
		// Always returns false without touching the database.
		return false;
	}

	/*spell HQL*/
	@Override
	@WebMethod
	public PageVO<AssMessage> getAssMesOnPage(
			@WebParam(name = "assMesInfo") AssMesInfo assMesInfo,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize) {

		PageVO<AssMessage> vo = new PageVO<AssMessage>(page, pageSize);
		List<Object> params = new ArrayList<Object>();
		List<AssMessage> mesList = null;
		AssMessage assMes = null;
		// Every later condition is appended as " and ..." to this fragment, and findByHQLPage
		// receives the whole string.
		StringBuffer where = new StringBuffer(" and db_status >=? ");
		// The order of these columns defines the indexes o[0] to o[8] read when rows are mapped
		// below.
		String colunms = "id,message_type,create_time,sendTime,is_send,"
				+ "noticeContent,smsreceiveid,sendcount,pmiUser.user_name";
		// This value binds the db_status placeholder, which comes first, so it must be added
		// before any filter value.
		params.add(0);
		try {
			if (assMesInfo != null) {
				// Numeric filters equal to 0 are treated as absent and add no condition.
				if (assMesInfo.getIs_send() != 0) {
					where.append(" and is_send = ?");
					params.add(assMesInfo.getIs_send());
				}
				if (assMesInfo.getMessage_type() != 0) {
					where.append(" and message_type = ?");
					params.add(assMesInfo.getMessage_type());
				}
				// Both date bounds are inclusive because they use >= and <=.
				if (assMesInfo.getStartDate() != null) {
					where.append(" and sendTime >= ?");
					params.add(TimeUtil.getDayStart(
							assMesInfo.getStartDate()));
				}
				if (assMesInfo.getEndDate() != null) {
					where.append(" and sendTime <= ?");
					params.add(TimeUtil.getDayEnd(
							assMesInfo.getEndDate()));
				}
				// The user name is a substring match: "li" becomes the pattern "%li%".
				if (assMesInfo.getPmiUser() != null
						&& !StringUtils.isInvalid(assMesInfo.getPmiUser().getUser_name())) {
					where.append(" and pmiUser.user_name  like  ?");
					params.add("%"
							+ assMesInfo.getPmiUser().getUser_name() + "%");
				}
				if (assMesInfo.getAssTask() != null
						&& !StringUtils.isInvalid(assMesInfo.getAssTask().getTaskCode())) {
					where.append(" and assTask.taskCode like ?");
					params.add("%"
							+ assMesInfo.getAssTask().getTaskCode() + "%");
				}

			}
			// vo supplies page and pageSize to the paging helper. Each returned row is an Object[]
			// in colunms order.
			List<Object[]> list = findByHQLPage(
					AssMessage.class,
					where.toString(),
					colunms,
					params.toArray(),
					" order by create_time desc ", vo);
			// If there are no rows, vo is returned without a list ever being set.
			if (list != null && list.size() > 0) {
				mesList = new ArrayList<AssMessage>();
				for (Object[] o : list) {
					assMes = new AssMessage();
					assMes.setId(o[0] == null ? null : (String) o[0]);
					// Null numeric columns become 0 and null text or time columns stay null.
					assMes.setMessage_type(o[1] == null ? 0 : (Integer) o[1]);
					assMes.setCreate_time(o[2] == null ? null : (Timestamp) o[2]);
					assMes.setSendTime(o[3] == null ? null : (Timestamp) o[3]);
					assMes.setIs_send(o[4] == null ? 0 : (Integer) o[4]);
					assMes.setNoticeContent(o[5] == null ? null : (String) o[5]);
					assMes.setSmsreceiveid(o[6] == null ? null : (String) o[6]);
					assMes.setSendcount(o[7] == null ? 0 : (Integer) o[7]);
					// The attached PmiUser carries only user_name, the only user column in the
					// projection.
					assMes.setPmiUser(new PmiUser());
					assMes.getPmiUser().setUser_name(o[8] == null ? null : (String) o[8]);
					mesList.add(assMes);
				}
				vo.setList(mesList);
				return vo;
			}
		} catch (Exception e) {
			// Unlike the other methods here, failures are rethrown wrapped in RuntimeException
			// rather than printed.
			throw new RuntimeException(e);
		}
		return vo;
	}

	@Override
	public AssMessage getAssMesById(@WebParam(name = "id") String id) {
		Session session = getSession();
		Query query = null;
		AssMessage assMes = null;
		// There are fifteen projected columns, and indexes 0 to 14 below depend on this exact
		// order.
		String hql = "select id,message_type,assTask.id,assTask.taskCode,create_time,received_time,"
				+ "view_time,is_view,is_received,receivedContent,noticeContent,"
				+ "is_send,sendTime,pmiUser.id,"
				+ "pmiUser.user_name  from AssMessage where id = ?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, id);
			List<Object[]> list = query.list();
			// Only the first row is used. If there is no row or an exception occurs, null is
			// returned.
			if (list != null && list.size() > 0) {
				assMes = new AssMessage();
				Object[] o = list.get(0);
				assMes.setId(o[0] == null ? null : (String) o[0]);
				assMes.setMessage_type(o[1] == null ? 0 : (Integer) o[1]);
				// The nested AssTask and PmiUser are new objects holding only the projected id
				// plus code or name.
				assMes.setAssTask(new AssTask());
				assMes.getAssTask().setId(o[2] == null ? null : (String) o[2]);
				assMes.getAssTask().setTaskCode(o[3] == null ? null : (String) o[3]);
				assMes.setCreate_time(o[4] == null ? null : (Timestamp) o[4]);
				assMes.setReceived_time(o[5] == null ? null : (Timestamp) o[5]);
				assMes.setView_time(o[6] == null ? null : (Timestamp) o[6]);
				assMes.setIs_view(o[7] == null ? false : (Boolean) o[7]);
				assMes.setIs_received(o[8] == null ? false : (Boolean) o[8]);
				assMes.setReceivedContent(o[9] == null ? null : (String) o[9]);
				assMes.setNoticeContent(o[10] == null ? null : (String) o[10]);
				assMes.setIs_send(o[11] == null ? 0 : (Integer) o[11]);
				assMes.setSendTime(o[12] == null ? null : (Timestamp) o[12]);
				assMes.setPmiUser(new PmiUser());
				assMes.getPmiUser().setId(o[13] == null ? null : (String) o[13]);
				assMes.getPmiUser().setUser_name(o[14] == null ? null : (String) o[14]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assMes;
	}

	@Override
	public boolean saveAssNotice(@WebParam(name = "assNotice") AssNotice assNotice) {
		return save(assNotice);
	}
	@Override
	public boolean updAssNotice(@WebParam(name = "assNotice") AssNotice assNotice) {
		Session session = getSession();
		Query query = null;
		boolean fail = false;
		List<Object> params = new ArrayList<Object>();
		StringBuffer hql = new StringBuffer(" update AssNotice set");
		try {
			// Without a valid id nothing is updated and false is returned.
			if (assNotice != null
					&& !StringUtils.isInvalid(assNotice.getId())) {
				if (!StringUtils.isInvalid(assNotice.getNotice_name())) {
					hql.append(" notice_name = ?,");
					params.add(assNotice.getNotice_name());
				}
				// The annexe is bound as an entity reference, but only when it carries a usable
				// id.
				if (assNotice.getAnnexe()!=null&&
						!StringUtils.isInvalid(assNotice.getAnnexe().getId())) {
					hql.append(" annexe = ?,");
					params.add(assNotice.getAnnexe());
				}
				// A notice_type of 0 means "not supplied", so it cannot be written as 0 here.
				if (assNotice.getNotice_type() != 0) {
					hql.append(" notice_type = ?,");
					params.add(assNotice.getNotice_type());
				}
				if (!StringUtils.isInvalid(assNotice.getDescript())) {
					hql.append(" descript = ?,");
					params.add(assNotice.getDescript());
				}
				
				if (params.isEmpty()) {
					return fail;
				}
				// This drops the last comma of the final set clause, the same way update does.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(" where id = ?");
				params.add(assNotice.getId());
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				
				// As in update, true is returned whether or not a row matched the id.
				query.executeUpdate();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
	@Override
	public boolean delAssNotice(@WebParam(name = "id") String id) {
		// A stub holding only the id is enough for the inherited delete, which receives false as
		// its second argument.
		AssNotice ass = new AssNotice();
		ass.setId(id);
		return delete(ass, false);
	}

	@Override
	public PageVO<AssNotice> getAssNoticeOnPage(
			@WebParam(name = "queryInfo") AssNoticeInfo queryInfo,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize) {
		List<Object> params = new ArrayList<Object>();
		// The first parameter, 0, is added below and binds this db_status placeholder.
		StringBuffer where = new StringBuffer(" and db_status>=?");
		String columns = "id,create_time,create_man.user_name,notice_name,notice_type,type_type";
		PageVO<AssNotice> vo = new PageVO<AssNotice>(page, pageSize);
		AssNotice assNotice = null;
		List<AssNotice> assList = null;
		params.add(0);
		try {
			if(queryInfo != null){
				if(queryInfo.getStartDate() != null){
					where.append(" and create_time >=?");
					params.add(TimeUtil.getDayStart(queryInfo.getStartDate()));
				}
				if(queryInfo.getEndDate() != null){
					where.append(" and create_time <=?");
					params.add(TimeUtil.getDayEnd(queryInfo.getEndDate()));
				}
				if(queryInfo.getType_type() != 0){
					where.append(" and type_type =?");
					params.add(queryInfo.getType_type());
				}
				if(queryInfo.getNotice_type() != 0){
					where.append(" and notice_type =?");
					params.add(queryInfo.getNotice_type());
				}
				if(!StringUtils.isInvalid(queryInfo.getNotice_name())){
					where.append(" and notice_name like ?");
					params.add("%"+queryInfo.getNotice_name()+"%");
				}
				// The year and month filters also match against notice_name. When several text
				// filters are given, all of them must appear in the name.
				if(!StringUtils.isInvalid(queryInfo.getYear())){
					where.append(" and notice_name like ?");
					params.add("%"+queryInfo.getYear()+"%");
				}
				if(!StringUtils.isInvalid(queryInfo.getMouth())){
					where.append(" and notice_name like ?");
					params.add("%"+queryInfo.getMouth()+"%");
				}
			}
			List<Object[]> list = findByHQLPage(
					AssNotice.class, 
					where.toString(), 
					columns,
					params == null ? null : params.toArray(),
					" order by create_time desc ", vo);
			if(list != null && list.size() > 0){
				assList = new ArrayList<AssNotice>();
				for(Object[] o : list){
					assNotice = new AssNotice();
					assNotice.setId(o[0] == null ? null : (String)o[0]);
					assNotice.setCreate_time(o[1] == null ? null : (Timestamp)o[1]);
					assNotice.setCreate_man(new PmiUser());
					assNotice.getCreate_man().setUser_name(o[2] == null ? null : (String)o[2]) ;
					assNotice.setNotice_name(o[3] == null ? null : (String)o[3]);
					assNotice.setNotice_type(o[4] == null ? 0 : (Integer)o[4]);
					assNotice.setType_type(o[5] == null ? 0 : (Integer)o[5]);
					assList.add(assNotice);
				}
				vo.setList(assList);
				return vo;
			}
		} catch (Exception e) {
			// Errors are printed and vo is returned without a list.
			e.printStackTrace();
		}
		return vo;
	}

	@Override
	public AssNotice getAssNoticeInfoById(@WebParam(name = "id") String id) {
		Session session = getSession();
		Query query = null;
		// The case expression yields a null creator name when create_man.id is null.
		String sql = "select id,create_time,(case when create_man.id is not null then create_man.user_name else null end),notice_name,"
				+ "notice_type,annexe.id,annexe.realFilePath,descript,type_type,annexe.filename from AssNotice where id = ?";
		AssNotice assNotice = null;
		try {
			query = session.createQuery(sql);
			query.setParameter(0,id);
			List<Object[]> list = query.list();
			if(list != null && list.size() > 0){
				assNotice = new AssNotice();
				Object[] o = list.get(0);
				assNotice.setId(o[0] == null ? null : (String)o[0]);
				assNotice.setCreate_time(o[1] == null ? null : (Timestamp)o[1]);
				// A new PmiUser and a new UMSystemAnnexe are always attached, even when every one
				// of their projected columns is null.
				assNotice.setCreate_man(new PmiUser());
				assNotice.getCreate_man().setUser_name(o[2] == null ? null : (String)o[2]);
				assNotice.setNotice_name(o[3] == null ? null : (String)o[3]);
				assNotice.setNotice_type(o[4] == null ? 0 : (Integer)o[4]);
				assNotice.setAnnexe(new UMSystemAnnexe());
				assNotice.getAnnexe().setId(o[5] == null ? null : (String)o[5]);
				assNotice.getAnnexe().setRealFilePath(o[6] == null ? null : (String)o[6]);
				assNotice.setDescript(o[7] == null ? null : (String)o[7]);
				assNotice.setType_type(o[8] == null ? 0 : (Integer)o[8]);
				assNotice.getAnnexe().setFilename(o[9] == null ? null : (String)o[9]);
				// The notice's attachment set comes from a separate native SQL query keyed by the
				// same id.
				assNotice.setAnnSet(getAnnSetByNoticeId(id));
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return assNotice;
	}

	private Set<UMSystemAnnexe> getAnnSetByNoticeId(String id){
		Session session = getSession();
		Query query = null;
		Set<UMSystemAnnexe> annSet = null;
		UMSystemAnnexe ann = null;
		// This is native SQL over the notice-to-annexe link table. Because of the left join, a
		// link row with no matching annexe row still produces an entry whose fields are null.
		String sql = "select  cta.id,cta.REALFILEPATH,cta.FILENAME   from ASS_T_NOTICE_COM_T_UM_ANNEXE aca "
				+ "left join COM_T_UM_ANNEXE cta on cta.id = aca.ANNSET_ID "
				+ "where aca.ASS_T_NOTICE_ID = ?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0,id);
			List<Object[]> list = query.list();
			// With no linked rows, or after an exception, null is returned rather than an empty
			// set.
			if(list != null && list.size() > 0){
				annSet = new HashSet<UMSystemAnnexe>();
				for(Object[] o : list){
					// Each row becomes a new UMSystemAnnexe holding only id, realFilePath and
					// filename.
					ann = new UMSystemAnnexe();
					ann.setId(o[0] == null ? null : (String)o[0]);
					ann.setRealFilePath(o[1] == null ? null : (String)o[1]);
					ann.setFilename(o[2] == null ? null : (String)o[2]);
					annSet.add(ann);
				}
				return annSet;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return annSet;
	}
}
