/*
 * Declares the two weighing-record operations, deleting one record by id and listing all records,
 * that GfxtServiceImpl fulfils.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gfxt;

import com.evmetix.digitalcity.esb.webservice.soap.gfxt.bean.GfxtWeightRecordBean;

import java.util.List;

public interface IGfxtService {
	/**
	 * 删除记录
	 */
	boolean deleteRecord(String id);
	
	/**
	 * 获取所有称重记录
	 */
	List<GfxtWeightRecordBean> getWeightRecords();
}
