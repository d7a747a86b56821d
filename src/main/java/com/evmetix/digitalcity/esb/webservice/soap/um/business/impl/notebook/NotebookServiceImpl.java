/*
 * Reads and writes message-board notes in com_t_notebook. Each query is built as raw SQL fragments
 * (columns, joined tables, WHERE, ORDER BY) plus a positional parameter array, which go to the
 * inherited findBySQLPage, findBySQLAll or findBySQLUnique helpers; the Object[] rows that come
 * back are read by index. findByPage lists top-level notes filtered by formatWhere, then runs
 * getReplyNotebookByMsgId once per row to attach its replies. getNotebookStatistics loads every
 * matching row and merges send and reply counts per sender in memory, then sorts by send count.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.notebook;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookShowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookStatisticsInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.notebook.INotebookService;
import com.evmetix.kdum2.server.entities.commons.Notebook;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean is registered as "notebookService". The class-level read-only transaction covers every
 * public method here, saveNotebook included, because none of them declares its own.
 */
@Controller("notebookService")
@Transactional(readOnly = true)
public class NotebookServiceImpl extends KDUMCommonServiceImpl implements INotebookService {
	
	/**
	 * 获取字段
	 * @return
	 */
	private String getColumns() {
		// The column order is a contract with objArrayToEntity: 0 id, 1 number, 2 title, 3
		// content, 4 client ip, 5 user name, 6 department name, 7 observer name, 8 create time.
		// The create time is formatted in the shape Timestamp.valueOf parses.
		StringBuffer columns = new StringBuffer();
		columns.append(" notebook.id,notebook.notebook_num,notebook.title,notebook.content,client_ip,puser.user_name,");
		columns.append(" pdept.department_name,observer.realname,to_char(notebook.create_time,'YYYY-MM-DD HH24:MI:SS')");
		
		return columns.toString();
	}

	/**
	 * The aliases notebook, puser, pdept and observer are referenced by formatWhere, including its
	 * replyer subquery. Changing any alias here breaks those conditions.
	 */
	private String getFrom(){
		StringBuffer from = new StringBuffer();
		from.append(" com_t_notebook notebook");
		from.append(" LEFT JOIN obs_t_observer observer ON observer.id = notebook.observer_id");
		from.append(" LEFT JOIN pmi_t_user puser ON puser.id = notebook.puser_id");
		from.append(" LEFT JOIN pmi_t_department pdept ON pdept.id = puser.department_id");
		return from.toString();
	}
	
	/**
	 * Starting with "1 = 1" lets every later condition be appended with a leading AND. A new
	 * buffer is returned on each call, so appends never leak between queries.
	 */
	private StringBuffer getWhere() {
		StringBuffer where = new StringBuffer();
		where.append(" WHERE 1 = 1 ");
		return where;
	}

	@Override
	public PageVO<NotebookShowInfo> findByPage(NotebookQueryInfo queryInfo,
			PmiUser curUser, int page, int pageSize) {
		PageVO<NotebookShowInfo> vo = new PageVO<NotebookShowInfo>();
		vo.setPage(page);
		vo.setPageSize(pageSize);		
		
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>();
		// Placeholders are bound by position, so formatWhere must append each "?" and its value in
		// the same order.
		formatWhere(queryInfo, curUser, where, parameList);

		List<Object[]> list = this.findBySQLPage(this.getColumns(),
				this.getFrom(), where.toString(), " ORDER BY notebook.create_time DESC",
				parameList.toArray(), vo);
		// When no rows come back, the list on vo is left unset rather than set to an empty list.
		if (list != null && list.size() > 0) {
			List<NotebookShowInfo> notebookList = new ArrayList<NotebookShowInfo>();
			NotebookShowInfo notebookShowInfo = null;
			for (Object[] objs : list) {
				notebookShowInfo = this.objArrayToEntity(objs);
				// This issues one extra query per row on the page. The reply list stays null for
				// notes that have no replies.
				notebookShowInfo.setReply_msg(this
						.getReplyNotebookByMsgId(notebookShowInfo.getId()));
				notebookList.add(notebookShowInfo);
			}
			vo.setList(notebookList);
		}
		return vo;
	}

