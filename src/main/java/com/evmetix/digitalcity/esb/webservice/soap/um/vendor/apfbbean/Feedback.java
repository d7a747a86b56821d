/*
 * Carries one approval-result feedback record as eighteen string fields, each with a getter and a
 * setter, and no other logic. Every field starts as null and is stored exactly as passed, with no
 * parsing or checks. That holds for the times and the 0/1 flags too, so any format rule is left to
 * whoever fills or reads the record.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.apfbbean;

/**
 * 审批结果反馈表
 */
public class Feedback {
	
	/** 终态表主键 */
	private String approvalNo;
	/** 受理编号 */
	private String acceptNo;
	/** 事项编码 */
	private String businessCode;
	/** 办理结果 */
	private String approvalStatus;
	/** 具体批复内容 */
	private String approvalInfo;
	/** 批复文件正本编码(未生成时为空) */
	private String approvalNotice;
	/** 申请单位名称 */
	private String applyUnitName;
	/** 申请人姓名 */
	private String applyAcceptName;
	/** 业务受理时间 */
	private String acceptTime;
	/** 受理期限 */
	private String acceptLimitDate;
	/** 是否受理(0:否，1:是) */
	private String isAccept;
	/** 是否容缺受理(0:否，1:是)  */
	private String isDelay;
	/** 容缺补齐材料期限 */
	private String delayTime;
	/** 办结/办理时限 */
	private String finishTime;
	/** 信息目录编码 */
	private String publicTable;
	/** 办理完成时间 */
	private String auditTime;
	/** 办理用户 */
	private String auditUser;
	/** 办理单位 */
	private String auditDept;

	
	public String getApprovalNo() {
		return approvalNo;
	}
	public void setApprovalNo(String approvalNo) {
		this.approvalNo = approvalNo;
	}
	public String getAcceptNo() {
		return acceptNo;
	}
	public void setAcceptNo(String acceptNo) {
		this.acceptNo = acceptNo;
	}
	public String getBusinessCode() {
		return businessCode;
	}
	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}
	public String getApprovalStatus() {
		return approvalStatus;
	}
	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}
	public String getApprovalInfo() {
		return approvalInfo;
	}
	public void setApprovalInfo(String approvalInfo) {
		this.approvalInfo = approvalInfo;
	}
	/**
	 * Can be null if never set, or empty when no original document code exists yet, so callers
	 * should handle both before using it.
	 */
	public String getApprovalNotice() {
		return approvalNotice;
	}
	public void setApprovalNotice(String approvalNotice) {
		this.approvalNotice = approvalNotice;
	}
	public String getApplyUnitName() {
		return applyUnitName;
	}
	public void setApplyUnitName(String applyUnitName) {
		this.applyUnitName = applyUnitName;
	}
	public String getApplyAcceptName() {
		return applyAcceptName;
	}
	public void setApplyAcceptName(String applyAcceptName) {
		this.applyAcceptName = applyAcceptName;
	}
	/**
	 * Times are kept as plain text and no date format is enforced here, so sorting or comparing
	 * them depends on the format the writer used.
	 */
	public String getAcceptTime() {
		return acceptTime;
	}
	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}
	public String getAcceptLimitDate() {
		return acceptLimitDate;
	}
	public void setAcceptLimitDate(String acceptLimitDate) {
		this.acceptLimitDate = acceptLimitDate;
	}
	/**
	 * Returns the flag as text, expected to be "0" or "1" per the field comment; testing it as a
	 * number or boolean needs conversion by the caller.
	 */
	public String getIsAccept() {
		return isAccept;
	}
	/**
	 * Any string is accepted, including values other than "0" or "1", and is kept unchanged.
	 */
	public void setIsAccept(String isAccept) {
		this.isAccept = isAccept;
	}
	public String getIsDelay() {
		return isDelay;
	}
	public void setIsDelay(String isDelay) {
		this.isDelay = isDelay;
	}
	public String getDelayTime() {
		return delayTime;
	}
	/**
	 * Nothing here links this deadline to isDelay; the two are set independently, so a deadline
	 * can sit on a record whose flag says "0".
	 */
	public void setDelayTime(String delayTime) {
		this.delayTime = delayTime;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public String getPublicTable() {
		return publicTable;
	}
	public void setPublicTable(String publicTable) {
		this.publicTable = publicTable;
	}
	public String getAuditTime() {
		return auditTime;
	}
	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}
	public String getAuditUser() {
		return auditUser;
	}
	public void setAuditUser(String auditUser) {
		this.auditUser = auditUser;
	}
	public String getAuditDept() {
		return auditDept;
	}
	public void setAuditDept(String auditDept) {
		this.auditDept = auditDept;
	}
}
