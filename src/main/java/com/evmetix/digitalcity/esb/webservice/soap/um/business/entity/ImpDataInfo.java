/*
 * Reports the outcome of a data import as three counts plus lists of the items that succeeded and
 * failed, all set and read through plain accessors.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.digitalcity.esb.common.utils.Element;

import java.util.List;

public class ImpDataInfo {
	/**
	 * The counts are not derived from the lists. For 10 records with 8 imported and 2 failed, the
	 * bean accepts any other numbers too, so consistency between the counts and the list sizes
	 * rests on the code that fills it.
	 */
	private int  fileTotalRecord;//导入文件中的数据条数
	private int  impSucc;//成功插入到数据库表中的数据条数
	private int  impFail;//导入时出错的数据条数
	private List<Element> succList;  //导入成功的列表
	private List<Element> failList; //导入失败的列表
	
	
	public int getFileTotalRecord() {
		return fileTotalRecord;
	}
	public void setFileTotalRecord(int fileTotalRecord) {
		this.fileTotalRecord = fileTotalRecord;
	}
	public int getImpSucc() {
		return impSucc;
	}
	public void setImpSucc(int impSucc) {
		this.impSucc = impSucc;
	}
	public int getImpFail() {
		return impFail;
	}
	public void setImpFail(int impFail) {
		this.impFail = impFail;
	}
	public List<Element> getSuccList() {
		return succList;
	}
	public void setSuccList(List<Element> succList) {
		this.succList = succList;
	}
	public List<Element> getFailList() {
		return failList;
	}
	public void setFailList(List<Element> failList) {
		this.failList = failList;
	}
	
	
	
	

}
