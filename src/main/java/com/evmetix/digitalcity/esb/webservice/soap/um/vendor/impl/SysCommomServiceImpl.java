/*
 * Serves lookup data and attachment handling to the vendor web service layer, running each query
 * through the inherited HQL and native SQL helpers or directly on the current Hibernate session.
 * Geography lookups turn district, street and city rows into entity lists, a JavaScript-style
 * district/street tree string, or an XML city/district/street tree built from three private
 * per-level queries. Attachment methods write file bytes through the upload utility before
 * persisting the record, re-point records to an owning object, and delete by id or by owner and
 * type. Role and user lookups map a numeric type 1 to 4 onto fixed role codes to find event
 * receivers, and report which of those roles a user holds. Every method here runs under the
 * class-level read-only transaction.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.RoleFlag;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.Address;
import com.evmetix.kdum2.server.entities.vendor.Nation;
import com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description:
 * 获取区县 -->
 * 获取民族 -->
 * 获取附件-->
 * 删除附件-->
 * 保存附件-->
 * 关联附件-->
 * 获取街道名称-->
 * 获取区县名称-->
 * 根据id获取附件列表-->
 * 获取接诉即办事件接收者名单
 * 
 */
@Transactional(readOnly = true)
@Controller(value = "SysCommomServiceImpl")
public class SysCommomServiceImpl extends VendorCommonServiceImpl
		implements ISysCommonService {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #getAllDistrict()
	 */
	@Override
	public List<District> getAllDistrict() { // 获取行政区域列表
		// Only rows with db_status 10 are returned; the projection yields Object[] rows in the
		// order id, name, code, which the casts below rely on.
		String hql = "select id,name,code from District where db_status=10";
		List<Object[]> objects = this.findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			// An empty table gives null rather than a list holding only the placeholder entry, so
			// callers must handle null.
			return null;
		}
		List<District> list = new ArrayList<District>();
		// A placeholder entry named "全部" with no id or code always comes first, so a selection
		// list can offer the whole set before the real districts.
		District dis = new District();
		dis.setName("全部");
		list.add(dis);
		for (Object[] obj : objects) {
			dis = new District();
			dis.setId((String) obj[0]);
			dis.setName((String) obj[1]);
			dis.setCode((String) obj[2]);
			list.add(dis);
		}
		return list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #getDSTree()
	 */
	@Override
	public String getDSTree() { // 获取行政区域街道树
		String hql = "select id,name from District where db_status=10";
		List<Object[]> dobjects = this.findByHQLAll(hql, null);
		if (dobjects == null || dobjects.size() == 0) {
			return null;
		}
		// The result is a JavaScript object literal with unquoted keys and single-quoted values,
		// not strict JSON; names are inserted as they are, without escaping.
		StringBuffer sb = new StringBuffer("[");
		for (Object[] obj : dobjects) { // 获取行政区域
			sb.append("{id:'" + (String) obj[0] + "',text:'"
					+ (String) obj[1]);
			// One extra street query runs per district, so the number of queries grows with the
			// district count.
			hql = "select id,name from Street where db_status = 10 and district_id = ?";
			String[] param = new String[] { (String) obj[0] };
			List<Object[]> sobjects = this.findByHQLAll(hql, param);
			if (sobjects == null || sobjects.size() == 0) {
				// A district without active streets is closed as a leaf; otherwise its streets
				// become children, each itself a leaf.
				sb.append("',leaf:true},");
			} else {
				sb.append("',children:[");
				for (Object[] o : sobjects) { // 获取行政区域下的街道
					sb.append("{id:'" + (String) o[0] + "',text:'"
							+ (String) o[1] + "',leaf:true},");
				}
				// Every entry is written with a trailing comma, so the last one is removed before
				// the list is closed; for district A with streets s1 and s2 this yields
				// {id:'A',text:'…',children:[{id:'s1',…,leaf:true},{id:'s2',…,leaf:true}]}.
				sb.deleteCharAt(sb.length() - 1);
				sb.append("]},");
			}
		}
		// Removes the comma after the last district; the earlier null return guarantees at least
		// one district, so this never strips the opening bracket.
		sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #getDSTreeByCity()
	 */
	@Override
	public String getDSTreeByCity() { // 获取行政区域街道树
		String city_name = SysConfigUtil.readPoperties("system.city");
		try {
			// If the property value was read as ISO-8859-1 characters, re-encoding those bytes and
			// decoding them as UTF-8 recovers the Chinese city name; on failure the raw value is
			// kept.
			city_name = new String(city_name.getBytes("ISO-8859-1"), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Builds the same tree as getDSTree, limited to the active districts of the configured city.
		String hql = "select id,name from District where db_status=10 and city.name = ?";
		// The city name, not its id, selects the districts, so it must match City.name exactly
		// after the re-decoding above.
		List<Object[]> dobjects = this.findByHQLAll(hql, new String[] { city_name });
		if (dobjects == null || dobjects.size() == 0) {
			return null;
		}
		StringBuffer sb = new StringBuffer("[");
		for (Object[] obj : dobjects) { // 获取行政区域
			sb.append("{id:'" + (String) obj[0] + "',text:'"
					+ (String) obj[1]);
			hql = "select id,name from Street where db_status = 10 and district_id = ?";
			String[] param = new String[] { (String) obj[0] };
			List<Object[]> sobjects = this.findByHQLAll(hql, param);
			if (sobjects == null || sobjects.size() == 0) {
				sb.append("',leaf:true},");
			} else {
				sb.append("',children:[");
				for (Object[] o : sobjects) { // 获取行政区域下的街道
					sb.append("{id:'" + (String) o[0] + "',text:'"
							+ (String) o[1] + "',leaf:true},");
				}
				sb.deleteCharAt(sb.length() - 1);
				sb.append("]},");
			}
		}
		sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #delUMVendorAnnexe(com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe
	 * )
	 */
	@Override
	public void delUMVendorAnnexe(UMVendorAnnexe annexe) { // 删除附件
		// Delegates to the inherited delete with its second argument set to true.
		this.delete(annexe, true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #getUMVendorAnnexe(java.lang.String)
	 */
	@Override
	public UMVendorAnnexe getUMVendorAnnexe(String annexeId) { // 获取附件，参数：附件ID

		// A null or otherwise invalid id short-circuits to null without touching the session.
		if (StringUtils.isInvalid(annexeId))
			return null;
		return (UMVendorAnnexe) this.get(UMVendorAnnexe.class, annexeId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #saveUMVendorAnnexe(byte[],
	 * com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe)
	 */
	@Override
	public UMVendorAnnexe saveUMVendorAnnexe(byte[] file,
			UMVendorAnnexe vd_annexe) { // 保存附件，参数：文件(对象)
		// The bytes are written first; the record is persisted only if a usable stored path comes
		// back, otherwise null is returned and nothing is saved.
		String filePath = UploadFileUtil.saveFile(file,
				vd_annexe.getFile_name());
		if (!StringUtils.isInvalid(filePath)) {
			vd_annexe.setReal_file_path(filePath);
			vd_annexe.setUpload_time(TimeUtil.now());
			try {
				// Flushing straight after save makes insert failures surface inside this try,
				// where they turn the result into null instead of escaping at commit.
				this.getSession().save(vd_annexe);
				this.getSession().flush();
			} catch (Exception e) {
				vd_annexe = null;
				e.printStackTrace();
				this.logger.debug(e.toString());
			}
			return vd_annexe;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #relateAnnexe(java.lang.String[], java.lang.Integer,
	 * java.lang.String) 关联当前的附件
	 */
	@Override
	public boolean relateAnnexe(String[] arrId, Integer objectType,
			String objectId) {
		// Each id is loaded, given the owner type and id, and updated one by one; an empty or null
		// array performs no work and still returns true.
		if (arrId != null && arrId.length > 0) {
			for (int i = 0; i < arrId.length; i++) {
				UMVendorAnnexe annexe = (UMVendorAnnexe) this.get(
						UMVendorAnnexe.class, arrId[i]);
				annexe.setObject_type(objectType);
				annexe.setObject_id(objectId);
				this.update(annexe);
			}
			return true;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #getDistrictName(java.lang.String)
	 */
	@Override
	public String getDistrictName(String id) {
		// The empty string is returned when the id is invalid; otherwise the value comes from the
		// lookup.
		String districtName = "";
		if (!StringUtils.isInvalid(id)) {
			// The id is a dredge area id, not a district id: the district is reached through the
			// area's district_id via a left join.
			districtName = (String) this .findBySQLUnique(
							"d.name as dname",
							"vdr_t_dredge_area da left join geo_t_district d on da.district_id = d.id where da.id = ?",
							new String[] { id });
		}
		return districtName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #getStreetName(java.lang.String)
	 */
	@Override
	public String getStreetName(String id) {
		String streetName = "";
		if (!StringUtils.isInvalid(id)) {
			// Same lookup as getDistrictName, following the dredge area's street_id instead.
			streetName = (String) this.findBySQLUnique(
							"s.name as sname",
							"vdr_t_dredge_area da left join geo_t_street s on da.street_id = s.id where da.id = ?",
							new String[] { id });
		}	
		return streetName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #getUMVendorAnnexes(java.lang.Integer, java.lang.String)
	 */
	@Override
	public List<UMVendorAnnexe> getUMVendorAnnexes(Integer objectType,
			String objectId) {
		// Returns null, not an empty list, when either filter argument is missing, so both the
		// owner type and the owner id are required.
		List<UMVendorAnnexe> annexes = null;
		if (objectType != null && !StringUtils.isInvalid(objectId)) {
			String hql = "from UMVendorAnnexe where object_type = ? and  object_id = ?";
			annexes = this.findByHQLAll(hql, new Object[] { objectType,
					objectId });
		}
		return annexes;
	}	
	
	
	//按类型（1-4）分页获取事件接收角色的id、名称和编码，类型无效时返回null
	@Override
	public VO<PmiRole> getTacheReceiveRoles(Integer type, String name,int page,int pageSize) {
		VO<PmiRole> vo = new VO<PmiRole>(page,pageSize);
		String column = "id,role_name,role_code";
		// The role filter is always the first placeholder, so the type's pattern must be added
		// before the optional name pattern.
		StringBuilder where = new StringBuilder(" pmi_t_role where role_code like ?");
		List<Object> param =new ArrayList<Object>();
		// Each type 1 to 4 selects one role-code prefix; in SQL LIKE the underscore matches any
		// single character, so "vd_qgzry_%" for type 3 matches codes such as vd_qgzry_01. Any
		// other type returns null before querying.
		if (type == 1){
			param.add("vd_jdgzry_%");
		}else if (type == 2){
			param.add("vd_jdfwzxld_%");
		}else if (type == 3){
			param.add("vd_qgzry_%");
		}else if (type == 4){
			param.add("vd_qfwzxld_%");
		}else{
			return null;
		}
		if (!StringUtils.isInvalid(name)) {
			where.append(" and role_name like ?");
			param.add("%" + name + "%");
		}
		// findBySQLPage uses the page settings held in vo; the rows come back as id, role_name,
		// role_code and are copied into bare PmiRole objects.
		List<Object[]> objects = this.findBySQLPage(column, 
				where.toString(), " order by order_num", param.toArray(), vo);
		List<PmiRole> list = new ArrayList<PmiRole>();
		if(objects != null && objects.size() > 0 ){
			for(Object[] obj :objects){
				PmiRole role = new PmiRole();
				role.setId((String)obj[0]);
				role.setRole_name( (String)obj[1] );
				role.setRole_code( (String)obj[2] );
				list.add(role);
			}
		}
		vo.setList(list);
		return vo;
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #getTacheReceiveUsers
	 * (java.lang.Integer, java.lang.String, java.lang.Integer, java.lang.String,
	 * int, int)
	 */
	@Override
	public VO<PmiUser> getTacheReceiveUsers(Integer type, String eventId,
			Integer eventType,String name, int page, int pageSize) {
		VO<PmiUser> vo = new VO<PmiUser>(page,pageSize);
		List<PmiUser> list = new ArrayList<PmiUser>();
		String column = "";
		String roleCode = "";
		// Unlike the role lookup, the code here is matched exactly, and a missing or unknown type
		// leaves it as the empty string.
		if(type != null){
			if(type == 1){
				roleCode = "vd_jdgzry";
			}else if(type == 2){
				roleCode = "vd_jdfwzxld";
			}else if(type == 3){
				roleCode = "vd_qgzry";
			}else if(type == 4){
				roleCode = "vd_qfwzxld";
			}
		}		
		List<Object> param =new ArrayList<Object>();
		StringBuilder where = new StringBuilder();
		// Receivers are users whose district_id equals the district of the dredge area linked to
		// the event; type 1 starts at the area itself, while type 2 starts at a booth application
		// and follows its pre_dredge_area_id.
		if(eventType == 1){ 
			//事件类型为1-路段信息
			column = "u.id ,u.user_name ";
			where.append(" vdr_t_dredge_area da ");
			where.append( "left join pmi_t_user u on da.district_id =u.district_id " );
			where.append( "left join pmi_t_user_role ur on u.id = ur.user_id " );
			where.append( "left join pmi_t_role r on ur.role_id = r.id ");
			where.append( "where da.id = ? and r.role_code = ? and u.db_status = ?");
			// Parameter order must follow the placeholders: event id, role code, then db_status
			// 10.
			param.add(eventId); //疏导路段Id
			param.add(roleCode); //接诉即办角色
			param.add(10);
		}else if(eventType == 2){
			//事件类型为2-摆摊信息
			column = "u.id ,u.user_name ";
			where.append(" vdr_t_apply_booth ap ");
			where.append( "left join vdr_t_dredge_area da on ap.pre_dredge_area_id = da.id " );
			where.append( "left join pmi_t_user u on da.district_id =u.district_id " );
			where.append( "left join pmi_t_user_role ur on u.id = ur.user_id " );
			where.append( "left join pmi_t_role r on ur.role_id = r.id ");
			where.append( "where ap.id = ? and r.role_code = ? and u.db_status = ?");
			param.add(eventId);//摆摊信息申请Id
			param.add(roleCode); //接诉即办角色
			param.add(10);
		}

		
		// The optional name filter is appended last so its parameter follows the three fixed ones.
		if (!StringUtils.isInvalid(name)) {
			where.append(" and u.user_name like ?");
			param.add("%" + name + "%");
		}
		// Newest users come first; only id and user_name are filled in on each returned PmiUser.
		List<Object[]> objects = this.findBySQLPage(column, 
				where.toString(), " order by u.db_create_date desc", param.toArray(), vo);
		if(objects != null && objects.size() > 0 ){
			for(Object[] obj :objects){
				PmiUser user = new PmiUser();
				user.setId((String)obj[0]);
				user.setUser_name((String)obj[1]);
				list.add(user);
			}
		}
		vo.setList(list);
		return vo;
	}	
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService
	 * #buildTreeXmlStr()
	 */
	@Override
	public String buildTreeXmlStr() { // 城市，区域，街道
		// Builds nested <item> elements tagged with a level userdata value of 1 for a city, 2 for
		// a district and 3 for a street; one city c1 holding district d1 and no streets yields
		// <tree id="0"> <item text="…" id="c1"> … <item text="…" id="d1"> … </item>
		// </item></tree>.
		StringBuffer buf = new StringBuffer();
		buf.append("<tree id=\"0\">");
		List<City> cityList = this.getAllCity();
		// Null lists from the per-level helpers are swapped for empty ones so the loops always run
		// safely and still close each element.
		if (cityList == null)
			cityList = new ArrayList<City>();
		for (City city : cityList) {
			// Names pass through escapeXml so quotes and angle brackets cannot break the
			// attribute; ids are inserted as they are.
			buf.append(" <item text=\"" + StringUtils.escapeXml(city.getName()) + "\" id=\""
					+ city.getId() + "\">");
			buf.append(" \t<userdata name=\"level\">1</userdata>");
			List<District> districtList = this.getAllDistrict(city.getId());
			if (districtList == null)
				districtList = new ArrayList<District>();
			for (District district : districtList) {
				buf.append(" <item text=\"" + StringUtils.escapeXml(district.getName()) + "\" id=\""
						+ district.getId() + "\">");
				buf.append(" \t<userdata name=\"level\">2</userdata>");
				List<Street> streetList = this.getAllStreet(district.getId());
				if (streetList == null)
					streetList = new ArrayList<Street>();
				for (Street street : streetList) {
					buf.append(" <item text=\"" + StringUtils.escapeXml(street.getName()) + "\" id=\""
							+ street.getId() + "\">");
					buf.append(" \t<userdata name=\"level\">3</userdata>");
					buf.append(" </item>");
				}
				buf.append(" </item>");
			}
			buf.append(" </item>");
		}
		buf.append("</tree>");
		return buf.toString();
	}

	/**
	 * 获取所有的城市
	 * 
	 * @return
	 */
	private List<City> getAllCity() {
		List<City> cityList = new ArrayList<City>();
		// Unlike the district and street helpers, cities are not filtered by db_status.
		String hql = "select id,name from City";
		Session session = this.getSession();
		Query query = session.createQuery(hql);
		List<Object[]> objs = query.list();
		for (Object[] obj : objs) {
			City city = new City();
			city.setId(obj[0].toString());
			city.setName(obj[1].toString());
			cityList.add(city);
		}
		return cityList;
	}

	/**
	 * 根据城市Id获取下面所有的区域
	 * 
	 * @param cityId
	 * @return
	 */
	private List<District> getAllDistrict(String cityId) {
		// A null id returns null, which the tree builder replaces with an empty list.
		if (cityId == null)
			return null;
		List<District> districtList = new ArrayList<District>();
		String hql = "select id,name from District entity where entity.city.id = ? and entity.db_status = ?";
		Session session = this.getSession();
		Query query = session.createQuery(hql);
		query.setParameter(0, cityId);
		// Only districts with db_status 10 are returned.
		query.setParameter(1, 10);
		List<Object[]> objs = query.list();
		for (Object[] obj : objs) {
			District district = new District();
			district.setId(obj[0].toString());
			district.setName(obj[1].toString());
			districtList.add(district);
		}
		return districtList;
	}

	/**
	 * 根据区域Id获取该区域下面所有的街道
	 * 
	 * @param districtId
	 * @return
	 */
	private List<Street> getAllStreet(String districtId) {
		if (districtId == null)
			return null;
		List<Street> streetList = new ArrayList<Street>();
		String hql = "select id,name from Street entity where entity.district.id = ? and entity.db_status = ?";
		Session session = this.getSession();
		Query query = session.createQuery(hql);
		query.setParameter(0, districtId);
		// Only streets with db_status 10 are returned.
		query.setParameter(1, 10);
		List<Object[]> objs = query.list();
		for (Object[] obj : objs) {
			Street street = new Street();
			street.setId(obj[0].toString());
			street.setName(obj[1].toString());
			streetList.add(street);
		}
		return streetList;
	}

	@Override
	public RoleFlag getRoleFlag(PmiUser curUser) { 
		String id = curUser.getId();
		List<String> roleCodes = new ArrayList<String>();
		List<String> codeList = new ArrayList<String>();
		RoleFlag roleFlag = new RoleFlag();
		if(!StringUtils.isInvalid(id)){
			// With an invalid id the query is skipped and roleCodes stays empty, so every flag
			// keeps its default and the code list is empty.
			roleCodes = this.findBySQLAll("r.role_code", 
					"pmi_t_role r left join pmi_t_user_role ur on r.id = ur.role_id where ur.user_id = ?","",
					new String[]{id});			
		}
		// Five known codes each set their own flag and are collected into the code list; other
		// codes are ignored, and a code the query returns twice is collected twice.
		for(String roleCode : roleCodes){
			if (roleCode.equals("vd_jdgzry")) {
				codeList.add(roleCode);
				roleFlag.setIs_jdgzry(1);
			} else if (roleCode.equals("vd_jdfwzxld")) {
				codeList.add(roleCode);
				roleFlag.setIs_jdfwzxld(1);
			} else if (roleCode.equals("vd_qgzry")) {
				codeList.add(roleCode);
				roleFlag.setIs_qgzry(1);
			} else if (roleCode.equals("vd_qfwzxld")) {
				codeList.add(roleCode);
				roleFlag.setIs_qfwzxld(1);
			} else if (roleCode.equals("vd_sjgly")) {
				codeList.add(roleCode);
				roleFlag.setIs_sjgly(1);
			}
		}
		roleFlag.setReceive_code_list(codeList);
		return roleFlag;
	}

	@Override
	public List<Address> getAddress() {
		// Unlike the district and street lists, no placeholder entry is added; an empty table
		// still gives null.
		String hql = "select id,code,address_name from Address";
		List<Object[]> objects = this.findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			return null;
		}
		List<Address> list = new ArrayList<Address>();
		Address address = new Address();
		for (Object[] obj : objects) {
			address = new Address();
			address.setId((String) obj[0]);
			address.setCode((String) obj[1]);
			address.setAddress_name((String) obj[2]);
			list.add(address);
		}
		return list;
	}
	
	@Override
	public List<Nation> getNation() {
		// Same shape as getAddress: rows are id, code, nation_name, with null on an empty table.
		String hql = "select id,code,nation_name from Nation";
		List<Object[]> objects = this.findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			return null;
		}
		List<Nation> list = new ArrayList<Nation>();
		Nation nation = new Nation();
		for (Object[] obj : objects) {
			nation = new Nation();
			nation.setId((String) obj[0]);
			nation.setCode((String) obj[1]);
			nation.setNation_name((String) obj[2]);
			list.add(nation);
		}
		return list;
	}

	/* 
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ISysCommonService#delUMVendorAnnexeByType(java.lang.String, java.lang.Integer, java.lang.Integer)
	 *按id，类型，文件类型删除相关的所有文件
	 */
	@Override
	public Boolean delUMVendorAnnexeByType(String objectId, Integer objectType, Integer umType) {
		Boolean flag = true;
		String hql = " from UMVendorAnnexe where object_id = ? and object_type = ? and um_type = ?";
		List<UMVendorAnnexe> list =  this.findByHQLAll(hql, new Object[] { objectId, objectType, umType });
		for(UMVendorAnnexe annexe : list){
			// The non-short-circuit & runs every delete even after one fails, and the result is
			// true only if all of them returned true; no matching rows leave it true.
			flag = flag & this.delete(annexe, true);
		}
		return flag;
	}

	
	@Override
	public PmiUser getPmiUserById(String id) {
		// A user is always returned with the requested id and a department object attached; when
		// no row matches, the name and department fields stay null.
		PmiUser pmiUser = new PmiUser();
		PmiDepartment department = new PmiDepartment();
		Session session = this.getSession();
		String sql = "select u.user_name, d.department_name, d.id from pmi_t_user u "
				+ "left join pmi_t_department d on u.department_id = d.id "
				+ " where u.id = ?";
		Query query = session.createSQLQuery(sql);
		query.setParameter(0, id);
		List<Object[]> results = query.list();
		// Only the first row is used; the left join keeps a user row even without a department,
		// leaving the department name and id null.
		Object[] obj = results.isEmpty() ? null : results.get(0);
		String userName = null;
		String depName=null;
		String depId=null;
		if(obj != null){
			userName = (String)obj[0];
			depName = (String)obj[1];
			depId=(String)obj[2];
		}
		pmiUser.setId(id);
		pmiUser.setUser_name(userName);
		department.setId(depId);
		department.setDepartment_name(depName);
		pmiUser.setDepartment(department);
		return pmiUser;
	}


	@Override
	public List<Street> getAllStreet() {
		String hql = "select id,name,code from Street where db_status=10";
		List<Object[]> objects = this.findByHQLAll(hql, null);
		if (objects == null || objects.size() == 0) {
			return null;
		}
		List<Street> list = new ArrayList<Street>();
		// Like getAllDistrict, the list starts with a "全部" placeholder that has no id or code, and
		// an empty table gives null instead.
		Street street = new Street();
		street.setName("全部");
		list.add(street);
		for (Object[] obj : objects) {
			street = new Street();
			street.setId((String) obj[0]);
			street.setName((String) obj[1]);
			street.setCode((String) obj[2]);
			list.add(street);
		}
		return list;
	}

}
