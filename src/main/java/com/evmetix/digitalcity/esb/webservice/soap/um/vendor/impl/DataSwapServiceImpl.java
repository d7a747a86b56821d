/*
 * Exchanges street-vendor data between the database and shared SMB folders. The two dredge-area
 * exports each read one vdr_t_dredge_area row, the district and street names, and the area's
 * attachment records. They fill a Feedback bean and pass it to DredgeAreaUtil twice, once for each
 * destination pair from VendorConstants; the publicity export first stamps the row's publicity
 * window. The import path reads an ApprovalData XML over SMB, finds or creates the applicant and
 * saves a booth application, then boothApply puts it into the first step of the "vd_booth"
 * workflow. sendBtInfo writes a dredge area's booths to the share as an HTML table, and every
 * public method reports "success" or "error".
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDataSwapService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaCodeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IWorkFlowService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.btbean.ApprovalData;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.config.VendorConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.dapubbean.Feedback;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util.BeanXMLMapping;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util.DredgeAreaUtil;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.BTFlowHistory;
import com.evmetix.kdum2.server.entities.vendor.Peddlery;
import com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe;
import com.evmetix.kdum2.server.entities.vendor.VdAcceptFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import jcifs.smb.SmbFileInputStream;

import org.hibernate.Query;
import org.hibernate.Session;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流动商贩管理接口
 */

@Transactional(readOnly = true)
@Controller(value = "dataSwapService")
public class DataSwapServiceImpl extends VendorCommonServiceImpl implements IDataSwapService {
	
	/**
	 * Turns a dredge area id into a booth application code in boothApply.
	 */
	@Autowired(required = true)
	private IDredgeAreaCodeService daCodeService; // 疏导区编号
	/**
	 * Supplies the initial step of the "vd_booth" workflow to boothApply.
	 */
	@Autowired(required = true)
	private IWorkFlowService workFlowService; 
	
	/**
	 * Writes the publicity fields first and then reads the row back, so the exported dates are the
	 * ones just written; returns "success" only when both XML exports return true.
	 */
	@Override
	public String dredgeAreaPulice(String id, String op) {
		
		// 公示期修改
		String sql = "UPDATE vdr_t_dredge_area SET public_start_time = ? , public_end_time = ? , " +
		"public_type = ? , is_agree_public = ? , is_send_public = ? , is_shoudong = ?, shoudong_date = ?" +
		" WHERE ID = ?";
		
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			// The window starts now and ends at TimeUtil.addFen applied to now and 14400
			// (4*60*60); public_type is 1, the agree and send flags are true, the manual flag is
			// false and its date is cleared.
			pstmt.setTimestamp(1, TimeUtil.now());
			pstmt.setTimestamp(2, TimeUtil.addFen(TimeUtil.now(), 4*60*60));
			pstmt.setInt(3, 1);
			pstmt.setBoolean(4, true);
			pstmt.setBoolean(5, true);
			pstmt.setBoolean(6, false);
			pstmt.setTimestamp(7, null);
			pstmt.setString(8, id);
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}finally {
			try {
				if(pstmt != null) {
					pstmt.close();
				}
				// The statement and the connection taken from the session are both closed here,
				// and any SQLException from closing is ignored.
				if(con != null) {
					con.close();
				}
			} catch (SQLException e) {
			}
		}
		
		// Each early exit below returns this "error" value.
		String msg = "error";
		
		if(StringUtils.isInvalid(id)) {
			return msg;
		}
		
		session = this.getSession();
		// Columns are read by position: 0 district, 1 street, 2 address, 3 area, 4 booth count, 5
		// and 6 boundary point and polygon, 7 and 8 publicity dates as YYYY-MM-DD, 9 work time, 10
		// clean time, 11 category.
		sql = "select district_id,street_id,address,area,booth_num,change_point,change_polygon,to_char(public_start_time,'YYYY-MM-DD'),to_char(public_end_time,'YYYY-MM-DD'),work_time,clean_time,category "
				+ "from vdr_t_dredge_area where id = ?";
		
		Query query = session.createSQLQuery(sql);
		query.setString(0, id);
		List<Object[]> results = query.list();
		Object[] obj = results.isEmpty() ? null : results.get(0);
		