	/**
	 * Lists the current user's drafts, meaning rows with db_status 1. curUser must not be null.
	 * Each entry carries only id, title and create time.
	 */
	@Override
	public PageVO<Notebook> draftFindByPage(PmiUser curUser, int page,
			int pageSize) {
		String columns = "notebook.id,notebook.title,to_char(notebook.create_time,'YYYY-MM-DD HH24:MI:SS')";
		StringBuffer from = new StringBuffer();
		from.append(" com_t_notebook notebook");
		from.append(" LEFT JOIN pmi_t_user puser ON puser.id = notebook.puser_id");
		String where = " WHERE puser.id = ? AND notebook.db_status = ?";
		String order = " ORDER BY notebook.create_time DESC";
		PageVO<Notebook> vo = new PageVO<Notebook>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		// The values match the placeholders in order: the user id first, then status 1.
		List<Object[]> list = this.findBySQLPage(columns, from.toString(), where, order, new Object[]{curUser.getId(),1}, vo);
		if(list!=null&&list.size()>0){
			List<Notebook> notebookList = new ArrayList<Notebook>();
			Notebook notebook = null;
			for(Object[] objs:list){
				notebook = new Notebook();
				notebook.setId(objs[0].toString());
				notebook.setTitle(objs[1]!=null?objs[1].toString():null);
				notebook.setCreate_time(java.sql.Timestamp.valueOf(objs[2].toString()));
				notebookList.add(notebook);
			}
			vo.setList(notebookList);
		}
		return vo;
	}

	/**
	 * A notebook with an id is updated in place with create_time reset to now, and its sender is
	 * not touched. Otherwise a sender stub is attached and the notebook is inserted. The same
	 * instance is returned, and null input returns null.
	 */
	@Override
	public Notebook saveNotebook(Notebook notebook,int objectType, String objectId) {
		if(notebook==null)
			return null;
		if(!StringUtils.isInvalid(notebook.getId())){
			notebook.setCreate_time(TimeUtil.now());
			this.update(notebook);
		}else{
			// Only objectType 2 attaches an observer. Any other value, 0 included, attaches a
			// system user. The stub carries just the id passed in.
			if(objectType==2){//采集员
				Observer observer = new Observer();
				observer.setId(objectId);
				notebook.setObserver(observer);
			}else{//系统用户
				PmiUser user = new PmiUser();
				user.setId(objectId);
				notebook.setPuser(user);
			}
			notebook.setCreate_time(TimeUtil.now());
			this.save(notebook);
		}
		return notebook;
	}

	
	/**
	 * Counts rows with db_status 0, replies included. msgStatisticsType 0 adds no sender filter, 1
	 * keeps rows sent by system users, and any other non-zero value keeps rows sent by observers.
	 */
	@Override
	public List<NotebookStatisticsInfo> getNotebookStatistics(
			NotebookQueryInfo queryInfo) {
		StringBuffer columns = new StringBuffer();
		columns.append(" puser.id puserid,puser.user_name pusername,dept.department_name deptname,");
		columns.append(" observer.id observerid,observer.realname obsname,street.name streetname,notebook.reply_notebooks_id replyid");
		
		StringBuffer from = new StringBuffer();
		from.append(" com_t_notebook notebook");
		from.append(" LEFT JOIN pmi_t_user puser ON puser.id = notebook.puser_id");
		from.append(" LEFT JOIN pmi_t_department dept ON dept.id = puser.department_id");
		from.append(" LEFT JOIN obs_t_observer observer ON observer.id = notebook.observer_id");
		from.append(" LEFT JOIN geo_t_street street ON street.id = observer.street_id");
		
		List<Object> parameList = new ArrayList<Object>();
		StringBuffer where = new StringBuffer(" WHERE 1 = 1 AND notebook.db_status = ?");
		// The status value is added first because its placeholder comes first in the WHERE clause.
		parameList.add(0);
		if(queryInfo != null){
			if(queryInfo.getStartTime()!=null){
				where.append(" AND notebook.create_time >= ?");
				parameList.add(TimeUtil.getDayStart(queryInfo.getStartTime()));
			}
			if(queryInfo.getEndTime()!=null){
				where.append(" AND notebook.create_time <= ?");
				parameList.add(TimeUtil.getDayEnd(queryInfo.getEndTime()));
			}
			if(queryInfo.getMsgStatisticsType()!=0){
				if(queryInfo.getMsgStatisticsType()==1){
					where.append(" AND notebook.puser_id IS NOT NULL");
				}else{
					where.append(" AND notebook.observer_id IS NOT NULL");
				}
			}
		}
		// No ORDER BY and no paging are applied, so every matching row is loaded.
		List<Object[]> objs = this.findBySQLAll(columns.toString(), from.toString(), where.toString(), "", parameList.toArray());
		if(objs!=null&&objs.size() > 0){
			List<NotebookStatisticsInfo> tmpInfoList = new ArrayList<NotebookStatisticsInfo>();
			List<NotebookStatisticsInfo> statisticsInfoList = new ArrayList<NotebookStatisticsInfo>();
			NotebookStatisticsInfo statisticsInfo = null;
			// Indexes 0 to 2 describe a system-user sender and 3 to 5 an observer sender. If both
			// are present, the observer values overwrite the user's. A row with a reply id counts
			// as one reply; any other row counts as one send.
			for(Object[] obj:objs){
				statisticsInfo = new NotebookStatisticsInfo();
				if(obj[0]!=null){
					statisticsInfo.setSenderId(obj[0].toString());
					statisticsInfo.setSenderTypeStr("系统用户");
					statisticsInfo.setSenderName(obj[1]!=null?obj[1].toString():null);
					statisticsInfo.setDepartment(obj[2]!=null?obj[2].toString():null);
				}
				if(obj[3]!=null){
					statisticsInfo.setSenderId(obj[3].toString());
					statisticsInfo.setSenderTypeStr("采集员");
					statisticsInfo.setSenderName(obj[4]!=null?obj[4].toString():null);
					statisticsInfo.setDepartment(obj[5]!=null?obj[5].toString():null);
				}
				statisticsInfo.setReply_notebooksId(obj[6]!=null?obj[6].toString():null);
				statisticsInfo.setSendNum(obj[6]!=null?0:1);
				statisticsInfo.setReplyNum(obj[6]!=null?1:0);
				tmpInfoList.add(statisticsInfo);
			}
			
			//按发送人合并计数
			for(NotebookStatisticsInfo tmpInfo:tmpInfoList){
				// The list is created above, so in practice only the first row takes this branch.
				if (statisticsInfoList==null||statisticsInfoList.size() < 1){
					statisticsInfoList.add(tmpInfo);
				} else{
					boolean isExist = false;
					for(NotebookStatisticsInfo info : statisticsInfoList){
						if(tmpInfo.getSenderId().equals(info.getSenderId())){
							if(tmpInfo.getReply_notebooksId()==null){
								info.setSendNum(info.getSendNum()+1);
							}else{
								info.setReplyNum(info.getReplyNum()+1);
							}
							isExist = true;
							break;
						}
					}
					// A sender seen for the first time keeps the 1/0 counts set in the row loop.
					if(!isExist){
						statisticsInfoList.add(tmpInfo);
					}
				}
			}
			// The sort puts the highest sendNum first. Collections.sort is stable, so senders with
			// equal counts keep their first-seen order.
			Collections.sort(statisticsInfoList, new ComparatorUser());
			return statisticsInfoList;
		}
		
		// An empty result gives null, not an empty list.
		return null;
	}
	 // 使用内部类实现用户的排序   
    private class ComparatorUser implements Comparator {   
        @Override
        public int compare(Object arg0, Object arg1) {   
        	// The raw Comparator casts its arguments, so it may only sort NotebookStatisticsInfo
        	// lists. Passing info1 before info0 is what makes the order descending.
        	NotebookStatisticsInfo info0 = (NotebookStatisticsInfo) arg0;   
        	NotebookStatisticsInfo info1 = (NotebookStatisticsInfo) arg1;   
        		//按发送数量降序排序   
            return Integer.compare(info1.getSendNum(), info0.getSendNum());   
     }   
   } 	
	
