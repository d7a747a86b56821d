/*
 * Passes each forbidden-area request unchanged to the IForbidAreaService set on this object and
 * returns that service's result as-is. Lookups, updates, withdrawals, deletions, saves, status
 * queries, version updates and the automatic end run all go through the same single field. The
 * class adds no logic or checks of its own, so what any call does on bad input is decided entirely
 * by the wrapped service.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.proxy.um.vendor.IForbidAreaServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IForbidAreaService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaUmInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

public class ForbidAreaServiceProxy implements IForbidAreaServiceProxy{
	/**
	 * This is the only state, and every method below reads it. It must be set through
	 * setForbidAreaService before the first call, or each call fails with a NullPointerException.
	 */
	private IForbidAreaService forbidAreaService; 
	/**
	 * 查询禁河列表
	 * @param queryInfo 查询条件
	 * @param pageIndex 当前页
	 * @param pageSize 每页显示总数
	 * @return 返回禁河信息
	 */
	public VO<DredgeAreaInfo> findForbidInfoList(DredgeQueryInfo queryInfo,int pageIndex,int pageSize){
		// Paging values pass through untouched, so whether pages count from 0 or 1, and any range
		// limits, are set by the wrapped service.
		return forbidAreaService.findForbidInfoList(queryInfo, pageIndex, pageSize);
	}
	
	/**
	 * 根据id查询单条禁河数据
	 * @param id
	 * @return
	 */
	public DredgeArea findForbidAreaById(String id){
		return forbidAreaService.findForbidAreaById(id);
	}
	
	/**
	 * （退回重新申请）修改禁河表信息
	 * @param forbidArea
	 * @return
	 */
	public boolean updateForbidArea(DredgeArea forbidArea,PmiUser curUser){
		// The entity and curUser are handed on as given; no null or permission check happens at
		// this layer.
		return forbidAreaService.updateForbidArea(forbidArea, curUser);
	}
	
	/**
	 * 撤销多条禁河
	 * @param ids 禁河ids
	 * @return 成功返回true，出错返回false
	 */
	public boolean withdrawForbidArea(String[] ids){
		return forbidAreaService.withdrawForbidArea(ids);
	}
	
	/**
	 * 根据id删除禁河
	 * @param ids
	 * @return
	 */
	public boolean deleteForbidArea(String[] ids){
		return forbidAreaService.deleteForbidArea(ids);
	}
	
	/**
	 * 保存禁河信息
	 * @param dredgeArea 禁河实体
	 * @return 中间确认返回值
	 */
	public Boolean saveForbidArea(DredgeArea dredgeArea,PmiUser curUser){
		// The boxed Boolean from the service is returned unchanged, so a null result reaches
		// callers.
		return forbidAreaService.saveForbidArea(dredgeArea, curUser);
	}
	/**
	 * 判断经营者是否配置了数据交互参数
	 * @param userName
	 * @return
	 */
	public Integer getCTacheFlag(String userName){
		return forbidAreaService.getCTacheFlag(userName);
	}
	/**
	 * 查询禁河状态及公告信息
	 * @param id
	 * @return
	 */
	public DredgeAreaUmInfo getForbidAreaUmInfo(String id){
		return forbidAreaService.getForbidAreaUmInfo(id);
	}
	/**
	 * 更新禁河版本信息(数据交互使用)
	 * @param id
	 * @return
	 */
	public Boolean updateFbVersion(String id){
		return forbidAreaService.updateFbVersion(id);
	}
	/**
	 * 对已经执行的禁河进行自动结束处理
	 */
	public void autoEndForbidArea(){
		// Takes no id; choosing which records are ended is left wholly to the wrapped service.
		forbidAreaService.autoEndForbidArea();
	}
	public IForbidAreaService getForbidAreaService() {
		return forbidAreaService;
	}
	public void setForbidAreaService(IForbidAreaService forbidAreaService) {
		this.forbidAreaService = forbidAreaService;
	}

	
}