		Feedback feedback = new Feedback();
		if(obj == null) {
			return msg;
		}
		// 所属区域编号
		if(StringUtils.isInvalid((String)obj[0])||StringUtils.isInvalid((String)obj[1])){
			return msg;
		}
		// Each name comes from its own left-joined lookup by the dredge area id, and only the
		// district name is stored in ssq.
		String districtName = (String)this.findBySQLUnique("d.name as dname","vdr_t_dredge_area da left join geo_t_district d on da.district_id = d.id where da.id = ?", new String[]{id});
		String streetName = (String)this.findBySQLUnique("s.name as sname","vdr_t_dredge_area da left join geo_t_street s on da.street_id = s.id where da.id = ?", new String[]{id});
		feedback.setSsq(districtName);
		
		// 疏导区地址
		String address = new StringBuilder(String.valueOf(districtName)).append(streetName).append((String)obj[2]).toString();
		feedback.setSdqdz(address);
		
		// 疏导区面积
		Float area = obj[3] != null ? ((Number)obj[3]).floatValue() : 0f;
		feedback.setSdqmz(area.toString());
		
		// 疏导区摊位数量
		Integer boothNum = obj[4] != null ? ((BigDecimal)obj[4]).intValue() : 0;
		feedback.setTwsl(boothNum.toString());
		
		// 疏导区边界坐标
		feedback.setRegionPoint((String)obj[5]);
		feedback.setRegionPolygon((String)obj[6]);
		
		// 更新标志位
		feedback.setOp(op);
		
		// 公示起始时间
		String startTime = (String)obj[7];
		String endTime = (String)obj[8];
		// For a start of "S" and an end of "E" this gives "S至E".
		String publicTime = new StringBuilder(String.valueOf(startTime)).append("至").append(endTime).toString();
		feedback.setGssj(publicTime);
		
		// 经营时间
		feedback.setRegion_sale_period((String)obj[9]);
		//清洁时间
		feedback.setRegion_cleaning_time((String)obj[10]);
		// 经营种类
		feedback.setBt_id((String)obj[11]);
		if(feedback == null) {
			return msg;
		}
		
		DredgeAreaUtil dredgeAreaUtil = new DredgeAreaUtil();
		// 获取疏导区附件信息
		List<UMVendorAnnexe> um_list = new ArrayList<UMVendorAnnexe>();
		// Collects attachments of object type 1 into one list, all of um type 5 first and then all
		// of um type 8.
		um_list = this.getDAUM(um_list, 1, id, 5);
		um_list = this.getDAUM(um_list, 1, id, 8);
		// The same bean and attachments go to two destinations; both calls run even when the first
		// fails, and both must return true.
		Boolean is_swap = dredgeAreaUtil.createPubDAXMLFile(id,um_list,feedback,"1.0",
				"10_B1",VendorConstants.DAPB_XML_URL,VendorConstants.DAPB_UM_URL);
		Boolean is_gis_swap = dredgeAreaUtil.createPubDAXMLFile(id,um_list,feedback,"1.0",
				"10_B1",VendorConstants.DAPB_GIS_XML_URL,VendorConstants.DAPB_GIS_UM_URL);
		
