/*
 * Runs read-only queries over the enactment content and enactment class tables. Each query passes
 * SQL fragments (columns, from, where, order) and positional parameters to the inherited
 * findBySQLPage, findBySQLAll or findBySQLUnique helpers. findByPage and getEnactmentContextById
 * select the same seven columns in the same order, and objArrayToEntity reads them back by index.
 * Class lookups return flat lists whose parent is a stub holding only an id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.knowledgebase;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.knowledgebase.IEnactmentService;
import com.evmetix.kdum2.server.entities.event.EnactmentClass;
import com.evmetix.kdum2.server.entities.event.EnactmentContext;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("enactmentService")
@Transactional(readOnly = true)
public class EnactmentServiceImpl extends KDUMCommonServiceImpl implements IEnactmentService {

	/**
	 * 分页查询案件列表
	 */
	@Override
	public PageVO<EnactmentContext> findByPage(EnactmentContext enactmentContext, int page, int pageSize) {
		// 定义返回对象
		PageVO<EnactmentContext> vo = new PageVO<EnactmentContext>();
		vo.setPage(page);// 当前页
		vo.setPageSize(pageSize);// 每页显示条数

		// 定义查询的条件
		StringBuffer where = new StringBuffer("");

		// 定义where里的参数集
		List<Object> parameList = new ArrayList<Object>();

		// A null filter adds no WHERE clause, so every row is paged; "WHERE 1 = 1" lets each later
		// condition start with "and".
		if (enactmentContext != null) {
			where.append(" WHERE 1 = 1");

			// A class id of "-1" means no class filter; any other id adds an equality condition
			// with the id bound as a parameter.
			if (!enactmentContext.getFclass().getId().equals("-1")) {
				where.append(" and fclass_id = ?");
				parameList.add(enactmentContext.getFclass().getId());
			}

			// The keyword is matched as a substring, e.g. "road" is bound as "%road%".
			if (StringUtils.isInvalid(enactmentContext.getEwordkey()) == false) {
				where.append(" and ewordkey like ?");
				parameList.add("%" + enactmentContext.getEwordkey() + "%");
			}
		}

		// The column order must match the indexes read in objArrayToEntity (0 id … 6 clickcount).
		String columns = " id,fclass_id,ecode,etitle,ewordkey,econtext,clickcount";

		String from = " evt_t_enactment_context";

		// 执行根据SQL语句，带有分页的查询,返回满足条件的数据集
		List<Object[]> list = findBySQLPage(columns, from, where.toString(), "", parameList.toArray(), vo);
		// With no rows, setList is never called and vo carries only the page and pageSize set
		// here.
		if (list != null && list.size() > 0) {
			List<EnactmentContext> contextList = new ArrayList<EnactmentContext>();
			for (Object[] objs : list) {
				contextList.add(objArrayToEntity(objs));
			}
			vo.setList(contextList);
			return vo;
		}

		return vo;
	}

	/**
	 * 根据parentId查询案件分类列表
	 */
	@Override
	public List<EnactmentClass> findEnactmentClassByParentId(String parentId) {
		List<EnactmentClass> enactmentList = new ArrayList<EnactmentClass>();
		List<Object[]> objs = null;
		// An invalid parent id selects the top-level classes (parent_id is null); otherwise it
		// selects the direct children of that id.
		if (StringUtils.isInvalid(parentId)) {
			objs = findBySQLAll(" ID,NAME,parent_id", " evt_t_enactment_class", " where parent_id is null", "", null);
		} else {
			objs = findBySQLAll(" ID,NAME,parent_id", " evt_t_enactment_class", " where parent_id = ?", "",
					new Object[] { parentId });
		}

		if (objs != null && objs.size() > 0) {
			EnactmentClass enactment = null;
			EnactmentClass parent = null;
			for (Object[] obj : objs) {
				enactment = new EnactmentClass();
				enactment.setId(obj[0].toString());
				enactment.setName(obj[1].toString());
				// The parent holds only its id; its name is not loaded.
				if (obj[2] != null) {
					parent = new EnactmentClass();
					parent.setId(obj[2].toString());
					enactment.setParent(parent);
				}
				enactmentList.add(enactment);
			}

			return enactmentList;
		}
		// Returns an empty list, never null, when nothing matches.
		return enactmentList;
	}

	/**
	 * 根据id获取案件详细信息
	 */
	@Override
	public EnactmentContext getEnactmentContextById(String id) {
		String columns = "id,fclass_id,ecode,etitle,ewordkey,econtext,clickcount";
		Object[] obj = (Object[]) findBySQLUnique(columns, "evt_t_enactment_context", " where id = ?", new Object[] { id });
		if (obj != null) {
			return objArrayToEntity(obj);
		}
		// Returns null when no row has the id.
		return null;
	}
	
	/**
	 * 根据ID查询案件分类
	 */
	@Override
	public EnactmentClass getEnactmentClassById(String id) {
		return (EnactmentClass)get(EnactmentClass.class, id);
	}

	/**
	 * 把数据库中查询的数据转换成实体
	 */
	private EnactmentContext objArrayToEntity(Object[] obj) {
		EnactmentContext context = new EnactmentContext();
		context.setId(obj[0].toString());
		// The class reference is set only when fclass_id is not null, and it carries just the id.
		if (obj[1] != null) {
			context.setFclass(new EnactmentClass());
			context.getFclass().setId(obj[1].toString());
		}
		context.setEcode(obj[2] != null ? obj[2].toString() : null);
		context.setEtitle(obj[3] != null ? obj[3].toString() : null);
		context.setEwordkey(obj[4] != null ? obj[4].toString() : null);
		// The content column may come back as a LOB, so lobToStr turns it into a String.
		context.setEcontext(StringUtils.lobToStr(obj[5]));
		context.setClickcount(Integer.parseInt(obj[6].toString()));

		return context;
	}
}
