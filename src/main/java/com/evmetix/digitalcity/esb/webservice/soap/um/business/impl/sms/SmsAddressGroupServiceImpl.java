/*
 * Serves SMS contact groups: a paged listing, the child groups of a parent, a lookup by id and an
 * id lookup by exact name. Every query starts from getWhere's always-true clause so filters can be
 * appended with AND. Values are bound in placeholder order, and each row is mapped by position
 * through objArrayToEntity, whose indexes follow getColumns. All methods here run in read-only
 * transactions.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.sms;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISmsAddressGroupService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sms.SmsAddressGroup;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("smsAddressGroupService")
@Transactional(readOnly = true)
public class SmsAddressGroupServiceImpl extends KDUMCommonServiceImpl
		implements ISmsAddressGroupService {

	/**
	 * Five columns; their order fixes the indexes objArrayToEntity reads.
	 */
	private String getColumns() {
		String columns = " id,parent_id,name,order_num,description";
		return columns;
	}

	private String getFrom() {
		String from = " sms_t_address_group";
		return from;
	}

	private String getOrder() {
		String order = " ORDER BY order_num";
		return order;
	}

	/**
	 * Returns a new buffer on each call, so appending in one method never leaks into another; the
	 * 1 = 1 lets every filter start with AND.
	 */
	private StringBuffer getWhere() {
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}

	@Override
	@SuppressWarnings("unchecked")
	public PageVO<SmsAddressGroup> findByPage(String parentId,
			PmiUser curUser, int page, int pageSize) {
		PageVO<SmsAddressGroup> vo = new PageVO<SmsAddressGroup>();
		vo.setPage(page);
		vo.setPageSize(pageSize);// 设置及需要相关参数
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>();
		// With a parent id, children of that parent are listed with no owner filter; without one,
		// every group the current user created is listed, at any level.
		if (!StringUtils.isInvalid(parentId)) {
			where.append(" AND parent_id = ?");
			parameList.add(parentId);
		} else {
			where.append(" AND create_man_id = ?");
			parameList.add(curUser.getId());
		}
		List<Object[]> list = findBySQLPage(getColumns(), getFrom(), where
				.toString(), getOrder(), parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			// 设置页面数据
			List<SmsAddressGroup> groupList = new ArrayList<SmsAddressGroup>();
			for (Object[] objs : list) {
				groupList.add(objArrayToEntity(objs));
			}
			vo.setList(groupList);
		} else {
			return vo;
		}
		return vo;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<SmsAddressGroup> findSmsAddressGroupByParentId(String id,
			PmiUser curUser) {
		List<SmsAddressGroup> groupList = new ArrayList<SmsAddressGroup>();
		List<Object[]> list = null;
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>();
		// A blank id selects the user's top-level groups, those with a null parent; otherwise it
		// selects the user's direct children of that id. Both cases filter by owner.
		if (StringUtils.isInvalid(id)) {
			where.append(" AND parent_id is null AND create_man_id = ?");
			parameList.add(curUser.getId());
		} else {
			where.append(" AND parent_id = ? AND create_man_id = ?");
			parameList.add(id);
			parameList.add(curUser.getId());
		}
		list = findBySQLAll(getColumns(), getFrom(), where.toString(),
				getOrder(), parameList.toArray());
		// Returns an empty list, never null, when nothing matches.
		if (list != null && list.size() > 0) {
			for (Object[] objs : list) {
				groupList.add(objArrayToEntity(objs));
			}
		} else {
			return groupList;
		}
		return groupList;
	}

	@Override
	public SmsAddressGroup getSmsAddressGroupById(String id) {
		StringBuffer where = getWhere();
		where.append(" AND id = ?");
		// No owner filter: any group id resolves.
		Object[] obj = (Object[]) findBySQLUnique(getColumns(), getFrom(),
				where.toString(), new Object[] { id });
		if (obj != null) {
			return objArrayToEntity(obj);
		}
		return null;
	}

	private SmsAddressGroup objArrayToEntity(Object[] obj) {
		SmsAddressGroup group = new SmsAddressGroup();
		group.setId(obj[0].toString());
		// The parent is built with only its id set; top-level groups leave it unset.
		if (obj[1] != null) {
			SmsAddressGroup parentGroup = new SmsAddressGroup();
			parentGroup.setId(obj[1].toString());
			group.setParent(parentGroup);
		}
		group.setName(obj[2].toString());
		// Name and order number must be non-null, and the order number must parse as an int.
		group.setOrder_num(Integer.parseInt(obj[3].toString()));
		group.setDescription(obj[4] != null ? obj[4].toString() : null);
		return group;
	}

	// 名称是判断是否重复的条件
	@Override
	@SuppressWarnings("unchecked")
	public SmsAddressGroup findSmsAddressGroupByName(String name) {
		if (StringUtils.isInvalid(name)) {
			return null;
		}
		// Exact match over all groups of any owner; the result carries only the first row's id.
		List<Object> list = findBySQLAll("ID", "sms_t_address_group",
				" WHERE name = ?", "", new Object[] { name });
		if (list != null && list.size() > 0) {
			SmsAddressGroup smsGroup = new SmsAddressGroup();
			smsGroup.setId(list.get(0).toString());
			return smsGroup;
		}
		return null;
	}
}
