/*
 * Queries a transport-plan view, maps its raw rows into TransportPlan entities, and changes plan
 * status in the underlying table. findList passes a ResQueryInfo to formatQueryWhere, which fills
 * a WHERE clause and a parameter list together. Both then go to the paging query inherited from
 * RescommonService. getById reads one row using the same column list and the same index-based
 * mapping. save and update hand the entity to inherited persistence methods. Approval and
 * sendToApproval open their own session and JDBC connection and commit or roll back by hand.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.exception.AdvException;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.ITransportPlanService;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.entity.ResQueryInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.ResidueDisposalField;
import com.evmetix.kdum2.server.entities.residue.ResidueSource;
import com.evmetix.kdum2.server.entities.residue.TransportLine;
import com.evmetix.kdum2.server.entities.residue.TransportPlan;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 运输计划
 */
@Transactional(readOnly = true)
@Controller("TransportPlanServiceImpl")
public class TransportPlanServiceImpl extends RescommonService implements ITransportPlanService {

	/**
	 * Each condition appends " AND ... ?" to where and its value to param in the same step. The
	 * placeholders are positional, so the two must stay in the same order. A filter is skipped
	 * when its field is invalid per StringUtils.isInvalid or, for year and status, equals -1.
	 */
	private void formatQueryWhere(ResQueryInfo queryInfo, StringBuilder where,
			List<Object> param)
	{
		// Builds a LIKE pattern for the accept code from the year and number parts. With year 2020
		// and number 15 it gives prefix+"2020"+middle+"%15%"+suffix. With only a year it ends in a
		// trailing "%". With only a number it starts with "%". A year of "-1" counts as unset.
		String evtCodeStr="";
		if(!StringUtils.isInvalid(queryInfo.getCodeYear())&&!queryInfo.getCodeYear().equals("-1")&&!StringUtils.isInvalid(queryInfo.getCodeNum())) {
			evtCodeStr="郴城运"+queryInfo.getCodeYear()+"字第"+"%"+queryInfo.getCodeNum()+"%"+"号";
		}else if(!StringUtils.isInvalid(queryInfo.getCodeYear())&&!queryInfo.getCodeYear().equals("-1")) {
			evtCodeStr="郴城运"+queryInfo.getCodeYear()+"字第"+"%";
		}else if(!StringUtils.isInvalid(queryInfo.getCodeNum())){
			evtCodeStr="%字第%"+queryInfo.getCodeNum()+"%"+"号";
		}
		// The pattern stays empty when neither year nor number is usable, so no accept-code
		// condition is added.
		if(!StringUtils.isInvalid(evtCodeStr)){
			where.append(" AND ACCEPT_CODE like ?");
			param.add(evtCodeStr);
		}
		// A status of -1 means no status filter.
		if (queryInfo.getStatus()!=-1)
        {
			where.append(" AND db_status = ?");
			param.add(queryInfo.getStatus());
        }
		if (!StringUtils.isInvalid(queryInfo.getResidueSource()))
        {
			where.append(" AND sid = ?");
			param.add(queryInfo.getResidueSource());
        }
		if (!StringUtils.isInvalid(queryInfo.getTransportLine()))
        {
			where.append(" AND lid = ?");
			param.add(queryInfo.getTransportLine());
        }
		if (!StringUtils.isInvalid(queryInfo.getDesposal()))
        {
			where.append(" AND fid = ?");
			param.add(queryInfo.getDesposal());
        }
		
		if (!StringUtils.isInvalid(queryInfo.getDeclaration_user()))
       {
			where.append(" AND declaration_user like ?");
			// The declaration user is matched as a substring anywhere in the column.
			param.add("%" + queryInfo.getDeclaration_user() + "%");
       }
		if(queryInfo.getStime()!=null)
		{
			where.append(" AND declaration_time >= ?");
			// Both time bounds are inclusive and are passed as strings formatted by TimeUtil
			// rather than as timestamps.
			param.add(TimeUtil.formatDateTime(queryInfo.getStime()));
		}
		if(queryInfo.getEtime()!=null)
		{
			where.append(" AND declaration_time <= ?");
			param.add(TimeUtil.formatDateTime(queryInfo.getEtime()));
		}
	}
	
