/*
 * Reads and updates common-phrase rows in evt_t_event_common_language and lists pairs of related
 * workflow steps, building native SQL from string fragments. The private getColumns, getFrom,
 * getWhere and getOrderby pieces feed the inherited findBySQLPage and findBySQLAll.
 * objArrayToEntity turns each returned row into an EventCommonLanguage, so its indexes depend on
 * the column order in getColumns. Updates run on a JDBC connection taken from the Hibernate
 * session, inside a read-write transaction, while the class-level read-only transaction covers the
 * queries.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.setup;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.WorkTacheInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IFreqWordsService;
import com.evmetix.kdum2.server.entities.event.EventCommonLanguage;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 常用语管理
 */
@Controller("freqWordsService")
@Transactional(readOnly=true)
public class FreqWordsServiceImpl extends KDUMCommonServiceImpl implements IFreqWordsService{

	/**获取所有字段*/
	private String getColumns(){
		// objArrayToEntity reads these six columns by position: id, type, word, weight, start step
		// mark, end step mark, so any reordering here must be matched there.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" language.id,language.type,language.word,language.weight,sWorkTacheMarkId,eWorkTacheMarkId");
		return buffer.toString();
	}
	
	/**from表*/
	private String getFrom(){
		StringBuffer buffer = new StringBuffer(" evt_t_event_common_language language");
		return buffer.toString();
	}
	