	/**
	 * 条件组装
	 * @param queryInfo
	 * @param curUser
	 * @param where
	 * @param parameList
	 */
	private void formatWhere(NotebookQueryInfo queryInfo,PmiUser curUser,StringBuffer where,List<Object> parameList){
		where.append(" AND notebook.reply_notebooks_id IS NULL AND notebook.db_status = ?");
		// This always restricts to top-level notes with db_status 0, even when queryInfo is null.
		parameList.add(0);
		if(queryInfo==null)
			return;
		// notebook_num values of 0 or less mean the number filter is not applied.
		if(queryInfo.getNotebook_num()>0){
			where.append(" AND notebook.notebook_num = ?");
			parameList.add(queryInfo.getNotebook_num());
		}
		if(!StringUtils.isInvalid(queryInfo.getSender())){
			where.append(" AND puser.user_name like ?");
			parameList.add("%"+queryInfo.getSender()+"%");
		}
		if(!StringUtils.isInvalid(queryInfo.getReplyer())){
			where.append(" AND EXISTS (SELECT 1 FROM com_t_notebook rnotebook LEFT JOIN pmi_t_user ruser ON ruser.id = rnotebook.puser_id WHERE rnotebook.reply_notebooks_id = notebook.id AND ruser.user_name like ?)");
			parameList.add("%"+queryInfo.getReplyer()+"%");
		}
		if(queryInfo.getStartTime()!=null){
			where.append(" AND notebook.create_time >= ?");
			parameList.add(TimeUtil.getDayStart(queryInfo.getStartTime()));
		}
		if(queryInfo.getEndTime()!=null){
			where.append(" AND notebook.create_time <= ?");
			parameList.add(TimeUtil.getDayEnd(queryInfo.getEndTime()));
		}	
		if(!StringUtils.isInvalid(queryInfo.getKeyword())){
			where.append(" AND notebook.content like ?");
			parameList.add("%"+queryInfo.getKeyword()+"%");
		}
		if(queryInfo.getNotebookType()>0){
			where.append(" AND notebook.notebook_type = ?");
			parameList.add(queryInfo.getNotebookType());
		}
		//1：本人发送，2：采集员发送，3：本部门发送，4：系统用户发送
		if(queryInfo.getQueryType()>0){
			// Types 1 and 3 read curUser, so it must not be null for them. Type 2 keeps observer
			// senders and type 4 system-user senders. Values above 4 add nothing.
			if(queryInfo.getQueryType()==1){
				where.append(" AND notebook.puser_id = ?");
				parameList.add(curUser.getId());
			} else if(queryInfo.getQueryType()==2){
				where.append(" AND notebook.observer_id IS NOT NULL");
			} else if(queryInfo.getQueryType()==3){
				// A user with no department gets "1 = 2", which makes the query return no rows.
				if(curUser.getDepartment()!=null){
					where.append(" AND puser.department_id = ?");
					parameList.add(curUser.getDepartment().getId());
				}else
					where.append(" AND 1 = 2");
			} else if(queryInfo.getQueryType()==4){
				where.append(" AND notebook.puser_id IS NOT NULL");
			}
		}
	}