	@Override
	public VO<TransportPlan> findList(ResQueryInfo object, PmiUser curUser,
			int page, int pageSize) {
		// A null query returns null instead of an empty VO, so the null check before
		// formatQueryWhere is always true.
		if(object==null){
			return null;
		}
		VO<TransportPlan> vo = new VO<TransportPlan>(page, pageSize);
		// The order of this column list fixes the obj indexes used below, from 0 for id to 16 for
		// accept_code. getById repeats the same list and mapping, so the two must change together.
		String cloumn="id,tonnage,declaration_user,declaration_time,approval_user,approval_time,approval_status,approval_comments,db_status,create_user_id,sid,sname,lid,lname,fid,fname,accept_code";// 需要查询的列
		// "1=1" lets every appended condition start with AND, even when no filter applies.
		StringBuilder where = new StringBuilder(" V_TransportPlan where 1=1 ");
		List<Object> param = new ArrayList<Object>();
		if (object != null) {
			formatQueryWhere(object, where, param);// 构造查询条件
		}
		// vo, built from page and pageSize, goes along with the parameters. Sorting by
		// declaration_time and then id keeps rows with equal times in a fixed order.
		List<Object[]> objects = findBySQLPage(cloumn, where.toString(), " order by declaration_time,id asc",param.toArray(), vo);// 按条件查询返回Object数组
		List<TransportPlan> list = new ArrayList<TransportPlan>();
		if(objects!=null&&objects.size()>0){
			for (Object[] obj : objects) {
				TransportPlan entity=new TransportPlan();
				entity.setId((String)obj[0]);
				entity.setTonnage(todouble(obj[1]));
				entity.setDeclaration_user((String)obj[2]);
				entity.setDeclaration_time(toTimestamp(obj[3]));
				// Related objects are built only when their id column is non-null. They hold just
				// the id, plus the name for source, line and disposal field; otherwise the
				// reference is left unset.
				if (obj[4]!=null) {
					entity.setApproval_user(new PmiUser());
					entity.getApproval_user().setId((String)obj[4]);
				}
				entity.setApproval_time(toTimestamp(obj[5]));
				entity.setApproval_status(toint(obj[6]));
				entity.setApproval_comments((String)obj[7]);
				entity.setDb_status(toint(obj[8]));
				if(obj[9]!=null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String)obj[9]);
				}
				if (obj[10]!=null) {
					entity.setResidueSource(new ResidueSource());
					entity.getResidueSource().setId((String)obj[10]);
					entity.getResidueSource().setName((String)obj[11]);
				}
				if (obj[12]!=null) {
					entity.setTransportLine(new TransportLine());
					entity.getTransportLine().setId((String)obj[12]);
					entity.getTransportLine().setName((String)obj[13]);
				}
				if (obj[14]!=null) {
					entity.setDesposal(new ResidueDisposalField());
					entity.getDesposal().setId((String)obj[14]);
					entity.getDesposal().setName((String)obj[15]);
				}
				entity.setAccept_code((String)obj[16]);
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	
	@Override
	public TransportPlan  getById(String id)
	{
		String cloumn="id,tonnage,declaration_user,declaration_time,approval_user,approval_time,approval_status,approval_comments,db_status,create_user_id,sid,sname,lid,lname,fid,fname,accept_code";// 需要查询的列
		String fromWhere = " V_TransportPlan where id=?";
		// A single matching row comes back as an Object[]; no row gives null.
		Object[] obj = (Object[]) findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		if (obj == null) {
			return null;
		}
		TransportPlan entity=new TransportPlan();
		entity.setId((String)obj[0]);
		entity.setTonnage(todouble(obj[1]));
		entity.setDeclaration_user((String)obj[2]);
		entity.setDeclaration_time(toTimestamp(obj[3]));
		if (obj[4]!=null) {
			entity.setApproval_user(new PmiUser());
			entity.getApproval_user().setId((String)obj[4]);
		}
		entity.setApproval_time(toTimestamp(obj[5]));
		entity.setApproval_status(toint(obj[6]));
		entity.setApproval_comments((String)obj[7]);
		entity.setDb_status(toint(obj[8]));
		if(obj[9]!=null){
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String) obj[9]);
		}
		if (obj[10]!=null) {
			entity.setResidueSource(new ResidueSource());
			entity.getResidueSource().setId((String)obj[10]);
			entity.getResidueSource().setName((String)obj[11]);
		}
		if (obj[12]!=null) {
			entity.setTransportLine(new TransportLine());
			entity.getTransportLine().setId((String)obj[12]);
			entity.getTransportLine().setName((String)obj[13]);
		}
		if (obj[14]!=null) {
			entity.setDesposal(new ResidueDisposalField());
			entity.getDesposal().setId((String)obj[14]);
			entity.getDesposal().setName((String)obj[15]);
		}
		entity.setAccept_code((String)obj[16]);
		return entity;
	}
	/**
	 * SUPPORTS joins a caller's transaction if there is one and otherwise runs without one,
	 * overriding the class-level read-only setting.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(TransportPlan entity)
	{
		return saveObject(entity);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(TransportPlan entity)
	{
		return updateObject(entity);
	}

	/**
	 * Guards against double approval twice. The first read throws AdvException if approval_user_id
	 * is already set. The UPDATE then matches only rows whose approver is still null or blank, so
	 * an approval made between the two steps affects 0 rows. db_status is always set to 2,
	 * whatever status is passed.
	 */
	@Override
	public boolean Approval(String planid, PmiUser user,String comments,int status) throws AdvException,Exception  {
		StringBuffer sql=new StringBuffer();
		sql.append(" SELECT approval_user_id FROM res_t_TransportPlan") ;
		sql.append(" WHERE id = ?");
		String approval_user_id=(String)getSession().createSQLQuery(sql.toString()).setParameter(0, planid).uniqueResult();
		if(!StringUtils.isInvalid(approval_user_id)) {
			throw new AdvException("当前运输计划己被他人审批！");
		}
		boolean result = true;
		// The separate session's connection has auto-commit turned off, so the update takes effect
		// only at the explicit commit.
		final Session session = getSession().getSessionFactory().openSession();
		Connection connection =  session.connection();
		PreparedStatement cstmt=null;
		try {
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement("update res_t_TransportPlan set approval_user_id=?,approval_time=?,approval_status=?,approval_comments=?,db_status=? where id=? and (approval_user_id is null or trim(approval_user_id) = '')");
			cstmt.setString(1, user.getId());
			cstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			cstmt.setInt(3, status);
			cstmt.setString(4, comments);
			cstmt.setInt(5, 2);
			cstmt.setString(6, planid);
			// No matching row, whether the plan is missing or already approved, gives false, but
			// the transaction is still committed.
			if (cstmt.executeUpdate() == 0) {
				result = false;
			}
			connection.commit();
		} catch (Exception ex) {
			result = false;
			try{
				connection.rollback();
			}catch(Exception e){
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		}finally {
			// The statement, connection and session are closed in that order. A SQLException while
			// closing is only logged.
			try{
				if(cstmt!=null) {
					cstmt.close();
				}
				if(connection!=null) {
					connection.close();
				}
				if(session!=null) {
					session.close();
				}
			}catch(SQLException ex){
				logger.error(ex.toString());
			}
		}
		return result;
	}

	/**
	 * Sets db_status to 1 for every id in one batch under one commit, trimming each id first. If
	 * anything fails, the whole batch is rolled back and false is returned. Update counts are not
	 * checked, so ids that match no row still give true.
	 */
	@Override
	public boolean sendToApproval(String[] ids) {
		boolean result = true;
		final Session session = getSession().getSessionFactory().openSession();
		Connection connection =  session.connection();
		PreparedStatement cstmt=null;
		try {
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement("update res_t_TransportPlan set  db_status=1 where id=?");
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			result = false;
			try{
				connection.rollback();
			}catch(Exception e){
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		}finally {
			try{
				if(cstmt!=null) {
					cstmt.close();
				}
				if(connection!=null) {
					connection.close();
				}
				if(session!=null) {
					session.close();
				}
			}catch(SQLException ex){
				logger.error(ex.toString());
			}
		}
		return result;
	}
}
