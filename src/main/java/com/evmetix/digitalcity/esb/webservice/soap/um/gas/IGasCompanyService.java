package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasComInfo;
import com.evmetix.kdum2.server.entities.gas.GasApplCompany;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.gas.GasCondCompay;
import com.evmetix.kdum2.server.entities.gas.GasLiquidCompany;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 燃气事业单位
 */
@WebService
public interface IGasCompanyService {

	/**
	 * 查询燃气事业单位
	 * @param com 事业单位
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasCompany>
	 */
	@WebMethod
	public PageVO<GasCompany> getCompamyOnPage(@WebParam(name="gasCom")GasComInfo com,
			   @WebParam(name="page")int page,
			   @WebParam(name="pageSize")int pageSize);
	/**
	 * 根据ID，获取燃气事业单位
	 * @param id
	 * @return GasCompany
	 */
	@WebMethod
	GasCompany getCompanyById(@WebParam(name="id")String id);
	/**
	 * 执行数据同步
	 * @param obj
	 */
	@WebMethod
	boolean SynchronizationData(@WebParam(name="obj")Object[] obj);

	
	/**
	 * 保存燃气事业单位
	 * @param com
	 * @return boolean
	 */
	@WebMethod
	boolean saveGasCompany(@WebParam(name="gasCom")GasCompany com);
	/**
	 * 修改燃气事业单位
	 * @param com
	 * @return boolean
	 */
	@WebMethod
	boolean updGasCompany(@WebParam(name="gasCom")GasCompany com);
	/**
	 * 删除燃气事业单位
	 * @param id
	 * @return boolean
	 */
	@WebMethod
	boolean delGasCompany(@WebParam(name="id")String id);
	
	/**
	 * 根据辖区ID，查询燃气事业单位
	 * @param id 辖区ID
	 * @return list
	 */
	@WebMethod
	public List<GasCompany> getCompanyBySec(@WebParam(name="id")String id);
	/**
	 * 燃气事业单位下拉列表
	 * @return list
	 */
	@WebMethod
	public List<GasCompany> getCompanyList();
	/**
	 * 查询供应场站
	 * @param condCom 供应场站
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return
	 */
	public PageVO<GasCondCompay> getGasCondCompany(@WebParam(name="gasCom")GasCondCompay condCom,
			   @WebParam(name="page")int page,
			   @WebParam(name="pageSize")int pageSize);
	
	/**
	 * 查询供液站事业单位
	 * @param compay 供液站事业单位
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return
	 */
	public PageVO<GasLiquidCompany> getGasLiquidCompany(@WebParam(name="gasCom")GasLiquidCompany compay,
			   @WebParam(name="page")int page,
			   @WebParam(name="pageSize")int pageSize);
	/**
	 * 查询配气站事业单位
	 * @param compay 配气站事业单位
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return
	 */
	public PageVO<GasApplCompany> getGasAppCompany(@WebParam(name="gasCom")GasApplCompany compay,
			   @WebParam(name="page")int page,
			   @WebParam(name="pageSize")int pageSize);
	/**
	 * 查询配气站事业单位
	 * @param id
	 * @return GasApplCompany
	 */
	@WebMethod
	GasApplCompany getAppCompanyById(@WebParam(name="id")String id);
	
	/**
	 * 查询液化站事业单位
	 * @param id
	 * @return GasLiquidCompany
	 */
	@WebMethod
	GasLiquidCompany getLiquidCompanyById(@WebParam(name="id")String id);
	/**
	 * 查询供应场站
	 * @param id 
	 * @return GasCondCompay
	 */
	@WebMethod
	GasCondCompay getCondCompanyById(@WebParam(name="id")String id);
	/**
	 * 更新供应场站
	 * @param condCom 
	 * @return boolean
	 */
	boolean updCondCompany(@WebParam(name="entity")GasCondCompay condCom);
	/**
	 * 删除供应场站
	 * @param condCom 
	 * @return boolean
	 */
	boolean delCondCompany(@WebParam(name="entity")GasCondCompay condCom);
	/**
	 * 更新供液站
	 * @param com 
	 * @return boolean
	 */
	boolean updLipCompany(@WebParam(name="entity")GasLiquidCompany com);
	/**
	 * 删除供液站
	 * @param com 
	 * @return boolean
	 */
	boolean delLipCompany(@WebParam(name="entity")GasLiquidCompany com);
	/**
	 * 更新配气站
	 * @param com 
	 * @return boolean
	 */
	boolean updAppCompany(@WebParam(name="entity")GasApplCompany com);
	/**
	 * 删除配气站
	 * @param com 
	 * @return boolean
	 */
	boolean delAppCompany(@WebParam(name="entity")GasApplCompany com);
	/**
	 * 查询事业单位（PDA使用）
	 * @return List<GasComInfo>
	 */
	List<GasComInfo> getAllGasCompany();
	/**
	 * 保存配气站
	 * @param comInfo 配气站
	 * @return boolean
	 */
	boolean saveGasAppCompany(@WebParam(name="gasAppCom")GasApplCompany comInfo);
	/**
	 * 查询事业单位(根据单位名称)
	 * @param com 事业单位名称
	 * @param <T>
	 * @return T
	 */
	<T extends  GasCompany> T getCompanyByName(@WebParam(name="gasCom")GasCompany com);
}
