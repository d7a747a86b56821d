/*
 * Records gas safety inspections and the check results filed under them, through Hibernate HQL on
 * the session from AssServiceTools, for web callers and PDA callers. The PDA methods check in turn
 * that each referenced company, department, user, check item and record exists, where their code
 * queries for it, and stop at the first failure. They return an Object[] whose slot 0 is a Boolean
 * success flag and slot 1 a user message, and the save methods add the new id in slot 2. Reads
 * rebuild detached entities from projected column arrays rather than loading whole entities.
 * Partial updates build an UPDATE whose SET list holds only the fields that are present.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.impl;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl.AssServiceTools;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.GasConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasSecCheService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasItemInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.SecurityCheInfo;
import com.evmetix.kdum2.server.entities.gas.GasCheItem;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.ResultChe;
import com.evmetix.kdum2.server.entities.gas.SecurityChe;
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

/**
 * 安全生产检查
 *
 */
@Transactional(readOnly=true)
@Controller("gasSecService")
public class GasSecCheServiceImpl extends AssServiceTools implements IGasSecCheService {


	

	/**
	 * 删除安全检查
	 */
	@Override
	public boolean delGasSec(String id) {
		// Only the id is set on this stub; which row is removed and how is decided by the
		// inherited delete, called here with false.
		SecurityChe secChe=new SecurityChe();
		secChe.setId(id);
		return delete(secChe, false);
	}


