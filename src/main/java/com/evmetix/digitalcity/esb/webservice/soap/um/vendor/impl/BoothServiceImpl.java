/*
 * Handles booth applications for the vendor service: it registers or reuses vendors (peddlery
 * rows) by ID card, creates and edits applications, lists them page by page for several views, and
 * frees booths when an application is deleted, withdrawn or its assigned period runs out. Reads go
 * through the inherited findBySQL helpers, which take a column list, a from-and-where fragment and
 * positional parameters. Writes mix Hibernate save and update with raw JDBC statements on the
 * session's connection. Freeing a booth clears the vendor's authority and is_assign flags, marks
 * the booth unoccupied, adds one to the area's unused_num and changes apply_status; quick apply
 * does the opposite to the same rows. The private format methods build the optional where clauses,
 * and each must add a placeholder and its parameter in the same order.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IBoothService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.BoothQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.BoothResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DABTQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.QuickBtQyInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.config.VendorConstants;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.Booth;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.vendor.Peddlery;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs in a read-only transaction by default; updateApplyBooth and
 * saveQuickApplyBooth override this with SUPPORTS propagation.
 */
@Transactional(readOnly=true)
@Controller("boothService")
public class BoothServiceImpl extends VendorCommonServiceImpl implements IBoothService{
	
	
	@Override
	public boolean deleteApplyBooth(String[] ids) {
		// Lookups use Hibernate SQL queries on the session, and updates use JDBC statements on the
		// session's connection through executeUpdateById, so both go to the same database
		// connection.
		Session session = this.getSession();
		Query query = null;
		// Collects only the ids whose reset steps all finished; an exception in any step skips
		// done.add for that id.
		List<String> done = new ArrayList<String>();
		
		Connection con = session.connection();
		Statement st = null;
		
		// Ids that StringUtils.isInvalid rejects are skipped and never reach done.
		for (String id : ids) {
			if(!StringUtils.isInvalid(id)){
			try{
				st = con.createStatement();
				
				//修改摊主使用权
				String sql = "select peddlery_id from vdr_t_apply_booth where id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				// Each of the three lookups reads one column of the same application row, and its
				// value is the key for the following update.
				String peddlery_id = (String)query.uniqueResult();
				//修改摊主不占用摊位
				sql = "UPDATE vdr_t_peddlery SET authority = 0,is_assign = 0 WHERE id = ?";
				executeUpdateById(con, sql, peddlery_id);
				
				//修改摊位为可用
				sql = "select dis_booth_id from vdr_t_apply_booth where id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				String booth_id = (String)query.uniqueResult();
				//修改摊位为可用
				sql = "UPDATE vdr_t_booth SET is_occupied = 0 WHERE ID = ?";
				executeUpdateById(con, sql, booth_id);
				
				//修改本区摆摊人数
				sql = "select pre_dredge_area_id from vdr_t_apply_booth where id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				String da_id = (String)query.uniqueResult();
				sql = "UPDATE vdr_t_dredge_area SET unused_num = unused_num+1 WHERE id = ?";
				// Adds one to unused_num because the application gives back the place it took in
				// its pre-selected area.
				executeUpdateById(con, sql, da_id);
				
				//修改申请状态
				sql = "UPDATE vdr_t_apply_booth SET apply_status = -1 WHERE id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				query.executeUpdate();
				done.add(id);
				}catch(Exception e){
					// A failure is printed and the loop goes on with the next id, so one bad id
					// does not stop the others.
					e.printStackTrace();
				}finally{
					try{
						if(st!=null){
							st.close();
						}
						}catch(SQLException e){
							
						}
				}
			}
		}
		
		try{
			if( con != null ){
				con.close();
			}
		}catch(SQLException e){
		}
		// This runs after the loop and covers only the ids whose reset succeeded.
		return deleteBySql("vdr_t_apply_booth", done.toArray(new String[done.size()]), true);
	}
	
	
	@Override
	public VO<PeddleryInfo> findBoothInfoList(BoothQueryInfo queryInfo,
			int page, int pageSize) {
		// page and pageSize go into the VO, which findBySQLPage fills with paging data and this
		// method fills with the mapped rows.
		VO<PeddleryInfo> vo = new VO<PeddleryInfo>(page, pageSize);
		// Positions in this select list fix the obj indexes below: 0 area name, 1 booth code, 2
		// vendor name, 3 address, 4 telephone, 5 ID card, 6 business type, 7 status, 8 application
		// id. last_time is selected only so the order by can use it.
		String column = 
			"distinct d.name as dname,b.booth_code,p.name as pname,p.now_address,p.telephone as ptelephone,"+
	        "p.id_card,ap.business_type,ap.apply_status as ap_apply_status,ap.id as apid,ap.apply_time as last_time";
		StringBuilder where = new StringBuilder();
		List<Object> param = new ArrayList<Object>();
		// A null queryInfo returns at once with a null list and no query.
		if(queryInfo != null){
		/***************查出具体事件项**************/
		if ( queryInfo.getEvent_type() != null && queryInfo.getEvent_type() == 1) {//批准待审批事件
			where.append(" vdr_t_apply_booth ap");
			where.append(" left join vdr_t_peddlery p on ap.peddlery_id = p.id ");
			where.append(" left join vdr_t_dredge_area d on ap.pre_dredge_area_id = d.id ");
			where.append(" left join vdr_t_booth b on ap.dis_booth_id = b.id ");
			where.append(" where ap.db_status = 1 and ap.apply_status > 1 and prossors like ?");
			param.add("%"+queryInfo.getCurUser().getId()+"%");
		}else if (queryInfo.getEvent_type() != null && queryInfo.getEvent_type() == 2) {//撤销待审批事件
			where.append(" vdr_t_apply_booth ap");
			where.append(" left join vdr_t_peddlery p on ap.peddlery_id = p.id ");
			where.append(" left join vdr_t_dredge_area d on ap.pre_dredge_area_id = d.id ");
			where.append(" left join vdr_t_booth b on ap.dis_booth_id = b.id ");
			where.append(" where ap.db_status = 1 and ap.apply_status = 1 and prossors like ?");
			param.add("%"+queryInfo.getCurUser().getId()+"%");
		}else {
			where.append(" vdr_t_apply_booth ap ");
			where.append("left join vdr_t_peddlery p on ap.peddlery_id = p.id ");
			where.append("left join vdr_t_dredge_area d on ap.pre_dredge_area_id = d.id ");
			where.append("left join vdr_t_booth b on ap.dis_booth_id = b.id ");
			where.append("left join vdr_t_accept_flow f on (ap.cworktache_id = f.current_tache_id and ap.id = f.object_id and f.object_type = 2 ) ");
			where.append( "where ap.db_status = 1 and d.area_status = 1 and d.db_status = 1");
			where.append(" and ((ap.send_man_id = ? and ap.apply_status = 3)");
			param.add(queryInfo.getCurUser().getId());
			where.append(" or (f.recieve_user_id = ? and ap.apply_status > 2)) ");
			param.add(queryInfo.getCurUser().getId());
		}
		/**************查出具体事件项end***************/
		formatBT(queryInfo,where,param);
		}else {
			vo.setList(null);
			return vo;
		}
		if(queryInfo != null){
			formatBT(queryInfo,where,param);
		}
		// The parameter list order must match the placeholders in where, since findBySQLPage binds
		// by position.
		List<Object[]> objects = findBySQLPage(column, where.toString()," order by last_time desc", 
				param.toArray(), vo);
		List<PeddleryInfo> list = new ArrayList<PeddleryInfo>();
		int apply_status = 0;
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				PeddleryInfo pi = new PeddleryInfo();
				pi.setDredge_name((String)obj[0]);
				pi.setBooth_code((String)obj[1]);
				pi.setName((String)obj[2]);	
				pi.setNow_address((String)obj[3]);	
				pi.setTelephone((String)obj[4]);	
				pi.setId_card((String)obj[5]);	
				pi.setBusiness_type((String)obj[6]);
				// The status goes through String.valueOf and Integer.valueOf, which accepts any
				// numeric column type the driver returns; null becomes 0.
				apply_status = obj[7] != null ? Integer.valueOf(String.valueOf(obj[7])) : 0;
				pi.setApplyStatus(apply_status);
				// Keeps the number in applyStatus and puts whatever
				// VendorConstants.getApplyStatusValue returns for it into apply_status.
				pi.setApply_status(VendorConstants.getApplyStatusValue(apply_status));
				pi.setApply_booth_id((String)obj[8]);
				list.add(pi);
			}
		}
		vo.setList(list);

		return vo;
	}


	/**
	 * Adds optional filters on area name, district, vendor name and ID card; only the area name is
	 * a substring match, the others are exact.
	 */
	private void formatBT(BoothQueryInfo queryInfo, StringBuilder where,
			List<Object> param) {
		if (!StringUtils.isInvalid(queryInfo.getDredge_name())) {
			where.append(" and d.name like ?");
			// The name is wrapped in % on both sides, e.g. "east" matches "North east gate".
			param.add("%"+queryInfo.getDredge_name()+"%");
		}	
		if (!StringUtils.isInvalid(queryInfo.getDistrict_id())) {
			where.append(" and d.district_id = ?");
			param.add(queryInfo.getDistrict_id());
		}
		
		if (!StringUtils.isInvalid(queryInfo.getPeddlery_name())) {
			where.append(" AND p.name = ?");
			param.add(queryInfo.getPeddlery_name());
		}
		if (!StringUtils.isInvalid(queryInfo.getId_card())) {
			where.append(" AND p.id_card = ?");
			param.add(queryInfo.getId_card());
		}
		
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public BoothResult updateApplyBooth(ApplyBooth applyBooth,PmiUser curUser) {
		// The vendor row is saved through Hibernate first, and the application fields are written
		// with JDBC only if that returns true.
		Session session = getSession();
		boolean flag = false;
		
		flag = super.update(applyBooth.getPeddlery());//更新摊主表信息
		if(flag){
			// Flush sends the pending vendor changes to the database before the JDBC statement
			// runs on the session's connection.
			session.flush();
			flag = false;
			// Only these seven fields and the id are written; status, assigned booth and times are
			// left as they are.
			String sql = "UPDATE vdr_t_apply_booth SET pre_dredge_area_id = ? , intent_booth = ? , business_type = ? , pre_start_time = ? , " +
					"pre_end_time = ? , intent_area = ? , description = ?   WHERE ID = ?";
			
			Connection con = session.connection();
			
			PreparedStatement pstmt = null;
			try{
			pstmt = con.prepareStatement(sql.toString());
			// getPre_dredge_area() must not be null, because its id is read here.
			pstmt.setString(1, applyBooth.getPre_dredge_area().getId());
			pstmt.setString(2, applyBooth.getIntent_booth());
			pstmt.setString(3, applyBooth.getBusiness_type());
			pstmt.setTimestamp(4, applyBooth.getPre_start_time());
			pstmt.setTimestamp(5, applyBooth.getPre_end_time());
			pstmt.setString(6, applyBooth.getIntent_area());
			pstmt.setString(7, applyBooth.getDescription());
			pstmt.setString(8, applyBooth.getId()); 

		
			pstmt.executeUpdate();
			// flag becomes true only after executeUpdate returns; any exception before that leaves
			// it false and gives the failure result.
			flag = true;
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				try{
				if(pstmt!=null){
					pstmt.close();
				}
				if( con != null ){
					con.close();
				}
				}catch(SQLException e){
					
				}
			}
		}
		BoothResult boothResult = new BoothResult();
		// Ids and vendor code are added to the result only on success.
		if(flag){
			boothResult.setSuccess(true);
			boothResult.setMsg("保存成功!");
			boothResult.setApId(applyBooth.getId());
			boothResult.setPdId(applyBooth.getPeddlery().getId());
			boothResult.setPdCode(applyBooth.getPeddlery().getPeddlery_code());
		}else {
			boothResult.setSuccess(false);
			boothResult.setMsg("保存失败!");
		}
		return boothResult;
	}

	@Override
	public ApplyBooth findApplyBoothById(String id) {
		// Index order used below: 0 id, 1 vendor id, 2 area id, 3 area name, 4 area code, 5
		// intended booth, 6 business type, 7-8 pre times, 9 description, 10 booth id, 11 booth
		// code, 12-13 assigned times, 14 work time, 15 intended area, 16 polygon, 17 status, 18
		// apply time, 19 category, 20 street id.
		String cloumn = "ap.id,ap.peddlery_id,ap.pre_dredge_area_id,da.name,da.dredge_code,ap.intent_booth,ap.business_type," +
				"to_char(ap.pre_start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(ap.pre_end_time,'YYYY-MM-DD HH24:MI:SS'),ap.description,"+
				"ap.dis_booth_id,bt.booth_code,to_char(ap.dis_start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(ap.dis_end_time,'YYYY-MM-DD HH24:MI:SS'),"+
				"ap.work_time,ap.intent_area,da.polygon,ap.apply_status,to_char(ap.apply_time,'YYYY-MM-DD HH24:MI:SS'),"+
				"da.category,da.street_id "; 
		String fromWhere = "  vdr_t_apply_booth ap "; 
		fromWhere += "left join vdr_t_dredge_area da on ap.pre_dredge_area_id = da.id ";
		fromWhere += "left join vdr_t_booth bt on ap.dis_booth_id = bt.id " ;
		fromWhere += "where ap.id= ? ";
	    // Dates come back as text from to_char and are turned back into times with
	    // TimeUtil.parseTime; a null column stays null.
	    Object[] obj = (Object[]) findBySQLUnique(cloumn, fromWhere, new Object[]{id});
	    // No matching application row returns null.
	    if(obj == null){
	    	return null;
	    }
	    ApplyBooth applyBooth = new ApplyBooth();
	    applyBooth.setId((String)obj[0]);
	    // When the vendor id column is blank, an empty Peddlery is used instead of a loaded one.
	    Peddlery peddlery = new Peddlery();
	    if(!StringUtils.isInvalid((String)obj[1])){
	    	peddlery = (Peddlery)super.get(Peddlery.class, (String)obj[1]);
	    }
	    String pCode = peddlery.getPeddlery_code();
	    // formatPdCode returns its argument as is, so the stored code is kept unchanged.
	    pCode = formatPdCode(pCode);
	    peddlery.setPeddlery_code(pCode);
	    applyBooth.setPeddlery(peddlery);
		// Area, street and booth are new objects that hold only the selected columns, not loaded
		// entities.
		DredgeArea da = new DredgeArea();
		da.setId((String)obj[2]);
		da.setName((String)obj[3]);
		da.setDredge_code((String)obj[4]);
		da.setPolygon((String)obj[16]);
		da.setCategory((String)obj[19]);
		Street street = new Street();
		street.setId((String)obj[20]);
		da.setStreet(street);
		applyBooth.setPre_dredge_area(da);
		applyBooth.setIntent_booth((String)obj[5]);
		applyBooth.setBusiness_type((String)obj[6]);
		applyBooth.setPre_start_time(obj[7] == null ? null :TimeUtil.parseTime((String)obj[7]));
		applyBooth.setPre_end_time(obj[8] == null ? null :TimeUtil.parseTime((String)obj[8]));
		applyBooth.setDescription((String)obj[9]);
		Booth bt = new Booth();
		bt.setId((String)obj[10]);
		bt.setBooth_code((String)obj[11]);
		applyBooth.setDis_booth(bt);
		applyBooth.setDis_start_time(obj[12] == null ? null :TimeUtil.parseTime((String)obj[12]));
		applyBooth.setDis_end_time(obj[13] == null ? null :TimeUtil.parseTime((String)obj[13]));
		applyBooth.setWork_time((String)obj[14]);
		applyBooth.setIntent_area((String)obj[15]);
		// The status column is read as BigDecimal, the type the driver returns for this numeric
		// column; null becomes 0.
		applyBooth.setApply_status(obj[17] != null ? ((BigDecimal)obj[17]).intValue() : 0);
		applyBooth.setApply_time(obj[18] == null ? null :TimeUtil.parseTime((String)obj[18]));

		return applyBooth;
	}
	
	@Override
	public boolean withdrawBooth(String[] ids) {
		Session session = this.getSession();
		Query query = null;
		
		Connection con = session.connection();
		Statement st = null;
		
		// As in deleteApplyBooth, a failing id is printed and skipped while the loop goes on.
		for (String id : ids) {
			if(!StringUtils.isInvalid(id)){
			try{
				st = con.createStatement();
				//修改摊主使用权
				String sql = "select peddlery_id from vdr_t_apply_booth where id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				String peddlery_id = (String)query.uniqueResult();
				//修改摊主不占用摊位
				sql = "UPDATE vdr_t_peddlery SET authority = 0,is_assign = 0 WHERE id = ?";
				executeUpdateById(con, sql, peddlery_id);
				
				//修改摊位为可用
				sql = "select dis_booth_id from vdr_t_apply_booth where id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				String booth_id = (String)query.uniqueResult();
				//修改摊位为可用
				sql = "UPDATE vdr_t_booth SET is_occupied = 0 WHERE ID = ?";
				executeUpdateById(con, sql, booth_id);
				
				//修改本区摆摊人数
				sql = "select pre_dredge_area_id from vdr_t_apply_booth where id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				String da_id = (String)query.uniqueResult();
				sql = "UPDATE vdr_t_dredge_area SET unused_num = unused_num+1 WHERE id = ?";
				executeUpdateById(con, sql, da_id);
				
				//修改申请状态----撤销【t_apply_booth.apply_status=4】
				sql = "UPDATE vdr_t_apply_booth SET apply_status = 4 WHERE id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				query.executeUpdate();
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				try{
				if(st!=null){
					st.close();
				}
				}catch(SQLException e){
					
				}
			}
			}
		}
		
		try{
			if( con != null ){
				con.close();
			}
		}catch(SQLException e){
		}
		// Same reset steps as deleteApplyBooth, except apply_status becomes 4 and deleteBySql
		// gets every id and false.
		return deleteBySql("vdr_t_apply_booth", ids, false);
	}

	@Override
	public List<Booth> findUnuseBoothCode(String id) {
		// Lists booths in the given area that are not occupied and still valid, ordered by code,
		// with no paging.
		String columns = "id,booth_code ";
		String fromAndWhere = "vdr_t_booth where dredge_area_id = ? and is_occupied = 0 and is_valid = 1";
		String orderby = "order by booth_code";
		List<Object[]> objs = findBySQLAll(columns, fromAndWhere, orderby, new String[]{id});
		List<Booth> list = new ArrayList<Booth>();
		for(Object[] obj : objs){
			Booth booth = new Booth();
			booth.setId((String)obj[0]);
			booth.setBooth_code((String)obj[1]);
			list.add(booth);
		}
		return list;
	}

	@Override
	public BoothResult saveApplyBooth(ApplyBooth applyBooth,PmiUser curUser) {

		//判断数据表中是否有这个摊主，没有就注册，有的话就取出id,code
		String[] pdResults = processPeddlery(applyBooth.getPeddlery(),applyBooth.getPre_dredge_area().getId());
		// processPeddlery returns {new-or-existing flag, vendor id, vendor code}; only the id and
		// code are used here.
		String pdId = pdResults[1];
		String pdCode = pdResults[2];
		// The application points at a Peddlery holding only the id, so saving it writes the link
		// and not the vendor's other fields.
		Peddlery peddlery = new Peddlery();
		peddlery.setId(pdId);
		applyBooth.setPeddlery(peddlery);
		
	    //添加申请信息
		applyBooth.setApply_status(3);//申请状态为待摆摊区领导审批...
		applyBooth.setDb_status(1);
		applyBooth.setIslock(0);
		applyBooth.setSend_man(curUser);
		applyBooth.setApply_time(TimeUtil.now());
		
		//更新摊主占位,即更新该摊主已有权限摆摊
		String sql = "UPDATE vdr_t_peddlery SET authority = 1 WHERE ID = ?";
		Session session = getSession();
		Connection con = session.connection();
		
		PreparedStatement pstmt = null;
		try{
		pstmt = con.prepareStatement(sql.toString());
		pstmt.setString(1, pdId); 
		
		
		pstmt.executeUpdate();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
			if(pstmt!=null){
				pstmt.close();
			}
			if( con != null ){
				con.close();
			}
			}catch(SQLException e){
				
			}
		}
		
		// Save and flush make the generated id available through applyBooth.getId().
		super.save(applyBooth);//存储申请信息
		
		session.flush();
		
		String apId = applyBooth.getId();
		

		BoothResult boothResult = new BoothResult();
		
		// Success depends only on the application having a valid id after the flush.
		if(StringUtils.isInvalid(apId)){
			boothResult.setSuccess(false);
			boothResult.setMsg("保存失败!");
		}else {
			boothResult.setSuccess(true);
			boothResult.setMsg("保存成功!");
			boothResult.setApId(apId);
			boothResult.setPdId(pdId);
			boothResult.setPdCode(pdCode);
		}
		
		return boothResult;
	}
	
	/**
	 * Looks a vendor up by ID card and, if none exists, registers one with a new code; returns
	 * {"0" new or "1" existing, vendor id, vendor code}.
	 */
	public String[] processPeddlery(Peddlery peddlery,String daId){
		//判断数据表中是否有这个摊主，没有就注册，有的话就取出id
		String idCard = peddlery.getId_card();
		String pdId = "";
		List<Object> list = null;
		// If several vendors share the ID card, the first row returned is used.
		list = findBySQLAll("id", "vdr_t_peddlery where id_card = ?", null, new String[]{idCard});
		if(list != null && list.size() > 0){
			pdId = (String)list.get(0);
		}
		
		String[] results = new String[3];
		String code = "";
		if(StringUtils.isInvalid(pdId)){//不存在该摊主
			results[0] = "0";
			Session session = getSession();
			// The code is built from the area's dredge_code and a padded count, e.g. area code A1
			// with 41 vendors gives A1_042.
			code = getPeddleryCode(daId);
			results[2] = code;
			//注册摊主
			peddlery.setPeddlery_code(code);
			peddlery.setRegister_time(TimeUtil.now());
			peddlery.setDb_status(1);
			peddlery.setAuthority(1);
			save(peddlery);
			
			// The flush makes the new vendor's generated id readable on the next line.
			session.flush();
			
			pdId = peddlery.getId();
		}else {//存在该摊主
			results[0] = "1";
			// For an existing vendor the stored code is read again rather than built.
			code = (String)findBySQLUnique("peddlery_code", "vdr_t_peddlery where id = ?", new String[]{pdId});
			results[2] = code;
		}
		results[1] = pdId;
		return results;
	}

	@Override
	public VO<Booth> findUnuseBoothList(String id, int page, int pageSize) {
		// Same filter as findUnuseBoothCode, but paged through the VO.
		VO<Booth> vo = new VO<Booth>(page,pageSize);
		String column = "id,booth_code";
		StringBuilder where = new StringBuilder( " vdr_t_booth where dredge_area_id = ? " +
				"and is_occupied = 0 " +
				"and is_valid = 1");
		List<Object[]> objects = findBySQLPage(column, where.toString()," order by booth_code", 
				new String[]{id}, vo);
		List<Booth> list = new ArrayList<Booth>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				Booth bt = new Booth();
				bt.setId((String)obj[0]);
				bt.setBooth_code((String)(obj[1]));
				list.add(bt);
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	public Integer getCTacheFlag(String id) {
		Session session = this.getSession();
		Query query = null;
		
		Connection con = session.connection();
		Statement st = null;
		
		Integer flag = null;
		
		// A blank id returns null with no query.
		if(!StringUtils.isInvalid(id)){
			try{
				//根据id查询到当前环节
				st = con.createStatement();
				String sql = "select t.wt_code from vdr_t_apply_booth ap left join wf_t_work_tache t on ap.cworktache_id = t.id where ap.id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				// wt_code is the code of the workflow step the application is at, joined through
				// cworktache_id.
				String wt_code = (String)query.uniqueResult();
				//根据wt_code判断状态 flag:标志状态
				if(StringUtils.isInvalid(wt_code)){
					flag = 1;
				}else if(wt_code.equals("shu_dao_qu_tan_wei_shen_qing")){
					flag = 2;
				}else if(wt_code.equals("tan_wei_shen_qing_jing_ban_ren_diao_cha")){
					flag = 3;
				}else if(wt_code.equals("tan_wei_shen_qing_ling_dao_shen_pi")){
					flag = 4;
				}else if(wt_code.equals("tan_wei_shen_qing_shou_quan")){
					flag = 5;
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				try{
				if(st!=null){
					st.close();
				}
				if( con != null ){
					con.close();
				}
				}catch(SQLException e){
					
				}
			}
		}
		return flag;
	}

	@Override
	public DredgeArea showBoothUseCondition(String id) {
		DredgeArea da = new DredgeArea();
		String columns = "da.booth_num,da.unused_num";
		String fromAndWhere = "vdr_t_apply_booth ap left join vdr_t_dredge_area da on ap.pre_dredge_area_id = da.id where ap.id = ?";
		Object[] obj = (Object[]) findBySQLUnique(columns, fromAndWhere, new String[]{id});
		// Both counts are read as BigDecimal and default to 0 when null.
		da.setBooth_num(obj[0] != null ? ((BigDecimal)obj[0]).intValue() : 0);
		da.setUnused_num(obj[1] != null ? ((BigDecimal)obj[1]).intValue() : 0);
		return da;
	}

	@Override
	public void autoEndApplyBooth() {
		Session session = this.getSession();
		
		String sql = "";
		sql = "select id,peddlery_id,dis_booth_id,db_status from vdr_t_apply_booth where apply_status = 1 and dis_end_time <= sysdate";
		Connection con = session.connection();
		
		Statement stmt = null;
		// The try wraps the whole loop, so an exception on one row stops the remaining rows in
		// this call, while the rows already handled stay updated.
		try{
		stmt = con.createStatement();
		// columns: id, peddlery_id, dis_booth_id, pre_dredge_area_id
		sql = "select id,peddlery_id,dis_booth_id,pre_dredge_area_id from vdr_t_apply_booth where apply_status = 1 and db_status = 1 and dis_end_time <= sysdate";
		Query query = session.createSQLQuery(sql);
		List<Object[]> list = query.list();
		
		// Indexes follow the select: 0 id, 1 peddlery_id, 2 dis_booth_id, 3 pre_dredge_area_id. Only
		// applications at status 1 whose dis_end_time has passed are processed.
		for(Object[] obj : list){
			//取消登场状态
			sql = "update vdr_t_booth set is_occupied = 0 where id=?";
			executeUpdateById(con, sql, (String)obj[2]);
			
			//注销权限_peddlery表中authority
			sql = "update vdr_t_peddlery set authority = 0 where id=?";
			executeUpdateById(con, sql, (String)obj[1]);
			
			//注销权限_peddlery表中is_assign
			sql = "update vdr_t_peddlery set is_assign = 0 where id=?";
			executeUpdateById(con, sql, (String)obj[1]);
			
			//申请预选区摆摊人数加1
			sql = "update vdr_t_dredge_area set unused_num = unused_num+1 where id=?";
			executeUpdateById(con, sql, (String)obj[3]);
			
			//修改申请状态为注销
			sql = "update vdr_t_apply_booth set apply_status = -1 where id=?";
			executeUpdateById(con, sql, (String)obj[0]);
			
		}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
			if(stmt!=null){
				stmt.close();
			}
			if( con != null ){
				con.close();
			}
			}catch(SQLException e){
				
			}
		}
		
	}

	@Override
	public VO<PeddleryInfo> showDABTCondition(String da_id,
			DABTQueryInfo queryInfo, int page, int pageSize) {
		VO<PeddleryInfo> vo = new VO<PeddleryInfo>(page, pageSize);
		
		// Index order: 0 name, 1 home address, 2 sex, 3 nation, 4 condition type, 5 booth code,
		// 6-7 assigned times, 8 status; columns 1 to 4 hold numbers and are read as BigDecimal.
		String column = "p.name as pname,p.home_address,p.sex,p.nation,p.condition_type,b.booth_code,to_char(ap.dis_start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(ap.dis_end_time,'YYYY-MM-DD HH24:MI:SS'),ap.apply_status";
		StringBuilder where = new StringBuilder( " vdr_t_apply_booth ap");
		where.append(" left join vdr_t_peddlery p on ap.peddlery_id = p.id");
		where.append(" left join vdr_t_booth b on ap.dis_booth_id = b.id");
		where.append(" where ap.db_status = 1 and ap.apply_status >= 1 and ap.apply_status <= 2");
		
		where.append(" and ap.pre_dredge_area_id = ? ");
		
		List<Object> param = new ArrayList<Object>();
		param.add(da_id);
		if(queryInfo != null){
			formatDABT(queryInfo, where, param);
		}
		
		List<Object[]> objects = findBySQLPage(column, where.toString()," order by ap.apply_time desc", 
				param.toArray(), vo);
		List<PeddleryInfo> list = new ArrayList<PeddleryInfo>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				PeddleryInfo pi = new PeddleryInfo();
				pi.setName((String)obj[0]);
				pi.setHome_address(obj[1] != null ? ((BigDecimal)obj[1]).intValue() : 0);
				pi.setSex(obj[2] != null ? ((BigDecimal)obj[2]).intValue() : 0);
				pi.setNation(obj[3] != null ? ((BigDecimal)obj[3]).intValue() : 0);
				pi.setCondition_type(obj[4] != null ? ((BigDecimal)obj[4]).intValue() : 0);
				pi.setBooth_code((String)obj[5]);
				pi.setStart_time(obj[6] != null ? TimeUtil.parseTime((String)obj[6]) : null);
				pi.setEnd_time(obj[7] != null ? TimeUtil.parseTime((String)obj[7]) : null);
				// A null status is shown as 1, the lower bound of the 1 to 2 range queried.
				pi.setApplyStatus(obj[8] != null ? ((BigDecimal)obj[8]).intValue() : 1);
				list.add(pi);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * Adds an exact-match filter for each field that is set; parameters are added in the order the
	 * placeholders appear.
	 */
	private void formatDABT(DABTQueryInfo queryInfo, StringBuilder where,List<Object> param){
		if(!StringUtils.isInvalid(queryInfo.getName())){
			where.append(" and p.name = ?");
			param.add(queryInfo.getName());
		}
		
		if(queryInfo.getHome_address() != null){
			where.append(" and p.home_address = ?");
			param.add(queryInfo.getHome_address());
		}
		
		if(queryInfo.getSex() != null){
			where.append(" and p.sex = ?");
			param.add(queryInfo.getSex());
		}
		
		if(queryInfo.getNation() != null){
			where.append(" and p.nation = ?");
			param.add(queryInfo.getNation());
		}
		
		// Condition type 4 adds no filter, so it lists every condition type.
		if(queryInfo.getCondition_type() != null && queryInfo.getCondition_type() != 4){
			where.append(" and p.condition_type = ?");
			param.add(queryInfo.getCondition_type());
		}
		
		if(!StringUtils.isInvalid(queryInfo.getBooth_code())){
			where.append(" and b.booth_code = ?");
			param.add(queryInfo.getBooth_code());
		}
		
		if(queryInfo.getApply_status() != null){
			where.append(" and ap.apply_status = ?");
			param.add(queryInfo.getApply_status());
		}
	}

	@Override
	public VO<PeddleryInfo> findQuickBtInfoList(QuickBtQyInfo queryInfo,
			int page, int pageSize) {
		VO<PeddleryInfo> vo = new VO<PeddleryInfo>(page, pageSize);
		
		// Index order: 0 application id, 1 name, 2 home address, 3 base condition, 4-5 assigned
		// times, 6 area name, 7 area code, 8 booth code.
		String column = "ap.id as apId,p.name as pname,p.home_address,p.base_condition,to_char(ap.dis_start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(ap.dis_end_time,'YYYY-MM-DD HH24:MI:SS'),d.name as dname,d.dredge_code,b.booth_code";
		StringBuilder where = new StringBuilder( " vdr_t_apply_booth ap");
		where.append(" left join vdr_t_peddlery p on ap.peddlery_id = p.id");
		where.append(" left join vdr_t_dredge_Area d on ap.pre_dredge_area_id = d.id");
		where.append(" left join vdr_t_booth b on ap.dis_booth_id = b.id");
		where.append(" where ap.db_status = 1 and ap.apply_status = 1 and d.db_status = 1");
		
		List<Object> param = new ArrayList<Object>();
		if(queryInfo != null){
			formatQuickBT(queryInfo, where, param);
		}
		
		List<Object[]> objects = findBySQLPage(column, where.toString()," order by ap.apply_time desc", 
				param.toArray(), vo);
		List<PeddleryInfo> list = new ArrayList<PeddleryInfo>();
		
		// base_condition holds indexes into this four-entry label array, separated by ", ".
		String[] context = {"低保户","五保户","伤残","其他"};
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				PeddleryInfo pi = new PeddleryInfo();
				pi.setApply_booth_id((String)obj[0]);
				pi.setName((String)obj[1]);
				pi.setHome_address(obj[2] != null ? ((BigDecimal)obj[2]).intValue() : 0);
				String condition = (String)obj[3];
				if(!StringUtils.isInvalid(condition)){
					// E.g. "0, 2" splits into "0" and "2", gives context[0] and context[2] each
					// followed by a comma, and the last comma is cut off; an index outside 0-3 or
					// a non-number throws.
					String[] conditions = condition.split(", ");
					StringBuilder sb = new StringBuilder();
					for(int i=0; i< conditions.length; i++){
						sb.append(context[Integer.parseInt(conditions[i])]);
						sb.append(",");
					}
					condition = sb.toString();
					condition = condition.substring(0,condition.length()-1);
				}
				
				pi.setBase_condition(condition);
				pi.setStart_time(obj[4] != null ? TimeUtil.parseTime((String)obj[4]) : null);
				pi.setEnd_time(obj[5] != null ? TimeUtil.parseTime((String)obj[5]) : null);
				pi.setDredge_name((String)obj[6]);
				pi.setDredge_code((String)obj[7]);
				pi.setBooth_code((String)obj[8]);
				list.add(pi);
			}
		}
		vo.setList(list);
		
		return vo;
	}
	
	/**
	 * Adds exact filters for sender, vendor name, home address, area code and area name, and time
	 * bounds on the assigned period.
	 */
	private void formatQuickBT(QuickBtQyInfo queryInfo, StringBuilder where,List<Object> param){
		if(!StringUtils.isInvalid(queryInfo.getCurUserId())){
			where.append(" and ap.send_man_id = ?");
			param.add(queryInfo.getCurUserId());
		}
		
		if(!StringUtils.isInvalid(queryInfo.getPname())){
			where.append(" and p.name = ?");
			param.add(queryInfo.getPname());
		}
		
		if(queryInfo.getHome_address() != null){
			where.append(" and p.home_address = ?");
			param.add(queryInfo.getHome_address());
		}
		
		if(!StringUtils.isInvalid(queryInfo.getDredge_code())){
			where.append(" and d.dredge_code = ?");
			param.add(queryInfo.getDredge_code());
		}
		
		if (!StringUtils.isInvalid(queryInfo.getStart_time())) {
			where.append(" AND ap.dis_start_time >= to_date(?,'yyyy-MM-dd HH24:mi:ss')");
			param.add(queryInfo.getStart_time());
		}
		
		if (!StringUtils.isInvalid(queryInfo.getEnd_time())) {
			where.append(" AND ap.dis_end_time <= to_date(?,'yyyy-MM-dd HH24:mi:ss')");
			param.add(queryInfo.getEnd_time());
		}
		
		if (!StringUtils.isInvalid(queryInfo.getDname())) {
			where.append(" and d.name = ?");
			param.add(queryInfo.getDname());
		}
		
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public BoothResult saveQuickApplyBooth(ApplyBooth applyBooth,PmiUser curUser) {
		Boolean flag = false;
		Session session = this.getSession();
		
		//判断摊主有没有注册，没有就直接注册
		Peddlery pd = applyBooth.getPeddlery();
		String pdId = "";
		List<Object> list = null;
		list = findBySQLAll("id", "vdr_t_peddlery where id_card = ?", null, new String[]{pd.getId_card()});
		if(list != null && list.size() > 0){
			pdId = (String)list.get(0);
		}
		if(StringUtils.isInvalid(pdId)){
			
			pd.setRegister_time(TimeUtil.now());
			pd.setDb_status(1);
			pd.setAuthority(1);
			save(pd);//注册
			session.flush();
			pdId = pd.getId();
		}
		if(!StringUtils.isInvalid(pdId)){
			Peddlery peddlery = new Peddlery();
			peddlery.setId(pdId);
			applyBooth.setPeddlery(peddlery);
			
		    //填充申请信息
			applyBooth.setApply_status(1);//申请状态为撤销待审核
			applyBooth.setDb_status(1);
			applyBooth.setIslock(0);
			applyBooth.setSend_man(curUser);
			applyBooth.setProssors(curUser.getId());
			applyBooth.setApply_time(TimeUtil.now());
			
			super.save(applyBooth);
			
			session.flush();
			
			String apId = applyBooth.getId();
			// The three updates run only when the save produced an id.
			if(!StringUtils.isInvalid(apId)){
				session = this.getSession();
				String sql = new String();
				Connection con = session.connection();
				
				PreparedStatement pstmt = null;
				try{
					//更新摊主表的authority（1表示使用权）和is_assign（1表示占用摊位）
					sql = "UPDATE vdr_t_peddlery SET authority = ?,is_assign = ? WHERE ID = ?";
					pstmt = con.prepareStatement(sql);
					pstmt.setInt(1, 1);
					pstmt.setBoolean(2, true);
					pstmt.setString(3, pdId);
					
					pstmt.executeUpdate();
					pstmt.close();
					//更新选定摊位表的is_occupied,dis_start_time,dis_end_time
					sql = "UPDATE vdr_t_booth SET is_occupied = ?,dis_start_time = ?,dis_end_time = ? WHERE id = ?";
					pstmt = con.prepareStatement(sql);
					pstmt.setBoolean(1, true);
					pstmt.setTimestamp(2, applyBooth.getDis_start_time());
					pstmt.setTimestamp(3, applyBooth.getDis_end_time());
					pstmt.setString(4, applyBooth.getDis_booth().getId());
					
					pstmt.executeUpdate();
					pstmt.close();
					//更新未使用摊位数
					sql = "UPDATE vdr_t_dredge_area SET unused_num = unused_num-1 WHERE id = ?";
					pstmt = con.prepareStatement(sql);
					pstmt.setString(1, applyBooth.getPre_dredge_area().getId());
					
					pstmt.executeUpdate();
					
					// flag is set only after all three updates; a failure in a later one leaves
					// the earlier ones run and still reports failure.
					flag = true;
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					try{
					if(pstmt!=null){
						pstmt.close();
					}
					if( con != null ){
						con.close();
					}
					}catch(SQLException e){
						e.printStackTrace();
					}
				}
			}
		}
		
		BoothResult boothResult = new BoothResult();
		if(!flag){
			boothResult.setSuccess(false);
			boothResult.setMsg("保存失败!");
		}else {
			boothResult.setSuccess(true);
			boothResult.setMsg("保存成功!");
		}
		return boothResult;
	}

	@Override
	public BoothResult updateQuickApplyBooth(ApplyBooth applyBooth,PmiUser curUser) {
		
		boolean flag = false;
		Session session = this.getSession();
		//更新摊主表信息，更新申请信息
		Peddlery pd = applyBooth.getPeddlery();
		// Rewrites every listed vendor column from pd, so fields left unset on pd are written as
		// they are.
		String pdSql = "UPDATE vdr_t_peddlery SET name = ? , sex= ? , birthday = ? , home_address = ? , " +
				"nation = ? , education = ? , is_location = ? , id_card = ? , temporary_card = ? ," +
				" is_location_street = ? , now_address = ? , telephone = ? , base_condition = ? WHERE ID = ?";
		
		String apSql = "UPDATE vdr_t_apply_booth SET pre_dredge_area_id = ? , intent_booth= ? , business_type = ? , " +
				"pre_start_time = ? , pre_end_time = ? , intent_area = ? , description = ? , dis_booth_id = ? , " +
				"dis_start_time = ? , dis_end_time = ? , work_time = ? WHERE ID = ?";
		Connection con = session.connection();
		
		PreparedStatement pstmt = null;
		try{
		// Vendor and application are updated in turn on the same connection; flag becomes true
		// only when both statements ran.
		pstmt = con.prepareStatement(pdSql.toString());
		pstmt.setString(1, pd.getName());
		// setInt and setBoolean take primitive values from the vendor's getters.
		pstmt.setInt(2, pd.getSex());
		pstmt.setTimestamp(3, pd.getBirthday());
		pstmt.setInt(4, pd.getHome_address());
		pstmt.setInt(5, pd.getNation());
		pstmt.setInt(6, pd.getEducation());
		pstmt.setBoolean(7, pd.isIs_location());
		pstmt.setString(8, pd.getId_card());
		pstmt.setString(9, pd.getTemporary_card());
		pstmt.setBoolean(10, pd.isIs_location_street());
		pstmt.setString(11, pd.getNow_address());
		pstmt.setString(12, pd.getTelephone());
		pstmt.setString(13, pd.getBase_condition());
		pstmt.setString(14, pd.getId());
		
		pstmt.executeUpdate();
		
		pstmt.close();
		pstmt = con.prepareStatement(apSql.toString());
		pstmt.setString(1, applyBooth.getPre_dredge_area().getId());
		pstmt.setString(2, applyBooth.getIntent_booth());
		pstmt.setString(3, applyBooth.getBusiness_type());
		pstmt.setTimestamp(4, applyBooth.getPre_start_time());
		pstmt.setTimestamp(5, applyBooth.getPre_end_time());
		pstmt.setString(6, applyBooth.getIntent_area());
		pstmt.setString(7, applyBooth.getDescription());
		pstmt.setString(8, applyBooth.getDis_booth().getId());
		pstmt.setTimestamp(9, applyBooth.getDis_start_time());
		pstmt.setTimestamp(10, applyBooth.getDis_end_time());
		pstmt.setString(11, applyBooth.getWork_time());
		pstmt.setString(12, applyBooth.getId());
		
		pstmt.executeUpdate();
		flag = true;
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			try{
				if(pstmt!=null){
					pstmt.close();
				}
				if( con != null ){
					con.close();
				}
				}catch(SQLException e){
					
				}
		}
		
		BoothResult boothResult = new BoothResult();
		if(flag){
			boothResult.setSuccess(true);
			boothResult.setMsg("保存成功!");
		}else {
			boothResult.setSuccess(false);
			boothResult.setMsg("保存失败!");
		}
		return boothResult;
	}

	@Override
	public VO<PeddleryInfo> findBtBaseInfoList(String curUserId, int page,
			int pageSize) {
		VO<PeddleryInfo> vo = new VO<PeddleryInfo>(page ,pageSize);
		// Index order: 0 application id, 1 booth code, 2-3 pre times, 4 assigned end time, 5 area
		// name, 6 vendor name, 7 vendor code.
		String column = "ap.id,b.booth_code,to_char(ap.pre_start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(ap.pre_end_time,'YYYY-MM-DD HH24:MI:SS'),to_char(ap.dis_end_time,'YYYY-MM-DD HH24:MI:SS')," +
						"d.name as dname,p.name as pname,p.peddlery_code";
		StringBuilder where = new StringBuilder( " vdr_t_apply_booth ap ");
		where.append("left join vdr_t_peddlery p on ap.peddlery_id = p.id ");
		where.append("left join vdr_t_dredge_Area d on ap.pre_dredge_area_id = d.id ");
		where.append("left join vdr_t_booth b on ap.dis_booth_id = b.id ");
		where.append( "where ap.db_status = 1 and ap.apply_status = 1 and d.area_status = 1 and d.db_status = 1");
		
		List<Object> param = new ArrayList<Object>();
		// A blank user id adds no sender filter, so applications from every sender are listed.
		if(!StringUtils.isInvalid(curUserId)){
			where.append(" and ap.send_man_id = ? ");
			param.add(curUserId);
		}
		
		List<Object[]> objects = findBySQLPage(column, where.toString()," order by ap.apply_time desc", 
				param.toArray(), vo);
		List<PeddleryInfo> list = new ArrayList<PeddleryInfo>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				PeddleryInfo pi = new PeddleryInfo();
				pi.setApply_booth_id((String)obj[0]);
				pi.setBooth_code((String)obj[1]);
				pi.setStart_time(obj[2] != null ? TimeUtil.parseTime((String)obj[2]) : null);
				pi.setEnd_time(obj[3] != null ? TimeUtil.parseTime((String)obj[3]) : null);
				pi.setDis_end_time(obj[4] != null ? TimeUtil.parseTime((String)obj[4]) : null);
				pi.setDredge_name((String)obj[5]);
				pi.setName((String)obj[6]);
				pi.setPeddlery_code((String)obj[7]);
				list.add(pi);
			}
		}
		vo.setList(list);
		return vo;
	}

	
	/***********************************private***************************************/
	private String getPeddleryCode(String daId) {
		Session session = this.getSession();
		// The sequence number is the total vendor count plus one; a null count gives 0.
		String sql = "select count(*) from vdr_t_peddlery";
		Query query = session.createSQLQuery(sql);
		Number p = (Number) query.uniqueResult();
		Integer total = p != null ? p.intValue() + 1 : 0;
		StringBuilder sb = new StringBuilder();
		
		String daCode = (String)findBySQLUnique("dredge_code", "vdr_t_dredge_area where id = ?",
				new String[]{daId});
		sb.append(daCode);
		sb.append("_");
		// Pads to at least three digits: 7 becomes 007, 42 becomes 042, and 1234 is kept as is.
		for(int i=0; i<3-total.toString().length(); i++){
			sb.append("0");
		}
		sb.append(total.toString());
		return sb.toString();
	}
	
	private String formatPdCode(String code){
		
		return code;
	}
	
	/**
	 * Runs one update with a single string parameter and returns the affected row count; the
	 * statement is closed even if executeUpdate throws, and the SQLException goes on to the
	 * caller.
	 */
	private int executeUpdateById(Connection con, String sql, String id) throws SQLException {
		PreparedStatement pstmt = con.prepareStatement(sql);
		try{
			pstmt.setString(1, id);
			return pstmt.executeUpdate();
		}finally{
			pstmt.close();
		}
	}
}
