/*
 * Exposes violation records for a peddlery through a Spring-managed service built on the shared
 * vendor DAO helpers of its superclass. Class-level transactions are read-only, and the delete,
 * save and update methods each override this with a read-write transaction. The list method runs
 * two HQL statements in the same session, a count and then a page fetch, both filtered on the same
 * peddlery id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IPeddleryViolateService;
import com.evmetix.kdum2.server.entities.vendor.ViolateRecord;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("PeddleryViolateServiceImpl")
public class PeddleryViolateServiceImpl extends VendorCommonServiceImpl implements IPeddleryViolateService {

	@Override
	@Transactional
	public boolean deletePeddleryViolate(String[] ids) {
		return deleteBySql("vdr_t_violate_record",ids,true);
	}

	@Override
	@Transactional
	public boolean savePeddleryViolate(ViolateRecord violateRecord) {
		// Saving needs a peddlery with a usable id; otherwise nothing is written and false is
		// returned.
		if(violateRecord!=null&& violateRecord.getPeddlery()!=null&& !StringUtils.isInvalid(violateRecord.getPeddlery().getId())){
			// The peddlery's name is read from its own table and copied onto the record before
			// saving, so the stored record carries the name alongside the reference.
			String peddlery_name = (String) this.findBySQLUnique("name", "vdr_t_peddlery where id = ?", new String[]{violateRecord.getPeddlery().getId()});
			violateRecord.setPeddlery_name(peddlery_name);
			return save(violateRecord);
			
		}
		
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public VO<ViolateRecord> findPeddleryViolateList(String pid, int page,
			int pageSize) {
		VO<ViolateRecord> vo = new VO<ViolateRecord>(page, pageSize);
		Session session = getSession();
		// 获得查询结果集的行数，为分页做准备
		String hql = "select count(*) from ViolateRecord v where v.peddlery.id = :pid";
		Query query = session.createQuery(hql);
		query.setString("pid", pid);
		vo.setTotalRow(((Number) query.uniqueResult()).intValue());
		// Clamp to the last page first, then to 1: if there are no rows and the total page count
		// is zero, the second check still leaves page at 1, so the offset below is never negative.
		if (page > vo.getTotalPage())
			page = vo.getTotalPage();
		if (page < 1)
			page = 1;
		vo.setPage(page);
		// 基于以上参数查询数据集合
		hql = "from ViolateRecord v where v.peddlery.id = :pid";
		query = session.createQuery(hql);
		query.setString("pid", pid);
		// Offset is (page - 1) * pageSize, e.g. page 3 with a page size of 10 skips 30 rows.
		List<ViolateRecord> list = query.setFirstResult((page - 1) * vo.getPageSize())
				.setMaxResults(vo.getPageSize()).list();
		vo.setList(list);
		return vo;
	}

	@Override
	public ViolateRecord findPeddleryViolateById(String id) {
		ViolateRecord vr = null;
		// Blank or invalid ids return null without touching the database.
		if (!StringUtils.isInvalid(id)) {
			vr = (ViolateRecord) super.get(ViolateRecord.class, id);
		}
		return vr;
	}

	@Override
	@Transactional
	public boolean updatePeddleryViolate(ViolateRecord violateRecord) {
		return update(violateRecord);
	}

}