	/**
	 * Replies are returned oldest first and reuse the shared columns and joins, so
	 * objArrayToEntity maps them. No db_status filter is applied. The method returns null when
	 * there are none.
	 */
	@Override
	public List<NotebookShowInfo> getReplyNotebookByMsgId(String msgId) {
		String where = " WHERE notebook.reply_notebooks_id = ?";
		String order = " ORDER BY notebook.create_time ASC";
		List<Object[]> list = findBySQLAll(this.getColumns(),
				this.getFrom(), where, order,
				new Object[] { msgId });
		if (list != null&&list.size()>0) {
			List<NotebookShowInfo> infoList = new ArrayList<NotebookShowInfo>();
			for (Object[] objs : list) {
				infoList.add(objArrayToEntity(objs));
			}
			return infoList;
		}
		return null;
	}

	/**
	 * The columns are read by index below. notebook_type, title, content and db_status are parsed
	 * or converted without null checks, so those columns must have values.
	 */
	@Override
	public Notebook getNotebookById(String id) {
		String columns = "notebook.id,notebook_type,title,content,notebook.puser_id,notebook.db_status,puser.user_name";
		StringBuffer from = new StringBuffer();
		from.append(" com_t_notebook notebook");
		from.append(" LEFT JOIN pmi_t_user puser ON puser.id = notebook.puser_id");
		String where = " WHERE notebook.id = ?";
		Object[] objs = (Object[]) findBySQLUnique(columns, from.toString(), where, new Object[]{id});
		if(objs!=null){
			Notebook notebook = new Notebook();
			notebook.setId(objs[0].toString());
			notebook.setNotebook_type(Integer.parseInt(objs[1].toString()));
			notebook.setTitle(objs[2].toString());
			notebook.setContent(objs[3].toString());
			// A PmiUser is always attached, even when puser_id is null. In that case its id and
			// name are set to null.
			notebook.setPuser(new PmiUser());
			notebook.getPuser().setId(objs[4]!=null?objs[4].toString():null);
			notebook.setDb_status(Integer.parseInt(objs[5].toString()));
			notebook.getPuser().setUser_name(objs[6]!=null?objs[6].toString():null);
			return notebook;
		}
		return null;
	}
	
	/**
	 * 转成实体
	 * @param obj
	 * @return
	 */
	private NotebookShowInfo objArrayToEntity(Object[] obj) {
		// Reads the row in the order set by getColumns. When both user and observer names are
		// present, the observer's name and type replace the user's, but the department taken from
		// the user remains.
		NotebookShowInfo notebook = new NotebookShowInfo();
		notebook.setId(obj[0].toString());
		notebook.setNotebook_num(Integer.parseInt(obj[1].toString()));
		notebook.setTitle(obj[2]!=null?obj[2].toString():null);
		notebook.setContent(obj[3].toString());
		notebook.setIp(obj[4]!=null?obj[4].toString():null);
		if(obj[5]!=null){
			notebook.setMsguser(obj[5].toString());
			notebook.setMsguser_type("系统用户");
			if(obj[6]!=null)
				notebook.setMsguser_dept(obj[6].toString());
		}
		if(obj[7]!=null){
			notebook.setMsguser(obj[7].toString());
			notebook.setMsguser_type("采集员");
		}
		// Parsing works because getColumns formats the time as YYYY-MM-DD HH24:MI:SS.
		notebook.setMsgtime(java.sql.Timestamp.valueOf(obj[8].toString()));
		return notebook;
	}
}
