/*
 * Forwards each of this interface's calls to one IPmiService held in a field, passing the
 * arguments through in the same order and returning that service's result unchanged. No method
 * here validates, converts or catches anything, so null arguments, empty lists and exceptions all
 * come straight from the delegate. The delegate is injected through setPmiService, which must run
 * before any forwarding method; until then the field is null and every call throws
 * NullPointerException. Callers depend only on IPmiServiceProxy, so the delegate can be swapped
 * without touching them.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.pmi.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.pmi.IPmiServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.ImportResult;
import com.evmetix.kdum2.server.entities.pmi.MembershipLoginLog;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiPosition;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

public class PmiServiceProxy implements IPmiServiceProxy {

	/**
	 * The single delegate shared by every method; it starts null and is set only through
	 * setPmiService, so this object is usable only after that injection.
	 */
	private IPmiService pmiService;

	/**
	 * The five Strings reach the delegate unchanged and in order, as in every input method here,
	 * so a new parameter has to be added to this method, to IPmiServiceProxy and to the delegate
	 * call together.
	 */
	public ImportResult inputDistrict(String name, String code, String sf,
			String state, String descript) {
		return pmiService.inputDistrict(name, code, sf, state, descript);
	}

	public ImportResult inputStreet(String name, String code, String sf,
			String state, String descript) {
		return pmiService.inputStreet(name, code, sf, state, descript);
	}

	public ImportResult inputCommunity(String name, String code, String sf,
			String state, String areaage, String green_area,
			String road_length, String total_population,
			String local_population, String otherp_opulation, String descript) {
		// Eleven Strings are passed by position, so swapping two of them would still compile yet
		// send values to the wrong slots; keep this order matched with the delegate's signature.
		return pmiService.inputCommunity(name,code,sf,state,areaage,green_area,road_length,total_population,local_population,otherp_opulation,descript);
	}

	public ImportResult inputCellGrid(String name, String code, String sf,
			String state, String areaage, String workGrid, String descript) {
		return pmiService.inputCellGrid(name,code,sf,state,areaage,workGrid,descript);
	}

	public ImportResult inputDepartment(String name, String code, String updep,
			String number, String deptype, String depstate, String ordernum,
			String remark, String isevent, String ismanager, String iseve,
			String isexch, String isupsend, String isass) {
		// All fourteen values stay Strings, and no parsing or range check happens in this class.
		return pmiService.inputDepartment(name,code,updep,number,deptype,depstate,ordernum,remark,isevent,ismanager,iseve,isexch,isupsend,isass);
	}

	public ImportResult inputPost(String name, String depname, String ordernum,
			String poststate, String remark) {
		return pmiService.inputPost(name,depname,ordernum,poststate,remark);
	}

	public ImportResult inputPerson(String name, String mobile,
			String department, String email, String loginName,
			String password, String ordernum, String state,
			String callCenterName, String leaderLoginName,
			String leaderTypeCode, String remark, String is_appraise,
			String is_sly, String is_zbz, String is_pqy, String phone,
			String district_name, String street_name, String role_name) {
		// Twenty positional Strings; the parameter list above and this call must stay in the same
		// order.
		return pmiService.inputPerson(name,mobile,department,email,loginName,password,ordernum,state,callCenterName,leaderLoginName,leaderTypeCode,remark,is_appraise,is_sly,is_zbz,is_pqy,phone,district_name,street_name,role_name);
	}

	public ImportResult inputRole(String name, String code, String depname,
			String sf, String state, String type, String visibility,
			String usetype, String ordernum, String descript) {
		return pmiService.inputRole(name,code,depname,sf,state,type,visibility,usetype,ordernum,descript);
	}

	public ImportResult inputPrivilege(String name, String code,
			String resource, String ordernum, String state, String descript) {
		return pmiService.inputPrivilege(name,code,resource,ordernum,state,descript);
	}

	public ImportResult inputApplication(String name, String code,
			String fname, String path, String state, String type,
			String ordernum, String descript) {
		return pmiService.inputApplication(name,code,fname,path,state,type,ordernum,descript);
	}

	public ImportResult inputWorkFlow(String name, String markid,
			String code, String depname, String state, String ordernum,
			String descript) {
		return pmiService.inputWorkFlow(name,markid,code,depname,state,ordernum,descript);
	}

	public ImportResult inputWorkTache(String workflow, String name,
			String code, String limit_time, String type, String state,
			String otherName, String ordernum) {
		return pmiService.inputWorkTache(workflow,name,code,limit_time,type,state,otherName,ordernum);
	}


	/**
	 * This method makes no copy of the list, so whether callers share it with others depends on
	 * the delegate alone.
	 */
	public List<PmiDepartment> exportDepartment() {
		return pmiService.exportDepartment();
	}

	public List<PmiUser> exportPerson() {
		return pmiService.exportPerson();
	}
	
	
	public List<PmiPosition> exportPost() {
		return pmiService.exportPost();
	}

	public List<PmiUser> findUserByDepartmentId(String id) {
		return pmiService.findUserByDepartmentId(id);
	}

	/**
	 * The credentials go to the delegate as given; what a failed login yields, a null PmiUser or
	 * an exception, is decided there.
	 */
	public PmiUser login(String loginName, String loginPass) {
		return pmiService.login(loginName, loginPass);
	}

	/**
	 * The boolean comes straight from the delegate, so false means whatever that service reports.
	 */
	public boolean logout(String userId) {
		return pmiService.logout(userId);
	}

	/**
	 * Reading the field through this changes nothing compared with the other methods; the log
	 * object is handed over by reference.
	 */
	public boolean loginLog(MembershipLoginLog log) {
		return this.pmiService.loginLog(log);
	}

	public IPmiService getPmiService() {
		return pmiService;
	}

	/**
	 * Called by whatever wires this object together; passing null returns the proxy to its
	 * unusable state.
	 */
	public void setPmiService(IPmiService pmiService) {
		this.pmiService = pmiService;
	}

	
}