	/**
	 * 根据ID获得安全检查
	 */
	@Override
	public SecurityCheInfo getGasSecInfoById(String id) {
		// Runs up to three queries that build a tree: the record, the child items of its top check
		// item, and then for each child the results whose item has that child as its parent.
		Session session=this.getSession();
		Query query=null;
		SecurityCheInfo secChe=null;
		List<Object[]> list=null;
		List<Object[]> iList=null;
		GasItemInfo gasItem=null;
		List<Object[]> rList=null;
		GasItemInfo gasItemInfo=null;
		
		// Column positions here are the indexes read from o below, so adding or reordering a
		// selected column means shifting every o[n] that follows it.
		String secHql="select id,gasCom.id,gasCom.comName,secFac,fac_type,pmiDept.id,pmiDept.department_name,create_time,descript,gasItem.id,gasItem.itemName,create_man.id,create_man.user_name,district.id,db_status from SecurityChe where id = ?";
		String itemHql="select id,itemName from GasCheItem where gasItem.id = ? order by itemLevel,create_time ";
		// The first parameter matches gasItem.gasItem.id, the parent of the result's item, so
		// results are grouped under the child item whose id is bound at index 0.
		String resultHql="select id,resultChe,result,gasItem.id,gasItem.itemName  from ResultChe where gasItem.gasItem.id = ? and secChe.id = ? and db_status>=? order by gasItem.itemLevel,gasItem.create_time";
		try {
			query=session.createQuery(secHql);
			query.setParameter(0, id);
			list=query.list();
			// An unknown id leaves secChe null, which is returned by the final return.
			if(list!=null&&list.size()>0){
				Object[] o=list.get(0);
				secChe=new SecurityCheInfo();
				secChe.setId(o[0]==null?null:(String)o[0]);
				secChe.setGasCom(new GasCompany());
				secChe.getGasCom().setId(o[1]==null?null:(String)o[1]);
				secChe.getGasCom().setComName(o[2]==null?null:(String)o[2]);
				secChe.setSecFac(o[3]==null?null:(String)o[3]);
				// A null int column maps to 0. A value of another numeric type would fail the
				// Integer cast and be caught below.
				secChe.setFac_type(o[4]==null?0:(Integer)o[4]);
				secChe.setPmiDept(new PmiDepartment());
				secChe.getPmiDept().setId(o[5]==null?null:(String)o[5]);
				secChe.getPmiDept().setDepartment_name(o[6]==null?null:(String)o[6]);
				secChe.setCreate_time(o[7]==null?null:(Timestamp)o[7]);
				secChe.setDescript(o[8]==null?null:(String)o[8]);
				secChe.setGasItem(new GasCheItem());
				secChe.getGasItem().setId(o[9]==null?null:(String)o[9]);
				secChe.getGasItem().setItemName(o[10]==null?null:(String)o[10]);
				secChe.setCreate_man(new PmiUser());
				secChe.getCreate_man().setId(o[11]==null?null:(String)o[11]);
				secChe.getCreate_man().setUser_name(o[12]==null?null:(String)o[12]);
				secChe.setDistrict(new District());
				secChe.getDistrict().setId(o[13]==null?null:(String)o[13]);
				secChe.setDb_status(o[14]==null?0:(Integer)o[14]);
				// The child items are those whose gasItem points at the record's top item, ordered
				// by itemLevel and then create_time.
				query=session.createQuery(itemHql);
				query.setParameter(0, secChe.getGasItem().getId());
				iList=query.list();
				// When no child item exists, itemList stays null and the record is still returned
				// by the final return.
				if(iList!=null&&iList.size()>0){
					secChe.setItemList(new ArrayList<GasItemInfo>());
					for(Object[] i:iList){
						gasItem=new GasItemInfo();
						gasItem.setId(i[0]==null?null:(String)i[0]);
						gasItem.setItemName(i[1]==null?null:(String)i[1]);
						// The query is rebuilt for every child item, so a record with N children
						// runs N+2 queries in total.
						query=session.createQuery(resultHql);
						query.setParameter(0, gasItem.getId());
						query.setParameter(1, secChe.getId());
						// The value 0 binds db_status>=0 and limits the results to rows whose
						// status is 0 or above. The item queries have no such filter.
						query.setParameter(2, 0);
						rList=query.list();
						if(rList!=null&&rList.size()>0){
							gasItem.setItemList(new ArrayList<GasItemInfo>());
							for(Object[] r:rList){
								gasItemInfo=new GasItemInfo();
								gasItemInfo.setResChe(new ResultChe());
								gasItemInfo.getResChe().setId(r[0]==null?null:(String)r[0]);
								gasItemInfo.getResChe().setResultChe(r[1]==null?null:(String)r[1]);
								gasItemInfo.getResChe().setResult(r[2]==null?0:(Integer)r[2]);
								gasItemInfo.setId(r[3]==null?null:(String)r[3]);
								gasItemInfo.setItemName(r[4]==null?null:(String)r[4]);
								gasItem.getItemList().add(gasItemInfo);
							}
						}
						secChe.getItemList().add(gasItem);
					}
					return secChe;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return secChe;
	}

	/**
	 * 安全检查分页
	 */
	@Override
	public PageVO<SecurityChe> getGasSecOnPage(SecurityCheInfo queryInfo,
			int page, int pageSize) {
		// Placeholders are bound in list order, so each params.add must follow the append of its
		// own fragment.
		List<Object> params=new ArrayList<Object>();
		PageVO<SecurityChe> vo=new PageVO<SecurityChe>(page, pageSize);
		List<Object[]> oList=null;
		SecurityChe secChe=null;
		List<SecurityChe> list=null;
		// Every fragment starts with " and", and the db_status value added below must stay the
		// first parameter because its placeholder comes first.
		StringBuffer where=new StringBuffer(" and db_status>=?");
		String column=" id,gasCom.id,gasCom.comName,secFac,fac_type,pmiDept.id,pmiDept.department_name,create_time";
		// For example, fac_type 2 and company "c1" give " and db_status>=? and fac_type = ? and
		// gasCom.id = ?" with params [0, 2, "c1"].
		params.add(0);
		try {
			if(queryInfo!=null){
				// A fac_type of 0 means no filter on that field.
				if(queryInfo.getFac_type()!=0){
					where.append(" and fac_type = ?");
					params.add(queryInfo.getFac_type());
				}
				if(queryInfo.getGasCom()!=null&&!StringUtils.isInvalid(queryInfo.getGasCom().getId())){
					where.append(" and gasCom.id = ?");
					params.add(queryInfo.getGasCom().getId());
				}
				if(queryInfo.getDistrict()!=null&&!StringUtils.isInvalid(queryInfo.getDistrict().getId())){
					where.append(" and district.id = ?");
					params.add(queryInfo.getDistrict().getId());
				}
				if(queryInfo.getPmiDept()!=null){
					if(!StringUtils.isInvalid(queryInfo.getPmiDept().getId())){
						where.append(" and pmiDept.id = ?");
						params.add(queryInfo.getPmiDept().getId());
					}

					if(!StringUtils.isInvalid(queryInfo.getPmiDept().getDepartment_name())){
						where.append(" and pmiDept.department_name like ?");
						// The department name is wrapped in % on both sides, so any name
						// containing the text matches.
						params.add("%"+queryInfo.getPmiDept().getDepartment_name()+"%");
					}
				}
				// The start and end times are passed through TimeUtil.getDayStart and getDayEnd
				// before being bound.
				if(queryInfo.getStartTime()!=null){
					where.append(" and create_time>=?");
					params.add(TimeUtil.getDayStart(queryInfo.getStartTime()));
				}
				if(queryInfo.getEndTime()!=null){
					where.append(" and create_time<=?");
					params.add(TimeUtil.getDayEnd(queryInfo.getEndTime()));
				}
			}
			// The inherited findByHQLPage receives the where fragment, the column list, the
			// params, the ordering and vo, which carries page and pageSize.
			oList=this.findByHQLPage(SecurityChe.class, where.toString(), column, params.toArray(), " order by create_time desc ", vo);
			// With no matching rows, vo is returned without a list being set.
			if(oList!=null&&oList.size()>0){
				list=new ArrayList<SecurityChe>();
				for(Object[] o:oList){
					secChe=new SecurityChe();
					secChe.setId(o[0]==null?null:(String)o[0]);
					secChe.setGasCom(new GasCompany());
					secChe.getGasCom().setId(o[1]==null?null:(String)o[1]);
					secChe.getGasCom().setComName(o[2]==null?null:(String)o[2]);
					secChe.setSecFac(o[3]==null?null:(String)o[3]);
					secChe.setFac_type(o[4]==null?0:(Integer)o[4]);
					secChe.setPmiDept(new PmiDepartment());
					secChe.getPmiDept().setId(o[5]==null?null:(String)o[5]);
					secChe.getPmiDept().setDepartment_name(o[6]==null?null:(String)o[6]);
					secChe.setCreate_time(o[7]==null?null:(Timestamp)o[7]);
					list.add(secChe);
				}
				vo.setList(list);
				return vo;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return vo;
	}

	/**
	 * 检查项检查结果
	 */
	@Override
	public List<ResultChe> getResCheList(ResultChe resChe) {
		// Returns the results matching each filter that is present, or null when no row matches.
		List<Object> params=new ArrayList<Object>();
		Session session=this.getSession();
		Query query=null;
		List<Object[]> oList=null;
		List<ResultChe> list=null;
		ResultChe res=null;
		StringBuffer where=new StringBuffer("select id,resultChe,result,up_time,gasItem.id,gasItem.itemName,secChe.id from ResultChe where db_status>=? ");
		
		// This first value binds the leading db_status>=? in the select, so it must stay at index
		// 0.
		params.add(0);
		try {
			if(resChe!=null){
				if(resChe.getGasItem()!=null&&!StringUtils.isInvalid(resChe.getGasItem().getId())){
					where.append(" and gasItem.id = ?");
					params.add(resChe.getGasItem().getId());
				}
				if(resChe.getSecChe()!=null&&!StringUtils.isInvalid(resChe.getSecChe().getId())){
					where.append(" and secChe.id = ?");
					params.add(resChe.getSecChe().getId());
				}
				// A result of 0 means no filter on result.
				if(resChe.getResult()!=0){
					where.append(" and result=?");
					params.add(resChe.getResult());
				}
			}
			
			// The ordering is appended after all filters so that it comes last in the HQL.
			query=session.createQuery(where.append(" order by gasItem.itemLevel,gasItem.create_time ").toString());
			if(params!=null&&params.size()>0){
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
			}
			
			oList=query.list();
			if(oList!=null&&oList.size()>0){
				list=new ArrayList<ResultChe>();
				for(Object[] o:oList){
					res=new ResultChe();
					res.setId(o[0]==null?null:(String)o[0]);
					res.setResultChe(o[1]==null?null:(String)o[1]);
					res.setResult(o[2]==null?0:(Integer)o[2]);
					res.setUp_time(o[3]==null?null:(Timestamp)o[3]);
					res.setGasItem(new GasCheItem());
					res.getGasItem().setId(o[4]==null?null:(String)o[4]);
					res.getGasItem().setItemName(o[5]==null?null:(String)o[5]);
					res.setSecChe(new SecurityChe());
					res.getSecChe().setId(o[6]==null?null:(String)o[6]);
					list.add(res);
				}
				return list;
			}
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return list;
	}


	/**
	 * 保存安全检查
	 */
	@Override
	public SecurityChe saveGasSec(SecurityChe gasSec) {
		// The flush makes the insert happen now, and the same instance is returned so callers can
		// read the id it holds after saving, as saveGasSecForPDA does.
		Session session=this.getSession();
		session.save(gasSec);
		session.flush();
		return gasSec;
	}

	/**
	 * 保存单个检查结果
	 */
	@Override
	public boolean saveResChe(ResultChe resChe) {
		return this.save(resChe);
	}

	/**
	 * 批量保存检查结果
	 */
	@Override
	public boolean saveBatchResChe(List<ResultChe> list) {
		// Returns true only when a non-empty list has been fully saved and flushed, and false for
		// null, empty or failing input.
		Session session=this.getSession();
		boolean fail=false;
		try {
			if(list!=null&&list.size()>0){
				for (int i = 0; i < list.size(); i++) {
					session.save(list.get(i));
					// Flushing and clearing every 20 saves keeps the session cache small. For 45
					// items the flushes run at i=20 (21 saved) and i=40 (41 saved), and the last 4
					// are written by the flush after the loop.
					if(i!=0&&i%20==0){
						session.flush();
						// Clearing detaches the objects already saved, so their later changes are
						// not tracked by this session.
						session.clear();
					}
				}
				session.flush();
				session.clear();
				fail=true;
				return fail;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}


	/**
	 * 保存安全生产检查记录PDA
	 */
	@Override
	public Object[] saveGasSecForPDA(String comId, String secFac, int facType,
			String pmiDeptId, String manId, String itemId, String discript) {
		// Each nested check stops at the first failure and sets its own message. An id rejected by
		// StringUtils.isInvalid and an id with no matching row get the same message.
		String result =null;
		boolean fail=false;
		Session session=this.getSession();
		Query query=null;
		SecurityChe secChe=null;
		Number n=null;
		try {
			if(!StringUtils.isInvalid(comId)){
				// Existence is counted only among rows with db_status>=0, so a row below 0 counts
				// as missing.
				query=session.createQuery("select count(*) from GasCompany where db_status>=? and id = ?");
				query.setParameter(0, 0);
				query.setParameter(1, comId.trim());
				n=(Number)query.uniqueResult();
				if(n.intValue()>0){
					if(!StringUtils.isInvalid(pmiDeptId)){
						query=session.createQuery("select count(*) from PmiDepartment where db_status>=? and id = ?");
						query.setParameter(0, 0);
						query.setParameter(1, pmiDeptId.trim());
						n=(Number)query.uniqueResult();
						if(n.intValue()>0){
							if(!StringUtils.isInvalid(manId)){
								query=session.createQuery("select count(*) from PmiUser where db_status>=? and id=?");
								query.setParameter(0, 0);
								query.setParameter(1, manId.trim());
								n=(Number)query.uniqueResult();
								if(n.intValue()>0){
									if(!StringUtils.isInvalid(itemId)){
										// The check item must also have itemLevel 1, so a record
										// can only be opened on a top-level item.
										query=session.createQuery("select count(*) from GasCheItem where id=? and db_status>=? and itemLevel=? ");
										query.setParameter(0, itemId.trim());
										query.setParameter(1, 0);
										query.setParameter(2, 1);
										n=(Number)query.uniqueResult();
										if(n.intValue()>0){
											// A facType of 0 is rejected as not given.
											if(facType!=0){
												secChe=new SecurityChe();
												secChe.setCreate_man(new PmiUser());
												secChe.getCreate_man().setId(manId);
												secChe.setCreate_time(TimeUtil.now());
												// New records start with db_status 1, which passes
												// the db_status>=0 filters used by the reads. No
												// district is set here.
												secChe.setDb_status(1);
												secChe.setFac_type(facType);
												secChe.setGasCom(new GasCompany());
												secChe.getGasCom().setId(comId);
												secChe.setGasItem(new GasCheItem());
												secChe.getGasItem().setId(itemId);
												secChe.setPmiDept(new PmiDepartment());
												secChe.getPmiDept().setId(pmiDeptId);
												secChe.setDescript(discript);
												secChe.setSecFac(secFac);
												// The id read on the next line is the one present on
												// the returned object once save and flush are done.
												secChe=this.saveGasSec(secChe);
												if(!StringUtils.isInvalid(secChe.getId())){
													fail=true;
													result="生成检查成功!";
												}
											}else{
												result="请指定设备类型!";
											}
										}else{
											result="检查项错误!";
										}
									}else{
										result="检查项不存在!";
									}
								}else{
									result="系统无此用户!";
								}
							}else{
								result="系统无此用户!";
							}
						}else{
							result="此检查单位不存在!";
						}
					}else{
						result="此检查单位不存在!";
					}
				}else{
					result="此企业不存在!";
				}
			}else{
				result="此企业不存在!";
			}
				
		} catch (Exception e) {
			// On an exception, slot 0 stays false and slot 2 carries secChe's id if secChe was
			// already created.
			result="程序错误!";
			e.printStackTrace();
		}
		return new Object[]{fail,result,secChe==null?null:secChe.getId()};
	}


	/**
	 * 保存检查结果PDA
	 */
	@Override
	public Object[] saveSecResForPDA(String secId, String itemId,
			String cheResult, int result) {
		Session session=this.getSession();
		Query query=null;
		boolean fail=false;
		String str=null;
		ResultChe resChe=null;
		Number n=null;
		try {
			// The checks run in order: record, item, a non-zero result, then that no result exists
			// for the pair. The item is not limited by itemLevel here.
			if(!StringUtils.isInvalid(secId)){//保存检查结果
				
				query=session.createQuery("select count(*) from SecurityChe where db_status >=? and id = ?");
				query.setParameter(0, 0);
				query.setParameter(1, secId);
				n=(Number)query.uniqueResult();
				if(n.intValue()>0){
					if(!StringUtils.isInvalid(itemId)){
						query=session.createQuery("select count(*) from GasCheItem where db_status >=? and id = ?");
						query.setParameter(0, 0);
						query.setParameter(1, itemId);
						n=(Number)query.uniqueResult();
						if(n.intValue()>0){
							if(result!=0){
								// A second result for the same record and item is refused while
								// any such row has db_status>=0.
								query=session.createQuery("select count(*) from ResultChe where secChe.id = ? and gasItem.id = ? and db_status>=? ");
								query.setParameter(0, secId);
								query.setParameter(1, itemId);
								query.setParameter(2, 0);
								n=(Number)query.uniqueResult();
								if(n.intValue()>0){
									str="此次检查下的此检查项结果已存在!";
								}else{
									resChe=new ResultChe();
									resChe.setDb_status(1);
									resChe.setGasItem(new GasCheItem());
									resChe.getGasItem().setId(itemId);
									resChe.setResult(result);
									resChe.setResultChe(cheResult);
									resChe.setSecChe(new SecurityChe());
									resChe.getSecChe().setId(secId);
									resChe.setUp_time(TimeUtil.now());
									// The flush sends the insert now, so the id check below runs
									// after it.
									session.save(resChe);
									session.flush();
									if(!StringUtils.isInvalid(resChe.getId())){
										fail=true;
										str="上报成功";
									}else{
										str="存储数据失败!";
									}
								}
							}else{
								str="未指定检查结果!";
							}
						}else{
							str="检查项不存在!";
						}
					}else{
						str="检查项不能为空!";
					}
				}else{
					str="安全生产检查计划不存在!";
				}
			}else{
				str="安全生产检查计划不能为空!";
			}
		} catch (Exception e) {
			str="程序错误!";
			// Clearing drops the unsaved ResultChe from the session, so a later flush in the same
			// session does not retry it.
			session.clear();
			e.printStackTrace();
		}
		return new Object[]{fail,str,resChe==null?null:resChe.getId()};
	}


	/**
	 * 更新安全生产检查隐患问题描述PDA
	 */
	@Override
	public boolean updateSecDisForPDA(String secId, String discript) {
		// This is a bulk HQL update, so the result is true whenever it runs without error, even
		// when no row has the given id.
		Session session=this.getSession();
		Query query=null;
		String hql="update SecurityChe set descript = ? where id = ?";
		boolean fail=false;
		try {
			query=session.createQuery(hql);
			query.setParameter(0, discript);
			query.setParameter(1, secId);
			query.executeUpdate();
			fail=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * 查询安全生产检查记录 非案件状态
	 */
	@Override
	public SecurityChe getSecCheNoCaseCode(String id) {
		// Uses the same projection as getGasSecInfoById but returns only the record, without the
		// item and result tree. The result is null when the id is unknown or the query fails.
		Session session=this.getSession();
		Query query=null;
		SecurityChe secChe=null;
		String secHql="select id,gasCom.id,gasCom.comName,secFac,fac_type,pmiDept.id,pmiDept.department_name,create_time,descript,gasItem.id,gasItem.itemName,create_man.id,create_man.user_name,district.id,db_status from SecurityChe where id = ?";
		try {
			query=session.createQuery(secHql);
			query.setParameter(0, id);
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				Object[] o=list.get(0);
				secChe=new SecurityChe();
				secChe.setId(o[0]==null?null:(String)o[0]);
				secChe.setGasCom(new GasCompany());
				secChe.getGasCom().setId(o[1]==null?null:(String)o[1]);
				secChe.getGasCom().setComName(o[2]==null?null:(String)o[2]);
				secChe.setSecFac(o[3]==null?null:(String)o[3]);
				secChe.setFac_type(o[4]==null?0:(Integer)o[4]);
				secChe.setPmiDept(new PmiDepartment());
				secChe.getPmiDept().setId(o[5]==null?null:(String)o[5]);
				secChe.getPmiDept().setDepartment_name(o[6]==null?null:(String)o[6]);
				secChe.setCreate_time(o[7]==null?null:(Timestamp)o[7]);
				secChe.setDescript(o[8]==null?null:(String)o[8]);
				secChe.setGasItem(new GasCheItem());
				secChe.getGasItem().setId(o[9]==null?null:(String)o[9]);
				secChe.getGasItem().setItemName(o[10]==null?null:(String)o[10]);
				secChe.setCreate_man(new PmiUser());
				secChe.getCreate_man().setId(o[11]==null?null:(String)o[11]);
				secChe.getCreate_man().setUser_name(o[12]==null?null:(String)o[12]);
				secChe.setDistrict(new District());
				secChe.getDistrict().setId(o[13]==null?null:(String)o[13]);
				secChe.setDb_status(o[14]==null?0:(Integer)o[14]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return secChe;
	}
	
	/**
	 * 查询设备类型
	 */
	@Override
	public List<Element> getGasFacTypeList() {
		// The list comes from GasConstants, so no query is run.
		return GasConstants.getGasfactypelist();
	}


	/**
	 * 更新安全生产检查记录
	 */
	@Override
	public boolean updGasSec(SecurityChe gasSec) {
		List<Object> params=new ArrayList<Object>();
		Session session=this.getSession();
		Query query=null;
		// The SET list is built from the fields that are present, each followed by a comma. The
		// trailing comma is removed below. For example, with descript and fac_type set, the HQL
		// is "update SecurityChe set descript = ?,fac_type = ? where id = ?" with params
		// [descript, fac_type, id].
		StringBuffer hql=new StringBuffer("update SecurityChe set ");
		boolean fail=false;
		try {
			if(gasSec!=null){
				// Description text is set only when StringUtils.isInvalid accepts it, while secFac
				// below is set whenever it is not null.
				if(!StringUtils.isInvalid(gasSec.getDescript())){
					hql.append("descript = ?,");
					params.add(gasSec.getDescript());
				}
				if(gasSec.getDistrict()!=null&&!StringUtils.isInvalid(gasSec.getDistrict().getId())){
					hql.append("district = ?,");
					// District, gasItem and gasCom are bound as the entity objects themselves and
					// set the association, not a column copied from them.
					params.add(gasSec.getDistrict());
				}
				if(gasSec.getGasItem()!=null&&!StringUtils.isInvalid(gasSec.getGasItem().getId())){
					hql.append("gasItem = ?,");
					params.add(gasSec.getGasItem());
				}
				if(gasSec.getGasCom()!=null&&!StringUtils.isInvalid(gasSec.getGasCom().getId())){
					hql.append("gasCom = ?,");
					params.add(gasSec.getGasCom());
				}
				if(gasSec.getFac_type()!=0){
					hql.append("fac_type = ?,");
					params.add(gasSec.getFac_type());
				}
				if(gasSec.getSecFac()!=null){
					hql.append("secFac = ?,");
					params.add(gasSec.getSecFac());
				}
				// This removes the comma after the last SET entry before the WHERE clause is
				// appended.
				hql.deleteCharAt(hql.length()-1);
			
			
				hql.append(" where id = ?");
				// The id is added last because its placeholder comes after every SET placeholder.
				params.add(gasSec.getId());
				query=session.createQuery(hql.toString());
				if(params!=null&&params.size()>0){
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}


	/**
	 * 更新安全生产检查记录PDA
	 */
	@Override
	public Object[] updGasSecForPDA(String comId, String secFac, int facType,
			String pmiDeptId, String manId, String itemId, String discript,
			String id) {
		// Checks the company, the level-1 check item, a non-zero facType, the record id and the
		// record's existence, in that order, and then hands a partly filled SecurityChe to
		// updGasSec.
		String result =null;
		boolean fail=false;
		Session session=this.getSession();
		Query query=null;
		SecurityChe secChe=null;
		Number n=null;
		try {
			if(!StringUtils.isInvalid(comId)){
				query=session.createQuery("select count(*) from GasCompany where db_status>=? and id = ?");
				query.setParameter(0, 0);
				query.setParameter(1, comId.trim());
				n=(Number)query.uniqueResult();
				if(n.intValue()>0){
					if(!StringUtils.isInvalid(itemId)){
						query=session.createQuery("select count(*) from GasCheItem where id=? and db_status>=? and itemLevel=? ");
						query.setParameter(0, itemId.trim());
						query.setParameter(1, 0);
						query.setParameter(2, 1);
						n=(Number)query.uniqueResult();
						if(n.intValue()>0){
							if(facType!=0){
								if(!StringUtils.isInvalid(id)){
									query=session.createQuery("select count(*) from SecurityChe where id = ? and db_status>=?");
									query.setParameter(0, id);
									query.setParameter(1, 0);
									n=(Number)query.uniqueResult();
									if(n.intValue()>0){
										// Only the fields set here reach the UPDATE. updGasSec
										// skips unset associations, and it skips description text
										// that StringUtils.isInvalid rejects.
										secChe=new SecurityChe();
										secChe.setFac_type(facType);
										secChe.setGasCom(new GasCompany());
										secChe.getGasCom().setId(comId);
										secChe.setGasItem(new GasCheItem());
										secChe.getGasItem().setId(itemId);
										secChe.setDescript(discript);
										secChe.setSecFac(secFac);
										secChe.setId(id);
										if(this.updGasSec(secChe)){
											fail=true;
											result="更新检查成功!";
										}else{
											result="更新检查失败!";
										}
									}else{
										result="需更改记录不存在!";
									}
								}else{
									result="需更改记录主键id不能为空!";
								}
							}else{
								result="请确认设备类型!";
							}
						}else{
							result="检查项错误!";
						}
					}else{
						result="检查项不存在!";
					}
				}else{
					result="此企业不存在!";
				}
			}else{
				result="此企业不存在!";
			}
		} catch (Exception e) {
			result="程序错误!";
			e.printStackTrace();
		}
		// Unlike the save variant, this array has only two slots and carries no id.
		return new Object[]{fail,result};
	}


	/**
	 * 更新安全检查结果
	 */
	@Override
	public boolean updResChe(ResultChe resChe) {
		List<Object> params=new ArrayList<Object>();
		Session session=this.getSession();
		Query query=null;
		// Same pattern as updGasSec: the present fields, each followed by a comma, the last comma
		// removed, then " where id = ?" with the id bound last.
		StringBuffer hql=new StringBuffer("update ResultChe set ");
		boolean fail=false;
		try {
			if(resChe!=null){
				// A result of 0 is treated as unset and is left unchanged.
				if(resChe.getResult()!=0){
					hql.append("result = ?,");
					params.add(resChe.getResult());
				}
				if(!StringUtils.isInvalid(resChe.getResultChe())){
					hql.append("resultChe = ?,");
					params.add(resChe.getResultChe());
				}
				if(resChe.getGasItem()!=null&&!StringUtils.isInvalid(resChe.getGasItem().getId())){
					hql.append("gasItem = ?,");
					params.add(resChe.getGasItem());
				}
				if(resChe.getSecChe()!=null&&!StringUtils.isInvalid(resChe.getSecChe().getId())){
					hql.append("secChe = ?,");
					params.add(resChe.getSecChe());
				}
				hql.deleteCharAt(hql.length()-1);
				hql.append(" where id = ?");
				params.add(resChe.getId());
				query=session.createQuery(hql.toString());
				if(params!=null&&params.size()>0){
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}


	/**
	 * 更新安全检查结果
	 */
	@Override
	public Object[] updSecResForPDA(String secId, String itemId,
			String cheResult, int result, String id) {
		// Returns [success, message]. The checks run in order: the result id, the record, the
		// item, a non-zero result and the result row's existence. Then updResChe does the write.
		Session session=this.getSession();
		Query query=null;
		boolean fail=false;
		String str=null;
		ResultChe resChe=null;
		Number n=null;
		try {
			if(!StringUtils.isInvalid(id)){
				if(!StringUtils.isInvalid(secId)){
					query=session.createQuery("select count(*) from SecurityChe where db_status >=? and id = ?");
					query.setParameter(0, 0);
					query.setParameter(1, secId);
					n=(Number)query.uniqueResult();
					if(n.intValue()>0){
						if(!StringUtils.isInvalid(itemId)){
							query=session.createQuery("select count(*) from GasCheItem where db_status >=? and id = ?");
							query.setParameter(0, 0);
							query.setParameter(1, itemId);
							n=(Number)query.uniqueResult();
							if(n.intValue()>0){
								if(result!=0){
									// The result row is found by id alone with db_status>=0,
									// without matching it to secId or itemId.
									query=session.createQuery("select count(*) from ResultChe where id = ? and db_status>=? ");
									query.setParameter(0, id);
									query.setParameter(1, 0);
									n=(Number)query.uniqueResult();
									if(n.intValue()>0){
										// db_status and up_time are not set on this object, and
										// updResChe does not write them.
										resChe=new ResultChe();
										resChe.setGasItem(new GasCheItem());
										resChe.getGasItem().setId(itemId);
										resChe.setResult(result);
										resChe.setResultChe(cheResult);
										resChe.setSecChe(new SecurityChe());
										resChe.getSecChe().setId(secId);
										resChe.setId(id);
										if(this.updResChe(resChe)){
											fail=true;
											str="更新成功";
										}else{
											str="更新数据失败!";
										}
									}else{
										str="需更新记录不存在!";
									}
								}else{
									str="未指定检查结果!";
								}
							}else{
								str="检查项不存在!";
							}
						}else{
							str="检查项不能为空!";
						}
					}else{
						str="安全生产检查计划不存在!";
					}
				}else{
					str="安全生产检查计划不能为空!";
				}
			}else{
				str="需更新记录主键id不能为空!";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Object[]{fail,str};
	}

}
