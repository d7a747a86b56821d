/*
 * Declares a SOAP endpoint for bulk import, export and sign-in. Each input operation builds one
 * record (area, department, post, person, role, privilege, application, workflow or workflow step)
 * from flat String fields and returns an ImportResult. The export operations take no arguments and
 * return whole entity lists. login, logout and loginLog cover a user session, and
 * findUserByDepartmentId lists one department's users. All import fields are Strings, including
 * order numbers and flags, so any parsing or checking happens behind the interface.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.ImportResult;
import com.evmetix.kdum2.server.entities.pmi.MembershipLoginLog;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiPosition;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiService {
	/**
	 * inputDistrict and inputStreet share the same five fields in the same order, so a row shaped
	 * for one fits the other.
	 */
	@WebMethod
	ImportResult inputDistrict(@WebParam(name="name")String name,
			@WebParam(name="code")String code,@WebParam(name="sf")String sf,
			@WebParam(name="state")String state,@WebParam(name="descript")String descript);
	@WebMethod
	ImportResult inputStreet(@WebParam(name="name")String name,
			@WebParam(name="code")String code,@WebParam(name="sf")String sf,
			@WebParam(name="state")String state,@WebParam(name="descript")String descript);
	/**
	 * Extends the area fields with size and population figures, all passed as Strings and sent
	 * under the exact element names given, spelling included.
	 */
	@WebMethod
	ImportResult inputCommunity(@WebParam(name="name")String name,
			@WebParam(name="code")String code,@WebParam(name="sf")String sf,
			@WebParam(name="state")String state,@WebParam(name="areaage")String areaage,
			@WebParam(name="green_area")String green_area,@WebParam(name="road_length")String road_length,
			@WebParam(name="total_population")String total_population,@WebParam(name="local_population")String local_population,
			@WebParam(name="otherp_opulation")String otherp_opulation,@WebParam(name="descript")String descript);
	@WebMethod
	ImportResult inputCellGrid(@WebParam(name="name")String name,
			@WebParam(name="code")String code,@WebParam(name="sf")String sf,
			@WebParam(name="state")String state,@WebParam(name="areaage")String areaage,
			@WebParam(name="workGrid")String workGrid,@WebParam(name="descript")String descript);
	
	@WebMethod
	ImportResult inputDepartment(
			@WebParam(name="name")String name,
			@WebParam(name="code")String code,
			@WebParam(name="updep")String updep,
			@WebParam(name="number")String number,
			@WebParam(name="deptype")String type,
			@WebParam(name="depstate")String state,
			@WebParam(name="ordernum")String ordernum,
			@WebParam(name="remark")String remark,
			@WebParam(name="isevent")String isevent,
			@WebParam(name="ismanager")String ismanager,
			@WebParam(name="iseve")String iseve,
			@WebParam(name="isexch")String isexch,
			@WebParam(name="isupsend")String isupsend,
			@WebParam(name="isass")String isass);
	
	/**
	 * The element ordernumber binds to the Java parameter ordernum, unlike the other import
	 * operations, which send ordernum.
	 */
	@WebMethod
	public ImportResult inputPost(
			@WebParam(name="name")String name, 
			@WebParam(name="depname")String depname, 
			@WebParam(name="ordernumber")String ordernum,
			@WebParam(name="state")String state, 
			@WebParam(name="remark")String remark);
	/**
	 * Wire names again differ from Java names: loginName binds to loginname, leaderLoginName to
	 * leaderloginname, district_name to districtName, street_name to streetName and role_name to
	 * roleName. Departments, leaders, districts, streets and roles are all passed by name rather
	 * than by id.
	 */
	@WebMethod
	public ImportResult inputPerson(
			@WebParam(name="name")String name,
			@WebParam(name="mobile")String mobile,
			@WebParam(name="department")String department,
			@WebParam(name="email")String email,
			@WebParam(name="loginName")String loginname,
			@WebParam(name="password")String password,
			@WebParam(name="ordernum")String ordernum,
			@WebParam(name="state")String state,
			@WebParam(name="callCenterName")String callCenterName,
			@WebParam(name="leaderLoginName")String leaderloginname,
			@WebParam(name="leaderTypeCode")String leaderTypeCode,
			@WebParam(name="remark")String remark,
			@WebParam(name="is_appraise")String is_appraise,
			@WebParam(name="is_sly")String is_sly,
			@WebParam(name="is_zbz")String is_zbz,
			@WebParam(name="is_pqy")String is_pqy,
			@WebParam(name="phone")String phone,
			@WebParam(name="district_name")String districtName,
			@WebParam(name="street_name")String streetName,
			@WebParam(name="role_name")String roleName);
	/**
	 * The department is given by depname, a name rather than an id, alongside String forms of
	 * state, type, visibility and usetype.
	 */
	@WebMethod
	public ImportResult inputRole(
			@WebParam(name="name")String name,
			@WebParam(name="code")String code,
			@WebParam(name="depname")String depname,
			@WebParam(name="sf")String sf,
			@WebParam(name="state")String state,
			@WebParam(name="type")String type,
			@WebParam(name="visibility")String visibility,
			@WebParam(name="usetype")String usetype,
			@WebParam(name="ordernum")String ordernum,
			@WebParam(name="descript")String descript);
	@WebMethod
	public ImportResult inputPrivilege(
			@WebParam(name="name")String name, 
			@WebParam(name="code")String code,
			@WebParam(name="resource")String resource, 
			@WebParam(name="ordernum")String ordernum, 
			@WebParam(name="state")String state, 
			@WebParam(name="descript")String descript);

	@WebMethod
	public ImportResult inputApplication(
			@WebParam(name="name")String name, 
			@WebParam(name="code")String code,
			@WebParam(name="fname")String fname, 
			@WebParam(name="path")String path, 
			@WebParam(name="state")String state,
			@WebParam(name="type")String type, 
			@WebParam(name="ordernum")String ordernum, 
			@WebParam(name="descript")String descript);
	
	/**
	 * Links the workflow to a department through depname, again by name rather than by id.
	 */
	@WebMethod
	public ImportResult inputWorkFlow(
			@WebParam(name="name")String name, 
			@WebParam(name="markid")String markid,
			@WebParam(name="code")String code, 
			@WebParam(name="depname")String depname, 
			@WebParam(name="state")String state,
			@WebParam(name="ordernum")String ordernum,
			@WebParam(name="descript")String descript);
	/**
	 * Names its parent workflow through the workflow String, and limit_time also travels as a
	 * String.
	 */
	@WebMethod
	public ImportResult inputWorkTache(
			@WebParam(name="workflow")String workflow, 
			@WebParam(name="name")String name,
			@WebParam(name="code")String code, 
			@WebParam(name="limit_time")String limit_time, 
			@WebParam(name="type")String type, 
			@WebParam(name="state")String state,
			@WebParam(name="otherName")String otherName, 
			@WebParam(name="ordernum")String ordernum);
	
	/**
	 * Like exportPerson and exportPost below, takes no filter and returns whole lists, so response
	 * size grows with the stored data.
	 */
	@WebMethod
	public List<PmiDepartment> exportDepartment();
	
	@WebMethod
	public List<PmiUser> exportPerson();
	
	@WebMethod
	public List<PmiPosition> exportPost();
	
	/**
	 * 根据部门Id查询人员集合
	 * @param id
	 */
	@WebMethod
	public List<PmiUser> findUserByDepartmentId(@WebParam(name="id") String id);
	
	/**
	 * Takes the login name and password as plain String elements and returns a PmiUser.
	 */
	@WebMethod
	PmiUser login(@WebParam(name="loginName")String loginName,@WebParam(name="loginPass")String loginPass);
	
	/**
	 * Takes only a userId and reports the outcome as a boolean.
	 */
	@WebMethod
	public boolean logout(@WebParam(name="userId")String userId);
	
	/**
	 * Records a MembershipLoginLog entity sent by the caller and reports success as a boolean.
	 */
	@WebMethod
	public boolean loginLog(@WebParam(name="log")MembershipLoginLog log);
}
