/*
 * Holds search criteria as a serializable bean: a service type, content text, two date ranges, an
 * account, a current tache code and a status. Each accessor stores or returns its field with no
 * validation or combining.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.io.Serializable;
import java.util.Date;

public class IntservQueryInfo implements Serializable{

	/**
	 * Java serialization checks compatibility by this fixed value, so changing a field's type
	 * while keeping the value breaks reading of older streams.
	 */
	private static final long serialVersionUID = 8346525895817831752L;
	/**
	 * serviceType and status are primitive ints, so they read 0 when never set.
	 */
	private int serviceType;//服务类型
	private String content;//市民诉求内容
	/**
	 * The ranges use java.util.Date, which is mutable. The setters keep the caller's object, so
	 * later changes to it show through, and no order is checked between start and end.
	 */
	private Date reg_start;//申请时间开始
	private Date reg_end;//申请时间结束
	private Date rec_start;//接受时间开始
	private Date rec_end;//接受时间结束
	private String createman;//接受人帐号
	private String curTacheCode;//当前环节编码
	private int status;//状态
	
	public int getServiceType() {
		return serviceType;
	}
	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Date getReg_start() {
		return reg_start;
	}
	public void setReg_start(Date reg_start) {
		this.reg_start = reg_start;
	}
	public Date getReg_end() {
		return reg_end;
	}
	public void setReg_end(Date reg_end) {
		this.reg_end = reg_end;
	}
	public Date getRec_start() {
		return rec_start;
	}
	public void setRec_start(Date rec_start) {
		this.rec_start = rec_start;
	}
	public Date getRec_end() {
		return rec_end;
	}
	public void setRec_end(Date rec_end) {
		this.rec_end = rec_end;
	}
	public String getCreateman() {
		return createman;
	}
	public void setCreateman(String createman) {
		this.createman = createman;
	}
	public String getCurTacheCode() {
		return curTacheCode;
	}
	public void setCurTacheCode(String curTacheCode) {
		this.curTacheCode = curTacheCode;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