		if (is_swap && is_gis_swap) {
			return "success";
		}
		return msg;
	
	}

	/**
	 * Exports the full dredge area record using the dabean Feedback, message code "10_B4" and the
	 * DA_ destinations, and returns "success" only if both exports succeed.
	 */
	@Override
	public String dredgeAreaData(String id, String op) {
		String msg = "error";
		
		if(StringUtils.isInvalid(id)) {
			return msg;
		}
		
		Session session = this.getSession();
		// Positions: 0 district, 1 dredge code, 2 name, 3 street, 4 address, 5 route type, 6 area,
		// 7 booth count, 8 category, 9 and 10 open and close dates, 11 to 16 times, department,
		// manager, phone and remark, 17 and 18 boundary.
		String sql = "select district_id,dredge_code,name,street_id,address,street_type,area,booth_num,category,"
				+ "to_char(start_time,'YYYY-MM-DD'),to_char(end_time,'YYYY-MM-DD'),work_time,clean_time,department,manager,telephone,description,change_point,change_polygon from vdr_t_dredge_area where id = ?";
		
		Query query = session.createSQLQuery(sql);
		query.setString(0, id);
		List<Object[]> results = query.list();
		Object[] obj = results.isEmpty() ? null : results.get(0);
		
		com.evmetix.digitalcity.esb.webservice.soap.um.vendor.dabean.Feedback feedback = new com.evmetix.digitalcity.esb.webservice.soap.um.vendor.dabean.Feedback();
		if(obj == null) {
			return msg;
		}
		// 所属区域编号
		if(StringUtils.isInvalid((String)obj[0])||StringUtils.isInvalid((String)obj[3])){
			return msg;
		}
		String districtName = (String)this.findBySQLUnique("d.name as dname","vdr_t_dredge_area da left join geo_t_district d on da.district_id = d.id where da.id = ?", new String[]{id});
		String streetName = (String)this.findBySQLUnique("s.name as sname","vdr_t_dredge_area da left join geo_t_street s on da.street_id = s.id where da.id = ?", new String[]{id});
		feedback.setSsq(districtName);
		
		// A missing dredge code is sent as seven spaces, so the field is never empty.
		if (StringUtils.isInvalid((String)obj[1])) {
			feedback.setSdqbh("       ");
		} else {
			feedback.setSdqbh((String)obj[1]);
		}
		// 疏导区名称
		feedback.setSdqmc((String)obj[2]);
		
		// 疏导区地址
		String address = new StringBuilder(String.valueOf(districtName)).append(streetName).append((String)obj[4]).toString();
		feedback.setSdqdz(address);
		
		// 流动路线类别
		Integer street_num = obj[5] != null ? ((BigDecimal)obj[5]).intValue() : 0;
		feedback.setLdlb(street_num.toString());
		
		// 疏导区面积
		Float area = obj[6] != null ? ((Number)obj[6]).floatValue() : 0f;
		feedback.setMj(area.toString());
		
		// 疏导区摊位数量
		Integer boothNum = obj[7] != null ? ((BigDecimal)obj[7]).intValue() : 0;
		feedback.setTwsl(boothNum.toString());
		
		// 经营种类
		feedback.setJyzl((String)obj[8]);
		
		// 开放时间
		feedback.setSdsj((String)obj[9]);
		
		//撤销时间
		feedback.setCxsj((String)obj[10]);
		
		//便民时段
		feedback.setBmsd((String)obj[11]);
		
		//清洁时间
		feedback.setBjsd((String)obj[12]);
		
		//管理组织机构名称
		feedback.setGlzrdw((String)obj[13]);
		
		//管理负责人姓名
		feedback.setGlzrr((String)obj[14]);
		
		//管理负责人联系方式
		feedback.setZrrlxdh((String)obj[15]);
		
		// 疏导区备注
		feedback.setBz((String)obj[16]);
		// 更新标志位
		feedback.setOp(op);
		
		// 疏导区边界坐标
		feedback.setRegionPoint((String)obj[17]);
		feedback.setRegionPolygon((String)obj[18]);
		// xml文件的生成
		
		if(feedback == null) {
			return msg;
		}
		
		DredgeAreaUtil dredgeAreaUtil = new DredgeAreaUtil();
		// 获取疏导区附件信息
		List<UMVendorAnnexe> um_list = new ArrayList<UMVendorAnnexe>();
		um_list = this.getDAUM(um_list, 1, id, 5);
		um_list = this.getDAUM(um_list, 1, id, 8);
		// Unlike the publicity export, this uses createDAXMLFile, and both destinations must
		// report success.
		Boolean is_swap = dredgeAreaUtil.createDAXMLFile(id,um_list,feedback,"1.0",
				"10_B4",VendorConstants.DA_XML_URL,VendorConstants.DA_UM_URL);
		Boolean is_gis_swap = dredgeAreaUtil.createDAXMLFile(id,um_list,feedback,"1.0",
				"10_B4",VendorConstants.DA_GIS_XML_URL,VendorConstants.DA_GIS_UM_URL);
		// 数据交换
		
		if (is_swap && is_gis_swap) {
			return "success";
		}
		return msg;
	}

	@Override
	public String feedBackApprovalInfo(String approvalFeedBackXML) {
		return null;
	}

	@Override
	public String feedBackQuestionInfo(String feedbackXML) {
		return null;
	}

	@Override
	public String forbidAreaData(String id) {
		return null;
	}

	@Override
	public String getLssdqTwSj(String lssdqTwSj) {
		return null;
	}

	/**
	 * Imports one online booth application in a fixed order: parse the XML, find or create the
	 * applicant, save and flush the ApplyBooth, update columns on its id, pick a receiving user,
	 * then start the workflow; any failed step returns "error".
	 */
	@Override
	public String getLssdqWsSq(String url) {
		String xmlStr = this.getApprovalDataXML(url);
		
		new BeanXMLMapping();
		// Returns "error" when fromXML yields null.
		ApprovalData  data = (ApprovalData) BeanXMLMapping.fromXML(xmlStr, ApprovalData.class);
		
		if(data == null) {
			return "error";
		}
		
		/**
		 * 第一步： 判断  申请人  是否存在 
		 */
		Peddlery peddlery = new Peddlery();
		String idCard = "";
		// The applicant is matched on the trimmed id card; a blank id card searches for "".
		if(!StringUtils.isInvalid(data.getAPPLY_IDENTITY())) {
			idCard = data.getAPPLY_IDENTITY().trim();
		}
		peddlery.setId_card(idCard);
		String pdId = (String)this.findBySQLUnique("id","vdr_t_peddlery where id_card = ?", new String[]{idCard});
		
		Session session = this.getSession();
		
		// A new applicant is saved only when no row has that id card; the flush sends the insert
		// so getId is set before the load below.
		if(StringUtils.isInvalid(pdId)) {
			// 申请人不存的情况下： 新建 申请人数据
			peddlery = this.getPdInfo(peddlery,data);
			peddlery.setRegister_time(TimeUtil.now());
			peddlery.setDb_status(1);
			peddlery.setAuthority(1);
			this.save(peddlery);
			session.flush();
			pdId = peddlery.getId();
		}
		/**
		 * 第二步：  由申请人生成申请摊位
		 */
		
		ApplyBooth applyBooth = new ApplyBooth();
		// Loads the applicant by id, whether it was just created or already existed.
		peddlery = (Peddlery) session.load(Peddlery.class, pdId);
		applyBooth.setPeddlery(peddlery);
		
		applyBooth= this.getApInfo(applyBooth,data);
		
		// Status 4 is the saved starting value; boothApply later overwrites it with 5.
		applyBooth.setApply_status(4);
		// getApInfo stored "" when YSL_NO is missing, so a random UUID replaces it here.
		if(StringUtils.isInvalid(data.getYSL_NO())) {
			applyBooth.setPre_apply_code(UUID.randomUUID().toString());
		}
		applyBooth.setDb_status(1);
		applyBooth.setIslock(0);
		applyBooth.setApply_time(TimeUtil.now());
		// The flush sends the insert so that the raw updates below, run on the session's
		// connection, find this row's id.
		boolean flag = super.save(applyBooth);
		session.flush();
		if(!flag) {
			return "error";
		}else {
			// 修改 vdr_t_apply_booth 中 的预申请的摊位
			Connection con = session.connection();
			PreparedStatement pstmt = null;
			try {
				String sql = null;
				
				// REGION_NAME is stored as pre_dredge_area_id. The receiving-user join below
				// depends on this column, so without REGION_NAME no user is found.
				if(!StringUtils.isInvalid(data.getREGION_NAME())) {
					sql = "UPDATE vdr_t_apply_booth SET pre_dredge_area_id = ? WHERE ID = ?";
					pstmt = con.prepareStatement(sql.toString());
					pstmt.setString(1, data.getREGION_NAME().trim());
					pstmt.setString(2, applyBooth.getId());
					pstmt.executeUpdate();
					// Closed before pstmt is reassigned, so finally only has the last statement
					// left to close.
					pstmt.close();
				}
				// authority is set to 1 for existing applicants as well as new ones.
				sql = "UPDATE vdr_t_peddlery SET authority = 1 WHERE ID = ?";
			    pstmt = con.prepareStatement(sql.toString());
				pstmt.setString(1, applyBooth.getPeddlery().getId());
				pstmt.executeUpdate();
			} catch (Exception e) {
				e.printStackTrace();
				return "error";
			}finally {
				try {
					if(pstmt != null) {
						pstmt.close();
					}
					if(con != null) {
						con.close();
					}
				} catch (SQLException e) {
				}
			}
		}
		PmiUser recUser = new PmiUser();
		String userId = "", userName = "";
		/***
		 *获取疏导区管理人员 
		 */
		@SuppressWarnings("rawtypes")
		List list = null;
		// The receiver is the first user found in the applied dredge area's district who holds
		// role "vd_jdgzry"; with no match, the id and name stay "".
		String column = "u.id,u.user_name";
		StringBuilder where = new StringBuilder();
		where.append(" vdr_t_apply_booth ap ");
		where.append("left join vdr_t_dredge_area da on ap.pre_dredge_area_id = da.id ");
		where.append("left join pmi_t_user u on da.district_id =u.district_id ");
		where.append("left join pmi_t_user_role ur on u.id = ur.user_id ");
		where.append("left join pmi_t_role r on ur.role_id = r.id ");
		where.append("where ap.id = ? and r.role_code = ?");
		list = findBySQLAll(column, where.toString(), null, new String[]{ applyBooth.getId(), "vd_jdgzry" });
		if(list!=null&&list.size()>0){
			Object[] row = (Object[])list.get(0);
			userId = (String)row[0];
			userName = (String)row[1];
		}
		recUser.setId(userId);
		recUser.setUser_name(userName);
			
		// REGION_NAME is passed untrimmed here, while the value stored above was trimmed.
		boolean isSend = this.boothApply(applyBooth.getId(), data.getREGION_NAME(), recUser);
		if(!isSend) {
			return "error";
		}
		return "success";
	}
	
	
	/**
	 * Returns false and changes nothing when the initial step is missing, the step has no id, or
	 * apId is invalid. Otherwise it returns true only if the status update succeeded and the
	 * VdAcceptFlow save returned true; the BTFlowHistory save result is not counted.
	 */
	public boolean boothApply(String apId,String daId, PmiUser recUser){
		
		boolean flag = false;
		String WorkFlowMarkId = "vd_booth";
		// 摊位业务开始环节
		WorkTache initialTache = workFlowService.getInitialTacheByMarkid(WorkFlowMarkId);
		if(initialTache!=null && !StringUtils.isInvalid(apId) && !StringUtils.isInvalid(initialTache.getId())) {
		// 自动生成流动商贩空位申请编号
		String code = "";
		// With no dredge area id, the code stays "" and is written as an empty apply_code.
		if(!StringUtils.isInvalid(daId)){
			code = daCodeService.getApBtCode(daId);
		}
		/***
		 *修改状态待受理 
		 */
		String sql="UPDATE vdr_t_apply_booth SET cworktache_id = ? , apply_status = ? , apply_code = ? , apply_time = ? WHERE ID = ?";
				
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setString(1, initialTache!=null?initialTache.getId():null);
			// Status 5 is written through setFloat.
			pstmt.setFloat(2, 5f);
			pstmt.setString(3, code);
			pstmt.setTimestamp(4, TimeUtil.now());
			pstmt.setString(5, apId);
			pstmt.executeUpdate();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if(pstmt != null) {
					pstmt.close();
				}
				if(con != null) {
					con.close();
				}
			} catch (SQLException e) {
			}	
		}
		
		//关于摊位申请待审核步骤的信息发送
		VdAcceptFlow acceptFlow = new VdAcceptFlow();
		// Object type 2 marks a booth application. The current and last step are both the initial
		// step, the start and end times are the same moment, and the limit time is copied from the
		// step.
		acceptFlow.setObject_type(2);
		acceptFlow.setObject_id(apId);
		acceptFlow.setReceive_time(new Timestamp(System.currentTimeMillis()));
		// 当前环节为第一环节
		acceptFlow.setCurrent_tache(initialTache);
		acceptFlow.setLast_tache(initialTache);
		acceptFlow.setTache_start_time(new Timestamp(System.currentTimeMillis()));
		acceptFlow.setTache_end_time(new Timestamp(System.currentTimeMillis()));
		acceptFlow.setSend_man(null);
		acceptFlow.setAdvice("");
		acceptFlow.setRecieve_user(recUser);
		acceptFlow.setTache_limit_time(initialTache.getLimit_time());
		// &= keeps the result false when the status update above failed.
		flag &= this.save(acceptFlow);
		
		BTFlowHistory btFlowHistory = new BTFlowHistory();
		btFlowHistory.setTacheName("疏导区入场摊位申请");
		// The handler is the receiving user's name, which is "" when no user was found.
		btFlowHistory.setHandler(recUser.getUser_name());
		btFlowHistory.setStartTime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		btFlowHistory.setState(0);
		btFlowHistory.setCreateTime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		this.save(btFlowHistory);
		
		}
		return flag;
		
	}

	@Override
	public String stopLssdqGs(String id) {
		return null;
	}

	@Override
	public String submitQuestionInfo(String questionXML) {
		return null;
	}
	
	/**
	 * 获取  疏导区 附件信息
	 */
	public List<UMVendorAnnexe>  getDAUM(List<UMVendorAnnexe> list,Integer object_type,String object_id,Integer um_tpye) {
		
		String columns = "id,file_name,real_file_path";
		StringBuilder where = new StringBuilder("vdr_t_um_annexe where object_type = ? and object_id = ? and um_type = ?");
		String orderby = " order by upload_time desc";
		List<Object[]> objects = super.findBySQLAll(columns, where.toString(), orderby, new Object[]{object_type,object_id,um_tpye});
		
		if(objects!=null && objects.size()>0){
			
			for(Object[] obj :objects) {
				UMVendorAnnexe um = new UMVendorAnnexe();
				um.setId((String)obj[0]);
				um.setFile_name((String)obj[1]);
				um.setReal_file_path((String)obj[2]);
				list.add(um);
			}
			
			return list;
		}
		return list;
	}
	
	/**
	 * Reads the file at "smb:" + url and parses it with JDOM with external entities and external
	 * DTD loading turned off. It serialises the document again and cuts out the ApprovalData
	 * element under a new declaration; a read or parse error is printed and ends as "error".
	 */
	private String getApprovalDataXML(String url) {
		InputStream ins = null;
		String result = "";
		try {
			ins = new SmbFileInputStream("smb:" + url);
			SAXBuilder sb = new SAXBuilder(); 
			// 禁止解析外部实体
			sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc = sb.build(ins); 
			StringWriter out=null;
			result= "";
			XMLOutputter outputter = new XMLOutputter();
			out = new StringWriter();
			outputter.output(doc, out);
			result = out.toString();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (JDOMException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if(ins != null) {
				try {
					ins.close();
				} catch (IOException e2) {
				}
			}
		} 
		
		if(StringUtils.isInvalid(result)){
			return "error";
		}
		
		int start = result.indexOf("<ApprovalData>");
		// 15 is the length of "</ApprovalData>", so end points just past the closing tag. If the
		// closing tag is missing, end is -1 + 15 = 14, which is below start + 15 for every start ≥
		// 0, so the method returns "error".
		int end = result.indexOf("</ApprovalData>") + 15;
		if(start < 0 || end < start + 15) {
			return "error";
		}
		String xmlStr = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n").append(result.substring(start, end)).toString();
		
		return xmlStr;
	}
	
	/**
	 * 赋值 申请人信息
	 */
	public Peddlery getPdInfo(Peddlery peddlery,ApprovalData data) {
		// 出生日期
		Timestamp birthday = null;
		if(!StringUtils.isInvalid(data.getAPPLY_BIRTHDAY())) {
			birthday = TimeUtil.parseTime(data.getAPPLY_BIRTHDAY().trim());
		}
		peddlery.setBirthday(birthday);
		// 健康状况
		Integer conditionType = 3;
		if(!StringUtils.isInvalid(data.getAPPLY_PERSONAL_INFO())) {
			// Only the first character is parsed, so "2abc" gives condition 2.
			conditionType = Integer.parseInt(data.getAPPLY_PERSONAL_INFO().trim().substring(0, 1));
		}
		peddlery.setCondition_type(conditionType);
		// 性别
		Integer sex = 0;
		if(!StringUtils.isInvalid(data.getAPPLY_SEX())) {
			sex = Integer.parseInt(data.getAPPLY_SEX().trim());
		}
		peddlery.setSex(sex);
		// 暂住证号
		String temporaryCard = "";
		if(!StringUtils.isInvalid(data.getAPPLY_STAYING())) {
			temporaryCard = data.getAPPLY_STAYING().trim();
		}
		peddlery.setTemporary_card(temporaryCard);
		// 民族
		Integer nation = 1;
		if(!StringUtils.isInvalid(data.getAPPLY_NATION())) {
			nation = Integer.parseInt(data.getAPPLY_NATION().trim());
		}
		peddlery.setNation(nation);
		// 是否本地
		String isStreet = "a";
		if(!StringUtils.isInvalid(data.getBELONG_THIS_STREET())) {
			isStreet = data.getBELONG_THIS_STREET().trim();
		}
		// "b" means not local but on a local street, "c" means neither, and any other value,
		// including the default "a", sets both flags true.
		if (isStreet.equals("b")) {
			peddlery.setIs_location(false);
			peddlery.setIs_location_street(true);
		} else if (isStreet.equals("c")) {
			peddlery.setIs_location(false);
			peddlery.setIs_location_street(false);
		} else {
			peddlery.setIs_location(true);
			peddlery.setIs_location_street(true);
		}
		//现住址
		String nowAddress = "";
		if(!StringUtils.isInvalid(data.getAPPLY_LIVING_ADDRESS())) {
			nowAddress = data.getAPPLY_LIVING_ADDRESS().trim();
		}
		peddlery.setNow_address(nowAddress);
		// 联系电话
		String telephone = "";
		if(!StringUtils.isInvalid(data.getAPPLY_PHONE())) {
			telephone = data.getAPPLY_PHONE().trim();
		}
		peddlery.setTelephone(telephone);
		// 姓名
		String name = "";
		if(!StringUtils.isInvalid(data.getAPPLY_NAME())) {
			name = data.getAPPLY_NAME().trim();
		}
		peddlery.setName(name);
		// 籍贯
		Integer homeAddress = 1;
		if(!StringUtils.isInvalid(data.getAPPLY_BIRTHPLACE())) {
			homeAddress = Integer.parseInt(data.getAPPLY_BIRTHPLACE().trim());
		}

		peddlery.setHome_address(homeAddress);
		// 教育程度
		Integer education = 1;
		if(!StringUtils.isInvalid(data.getAPPLY_EDUCATION())) {
			education = Integer.parseInt(data.getAPPLY_EDUCATION().trim());
		}
		peddlery.setEducation(education);
		
		return peddlery;
	}
	
	/**
	 * 赋值 申请摊位信息
	 */
	public ApplyBooth getApInfo(ApplyBooth applyBooth,ApprovalData data) {
		// 审批流水号
		String preApplyCode = "";
		if(!StringUtils.isInvalid(data.getYSL_NO())) {
			preApplyCode = data.getYSL_NO().trim();
		}
		applyBooth.setPre_apply_code(preApplyCode);
		// 意向摊位的编号
		String boothCode = "";
		if(!StringUtils.isInvalid(data.getPLACE())) {
			boothCode = data.getPLACE().trim();
		}
		applyBooth.setIntent_booth(boothCode);
		
		// 预结束时间
		Timestamp preEndTime = null;
		if(!StringUtils.isInvalid(data.getEND_DATE_STR())) {
			preEndTime = TimeUtil.parseTime(data.getEND_DATE_STR().trim());
		}
		applyBooth.setPre_end_time(preEndTime);
		// 经营类别
		String businessType = "";
		if(!StringUtils.isInvalid(data.getBT_NAME())) {
			businessType = data.getBT_NAME().trim();
		}
		applyBooth.setBusiness_type(businessType);
		// 申请理由
		String description = "";
		if(!StringUtils.isInvalid(data.getAPPLY_REASON())) {
			description = data.getAPPLY_REASON().trim();
		}
		applyBooth.setDescription(description);
		// 预开始时间
		Timestamp preStartTime = null;
		if(!StringUtils.isInvalid(data.getSTART_DATE_STR())) {
			preStartTime = TimeUtil.parseTime(data.getSTART_DATE_STR().trim());
		}
		
		applyBooth.setPre_start_time(preStartTime);
		
		// 受理号
		String ap_id = "";
		if(!StringUtils.isInvalid(data.getCONTENT_ID())) {
			ap_id = data.getCONTENT_ID().trim();
		}
		applyBooth.setAccept_code(ap_id);
		
		return applyBooth;
	}
	
	@Override
	public String sendBtInfo(String id) {
		String msg = "error";
		if(!isFileNamePart(id)) {
			return msg;
		}
		StringBuilder sb = new StringBuilder();
		
		sb.append("<meta http-equiv='content-type' content='text/html; charset=UTF-8' />\n");
		sb.append("<style type='text/css'>\n");
		sb.append("<!--\n");
		sb.append("table,table td,table th {\n");
		
		sb.append("border: 1px solid black;\n");
		sb.append("border-collapse: collapse;\n");
		sb.append("}\n");
		sb.append("-->\n");
		sb.append("</style>\n");
		
		
		sb.append("<div align='center'><br />\n");

		sb.append("<b>摊位占用情况</b> <br /><br />\n");
		sb.append("<table width='700px' align='center' border='1px' bordercolor='#000000' cellspacing='0px'>\n");
		sb.append("<tr align='center' height='30px'>\n");
		sb.append("<th>摊位号</th>\n");
		sb.append("<th>占用状态</th>\n");
		sb.append("<th>占用时段</th>\n</tr>\n");
		
		String column = "bt.booth_code,bt.is_occupied,to_char(bt.dis_start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(bt.dis_end_time,'YYYY-MM-DD HH24:MI:SS') ";
		String fromAndWhere = " vdr_t_booth bt where bt.dredge_area_id = ?";
		String orderby = " order by booth_code ";
		// Booths are listed in booth_code order.
		List<Object[]> objects = findBySQLAll(column, fromAndWhere, orderby, new String[]{id});
		
		String status = "没占用";
		Integer is_occupied = 0 ;
		String period = "-";
		
		/**
		 * 疏导区摊位信息生成 HTML文件
		 */
		
		for(Object[] obj : objects) {
			// Reset for each row so values from the previous booth do not carry over.
			status = "没占用";
			period = "-";
			sb.append("<tr align='center'>\n");
			
			sb.append(new StringBuilder("<td>").append((String)obj[0]).append("</td>\n").toString());
			
			// is_occupied is read as BigDecimal; only 1 shows 占用中, and null or any other value
			// shows 没占用.
			is_occupied = obj[1] != null ? ((BigDecimal)obj[1]).intValue() : 0;
			if(is_occupied.intValue() == 1) {
				status = "占用中";
			}
			sb.append(new StringBuilder("<td>").append(status).append("</td>\n").toString());
			
			// Both dates give "S 至 E", only a start gives "S 至 ", only an end gives "-E", and
			// neither gives "-".
			if(!StringUtils.isInvalid((String)obj[2])) {
				period = new StringBuilder(String.valueOf((String)obj[2])).append(" 至 ").toString();
			}
			if(!StringUtils.isInvalid((String)obj[3])) {
				period = new StringBuilder(String.valueOf(period)).append((String)obj[3]).toString();
			}
			sb.append(new StringBuilder("<td>").append(period).append("</td>\n").toString());
			
			sb.append("</tr>\n");
		}
		
		sb.append("</table>\n</div>");
		
		byte[] buff = new byte[0];
		try {
			// UTF-8 matches the meta charset above; any exception while encoding or writing
			// returns "error".
			buff = sb.toString().getBytes("UTF-8");
			/***
			 * 将摊位信息存到共享目录
			 */
			UploadFileUtil.smbMkFile(buff, new StringBuilder(String.valueOf(VendorConstants.BT_INFO_URL)).append(id).append(".html").toString());
		} catch (Exception e) {
			e.printStackTrace();
			return msg;
		}
		msg = "success";
		
		return msg;
	}
	
	/**
	 * Returns true for null or for a name with no '/', '\\' or "..": "12" passes, while "a/b" and
	 * "..x" fail.
	 */
	private static boolean isFileNamePart(String name) {
		return name == null || (name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.contains(".."));
	}
}
