/*
 * Runs read-only queries on knowledge base rows, left-joined to their small event class and,
 * through it, to the big event class. getColumns, getFrom and getWhere build the shared SQL
 * fragments. The twenty selected columns are read by position in objArrayToEntity, so the column
 * list and the mapping must change together. findByPage filters by big-class type and small-class
 * status, plus optional name filters. getKnowledgeBaseById and findKnowledgeBaseForPDA reuse the
 * same select, while findKnowledgeBaseBySClassId queries its own narrower columns.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.knowledgebase;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.knowledgebase.IKnowledgeBaseService;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.event.KnowledgeBase;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("knowledgeBaseService")
@Transactional(readOnly = true)
public class KnowledgeBaseServiceImpl extends KDUMCommonServiceImpl implements IKnowledgeBaseService {

	/**
	 * Yields columns 0–19: knowledge fields 0–11, small class fields 12–18 and the big class name
	 * at 19.
	 */
	private String getColumns() {
		StringBuffer columns = new StringBuffer();
		columns.append(" know.id knowid,knowtype,legalstd,closedstd,manageunit,managebasis,blameunit,");
		columns.append(" blamebasis,executeunit,executebasis,grulebasis,knowdesc,smallClass.id smallClassId,");
		columns.append(" smallClass.name,smallClass.disposeTimeA,smallClass.disposeTimeB,smallClass.disposeTimeC,");
		columns.append(" smallClass.verifytime,smallClass.checktime,bigClass.name bigClassName");
		return columns.toString();
	}
	
	private String getFrom() {
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_know_base know");
		// LEFT JOINs keep knowledge rows that have no small class; that row's small and big class
		// columns then come back null.
		from.append(" LEFT JOIN evt_t_event_small_class smallClass ON smallClass.id = know.smallClass_id");
		from.append(" LEFT JOIN evt_t_event_big_class bigClass ON bigClass.id = smallClass.eventBigClass_id");
		return from.toString();
	}
	
	/**
	 * Returns a new buffer on each call, so conditions appended by one query do not carry into
	 * another.
	 */
	private StringBuffer getWhere() {
		StringBuffer where = new StringBuffer();
		where.append(" WHERE 1 = 1");
		return where;
	}
	
	@Override
	public PageVO<KnowledgeBase> findByPage(KnowledgeBase knowledgeBase, int page, int pageSize) {
		PageVO<KnowledgeBase> vo = new PageVO<KnowledgeBase>();
		vo.setPage(page);// 当前页
		vo.setPageSize(pageSize);// 每页显示条数

		// 定义查询的条件
		StringBuffer where = getWhere();
		where.append(" AND bigClass.bigtype = ? AND smallClass.db_status = 0");

		// 定义where里的参数集
		List<Object> parameList = new ArrayList<Object>();
		// The knowledge type is sent as the big class bigtype, e.g. knowtype 2 keeps only rows
		// whose big class has bigtype 2.
		parameList.add(Integer.valueOf(knowledgeBase.getKnowtype()));
		
		if (knowledgeBase.getSmallClass() != null) {
			// A name that is blank after trimming adds no filter; " park " is bound as "%park%".
			if (!knowledgeBase.getSmallClass().getName().trim().equals("")) {
				where.append(" AND smallClass.name like ?");
				parameList.add("%" + knowledgeBase.getSmallClass().getName().trim() + "%");
			}
			
			// The big class name filter applies only when a big class is attached and its trimmed
			// name is non-blank.
			if (knowledgeBase.getSmallClass().getEventBigClass() != null && !knowledgeBase.getSmallClass().getEventBigClass().getName().trim().equals("")) {
				where.append(" AND bigClass.name like ?");
				parameList.add("%" + knowledgeBase.getSmallClass().getEventBigClass().getName().trim() + "%");
			}
		}

		// Rows are ordered by the big class order_num.
		List<Object[]> list = findBySQLPage(getColumns().toString(), getFrom(), where.toString(), " order by bigClass.order_num", parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			List<KnowledgeBase> knowledgeList = new ArrayList<KnowledgeBase>();
			for (Object[] objs : list) {
				knowledgeList.add(objArrayToEntity(objs));
			}
			vo.setList(knowledgeList);
			return vo;
		}
		
		// With no rows, vo is returned without a list.
		return vo;
	}
	
	@Override
	public KnowledgeBase getKnowledgeBaseById(String id) {
		String where = " WHERE know.id = ?";
		Object[] obj = (Object[]) findBySQLUnique(getColumns().toString(), getFrom().toString(), where, new Object[] { id });
		// Returns null when no knowledge row has the id.
		if (obj == null) {
			return null;
		}
		return objArrayToEntity(obj);
	}
	
	private KnowledgeBase objArrayToEntity(Object[] obj) {
		KnowledgeBase knowledge = new KnowledgeBase();
		knowledge.setId(obj[0].toString());
		knowledge.setKnowtype(Integer.parseInt(obj[1].toString()));
		knowledge.setLegalstd(obj[2] != null ? obj[2].toString() : null);
		knowledge.setClosedstd(obj[3] != null ? obj[3].toString() : null);
		knowledge.setManageunit(obj[4] != null ? obj[4].toString() : null);
		knowledge.setManagebasis(obj[5] != null ? obj[5].toString() : null);
		knowledge.setBlameunit(obj[6] != null ? obj[6].toString() : null);
		knowledge.setBlamebasis(obj[7] != null ? obj[7].toString() : null);
		knowledge.setExecuteunit(obj[8] != null ? obj[8].toString() : null);
		knowledge.setExecutebasis(obj[9] != null ? obj[9].toString() : null);
		knowledge.setGrulebasis(obj[10] != null ? obj[10].toString() : null);
		knowledge.setKnowdesc(obj[11] != null ? obj[11].toString() : null);
		
		EventSmallClass smallClass = null;
		// A non-null small class id means the join found a row; its five time columns are then
		// parsed as integers.
		if (obj[12] != null) {
			smallClass = new EventSmallClass();
			smallClass.setId(obj[12].toString());
			smallClass.setName(obj[13].toString());
			smallClass.setDisposeTimeA(Integer.parseInt(obj[14].toString()));
			smallClass.setDisposeTimeB(Integer.parseInt(obj[15].toString()));
			smallClass.setDisposeTimeC(Integer.parseInt(obj[16].toString()));
			smallClass.setVerifytime(Integer.parseInt(obj[17].toString()));
			smallClass.setChecktime(Integer.parseInt(obj[18].toString()));
			
			knowledge.setSmallClass(smallClass);
		}
		
		// The big class is joined through the small class, so a non-null name implies that
		// smallClass was set above. Only the name is filled.
		if (obj[19] != null) {
			EventBigClass bigClass = new EventBigClass();
			bigClass.setName(obj[19].toString());
			smallClass.setEventBigClass(bigClass);
		}
		return knowledge;
	}

	@Override
	public KnowledgeBase findKnowledgeBaseBySClassId(String smallClassId) {
		KnowledgeBase knowledge = new KnowledgeBase();
		// Only id and knowtype are read from the knowledge row for this small class.
		Object[] obj = (Object[]) findBySQLUnique("ID,knowtype", "evt_t_know_base", " WHERE smallClass_id = ?", new Object[] { smallClassId });
		if (obj != null) {
			knowledge.setId(obj[0].toString());
			knowledge.setKnowtype(Integer.parseInt(obj[1].toString()));
		} else {
			// With no knowledge row, knowtype comes from the bigtype of the small class's big
			// class and id stays unset. If neither query finds a row, an empty KnowledgeBase is
			// returned, never null.
			StringBuffer from = new StringBuffer();
			from.append(" evt_t_event_big_class bclass");
			from.append(" LEFT JOIN evt_t_event_small_class sclass ON sclass.eventBigClass_id = bclass.id");
			
			Object object = findBySQLUnique("bigtype", from.toString(), " WHERE sclass.id = ?", new Object[] { smallClassId });
			if (object != null) {
				knowledge.setKnowtype(Integer.parseInt(object.toString()));
			}
		}
		return knowledge;
	}

	@Override
	@SuppressWarnings("deprecation")
	public List<KnowledgeBase> findKnowledgeBaseForPDA(String mtime) {
		String where = "";
		
		// A given mtime limits rows to those modified at or after it. It is parsed, reformatted
		// and wrapped in to_date with the 'YYYY-MM-DD HH24:MI:SS' pattern. An invalid mtime
		// selects every row.
		if (!StringUtils.isInvalid(mtime)) {
			where = " WHERE know.modify_time >= to_date('" + TimeUtil.formatDateTime(TimeUtil.parse(mtime)) + "','YYYY-MM-DD HH24:MI:SS')";
		}
		
		List<Object[]> list = findBySQLAll(getColumns().toString(), getFrom(), where.toString(), "", null);
		if (list != null && list.size() > 0) {
			List<KnowledgeBase> knowledgeList = new ArrayList<KnowledgeBase>();
			for (Object[] objs : list) {
				knowledgeList.add(objArrayToEntity(objs));
			}
			return knowledgeList;
		}
		
		// Unlike findByPage, this returns null rather than an empty list when nothing matches.
		return null;
	}
}
