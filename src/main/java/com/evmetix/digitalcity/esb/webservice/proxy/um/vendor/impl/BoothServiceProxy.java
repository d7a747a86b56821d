package com.evmetix.digitalcity.esb.webservice.proxy.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.proxy.um.vendor.IBoothServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IBoothService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.BoothQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.BoothResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DABTQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.QuickBtQyInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.Booth;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import java.util.List;

/**
 * Pure pass-through to IBoothService. No method checks its arguments, catches exceptions or
 * changes results, so nulls reach the service as given and any exception from it reaches the
 * caller.
 */
public class BoothServiceProxy implements IBoothServiceProxy{
	/**
	 * Set only through setBoothService, and no constructor fills it, so every method throws
	 * NullPointerException until the setter has run.
	 */
	private IBoothService boothService;
	/**
	 * 查询摊位基本信息
	 * @param queryInfo 查询条件
	 * @param pageIndex 当前页
	 * @param pageSize 每页显示总数
	 * @return 返回摊位信息
	 */
	public VO<PeddleryInfo> findBoothInfoList(BoothQueryInfo queryInfo,int pageIndex,int pageSize){
		return boothService.findBoothInfoList(queryInfo, pageIndex, pageSize);
	}
	/**
	 * 获取摊位基本信息
	 * @param userId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public VO<PeddleryInfo> findBtBaseInfoList(String userId,int pageIndex,int pageSize){
		return boothService.findBtBaseInfoList(userId, pageIndex, pageSize);
	}
	/**
	 * 快速申请摊位查询日限额数据
	 * @param queryInfo
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public VO<PeddleryInfo> findQuickBtInfoList(QuickBtQyInfo queryInfo,int pageIndex,int pageSize){
		return boothService.findQuickBtInfoList(queryInfo, pageIndex, pageSize);
	}
	/**
	 * 保存申请摊位信息
	 * @param applyBooth
	 * @param curUser
	 * @return
	 */
	public BoothResult saveApplyBooth(ApplyBooth applyBooth,PmiUser curUser){
		return boothService.saveApplyBooth(applyBooth, curUser);
	}
	/**
	 * 用于快速申请摊位
	 * @param applyBooth
	 * @param curUser
	 * @return
	 */
	public BoothResult saveQuickApplyBooth(ApplyBooth applyBooth,PmiUser curUser){
		return boothService.saveQuickApplyBooth(applyBooth, curUser);
	}
	/**
	 * 修改摊位信息
	 * @param applyBooth
	 * @param curUser
	 * @return
	 */
	public BoothResult updateApplyBooth(ApplyBooth applyBooth,PmiUser curUser){
		return boothService.updateApplyBooth(applyBooth, curUser);
	}
	/**
	 * 快速申请摊位修改日限额
	 * @param applyBooth
	 * @param curUser
	 * @return
	 */
	public BoothResult updateQuickApplyBooth(ApplyBooth applyBooth,PmiUser curUser){
		return boothService.updateQuickApplyBooth(applyBooth, curUser);
	}	
	/**
	 * 根据id删除申请摊位的数据
	 * @param ids
	 * @return
	 */
	public boolean deleteApplyBooth(String[] ids){
		// The ids array is handed over as is, not copied. An empty array is passed on too, and the
		// service decides what that does.
		return boothService.deleteApplyBooth(ids);
	}
	/**
	 * 根据摊位id查询摊位信息
	 * @param id
	 * @return
	 */
	public ApplyBooth findApplyBoothById(String id){
		return boothService.findApplyBoothById(id);
	}
	/**
	 * 根据id撤回摊位的数据
	 * @param ids
	 * @return
	 */
	public boolean withdrawBooth(String[] ids){
		return boothService.withdrawBooth(ids);
	}
	/**
	 * 拦河摊位使用情况
	 * @param da_id
	 * @return
	 */
	public List<Booth> findUnuseBoothCode(String da_id){
		return boothService.findUnuseBoothCode(da_id);
	}
	/**
	 * 经营者查询、拦河下未使用摊位
	 * @param id
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public VO<Booth> findUnuseBoothList(String id , int pageIndex ,int pageSize ){
		// The interface calls this parameter page. Java binds parameters by position, so both
		// names refer to the same value.
		return boothService.findUnuseBoothList(id,  pageIndex, pageSize);
	}
	/**
	 * 判断经营者是否配置了数据交互数据
	 * @param userName
	 * @return
	 */
	public Integer getCTacheFlag(String userName){
		// The result is an Integer, not an int, and is returned exactly as the service gives it. A
		// caller that unboxes it to int gets a NullPointerException if it is null.
		return boothService.getCTacheFlag(userName);
	}
	/**
	 * 查询经营者摊位使用情况
	 * @param id
	 * @return
	 */
	public DredgeArea showBoothUseCondition(String id){
		return boothService.showBoothUseCondition(id);
	}
	/**
	 * 对日限额为0的摊位进行处理
	 */
	public void autoEndApplyBooth(){
		boothService.autoEndApplyBooth();
	}
	/**
	 * 查询拦河下已使用摊位信息
	 * @param queryInfo
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public VO<PeddleryInfo> showDABTCondition(String da_id,DABTQueryInfo queryInfo,int pageIndex,int pageSize){
		// da_id comes first here and in the service call, although the javadoc above does not list
		// it.
		return boothService.showDABTCondition(da_id, queryInfo, pageIndex, pageSize);
	}
	/**
	 * Returns the delegate itself, so a caller holding it can reach IBoothService directly and
	 * skip this class.
	 */
	public IBoothService getBoothService() {
		return boothService;
	}
	public void setBoothService(IBoothService boothService) {
		this.boothService = boothService;
	}
}