	/** 查询条件 */
	private StringBuffer getWhere() {
		// A new buffer is built on each call, so conditions appended for one query never leak into
		// another, and the always-true 1 = 1 lets every added condition begin with AND.
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	
	 /**排序方式*/
	private String getOrderby(){
		// Lower weight comes first and ties show the newest row first, so weights 3, 1, 1 come out
		// as 1 (newer), 1 (older), 3.
		String orderby = " ORDER BY language.weight,language.create_time desc";
		return orderby;
	}
	
	 /**根据条件查询常用语*/
	@Override
	@SuppressWarnings("unchecked")
	public PageVO findByPage(PmiUser curUser,EventCommonLanguage language,int page,int pageSize) {
		PageVO  vo = new PageVO();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>(); 
		//个人常用语和共有常用语
		where.append(" AND (language.type = 1");
		where.append(" OR (language.type = 0 and language.user_id = ?))");
		// Parameters are positional, so this user id must be added before the step marks to match
		// the first ? above; type 1 rows are returned for everyone, type 0 rows only when they
		// belong to curUser.
		parameList.add(curUser.getId());
		//根据前后办件环节查询常用语集合
		if(null != language && !StringUtils.isInvalid(language.getSworkTacheMarkId()) && 
				!StringUtils.isInvalid(language.getEworkTacheMarkId())){
			where.append(" AND language.sWorkTacheMarkId = ?");
			parameList.add(language.getSworkTacheMarkId());
			where.append(" AND language.eWorkTacheMarkId = ?");
			parameList.add(language.getEworkTacheMarkId());
		}
		List<Object[]>  list = findBySQLPage(getColumns(), getFrom(), where.toString(), 
				getOrderby(), parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			List<EventCommonLanguage> languageList = new ArrayList<EventCommonLanguage>();
			for (Object[] objs : list) {
				// The caller's language, which may be null, only supplies the start and end flow
				// step objects copied onto each result.
				languageList.add(this.objArrayToEntity(objs,language));
			}
			vo.setList(languageList);
			return vo;
		}
		return vo;
	}
	
	/**
	 * 加载所有环节信息
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IFreqWordsService#getAllWorkFlowTaches()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<WorkTacheInfo> getAllWorkFlowTaches(){
		List<WorkTacheInfo> tacheList = new ArrayList<WorkTacheInfo>();
		//读取所有正常状态下的前驱环节
		StringBuffer strDfs = new StringBuffer();
		// Each row pairs the step named by flowtache_id (name1, markid1) with its predecessor
		// (name2, markid2); since the WHERE tests columns of the last LEFT JOIN, rows without a
		// flow having db_status 10 and markid kdum are dropped.
		strDfs.append(" select tache1.def_name name1,tache1.markid markid1,tache2.def_name name2,tache2.markid markid2");
		strDfs.append(" from evt_t_tache_dfs tachedfs ");
		strDfs.append(" LEFT JOIN wf_t_work_tache tache1 on tachedfs.flowtache_id = tache1.id ");
		strDfs.append(" LEFT JOIN wf_t_work_tache tache2 on tachedfs.dfstache_id = tache2.id ");
		strDfs.append(" LEFT JOIN wf_t_work_flow_tache flow_tache on flow_tache.worktache_id = tachedfs.flowtache_id");
		strDfs.append(" LEFT JOIN wf_t_work_flow flow on flow.id = flow_tache.workflow_id");
		strDfs.append(" WHERE flow.db_status = 10 AND flow.markid = 'kdum'");
		List<Object> tacheDfs = getSession().createSQLQuery(strDfs.toString()).list();
		if (tacheDfs != null && tacheDfs.size() > 0) {
			for (int i = 0; i < tacheDfs.size(); i++) {
		        Object[] obj = (Object[])tacheDfs.get(i);
		        WorkTacheInfo tache = new WorkTacheInfo();
		        // A pair whose tache id matches no work tache row has null columns and is skipped.
		        if (obj[0] == null || obj[1] == null || obj[2] == null || obj[3] == null) continue;
		        // Indexes 0 to 3 follow the select list: start name, start mark, end name, end
		        // mark.
		        tache.setStartTacheName(obj[0].toString());
		        tache.setStartTacheMark(obj[1].toString());
		        tache.setEndTacheName(obj[2].toString());
		        tache.setEndTacheMark(obj[3].toString());
		        tacheList.add(tache);
		    }
		} 
		//读取所有正常状态下的后继环节
		StringBuffer strDps = new StringBuffer();
		// Same shape as the predecessor query but against the successor table, with its rows
		// appended after the predecessor pairs in the same list.
		strDps.append(" select tache1.def_name name1,tache1.markid markid1,tache2.def_name name2,tache2.markid markid2");
		strDps.append(" from evt_t_tache_dps tachedps ");
		strDps.append(" LEFT JOIN wf_t_work_tache tache1 on tachedps.flowtache_id = tache1.id ");
		strDps.append(" LEFT JOIN wf_t_work_tache tache2 on tachedps.dpstache_id = tache2.id ");
		strDps.append(" LEFT JOIN wf_t_work_flow_tache flow_tache on flow_tache.worktache_id = tachedps.flowtache_id");
		strDps.append(" LEFT JOIN wf_t_work_flow flow on flow.id = flow_tache.workflow_id");
		strDps.append(" WHERE flow.db_status = 10 AND flow.markid = 'kdum'");
		List<Object> tacheDps = getSession().createSQLQuery(strDps.toString()).list();
		if (tacheDps != null && tacheDps.size() > 0) {
			for (int i = 0; i < tacheDps.size(); i++) {
		        Object[] obj = (Object[])tacheDps.get(i);
		        if (obj[0] == null || obj[1] == null || obj[2] == null || obj[3] == null) continue;
		        WorkTacheInfo tache = new WorkTacheInfo();
		        tache.setStartTacheName(obj[0].toString());
		        tache.setStartTacheMark(obj[1].toString());
		        tache.setEndTacheName(obj[2].toString());
		        tache.setEndTacheMark(obj[3].toString());
		        tacheList.add(tache);
		    }
		} 
		//读取所有正常状态下的并行环节
		StringBuffer strSys = new StringBuffer();
		// Parallel pairs come last, and no field records which of the three tables a pair came
		// from.
		strSys.append(" select tache1.def_name name1,tache1.markid markid1,tache2.def_name name2,tache2.markid markid2");
		strSys.append(" from evt_t_tache_sys tachesys ");
		strSys.append(" LEFT JOIN wf_t_work_tache tache1 on tachesys.flowtache_id = tache1.id ");
		strSys.append(" LEFT JOIN wf_t_work_tache tache2 on tachesys.systache_id = tache2.id ");
		strSys.append(" LEFT JOIN wf_t_work_flow_tache flow_tache on flow_tache.worktache_id = tachesys.flowtache_id");
		strSys.append(" LEFT JOIN wf_t_work_flow flow on flow.id = flow_tache.workflow_id");
		strSys.append(" WHERE flow.db_status = 10 AND flow.markid = 'kdum'");
		List<Object> tacheSys = getSession().createSQLQuery(strSys.toString()).list();
		if (tacheSys != null && tacheSys.size() > 0) {
			for (int i = 0; i < tacheSys.size(); i++) {
		        Object[] obj = (Object[])tacheSys.get(i);
		        if (obj[0] == null || obj[1] == null || obj[2] == null || obj[3] == null) continue;
		        WorkTacheInfo tache = new WorkTacheInfo();
		        tache.setStartTacheName(obj[0].toString());
		        tache.setStartTacheMark(obj[1].toString());
		        tache.setEndTacheName(obj[2].toString());
		        tache.setEndTacheMark(obj[3].toString());
		        tacheList.add(tache);
		    }
		    return tacheList;
		} 
		return tacheList; 
	}
	
	/** 根据id查询常用语**/
	@Override
	@SuppressWarnings("unchecked")
	public EventCommonLanguage getEventCommonLanguageById(String id){
		StringBuffer where = getWhere();
		where.append(" AND language.id = ?");
		Object[] parames = new Object[1];
		parames[0] = id;
		List<Object[]>  objs = findBySQLAll(getColumns(), getFrom(), where.toString(),"", parames);
		if(objs != null && objs.size() > 0){
			EventCommonLanguage language = new EventCommonLanguage();
			// Null is passed as the template, so the flow step objects stay unset on the loaded
			// entity, and the empty instance made just above is replaced.
			language = this.objArrayToEntity(objs.get(0),null);
			return language;
		}
		return null;
	}
	
	/**更新常用语*/
	@Override
	@Transactional(readOnly=false)
	public boolean updateWords(EventCommonLanguage language){
		StringBuffer buffer = new StringBuffer();
		buffer.append("update evt_t_event_common_language set type = ?,"); 
		buffer.append("word = ?,weight = ? where id = ?");
		String sql = buffer.toString();
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {	
			pstmt = con.prepareStatement(sql.toString());
			// Placeholders are filled in SQL order: type, word, weight, then id in the WHERE
			// clause.
			pstmt.setInt(1, language.getType());
			pstmt.setString(2, language.getWord());
			pstmt.setInt(3, language.getWeight());
			pstmt.setString(4, language.getId());
			// The row count is ignored, so an id that matches nothing still ends with a true
			// result.
			pstmt.executeUpdate();
		}catch (Exception e) {
			e.printStackTrace();
			// Any failure, including while preparing the statement, is printed and reported as
			// false rather than thrown.
			return false;
		}finally{
			// The statement and the connection are both closed here, and errors while closing are
			// swallowed without changing the result.
			try {
				if(pstmt!=null) 
					pstmt.close();
      			if(con!=null) 
      				con.close();
			} catch (SQLException e) {
			
			}
		}
		return true;
	}

	/**数组转实体*/
	private EventCommonLanguage objArrayToEntity(Object[] obj,EventCommonLanguage language) {
		EventCommonLanguage evtlanguage = new EventCommonLanguage();
		// Every column is read with toString, so each of the six values must be non-null, and type
		// and weight must be integer text for parseInt.
		evtlanguage.setId(obj[0].toString());
		evtlanguage.setType(Integer.parseInt(obj[1].toString()));
		evtlanguage.setWord(obj[2].toString());
		evtlanguage.setWeight(Integer.parseInt(obj[3].toString()));
		evtlanguage.setSworkTacheMarkId(obj[4].toString());
		evtlanguage.setEworkTacheMarkId(obj[5].toString());
		// Flow step objects are copied only when the template has both of them.
		if(language != null && language.getSworkFlowTache() != null && 
				language.getEworkFlowTache() != null){
			evtlanguage.setSworkFlowTache(language.getSworkFlowTache());
			evtlanguage.setEworkFlowTache(language.getEworkFlowTache());
		}
		return evtlanguage;
	}

	/**
	 * In this variant both step marks are required filters, and each result gets only id, type and
	 * word, leaving weight and marks unset.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public PageVO<EventCommonLanguage> findByPageForAjax(PmiUser curUser,EventCommonLanguage language, int page,int pageSize) {
		String columns = " id,type,word";
		String from = " evt_t_event_common_language";
		StringBuffer where = new StringBuffer();
		where.append(" WHERE sworkTacheMarkId = ? AND eworkTacheMarkId = ?");
		//个人常用语和共有常用语
		where.append(" AND (type = 1");
		where.append(" OR (type = 0 and user_id = ?))");
		// Sorting by type puts personal type 0 rows ahead of shared type 1 rows, each group by
		// ascending weight, so (type 1, weight 2), (type 0, weight 5) comes out as (0, 5), (1, 2).
		String order = " ORDER BY type,weight";
		List<Object> parameList = new ArrayList<Object>(); 
		// The explicit indexes 0, 1, 2 match the placeholder order: start mark, end mark, user id.
		parameList.add(0,language.getSworkTacheMarkId());
		parameList.add(1, language.getEworkTacheMarkId());
		parameList.add(2, curUser.getId());
		PageVO<EventCommonLanguage>  vo = new PageVO<EventCommonLanguage>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		List<Object[]>  list = findBySQLPage(columns, from, where.toString(), order, parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			EventCommonLanguage lag = null;
			List<EventCommonLanguage> languageList = new ArrayList<EventCommonLanguage>();
			for (Object[] objs : list) {
				lag = new EventCommonLanguage();
				lag.setId(objs[0].toString());
				lag.setType(Integer.parseInt(objs[1].toString()));
				lag.setWord(objs[2].toString());
				languageList.add(lag);
			}
			vo.setList(languageList);
			return vo;
		}
		// With no rows, vo comes back with its list never set, carrying only page and pageSize.
		return vo;
	}
}
