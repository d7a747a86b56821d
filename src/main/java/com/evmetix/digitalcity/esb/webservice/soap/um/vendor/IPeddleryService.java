package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryQueryInfo;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.Peddlery;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 *流动摊点资源同步
 */
@WebService
public interface IPeddleryService{
	
	/**
	 * 保存流动摊点信息
	 * @param peddlery
	 * @return
	 */
	@WebMethod
	public boolean savePeddlery(@WebParam(name="peddlery")Peddlery peddlery);
	
	/**
	 * 删除流动摊点信息
	 * @param ids
	 * @return
	 */
	@WebMethod
	public boolean deletePeddlery(@WebParam(name="ids")String[] ids);
	
	/**
	 * 更新流动摊点信息
	 * @param peddlery
	 * @return
	 */
	@WebMethod
	public boolean updatePeddlery(@WebParam(name="peddlery")Peddlery peddlery);
	
	/**
	 * 根据id查找
	 * @param pid
	 * @return
	 */
	@WebMethod
	public Peddlery findPeddleryById(@WebParam(name="pid")String pid);
	
	/**
	 * 查询流动摊点
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return 对象QueryInfoDTO.peddleryInfo
	 */
	@WebMethod
	public VO<PeddleryInfo> findPeddleryInfoList(@WebParam(name="queryInfo")PeddleryQueryInfo queryInfo,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 查询摊位使用记录
	 * 对象PedBotInfoDTO.applyBooth
	 * @param pid
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public VO<ApplyBooth> findPedBotRecordById(@WebParam(name="pid")String    pid,
			@WebParam(name="page")int 		 page,@WebParam(name="pageSize")int  pageSize);
	
	/**
	 * 基础信息维护点查询
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return PedBotQueryDTO.pedBotInfoDTO
	 */
	@WebMethod
	public VO<PeddleryInfo> findPeddleryBasicInfoList(@WebParam(name="queryInfo")PeddleryQueryInfo queryInfo,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
  
	/**
	 * 选择摊点
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return PeddleryInfoDTO.peddlery
	 */
	@WebMethod
	public VO<Peddlery> findSelectPeddleryList(@WebParam(name="queryInfo")PeddleryQueryInfo queryInfo,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
}
