/*
 * Builds assessment statistics for the districts of a city and manages the weight records behind
 * them. Weight records (AssStatWeight) are saved, updated, deleted and read through helpers
 * inherited from AssServiceTools. Each statistics method uses the current Hibernate session, runs
 * HQL, native SQL or a stored procedure, copies each Object[] row into info beans, and adds up
 * scores with Arith. Several of them first execute the ASS_ITEM_POINTS procedure with the task id
 * and only then read TEMP_ASS_ITEM_POINTS, matching district names into twelve numbered point
 * slots. Most statistics methods catch errors, print them and return whatever they had built,
 * which may be null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl;

import com.evmetix.digitalcity.esb.common.utils.Arith;
import com.evmetix.digitalcity.esb.common.utils.NumberUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssContentInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventBClassInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventSClassInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssStatResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssPoints;
import com.evmetix.kdum2.server.entities.ass.AssStatWeight;
import com.evmetix.kdum2.server.entities.geo.District;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.jws.WebParam;

import net.sf.json.JSONArray;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered as the Spring bean "assStatService". The class-level read-only transaction applies to
 * every method except the three write methods, which declare readOnly = false.
 */
@Controller("assStatService")
@Transactional(readOnly = true)
public class AssStatServiceImpl extends AssServiceTools implements IAssStatisticsService {
	
	List<Object> params	= null;
	/**
	 * 添加改进调查权重信息
	 */
	@Transactional(readOnly = false)
	public boolean saveAssStat(AssStatWeight assStat) {
		// Delegates to the inherited save helper and returns its boolean result unchanged.
		return this.save(assStat);
	}

	/**
	 * 更新改进调查权重
	 */
	@Transactional(readOnly = false)
	public boolean updAssStat(AssStatWeight assStat) {
		// Loads the stored record by id and copies only the description, the name and the five
		// weight fields from the argument onto it. Any other persisted field keeps its current
		// value, because the loaded entity, not the argument, is passed to update.
		AssStatWeight as	= (AssStatWeight)this.get(AssStatWeight.class, assStat.getId());
		as.setDescript(assStat.getDescript());
		as.setByear_bright1_6_weight(assStat.getByear_bright1_6_weight());
		as.setByear_bright7_12_weight(assStat.getByear_bright7_12_weight());
		as.setMan_1_6_Investigation_weight(assStat.getMan_1_6_Investigation_weight());
		as.setMan_7_12_Investigation_weight(assStat.getMan_7_12_Investigation_weight());
		as.setMouth_dark_weight(assStat.getMouth_dark_weight());
		as.setStatName(assStat.getStatName());
		return this.update(as);
	}

	/**
	 * 删除改进调查权重
	 */
	@Transactional(readOnly = false)
	public boolean delAssStat(String id) {
		// Only the id is set on a new AssStatWeight, so the id alone identifies the row the
		// inherited delete helper removes.
		AssStatWeight assStat	= new AssStatWeight();
		assStat.setId(id);
		return this.delete(assStat,false);
	}

	/**
	 * 根据改进调查权重id获取改进调查权重
	 */
	public AssStatWeight getAssStatById(String id) {
		return (AssStatWeight)this.get(AssStatWeight.class, id);
	}

	/**
	 * 分页显示改进调查权重
	 */

	public PageVO<AssStatWeight> getAssStatWeightOnPage(
			AssStatWeight assStat, int page, int pageSize) {
		// The single positional value 0 binds db_status >= ?, so rows with a negative status are
		// left out, and the results come newest first by create_time.
		List<Object> params	= new ArrayList<Object>();
		StringBuffer where	= new StringBuffer(" db_status >=?");
		params.add(0);
		// The PageVO carries page and pageSize into findByHQLPage. The rows that call returns are
		// then set back on the same object, which is returned.
		PageVO<AssStatWeight> vo	= new PageVO<AssStatWeight>(page,pageSize);
		List<AssStatWeight> list = super.findByHQLPage(AssStatWeight.class, where.toString(), params.toArray(), " order by create_time desc",vo);
		vo.setList(list);
		return vo;
	}
	
