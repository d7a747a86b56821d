/*
 * Saves, deletes and queries observer business messages. Saving and deleting go through the save
 * and delete helpers of ObsCommonServiceImpl. The paged query builds an HQL fragment over
 * ObserverBusinessMsg with alias msg and positional parameters for findColByHQLPage. The single
 * lookup runs HQL directly on the session. Both read paths map columns by position into a new
 * message whose Observer holds only the real name.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessMsg;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObsBuMsgInfo;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverBusinessMsg;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Methods default to a read-only transaction unless the base helpers manage their own.
 */
@Transactional(readOnly=true)
@Controller("obsBuService")
public class ObsBusinessMsgServiceImpl extends ObsCommonServiceImpl implements IObsBusinessMsg {

	/**
	 * 保存消息
	 */
	@Override
	public boolean saveMsg(ObserverBusinessMsg obsBuMsg) {
		// This returns the base class's save outcome unchanged.
		return save(obsBuMsg);
	}

	@Override
	public boolean updMsg(ObserverBusinessMsg obsBuMsg) {
		return false;
	}

	/**
	 * 删除消息
	 */
	@Override
	public boolean delMsg(String obsBuMsgId) {
		// Only the id is set on the entity passed to delete.
		ObserverBusinessMsg ObsBuMsg = new ObserverBusinessMsg();
		ObsBuMsg.setId(obsBuMsgId);
		return delete(ObsBuMsg, false);
	}

	/**
	 * 根据消息获取消息列表
	 */
	@Override
	public PageVO<ObserverBusinessMsg> getObsBuMsgOnPage(ObsBuMsgInfo obsMsgInfo, int page, int pageSize) {
		List<Object> params = new ArrayList<>();
		PageVO<ObserverBusinessMsg> vo = new PageVO<>(page, pageSize);
		ObserverBusinessMsg obsMsg = null;
		List<ObserverBusinessMsg> obsMsgList = null;
		// The fragment starts with the alias msg, which findColByHQLPage combines with the entity
		// class and the column list.
		StringBuffer sql = new StringBuffer("  msg where 1=1 ");
		String columns = " msg.id,to_char(msg.create_time,'yyyy-mm-dd hh24:mi:ss'),msg.observer.realname,msg.msgType,msg.msgContent,msg.msgResults ";
		//设置查询条件
		try {
			// With a null filter object, no query runs and the empty page is returned.
			if (obsMsgInfo != null) {
				if (obsMsgInfo.getStartTime() != null) {
					sql.append("and msg.create_time>= ? ");
					params.add(obsMsgInfo.getStartTime());
				}
				if (obsMsgInfo.getEndTime() != null) {
					sql.append("and msg.create_time<= ? ");
					params.add(obsMsgInfo.getEndTime());
				}
				if (obsMsgInfo.getObserver() != null&&!StringUtils.isInvalid(obsMsgInfo.getObserver().getRealname())) {
					sql.append("and msg.observer.realname like ? ");
					params.add("%" + obsMsgInfo.getObserver().getRealname() + "%");
				}
				// A type of 0 means no filter, so messages cannot be filtered to type 0;
				// msgResults works the same way below.
				if (obsMsgInfo.getMsgType() != 0) {
					sql.append("and msg.msgType = ? ");
					params.add(obsMsgInfo.getMsgType());
				}
				if (obsMsgInfo.getMsgResults() != 0) {
					sql.append("and msg.msgResults = ? ");
					params.add(obsMsgInfo.getMsgResults());
				}
				// Rows with db_status of 0 or below are always excluded.
				sql.append(" and msg.db_status > ?");
				params.add(0);
				// Results come newest first, ordered by create_time descending.
				List<Object[]> list = this.findColByHQLPage(ObserverBusinessMsg.class, sql.toString(),columns, params.toArray(),
						" order by msg.create_time desc", vo);
				if (list != null && list.size() > 0) {
					obsMsgList = new ArrayList<>();
					for (Object[] o : list) {
						obsMsg = new ObserverBusinessMsg();
						obsMsg.setId(o[0] == null ? null : (String) o[0]);
						obsMsg.setCreate_time(o[1] == null ? null : TimeUtil.parseTime((String) o[1]));
						obsMsg.setObserver(new Observer());
						obsMsg.getObserver().setRealname(o[2] == null ? null : (String) o[2]);
						// Null numeric columns become 0.
						obsMsg.setMsgType(o[3] == null ? 0 : (Integer) o[3]);
						obsMsg.setMsgContent(o[4] == null ? null : (String) o[4]);
						obsMsg.setMsgResults(o[5] == null ? 0 : (Integer) o[5]);
						obsMsgList.add(obsMsg);
					}
					vo.setList(obsMsgList);
					return vo;
				}
			}
		} catch(Exception e) {
			// Any failure, including a cast error while mapping rows, is rethrown unchecked.
			throw new RuntimeException(e);
		}
		return vo;
	}

	@Override
	public ObserverBusinessMsg getObsMsgById(String id) {
		ObserverBusinessMsg obsMsg = null;
		String sql = "select to_char(msg.create_time,'yyyy-mm-dd hh24:mi:ss'),msg.observer.realname,msg.msgType,msg.msgContent,msg.msgResults from ObserverBusinessMsg msg where msg.id = ?";
		Session session = getSession();
		try {
			//创建查询对象
			Query query = session.createQuery(sql);
			// Positional index 0 binds the single "?" in the query.
			query.setParameter(0,id);
			//获取列表并处理
			List<Object[]> list = query.list();
			// Only the first row is used, and null is returned when there is none.
			if (list != null && list.size() > 0) {
				Object[] o = list.get(0);
				obsMsg = new ObserverBusinessMsg();
				// The id is not selected, so the argument is copied into the result.
				obsMsg.setId(id);
				obsMsg.setCreate_time(o[0] == null ? null : TimeUtil.parseTime((String) o[0]));
				obsMsg.setObserver(new Observer());
				obsMsg.getObserver().setRealname(o[1] == null ? null : (String) o[1]);
				obsMsg.setMsgType(o[2] == null ? 0 : (Integer) o[2]);
				obsMsg.setMsgContent(o[3] == null ? null : (String) o[3]);
				obsMsg.setMsgResults(o[4] == null ? null : (Integer) o[4]);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return obsMsg;
	}

}
