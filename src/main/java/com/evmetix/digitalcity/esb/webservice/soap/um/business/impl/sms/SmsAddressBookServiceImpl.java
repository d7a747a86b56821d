/*
 * Serves address-book contacts to the SOAP layer: a filtered, paged search of the current user's
 * contacts, a lookup by id, a batch move of contacts into another group, and a lookup of a contact
 * id by exact name. Reads build SQL from the shared column, FROM and ORDER BY fragments below and
 * pass it to the inherited query helpers, which return rows as Object arrays. objArrayToEntity
 * turns each row into a contact by column position, so the column list and the indexes it reads
 * must change together. Reads run in read-only transactions; only the group move opens a writable
 * one.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.sms;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISmsAddressBookService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sms.SmsAddressBook;
import com.evmetix.kdum2.server.entities.sms.SmsAddressGroup;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * @功能描述：短信联系人服务类
 */
@Controller("smsAddressBookService")
@Transactional(readOnly = true)
public class SmsAddressBookServiceImpl extends KDUMCommonServiceImpl implements
		ISmsAddressBookService {

	/**
	 * Fourteen columns; the group's id and name are aliased gid and gname, and this order fixes
	 * the indexes objArrayToEntity reads.
	 */
	private String getColumns() {
		StringBuffer columns = new StringBuffer();
		columns.append(" book.id,smsgroup.id gid,smsgroup.name gname,book.name,mobile,email,phone,");
		columns.append(" address,company,department,position,fax,book.order_num,book.description");
		return columns.toString();
	}

	private String getFrom() {
		StringBuffer from = new StringBuffer();
		from.append(" sms_t_address_book book");
		// The LEFT JOIN keeps contacts whose group id matches no group, giving them null group
		// columns.
		from.append(" LEFT JOIN sms_t_address_group smsgroup ON smsgroup.id = book.address_group_id");
		return from.toString();
	}

	private String getOrder() {
		// Sort key used by the paged search; the id lookup does not use it.
		String order = " ORDER BY book.order_num";
		return order;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISmsAddressBookService#findByPage(com.evmetix.kdum2.server.entities.sms.SmsAddressBook,
	 *      com.evmetix.kdum2.server.entities.pmi.PmiUser, int, int)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public PageVO<SmsAddressBook> findByPage(SmsAddressBook book,
			PmiUser curUser, int page, int pageSize) {
		PageVO<SmsAddressBook> vo = new PageVO<SmsAddressBook>();
		vo.setPage(page);
		vo.setPageSize(pageSize);// 设置及需要相关参数
		// The owner filter is always applied. The "is not null" check drops contacts without a
		// group.
		StringBuffer where = new StringBuffer(
				" WHERE book.create_man_id = ? AND smsgroup.id is not null");
		// Values are added in the same order as their placeholders are appended, because they bind
		// by position.
		List<Object> parameList = new ArrayList<Object>();
		parameList.add(curUser.getId());
		if (book != null) {
			if (!StringUtils.isInvalid(book.getAddress_group().getId())) {
				where.append(" and smsgroup.id = ?");
				parameList.add(book.getAddress_group().getId());
			}
			if (!StringUtils.isInvalid(book.getName())) {
				where.append(" and book.name like ?");
				// Contains-match: a name of Li becomes %Li%, matching any contact name with Li
				// anywhere in it; the mobile, phone and company filters work the same way.
				parameList.add("%" + book.getName() + "%");
			}
			if (!StringUtils.isInvalid(book.getMobile())) {
				where.append(" and mobile like ?");
				parameList.add("%" + book.getMobile() + "%");
			}
			if (!StringUtils.isInvalid(book.getPhone())) {
				where.append(" and phone like ?");
				parameList.add("%" + book.getPhone() + "%");
			}
			if (!StringUtils.isInvalid(book.getCompany())) {
				where.append(" and company like ?");
				parameList.add("%" + book.getCompany() + "%");
			}
		}
		// The page object carries page and page size into the helper along with the SQL parts.
		List<Object[]> list = findBySQLPage(getColumns(), getFrom(),
				where.toString(), getOrder(), parameList.toArray(), vo);
		// With no rows, the page is returned without a list being set.
		if (list != null && list.size() > 0) {
			// 设置页面数据
			List<SmsAddressBook> bookList = new ArrayList<SmsAddressBook>();
			for (Object[] objs : list) {
				bookList.add(objArrayToEntity(objs));
			}
			vo.setList(bookList);
		} else {
			return vo;
		}
		return vo;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISmsAddressBookService#getSmsAddressBookById
	 *      (java.lang.String)
	 */
	@Override
	public SmsAddressBook getSmsAddressBookById(String id) {
		// No owner filter and no sort: any contact id resolves, and a contact with no matching
		// group comes back with null group id and name.
		String where = " WHERE book.id = ?";
		Object[] obj = (Object[]) findBySQLUnique(getColumns(), getFrom(),
				where, new Object[] { id });
		if (obj != null) {
			return objArrayToEntity(obj);
		}
		return null;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISmsAddressBookService#
	 *      moveToAdderssGroup(java.lang.String[], java.lang.String)
	 */
	@Override
	@Transactional(readOnly = false)
	public void moveToAdderssGroup(String[] addressBookIds,
			String addressGroupId) {
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		String sql = "update sms_t_address_book set address_group_id = ? where id = ?";
		try {
			// With auto-commit off, all the updates commit together. Any failure rolls back the
			// whole batch and is rethrown to the caller. An empty id
			// array commits an empty batch.
			con.setAutoCommit(false);
			pstmt = con.prepareStatement(sql);
			// Each id becomes one batch entry with the same group id; ids {a, b} moved to group g
			// queue two updates that run in a single executeBatch call.
			for (String id : addressBookIds) {
				pstmt.setString(1, addressGroupId);
				pstmt.setString(2, id);
				pstmt.addBatch();
			}
			pstmt.executeBatch();
			con.commit();
		} catch (Exception e) {
			try {
				con.rollback();
			} catch (SQLException e1) {
			}
			throw new RuntimeException(e);
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e1) {
			}
		}
	}

	/**
	 * Values are read by position as set in getColumns. Positions 0, 3, 4 and 12 must not be null,
	 * and position 12 must parse as an int.
	 */
	private SmsAddressBook objArrayToEntity(Object[] obj) {
		SmsAddressBook book = new SmsAddressBook();
		book.setId(obj[0].toString());
		SmsAddressGroup group = new SmsAddressGroup();
		// Group columns can be null when the row comes from getSmsAddressBookById, whose query has
		// no is-not-null filter on the group.
		group.setId(obj[1] != null ? obj[1].toString() : null);
		group.setName(obj[2] != null ? obj[2].toString() : null);
		book.setAddress_group(group);
		book.setName(obj[3].toString());
		book.setMobile(obj[4].toString());
		book.setEmail(obj[5] != null ? obj[5].toString() : null);
		book.setPhone(obj[6] != null ? obj[6].toString() : null);
		book.setAddress(obj[7] != null ? obj[7].toString() : null);
		book.setCompany(obj[8] != null ? obj[8].toString() : null);
		book.setDepartment(obj[9] != null ? obj[9].toString() : null);
		book.setPosition(obj[10] != null ? obj[10].toString() : null);
		book.setFax(obj[11] != null ? obj[11].toString() : null);
		book.setOrder_num(Integer.parseInt(obj[12].toString()));
		book.setDescription(obj[13] != null ? obj[13].toString() : null);
		return book;
	}

	// 名称是判断是否重复的条件
	/**
	 * (non-Javadoc)
	 * 
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISmsAddressBookService#findSmsAddressBookByName(java.lang.String)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public SmsAddressBook findSmsAddressBookByName(String name) {
		// A name that StringUtils.isInvalid rejects returns null without a query.
		if (StringUtils.isInvalid(name)) {
			return null;
		}
		// Exact match over all contacts regardless of owner; only the first row's id is used, and
		// the returned contact carries nothing but that id.
		List<Object> list = findBySQLAll("ID", "sms_t_address_book",
				" WHERE name = ?", "", new Object[] { name });
		if (list != null && list.size() > 0) {
			SmsAddressBook smsBook = new SmsAddressBook();
			smsBook.setId(list.get(0).toString());
			return smsBook;
		}
		return null;
	}
}