	/**
	 * 分页查询综合考核统计信息
	 */
	public PageVO<AssStatResult> getAssStatOnPage(AssStatResult assStat,int page,int pageSize){
		// Calls the ASS_STAT_INFO procedure and turns each row it returns into an AssStatResult
		// with a District holding only the name and id. All rows go into one list on the PageVO.
		Session session								= this.getSession();
		Query query									= null;
		
		CallableStatement callableStatement			= null;
		// The JDBC connection is taken from the Hibernate session and is closed in the finally
		// block, together with the result set and the statement.
		Connection connection						= session.connection();
		ResultSet rs								= null;
		AssStatResult ass							= null;
		
		PageVO<AssStatResult> vo					= new PageVO<AssStatResult>(page,pageSize);
		
		List<AssStatResult> assList					= new ArrayList<AssStatResult>();
		
		try{
			// The procedure takes the record id, year, month and half-year as inputs. Its fifth
			// parameter is registered as an output with the type code -10, then read back with
			// getObject and cast to ResultSet.
			callableStatement						= connection.prepareCall("{call ASS_STAT_INFO(?,?,?,?,?)}");
			callableStatement.setString(1, assStat.getId());
			callableStatement.setInt(2, assStat.getYear());
			callableStatement.setInt(3, assStat.getMouth());
			callableStatement.setInt(4, assStat.getHalfYear());
			callableStatement.registerOutParameter(5, -10);
			callableStatement.execute();
			rs										= (ResultSet) callableStatement.getObject(5);//取output型cursor游标
			// Every row the result set returns is added, because page and pageSize only build the
			// PageVO. Columns 4 to 7 fill the two byear_bright points and the two Investigation
			// points, in the order of the setters, and column 8 fills stat_point.
			while(rs.next()){
				ass									= new AssStatResult();
				ass.setDistrict(new District());
				ass.getDistrict().setName(rs.getString(1));//获取区划名称
				ass.getDistrict().setId(rs.getString(2));//获取区划id
				ass.setMouth_dark_point(rs.getDouble(3));//获取月度黑暗库分数
				ass.setByear_bright1_6_point(rs.getDouble(4));
				ass.setByear_bright7_12_point(rs.getDouble(5));
				ass.setMan_1_6_Investigation_point(rs.getDouble(6));
				ass.setMan_7_12_Investigation_point(rs.getDouble(7));
				ass.setStat_point(rs.getDouble(8));
				
				assList.add(ass);
			}
			
			// The list is set only after the loop finishes. If any earlier step throws, the
			// returned PageVO has no list assigned by this method.
			vo.setList(assList);
			
		} catch (Exception e){
			e.printStackTrace();
		} finally {
			// Resources close in the reverse order of opening. Each close has its own try block,
			// so a failing close does not skip the ones after it.
			if(rs != null){
				try{
					rs.close();
				} catch (SQLException e){
					e.printStackTrace();
				}
			}
			if(callableStatement != null){
				try{
				callableStatement.close();
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			if(connection != null){
				try
				{
				connection.close();
				} catch (SQLException e){
					e.printStackTrace();
				}
			}
		}
		
		return vo;
	}
	
	/**
	 * 获取综合考核统计权重信息
	 */
	public List<AssStatWeight> getAssStatWeightList(){
		Session session						= this.getSession();
		Query query							= null;
		// Uses the same db_status >= 0 filter as the paged query, but with no ordering and no
		// paging. On an error the exception is printed and null is returned.
		String hql							= " from AssStatWeight where db_status>=?";
		List<AssStatWeight> list			= null;
		try {
			query							= session.createQuery(hql);
			query.setParameter(0, 0);
			list							= query.list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 获取综合考核统计结果信息返回给GIS
	 */
	public String getAssStatToGis(String id, int year, int mouth){
		List<AssStatResult> list	= null;
		// Statistics are fetched only when StringUtils.isInvalid(id) is false and year is not 0.
		// Otherwise list stays null and is still passed to JSONArray.fromObject.
		if(!StringUtils.isInvalid(id) && year != 0){
			AssStatResult assStat		= new AssStatResult();
			assStat.setId(id);
			assStat.setYear(year);
			assStat.setMouth(mouth);
			// Reuses getAssStatOnPage with page 1 and size 20. The half-year is not set here, so
			// the procedure receives whatever value a new AssStatResult holds.
			PageVO<AssStatResult> vo	= this.getAssStatOnPage(assStat, 1, 20);
			if(vo != null){
			list	= vo.getList();
			}
		}
		
		return JSONArray.fromObject(list).toString();
	}
	
	
	/**
	 * 获取综合考核权重返回给GIS
	 */
	public String getAssWeightToGis(){
		// Serialises the weight records with db_status >= 0 as a JSON array string. These are the
		// same records getAssStatWeightList returns.
		return JSONArray.fromObject(this.getAssStatWeightList()).toString();
	}
	
	/**
	 * 综合考核政通人和考核黑暗库统计
	 */
	public List<AssContentInfo> getAssDarkStatInfoById(@WebParam(name = "id") String id){
		// Builds the dark-library table for a task. Each first-level content carries its big
		// classes with per-district point sums, followed by a subtotal row, and one grand-total
		// row (conStat) is appended after all contents.
		Session session							= this.getSession();
		Query query								= null;
		Connection connection					= session.connection();
		CallableStatement callableStatement		= null;
		AssContentInfo con						= null;
		AssContentInfo conStat					= new AssContentInfo();
		//合计总分
		conStat.setContent_name("合计总分(1000分)");
		AssEventBClassInfo bClass				= null;
		List<AssContentInfo> conList			= null;
		List<AssEventBClassInfo> bClassList		= null;
		// Twelve running totals, one per district slot. They are reset for each content, so at the
		// end of a content they hold that content's subtotal.
		double point_1							= 0;
		double point_2							= 0;
		double point_3							= 0;
		double point_4							= 0;
		double point_5							= 0;
		double point_6							= 0;
		double point_7							= 0;
		double point_8							= 0;
		double point_9							= 0;
		double point_10							= 0;
		double point_11							= 0;
		double point_12							= 0;
		
		// conSql picks the contents of the assessment type the task belongs to, and bClassSql
		// lists a content's big classes with db_status >= 0. eventSql is native SQL that sums
		// points per district for one big class from TEMP_ASS_ITEM_POINTS.
		String conSql							= "select id,content_name,pointUpper  "
												+ " from AssContent where assType.id = (select assType.id  "
												+ " from AssTask where id = ?)";
		String bClassSql						= "select id,bigClass_name,pointUpper "
												+ " from AssEventBigClass where assContent.id = ? "
												+ " and db_status>=?";
		String eventSql							= "select DISID,DISNAME,sum(points) "
												+ " from TEMP_ASS_ITEM_POINTS where BCLASSID = ? "
												+ " group by DISID,DISNAME";
		try {
			//调用Oracle存储过程
			callableStatement				= connection.prepareCall("{call ASS_ITEM_POINTS(?)}");
			callableStatement.setString(1, id);
			callableStatement.execute();
			//获取一级考核内容
			query							= session.createQuery(conSql);
			query.setParameter(0, id);
			List<Object[]> cList			= query.list();
			if(cList != null && cList.size() > 0){
				conList						= new ArrayList<AssContentInfo>();
				//获取二级考核内容
				for(Object[] c: cList){	
					//重新初始化累加分数
					point_1					= 0;				
					point_2					= 0;				
					point_3					= 0;				
					point_4					= 0;				
					point_5					= 0;				
					point_6					= 0;				
					point_7					= 0;				
					point_8					= 0;				
					point_9					= 0;				
					point_10				= 0;				
					point_11				= 0;				
					point_12				= 0;
					
					con						= new AssContentInfo();
					con.setId(c[0] == null ? null : (String)c[0]);
					// pointUpper is set before the name because the name embeds it. A content "A"
					// with an upper bound of 400 becomes "A(" + NumberUtils.double2String(400.0) +
					// "分)". A null name stays null and gets no suffix.
					con.setPointUpper(c[2] == null ? 0 : (Double)c[2]);
					con.setContent_name(c[1] == null ? null : ((String)c[1] + "(" + NumberUtils.double2String(con.getPointUpper()) + "分)"));
					//获取二级考核内容
					query				= session.createQuery(bClassSql);
					query.setParameter(0, con.getId());
					query.setParameter(1, 0);
					List<Object[]> bList	= query.list();
					if(bList != null && bList.size() > 0){
						// A new list is made for each content that has big classes, so each
						// content carries only its own big classes and subtotal. A content without
						// big classes never gets a list.
						bClassList		= new ArrayList<AssEventBClassInfo>();
						for(Object[] b:bList)
						{
							bClass		= new AssEventBClassInfo();
							bClass.setId(b[0] == null ? null : (String)b[0]);
							bClass.setPointUpper(b[2] == null ? 0 : (Double)b[2]);
							bClass.setBigClass_name(b[1] == null ? null : ((String)b[1] + "(" + NumberUtils.double2String(bClass.getPointUpper()) + "分)"));
							// This is a native query, so its summed column is cast to BigDecimal
							// and converted with doubleValue below.
							query		= session.createSQLQuery(eventSql);
							query.setParameter(0, bClass.getId());
							List<Object[]> pList	= query.list();
							if(pList != null && pList.size() >0){
								for(Object[] p:pList) {
								// Each row is matched by trimmed district name against twelve name
								// literals. A match stores the sum in that big class's slot and
								// adds it to the content's running total, while a name matching
								// none of them is ignored. For example, sums of 12.5 and 7.5 for
								// the first district under two big classes of one content leave
								// point_1 at 20.0 for that content's subtotal.
								if(String.valueOf(p[1]).trim().equals("越秀区")){
									bClass.setPoint_1(((BigDecimal) p[2]).doubleValue());
									point_1					= Arith.add(point_1, bClass.getPoint_1());
								}
								if(String.valueOf(p[1]).trim().equals("海珠区")){
									bClass.setPoint_2(((BigDecimal) p[2]).doubleValue());
									point_2					= Arith.add(point_2,bClass.getPoint_2());
									}
								if(String.valueOf(p[1]).trim().equals("荔湾区")){
									bClass.setPoint_3(((BigDecimal) p[2]).doubleValue());
									point_3					= Arith.add(point_3,bClass.getPoint_3());
									}
								if(String.valueOf(p[1]).trim().equals("天河区")){
									bClass.setPoint_4(((BigDecimal) p[2]).doubleValue());
									point_4					= Arith.add(point_4, bClass.getPoint_4());
									}
								if(String.valueOf(p[1]).trim().equals("白云区")){
									bClass.setPoint_5(((BigDecimal) p[2]).doubleValue());
									point_5					= Arith.add(point_5,bClass.getPoint_5());
									}
								if(String.valueOf(p[1]).trim().equals("黄埔区")){
									bClass.setPoint_6(((BigDecimal) p[2]).doubleValue());
									point_6					= Arith.add(point_6,bClass.getPoint_6());
									}
								if(String.valueOf(p[1]).trim().equals("花都区")){
									bClass.setPoint_7(((BigDecimal) p[2]).doubleValue());
									point_7					= Arith.add(point_7,bClass.getPoint_7());
									}
								if(String.valueOf(p[1]).trim().equals("番禺区")){
									bClass.setPoint_8(((BigDecimal) p[2]).doubleValue());
									point_8					= Arith.add(point_8,bClass.getPoint_8());
									}
								if(String.valueOf(p[1]).trim().equals("南沙区")){
									bClass.setPoint_9(((BigDecimal) p[2]).doubleValue());
									point_9					= Arith.add(point_9,bClass.getPoint_9());
									}
								if(String.valueOf(p[1]).trim().equals("萝岗区")){
									bClass.setPoint_10(((BigDecimal) p[2]).doubleValue());
									point_10				= Arith.add(point_10,bClass.getPoint_10());
									}
								if(String.valueOf(p[1]).trim().equals("从化市")){
									bClass.setPoint_11(((BigDecimal) p[2]).doubleValue());
									point_11				= Arith.add(point_11,bClass.getPoint_11());
									}
								if(String.valueOf(p[1]).trim().equals("增城市")){
									bClass.setPoint_12(((BigDecimal) p[2]).doubleValue());
									point_12				= Arith.add(point_12,bClass.getPoint_12());
									}
								}
							}
							bClassList.add(bClass);
						}
						//添加小计分数
						bClass					= new AssEventBClassInfo();
						bClass.setBigClass_name("小  计");
						bClass.setPoint_1(point_1);
						bClass.setPoint_2(point_2);
						bClass.setPoint_3(point_3);
						bClass.setPoint_4(point_4);
						bClass.setPoint_5(point_5);
						bClass.setPoint_6(point_6);
						bClass.setPoint_7(point_7);
						bClass.setPoint_8(point_8);
						bClass.setPoint_9(point_9);
						bClass.setPoint_10(point_10);
						bClass.setPoint_11(point_11);
						bClass.setPoint_12(point_12);
						bClassList.add(bClass);
						
						//添加到集合
						con.setAssBList(bClassList);
						//累加合计分数
						conStat.setPoint_1(Arith.add(conStat.getPoint_1(), point_1));
						conStat.setPoint_2(Arith.add(conStat.getPoint_2(), point_2));
						conStat.setPoint_3(Arith.add(conStat.getPoint_3(), point_3));
						conStat.setPoint_4(Arith.add(conStat.getPoint_4(), point_4));
						conStat.setPoint_5(Arith.add(conStat.getPoint_5(), point_5));
						conStat.setPoint_6(Arith.add(conStat.getPoint_6(), point_6));
						conStat.setPoint_7(Arith.add(conStat.getPoint_7(), point_7));
						conStat.setPoint_8(Arith.add(conStat.getPoint_8(), point_8));
						conStat.setPoint_9(Arith.add(conStat.getPoint_9(), point_9));
						conStat.setPoint_10(Arith.add(conStat.getPoint_10(), point_10));
						conStat.setPoint_11(Arith.add(conStat.getPoint_11(), point_11));
						conStat.setPoint_12(Arith.add(conStat.getPoint_12(), point_12));
					}
					
					//添加到集合
					conList.add(con);
				}
				//获取合计总分(1000分)
				conList.add(conStat);
				
				//返回
				return conList;
			}
		} catch (Exception e) {
			// On any failure the stack trace is printed and the error is passed on to the caller.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			if(callableStatement != null){
				try{
					callableStatement.close();
				} catch (SQLException e){
					e.printStackTrace();
				}
			}
		}
		
		// Reached only when the content query returns no rows, and then conList is still null.
		// Errors do not reach this point, because they are rethrown above.
		return conList;
	}
	/**
	 * 综合考核政通人和辉煌指数统计
	 */
	public AssStatResult getAssBrightStatInfoById(@WebParam(name = "id") String id){
		// Builds two tables for a task and sets both on a new AssStatResult. assStartList holds
		// the raw per-district sums per content plus a total row, and assEndList holds the same
		// sums scaled by each content's percentage weight plus a weighted total row.
		Session session									= this.getSession();
		Query query										= null;
		AssStatResult assStat							= new AssStatResult();
		Connection connection							= session.connection();
		CallableStatement callableStatement				= null;
		AssContentInfo con								= null;
		AssContentInfo conStat							= new AssContentInfo();
		//合计总分
		conStat.setContent_name("合计总分");
		List<AssContentInfo> conList					= null;
		List<AssContentInfo> conStartList				= null;
		List<AssContentInfo> conEndList					= null;
		//获取一级考核内容(3000)
		String conSql									= "select id,content_name,pointUpper,weigth  "
														+ " from AssContent where assType.id = (select assType.id  "
														+ " from AssTask where id = ?)";
		// Sums are grouped by content (CONID), not by big class, so each content row gets its
		// per-district totals straight from the table.
		String eventSql									= "select DISID,DISNAME,sum(points) from TEMP_ASS_ITEM_POINTS where CONID = ?  group by DISID,DISNAME";
		double point_1									= 0;
		double point_2									= 0;
		double point_3									= 0;
		double point_4									= 0;
		double point_5									= 0;
		double point_6									= 0;
		double point_7									= 0;
		double point_8									= 0;
		double point_9									= 0;
		double point_10									= 0;
		double point_11									= 0;
		double point_12									= 0;
		
		try {
			//调用Oracle存储过程
			callableStatement				= connection.prepareCall("{call ASS_ITEM_POINTS(?)}");
			callableStatement.setString(1, id);
			callableStatement.execute();
			
			query										= session.createQuery(conSql);
			query.setParameter(0, id);
			List<Object[]> cList						= query.list();
			if(cList != null && cList.size() > 0)
			{
				conList									= new ArrayList<AssContentInfo>();
				//遍历一级考核内容,获取各区划分数
				for(Object[] c:cList)
				{
					con									= new AssContentInfo();
					con.setId(c[0] == null ? null : (String)c[0]);
					con.setContent_name(c[1] == null ? null : (String)c[1]);
					con.setPointUpper(c[2] == null ? 0 : (Double)c[2]);
					// weigth is read as an Integer percentage. A null becomes 0, which makes every
					// weighted point for that content 0 in the weighted pass.
					con.setWeigth(c[3] == null ? 0 : (Integer)c[3]);
					query							= session.createSQLQuery(eventSql);
					query.setParameter(0, con.getId());
					List<Object[]> pList			= query.list();
					if(pList != null && pList.size() > 0)
					{
						for(Object[] p:pList){
							// Trimmed district names are matched into twelve slots on the content
							// itself. No running totals are kept in this pass, because they are
							// added up in the next loop.
							if(String.valueOf(p[1]).trim().equals("越秀区")){
								con.setPoint_1(((BigDecimal) p[2]).doubleValue());
							}
							if(String.valueOf(p[1]).trim().equals("荔湾区")){
								con.setPoint_2(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("海珠区")){
								con.setPoint_3(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("天河区")){
								con.setPoint_4(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("白云区")){
								con.setPoint_5(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("黄埔区")){
								con.setPoint_6(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("番禺区")){
								con.setPoint_7(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("花都区")){
								con.setPoint_8(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("南沙区")){
								con.setPoint_9(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("萝岗区")){
								con.setPoint_10(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("从化市")){
								con.setPoint_11(((BigDecimal) p[2]).doubleValue());
								}
							if(String.valueOf(p[1]).trim().equals("增城市")){
								con.setPoint_12(((BigDecimal) p[2]).doubleValue());
								}
							}
					}
					conList.add(con);
				}
			}
			
			// conStartList is created even when there are no contents. The returned object then
			// carries empty lists instead of null, unless an error came before this line.
			conStartList									= new ArrayList<AssContentInfo>();
			//计算全选
			if(conList != null && conList.size() > 0){
				for(AssContentInfo c:conList){
					con										= c;
					// This changes the same objects held in conList, so the "(upper分)" suffix is
					// also present when conEndList is built from conList below. The upper bound is
					// concatenated directly, without NumberUtils.double2String.
					con.setContent_name(c.getContent_name() + "(" + c.getPointUpper() + "分)");
					point_1									= Arith.add(point_1, con.getPoint_1());
					point_2									= Arith.add(point_2, con.getPoint_2());
					point_3									= Arith.add(point_3, con.getPoint_3());
					point_4									= Arith.add(point_4, con.getPoint_4());
					point_5									= Arith.add(point_5, con.getPoint_5());
					point_6									= Arith.add(point_6, con.getPoint_6());
					point_7									= Arith.add(point_7, con.getPoint_7());
					point_8									= Arith.add(point_8, con.getPoint_8());
					point_9									= Arith.add(point_9, con.getPoint_9());
					point_10								= Arith.add(point_10, con.getPoint_10());
					point_11								= Arith.add(point_11, con.getPoint_11());
					point_12								= Arith.add(point_12, con.getPoint_12());
					conStartList.add(con);
				}
				
				//合计分数
				con											= new AssContentInfo();
				con.setContent_name("合  计(3000分)");
				con.setPoint_1(point_1);
				con.setPoint_2(point_2);
				con.setPoint_3(point_3);
				con.setPoint_4(point_4);
				con.setPoint_5(point_5);
				con.setPoint_6(point_6);
				con.setPoint_7(point_7);
				con.setPoint_8(point_8);
				con.setPoint_9(point_9);
				con.setPoint_10(point_10);
				con.setPoint_11(point_11);
				con.setPoint_12(point_12);
				
				conStartList.add(con);
			}
			
			//计算权重
			point_1											= 0;
			point_2											= 0;
			point_3											= 0;
			point_4											= 0;
			point_5											= 0;
			point_6											= 0;
			point_7											= 0;
			point_8											= 0;
			point_9											= 0;
			point_10										= 0;
			point_11										= 0;
			point_12										= 0;
			
			conEndList										= new ArrayList<AssContentInfo>();
			if(conList != null && conList.size() > 0)
			{
				//计算全选
				for(AssContentInfo c:conList){
					con										= new AssContentInfo();
					// The new name extends the already suffixed name. A content "A" with weight 30
					// ends as "A(" + upper + "分)占30%)".
					con.setContent_name(c.getContent_name() + "占" + c.getWeigth() + "%)");
					// Each slot is scaled by weight / 100. A raw value of 800 with weight 30 gives
					// Arith.mul(800, Arith.div(30, 100)), and the weighted values, not the raw
					// ones, feed the totals.
					con.setPoint_1(Arith.mul(c.getPoint_1(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_2(Arith.mul(c.getPoint_2(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_3(Arith.mul(c.getPoint_3(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_4(Arith.mul(c.getPoint_4(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_5(Arith.mul(c.getPoint_5(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_6(Arith.mul(c.getPoint_6(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_7(Arith.mul(c.getPoint_7(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_8(Arith.mul(c.getPoint_8(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_9(Arith.mul(c.getPoint_9(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_10(Arith.mul(c.getPoint_10(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_11(Arith.mul(c.getPoint_11(), Arith.div(c.getWeigth(), 100)));
					con.setPoint_12(Arith.mul(c.getPoint_12(), Arith.div(c.getWeigth(), 100)));
					point_1									= Arith.add(point_1, con.getPoint_1());
					point_2									= Arith.add(point_2, con.getPoint_2());
					point_3									= Arith.add(point_3, con.getPoint_3());
					point_4									= Arith.add(point_4, con.getPoint_4());
					point_5									= Arith.add(point_5, con.getPoint_5());
					point_6									= Arith.add(point_6, con.getPoint_6());
					point_7									= Arith.add(point_7, con.getPoint_7());
					point_8									= Arith.add(point_8, con.getPoint_8());
					point_9									= Arith.add(point_9, con.getPoint_9());
					point_10								= Arith.add(point_10, con.getPoint_10());
					point_11								= Arith.add(point_11, con.getPoint_11());
					point_12								= Arith.add(point_12, con.getPoint_12());
					conEndList.add(con);
				}
				
				//合计分数
				con											= new AssContentInfo();
				// The weighted grand-total row is appended last, and only when at least one
				// content exists.
				con.setContent_name("综合总分(1000分)");
				con.setPoint_1(point_1);
				con.setPoint_2(point_2);
				con.setPoint_3(point_3);
				con.setPoint_4(point_4);
				con.setPoint_5(point_5);
				con.setPoint_6(point_6);
				con.setPoint_7(point_7);
				con.setPoint_8(point_8);
				con.setPoint_9(point_9);
				con.setPoint_10(point_10);
				con.setPoint_11(point_11);
				con.setPoint_12(point_12);
				
				conEndList.add(con);
			}
			
			assStat.setAssStartList(conStartList);
			assStat.setAssEndList(conEndList);
			
		} catch (Exception e){
			// On an error the partly filled AssStatResult is returned. Any list that was not yet
			// set keeps the bean's default.
			e.printStackTrace();
		} finally {
			if(callableStatement != null){
				try{
					callableStatement.close();
				} catch (SQLException e){
					e.printStackTrace();
				}
			}
		}
		return assStat;
	}
	
	/**
	 * 综合考核政通人和黑暗库考核总结
	 */
	public List<AssContentInfo> getAssDarkSummaryById(@WebParam(name = "id") String id){
		// For a task, builds per-content district sums with a rank for each district within that
		// content. It then adds a total row that ranks the districts by their points summed over
		// all contents.
		Session session									= this.getSession();
		Query query										= null;
		Connection connection							= session.connection();
		CallableStatement callableStatement				= null;
		AssContentInfo con								= null;
		AssContentInfo conStat							= new AssContentInfo();
		conStat.setContent_name("合计总分");
		List<AssContentInfo> conList					= null;
		//获取一级考核内容(3000)
		String conSql									= "select id,content_name,pointUpper,weigth  "
														+ " from AssContent where assType.id = (select assType.id  "
														+ " from AssTask where id = ?)";
		// Rows are sorted by summed points, highest first. The ranking below depends on this
		// order, because it compares each row only with the row just before it.
		String eventSql									= "select DISID,DISNAME,sum(points) "
														+ " from TEMP_ASS_ITEM_POINTS where CONID = ?  "
														+ " group by DISID,DISNAME order by sum(points) desc";
		// These totals are never reset inside the content loop, so they end as each district's sum
		// across all contents.
		double point_1									= 0;
		double point_2									= 0;
		double point_3									= 0;
		double point_4									= 0;
		double point_5									= 0;
		double point_6									= 0;
		double point_7									= 0;
		double point_8									= 0;
		double point_9									= 0;
		double point_10									= 0;
		double point_11									= 0;
		double point_12									= 0;
		
		
		try {
			//调用Oracle存储过程
			callableStatement				= connection.prepareCall("{call ASS_ITEM_POINTS(?)}");
			callableStatement.setString(1, id);
			callableStatement.execute();
			
			query										= session.createQuery(conSql);
			query.setParameter(0, id);
			List<Object[]> cList						= query.list();
			if(cList != null && cList.size() > 0)
			{
				conList									= new ArrayList<AssContentInfo>();
				//遍历一级考核内容,获取各区划分数及排名
				for(Object[] c:cList)
				{
					con									= new AssContentInfo();
					con.setId(c[0] == null ? null : (String)c[0]);
					con.setContent_name(c[1] == null ? null : (String)c[1]);
					con.setPointUpper(c[2] == null ? 0 : (Double)c[2]);
					con.setWeigth(c[3] == null ? 0 : (Integer)c[3]);
					query							= session.createSQLQuery(eventSql);
					query.setParameter(0, con.getId());
					List<Object[]> pList			= query.list();
					if(pList != null && pList.size() > 0)
					{
						// Ranking within one content is dense. The first row gets rank 1, a row
						// whose sum equals the previous row's keeps the current rank, and a lower
						// sum takes the next rank. rank_num holds the last rank given out, so sums
						// 30, 30, 25 give ranks 1, 1, 2. Only rows whose name matches one of the
						// twelve literals move rank_num forward.
						for(int i = 0;i < pList.size();i++){
							Object[] p				= pList.get(i);
							Object[] p1				= null;
							if(i > 0){
								p1					= pList.get(i - 1);
							}
							if(String.valueOf(p[1]).trim().equals("越秀区")){
								con.setPoint_1(((BigDecimal) p[2]).doubleValue());
								point_1				= Arith.add(point_1, con.getPoint_1());
								if(i == 0){
									con.setRank_num_1(1);
									con.setRank_num(1);
								} else {
									// Both sums are compared as doubles converted from BigDecimal.
									// Values that differ only in scale, such as 30.0 and 30.00,
									// therefore count as a tie.
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_1(con.getRank_num());
									} else {
										con.setRank_num_1(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
							}
							if(String.valueOf(p[1]).trim().equals("海珠区")){
								con.setPoint_2(((BigDecimal) p[2]).doubleValue());
								point_2				= Arith.add(point_2, con.getPoint_2());
								if(i == 0){
									con.setRank_num_2(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_2(con.getRank_num());
									} else {
										con.setRank_num_2(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("荔湾区")){
								con.setPoint_3(((BigDecimal) p[2]).doubleValue());
								point_3				= Arith.add(point_3, con.getPoint_3());
								if(i == 0){
									con.setRank_num_3(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_3(con.getRank_num());
									} else {
										con.setRank_num_3(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("天河区")){
								con.setPoint_4(((BigDecimal) p[2]).doubleValue());
								point_4				= Arith.add(point_4, con.getPoint_4());
								if(i == 0){
									con.setRank_num_4(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_4(con.getRank_num());
									} else {
										con.setRank_num_4(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("白云区")){
								con.setPoint_5(((BigDecimal) p[2]).doubleValue());
								point_5				= Arith.add(point_5, con.getPoint_5());
								if(i == 0){
									con.setRank_num_5(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_5(con.getRank_num());
									} else {
										con.setRank_num_5(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("黄埔区")){
								con.setPoint_6(((BigDecimal) p[2]).doubleValue());
								point_6				= Arith.add(point_6, con.getPoint_6());
								if(i == 0){
									con.setRank_num_6(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_6(con.getRank_num());
									} else {
										con.setRank_num_6(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("花都区")){
								con.setPoint_7(((BigDecimal) p[2]).doubleValue());
								point_7				= Arith.add(point_7, con.getPoint_7());
								if(i == 0){
									con.setRank_num_7(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_7(con.getRank_num());
									} else {
										con.setRank_num_7(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("番禺区")){
								con.setPoint_8(((BigDecimal) p[2]).doubleValue());
								point_8				= Arith.add(point_8, con.getPoint_8());
								if(i == 0){
									con.setRank_num_8(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_8(con.getRank_num());
									} else {
										con.setRank_num_8(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("南沙区")){
								con.setPoint_9(((BigDecimal) p[2]).doubleValue());
								point_9				= Arith.add(point_9, con.getPoint_9());
								if(i == 0){
									con.setRank_num_9(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_9(con.getRank_num());
									} else {
										con.setRank_num_9(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("萝岗区")){
								con.setPoint_10(((BigDecimal) p[2]).doubleValue());
								point_10			= Arith.add(point_10, con.getPoint_10());
								if(i == 0){
									con.setRank_num_10(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_10(con.getRank_num());
									} else {
										con.setRank_num_10(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("从化市")){
								con.setPoint_11(((BigDecimal) p[2]).doubleValue());
								point_11			= Arith.add(point_11, con.getPoint_11());
								if(i == 0){
									con.setRank_num_11(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_11(con.getRank_num());
									} else {
										con.setRank_num_11(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
							if(String.valueOf(p[1]).trim().equals("增城市")){
								con.setPoint_12(((BigDecimal) p[2]).doubleValue());
								point_12			= Arith.add(point_12, con.getPoint_12());
								if(i == 0){
									con.setRank_num_12(1);
									con.setRank_num(1);
								} else {
									if(((BigDecimal) p[2]).doubleValue() == ((BigDecimal) p1[2]).doubleValue()){
										con.setRank_num_12(con.getRank_num());
									} else {
										con.setRank_num_12(con.getRank_num() + 1);
										con.setRank_num(con.getRank_num() + 1);
									}
								}
								
								}
						}
					}
					
					conList.add(con);
				}
				
				//获取合计总分
				con								= new AssContentInfo();
				con.setContent_name("合计总分");
				con.setPoint_1(point_1);
				con.setPoint_2(point_2);
				con.setPoint_3(point_3);
				con.setPoint_4(point_4);
				con.setPoint_5(point_5);
				con.setPoint_6(point_6);
				con.setPoint_7(point_7);
				con.setPoint_8(point_8);
				con.setPoint_9(point_9);
				con.setPoint_10(point_10);
				con.setPoint_11(point_11);
				con.setPoint_12(point_12);
				
				List<Entry<String,Double>> mappingList				= null;
				// The twelve totals are keyed by slot name so they can be sorted together while
				// each value still shows which slot it came from.
				Map<String,Double> map								= new HashMap<String,Double>();         
				
				map.put("point_1", point_1);
				map.put("point_2", point_2);
				map.put("point_3", point_3);
				map.put("point_4", point_4);
				map.put("point_5", point_5);
				map.put("point_6", point_6);
				map.put("point_7", point_7);
				map.put("point_8", point_8);
				map.put("point_9", point_9);
				map.put("point_10", point_10);
				map.put("point_11", point_11);
				map.put("point_12", point_12);
				//通过ArrayList构造函数把map.entrySet()转换成list  
                mappingList 										= new ArrayList<Map.Entry<String,Double>>(map.entrySet());
                //通过比较器实现比较排序  
                Collections.sort(mappingList, new Comparator<Map.Entry<String,Double>>(){  
                    // Sorts by value, largest first: the comparator returns 1 when the first value
                    // is smaller. Entries with equal values may come out in any order, which does
                    // not change the rank they share.
                    public int compare(Map.Entry<String,Double> mapping1,Map.Entry<String,Double> mapping2){  
                            if(mapping1.getValue() < mapping2.getValue()){
                            	return 1;
                            } else if(mapping1.getValue().doubleValue() == mapping2.getValue().doubleValue()){
                            	return 0;
                            } else {
                            	return -1;
                            }
                    }  
                });
                
                // Applies the same dense ranking to the sorted totals. The first entry gets 1, a
                // value lower than the previous entry's takes rank_num + 1, and an equal value
                // reuses rank_num. Totals 50, 50, 40 give ranks 1, 1, 2.
                for(int i = 0;i < mappingList.size(); i++){
                	Entry<String, Double> rankMap			= mappingList.get(i);
                	Entry<String, Double> lastMap			= null;	
                	if(i == 0){
                		if(rankMap.getKey().equals("point_1")){
                    		con.setRank_num_1(1);
                    		con.setRank_num(1);
                		} else if(rankMap.getKey().equals("point_2")){
                    		con.setRank_num_2(1);
                    		con.setRank_num(1);
                		} else if(rankMap.getKey().equals("point_3")){
                    		con.setRank_num_3(1);
                    		con.setRank_num(1);
                		} else 	if(rankMap.getKey().equals("point_4")){
                    		con.setRank_num_4(1);
                    		con.setRank_num(1);
                		} else if(rankMap.getKey().equals("point_5")){
                    		con.setRank_num_5(1);
                    		con.setRank_num(1);
                		}  else if(rankMap.getKey().equals("point_6")){
                    		con.setRank_num_6(1);
                    		con.setRank_num(1);
                		} else if(rankMap.getKey().equals("point_7")){
                    		con.setRank_num_7(1);
                    		con.setRank_num(1);
                		} else if(rankMap.getKey().equals("point_8")){
                    		con.setRank_num_8(1);
                    		con.setRank_num(1);
                		} else	if(rankMap.getKey().equals("point_9")){
                    		con.setRank_num_9(1);
                    		con.setRank_num(1);
                		} else if(rankMap.getKey().equals("point_10")){
                    		con.setRank_num_10(1);
                    		con.setRank_num(1);
                		} else if(rankMap.getKey().equals("point_11")){
                    		con.setRank_num_11(1);
                    		con.setRank_num(1);
                		} else 	if(rankMap.getKey().equals("point_12")){
                    		con.setRank_num_12(1);
                    		con.setRank_num(1);
                		}
                		
                	} else {
                		lastMap					= mappingList.get(i - 1);
                		if(rankMap.getKey().equals("point_1")){
                			if(rankMap.getValue() < lastMap.getValue()){
                        		con.setRank_num_1(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_1(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_2")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_2(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_2(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_3")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_3(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_3(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_4")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_4(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_4(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_5")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_5(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_5(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_6")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_6(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_6(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_7")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_7(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_7(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_8")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_8(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_8(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_9")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_9(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_9(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_10")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_10(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_10(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_11")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_11(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_11(con.getRank_num());
                			}
                		} else if(rankMap.getKey().equals("point_12")){
                			if(rankMap.getValue() < lastMap.getValue()){
                				con.setRank_num_12(con.getRank_num() + 1);
                        		con.setRank_num(con.getRank_num() + 1);
                			} else {
                        		con.setRank_num_12(con.getRank_num());
                			}
                		}
                		
                	}
                }
                // The ranked total row is appended last. With no contents the method skips all of
                // this and returns null.
                conList.add(con);
				
				return conList;
			}
		} catch (Exception e){
			// On an error the list built so far is returned without a total row, or null if
			// nothing was built yet.
			e.printStackTrace();
		} finally {
			if(callableStatement != null){
				try{
					callableStatement.close();
				} catch (SQLException e){
					e.printStackTrace();
				}
			}
		}
		
		return conList;
	}
	
	/**
	 * 综合考核政通人和辉煌指数考核总结
	 */
	public List<DistrictInfo> getAssBrightSummaryById(@WebParam(name = "id") String id){
		// Builds a nested listing. Districts with db_status >= 0 are ordered by level, then by
		// order number, and each gets the contents of the task's type. Each content lists only the
		// big classes that have at least one event for that district, and each of those lists its
		// events.
		Session session										= this.getSession();
		Query query											= null;
		List<DistrictInfo> disList							= null;
		DistrictInfo dis									= null;
		AssEventInfo assEvent								= null;
		AssContentInfo con									= null;
		AssEventBClassInfo bClass							= null;
		int eventN											= 0;
		
		String disHql										= "select id,name,code,dis_level from District  where db_status >=? order by dis_level,order_num";
		// conSql is native SQL on table names, so POINTUPPER is converted through Number below.
		// The other queries are HQL on mapped entities.
		String conSql										= "select id,CONTENT_NAME,POINTUPPER  "
															+ " from ASS_T_CONTENT  where ASSTYPE_ID = (select  ASSTYPE_ID  "
															+ " from ASS_T_TASK where id = ?)  and db_status >=?";
		String bHql											= "select id,bigClass_name,pointUpper "
															+ " from AssEventBigClass where db_status>=? and assContent.id = ?";
		// Both event queries filter by task, the same two status values (2 or 3), big class and
		// district. The count runs first, and the detail query runs only when the count is
		// positive.
		String eventNum										= "select count(*) from AssEvent  where assTask.id = ? and (status =? or status = ?)  "
															+ " and  assEventSClass.assEventBigClass.id = ? and district.id =?";
		String eventHql										= "select id,descript,points "
															+ " from AssEvent  where assTask.id = ? and (status =? or status = ?)  "
															+ " and  assEventSClass.assEventBigClass.id = ? and district.id = ?";
		try {
			query											= session.createQuery(disHql);
			query.setParameter(0, 0);
			List<Object[]> dList							= query.list();
			if(dList != null && dList.size() > 0){
				disList										= new ArrayList<DistrictInfo>();
				
				for(Object[] d:dList){
					dis										= new DistrictInfo();
					dis.setId(d[0] == null ? null : (String)d[0]);
					dis.setName(d[1] == null ? null : (String)d[1]);
					dis.setCode(d[2] == null ? null : (String)d[2]);
					// dis_level is cast to Integer, and a null becomes 0.
					dis.setDis_level(d[3] == null ? 0 : (Integer)d[3]);
					//获取一级考核内容
					query								= session.createSQLQuery(conSql);
					query.setParameter(0, id);
					query.setParameter(1, 0);
					List<Object[]> cList				= query.list();
					if(cList != null && cList.size() > 0)
					{		
						dis.setConList(new ArrayList<AssContentInfo>());
						
						//获取二级考核内容
						for(Object[] c:cList){	
							// eventN is reset for each content and gathers the event counts of all
							// its big classes. It is stored on the content only when the content
							// has big classes.
							eventN						= 0;
							con							= new AssContentInfo();
							con.setId(c[0] == null ? null : (String)c[0]);
							con.setContent_name(c[1] == null ? null : (String)c[1]);
							con.setPointUpper(c[2] == null ? 0 : ((Number)c[2]).doubleValue());
							query						= session.createQuery(bHql);
							query.setParameter(0, 0);
							query.setParameter(1, con.getId());
							List<Object[]> bList		= query.list();
							if(bList != null && bList.size() > 0){
								con.setAssBList(new ArrayList<AssEventBClassInfo>());
								for(Object[] b:bList)
								{
									bClass				= new AssEventBClassInfo();
									bClass.setId(b[0] == null ? null : (String)b[0]);
									bClass.setBigClass_name(b[1] == null ? null : (String)b[1]);
									bClass.setPointUpper(b[2] == null ? 0 : (Double)b[2]);
									query				= session.createQuery(eventNum);
									query.setParameter(0, id);
									query.setParameter(1, 3);
									query.setParameter(2, 2);
									query.setParameter(3, bClass.getId());
									query.setParameter(4, dis.getId());
									// The count comes back through uniqueResult and is read as a
									// Number. A big class with a count of 0 is not added to the
									// content's list.
									Number n			= (Number)query.uniqueResult();
									if(n.intValue() > 0){
										eventN			+= n.intValue();
										query			= session.createQuery(eventHql);
										query.setParameter(0, id);
										query.setParameter(1, 2);
										query.setParameter(2, 3);
										query.setParameter(3, bClass.getId());
										query.setParameter(4, dis.getId());
										List<Object[]> eList	= query.list();
										if(eList != null && eList.size() > 0)
										{
											bClass.setEventList(new ArrayList<AssEventInfo>());
											for(Object[] e:eList)
											{
												assEvent		= new AssEventInfo();
												assEvent.setId(e[0] == null ? null : (String)e[0]);
												assEvent.setDescript(e[1] == null ? null : (String)e[1]);
												// A null event point is stored as 0.
												assEvent.setPoints(e[2] == null ? 0 : (Double)e[2]);
												
												bClass.getEventList().add(assEvent);
											}
										}
										con.getAssBList().add(bClass);
									}
								}
								
								con.setEventNum(eventN);
							}
							//添加到集合
							dis.getConList().add(con);
						}
					}
					
					//添加到集合
					disList.add(dis);
				}
				
				// The full list is returned here. If an error occurs, the partly built list is
				// returned, and with no districts the result is null.
				return disList;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return disList;
	}
	
	/**
	 * 政通人和考核区划细分指标统计
	 */
	public List<AssEventBClassInfo> getBrightStatByDisAndCon(@WebParam(name = "assBInfo") AssEventBClassInfo assBInfo){
		// Uses the content, task and district carried by assBInfo. For each big class of the
		// content it lists the small classes, sums the points of each small class's events with
		// status 2 or 3, works out the remaining points from the upper bound, and attaches the
		// small class's point items.
		Session session										= this.getSession();
		Query query											= null;
		
		String bHql											= "select id,bigClass_name,pointUpper"
															+ " from AssEventBigClass where assContent.id = ? and db_status >=?";
		String sHql											= "select id,smallClass_name,pointUpper from AssEventSmallClass where assEventBigClass.id = ? and db_status >=?";
		String eventSql										= "select id,points,descript from AssEvent "
															+ " where db_status>=? and assTask.id = ? "
															+ " and district.id = ? "
															+ " and (status = ? or status = ?) and assEventSClass.id = ?";
		String pHql											= "select id,point_name,points from AssPoints "
															+ " where db_status>=? and assEventSClass.id = ?";
		AssEventSClassInfo sClass							= null;
		AssEventBClassInfo bClass							= null;
		AssPoints assPoint									= null;
		AssEvent assEvent									= null;
		List<AssEventBClassInfo> bClassList					= null;
		
		try {
			query											= session.createQuery(bHql);
			query.setParameter(0, assBInfo.getAssContent().getId());
			query.setParameter(1, 0);
			List<Object[]> list								= query.list();
			if(list != null && list.size() > 0)
			{
				bClassList									= new ArrayList<AssEventBClassInfo>();
				for(Object[] o:list)
				{
					// These totals are kept per big class. point_1 sums the small classes' upper
					// bounds, point_2 their event points and point_3 their remaining points, and
					// they feed that big class's subtotal row.
					double point_1							= 0;
					double point_2							= 0;
					double point_3							= 0;
					bClass									= new AssEventBClassInfo();
					bClass.setId(o[0] == null ? null : (String)o[0]);
					bClass.setBigClass_name(o[1] == null ? null : (String)o[1]);
					bClass.setPointUpper(o[2] == null ? null : (Double)o[2]);
					query									= session.createQuery(sHql);
					query.setParameter(0, bClass.getId());
					query.setParameter(1, 0);
					List<Object[]> sList					= query.list();
					if(sList != null && sList.size() > 0)
					{
						bClass.setAssEventSClass(new ArrayList<AssEventSClassInfo>());
						for(Object[] s : sList){
							sClass							= new AssEventSClassInfo();
							sClass.setId(s[0] == null ? null : (String)s[0]);
							sClass.setSmallClass_name(s[1] == null ? null : (String)s[1]);
							sClass.setPointUpper(s[2] == null ? 0 : (Double)s[2]);
							point_1							= Arith.add(sClass.getPointUpper(), point_1);
							query							= session.createQuery(eventSql);
							query.setParameter(0, 0);
							// assBInfo must carry a task id and a district with an id, both read
							// for every small class. If any part is missing, the error is caught
							// and the list built so far is returned.
							query.setParameter(1, assBInfo.getTaskId());
							query.setParameter(2, assBInfo.getDistrict().getId());
							query.setParameter(3, 3);
							query.setParameter(4, 2);
							query.setParameter(5, sClass.getId());
							// point starts at 0.0 for each small class. A small class with no
							// matching events keeps 0.0, and its actual_point equals its upper
							// bound.
							Double point					= 0.0;
							List<Object[]> eList			= query.list();
							if(eList != null && eList.size() > 0)
							{
								sClass.setEventList(new ArrayList<AssEvent>());
								for(Object[] e:eList)
								{
									assEvent				= new AssEvent();
									assEvent.setId(e[0] == null ? null : (String)e[0]);
									assEvent.setPoints(e[1] == null ? 0 : (Double)e[1]);
									assEvent.setDescript(e[2] == null ? null : (String)e[2]);
									point					= Arith.add(assEvent.getPoints(), point);
									sClass.getEventList().add(assEvent);
								}
							}
							sClass.setPoint(point);
							point_2							= Arith.add(point_2, sClass.getPoint());
							// The remaining points are the upper bound minus the event total. An
							// upper bound of 10 with events worth 2 and 3 gives point 5 and
							// actual_point 5.
							sClass.setActual_point(Arith.sub(sClass.getPointUpper(), point));
							point_3							= Arith.add(point_3, sClass.getActual_point());
							query							= session.createQuery(pHql);
							query.setParameter(0, 0);
							query.setParameter(1, sClass.getId());
							List<Object[]> pList			= query.list();
							if(pList != null && pList.size() > 0)
							{
								sClass.setAssPointList(new ArrayList<AssPoints>());
								for(Object[] p:pList)
								{
									assPoint				= new AssPoints();
									assPoint.setId(p[0] == null ? null : (String)p[0]);
									assPoint.setPoint_name(p[1] == null ? null : (String)p[1]);
									// Point items are listed only where db_status >= 0, and a null
									// points value becomes 0.
									assPoint.setPoints(p[2] == null ? 0 : (Double)p[2]);
									sClass.getAssPointList().add(assPoint);
								}
							}
							
							bClass.getAssEventSClass().add(sClass);
						}
						// The subtotal row follows the small classes of its big class and exists
						// only when there is at least one small class. Its name is the big class
						// name followed by 小计.
						sClass								= new AssEventSClassInfo();
						sClass.setSmallClass_name(bClass.getBigClass_name() + "小计");
						sClass.setPointUpper(point_1);
						sClass.setPoint(point_2);
						sClass.setActual_point(point_3);
						
						bClass.getAssEventSClass().add(sClass);
					}
					
					bClassList.add(bClass);
				}
				
				return bClassList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bClassList;
	}
	
	/**
	 * 政通人和考核黑暗库细分指标详单统计
	 */
	public List<DistrictInfo> getDackDetailStatById(@WebParam(name = "id") String id){
		// Lists each district with db_status >= 0, ordered by ORDER_NUM, with the task's events of
		// status 2 or 3 that carry more than 0 points. It also stores each district's total of
		// those points.
		List<DistrictInfo> disList							= null;
		DistrictInfo dis									= null;
		AssEvent assEvent									= null;
		
		Session session										= this.getSession();
		Query query											= null;
		String dSql											= "select  id,name  from GEO_T_DISTRICT  "
															+ " where  db_status>=? order by ORDER_NUM";
		String eHql											= "select  id,points,descript,evevt_address,uptime,assEventSClass.smallClass_name,assGroup.groupName "
															+ " from AssEvent where district.id = ?  and assTask.id = ? and (status = ? or status = ?)  "
															+ " and  points >? order by assGroup.create_time desc ";
		
		try {
			// The district list comes from a native query on the table, so only id and name are
			// read, and each district gets a new DistrictInfo.
			query											= session.createSQLQuery(dSql);
			query.setParameter(0, 0);
			List<Object[]> dList							= query.list();
			if(dList != null && dList.size() > 0)
			{
				disList										= new ArrayList<DistrictInfo>();
				for(Object[] d:dList)
				{
					// points is reset for each district. A district with no qualifying events gets
					// 0 and is given no event list here.
					double points							= 0;
					dis										= new DistrictInfo();
					dis.setId(d[0] == null ? null : (String)d[0]);
					dis.setName(d[1] == null ? null : (String)d[1]);
					query									= session.createQuery(eHql);
					query.setParameter(0, dis.getId());
					query.setParameter(1, id);
					query.setParameter(2, 3);
					query.setParameter(3, 2);
					// Binding 0.0 to points > ? keeps only events with positive points. The events
					// are ordered by their group's create_time, newest first.
					query.setParameter(4, 0.0);
					List<Object[]> eList					= query.list();
					if(eList != null && eList.size() > 0)
					{
						dis.setEventList(new ArrayList<AssEvent>());
						for(Object[] e:eList)
						{
							assEvent						= new AssEvent();
							assEvent.setId(e[0] == null ? null : (String)e[0]);
							assEvent.setPoints(e[1] == null ? 0 : (Double)e[1]);
							points							= Arith.add(points, assEvent.getPoints());
							assEvent.setDescript(e[2] == null ? null : (String)e[2]);
							assEvent.setEvevt_address(e[3] == null ? null : (String)e[3]);
							assEvent.setUptime(e[4] == null ? null : (Timestamp)e[4]);
							// Only the small-class name and the group name are filled on new
							// AssEventSmallClass and AssGroup objects. Their other fields stay
							// unset.
							assEvent.setAssEventSClass(new AssEventSmallClass());
							assEvent.getAssEventSClass().setSmallClass_name(e[5] == null ? null : (String)e[5]);
							assEvent.setAssGroup(new AssGroup());
							assEvent.getAssGroup().setGroupName(e[6] == null ? null : (String)e[6]);
							
							dis.getEventList().add(assEvent);
						}
					}
					dis.setPoints(points);
					
					disList.add(dis);
				}
				
				// The full list is returned here. On an error the list built so far is returned
				// instead, or null if no district was reached.
				return disList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return disList;
	}
	
}
