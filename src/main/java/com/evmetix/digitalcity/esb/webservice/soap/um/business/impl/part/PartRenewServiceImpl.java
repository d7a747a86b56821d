/*
 * Handles part-renewal cases. It creates a case together with its items, item images and first
 * flow record. It lists and exports cases, reads back flow history, items and images as
 * lightweight entities, and moves a case to its next workflow step under a per-user lock. The list
 * and export queries are built by getColumns, getFrom, formatFrom, getWhere, formatPrivilegeWhere
 * and formatWhere, which append SQL fragments and add bound values to one shared parameter list.
 * Locking writes clockman_id; processPartRenew checks that value through canProcessPartRenew
 * before it advances a case and clears it as part of the advance. Result rows are mapped by
 * position, so each column list and its mapper must change together.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.part;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBasicInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PartRenewQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.part.IPartRenewCode;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.part.IPartRenewService;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.event.PartAcceptFlow;
import com.evmetix.kdum2.server.entities.event.PartRenewData;
import com.evmetix.kdum2.server.entities.event.PartRenewDataItem;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pda.Pda;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean named partRenewService. Every method runs in a read-only transaction unless it
 * declares readOnly=false, as each writing method here does.
 */
@Controller("partRenewService")
@Transactional(readOnly=true)
public class PartRenewServiceImpl extends KDUMCommonServiceImpl implements IPartRenewService{

	/**
	 * Used by savePartRenewData to look up the initial step, the initial receiving roles and the
	 * workflow for markid "part_renew".
	 */
	@Autowired(required = true)
	private IEventWorkFlow eventWorkFlowService;

	/**
	 * Supplies the accept code given to each newly saved case.
	 */
	@Autowired(required = true)
	private IPartRenewCode partRenewCodeService;

	/**
	 * Saves each item image annexe before the item that refers to it is saved.
	 */
	@Autowired(required = true)
	private IEventBasicInfo eventBasicInfoService;


	/**
	 * Advances a case from its current step to partAcceptFlow's next step and returns "success" or
	 * a user-facing message. The order is lock check, releasing the lock while moving the case
	 * pointer, closing the open flow row, then inserting a new flow row.
	 */
	@Override
	@Transactional(readOnly=false)
	public String processPartRenew(PartAcceptFlow partAcceptFlow, PmiUser curUser){
		// A missing argument returns the "insufficient information" message instead of throwing.
		if(partAcceptFlow == null || curUser == null){
			return "案件办理所需信息不足，请刷新待办列表后重试！";
		}
		// part, cworkFlow and nextflow must all be set, because their ids are read without null
		// checks.
		String dataId = partAcceptFlow.getPart().getId();
		String currTacheId = partAcceptFlow.getCworkFlow().getId();
		String nextTacheId = partAcceptFlow.getNextflow().getId();

		// A case that is unlocked, or locked by curUser, passes; a lock held by anyone else stops
		// the call before any write.
		if (!canProcessPartRenew(dataId, curUser)) {
			return "当前案件锁定人与您不一致，请刷新待办列表后重试！";
		}
		// One timestamp is shared by the closing of the old row and, plus one second, the start of
		// the new row.
		long currTime = System.currentTimeMillis();
		// Releasing the lock and moving cworktache_id to the next step happen in one statement, so
		// a case never points at the new step while still locked.
		String sqlone = "update part_t_renew_data set islock = 0,clockman_id = null,locked_time = null,cworktache_id = ? where id = ?";

		getSession().createSQLQuery(sqlone).setParameter(0, nextTacheId).setParameter(1, dataId).executeUpdate();

		// Selects the open flow row of the current step, the one with no nextflow yet; the result
		// is converted to a string directly, so such a row is expected to exist.
		String updateFlowId = findBySQLUnique("id", "part_t_accept_flow", " where cworkFlow_id = ? and part_id = ? and nextflow_id is null", new Object[] { currTacheId, dataId }).toString();
		// Closes that row by recording the next step, the end time, the handling opinion and the
		// sender.
		String sqltwo ="update part_t_accept_flow set nextflow_id =?,tache_end_time = ?,handlidea = ?,send_man_id=? where id =?";
		getSession().createSQLQuery(sqltwo).setParameter(0, nextTacheId).setParameter(1, new Timestamp(currTime)).setParameter(2, partAcceptFlow.getHandlidea()).setParameter(3,curUser.getId()).setParameter(4, updateFlowId).executeUpdate();

		// The new row opens the next step, and its lasteflow points at the step just left.
		PartAcceptFlow newFlow = new PartAcceptFlow();
		newFlow.setPart(partAcceptFlow.getPart());

		WorkTache tache = new WorkTache();
		tache.setId(nextTacheId);
		newFlow.setCworkFlow(tache);
		tache = new WorkTache();
		tache.setId(currTacheId);
		newFlow.setLasteflow(tache);
		// For example, closing at 10:00:00.000 gives a start of 10:00:01.000, so ordering by start
		// time puts the new row after the closed one.
		newFlow.setTache_start_time(new Timestamp(currTime + 1000));
		// The receiving role is set only when it is present with a non-blank id, and only that id
		// is copied into a fresh PmiRole.
		if(partAcceptFlow.getRecieve_role() != null && !partAcceptFlow.getRecieve_role().getId().trim().equals("")){
			PmiRole recRole = new PmiRole();
			recRole.setId(partAcceptFlow.getRecieve_role().getId());
			newFlow.setRecieve_role(recRole);
		}

		// 添加接收时间
		newFlow.setReceive_time(new Timestamp(System.currentTimeMillis()));

		// 任务行为 1表示办理 2表示归档
		Object[] curTacheInfo = (Object[]) findBySQLUnique("wt_code,wt_type", "wf_t_work_tache", " where id = ?", new Object[] { newFlow.getCworkFlow().getId() });
		// Index 1 is wt_type from the preceding select. When the next step is of type 2, the new
		// row gets an end time at creation and is never left open.
		int curTacheType =  Integer.parseInt(curTacheInfo[1].toString());
		if(curTacheType == 2) {
			newFlow.setTache_end_time(new Timestamp(currTime));
		}
		// The new row is saved through the inherited save, in the same transaction as the two SQL
		// updates above.
		save(newFlow);
		return "success";
	}


