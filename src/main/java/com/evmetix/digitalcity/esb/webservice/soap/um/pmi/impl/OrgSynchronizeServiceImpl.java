/*
 * Receives department changes as XML from a remote system and applies them to local departments.
 * Each operation parses the XML with SynUtil.xmlToBean and checks required fields in a fixed
 * order. On the first failure it returns a SynUtil.synResult reply with code "1" and a message.
 * Otherwise it deletes through the department service, updates an existing department loaded by
 * its code, or creates one with the inherited save, then replies with code "0".
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IOrgSynchronizeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiDepartment;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.DisUseOrganization;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyOrganization;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyUserPassword;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.NewOrganization;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.util.SynUtil;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

import jcifs.util.Base64;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Controller("OrgSynchronizeServiceImpl")
@Transactional(readOnly=true)
public class OrgSynchronizeServiceImpl extends PmicommonService implements IOrgSynchronizeService {
	/**
	 * Injected by Spring, and used to look up existing and parent departments, to update them and
	 * to delete them.
	 */
	@Autowired
	private IPmiDepartment depService;
	
	@Override
	public String disUseOrganization(String orgXML) {
		// A null parse result is answered with code "1"; for deletion the org code is the only
		// required field.
		DisUseOrganization obj = (DisUseOrganization)SynUtil.xmlToBean(orgXML, DisUseOrganization.class);
		if( obj == null ){
			return SynUtil.synResult("1", "参数XML数据有误");
		}
		if( StringUtils.isInvalid(obj.getOrgCode()) ){
			return SynUtil.synResult("1", "组织编号为空");
		}
		// The org code is wrapped in a one-element array, and the service's boolean alone picks
		// code "0" or "1".
		boolean bl = depService.deleteDepartmentByIds(new String[]{obj.getOrgCode()});
		String code = "";
		String message = "";
		if( bl ){
			code = "0";
			message = "成功";
		}else{
			code = "1";
			message = "删除失败";
		}
		
		return SynUtil.synResult(code, message);
	}

	/**
	 * SUPPORTS joins a caller's transaction if one exists and otherwise runs without one,
	 * overriding the class-level read-only setting.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public String modifyOrganization(String orgXML) {
		ModifyOrganization obj = (ModifyOrganization)SynUtil.xmlToBean(orgXML, ModifyOrganization.class);
		if( obj == null ){
			return SynUtil.synResult("1", "参数XML数据有误");
		}
		// Code, name and parent code are checked in this order, so an empty request reports only
		// the missing org code.
		if( StringUtils.isInvalid(obj.getOrgCode()) ){
			return SynUtil.synResult("1", "组织编号为空");
		}
		if( StringUtils.isInvalid(obj.getOrgName()) ){
			return SynUtil.synResult("1", "组织名称为空");
		}
		if( StringUtils.isInvalid(obj.getParentOrgCode()) ){
			return SynUtil.synResult("1", "上级组织为空");
		}
		
		PmiDepartment dep = this.depService.getDepartmentById(obj.getOrgCode());
		if( dep == null ){
			return SynUtil.synResult("1", "该组织不存在");
		}
		dep.setDepartment_name(obj.getOrgName());
		if( !StringUtils.isInvalid(obj.getParentOrgCode()) ){
			if( this.depService.getDepartmentById(obj.getParentOrgCode()) == null ){
				return SynUtil.synResult("1", "上级组织不存在");
			}
			// After the parent is confirmed to exist, it is set as a new PmiDepartment that
			// carries only its id.
			dep.setParent(new PmiDepartment());
			dep.getParent().setId(obj.getParentOrgCode());
		}
		
		dep.setDescription(obj.getOrgDesc());
		
		// 10 有效, -10 无效
		int status = 10;
		// "Y" gives 10 and "N" gives -10; any other value, including a missing status, keeps the
		// default, so "X" becomes 10.
		if( "Y".equals(obj.getStatus()) ){
			status = 10;
		}else if( "N".equals(obj.getStatus()) ){
			status = -10;
		}
		dep.setDb_status(status);
		
		boolean bl = this.depService.updateDepartment(dep);
		String code = "";
		String message = "";
		if( bl ){
			code = "0";
			message = dep.getId();
		}else{
			code = "1";
			message = "修改失败";
		}
		return SynUtil.synResult(code, message);
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public String newOrganization(String orgXML) {
		NewOrganization obj = (NewOrganization)SynUtil.xmlToBean(orgXML, NewOrganization.class);
		if( obj == null ){
			return SynUtil.synResult("1", "参数XML数据有误");
		}
		// Only name and parent code are required here; the request's org code is not copied to the
		// new department.
		if( StringUtils.isInvalid(obj.getOrgName()) ){
			return SynUtil.synResult("1", "组织名称为空");
		}
		if( StringUtils.isInvalid(obj.getParentOrgCode()) ){
			return SynUtil.synResult("1", "上级组织为空");
		}
		PmiDepartment dep = new PmiDepartment();
		dep.setDepartment_name(obj.getOrgName());
		if( !StringUtils.isInvalid(obj.getParentOrgCode()) ){
			if( this.depService.getDepartmentById(obj.getParentOrgCode()) == null ){
				return SynUtil.synResult("1", "上级组织不存在");
			}
			dep.setParent(new PmiDepartment());
			dep.getParent().setId(obj.getParentOrgCode());
		}
		
		dep.setDescription(obj.getOrgDesc());
		
		// 10 有效, -10 无效
		int status = 10;
		if( "Y".equals(obj.getStatus()) ){
			status = 10;
		}else if( "N".equals(obj.getStatus()) ){
			status = -10;
		}
		dep.setDb_status(status);
		
		// Uses the save inherited from PmicommonService; the success message is whatever id dep
		// holds after save returns.
		boolean bl = save(dep);
		String code = "";
		String message = "";
		if( bl ){
			code = "0";
			message = dep.getId();
		}else{
			code = "1";
			message = "新增失败";
		}
		return SynUtil.synResult(code, message);
	}

	/**
	 * Parses the preset string vv into a ModifyUserPassword, round-trips the sample XML through
	 * Base64 encode and decode, and fills a NewOrganization; nothing is returned or printed.
	 */
	public static void main(String[] args){
		String orgXML ="<info>"
                      +"<userCode>用户编号</userCode>"
                      +"<sysCode>系统编号</sysCode>"
                      +"</info>";
		
		String vv = "PGluZm8+PHVzZXJDb2RlPueUqOaIt+e8luWPtzwvdXNlckNvZGU+PHN5c0NvZGU+57O757uf57yW5Y+3PC9zeXNDb2RlPjwvaW5mbz4=";
		String encoded = Base64.encode(orgXML.getBytes());
		ModifyUserPassword obj = null;
		obj = (ModifyUserPassword)SynUtil.xmlToBean(vv, ModifyUserPassword.class);
		
		orgXML = encoded;
		orgXML = new String(Base64.decode(encoded));
		
		
		NewOrganization cc = new NewOrganization();
		cc.setOrgCode("cc");
		cc.setOrgDesc("cccccccc");
		
	}
}
