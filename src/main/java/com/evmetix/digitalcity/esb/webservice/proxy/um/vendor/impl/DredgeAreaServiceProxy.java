package com.evmetix.digitalcity.esb.webservice.proxy.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.proxy.um.vendor.IDredgeAreaServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaUmInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

public class DredgeAreaServiceProxy implements IDredgeAreaServiceProxy{
	/**
	 * Filled only by setDredgeAreaService; every method throws NullPointerException before that.
	 */
	private IDredgeAreaService dredgeAreaService; 
	/**
	 * 综合管理(app端拦河禁河信息查询)查询总数
	 * @param dredgeQueryInfo
	 * @return 返回拦河信息
	 */
	public VO<DredgeAreaInfo> findDredgeInfoList(DredgeQueryInfo dredgeQueryInfo,int pageIndex,int pageSize){
		return dredgeAreaService.findDredgeInfoList(dredgeQueryInfo, pageIndex, pageSize);
	}
	/**
	 * 查询拦河待推送基础信息
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public VO<DredgeAreaInfo> findDABaseInfoList(int pageIndex,int pageSize){
		return dredgeAreaService.findDABaseInfoList(pageIndex, pageSize);
	}
	/**
	 * 查询水上水区记录
	 * @param queryInfo 查询条件
	 * @param pageIndex 当前页
	 * @param pageSize 每页显示总数
	 * @return 返回水上水区信息
	 */
	public VO<DredgeAreaInfo> findSelectDAList(DredgeQueryInfo queryInfo,int pageIndex,int pageSize){
		return dredgeAreaService.findSelectDAList(queryInfo, pageIndex, pageSize);
	}
	
	/**
	 * 根据id查询单条水上水区数据
	 * @param id
	 * @return
	 */
	public DredgeArea findDredgeAreaById(String id){
		return dredgeAreaService.findDredgeAreaById(id);
	}
	
	/**
	 * （退回重新申请）修改拦河禁河表信息
	 * @param dredgeArea
	 * @return
	 */
	public boolean updateDredgeArea(DredgeArea dredgeArea,PmiUser curUser){
		// curUser is passed along with the entity. The proxy does not fill it in, so a null user
		// reaches the service as null.
		return dredgeAreaService.updateDredgeArea(dredgeArea,  curUser);
	}
	
	/**
	 * 再次申请时候修改水上水区及经营点
	 * @param dredgeArea
	 * @return
	 */
	public boolean updateSentDA(DredgeArea dredgeArea,PmiUser curUser){
		return dredgeAreaService.updateSentDA(dredgeArea, curUser);
	}
	
	/**
	 * 撤销多条水上水区
	 * @param dredgeAreaIds 水上水区ids
	 * @return 成功返回true，出错返回false
	 */
	public boolean withdrawDredgeArea(String[] dredgeAreaIds){
		return dredgeAreaService.withdrawDredgeArea(dredgeAreaIds);
	}
	
	/**
	 * 根据id删除水上水区
	 * @param id
	 * @return
	 */
	public boolean deleteDredgeArea(String id){
		return dredgeAreaService.deleteDredgeArea(id);
	}
	
	/**
	 * 保存拦河禁河信息
	 * @param dredgeArea 水上水区实体
	 * @return 中间确认返回值
	 */
	public String saveDredgeArea(DredgeArea dredgeArea){
		return dredgeAreaService.saveDredgeArea(dredgeArea);
	}
	
	/**
	 * 根据拦河合同段查询经营点图片标识
	 * @param contract_id
	 * @return
	 */
	public String findDredgeAreaBoothPic(String contract_id){
		return dredgeAreaService.findDredgeAreaBoothPic(contract_id);
	}
	/**
	 * 判断经营者是否配置了数据交互参数
	 * @param userName
	 * @return
	 */
	public Integer getCTacheFlag(String userName){
		return dredgeAreaService.getCTacheFlag(userName);
	}
	/**
	 * 查询拦河状态及公告信息
	 * @param id
	 * @return
	 */
	public DredgeAreaUmInfo getDredgeAreaUmInfo(String id){
		return dredgeAreaService.getDredgeAreaUmInfo(id);
	}
	/**
	 * 手动结束发布
	 * @param id
	 * @return
	 */
	public Boolean endPub(String id){
		// The result is a Boolean, not a boolean. A null result is returned as null, and unboxing
		// it throws NullPointerException.
		return dredgeAreaService.endPub(id);
	}
	/**
	 * 更新水上水区版本信息(数据交互使用)
	 * @param id
	 * @return
	 */
	public Boolean updateDaVersion(String id){
		return dredgeAreaService.updateDaVersion(id);
	}
	/**
	 * 更新水上水区发布版本信息(APP使用)
	 * @param id
	 * @return
	 */
	public Boolean updateDaPbVersion(String id){
		return dredgeAreaService.updateDaPbVersion(id);
	}
	/**
	 * 自动结束发布
	 */
	public void autoEndPub(){
		dredgeAreaService.autoEndPub();
	}
	/**
	 * 对已经发布的拦河进行自动结束处理
	 */
	public void autoEndDredgeArea(){
		dredgeAreaService.autoEndDredgeArea();
	}
	/**
	 * 向协同办公平台发送用户相关信息
	 * @param id
	 * @param um_type
	 * @return
	 */
	public String setPaperData(String id,Integer object_type,Integer um_type,String um_condition){
		// The four arguments are forwarded in interface order. object_type and um_type are
		// Integer, so a null value passes through without being unboxed.
		return dredgeAreaService.setPaperData(id,object_type,um_type,um_condition);
	}	
	/**
	 *  向协同办公平台发送拦河禁河电子证明
	 * @param object_id
	 * @param um_type
	 * @return
	 */
	public String setEleData(String object_id,Integer object_type,Integer um_type,String um_condition){
		// object_id here is the parameter the interface calls id. Binding is by position, so the
		// value is the same.
		return dredgeAreaService.setEleData(object_id,object_type,um_type,um_condition);
	}
	/**
	 * 设置水上水区经纬度（json格式）
	 * @param dredgeArea
	 * @return
	 */
	public boolean setPolygon(DredgeArea dredgeArea){
		// The entity object itself is passed, not a copy.
		return dredgeAreaService.setPolygon(dredgeArea);
	}
	public IDredgeAreaService getDredgeAreaService() {
		return dredgeAreaService;
	}
	public void setDredgeAreaService(IDredgeAreaService dredgeAreaService) {
		this.dredgeAreaService = dredgeAreaService;
	}

	
}