	/**
	 * Returns true when the case row exists and is unlocked or locked by curUser. It returns false
	 * for null inputs or an unknown id.
	 */
	private boolean canProcessPartRenew(String dataId, PmiUser curUser) {
		if(dataId == null || curUser == null){
			return false;
		}

		// The OR with IS NULL lets an unlocked case pass, so a user can process a case without
		// locking it first.
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT id FROM part_t_renew_data");
		sql.append(" WHERE id = ?");
		sql.append(" AND( clockman_id = ?");
		sql.append(" OR clockman_id IS NULL)");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, dataId);
		query.setParameter(1, curUser.getId());
		@SuppressWarnings("unchecked")
		List<Object> list = query.list();
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}


	/**
	 * Marks the case as locked by curUser at the current time, using a JDBC statement on the
	 * session's own connection.
	 */
	@Override
	@Transactional(readOnly=false)
	public void lockPartRenew(String dataId, PmiUser curUser) {
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		String sql = "update part_t_renew_data set islock = ?,clockman_id = ?,locked_time = ? where id = ?";
		try {
			pstmt = con.prepareStatement(sql);
			// JDBC parameter indexes start at 1; the value 1 marks the row as locked.
			pstmt.setInt(1, 1);
			pstmt.setString(2, curUser.getId());
			pstmt.setTimestamp(3, TimeUtil.now());
			pstmt.setString(4, dataId);
			pstmt.executeUpdate();
		} catch (Exception e) {
		}
		finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				con.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Clears the lock on each given case in one batch. It returns true after commit, and false for
	 * a null or empty array or after any failure, when it rolls back.
	 */
	@Override
	@Transactional(readOnly=false)
	public boolean unlockPartRenews(String[] dataIds) {
		if(dataIds == null || dataIds.length < 1){
			return false;
		}
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement cstmt = null;
		try {
			// With auto-commit off, the whole batch commits or rolls back as one unit.
			con.setAutoCommit(false);
			String sql = "update part_t_renew_data set islock=0,clockman_id = null,locked_time = null where id=?";
			cstmt = con.prepareStatement(sql);
			for (String id : dataIds) {
				// Ids are trimmed, so " a1 " unlocks case "a1".
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			con.commit();
			return true;
		} catch (Exception ex) {
			try {
				con.rollback();
				return false;
			} catch (SQLException e) {
				return false;
			}
		} finally {
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
			}
		}

	}

	/**
	 * Pages cases newest-first by report time. The SQL is assembled in this order: the base joins,
	 * the item join with its filters, the base where clause, the privilege filter, then the
	 * optional query filters. vo is returned even when nothing matches, with its list left unset.
	 */
	@Override
	public PageVO<PartRenewDataItem> findByPage(PartRenewQueryInfo queryInfo, PmiUser curUser, int page, int pageSize){
		PageVO<PartRenewDataItem> vo = new PageVO<PartRenewDataItem>();
		vo.setPage(page);
		vo.setPageSize(pageSize);

		List<Object> parameList = new ArrayList<Object>();
		StringBuffer from = getFrom();
		// formatFrom runs before the where builders because its placeholders come earlier in the
		// SQL text than theirs.
		formatFrom(queryInfo, from, parameList);

		StringBuffer where = getWhere();
		// curUser must be non-null, because its roles and id are read directly.
		formatPrivilegeWhere(curUser, where, parameList);
		if(queryInfo != null){
			formatWhere(queryInfo, where, parameList);
		}
		List<Object[]> list = findBySQLPage(getColumns(), from.toString(), where.toString(), " ORDER BY pdata.report_time DESC", parameList.toArray(), vo);

		if (list != null && list.size() > 0) {
			List<PartRenewDataItem> partList = new ArrayList<PartRenewDataItem>();
			PartRenewDataItem partDataItem = null;
			for (Object[] objs : list) {
				// Each row becomes one item that wraps its case, in the positional layout of
				// getColumns.
				partDataItem = objArrayToEntity(objs);
				partList.add(partDataItem);
			}
			vo.setList(partList);
			return vo;
		}
		return vo;
	}

	/**
	 * With ids given, selects exactly those cases, using only formatFrom's item filters and no
	 * privilege or query filters. With no ids, it applies the same filters as findByPage but
	 * returns all rows. Returns null when no rows come back.
	 */
	@Override
	public List<PartRenewDataItem> exportPartRenew(PmiUser curUser,	String[] dataIds, PartRenewQueryInfo queryInfo) {
		List<Object[]> list = null;
		if(dataIds != null){
			StringBuffer idsWhere = new StringBuffer();
			List<Object> parameList = new ArrayList<Object>();
			// Builds an OR chain, for example ids {"a","b"} give " pdata.id = ? OR  pdata.id = ?",
			// with each trimmed id added as a parameter.
			for (int i = 0; i < dataIds.length; i++) {
				idsWhere.append(" pdata.id = ?");
				parameList.add(dataIds[i].trim());
				if (i < dataIds.length - 1) {
					idsWhere.append(" OR ");
				}
			}

			// The item-join fragment is appended after the base joins, just as in findByPage.
			StringBuffer from = getFrom();
			formatFrom(queryInfo, from, parameList);

			StringBuffer where = getWhere();
			where.append(" AND (").append(idsWhere).append(")");

			list = findBySQLAll(getColumns(), from.toString(), where.toString(), " ORDER BY pdata.report_time DESC", parameList.toArray());
		}else{
			// This branch matches findByPage's filter building but fetches every row instead of
			// one page.
			List<Object> parameList = new ArrayList<Object>();
			StringBuffer from = getFrom();
			formatFrom(queryInfo, from, parameList);
			StringBuffer where = getWhere();
			formatPrivilegeWhere(curUser, where, parameList);
			if(queryInfo != null){
				formatWhere(queryInfo, where, parameList);
			}
			list = findBySQLAll(getColumns(), from.toString(), where.toString(), " ORDER BY pdata.report_time DESC", parameList.toArray());
		}

		// Rows are mapped the same way as in findByPage, through objArrayToEntity.
		if (list != null && list.size() > 0) {
			List<PartRenewDataItem> dataList = new ArrayList<PartRenewDataItem>();
			PartRenewDataItem partDataItem = null;
			for (Object[] objs : list) {
				partDataItem = objArrayToEntity(objs);
				dataList.add(partDataItem);
			}
			return dataList;
		}
		return null;

	}

	/**
	 * Reads the flow history of one case from a view. Each row becomes a PartAcceptFlow holding
	 * fresh case, observer and step objects. The query has no ORDER BY, and the result is an empty
	 * list, not null, when there are no rows.
	 */
	@Override
	public List<PartAcceptFlow> getPartRenewFlowsById(String partRenewId) {
		List<PartAcceptFlow> flows = new ArrayList<PartAcceptFlow>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select dataid,accept_code,realname,flowid,tacheid,wt_code,def_name,tache_start_time,tache_end_time,handlidea,username,deptname ");
		sql.append(" from V_PART_RENEW_WORK_FLOW where dataid = ?");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, partRenewId);
		@SuppressWarnings("unchecked")
		List<Object[]> objectList = query.list();
		PartRenewData data = null;
		PartAcceptFlow flow = null;
		WorkTache tache = null;
		// Columns 0 to 7 are converted without null checks, so the view must always fill them.
		for(Object[] object : objectList) {
			data = new PartRenewData();
			flow = new PartAcceptFlow();
			tache = new WorkTache();
			data.setId(object[0].toString());
			data.setAccept_code(object[1].toString());
			data.setObserver(new Observer());
			data.getObserver().setRealname(object[2].toString());
			flow.setPart(data);
			flow.setId(object[3].toString());
			tache.setId(object[4].toString());
			tache.setWt_code(object[5].toString());
			tache.setDef_name(object[6].toString());
			flow.setCworkFlow(tache);
			// Timestamp.valueOf needs text in the form yyyy-mm-dd hh:mm:ss[.f...].
			flow.setTache_start_time(Timestamp.valueOf(object[7].toString()));
			flow.setTache_end_time(object[8] != null ? Timestamp.valueOf(object[8].toString()) : null);
			flow.setHandlidea(object[9] != null ? object[9].toString() : null);

			// A sender is built only when the user name column is present, and the department name
			// is then read as well.
			if(object[10]!=null)
			{
				flow.setSend_man(new PmiUser());
				flow.getSend_man().setUser_name(object[10].toString());
				flow.getSend_man().setDepartment(new PmiDepartment());
				flow.getSend_man().getDepartment().setDepartment_name(object[11].toString());
			}
			flows.add(flow);
		}
		return flows;
	}

	/**
	 * Joins the image links to their items and annexes and returns raw rows of [item_id,
	 * annexe_id, realFilePath] for all items of one case. Returns null rather than an empty list
	 * when there are none.
	 */
	@Override
	public List<Object[]> getPartRenewImgsById(String dataId) {
		String from = " part_t_renew_item_image images LEFT JOIN part_t_renew_data_item data_item ON data_item.id = images.item_id LEFT JOIN com_t_um_annexe annexe ON images.annexe_id = annexe.id";
		List<Object[]> objs = findBySQLAll(" item_id,annexe_id,annexe.realFilePath", from, " WHERE data_item.partRenewData_id = ?", "", new Object[] { dataId });
		if (objs != null && objs.size() > 0) {
			return objs;
		}
		return null;
	}


	/**
	 * Returns the annexe ids linked to one item, or null rather than an empty list when there are
	 * none.
	 */
	@Override
	public List<String> getPartRenewImgsByItemId(String itemId) {
		List<Object> objs = findBySQLAll(" annexe_id", " part_t_renew_item_image", " WHERE item_id = ?", "", new Object[] { itemId });
		if (objs != null && objs.size() > 0) {
			List<String> imgIds = new ArrayList<String>();
			for(Object obj : objs){
				imgIds.add(obj.toString());
			}
			return imgIds;
		}
		return null;
	}

	/**
	 * Builds one item per view row, each with its own new case object, so items of the same case
	 * do not share a PartRenewData instance. Returns null when the case has no items.
	 */
	@Override
	public List<PartRenewDataItem> getPartRenewItemsByDataId(String partRenewId) {
		StringBuffer columns = new StringBuffer();
		columns.append(" DATAID,REPORT_METHOD,TACHEID,TACHE_MARKID,OBSERVER_NAME,PDA_NUM,BIGCLASS_NAME,SMALLCLASS_NAME,");
		columns.append(" DATAITEM_ID,DATAITEM_PARTCODE,DATAITEM_GISOBJPOS,DATAITEM_GISNOTE,DATAITEM_GISABSX,DATAITEM_GISABSY");
		String from = " V_PART_RENEW_ITEMS";
		String where = " WHERE DATAID = ?";

		List<Object[]> objs = findBySQLAll(columns.toString(), from, where, "", new Object[] { partRenewId });
		if (objs != null && objs.size() > 0) {
			List<PartRenewDataItem> items = new ArrayList<PartRenewDataItem>();
			PartRenewDataItem item = null;
			PartRenewData data = null;
			for (Object[] obj : objs) {
				item = new PartRenewDataItem();
				data = new PartRenewData();
				// Columns 0 to 4 and 6 to 8 are converted without null checks, while the PDA
				// number and the part and GIS fields may be null.
				data.setId(obj[0].toString());
				// The report method is stored as text or a number in the view and parsed to an int
				// here.
				data.setReport_method(Integer.parseInt(obj[1].toString()));
				data.setCworktache(new WorkTache());
				data.getCworktache().setId(obj[2].toString());
				data.getCworktache().setMarkid(obj[3].toString());

				data.setObserver(new Observer());
				data.getObserver().setRealname(obj[4].toString());
				if (obj[5] != null) {
					data.getObserver().setPda(new Pda());
					data.getObserver().getPda().setNum(obj[5].toString());
				}

				item.setPartRenewData(data);
				item.setBigClass(new EventBigClass());
				item.getBigClass().setName(obj[6].toString());
				item.setSmallClass(new EventSmallClass());
				item.getSmallClass().setName(obj[7].toString());
				item.setId(obj[8].toString());
				item.setPartCode(obj[9] != null ? obj[9].toString() : null);
				item.setGisObjpos(obj[10] != null ? obj[10].toString() : null);
				item.setGisNote(obj[11] != null ? obj[11].toString() : null);
				item.setGisAbsX(obj[12] != null ? obj[12].toString() : null);
				item.setGisAbsY(obj[13] != null ? obj[13].toString() : null);

				items.add(item);
			}
			return items;
		}
		return null;
	}

	/**
	 * Takes the case from the first item and gives it a new accept code, the initial step, the
	 * workflow and the report time. It then saves the case, each item with its images, and an
	 * opening flow row addressed to the first initial role. Returns null without writing anything
	 * when items is empty or the workflow setup is missing.
	 */
	@Override
	@Transactional(readOnly=false)
	public PartRenewData savePartRenewData(List<PartRenewDataItem> items) {
		if (items == null || items.size() < 1) {
			return null;
		}

		// The initial step, roles and workflow are all looked up by the same markid, "part_renew".
		WorkTache initTache = eventWorkFlowService.getInitialTacheByMarkid("part_renew");

		List<PmiRole> roles = eventWorkFlowService.getInitialReceiveRolesByMarkid("part_renew");

		WorkFlow workflow = this.eventWorkFlowService.getWorkFlowByMarkid("part_renew");
		// This check comes before any save, so a missing setup leaves the database untouched.
		if (initTache == null || roles == null || workflow == null) {
			return null;
		}
		// Only the first item's case is used, and every item is pointed at it at the loop below.
		PartRenewData data = items.get(0).getPartRenewData();
		data.setAccept_code(partRenewCodeService.getNewAcceptCode());
		data.setCworktache(initTache);
		data.setWorkflow(workflow);
		data.setReport_time(TimeUtil.now());
		// The case is saved before its items so that each item can refer to a persisted case.
		save(data);

		for (PartRenewDataItem item : items) {
			Set<UMSystemAnnexe> itemImages = item.getItemImages();
			if (itemImages != null) {
				// Each image is replaced by the object that saveUMSystemAnnexe returns, so the
				// item refers to the saved annexes.
				Set<UMSystemAnnexe> _itemImages = new HashSet<UMSystemAnnexe>();
				for (UMSystemAnnexe annexe : itemImages) {
					_itemImages.add(this.eventBasicInfoService.saveUMSystemAnnexe(annexe));
				}
				item.setItemImages(_itemImages);
			}
			item.setPartRenewData(data);
			save(item);
		}
		PartAcceptFlow flow = new PartAcceptFlow();
		flow.setPart(data);
		// Only the first role of the initial receiving roles receives the opening flow row.
		flow.setRecieve_role(roles.get(0));
		// Current and last step are both the initial step because the case has no earlier step.
		flow.setCworkFlow(initTache);
		flow.setLasteflow(initTache);
		flow.setTache_start_time(new Timestamp(System.currentTimeMillis()));
		save(flow);

		return data;
	}

	/**
	 * Updates only the location and note of one item, matched by id, and leaves all other columns
	 * as they are. A null item does nothing.
	 */
	@Override
	@Transactional(readOnly=false)
	public void updatePartRenewItem(PartRenewDataItem item) {
		if (item == null) {
			return;
		}
		StringBuffer sql = new StringBuffer("UPDATE part_t_renew_data_item SET ");
		sql.append("gisObjpos = ? , gisNote = ? WHERE ID = ?");
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setString(1, item.getGisObjpos());
			pstmt.setString(2, item.getGisNote());
			pstmt.setString(3, item.getId());
			pstmt.executeUpdate();
		} catch (Exception e) {
			// SQL failures are rethrown unchecked, and Spring by default rolls back a transaction
			// on an unchecked exception.
			throw new RuntimeException(e);
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
			}
		}
	}

	/******************************************** private methods *****************************************/
	private String getColumns() {
		// There are twelve columns, and their order matches indexes 0 to 11 in objArrayToEntity.
		// The report time is turned into text so that Timestamp.valueOf can parse it back.
		StringBuffer columns = new StringBuffer();
		columns.append(" pdata.id dataid,pdata.accept_code,to_char(pdata.report_time,'YYYY-MM-DD HH24:MI:SS'),bigClass.name bname,");
		columns.append(" smallClass.name sname,pdata.partCount,pdata.report_method,tache.id tacheid,tache.def_name,observer.id obsid,");
		columns.append(" observer.realname,pdata.islock");
		return columns.toString();
	}

	/**
	 * Joins every flow row of a case, so a case with several flow rows can appear several times
	 * unless the where clause narrows them.
	 */
	private StringBuffer getFrom() {
		StringBuffer from = new StringBuffer();
		from.append(" part_t_renew_data pdata");
		from.append(" LEFT JOIN part_t_accept_flow flow ON flow.part_id = pdata.id");
		from.append(" LEFT JOIN wf_t_work_tache tache ON tache.id = pdata.cworktache_id");
		from.append(" LEFT JOIN obs_t_observer observer ON observer.id = pdata.observer_id");
		return from;
	}

	/**
	 * 1 = 1 lets every later fragment start with AND. The base filter keeps only flow rows with no
	 * next step and drops cases with no observer.
	 */
	private StringBuffer getWhere() {
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		where.append(" AND flow.nextflow_id is null" + " AND observer.id IS NOT NULL ");
		return where;
	}

	/**
	 * 数据核实条件
	 * 
	 * @param queryInfo
	 * @param from
	 * @param parameList
	 */
	private void formatFrom(PartRenewQueryInfo queryInfo, StringBuffer from, List<Object> parameList) {
		// Per case, this joins the item with the lowest id among the items that pass the filters,
		// and the case's big and small class come from that item. The RIGHT JOIN keeps only item
		// rows whose id equals a selected MIN(ID).
		from.append(" LEFT JOIN (");
		from.append("\t\t\tSELECT partRenewData_id,bigClass_ID,smallClass_ID,ID FROM part_t_renew_data_item ditem ");
		from.append("\t\t\tRIGHT JOIN ( ");
		from.append("\t\t\t\t\t\tSELECT MIN(ID) itemid FROM part_t_renew_data_item ");
		if (queryInfo != null) {
			// 只显示部件普查内的案件
			if(queryInfo.getBigtype() == 1){
				// With bigtype 1 the inner query matches no item, so no case gets a data_item row.
				from.append(" \t\tWHERE 1 = 2");
			}else{
				from.append(" \t\tWHERE 1 = 1");
			}

			// Each class filter needs both a valid name and a valid id, but only the id is bound.
			if (queryInfo.getEventBigClass() != null && !StringUtils.isInvalid(queryInfo.getEventBigClass().getName()) && !StringUtils.isInvalid(queryInfo.getEventBigClass().getId())) {
				from.append(" AND bigClass_ID = ?");
				parameList.add(queryInfo.getEventBigClass().getId());
			}
			if (queryInfo.getEventSmallClass() != null && !StringUtils.isInvalid(queryInfo.getEventSmallClass().getName()) && !StringUtils.isInvalid(queryInfo.getEventSmallClass().getId())) {
				from.append(" AND smallClass_ID = ?");
				parameList.add(queryInfo.getEventSmallClass().getId());
			}
			if (!StringUtils.isInvalid(queryInfo.getLocation())) {
				from.append(" \t\tAND gisObjpos LIKE ?");
				// The location is wrapped for a substring match, so "Road" is bound as "%Road%".
				parameList.add("%" + queryInfo.getLocation() + "%");
			}
			if (!StringUtils.isInvalid(queryInfo.getPcontent())) {
				from.append(" \t\tAND gisNote LIKE ?");
				parameList.add("%" + queryInfo.getPcontent() + "%");
			}
		}
		// The GROUP BY sits outside the queryInfo check, so with a null queryInfo the inner query
		// groups every item with no WHERE clause.
		from.append(" GROUP BY partRenewData_id");
		from.append("\t) tmp_item ON ditem.id = tmp_item.itemid");
		from.append(" ) data_item ON data_item.partRenewData_id = pdata.id");
		from.append(" LEFT JOIN evt_t_event_big_class bigClass ON bigClass.id = data_item.bigClass_id");
		from.append(" LEFT JOIN evt_t_event_small_class smallClass ON smallClass.id = data_item.smallClass_id");
	}

	/**
	 * 数据核实条件
	 * 
	 * @param queryInfo
	 * @param where
	 * @param parameList
	 */
	private void formatWhere(PartRenewQueryInfo queryInfo, StringBuffer where, List<Object> parameList) {
		// queryInfo must be non-null, because its getters are called directly.
		String evtCodeStr = "";
		// Builds an accept-code LIKE pattern, where a year of "-1" means no year. For example,
		// year 2015 with number 12 gives a fixed prefix plus "2015字第%12%号"; a year alone matches
		// any number, and a number alone matches any year.
		if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1") && !StringUtils.isInvalid(queryInfo.getEventCodeNum())) {
			evtCodeStr = "广州城管普查" + queryInfo.getEventCodeYear() + "字第" + "%" + queryInfo.getEventCodeNum() + "%" + "号";
		} else if(!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1")) {
			evtCodeStr = "广州城管普查" + queryInfo.getEventCodeYear() + "字第" + "%";
		} else if(!StringUtils.isInvalid(queryInfo.getEventCodeNum())) {
			evtCodeStr = "%" + "字第" + "%" + queryInfo.getEventCodeNum() + "%" + "号";
		}
		if (!StringUtils.isInvalid(evtCodeStr)) {
			where.append(" AND pdata.accept_code like ?");
			parameList.add(evtCodeStr);
		}
		// The time bounds are compared as text in YYYY-MM-DD HH24:MI:SS form, so
		// TimeUtil.formatDateTime output must use the same fixed-width layout for the comparison
		// to follow time order.
		if (queryInfo.getReport_time_start() != null) {
			where.append(" AND to_char(pdata.report_time,'YYYY-MM-DD HH24:MI:SS') >= ?");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getReport_time_start()));
		}
		if (queryInfo.getReport_time_end() != null) {
			where.append(" AND to_char(pdata.report_time,'YYYY-MM-DD HH24:MI:SS') <= ?");
			parameList.add(TimeUtil.formatDateTime(queryInfo.getReport_time_end()));
		}
		queryInfo.getPartRenewStatus();
		queryInfo.getMarkStatus();
		// The observer name is matched anywhere in the real name.
		if (!StringUtils.isInvalid(queryInfo.getObserverName())) {
			where.append(" AND observer.realname LIKE ?");
			parameList.add("%" + queryInfo.getObserverName() + "%");
		}

		// 待办：所有审核和反馈意见之前的状态
		if (queryInfo.getQueryType() == 1) {
			where.append(" AND tache.markid != ?");
			// Query type 1 excludes cases at either of the two fixed step markids and cases at a
			// step of type 2. Query types other than 1, 2 and 3 add no step filter.
			parameList.add("DE89AC8E-BAAE-4D8C-A08C-BC740CCFDF2A");
			// 街道反馈
			where.append(" AND tache.markid != ?");
			parameList.add("B3FF7D4E-3B44-4E36-841E-606D6F4FFDB0");
			// 待办：排除已结案的案件
			where.append(" AND tache.wt_type != ?");
			parameList.add(2);
		}
		// 已办
		if (queryInfo.getQueryType() == 2) {
			// 审核
			where.append(" AND tache.markid = ?");
			// Query type 2 keeps only cases at the first of the two fixed step markids.
			parameList.add("DE89AC8E-BAAE-4D8C-A08C-BC740CCFDF2A");
		}
		// 归档
		if (queryInfo.getQueryType() == 3) {
			where.append(" AND tache.markid = ?");
			// Query type 3 keeps cases at the second fixed step markid whose status equals the
			// query's status.
			parameList.add("B3FF7D4E-3B44-4E36-841E-606D6F4FFDB0");

			// 归档 流程根据状态定
			where.append(" AND pdata.status = ?");
			parameList.add(queryInfo.getPartRenewStatus());
		}
		// 不显示非放到部件普查中去的案件
		where.append(" AND data_item.partRenewData_id IS NOT NULL");
	}

	/**
	 * 根据用户角色判断案件权限
	 * 
	 * @param curUser
	 * @param where
	 * @param parameList
	 */
	private void formatPrivilegeWhere(PmiUser curUser, StringBuffer where, List<Object> parameList) {
		// 获得当前用户所在角色列表
		Set<PmiRole> rec_roles = curUser.getRole_list();
		// Role ids are written into the SQL as quoted literals, so roles r1 and r2 give "in
		// ('r1','r2')", with the trailing comma removed below. A user with no roles gets no role
		// filter, only the lock filter.
		if (rec_roles != null && rec_roles.size() > 0) {
			StringBuffer roleIds = new StringBuffer();

			int roleListSize = rec_roles.size();
			if (roleListSize > 0) {
				for (PmiRole role : rec_roles) {
					roleIds.append("'").append(role.getId()).append("',");
				}
				roleIds.deleteCharAt(roleIds.length() - 1);
				where.append(" AND flow.recieve_role_id in (").append(roleIds).append(")");
			}
		}
		where.append(" AND (pdata.clockman_id = ? OR pdata.clockman_id is null)");
		// The lock filter keeps cases that are unlocked or locked by this user, so cases locked by
		// others drop out of the list.
		parameList.add(curUser.getId());
	}

	/**
	 * Maps one row in getColumns order into an item that wraps its case. The class names may be
	 * null because they come through left joins, while every other column is converted without a
	 * null check.
	 */
	private PartRenewDataItem objArrayToEntity(Object[] obj) {
		PartRenewData data = new PartRenewData();
		data.setId(obj[0].toString());
		data.setAccept_code(obj[1].toString());
		data.setReport_time(Timestamp.valueOf(obj[2].toString()));

		PartRenewDataItem dataItem = new PartRenewDataItem();
		if (obj[3] != null) {
			dataItem.setBigClass(new EventBigClass());
			dataItem.getBigClass().setName(obj[3].toString());
		}
		if (obj[4] != null) {
			dataItem.setSmallClass(new EventSmallClass());
			dataItem.getSmallClass().setName(obj[4].toString());
		}
		data.setPartCount(Integer.parseInt(obj[5].toString()));
		data.setReport_method(Integer.parseInt(obj[6].toString()));
		data.setCworktache(new WorkTache());
		data.getCworktache().setId(obj[7].toString());
		data.getCworktache().setDef_name(obj[8].toString());
		data.setObserver(new Observer());
		data.getObserver().setId(obj[9].toString());
		data.getObserver().setRealname(obj[10].toString());
		data.setIslock(Integer.parseInt(obj[11].toString()));

		dataItem.setPartRenewData(data);

		return dataItem;
	}

	/**
	 * Reads the same view as getPartRenewItemsByDataId, but keyed on a single item id. Here the
	 * class names are optional, and the result is null when the item is not found.
	 */
	@Override
	public PartRenewDataItem getPartRenewItemsById(String id) {
		StringBuffer columns = new StringBuffer();
		columns.append(" DATAID,REPORT_METHOD,TACHEID,TACHE_MARKID,OBSERVER_NAME,PDA_NUM,BIGCLASS_NAME,SMALLCLASS_NAME,");
		columns.append(" DATAITEM_ID,DATAITEM_PARTCODE,DATAITEM_GISOBJPOS,DATAITEM_GISNOTE,DATAITEM_GISABSX,DATAITEM_GISABSY");
		String from = " V_PART_RENEW_ITEMS";
		String where = " WHERE DATAITEM_ID = ?";

		Object[] obj = (Object[]) findBySQLUnique(columns.toString(), from, where, new Object[] { id });
		if (obj != null) {
			PartRenewDataItem item = new PartRenewDataItem();
			PartRenewData data = new PartRenewData();
			data.setId(obj[0].toString());
			data.setReport_method(Integer.parseInt(obj[1].toString()));
			data.setCworktache(new WorkTache());
			data.getCworktache().setId(obj[2].toString());
			data.getCworktache().setMarkid(obj[3].toString());

			data.setObserver(new Observer());
			data.getObserver().setRealname(obj[4].toString());
			if (obj[5] != null) {
				data.getObserver().setPda(new Pda());
				data.getObserver().getPda().setNum(obj[5].toString());
			}

			item.setPartRenewData(data);

			if (obj[6] != null) {
				item.setBigClass(new EventBigClass());
				item.getBigClass().setName(obj[6].toString());
			}

			if (obj[7] != null) {
				item.setSmallClass(new EventSmallClass());
				item.getSmallClass().setName(obj[7].toString());
			}

			item.setId(obj[8].toString());
			item.setPartCode(obj[9] != null ? obj[9].toString() : null);
			item.setGisObjpos(obj[10] != null ? obj[10].toString() : null);
			item.setGisNote(obj[11] != null ? obj[11].toString() : null);
			item.setGisAbsX(obj[12] != null ? obj[12].toString() : null);
			item.setGisAbsY(obj[13] != null ? obj[13].toString() : null);

			return item;
		}
		return null;
	}

}
