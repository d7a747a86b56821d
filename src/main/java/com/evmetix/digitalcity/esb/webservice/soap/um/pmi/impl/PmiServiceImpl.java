/*
 * Imports, exports and authenticates the entities of a permission and city-management service:
 * departments, users, positions, grids, communities, districts, streets, roles, privileges,
 * applications, workflows and workflow steps. Each input method takes one row of string fields and
 * checks them in a fixed order. On the first bad field it returns an ImportResult whose content
 * holds a Chinese message and whose result stays at failure. When every field passes, it looks up
 * an existing record by a natural key and then calls saveObject or updateObject, which come from
 * PmicommonService. Login and logout open their own Hibernate session and run plain JDBC on it,
 * outside the Spring-managed session that the other methods use.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiGeo;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiPrivilege;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiRole;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiUser;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.ImportResult;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.pmi.MembershipLoginLog;
import com.evmetix.kdum2.server.entities.pmi.PmiApplication;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiMembership;
import com.evmetix.kdum2.server.entities.pmi.PmiPosition;
import com.evmetix.kdum2.server.entities.pmi.PmiPrivilege;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * By default the class runs in read-only transactions, and the export and lookup methods keep that
 * default. Every write method overrides it with SUPPORTS, which under Spring joins the caller's
 * transaction when there is one and otherwise runs without a transaction.
 */
@Transactional(readOnly=true)
@Controller("pmi")
public class PmiServiceImpl extends PmicommonService implements IPmiService{
	/**
	 * Loads a complete stored role in inputRole, so that an update changes only the fields this
	 * import sets.
	 */
	@Autowired
	private IPmiRole roleService;
	@Autowired
	private IPmiPrivilege priService;
	/**
	 * Loads a complete stored user in inputPerson when the login name already exists.
	 */
	@Autowired
	private IPmiUser userService;
	/**
	 * Loads a complete stored workflow step in inputWorkTache when the step name already exists in
	 * the chosen workflow.
	 */
	@Autowired
	private IPmiWorkFlow pmiWorkFlow;
	/**
	 * Turns district and street names into ids for a user's location in inputPerson.
	 */
	@Autowired
	private IPmiGeo pmiGeo;
	/**
	 * Has the same interface type as roleService, but only its getRoleIdByName is called, in
	 * inputPerson.
	 */
	@Autowired
	private IPmiRole pmiRole;
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputDepartment(String name,String code,
			String updep,String number,String deptype,
			String depstate,String ordernum,String remark,String isevent,String ismanager,
			String iseve,String isexch,String isupsend,String isass){
		// The result starts out as failure and carries the row name, so every early return reports
		// which row failed; only the success branches at the end replace the result text.
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		PmiDepartment partment = new PmiDepartment();
		//部门名称
		if(StringUtils.isInvalid(name) == true){
			result.setContent("部门名称不能为空");
			return result;
		}
		// The limit is measured in StringUtils.length units, and the message states it as half
		// that number of Chinese characters. The other length checks follow the same pattern.
		if(StringUtils.length(name) > 100){
			result.setContent("部门名称长度不能大于50个汉字");
			return result;
		}
		//判断部门是否存在
		String hql = "select id from PmiDepartment where   db_status =10 and  department_code = ?";
		// The code is matched only against active departments (db_status 10), so a paused or
		// deleted department with this code is not found and a new row is inserted. When a match
		// exists, only its id is copied onto a freshly built object, so updateObject receives just
		// the values from this row and not the stored entity.
		String depId = (String)findUnique(hql, new Object[]{code});
		if(StringUtils.isInvalid(depId) == false){
			partment.setId(depId);
		}
		
		partment.setDepartment_name(name);
		//部门编码
		if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 50){
			result.setContent("部门编码长度不能大于50个字符");
			return result;
		}
		partment.setDepartment_code(code);
		//父部门
		if(StringUtils.isInvalid(updep) == false){
			hql = "select id from PmiDepartment where db_status =10 and department_code = ?";
			// The parent must be an active department found by its code. Only a stub holding the
			// id is attached, which is enough to set the association.
			String parentId = (String)findUnique(hql, new Object[]{updep});
			if(StringUtils.isInvalid(parentId) == true){
				result.setContent("未找到该父部门");
				return result;
			}
			PmiDepartment parent = new PmiDepartment();
			parent.setId(parentId);
			partment.setParent(parent);
		}

