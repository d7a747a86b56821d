/*
 * Serves violation records. It lists and fetches them with native SQL joined to the car,
 * violation-type and user tables, and it filters by plate, type and time range. Deletion removes
 * rows in a JDBC batch. statistics takes one page of cars from the injected car service and all
 * active violation types, then runs one count query for every car and type pair to build a table.
 * The mapping in findList and getById relies on the eleven-column select order.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortCarService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNViolationCordService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoViolation;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;
import com.evmetix.kdum2.server.entities.ynzt.YNViolationRecord;
import com.evmetix.kdum2.server.entities.ynzt.YNViolationType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 违章记录Service实现类
 * @ClassName: YNViolationCordServiceImpl
 */
@Transactional(readOnly = true)
@Controller("YNViolationCordServiceImpl")
public class YNViolationCordServiceImpl extends YnCommonServiceImpl
		implements IYNViolationCordService {
	
	/**
	 * Injected by Spring, with a getter and setter at the end; statistics uses it to get the page
	 * of cars it reports on.
	 */
	@Autowired(required = true)
	 private IYNTransPortCarService ynTransPortCarService;
	
	@Override
	public boolean deleteByIds(String[] ids) {
		boolean result=true;
		    final Session session=getSession().getSessionFactory().openSession();
	        final Connection connection = session.connection();
	        PreparedStatement   cstmt = null;
	        try {
	            connection.setAutoCommit(false); 
	            // Rows are removed outright rather than marked by db_status, so a record deleted
	            // here cannot be listed or fetched again.
	            cstmt = connection.prepareStatement("delete  yn_t_violationcord where id=?");  
	            for (String id : ids) {  
	                // Ids are trimmed; a null element or a null array ends in rollback and a false
	                // result.
	                cstmt.setString(1, id.trim());//id[]：要删除的id的集合  
	                cstmt.addBatch();  
	            }  
	            cstmt.executeBatch();  
	            connection.commit();  
	        } catch (Exception ex) {  
	        	result=false;//回滚  
	        	try {
					connection.rollback();
				} catch (Exception e) {
					logger.error(e.toString());
				}
	        	logger.error(ex.toString());
	        } finally {
	        	try {
	        		if (cstmt != null)  cstmt.close(); 
	        		if (connection != null)  connection.close(); 
	        		if (session != null)  session.close(); 
				} catch (SQLException ex) {
					logger.error(ex.toString());
				}
	        }	//释放连接  
	        return result;
	}

	@Override
	public VO<QueryInfoViolation> findList(QueryInfoViolation object,
			int page, int pageSize) {
		// Unlike the route and type lists, a null query object is accepted and simply applies no
		// filters.
		VO<QueryInfoViolation> vo = new VO<>(page, pageSize);
		// Indexes used below: 0 id, 1 content, 2 remarks, 3 violation-time text, 4 create-date
		// text, 5 user id, 6 user name, 7 car id, 8 plate, 9 type id, 10 type name.
		String colum = " v.id as vid,v.content as vcontent,v.remarks as vremarks,to_char(v.violation_time,'YYYY-MM-DD HH24:MI:SS') as vviolation_time, to_char(v.create_date,'YYYY-MM-DD HH24:MI:SS') as vcreate_date, "
				+ " ur.id as urid,ur.user_name as uruser_name, " 
				+ "c.id as cid,c.licenseplate  as clicenseplate, "
				+ "t.id as tid,t.name as tname";
		StringBuilder sb = new StringBuilder(" yn_t_violationcord  v "
				+ " left join gps_t_car c  on v.CAR_ID=c.id "
				+ " left join yn_t_violationType t on  v.VIOLATIONTYPE_ID=t.id "
				+ "left join  pmi_t_user   ur  on  v.CREATE_USER_ID=ur.id " 
				+ " where 1=1");
		List<Object> param = new ArrayList<>();
		if (object != null) {
			formatBT(object, sb, param);
		}
		// Rows are ordered by creation date, then by id ascending.
		List<Object[]> ss = findBySQLPage(colum, sb.toString(), " order by v.create_date,v.id asc", param.toArray(), vo);
		List<QueryInfoViolation> list = new ArrayList<>();
		if (ss != null && ss.size() > 0) {
			for (Object[] obj : ss) {
				QueryInfoViolation entity = new QueryInfoViolation();
				entity.setId((String) obj[0]);
				entity.setContent((String) obj[1]);
				entity.setRemarks((String) obj[2]);
				
				entity.setViolation_time(toTimestamp(obj[3]));
				entity.setCreate_date(toTimestamp(obj[4]));
				
				// The creator is built only when the user join matched, and it carries both id and
				// user name.
				if(obj[5]!=null)
				{
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[5]);
					entity.getCreate_user().setUser_name((String) obj[6]);
				}
				if(obj[7]!=null)
				{
					// The car gets only its id here, even though the plate at index 8 is selected.
					entity.setCar(new YNTransPortCar());
					entity.getCar().setId((String) obj[7]);
				}
				if(obj[9]!=null)
				{
					entity.setViolationType(new YNViolationType());
					entity.getViolationType().setId((String)obj[9]);
					entity.getViolationType().setName((String)obj[10]);
				}
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * Appends one " and" clause and one bound value per filled field, in the same order, which
	 * keeps each placeholder matched to its parameter.
	 */
	private void formatBT(QueryInfoViolation queryInfo, StringBuilder sb,
			List<Object> param) {
		if (!StringUtils.isInvalid(queryInfo.getCar_licenseplate())) {
			sb.append(" and c.licenseplate = ?");
			param.add(queryInfo.getCar_licenseplate());
		}
		// The category value is compared to the violation-type id, not its name.
		if (!StringUtils.isInvalid(queryInfo.getCategory())) {
			sb.append(" and t.id = ?");
			param.add(queryInfo.getCategory());
		}
		// Both time bounds are inclusive and are bound as the query bean's own objects, not as
		// formatted text.
		if (queryInfo.getStime() != null) {
			sb.append(" and v.violation_time>=?");
			param.add(queryInfo.getStime());
		}
		if (queryInfo.getEtime() != null) {
			sb.append(" AND v.violation_time <= ?");
			param.add(queryInfo.getEtime());
		}
	}

	@Override
	public YNViolationRecord getById(String id) {
		String colum = " v.id as vid,v.content as vcontent,v.remarks as vremarks,to_char(v.violation_time,'YYYY-MM-DD HH24:MI:SS') as vviolation_time, to_char(v.create_date,'YYYY-MM-DD HH24:MI:SS') as vcreate_date, "
				+ " ur.id as urid,ur.user_name as uruser_name, " 
				+ "c.id as cid,c.licenseplate  as clicenseplate, "
				+ "t.id as tid,t.name as tname";
		StringBuilder sb = new StringBuilder(" yn_t_violationcord  v "
				+ " left join gps_t_car c  on v.CAR_ID=c.id "
				+ " left join yn_t_violationType t on  v.VIOLATIONTYPE_ID=t.id "
				+ "left join  pmi_t_user   ur  on  v.CREATE_USER_ID=ur.id " 
				+ " where  v.id=?");
		// No db_status or other filter applies; the result is null when no row has this id.
		Object[] obj=(Object[]) findBySQLUnique(colum,sb.toString(), new Object[]{id});
		if(obj==null)return null;
		YNViolationRecord entity = new YNViolationRecord();
		entity.setId((String) obj[0]);
		entity.setContent((String) obj[1]);
		entity.setRemarks((String) obj[2]);
		entity.setViolation_time(toTimestamp(obj[3]));
		entity.setCreate_date(toTimestamp(obj[4]));
		if(obj[5]!=null)
		{
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String) obj[5]);
			entity.getCreate_user().setUser_name((String) obj[6]);
		}
		if(obj[7]!=null)
		{
			entity.setCar(new YNTransPortCar());
			entity.getCar().setId((String) obj[7]);
		}
		if(obj[9]!=null)
		{
			entity.setViolationType(new YNViolationType());
			entity.getViolationType().setId((String)obj[9]);
			entity.getViolationType().setName((String)obj[10]);
		}
		return entity;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNViolationRecord entity) {
		return saveObject(entity);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNViolationRecord entity) {
		return updateObject(entity);
	}

	/**
	 * Residue's IllegalServiceImpl.statistics on these tables: a head row, then per car on the page its row
	 * number, plate, one count per active violation type (in order_num order) and the total; null without types.
	 */
	@Override
	public List<Object[]> statistics(Date stime, Date etime, int page, int pageSize) {
		// An empty car bean is passed as the query, so the table covers just this page of cars and
		// its rows follow that page.
		List<YNTransPortCar> cars = ynTransPortCarService.findList(new YNTransPortCar(), page, pageSize).getList();
		// Active types in order_num order define the middle columns.
		List<Object[]> types = findBySQLAll("id,name", " yn_t_violationType where db_status=1 ", " order by order_num asc ", null);
		// With no active types the result is null, not an empty list, even when cars exist.
		if (types == null || types.size() == 0)
			return null;
		// Each row has the row number, the plate, one slot per type, and the total; with 4 types
		// that is 7 columns, type i at index i+2, and the total at 6.
		int tableColumns = types.size() + 3;
		Object[] tableHead = new Object[tableColumns];
		tableHead[0] = "*";
		tableHead[1] = "车辆";
		for (int i = 0; i < types.size(); i++) {
			tableHead[i + 2] = types.get(i)[1];
		}
		tableHead[tableColumns - 1] = "总违规数";

		StringBuilder sb = new StringBuilder(" yn_t_violationcord where 1=1");
		List<Object> param = new ArrayList<Object>();
		// Unlike formatBT these bounds are exclusive, and the dates are sent as text through
		// to_date, so TimeUtil.formatDateTime must produce the 'yyyy-mm-dd hh24:mi:ss' layout.
		if (stime != null) {
			sb.append(" and violation_time > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			param.add(TimeUtil.formatDateTime(stime));
		}
		if (etime != null) {
			sb.append(" and violation_time < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
			param.add(TimeUtil.formatDateTime(etime));
		}
		// The car and type placeholders come last, so each query appends those two values after
		// the time values.
		sb.append(" and car_id=? and violationtype_id=? ");

		List<Object[]> returnList = new ArrayList<Object[]>();
		returnList.add(tableHead);
		for (int i = 0; i < cars.size(); i++) {
			Object[] tr = new Object[tableColumns];
			// Numbering restarts at 1 on every page.
			tr[0] = i + 1;
			tr[1] = cars.get(i).getCarNo();
			int count = 0;
			for (int v = 0; v < types.size(); v++) {
				// Each query copies the shared time parameters, so car and type ids do not pile up
				// across iterations.
				List<Object> p = new ArrayList<Object>(param);
				p.add(cars.get(i).getId());
				p.add(types.get(v)[0]);
				// One count runs per pair, so 20 cars and 5 types mean 100 queries.
				int num = ((Number) findBySQLUnique("count(*)", sb.toString(), p.toArray())).intValue();
				count += num;
				tr[v + 2] = num;
			}
			// The total is the sum of the row's counts; for example, 2, 0 and 3 give 5.
			tr[tableColumns - 1] = count;
			returnList.add(tr);
		}
		return returnList;
	}

	public IYNTransPortCarService getYnTransPortCarService() {
		return ynTransPortCarService;
	}

	public void setYnTransPortCarService(IYNTransPortCarService ynTransPortCarService) {
		this.ynTransPortCarService = ynTransPortCarService;
	}
}
