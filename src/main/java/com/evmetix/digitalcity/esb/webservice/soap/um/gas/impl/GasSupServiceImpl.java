/*
 * Stores, loads, pages and deletes gas supervision records (GasSecSup) along with their result
 * items (GasSupResult) and announcements (GasSupAnn) through the current Hibernate session. The
 * read methods run HQL projections over chosen columns and rebuild entities by column position, so
 * each linked object gets only the id or name fields that were selected. Single writes go through
 * the inherited save, update and delete helpers. The batch writes call the session directly, flush
 * and clear in chunks, and mark the surrounding transaction rollback-only if anything fails.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl.AssServiceTools;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasSupService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasComInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSupResInfo;
import com.evmetix.kdum2.server.entities.commons.SystemFile;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.SecurityChe;
import com.evmetix.kdum2.server.entities.gas.sup.GasSecSup;
import com.evmetix.kdum2.server.entities.gas.sup.GasSupAnn;
import com.evmetix.kdum2.server.entities.gas.sup.GasSupResult;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * No method below declares its own transaction attribute, so every method, the writing ones
 * included, runs under this class-level read-only setting.
 */
@Transactional(readOnly = true)
@Controller("gasSupService")
public class GasSupServiceImpl extends AssServiceTools implements
		IGasSupService {


	@Override
	public boolean delGasSup(String id) {
		// Only the id is set on the new instance, and the inherited helper's boolean result is
		// returned unchanged.
		GasSecSup gasSup = new GasSecSup();
		gasSup.setId(id);
		return delete(gasSup, false);
	}

	@Override
	public GasSupInfo getGasSupInfo(String id) {
		// Runs three queries in order: the header row by id, then the result items and the
		// announcements keyed by that header's id. The two child queries only run when a header
		// row exists, so an unknown id returns null.
		Session session = getSession();
		Query query = null;
		String hql = "select id,sup_code," +
				"gasCom.id,gasCom.comName," +
				"pmiDept.id,pmiDept.department_name,dept_type," +
				"district.id," +
				"create_man.id,create_man.user_name,create_time," +
				"descript,secChe.id from GasSecSup where id = ?";
		String resHql = "select id,create_time,itemContent,itemRequest,puniRequest,is_finish,finish_time,request_time from GasSupResult where gasSup.id = ?";
		String annHql = "select  id,douc_name,douc_code,endTime,rece_man,sysFile.id,rece_file.id,reply_man.id from GasSupAnn where gasSup.id = ?";
		GasSupInfo gasSup = null;
		GasSupResult supRes = null;
		GasSupAnn supAnn = null;
		try {
			query = session.createQuery(hql);
			query.setParameter(0, id);
			List<Object[]> list = query.list();
			// Only the first row is used, since a lookup by id is expected to yield at most one
			// row.
			if (list != null && list.size() > 0) {
				Object[] o = list.get(0);
				gasSup = new GasSupInfo();
				// id,sup_code,gasCom.id,gasCom.comName,pmiDept.id,pmiDept.department_name,dept_type,district.id,create_man.id,create_man.user_name,create_time,descript,secChe.id
				gasSup.setId(o[0] == null ? null : (String) o[0]);
				gasSup.setSup_code(o[1] == null ? null : (String) o[1]);
				// The linked entities are fresh placeholders that hold only the selected id and
				// name columns, not loaded associations.
				gasSup.setGasCom(new GasCompany());// gasCom.id,gasCom.comName
				gasSup.getGasCom().setId(o[2] == null ? null : (String) o[2]);
				gasSup.getGasCom().setComName(
						o[3] == null ? null : (String) o[3]);
				gasSup.setPmiDept(new PmiDepartment());// pmiDept.id,pmiDept.department_name
				gasSup.getPmiDept().setId(o[4] == null ? null : (String) o[4]);
				gasSup.getPmiDept().setDepartment_name(
						o[5] == null ? null : (String) o[5]);
				// A null department type maps to 0. The cast requires the column to come back as
				// an Integer.
				gasSup.setDept_type(o[6] == null ? 0 : (Integer) o[6]);

				gasSup.setDistrict(new District()); // district.id,
				gasSup.getDistrict().setId(o[7] == null ? null : (String) o[7]);

				gasSup.setCreate_man(new PmiUser());
				gasSup.getCreate_man().setId(o[8] == null ? null : (String) o[8]);
				gasSup.getCreate_man().setUser_name(
						o[9] == null ? null : (String) o[9]);
				gasSup.setCreate_time(o[10] == null ? null : (Timestamp) o[10]);
				gasSup.setDescript(o[11] == null ? null : (String) o[11]);
				
				gasSup.setSecChe(new SecurityChe());
				gasSup.getSecChe().setId(o[12] == null ? null : (String) o[12]);
				// GasSupResult 
				
				query = session.createQuery(resHql);
				// Binds the id read back from the header row, which matches the id argument
				// because the header query filtered on it.
				query.setParameter(0, gasSup.getId());

				List<Object[]> resList = query.list();

				// With no result rows, resList is never assigned here, so callers must not assume
				// a non-null list.
				if (resList != null && resList.size() > 0) {
					gasSup.setResList(new ArrayList<GasSupResult>());
					for (Object[] r : resList) {
						supRes = new GasSupResult();
						supRes.setId(r[0] == null ? null : (String) r[0]);
						supRes.setCreate_time(r[1] == null ? null : (Timestamp) r[1]);
						supRes.setItemContent(r[2] == null ? null : (String) r[2]);
						supRes.setItemRequest(r[3] == null ? null : (String) r[3]);
						supRes.setPuniRequest(r[4] == null ? null : (String) r[4]);
						// A null finish flag is read as not finished.
						supRes.setIs_finish(r[5] == null ? false : (Boolean) r[5]);
						supRes.setFinish_time(r[6] == null ? null : (Timestamp) r[6]);
						supRes.setRequest_time(r[7] == null ? null : (Timestamp) r[7]);
						
						gasSup.getResList().add(supRes);
					}
					
				}
				// id,douc_name,douc_code,endTime,rece_man,sysFile.id,rece_file.id,reply_man.id
				query = session.createQuery(annHql);
				query.setParameter(0, gasSup.getId());

				List<Object[]> annList = query.list();

				// As with results, annList is set only when at least one announcement exists.
				if (annList != null && annList.size() > 0) {
					gasSup.setAnnList(new ArrayList<GasSupAnn>());
					for (Object[] a : annList) {
						supAnn = new GasSupAnn();
						supAnn.setId(a[0] == null ? null : (String) a[0]);
						supAnn.setDouc_name(a[1] == null ? null : (String) a[1]);
						supAnn.setDouc_code(a[2] == null ? null : (String) a[2]);
						supAnn.setEndTime(a[3] == null ? null : (Timestamp) a[3]);
						supAnn.setRece_man(a[4] == null ? null : (String) a[4]);
						
						// Each announcement gets three placeholder objects (sent file, received
						// file and reply user), even when their id columns are null.
						supAnn.setSysFile(new SystemFile());
						supAnn.getSysFile().setId(a[5] == null ? null : (String)a[5]);
						
						supAnn.setRece_file(new SystemFile());
						supAnn.getRece_file().setId(a[6] == null ? null : (String)a[6]);
						
						supAnn.setReply_man(new PmiUser());
						supAnn.getReply_man().setId(a[7] == null ? null : (String)a[7]);
						
						gasSup.getAnnList().add(supAnn);
					}
					
					return gasSup;
				}
			}
		} catch(Exception e) {
			// Errors are printed and swallowed. The caller then gets null or a partly filled
			// object, depending on how far the method got.
			e.printStackTrace();
		}
		return gasSup;
	}
	
	@Override
	public PageVO<GasComInfo> getGasSupByComOnPage(GasSupResInfo queryInfo, int page, int pageSize) {
		return null;
	}

	@Override
	public boolean saveBatchSupAnn(List<GasSupAnn> list) {
		// fail holds true on success. A null or empty list returns false without touching the
		// session.
		Session session = getSession();
		boolean fail = false;
		try {
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					session.save(list.get(i));
					// Flushes and clears after every twentieth save to keep the session cache
					// small. For 45 items, flushes happen at i=20 and i=40, and the final flush
					// below writes items 41 to 44. The i != 0 test stops a flush after the first
					// item.
					if (i != 0 && i % 20 == 0) { 
						session.flush();
						session.clear();
					}
				}
				// Writes whatever the last partial chunk left pending, then empties the session
				// cache.
				session.flush();
				session.clear();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Items already flushed in earlier chunks are undone because the whole transaction is
			// marked for rollback. This call needs an active Spring-managed transaction.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return fail;
	}

	@Override
	public boolean saveBatchSupRes(List<GasSupResult> list) {
		// Same chunked save-and-flush pattern as saveBatchSupAnn, applied to result items.
		Session session = getSession();
		boolean fail = false;
		try {
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					session.save(list.get(i));
					if (i != 0 && i % 20 == 0) {
						session.flush();
						session.clear();
					}
				}
				
				session.flush();
				session.clear();
				fail = true;
			}
		} catch(Exception e) {
			e.printStackTrace();
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return fail;
	}

	@Override
	public GasSecSup saveGasSup(GasSecSup gasSup) {
		// Hibernate's save assigns the identifier, and the immediate flush sends the insert now.
		// The returned object therefore carries its id, and database errors surface here and
		// propagate to the caller.
		Session session = getSession();
		session.save(gasSup);
		session.flush();
		return gasSup;
	}

	@Override
	public boolean saveSupAnn(GasSupAnn supAnn) {
		// Delegates to the inherited helper and returns its boolean result.
		return save(supAnn);
	}

	@Override
	public boolean saveSupRes(GasSupResult supRes) {
		return save(supRes);
	}

	@Override
	public boolean updGasSup(GasSecSup gasSup) {
		return update(gasSup);
	}

	@Override
	public boolean updGasSupRes(GasSupResult supRes) {
		return update(supRes);
	}

	@Override
	public List<GasSupResult> getSupResList(GasSupResInfo queryInfo) {
		// Clauses and parameters are appended in lockstep, so the position of each ? matches the
		// position of its value in params. The db_status >= 0 condition always applies.
		List<Object> params = new ArrayList<Object>();
		Session session = getSession();
		Query query = null;
		StringBuffer where = new StringBuffer("select id,gasSup.id,itemContent,itemRequest,puniRequest,is_finish,finish_time,request_time   from GasSupResult where db_status>=?");
		params.add(0);
		List<GasSupResult> resList = null;
		GasSupResult supRes = null;
		try {
			if (queryInfo != null) {
				if (queryInfo.getGasSup() != null) {
					// Ids that StringUtils.isInvalid flags are left out of the filter.
					if(!StringUtils.isInvalid(queryInfo.getGasSup().getId())) {
						params.add(queryInfo.getGasSup().getId());
						where.append(" and gasSup.id = ?");
					}
					if(queryInfo.getGasSup().getDistrict() != null && !StringUtils.isInvalid(queryInfo.getGasSup().getDistrict().getId())) {
						params.add(queryInfo.getGasSup().getDistrict().getId());
						where.append(" and gasSup.district.id = ?");
					}
				}
				
				// finish_type 0 adds no filter, and values other than 1, 2 or 3 add none either.
				// For type 3 with gasSup id "A", params become [0, "A", false, now] against
				// "db_status>=? and gasSup.id = ? and is_finish = ? and request_time < ?".
				if(queryInfo.getFinish_type() != 0) {
					// is_finish
					if (queryInfo.getFinish_type() == 1) { // 已完成
						params.add(true);
						where.append(" and is_finish = ?");
					}
					if (queryInfo.getFinish_type() == 2) { // 未完成
						params.add(false);
						where.append(" and is_finish = ?");
					}
					
					if (queryInfo.getFinish_type() == 3) { // 超期
						params.add(false);
						// Overdue means not finished and with a request time already earlier than
						// the moment of the query.
						params.add(TimeUtil.now());
						where.append(" and is_finish = ? and request_time < ? ");
					}
				}
			}
			
			query = session.createQuery(where.toString());
			if (params != null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					// Parameters bind by zero-based position, following the order of the appends
					// above.
					query.setParameter(i, params.get(i));
				}
			}

			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				resList = new ArrayList<GasSupResult>();
				for (Object[] o : list) {
					supRes = new GasSupResult();
					// id,gasSup.id,itemContent,itemRequest,puniRequest,is_finish,finish_time,request_time
					supRes.setId(o[0] == null ? null : (String) o[0]);
					// Only the parent's id is filled in, taken from the gasSup.id column.
					supRes.setGasSup(new GasSecSup());
					supRes.getGasSup().setId(o[1] == null ? null: (String) o[1]);

					supRes.setItemContent(o[2] == null ? null : (String) o[2]);
					supRes.setItemRequest(o[3] == null ? null : (String) o[3]);
					supRes.setPuniRequest(o[4] == null ? null : (String) o[4]);
					supRes.setIs_finish(o[5] == null ? false : (Boolean) o[5]);
					supRes.setFinish_time(o[6] == null ? null : (Timestamp) o[6]);
					supRes.setRequest_time(o[7] == null ? null : (Timestamp) o[7]);
					resList.add(supRes);
				}
				return resList;
			}
		} catch (Exception e) {
			// Unlike getGasSupInfo, failures are rethrown wrapped rather than swallowed.
			throw new RuntimeException(e);
		}

		// The method returns null, not an empty list, when no rows match.
		return resList;
	}

	@Override
	public PageVO<GasSecSup> getGasSupOnPage(GasSupInfo queryInfo, int page, int pageSize) {
		// The same lockstep rule applies: each appended "?" pairs with the value added to params
		// at the same point.
		StringBuffer where = new StringBuffer(" and db_status>=? ");
		List<Object> params = new ArrayList<Object>();
		params.add(0);

		PageVO<GasSecSup> vo = new PageVO<GasSecSup>(page, pageSize);
		String colmuns = "id,sup_code,gasCom.id,gasCom.comName,pmiDept.id,pmiDept.department_name,dept_type,district.id,district.name,create_man.id,create_man.user_name,create_time";
		List<GasSecSup> list = null;
		GasSecSup gasSup = null;
		try {
			if (queryInfo != null) {
				// The start date is widened to the start of its day and the end date to the end of
				// its day, so picking the same date for both covers the whole day.
				if (queryInfo.getStartTime() != null) {
					params.add(TimeUtil.getDayStart(queryInfo.getStartTime()));
					where.append(" and create_time >=?");
				}
				if (queryInfo.getEndTime() != null) {
					params.add(TimeUtil.getDayEnd(queryInfo.getEndTime()));
					where.append(" and create_time <=?");
				}
				if(queryInfo.getGasCom() != null && !StringUtils.isInvalid(queryInfo.getGasCom().getId())) {
					params.add(queryInfo.getGasCom().getId());
					where.append(" and gasCom.id =?");
				}
				// A department type of 0 means no filter on that field.
				if(queryInfo.getDept_type() != 0) {
					params.add(queryInfo.getDept_type());
					where.append(" and dept_type =?");
				}
				if(queryInfo.getDistrict() != null && !StringUtils.isInvalid(queryInfo.getDistrict().getId())) {
					params.add(queryInfo.getDistrict().getId());
					where.append(" and district.id =?");
				}
				
				if(queryInfo.getSecChe() != null && !StringUtils.isInvalid(queryInfo.getSecChe().getId())) {
					params.add(queryInfo.getSecChe().getId());
					where.append(" and secChe.id =?");
				}
			}
			// vo, built from page and pageSize, is handed over with the column list and a
			// newest-first ordering. The index mapping below follows that column list.
			List<java.lang.Object[]> oList = findByHQLPage(GasSecSup.class, where
					.toString(), colmuns, params.toArray(), " order by create_time desc ",
					vo);

			if (oList != null && oList.size() > 0) {
				list = new ArrayList<GasSecSup>();
				for (Object[] o : oList) {
					gasSup = new GasSecSup();
					// id,sup_code,gasCom.id,gasCom.comName,pmiDept.id,pmiDept.department_name,dept_type,district.id,district.name,create_man.id,create_man.user_name,create_time
					gasSup.setId(o[0] == null ? null : (String) o[0]);
					gasSup.setSup_code(o[1] == null ? null : (String) o[1]);
					gasSup.setGasCom(new GasCompany());
					gasSup.getGasCom().setId(o[2] == null ? null : (String) o[2]);
					gasSup.getGasCom().setComName(o[3] == null ? null : (String) o[3]);
					gasSup.setPmiDept(new PmiDepartment());
					gasSup.getPmiDept().setId(o[4] == null ? null : (String) o[4]);
					gasSup.getPmiDept().setDepartment_name(o[5] == null ? null : (String) o[5]);
					gasSup.setDept_type(o[6] == null ? 0 : (Integer)o[6]);
					gasSup.setDistrict(new District());
					gasSup.getDistrict().setId(o[7] == null ? null : (String) o[7]);
					// This list includes district.name at index 8, so every later index is one
					// higher than in getGasSupInfo.
					gasSup.getDistrict().setName(o[8] == null ? null : (String) o[8]);
					gasSup.setCreate_man(new PmiUser());
					gasSup.getCreate_man().setId(o[9] == null ? null : (String) o[9]);
					gasSup.getCreate_man().setUser_name(o[10] == null ? null : (String) o[10]);
					gasSup.setCreate_time(o[11] == null ? null : (Timestamp) o[11]);
					list.add(gasSup);
				}

				vo.setList(list);
				return vo;
			}
		} catch (Exception e) {
			// Query or mapping errors propagate as an unchecked exception.
			throw new RuntimeException(e);
		}

		// When nothing matches, vo is returned without a list being set.
		return vo;
	}

	@Override
	public boolean isDoubleSecSup(String id) {
		// true while no active record references the check
		boolean fail = false;
		Session session = getSession();
		Query query = null;
		// Only rows with db_status >= 0 count, matching the filter used by the other reads.
		String hql = "select count(*) from GasSecSup where secChe.id = ? and db_status>=? ";
		try {
	
			query = session.createQuery(hql);
			query.setParameter(0, id);
			query.setParameter(1, 0);
			
			// The count is read through Number so the check works whatever numeric type Hibernate
			// returns. A count of 2 gives false, and a count of 0 gives true.
			Number n = (Number)query.uniqueResult();
			// Any exception leaves the result false.
			fail = true;
			if (n.intValue() > 0) {
				fail = false;
			}
			
		} catch(Exception e) {
			e.printStackTrace();
			
		}
		
		return fail;
	}

}