		//部门类型
		if(StringUtils.isInvalid(deptype) == true){
			// Department type: blank or 部门 (department) gives 1, 单元 (unit) gives 2, and any other
			// word rejects the row.
			partment.setDepartment_type_id(1L);
		}else{
			if("部门".equals(deptype)){
				partment.setDepartment_type_id(1L);
			}else if("单元".equals(deptype)){
				partment.setDepartment_type_id(2L);
			}else{
				result.setContent("部门类型只能为单元或部门");
				return result;
			}
		}
		//部门状态
		if(StringUtils.isInvalid(depstate) == true){
			// Status words map to db_status: blank or 正常 (normal) gives 10, 暂停 (paused) gives -10,
			// 删除 (deleted) gives -20. Most of the input methods below repeat this mapping.
			partment.setDb_status(10);
		}else{
			if("正常".equals(depstate)){
				partment.setDb_status(10);
			}else if("暂停".equals(depstate)){
				partment.setDb_status(-10);
			}else if("删除".equals(depstate)){
				partment.setDb_status(-20);
			}else{
				result.setContent("部门状态只能为正常,暂停,删除");
				return result;
			}
		}
		try{
			if(StringUtils.isInvalid(ordernum) == false){
				// A parse failure such as "3.5" or "abc" is caught and rejects the row. A blank
				// value leaves order_num at the new object's default.
				partment.setOrder_num(Integer.parseInt(ordernum));
			}
		}catch(Exception e){
			result.setContent("排序号只能为数字且是整数");
			return result;
		}
		if(StringUtils.isInvalid(remark) == false && StringUtils.length(remark) > 1500){
			result.setContent("部门描述长度不能大于750个汉字");
			return result;
		}
		partment.setDescription(remark);
		// Yes/no flag: blank or 否 (no) gives false, 是 (yes) gives true, and anything else rejects
		// the row. The four flags after this one use the same rule.
		if(StringUtils.isInvalid(isevent) == true){
			partment.setIsreceivecase(false);
		}else if("是".equals(isevent)){
			partment.setIsreceivecase(true);
		}else if("否".equals(isevent)){
			partment.setIsreceivecase(false);
		}else{
			result.setContent("是否接收案件只能为是，否");
			return result;
		}
		if(StringUtils.isInvalid(ismanager) == true){
			partment.setIsfillman(false);
		}else if("是".equals(ismanager)){
			partment.setIsfillman(true);
		}else if("否".equals(ismanager)){
			partment.setIsfillman(false);
		}else{
			result.setContent("是否需要填写现场作业责任人只能为是，否");
			return result;
		}
		if(StringUtils.isInvalid(iseve) == true){
			partment.setIsappraisal(false);
		}else if("是".equals(iseve)){
			partment.setIsappraisal(true);
		}else if("否".equals(iseve)){
			partment.setIsappraisal(false);
		}else{
			result.setContent("是否参与评价只能为是，否");
			return result;
		}
		if(StringUtils.isInvalid(isexch) == true){
			partment.setIssend(false);
		}else if("是".equals(isexch)){
			partment.setIssend(true);
		}else if("否".equals(isexch)){
			partment.setIssend(false);
		}else{
			result.setContent("是否发送案件到交换平台只能为是，否");
			return result;
		}
		if(StringUtils.isInvalid(isupsend) == true){
			partment.setIsupsend(false);
		}else if("是".equals(isupsend)){
			partment.setIsupsend(true);
		}else if("否".equals(isupsend)){
			partment.setIsupsend(false);
		}else{
			result.setContent("是否只通过上级部门派遣只能为是，否");
			return result;
		}
		// This check must come after both the parent and isupsend are set. For example, isupsend
		// "是" with a blank updep fails here, while "否" with no parent passes.
		if(partment.getIsupsend() && partment.getParent() == null){
			result.setContent("通过上级部门派遣，父部门不能为空");
			return result;
		}
		if(StringUtils.isInvalid(isass) == true){
			partment.setIsass(false);
		}else if("是".equals(isass)){
			partment.setIsass(true);
		}else if("否".equals(isass)){
			partment.setIsass(false);
		}else{
			result.setContent("是否参与考评只能为是，否");
			return result;
		}
		// No id means the lookup found nothing, so the row is inserted; otherwise it is updated.
		// The department tree cache is cleared only after a successful write, so tree selectors
		// rebuild with the changed row.
		if(StringUtils.isInvalid(partment.getId())){
			if(saveObject(partment)){
				PmiTreeSelectorImpl.clearDepartmentTree();
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(partment)){
				PmiTreeSelectorImpl.clearDepartmentTree();
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputPerson(String name, String mobile, String department, String email, String loginName
			, String password, String ordernum,String state, String callCenterName, String leaderLoginName,
			String leaderTypeCode,String remark,String is_appraise,String is_sly,String is_zbz,String is_pqy,
			String phone,String district_name,String street_name,String role_name){
		// The user and membership are created and linked up front. If the login name belongs to an
		// existing user, both are replaced below by the stored objects.
		PmiUser user = new PmiUser();
		PmiMembership membership = new PmiMembership();
		user.setMembership(membership);
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		if(StringUtils.isInvalid(name) == true){
			result.setContent("用户名称不能为空");
			return result;
		}
		if(StringUtils.length(name) > 50){
			result.setContent("用户名称长度不能大于25个汉字");
			return result;
		}
		if(StringUtils.isInvalid(loginName) == true){
			result.setContent("用户登陆名不能为空");
			return result;
		}
		if(StringUtils.length(loginName) > 20){
			result.setContent("用户登陆名长度不能超过20个字符");
			return result;
		}
		//判断用户是否存在
		String hql = "select id from PmiUser where  login_name = ?";
		// Login names are matched with no status filter, so paused and deleted users are updated
		// rather than duplicated. The existing user is loaded in full, so fields this row does not
		// set keep their stored values.
		String userId = (String)findUnique(hql, new Object[]{loginName});
		if(StringUtils.isInvalid(userId) == false){
			user = userService.getUserById(userId);
			membership = user.getMembership();
		}
		user.setUser_name(name);
		user.setLogin_name(loginName);
		// A blank department removes the user's department. A given department code must belong to
		// an active department.
		if(StringUtils.isInvalid(department) == false){
			hql = "select id from PmiDepartment where db_status =10 and  department_code = ?";
			String depId = (String)findUnique(hql, new Object[]{department});
			if(StringUtils.isInvalid(depId) == true){
				result.setContent("用户所在部门不存在");
				return result;
			}
			PmiDepartment dep = new PmiDepartment();
			dep.setId(depId);
			user.setDepartment(dep);
		}else{
			user.setDepartment(null);
		}
		if(StringUtils.isInvalid(mobile) == false && StringUtils.length(mobile) > 15){
			result.setContent("手机号长度不能超过15个字符");
			return result;
		}
		user.setMobile_alias(mobile);
		if(StringUtils.isInvalid(email) == false && StringUtils.length(email) > 100){
			result.setContent("email长度不能超过100个字符");
			return result;
		}
		user.setEmail(email);
		// A new user without a password gets a fixed default. An existing user with a blank
		// password keeps the stored hash, because login_password is then left untouched.
		if(StringUtils.isInvalid(password) && StringUtils.isInvalid(userId)){
			password="123";
		}
		if(StringUtils.isInvalid(password) == false){
			if(StringUtils.length(password)>50){
				result.setContent("用户密码不能超过50个字符");
				return result;
			}

			// The stored form is the uppercase hex MD5 of the trimmed text, so " abc " and "abc"
			// are stored as the same value.
			password=DigestUtils.md5Hex(password.trim()).toUpperCase();
			user.setLogin_password(password);
		}
		try{
			if(StringUtils.isInvalid(ordernum) == false){
				user.setOrder_num(Integer.parseInt(ordernum));
			}
		}catch(Exception e){
			result.setContent("排序号只能为数字且是整数");
			return result;
		}
		if(StringUtils.isInvalid(state) == true){
			user.setDb_status(10);
		}else{
			if("正常".equals(state)){
				user.setDb_status(10);
			}else if("暂停".equals(state)){
				user.setDb_status(-10);
			}else if("删除".equals(state)){
				user.setDb_status(-20);
			}else{
				result.setContent("用户状态只能为正常,暂停,删除");
				return result;
			}
		}
		if(StringUtils.isInvalid(callCenterName) == false && StringUtils.length(callCenterName) > 100){
			result.setContent("呼叫中心登陆名不能超过100个字符");
			return result;
		}
		user.setCallcenter_login_name(callCenterName);
		
		if(StringUtils.isInvalid(leaderLoginName) == false && StringUtils.length(leaderLoginName) > 100){
			result.setContent("领导通登录名不能超过100个字符");
			return result;
		}
		user.setLeader_login_name(leaderLoginName);
		
		if(StringUtils.isInvalid(leaderTypeCode) == false && StringUtils.length(leaderTypeCode) > 100){
			result.setContent("领导通编码不能超过100个字符");
			return result;
		}
		user.setLeader_type_code(leaderTypeCode);
		if(StringUtils.isInvalid(remark) == false && StringUtils.length(remark) > 500){
			result.setContent("描述长度不能大于250个汉字");
			return result;
		}
		// For an existing user, membership was reassigned to the stored membership, so the
		// description lands on the persisted object.
		membership.setDescription(remark);
		if(StringUtils.isInvalid(is_appraise) == true){
			user.setIs_appraise(false);
		}else if("是".equals(is_appraise)){
			user.setIs_appraise(true);
		}else if("否".equals(is_appraise)){
			user.setIs_appraise(false);
		}else{
			result.setContent("是否参与评价只能为是，否");
			return result;
		}
		if(StringUtils.isInvalid(is_sly) == true){
			user.setIs_sly(false);
		}else if("是".equals(is_sly)){
			user.setIs_sly(true);
		}else if("否".equals(is_sly)){
			user.setIs_sly(false);
		}else{
			result.setContent("是否受理员只能为是，否");
			return result;
		}
		if(StringUtils.isInvalid(is_zbz) == true){
			user.setIs_zbz(false);
		}else if("是".equals(is_zbz)){
			user.setIs_zbz(true);
		}else if("否".equals(is_zbz)){
			user.setIs_zbz(false);
		}else{
			result.setContent("是否值班长只能为是，否");
			return result;
		}
		if(StringUtils.isInvalid(is_pqy) == true){
			user.setIs_pqy(false);
		}else if("是".equals(is_pqy)){
			user.setIs_pqy(true);
		}else if("否".equals(is_pqy)){
			user.setIs_pqy(false);
		}else{
			result.setContent("是否派遣员只能为是，否");
			return result;
		}
		if(StringUtils.isInvalid(phone) == false && StringUtils.length(phone) > 15){
			result.setContent("办公电话长度不能大于15个字符");
			return result;
		}
		user.getMembership().setMobile_pin(phone);
		// streetName builds the display path stored in streetname from whichever of the district
		// and street names are present.
		String streetName="",district_id="";
		if(!StringUtils.isInvalid(district_name))
		{
			// The district id comes from its name, and the district name starts the display path.
			district_id=pmiGeo.getDistrictIdByName(district_name);
			streetName=district_name;
		}
		String street_id="";
		if(!StringUtils.isInvalid(street_name))
		{
			// The street lookup returns an array of district id then street id, and its district
			// id replaces the one found from district_name. For example, district "A" with street
			// "B" gives streetname "A/B"; street "B" alone gives "B".
			String[]streetInfo=pmiGeo.getStreetIdByName(street_name);
			district_id=streetInfo[0];
			street_id=streetInfo[1];
			if(!streetName.equals(""))
				streetName+="/"+street_name;
			else
				streetName=street_name;
		}

		// Blank ids become null associations instead of stubs with an empty id.
		District district = new District();
		district.setId(district_id);
		user.setDistrict(StringUtils.isInvalid(district_id) ? null : district);
		Street street = new Street();
		street.setId(street_id);
		user.setStreet(StringUtils.isInvalid(street_id) ? null : street);
		user.setStreetname(streetName);
		String role_id="";
		// A given role name replaces the whole role list with a set holding only that role. A
		// blank name leaves the existing roles of a loaded user as they are.
		if(!StringUtils.isInvalid(role_name)){
			role_id=this.pmiRole.getRoleIdByName(role_name);
			PmiRole pmiRole=new PmiRole();
			pmiRole.setId(role_id);
			Set<PmiRole>roleSet = new HashSet<PmiRole>();
			roleSet.add(pmiRole);
			user.setRole_list(roleSet);
		}
		// No id means the row is inserted; a login-name match means it is updated.
		if(StringUtils.isInvalid(user.getId())){
			if(saveObject(user)){
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(user)){
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputPost(String name,String depname,String ordernum,
			String poststate,String remark){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		PmiPosition position = new PmiPosition();
		if(StringUtils.isInvalid(name) == true){
			result.setContent("岗位名称不能为空");
			return result;
		}
		
		if(StringUtils.length(name) > 100){
			result.setContent("岗位名称长度不能大于50个汉字");
			return result;
		}
		//判断岗位是否存在
		String hql = "select id from PmiPosition where db_status =10 and position_name = ?";
		// Positions are matched by name among active ones, so a row with a new name inserts a new
		// position instead of renaming an old one.
		String poId = (String)findUnique(hql, new Object[]{name});
		if(StringUtils.isInvalid(poId) == false){
			position.setId(poId);
		}
		position.setPosition_name(name);
		
		if(StringUtils.isInvalid(depname) == false){
			// Unlike inputPerson, the department is looked up by its name and not by its code.
			hql = "select id from PmiDepartment where db_status =10 and department_name = ?";
			String depId = (String)findUnique(hql, new Object[]{depname});
			if(StringUtils.isInvalid(depId) == true){
				result.setContent("岗位所在部门不存在");
				return result;
			}
			PmiDepartment dep = new PmiDepartment();
			dep.setId(depId);
			position.setDepartment(dep);
		}
		
		try{
			if(StringUtils.isInvalid(ordernum) == false){
				position.setOrder_num(Integer.parseInt(ordernum));
			}
		}catch(Exception e){
			result.setContent("排序号只能为数字且是整数");
			return result;
		}
		if(StringUtils.isInvalid(poststate) == true){
			position.setDb_status(10);
		}else{
			if("正常".equals(poststate)){
				position.setDb_status(10);
			}else if("暂停".equals(poststate)){
				position.setDb_status(-10);
			}else if("删除".equals(poststate)){
				position.setDb_status(-20);
			}else{
				result.setContent("岗位状态只能为正常,暂停,删除");
				return result;
			}
		}
		if(StringUtils.isInvalid(remark) == false && StringUtils.length(remark) > 1500){
			result.setContent("描述长度不能大于750个汉字");
			return result;
		}
		position.setDescription(remark);
		
		if(StringUtils.isInvalid(position.getId())){
			if(saveObject(position)){
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(position)){
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}

	@Override
	public List<PmiDepartment> exportDepartment(){
		List<PmiDepartment>list = new ArrayList<PmiDepartment>();
		// The column order fixes the array indices read below. The left join keeps departments
		// that have no parent, giving them a null parent_name.
		String column = " dep.department_name,dep.department_code, dep.max_user_num,dep.department_type_id,dep.db_status,dep.order_num,dep.description,dep.isreceivecase,dep.isappraisal, dep.isfillman,dep.issend,dep.isupsend,pdep.department_name parent_name ";
		String fromWhere = " pmi_t_department dep left join pmi_t_department pdep on dep.parent_id=pdep.id ";
		// Rows come back as Object arrays from a native query, with numeric columns as BigDecimal.
		List<Object[]> objects = findBySQLAll(column, fromWhere, null, null);
		for(Object[] obj:objects){
			PmiDepartment dep = new PmiDepartment();
			dep.setDepartment_name((String)obj[0]);
			dep.setDepartment_code((String)obj[1]);
			// A null numeric column becomes 0.
			dep.setMax_user_num(obj[2]!=null?((BigDecimal)obj[2]).intValue():0);
			dep.setDepartment_type_id(obj[3]!=null?((BigDecimal)obj[3]).intValue():0);
			dep.setDb_status(obj[4]!=null?((BigDecimal)obj[4]).intValue():0);
			dep.setOrder_num(obj[5]!=null?((BigDecimal)obj[5]).intValue():0);
			dep.setDescription((String)obj[6]);
			// The flag columns are read as numbers, and any nonzero value means true.
			dep.setIsreceivecase(((BigDecimal)obj[7]).intValue()!=0);
			dep.setIsappraisal(((BigDecimal)obj[8]).intValue()!=0);
			dep.setIsfillman(((BigDecimal)obj[9]).intValue()!=0);
			dep.setIssend(((BigDecimal)obj[10]).intValue()!=0);
			dep.setIsupsend(((BigDecimal)obj[11]).intValue()!=0);
			// The parent is only a stub carrying the name, which is all the export needs; it has
			// no id.
			if(!StringUtils.isInvalid((String)obj[12])){
				dep.setParent(new PmiDepartment());
				dep.getParent().setDepartment_name((String)obj[12]);
			}
			
			list.add(dep);
		}
		return list;
	}

	@Override
	public List<PmiUser> exportPerson(){
		List<PmiUser>list = new ArrayList<PmiUser>();
		// The columns come from the V_USER view, and the indices below follow this list. For
		// example, DESCRIPT is index 10 and DEPNAME is index 11.
		String column = " USER_NAME,MOBILE_ALIAS,EMAIL,LOGIN_NAME,LOGIN_PASSWORD,ORDER_NUM,USER_STATUS,CALLCENTER_LOGIN_NAME,LEADER_LOGIN_NAME,LEADER_TYPE_CODE,DESCRIPT,DEPNAME ";
		String fromWhere = " V_USER ";
		List<Object[]> objects = findBySQLAll(column, fromWhere, null, null);
		for(Object[] obj:objects){
			PmiUser user = new PmiUser();
			user.setUser_name((String)obj[0]);
			user.setMobile_alias((String)obj[1]);
			user.setEmail((String)obj[2]);
			user.setLogin_name((String)obj[3]);
			// The exported password is whatever the view returns, which is the stored hash as
			// written by inputPerson.
			user.setLogin_password((String)obj[4]);
			user.setOrder_num(obj[5]!=null?((BigDecimal)obj[5]).intValue():0);
			user.setDb_status(obj[6]!=null?((BigDecimal)obj[6]).intValue():0);
			user.setCallcenter_login_name((String)obj[7]);
			user.setLeader_login_name((String)obj[8]);
			user.setLeader_type_code((String)obj[9]);
			// Every exported user gets a membership and a department stub, even when the view
			// returns null for the description or the department name.
			PmiMembership membership = new PmiMembership();
			membership.setDescription((String)obj[10]);
			user.setMembership(membership);
			PmiDepartment dpt = new PmiDepartment();
			dpt.setDepartment_name((String)obj[11]);
			user.setDepartment(dpt);
			list.add(user);
		}
		
		return list;
	}
	
	@Override
	public List<PmiPosition> exportPost(){
		List<PmiPosition>list = new ArrayList<PmiPosition>();
		// Status is read from POSITION_STATUS into db_status, and DEP_NAME at index 4 becomes a
		// department stub only when it is not blank.
		String column = " POSITION_NAME,POSITION_STATUS,ORDER_NUM,DESCRIPTION ,DEP_NAME ";
		String fromWhere = " V_POSITION ";
		List<Object[]> objects = findBySQLAll(column, fromWhere, null, null);
		for(Object[] obj:objects){
			PmiPosition position = new PmiPosition();
			position.setPosition_name((String)obj[0]);
			position.setDb_status(obj[1]!=null?((BigDecimal)obj[1]).intValue():0);
			position.setOrder_num(obj[2]!=null?((BigDecimal)obj[2]).intValue():0);
			position.setDescription((String)obj[3]);
			if(!StringUtils.isInvalid((String)obj[4])){
				position.setDepartment(new PmiDepartment());
				position.getDepartment().setDepartment_name((String)obj[4]);
			}
			
			list.add(position);
		}
		return list;
	}

	@Override
	public List<PmiUser> findUserByDepartmentId(String id) {
		List<PmiUser> list = new ArrayList<PmiUser>();
		PmiUser user = null;
		// The first query finds active users whose primary department_id is the given id.
		List<Object[]> objects = findBySQLAll("id ,user_name", " pmi_t_user where db_status = 10 and department_id=? ", null, new Object[]{id});
		if(objects!=null&&objects.size()>0){
			for(Object[] obj:objects){
				user = new PmiUser();
				user.setId(String.valueOf(obj[0]));
				user.setUser_name(String.valueOf(obj[1]));
				list.add(user);
			}
		}
		//根据 pmi_t_user_department 表查找部门人员
		objects = findBySQLAll("us.id ,us.user_name", " pmi_t_user_department ud inner join pmi_t_user us on (ud.user_id=us.id) where us.db_status = 10 and ud.department_id=? ", null, new Object[]{id});
		if(objects!=null&&objects.size()>0){
			for(Object[] obj:objects){
				user = new PmiUser();
				user.setId(String.valueOf(obj[0]));
				user.setUser_name(String.valueOf(obj[1]));
				if(!list.contains(user)){
					list.add(user);
				}
			}
			// This return gives the same list as the final return.
			return list;
		}
		return list;
	}
	
	@Override
	public PmiUser login(String loginName,String loginPass){
		PmiUser user = null;
		// Login opens its own session from the factory instead of using the current one, and
		// closes it in finally. Its commit or rollback therefore stays apart from any Spring
		// transaction.
		Session session = this.getSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con =  session.connection();
		CallableStatement stmt = null;
		ResultSet userResult = null;
		ResultSet roleResult = null;
		ResultSet deptsResult = null;
		try {
			// The LOGIN procedure takes six parameters. Parameter 1 is a numeric status; 2, 3 and
			// 4 are cursors for the user, roles and departments; 5 and 6 carry the login name and
			// password exactly as received.
			String sql = "{call LOGIN(?,?,?,?,?,?) }";
			stmt = con.prepareCall(sql);
			stmt.registerOutParameter(1, java.sql.Types.NUMERIC);
			// OracleTypes.CURSOR ties this call to the Oracle JDBC driver.
			stmt.registerOutParameter(2, oracle.jdbc.OracleTypes.CURSOR);
			stmt.registerOutParameter(3, oracle.jdbc.OracleTypes.CURSOR);
			stmt.registerOutParameter(4, oracle.jdbc.OracleTypes.CURSOR);
			stmt.setString(5, loginName);
			stmt.setString(6, loginPass);
			stmt.execute();
			// The commit runs right after execute and before the cursors are read, so any changes
			// the procedure makes are kept even if reading the cursors later fails.
			tx.commit();
			// A status of 0 returns null, and finally still closes every resource.
			if(stmt.getInt(1)==0){//没有找到用户
				return user;
			}
			userResult = (ResultSet)stmt.getObject(2);
			// Only the first row of the user cursor is read.
			if(userResult.next()){
				user = new PmiUser();
				user.setId(userResult.getString("id"));
				user.setUser_name(userResult.getString("user_name"));
				user.setLogin_name(loginName);
				user.setCallcenter_login_name(userResult.getString("callcenter_login_name"));
				user.setIs_admin(userResult.getBoolean("is_admin"));
				user.setRefresh_event_time(userResult.getInt("refresh_event_time"));
				// A department stub holding the id and dptName is attached only when department_id
				// is not blank.
				if(!StringUtils.isInvalid(userResult.getString("department_id"))){
					PmiDepartment dpt = new PmiDepartment();
					dpt.setId(userResult.getString("department_id"));
					dpt.setDepartment_name(userResult.getString("dptName"));
					user.setDepartment(dpt);
				}
			}
			roleResult=(ResultSet)stmt.getObject(3);
			Set<PmiRole> roles = new HashSet<PmiRole>();
			PmiRole role = null;
			while(roleResult.next()){
				role = new PmiRole();
				// Role rows whose roleid is blank are skipped; the other rows become roles holding
				// id, code and name.
				if(!StringUtils.isInvalid(roleResult.getString("roleid"))){
					role.setId(roleResult.getString("roleid"));
					role.setRole_code(roleResult.getString("role_code"));
					role.setRole_name(roleResult.getString("role_name"));
					roles.add(role);
				}
			}
			deptsResult = (ResultSet)stmt.getObject(4);
			Set<PmiDepartment> dpts = new HashSet<PmiDepartment>();
			PmiDepartment dpt = null;
			while(deptsResult.next()){
				dpt = new PmiDepartment();
				// These department rows come from the fourth cursor and carry only ids. They fill
				// department_list, which is separate from the primary department set above.
				if(!StringUtils.isInvalid(deptsResult.getString("dptid"))){
					dpt.setId(deptsResult.getString("dptid"));
					dpts.add(dpt);
				}
			}
			user.setRole_list(roles);
			user.setDepartment_list(dpts);
		} catch (SQLException e) {
			// Any SQLException rolls back and returns null, the same value as a login name that
			// was not found.
			tx.rollback();
			e.printStackTrace();
			user = null;
		}finally{
			try {
				if(userResult != null){
					userResult.close();
				}
				if(roleResult != null){
					roleResult.close();
				}
				if(deptsResult != null){
					deptsResult.close();
				}
				if(stmt != null){
					// The statement, connection and session are closed in that order after the
					// result sets, all within one try, and only SQLException is caught.
					stmt.close();
				}
				if(con!=null){
					con.close();
				}
				if(session!=null){
					session.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return user;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputCellGrid(
			String name,String code,String sf  ,
			String state,String areaage,String workGrid,String descript ){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		CellGrid cell = new CellGrid();
		if(StringUtils.isInvalid(name) == true){
			result.setContent("单元网格名称不能为空");
			return result;
		}
		// Unlike the department and role names, the name is trimmed before it is measured.
		if(StringUtils.length(name.trim()) > 100){
			result.setContent("单元网格名称长度不能大于100个字符");
			return result;
		}
		
		//判断是否存在
		String hql = "select id from CellGrid where db_status =10 and code = ?";
		// Cell grids are matched by code among active ones. When there is a match, only the id is
		// copied onto this freshly built object.
		String cellId = (String)findUnique(hql, new Object[]{code});
		if(StringUtils.isInvalid(cellId) == false){
			cell.setId(cellId);
		}
		cell.setName(name);
		if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 16){
			result.setContent("单元网格编码长度不能大于16个字符");
			return result;
		}
		cell.setCode(code);
		
		if(StringUtils.isInvalid(sf) == false){
			// The community must be active and is found by its code.
			hql = "select id from Community where db_status =10 and code = ?";
			String sfid = (String)findUnique(hql, new Object[]{sf});
			if(StringUtils.isInvalid(sfid) == true){
				result.setContent("所属社区不存在");
				return result;
			}
			Community com1 = new Community();
			com1.setId(sfid);
			cell.setCommunity(com1);
		}
		// Only normal (10) and deleted (-20) are accepted; 暂停 (paused) is rejected for grids. The
		// geographic imports below use the same rule.
		if(StringUtils.isInvalid(state) == true){
			cell.setDb_status(10);
		}else{
			if("正常".equals(state)){
				cell.setDb_status(10);
			}else if("删除".equals(state)){
				cell.setDb_status(-20);
			}else{
				result.setContent("单元网格状态只能为正常,删除");
				return result;
			}
		}
		
		try{
			if(StringUtils.isInvalid(areaage) == false){
				// Double.parseDouble accepts decimals such as "12.5" and rejects text such as
				// "abc".
				cell.setAreaage(Double.parseDouble(areaage));
			}
		}catch(Exception e){
			result.setContent("面积只能为数字");
			return result;
		}
		
		if(StringUtils.isInvalid(workGrid) == false){
			// The work grid lookup matches db_status 0, while the other lookups in this class
			// match 10.
			hql = "select id from WorkGrid where db_status =0 and code = ?";
			String sfid = (String)findUnique(hql, new Object[]{workGrid});
			if(StringUtils.isInvalid(sfid) == true){
				result.setContent("所属工作网格不存在");
				return result;
			}
			WorkGrid wk = new WorkGrid();
			wk.setId(sfid);
			cell.setWorkGrid(wk);
		}
		if(StringUtils.isInvalid(descript) == false && StringUtils.length(descript) > 250){
			result.setContent("描述长度不能大于125个汉字");
			return result;
		}
		cell.setDescript(descript);
		
		if(StringUtils.isInvalid(cell.getId())){
			if(saveObject(cell)){
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(cell)){
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputCommunity(
			String name,String code,String sf  ,
			String state,String areaage,String greenArea  ,
			String roadLength,String totalPopulation,String localPopulation,String otherpOpulation,String descript ){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		Community com1 = new Community();
		if(StringUtils.isInvalid(name) == true){
			result.setContent("社区名称不能为空");
			return result;
		}
		
		if(StringUtils.length(name.trim())>100){
			result.setContent("社区名称长度不能大于50个汉字");
			return result;
		}
		
		//判断社区是否存在
		String hql = "select id from Community where  db_status =10 and code = ?";
		// Communities are matched by code among active ones, as cell grids are.
		String comId = (String)findUnique(hql, new Object[]{code});
		if(StringUtils.isInvalid(comId) == false){
			com1.setId(comId);
		}
		com1.setName(name);
		if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 16){
			result.setContent("社区编码长度不能大于16个字符");
			return result;
		}
		com1.setCode(code);
		
		if(StringUtils.isInvalid(sf) == false){
			// The parent street must be active and is found by its code.
			hql = "select id from Street where db_status =10 and code = ?";
			String sfid = (String)findUnique(hql, new Object[]{sf});
			if(StringUtils.isInvalid(sfid) == true){
				result.setContent("所属街道不存在");
				return result;
			}
			Street str = new Street();
			str.setId(sfid);
			com1.setStreet(str);
		}
		if(StringUtils.isInvalid(state) == true){
			com1.setDb_status(10);
		}else{
			if("正常".equals(state)){
				com1.setDb_status(10);
			}else if("删除".equals(state)){
				com1.setDb_status(-20);
			}else{
				result.setContent("社区状态只能为正常,删除");
				return result;
			}
		}
		
		try{
			if(StringUtils.isInvalid(areaage) == false){
				// Area, green area and road length accept decimals. The three population fields
				// below must be whole numbers, for example "1200" and not "1200.5". A blank value
				// leaves the field at its default.
				com1.setAreaage(Double.parseDouble(areaage));
			}
		}catch(Exception e){
			result.setContent("面积只能为数字");
			return result;
		}
		try{
			if(StringUtils.isInvalid(greenArea) == false){
				com1.setGreen_area(Double.parseDouble(greenArea));
			}
		}catch(Exception e){
			result.setContent("绿化面积只能为数字");
			return result;
		}
		try{
			if(StringUtils.isInvalid(roadLength) == false){
				com1.setRoad_length(Double.parseDouble(roadLength));
			}
		}catch(Exception e){
			result.setContent("道路长度只能为数字");
			return result;
		}
		
		
		try{
			if(StringUtils.isInvalid(totalPopulation) == false){
				com1.setTotal_population(Integer.parseInt(totalPopulation));
			}
		}catch(Exception e){
			result.setContent("总人数只能为数字且是整数");
			return result;
		}
		try{
			if(StringUtils.isInvalid(localPopulation) == false){
				com1.setLocal_population(Integer.parseInt(localPopulation));
			}
		}catch(Exception e){
			result.setContent("本地人口只能为数字且是整数");
			return result;
		}
		try{
			if(StringUtils.isInvalid(otherpOpulation) == false){
				com1.setOtherp_opulation(Integer.parseInt(otherpOpulation));
			}
		}catch(Exception e){
			result.setContent("外地人口只能为数字且是整数");
			return result;
		}
	
		if(StringUtils.isInvalid(descript) == false && StringUtils.length(descript) > 250){
			result.setContent("描述长度不能大于125个汉字");
			return result;
		}
		com1.setDescript(descript);
		
		if(StringUtils.isInvalid(com1.getId())){
			if(saveObject(com1)){
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(com1)){
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputDistrict(
			String name,String code,String sf  ,
			String state,String descript ){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		District dis = new District();
		if(StringUtils.isInvalid(name) == true){
			result.setContent("行政区名称不能为空");
			return result;
		}
		
		if(StringUtils.length(name.trim()) > 100){
			result.setContent("行政区名称长度不能大于50个汉字");
			return result;
		}
		
		//判断行政区是否存在
		String hql = "select id from District where db_status =10 and code = ?";
		String disId = (String)findUnique(hql, new Object[]{code});
		if(StringUtils.isInvalid(disId) == false){
			dis.setId(disId);
		}
		
		dis.setName(name);
		if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 16){
			result.setContent("行政区编码长度不能大于16个字符");
			return result;
		}
		dis.setCode(code);
		
		
		if(StringUtils.isInvalid(sf) == false){
			// Cities are found by name with no status filter, unlike the other parent lookups.
			hql = "select id from City where name = ? ";
			String sfid = (String)findUnique(hql, new Object[]{sf});
			if(StringUtils.isInvalid(sfid) == true){
				result.setContent("所属城市不存在");
				return result;
			}
			City ct = new City();
			ct.setId(sfid);
			dis.setCity(ct);
		}
		if(StringUtils.isInvalid(state) == true){
			dis.setDb_status(10);
		}else{
			if("正常".equals(state)){
				dis.setDb_status(10);
			}else if("删除".equals(state)){
				dis.setDb_status(-20);
			}else{
				result.setContent("行政区状态只能为正常,删除");
				return result;
			}
		}
		if(StringUtils.isInvalid(descript) == false && StringUtils.length(descript) > 250){
			result.setContent("描述长度不能大于125个汉字");
			return result;
		}
		dis.setDescript(descript);
		
		if(StringUtils.isInvalid(dis.getId())){
			if(saveObject(dis)){
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(dis)){
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputStreet(
			String name,String code,String sf  ,
			String state ,String descript){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		Street str = new Street();
		if(StringUtils.isInvalid(name) == true){
			result.setContent("街道名称不能为空");
			return result;
		}
		
		if(StringUtils.length(name.trim()) > 100){
			result.setContent("街道名称长度不能大于50个汉字");
			return result;
		}
		
		//判断街道是否存在
		String hql = "select id from Street where db_status =10 and code = ?";
		String strId = (String)findUnique(hql, new Object[]{code});
		if(StringUtils.isInvalid(strId) == false){
			str.setId(strId);
		}
		str.setName(name);
		if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 16){
			result.setContent("街道编码长度不能大于16个字符");
			return result;
		}
		str.setCode(code);
		
		if(StringUtils.isInvalid(sf) == false){
			// The parent district must be active and is found by its code.
			hql = "select id from District where db_status =10 and code = ?";
			String sfid = (String)findUnique(hql, new Object[]{sf});
			if(StringUtils.isInvalid(sfid) == true){
				result.setContent("所属行政区不存在");
				return result;
			}
			District dis = new District();
			dis.setId(sfid);
			str.setDistrict(dis);
		}
		
		if(StringUtils.isInvalid(state) == true){
			str.setDb_status(10);
		}else{
			if("正常".equals(state)){
				str.setDb_status(10);
			}else if("删除".equals(state)){
				str.setDb_status(-20);
			}else{
				result.setContent("街道状态只能为正常,删除");
				return result;
			}
		}
	
		if(StringUtils.isInvalid(descript) == false && StringUtils.length(descript) > 250){
			result.setContent("描述长度不能大于125个汉字");
			return result;
		}
		str.setDescript(descript);
		
		if(StringUtils.isInvalid(str.getId())){
			if(saveObject(str)){
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(str)){
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputRole(String name,String code,String depname,String  sf,
			String state,String type,String visibility,String usetype,String ordernum,String descript){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		PmiRole role = new PmiRole();
		if(StringUtils.isInvalid(name) == true){
			result.setContent("角色名称不能为空");
			return result;
		}
		if(StringUtils.length(name) > 100){
			result.setContent("角色名称长度不能大于50个汉字");
			return result;
		}
		
		//判断角色是否存在
		String hql = "select id from PmiRole where db_status =10 and role_name = ?";
		// Roles are matched by name among active ones. An existing role is loaded in full, so
		// fields not set here keep their stored values.
		String poId = (String)findUnique(hql, new Object[]{name});
		if(StringUtils.isInvalid(poId) == false){
			role = roleService.getRoleById(poId);
		}
		role.setRole_name(name);
		if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 50){
			result.setContent("角色编码不能大于50个字符");
			return result;
		}
		role.setRole_code(code);
		// The department is found by name. A blank name removes the role's department.
		if(StringUtils.isInvalid(depname) == false){
			hql = "select id from PmiDepartment where  db_status =10 and department_name = ?";
			String depId = (String)findUnique(hql, new Object[]{depname});
			if(StringUtils.isInvalid(depId) == true){
				result.setContent("角色所在部门不存在");
				return result;
			}
			PmiDepartment dep = new PmiDepartment();
			dep.setId(depId);
			role.setDepartment(dep);
		}else{
			role.setDepartment(null);
		}
		if(StringUtils.isInvalid(sf) == false){
			// The area name is tried against City, District, Street and Community in that order,
			// and the first match wins. For example, a name shared by a district and a street
			// resolves to the district's id. Only the id and the given name are stored, not which
			// kind of area matched.
			String[]  entitys = {"City","District","Street","Community"};
			String sfId = null;
			for(String entity:entitys){
				hql = "select id from "+entity + " where  name = ?";
				sfId = (String)findUnique(hql, new Object[]{sf});
				if(StringUtils.isInvalid(sfId) == false){
					break;
				}
			}
			if(StringUtils.isInvalid(sfId) == true){
				result.setContent("角色所属区域不存在");
				return result;
			}
			
			role.setAreaId(sfId);
			role.setAreaName(sf);
		}else{
			// A blank area removes both the stored area id and the area name.
			role.setAreaId(null);
			role.setAreaName(null);
		}
		if(StringUtils.isInvalid(state) == true){
			role.setDb_status(10);
		}else{
			if("正常".equals(state)){
				role.setDb_status(10);
			}else if("暂停".equals(state)){
				role.setDb_status(-10);
			}else if("删除".equals(state)){
				role.setDb_status(-20);
			}else{
				result.setContent("角色状态只能为正常,暂停,删除");
				return result;
			}
		}
		if(StringUtils.isInvalid(type) == true){
			// Role type: blank or 系统 (system) gives 10, 用户自定义 (user-defined) gives 20, 自定义
			// (custom) gives 30, 普通 (ordinary) gives 40. Matching uses equals, so the longer word
			// never reaches the 自定义 branch.
			role.setRole_type_id(10);
		}else{
			if("系统".equals(type)){
				role.setRole_type_id(10);
			}else if("用户自定义".equals(type)){
				role.setRole_type_id(20);
			}else if("自定义".equals(type)){
				role.setRole_type_id(30);
			}else if("普通".equals(type)){
				role.setRole_type_id(40);
			}else{
				result.setContent("角色类型只能为系统,用户自定义,自定义,普通");
				return result;
			}
		}
		if(StringUtils.isInvalid(visibility) == true){
			// Visibility: blank or 公有 (public) gives 1, 受保护 (protected) 2, 私有 (private) 3, 用户定义 4,
			// 用户自定义 5.
			role.setRole_visibility_id(1);
		}else{
			if("公有".equals(visibility)){
				role.setRole_visibility_id(1);
			}else if("受保护".equals(visibility)){
				role.setRole_visibility_id(2);
			}else if("私有".equals(visibility)){
				role.setRole_visibility_id(3);
			}else if("用户定义".equals(visibility)){
				role.setRole_visibility_id(4);
			}else if("用户自定义".equals(visibility)){
				role.setRole_visibility_id(5);
			}else{
				result.setContent("角色可见性只能为公有,受保护,私有,用户定义,用户自定义");
				return result;
			}
		}
		if(StringUtils.isInvalid(usetype) == true){
			// Use type: blank or 可使用 (usable) gives 1, 可委派 (delegable) 2, 可自定 (customisable) 3.
			role.setRole_use_type_id(1);
		}else{
			if("可使用".equals(usetype)){
				role.setRole_use_type_id(1);
			}else if("可委派".equals(usetype)){
				role.setRole_use_type_id(2);
			}else if("可自定".equals(usetype)){
				role.setRole_use_type_id(3);
			}else{
				result.setContent("角色使用类型只能为可使用,可委派,可自定");
				return result;
			}
		}
		try{
			if(StringUtils.isInvalid(ordernum) == false){
				role.setOrder_num(Integer.parseInt(ordernum));
			}
		}catch(Exception e){
			result.setContent("排序号只能为数字且是整数");
			return result;
		}
		if(StringUtils.isInvalid(descript) == false && StringUtils.length(descript) > 500){
			result.setContent("描述长度不能大于250个汉字");
			return result;
		}
		role.setDescription(descript);
		if(StringUtils.isInvalid(role.getId())){
			if(saveObject(role)){
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(role)){
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputPrivilege(String name,String code,String resource,String ordernum,String state,String descript){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		PmiPrivilege pri = new PmiPrivilege();
		if(StringUtils.isInvalid(name) == true){
			result.setContent("权限名称不能为空");
			return result;
		}
		if(StringUtils.length(name) > 100){
			result.setContent("权限名称长度不能大于50个汉字");
			return result;
		}
		if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 50){
			result.setContent("权限编码不能大于50个字符");
			return result;
		}
		// The code is set before the lookup so that a new privilege carries it. When the code
		// matches an active privilege, pri is replaced by the stored entity, which already has
		// that code.
		pri.setPrivilege_code(code);
		String hql = "select id from PmiPrivilege where db_status =10 and privilege_code = ?";
		String poId = (String)findUnique(hql, new Object[]{code});
		if(StringUtils.isInvalid(poId) == false){
			pri = priService.getPrivilegeById(poId);
		}
		pri.setPrivilege_name(name);
		if(StringUtils.isInvalid(resource) == false){
			hql = "select id from PmiApplication where  db_status =10 and application_code = ?";
			// The linked application must be active and is found by its application code. A blank
			// resource removes the link.
			String resId = (String)findUnique(hql, new Object[]{resource});
			if(StringUtils.isInvalid(resId) == true){
				result.setContent("权限对应资源不存在");
				return result;
			}
			PmiApplication app = new PmiApplication();
			app.setId(resId);
			pri.setApplication(app);
		}else{
			pri.setApplication(null);
		}
		try{
			if(StringUtils.isInvalid(ordernum) == false){
				pri.setOrder_num(Integer.parseInt(ordernum));
			}
		}catch(Exception e){
			result.setContent("排序号只能为数字且是整数");
			return result;
		}
		if(StringUtils.isInvalid(state) == true){
			pri.setDb_status(10);
		}else{
			if("正常".equals(state)){
				pri.setDb_status(10);
			}else if("暂停".equals(state)){
				pri.setDb_status(-10);
			}else if("删除".equals(state)){
				pri.setDb_status(-20);
			}else{
				result.setContent("权限状态只能为正常,暂停,删除");
				return result;
			}
		}
		if(StringUtils.isInvalid(descript) == false && StringUtils.length(descript) > 1500){
			result.setContent("描述长度不能大于750个汉字");
			return result;
		}
		// setDescriptioin is the entity's setter for the description field.
		pri.setDescriptioin(descript);
		
		if(StringUtils.isInvalid(pri.getId())){
			if(saveObject(pri)){
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(pri)){
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}

	@Override
	public boolean logout(String userId) {
		boolean result = true;
		// Like login, logout opens its own session and runs JDBC with an explicit commit, so it
		// does not depend on a surrounding transaction.
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection =  session.connection();
		PreparedStatement cstmt = null;
		try{
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement("update pmi_t_user  set is_online=0 where id=?");
			// The id is trimmed. A null userId throws here, which the catch below turns into a
			// rollback and a false result.
			cstmt.setString(1, userId.trim());
			// The update count is not checked, so an id that matches no user still returns true.
			cstmt.executeUpdate();
			connection.commit();
		}catch(Exception ex) {
			// Any failure returns false after a rollback attempt. Both errors are logged, and
			// neither is rethrown.
			result = false;
			try{
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			try {
				if(cstmt != null) {
					cstmt.close();
				}
				if(connection != null) {
					connection.close();
				}
				if(session != null) {
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}
		return result;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputApplication(String name,String code,String fname,
			String path,String state,String type,String ordernum,String descript){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		PmiApplication app = new PmiApplication();
		if(StringUtils.isInvalid(name) == true){
			result.setContent("程序名称不能为空");
			return result;
		}
		if(StringUtils.length(name) > 100){
			result.setContent("程序名称长度不能大于50个汉字");
			return result;
		}
		if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 50){
			result.setContent("程序编码不能大于50个字符");
			return result;
		}
		app.setApplication_code(code);
		String hql = "select id from PmiApplication where db_status =10 and application_code = ?";
		// Applications are matched by code among active ones, and only the id is copied onto the
		// new object.
		String appId = (String)findUnique(hql, new Object[]{code});
		if(StringUtils.isInvalid(appId) == false){
			app.setId(appId);
		}
		app.setApplication_name(name);
		
		if(StringUtils.isInvalid(fname) == false){
			// fname is the parent's application code, resolved by the same query used for the
			// application itself.
			hql = "select id from PmiApplication where db_status =10 and application_code = ?";
			String fId = (String)findUnique(hql, new Object[]{fname});
			if(StringUtils.isInvalid(fId) == true){
				result.setContent("程序所在父程序不存在");
				return result;
			}
			PmiApplication fapp = new PmiApplication();
			fapp.setId(fId);
			app.setParent(fapp);
		}
		// The path is required, and it is checked only after the parent lookup has passed.
		if(StringUtils.isInvalid(path) == true){
			result.setContent("程序地址不能为空");
			return result;
		}
		if(StringUtils.length(path) > 200){
			result.setContent("程序地址长度不能大于200个字符");
			return result;
		}
		app.setApp_path(path);
		if(StringUtils.isInvalid(state) == true){
			app.setDb_status(10);
		}else{
			if("正常".equals(state)){
				app.setDb_status(10);
			}else if("暂停".equals(state)){
				app.setDb_status(-10);
			}else if("删除".equals(state)){
				app.setDb_status(-20);
			}else{
				result.setContent("程序状态只能为正常,暂停,删除");
				return result;
			}
		}
		if(StringUtils.isInvalid(type) == true){
			// Type: blank or 功能 (function) gives 3, 程序 (program) gives 1, 模块 (module) gives 2.
			app.setApp_type(3);
		}else{
			if("程序".equals(type)){
				app.setApp_type(1);
			}else if("模块".equals(type)){
				app.setApp_type(2);
			}else if("功能".equals(type)){
				app.setApp_type(3);
			}else{
				result.setContent("程序类型只能为程序,模块,功能");
				return result;
			}
		}
		try{
			if(StringUtils.isInvalid(ordernum) == false){
				app.setOrder_num(Integer.parseInt(ordernum));
			}
		}catch(Exception e){
			result.setContent("排序号只能为数字且是整数");
			return result;
		}
		if(StringUtils.isInvalid(descript) == false && StringUtils.length(descript) > 1500){
			result.setContent("描述长度不能大于750个汉字");
			return result;
		}
		app.setDescription(descript);
		if(StringUtils.isInvalid(app.getId())){
			if(saveObject(app)){
				// The application tree cache is cleared after each successful insert or update, as
				// the department tree is in inputDepartment.
				PmiTreeSelectorImpl.clearApplicationTree();
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(app)){
				PmiTreeSelectorImpl.clearApplicationTree();
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean loginLog(MembershipLoginLog log){
		// The log entry is persisted as given, and the method returns saveObject's success flag.
		return saveObject(log);
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputWorkFlow(String name,String markid,String code,String depname,String state,String ordernum,String descript){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		WorkFlow wf = new WorkFlow();
		if(StringUtils.isInvalid(name) == true){
			result.setContent("流程名称不能为空");
			return result;
		}
		if(StringUtils.length(name) > 100){
			result.setContent("流程名称长度不能大于50个汉字");
			return result;
		}
		String hql = "select id from WorkFlow where wf_name = ? and db_status=10";
		// Workflows are matched by name among active ones, so a new name inserts a new workflow.
		String wfid = (String)findUnique(hql, new Object[]{name});
		if(StringUtils.isInvalid(wfid) == false){
			wf.setId(wfid);
		}
		wf.setWf_name(name);
		if(StringUtils.isInvalid(markid) == false && StringUtils.length(markid) > 250){
			result.setContent("流程markid不能大于250个字符");
			return result;
		}
		hql = "select markid from WorkFlow where markid = ? and  wf_name!=? and db_status=10";
		// The row is rejected if another active workflow with a different name already uses this
		// markid. A workflow imported again under its own name may keep its markid.
		String mid = (String)findUnique(hql, new Object[]{markid,name});
		if(StringUtils.isInvalid(mid) == false){
			result.setContent("该markid己被其它流程使用");
			return result;
		}
		wf.setMarkid(markid);
		if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 50){
			result.setContent("流程编码不能大于50个字符");
			return result;
		}
		wf.setWf_code(code);
		
		if(StringUtils.isInvalid(depname) == false){
			hql = "select id from PmiDepartment where db_status =10 and department_name = ?";
			String depid = (String)findUnique(hql, new Object[]{depname});
			if(StringUtils.isInvalid(depid) == true){
				result.setContent("流程所在部门不存在");
				return result;
			}
			PmiDepartment dep = new PmiDepartment();
			dep.setId(depid);
			wf.setDepartment(dep);
		}else{
			wf.setDepartment(null);
		}
		
		if(StringUtils.isInvalid(state) == true){
			wf.setDb_status(10);
		}else{
			if("正常".equals(state)){
				wf.setDb_status(10);
			}else if("暂停".equals(state)){
				wf.setDb_status(-10);
			}else if("删除".equals(state)){
				wf.setDb_status(-20);
			}else{
				result.setContent("流程状态只能为正常,暂停,删除");
				return result;
			}
		}
		try{
			if(StringUtils.isInvalid(ordernum) == false){
				wf.setOrder_num(Integer.parseInt(ordernum));
			}
		}catch(Exception e){
			result.setContent("排序号只能为数字且是整数");
			return result;
		}
		if(StringUtils.isInvalid(descript) == false && StringUtils.length(descript) > 250){
			result.setContent("描述长度不能大于125个汉字");
			return result;
		}
		wf.setDescript(descript);
		// Version, visibility and create_time are set on both insert and update, so updating a
		// workflow resets create_time to the current time.
		wf.setVersion("1");
		wf.setVisiable(1);
		wf.setCreate_time(new Timestamp(System.currentTimeMillis()));
		if(StringUtils.isInvalid(wf.getId())){
			if(saveObject(wf)){
				result.setResult("新增成功");
				result.setContent("^-^");   				
			}
			else{
				result.setContent("新增失败");
			}
		}
		else {
			if(updateObject(wf)){
				result.setResult("修改成功");
				result.setContent("^-^");
			}else{
				result.setContent("修改失败");
			}
		}
		return result;
	}
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public ImportResult inputWorkTache(String workflow ,String name,String code,String limitTime,String type,String state,String otherName,String ordernum){
		ImportResult result = new ImportResult();
		result.setName(name);
		result.setResult("失败");
		//导入数据
		WorkTache wt = new WorkTache();
		if(StringUtils.isInvalid(workflow) == true){
			result.setContent("环节所属流程不能为空");
			return result;
		}
		String hql = "select id from WorkFlow where wf_name =?  and db_status=10";
		// The parent workflow must be active and is found by its name; when it is missing, the
		// else branch at the end rejects the row.
		String wfid = (String)findUnique(hql, new Object[]{workflow});
		if(StringUtils.isInvalid(wfid ) == false){
			WorkFlow wf = new WorkFlow();
			wf.setId(wfid);
			wt.setWorkFlow(wf);
			if(StringUtils.isInvalid(name) == true){
				result.setContent("环节名称不能为空");
				return result;
			}
			if(StringUtils.length(name) > 100){
				result.setContent("环节名称长度不能大于50个汉字");
				return result;
			}
			hql = "select id from WorkTache where def_name = ? and workFlow_id=? and db_status=10";
			// Steps are matched by def_name within this workflow only, and an existing step is
			// loaded in full, so steps with the same name in other workflows stay separate.
			String wtid = (String)findUnique(hql, new Object[]{name,wfid});
			if(StringUtils.isInvalid(wtid) == false){
				wt = pmiWorkFlow.getWorkTacheById(wtid);
			}
			wt.setDef_name(name);
			if(StringUtils.isInvalid(code) == false && StringUtils.length(code) > 50){
				result.setContent("流程编码不能大于50个字符");
				return result;
			}
			wt.setWt_code(code);
			hql = "select wt_code from WorkTache where wt_code = ? and workFlow_id=? and def_name!=? and db_status=10";
			// The step code must not be used by another active step with a different name in the
			// same workflow. For example, re-importing step "A" with its own code passes, but
			// giving step "B" that code fails.
			String wt_code = (String)findUnique(hql, new Object[]{code,wfid,name});
			if(StringUtils.isInvalid(wt_code) == false){
				result.setContent("环节编码在当前流程的其它环节中己使用");
				return result;
			}
			try{
				if(StringUtils.isInvalid(limitTime) == false){
					wt.setLimit_time(Integer.parseInt(limitTime));
				}
			}catch(Exception e){
				result.setContent("环节时限只能为数字且是整数");
				return result;
			}
			if(StringUtils.isInvalid(type) == true){
				// Step type: blank or 执行 (execute) gives 5, 开始 (start) 1, 停止 (stop) 2, 归档
				// (archive) 3, 系统 (system) 4.
				wt.setWt_type(5);
			}else{
				if("开始".equals(type)){
					wt.setWt_type(1);
				}else if("停止".equals(type)){
					wt.setWt_type(2);
				}else if("归档".equals(type)){
					wt.setWt_type(3);
				}else if("系统".equals(type)){
					wt.setWt_type(4);
				}else if("执行".equals(type)){
					wt.setWt_type(5);
				}else{
					result.setContent("类型只能为开始,停止,归档,系统,执行");
					return result;
				}
			}
			if(StringUtils.isInvalid(state) == true){
				wt.setDb_status(10);
			}else{
				if("正常".equals(state)){
					wt.setDb_status(10);
				}else if("暂停".equals(state)){
					wt.setDb_status(-10);
				}else if("删除".equals(state)){
					wt.setDb_status(-20);
				}else{
					result.setContent("状态只能为正常,暂停,删除");
					return result;
				}
			}
			if(StringUtils.isInvalid(otherName) == false && StringUtils.length(otherName) > 50){
				result.setContent("环节别名长度不能大于50个字符");
				return result;
			}
			wt.setOther_name(otherName);
			try{
				if(StringUtils.isInvalid(ordernum) == false){
					wt.setOrder_num(Integer.parseInt(ordernum));
				}
			}catch(Exception e){
				result.setContent("排序号只能为数字且是整数");
				return result;
			}
			wt.setCreate_time(new Timestamp(System.currentTimeMillis()));
			// Each call sets a fresh random markid and the current create_time, so updating an
			// existing step replaces both values.
			wt.setMarkid(UUID.randomUUID().toString());
			if(StringUtils.isInvalid(wt.getId())){
				if(saveObject(wt)){
					result.setResult("新增成功");
					result.setContent("^-^");   				
				}
				else{
					result.setContent("新增失败");
				}
			}
			else {
				if(updateObject(wt)){
					result.setResult("修改成功");
					result.setContent("^-^");
				}else{
					result.setContent("修改失败");
				}
			}
		}else{
			// This branch is reached when the workflow name matches no active workflow.
			result.setContent("环节所属流程不存在或己删除");
			return result;
		}
		
		return result;
	}

}
