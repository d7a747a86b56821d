/*
 * Pushes local department changes to a remote synchronization service. Each operation checks its
 * input, fills the matching request bean, turns it into XML with SynUtil.beanToXml, and sends it
 * with SynUtil.synData1 to the URL read from configuration under one shared key. The reply is cast
 * to synResult. Invalid input makes a method return null without any remote call, so callers must
 * handle null as well as a failure status.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IOrgSynOutService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.DisUseOrganization;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyOrganization;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.NewOrganization;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.synResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.util.SynUtil;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

import jcifs.util.Base64;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("OrgSynOutServiceImpl")
@Transactional(readOnly=true)
public class OrgSynOutServiceImpl implements IOrgSynOutService {
	
	/**
	 * Configuration key whose value is used as the endpoint URL by all three outbound calls.
	 */
	private static final String sysconfig_org_key = "synUser.webservice";
	
	
	
	
	
	@Override
	public synResult disUseOrganization(String id) {
		// An id that StringUtils.isInvalid rejects ends the call with null, before configuration
		// is read or anything is sent.
		if( StringUtils.isInvalid(id) ){
			return null;
		}
		String url = SysConfigUtil.readPoperties( sysconfig_org_key );
		String method = "disUseOrganization";
		String paramName = "orgCode";
		String paramValue = "";
		synResult result = null;
		
		DisUseOrganization bean = new DisUseOrganization();
		bean.setSysCode("000004");
		bean.setOrgCode( id );
		paramValue = SynUtil.beanToXml(bean);
		
		// The method string selects the remote operation, and the reply is cast to synResult.
		result = (synResult) SynUtil.synData1( url, method, paramValue );
		return result;
	}

	@Override
	public synResult modifyOrganization(PmiDepartment dep) {
		// A department without a parent is not sent, because its parent id is needed for
		// ParentOrgCode below.
		if( dep==null || dep.getParent()==null ){
			return null;
		}
		String url = SysConfigUtil.readPoperties( sysconfig_org_key );
		String method = "modifyOrganization";
		String paramName = "orgXML";
		String paramValue = "";
		synResult result = null;
		
		ModifyOrganization bean = new ModifyOrganization();
		bean.setSysCode("000004");
		bean.setOrgCode( dep.getId() );
		bean.setParentOrgCode(dep.getParent().getId() );
		bean.setOrgName( dep.getDepartment_name() );
		bean.setOrgDesc(dep.getDescription() );
		
		// 10 为有效状态
		if( 10 == dep.getDb_status() ){
			bean.setStatus("Y");
		}else{
			// Any db_status other than 10, for example -10, is sent as "N".
			bean.setStatus("N");
		}
		paramValue = SynUtil.beanToXml(bean);
		result = (synResult) SynUtil.synData1( url, method, paramValue );
		return result;
	}

	@Override
	public synResult newOrganization(PmiDepartment dep) {
		if( dep==null || dep.getParent()==null ){
			return null;
		}
		String url = SysConfigUtil.readPoperties( sysconfig_org_key );
		String method = "newOrganization";
		String paramName = "orgXML";
		String paramValue = "";
		synResult result = null;
		
		NewOrganization bean = new NewOrganization();
		bean.setSysCode("000004");
		bean.setOrgCode( dep.getId() );
		bean.setParentOrgCode(dep.getParent().getId() );
		bean.setOrgName( dep.getDepartment_name() );
		bean.setOrgDesc(dep.getDescription() );
		
		// 10 为有效状态
		if( 10 == dep.getDb_status() ){
			bean.setStatus("Y");
		}else{
			bean.setStatus("N");
		}
		paramValue = SynUtil.beanToXml(bean);
		result = (synResult) SynUtil.synData1(url, method, paramValue);
		return result;
	}
	
	/**
	 * Builds a sample failure reply, Base64-encodes its bytes with the platform charset, and
	 * parses the encoded text into a synResult through SynUtil.xmlToBean.
	 */
	public static void main(String[] args){
			String result = "<result><ResponseStatus><retCode>1</retCode><retMessage>失败错误信息</retMessage></ResponseStatus></result>";
			result = Base64.encode(result.getBytes());
			synResult obj = null;
			obj = (synResult)SynUtil.xmlToBean(result, synResult.class);
		
	}
	
}
