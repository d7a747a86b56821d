package com.evmetix.digitalcity.esb.webservice.proxy.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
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
 * Booth operations offered by the proxy layer. BoothServiceProxy forwards every method to the
 * method of the same name on IBoothService, with the same arguments in the same order, so the
 * signatures here follow that service. pageIndex and pageSize are passed on unchecked, and the
 * service decides whether the first page is 0 or 1. showDABTCondition takes the area id da_id
 * before the query object.
 */
public interface IBoothServiceProxy {
	/**
	 * 查询摊位基本信息
	 * @param queryInfo 查询条件
	 * @param pageIndex 当前页
	 * @param pageSize 每页显示总数
	 * @return 返回摊位信息
	 */
	public VO<PeddleryInfo> findBoothInfoList(BoothQueryInfo queryInfo,int pageIndex,int pageSize);
	/**
	 * 获取摊位基本信息
	 * @param userId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public VO<PeddleryInfo> findBtBaseInfoList(String userId,int pageIndex,int pageSize);
	/**
	 * 快速申请摊位查询日限额数据
	 * @param queryInfo
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public VO<PeddleryInfo> findQuickBtInfoList(QuickBtQyInfo queryInfo,int pageIndex,int pageSize);

	/**
	 * 保存申请摊位信息
	 * @param applyBooth
	 * @param curUser
	 * @return
	 */
	public BoothResult saveApplyBooth(ApplyBooth applyBooth,PmiUser curUser);
	/**
	 * 用于快速申请摊位
	 * @param applyBooth
	 * @param curUser
	 * @return
	 */
	public BoothResult saveQuickApplyBooth(ApplyBooth applyBooth,PmiUser curUser);
	/**
	 * 修改摊位信息
	 * @param applyBooth
	 * @param curUser
	 * @return
	 */
	public BoothResult updateApplyBooth(ApplyBooth applyBooth,PmiUser curUser);
	/**
	 * 快速申请摊位修改日限额
	 * @param applyBooth
	 * @param curUser
	 * @return
	 */
	public BoothResult updateQuickApplyBooth(ApplyBooth applyBooth,PmiUser curUser);	
	/**
	 * 根据id删除申请摊位的数据
	 * @param ids
	 * @return
	 */
	public boolean deleteApplyBooth(String[] ids);
	/**
	 * 根据摊位id查询摊位信息
	 * @param id
	 * @return
	 */
	public ApplyBooth findApplyBoothById(String id);
	/**
	 * 根据id撤回摊位的数据
	 * @param ids
	 * @return
	 */
	public boolean withdrawBooth(String[] ids);
	/**
	 * 拦河摊位使用情况
	 * @param da_id
	 * @return
	 */
	public List<Booth> findUnuseBoothCode(String da_id);

	/**
	 * 经营者查询拦河下未使用摊位
	 * @param id
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public VO<Booth> findUnuseBoothList(String id , int page ,int pageSize );
	/**
	 * 判断经营者是否配置了数据交互数据
	 * @param userName
	 * @return
	 */
	public Integer getCTacheFlag(String userName);
	/**
	 * 查询经营者摊位使用情况
	 * @param id
	 * @return
	 */
	public DredgeArea showBoothUseCondition(String id);
	/**
	 * 对日限额为0的摊位进行处理
	 */
	public void autoEndApplyBooth();
	/**
	 * 查询拦河下已使用摊位信息
	 * @param queryInfo
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public VO<PeddleryInfo> showDABTCondition(String da_id,DABTQueryInfo queryInfo,int pageIndex,int pageSize);
}
