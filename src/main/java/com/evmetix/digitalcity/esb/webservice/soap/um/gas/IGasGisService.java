package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSiteInfo;
import com.evmetix.kdum2.server.entities.gas.GasSite;
import com.evmetix.kdum2.server.entities.gas.site.GasBotLiqRes;
import com.evmetix.kdum2.server.entities.gas.site.GasBotLiqSupply;
import com.evmetix.kdum2.server.entities.gas.site.GasCondOutlets;
import com.evmetix.kdum2.server.entities.gas.site.GasEmergency;
import com.evmetix.kdum2.server.entities.gas.site.GasHighPressure;
import com.evmetix.kdum2.server.entities.gas.site.GasLNGGasification;
import com.evmetix.kdum2.server.entities.gas.site.GasLPGGasification;
import com.evmetix.kdum2.server.entities.gas.site.GasLipCarAerated;
import com.evmetix.kdum2.server.entities.gas.site.GasNaturalCarAerated;
import com.evmetix.kdum2.server.entities.gas.site.GasNaturalStation;
import com.evmetix.kdum2.server.entities.gas.site.GasSiteEquipment;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 燃气GIS查询
 */
@WebService
public interface IGasGisService {
	/**
	 * 保存场站数据
	 * @param siteInfo 燃气场站
	 * @return boolean
	 * */
	@WebMethod
	boolean saveSite(@WebParam(name="gasSite")GasSite siteInfo);
	/**
	 * 修改场站数据
	 * @param siteInfo 燃气场站
	 * @return boolean
	 * */
	@WebMethod
	boolean updSite(@WebParam(name="gasSite")GasSite siteInfo);
	/**
	 * 删除场站数据
	 * @param siteId 燃气场站ID
	 * @return boolean
	 * */
	@WebMethod
	boolean delSite(@WebParam(name="siteId")String siteId);
	/**
	 * 根据ID查询场站数据
	 * @param id 燃气场站ID
	 * @return GasSite
	 * */
	GasSite getGasSiteByIdNew(@WebParam(name="id")String id);
	/**
	 * 根据页面实体VO查询场站列表
	 * @param siteInfo 燃气场站
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasSite>
	 * */
	@WebMethod
	 PageVO<GasSite> getGasSiteOnPage(@WebParam(name="gasSiteInfo")GasSiteInfo siteInfo,
			@WebParam(name="page") int page,@WebParam(name="pageSize") int pageSize);
	/**
	 * 返回场站数据
	 * @param id 场站实体ID
	 * @param clazz 场站实体类名
	 * @return T
	 * */
	<T extends GasSite> T getGasSiteById(@WebParam(name="clazz")Class<? extends GasSite> clazz,
										 @WebParam(name="id")String id);
	
	/**
	 * 根据场站实体ID,删除场站数据
	 * @param site 场站实体
	 * @return boolean
	 * */
	boolean delGasSite(@WebParam(name="object")Object site);
	/**
	 * 保存场站数据
	 * @param site 场站实体
	 * @return boolean
	 * */
	boolean saveGasSite(@WebParam(name="object")Object site);
	/**
	 * 修改场站数据
	 * @param site 燃气场站实体
	 * @return boolean
	 * */
	boolean updGasSite(@WebParam(name="object")Object site);
	/**
	 * 根据站点实体，查询数据库中的ID
	 * @param gasSite 场站数据
	 * @return 数据库中的ID
	 * */
	String getIdByGasSite(@WebParam(name="gasSite")GasSite gasSite);
	/**
	 * 查询燃气场站数据（包含设备信息）
	 * @param gasSite 燃气场站
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasSite>
	 * */
	@WebMethod
	PageVO<GasSite> getGasSiteAllOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
		   @WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	/**
	 * 保存液化残液
	 * @param gasRes 液化残液
	 * @return boolean
	 * */
	boolean saveGasRes(@WebParam(name="gasRes")GasBotLiqRes gasRes);
	/**
	 * 修改液化残液
	 * @param gasRes 液化残液
	 * @return boolean
	 * */
	boolean updGasRes(@WebParam(name="gasRes")GasBotLiqRes gasRes);
	/**
	 * 删除液化残液
	 * @param gasRes 液化残液
	 * @return boolean
	 * */
	boolean delGasRes(@WebParam(name="gasRes")GasBotLiqRes gasRes);
	/**
	 * 查询液化残液
	 * @param gasSite 液化残液(查询条件)
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasBotLiqRes>
	 * */
	@WebMethod
	PageVO<GasBotLiqRes> getGasResOnPage(@WebParam(name="gasSite")GasSiteInfo gasSite,
										@WebParam(name="page")int page,
										@WebParam(name="pageSize")int pageSize);
	/**
	 * 查询液化残液
	 * @param id 液化残液ID
	 * @return GasBotLiqRes
	 * */
	GasBotLiqRes getGasResById(@WebParam(name="id")String id);
	/**
	 * 保存液化供应
	 * @param entity 液化供应
	 * @return boolean
	 * */
    boolean saveGasSupply(@WebParam(name="entity") GasBotLiqSupply entity);
	/**
	 * 更新液化供应
	 * @param entity 液化供应
	 * @return boolean
	 * */
	boolean updGasSupply(@WebParam(name="entity") GasBotLiqSupply entity);
	/**
	 * 删除液化供应
	 * @param entity 液化供应
	 * @return boolean
	 * */
	boolean delGasSupply(@WebParam(name="entity") GasBotLiqSupply entity);
	/**
	 * 查询液化供应
	 * @param gasSite 液化供应查询条件
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasBotLiqSupply>
	 * */
	@WebMethod
	public PageVO<GasBotLiqSupply> getGasSupplyOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
													  @WebParam(name="page") int page,
													  @WebParam(name="pageSize") int pageSize);
	/**
	 * 查询液化供应
	 * @return GasBotLiqSupply
	 * @param id 液化供应ID
	 * */
    GasBotLiqSupply getGasSupplyById(@WebParam(name="id") String id);
	/**
	 * 保存供应场站
	 * @param entity 供应场站
	 * @return boolean
	 * */
    boolean saveGasOutlets(@WebParam(name="entity") GasCondOutlets entity);
	/**
	 * 更新供应场站
	 * @param entity 供应场站
	 * @return boolean
	 * */
	boolean updGasOutlets(@WebParam(name="entity") GasCondOutlets entity);
	/**
	 * 删除供应场站
	 * @param entity 供应场站
	 * @return boolean
	 * */
	boolean delGasOutlets(@WebParam(name="entity") GasCondOutlets entity);
	/**
	 * 查询供应场站
	 * @param gasSite 供应场站(查询条件)
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasCondOutlets>
	 * */
	@WebMethod
	public PageVO<GasCondOutlets> getGasOutletsOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
													  @WebParam(name="page") int page,
													  @WebParam(name="pageSize") int pageSize);
	/**
	 * 查询供应场站
	 * @param id 供应场站ID
	 * @return
	 * */
    GasCondOutlets getGasOutletsById(@WebParam(name="id") String id);
	/**
	 * 保存应急场站
	 * @param entity 应急场站
	 * @return boolean
	 * */
    boolean saveGasEmer(@WebParam(name="entity")GasEmergency entity);
	/**
	 * 更新应急场站
	 * @param entity 应急场站
	 * @return boolean
	 * */
	boolean updGasEmer(@WebParam(name="entity")GasEmergency entity);
	/**
	 * 删除应急场站
	 * @param entity 应急场站
	 * @return boolean
	 * */
	boolean delGasEmer(@WebParam(name="entity")GasEmergency entity);
	/**
	 * 查询应急场站
	 * @param gasSite 应急场站(查询条件)
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasEmergency>
	 * */
	@WebMethod
	PageVO<GasEmergency> getGasEmerOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
										  @WebParam(name="page") int page,
										  @WebParam(name="pageSize") int pageSize);
	/**
	 * 查询应急场站
	 * @param id 应急场站ID
	 * @return GasEmergency
	 * */
    GasEmergency getGasEmerById(@WebParam(name="id") String id);
	/**
	 * 保存高压管网
	 * @param entity 高压管网
	 * @return boolean
	 * */
    boolean saveGasHigh(@WebParam(name="entity")GasHighPressure entity);
	/**
	 * 更新高压管网
	 * @param entity 高压管网
	 * @return boolean
	 * */
	boolean updGasHigh(@WebParam(name="entity")GasHighPressure entity);
	/**
	 * 删除高压管网
	 * @param entity 高压管网
	 * @return boolean
	 * */
	boolean delGasHigh(@WebParam(name="entity")GasHighPressure entity);
	/**
	 * 查询高压管网
	 * @param gasSite 高压管网(查询条件)
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasHighPressure>
	 * */
	@WebMethod
	PageVO<GasHighPressure> getGasHighOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
											 @WebParam(name="page") int page,
											 @WebParam(name="pageSize") int pageSize);
	/**
	 * 查询高压管网
	 * @param id 高压管网ID
	 * @return GasHighPressure
	 * */
    GasHighPressure getGasHighById(@WebParam(name="id") String id);
	/**
	 * 保存液化汽车瓶
	 * @param entity 液化汽车瓶
	 * @return boolean
	 * */
    boolean saveGasLipAer(@WebParam(name="entity")GasLipCarAerated entity);
	/**
	 * 更新液化汽车瓶
	 * @param entity 液化汽车瓶
	 * @return boolean
	 * */
	boolean updGasLipAer(@WebParam(name="entity")GasLipCarAerated entity);
	/**
	 * 删除液化汽车瓶
	 * @param entity 液化汽车瓶
	 * @return boolean
	 * */
	boolean delGasLipAer(@WebParam(name="entity")GasLipCarAerated entity);
	/**
	 * 查询液化汽车瓶
	 * @param gasSite 液化汽车瓶(查询条件)
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasLipCarAerated>
	 * */
	@WebMethod
	PageVO<GasLipCarAerated> getGasLipAerOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
												@WebParam(name="page")int page,
												@WebParam(name="pageSize")int pageSize);
	/**
	 * 查询液化汽车瓶
	 * @param id 液化汽车瓶ID
	 * @return GasLipCarAerated
	 * */
    GasLipCarAerated getGasLipAerById(@WebParam(name="id") String id);
	/**
	 * 保存汽车液化加气站
	 * @param entity 汽车液化加气站
	 * @return boolean
	 * */
    boolean saveGasLng(@WebParam(name="entity")GasLNGGasification entity);
	/**
	 * 更新汽车液化加气站
	 * @param entity 汽车液化加气站
	 * @return boolean
	 * */
	boolean updGasLng(@WebParam(name="entity")GasLNGGasification entity);
	/**
	 * 删除汽车液化加气站
	 * @param entity 汽车液化加气站
	 * @return boolean
	 * */
	boolean delGasLng(@WebParam(name="entity")GasLNGGasification entity);
	/**
	 * 查询汽车液化加气站
	 * @param gasSite 汽车液化加气站(查询条件)
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasLNGGasification>
	 * */
	@WebMethod
	PageVO<GasLNGGasification> getGasLngOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
											   @WebParam(name="page") int page,
											   @WebParam(name="pageSize") int pageSize);
	/**
	 * 查询汽车液化加气站
	 * @param id 汽车液化加气站ID
	 * @return GasLNGGasification
	 * */
    GasLNGGasification getGasLngById(@WebParam(name="id") String id);
	/**
	 * 保存汽车LPG加气站
	 * @param entity 汽车LPG加气站
	 * @return boolean
	 * */
    boolean saveGasLpg(@WebParam(name="entity")GasLPGGasification entity);
	/**
	 * 更新汽车LPG加气站
	 * @param entity 汽车LPG加气站
	 * @return boolean
	 * */
	boolean updGasLpg(@WebParam(name="entity")GasLPGGasification entity);
	/**
	 * 删除汽车LPG加气站
	 * @param entity 汽车LPG加气站
	 * @return boolean
	 * */
	boolean delGasLpg(@WebParam(name="entity")GasLPGGasification entity);
	/**
	 * 查询汽车LPG加气站
	 * @param gasSite 汽车LPG加气站(查询条件)
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasLPGGasification>
	 * */
	@WebMethod
	PageVO<GasLPGGasification> getGasLpgOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
											   @WebParam(name="page") int page,
											   @WebParam(name="pageSize") int pageSize);
	/**
	 * 查询汽车LPG加气站
	 * @param id 汽车LPG加气站ID
	 * @return GasLPGGasification
	 * */
    GasLPGGasification getGasLpgById(@WebParam(name="id") String id);
	/**
	 * 保存汽车CNG加气站
	 * @param entity 汽车CNG加气站
	 * @return boolean
	 * */
    boolean saveGasNatAer(@WebParam(name="entity")GasNaturalCarAerated entity);
	/**
	 * 更新汽车CNG加气站
	 * @param entity 汽车CNG加气站
	 * @return boolean
	 * */
	boolean updGasNatAer(@WebParam(name="entity")GasNaturalCarAerated entity);
	/**
	 * 删除汽车CNG加气站
	 * @param entity 汽车CNG加气站
	 * @return boolean
	 * */
	boolean delGasNatAer(@WebParam(name="entity")GasNaturalCarAerated entity);
	/**
	 * 查询汽车CNG加气站
	 * @param gasSite 汽车CNG加气站(查询条件)
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasNaturalCarAerated>
	 * */
	@WebMethod
	PageVO<GasNaturalCarAerated> getGasNatAerOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
												    @WebParam(name="page") int page,
												    @WebParam(name="pageSize") int pageSize);
	/**
	 * 查询汽车CNG加气站
	 * @param id 汽车CNG加气站ID
	 * @return GasNaturalCarAerated
	 * */
    GasNaturalCarAerated getGasNatAerById(@WebParam(name="id") String id);


	
	/**
	 * 保存计量站
	 * @param entity 计量站
	 * @return boolean
	 * */
    boolean saveGasNatStat(@WebParam(name="entity")GasNaturalStation entity);
	/**
	 * 更新计量站
	 * @param entity 计量站
	 * @return boolean
	 * */
	@WebMethod
	boolean updGasNatStat(@WebParam(name="entity")GasNaturalStation entity);
	/**
	 * 删除计量站
	 * @param entity 计量站
	 * @return boolean
	 * */
	@WebMethod
	boolean delGasNatStat(@WebParam(name="entity") GasNaturalStation entity);
	/**
	 * 查询计量站
	 * @param gasSite 计量站(查询条件)
	 * @param page 第几页
	 * @param pageSize 每页多少条
	 * @return PageVO<GasNaturalStation>
	 * */
	@WebMethod
	PageVO<GasNaturalStation> getGasNatStatOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite,
												  @WebParam(name="page") int page,
												  @WebParam(name="pageSize") int pageSize);
	/**
	 * 查询计量站
	 * @param id 计量站ID
	 * @return GasNaturalStation
	 * */
	@WebMethod
	GasNaturalStation getGasNatStatById(@WebParam(name="id") String id);
	/**
	 * 保存或更新站点设备
	 * @param entity 站点设备
	 * @return boolean
	 * */
	@WebMethod
	boolean saveOrUpdGasEquip(GasSiteEquipment entity);
	/**
	 * 查询站点（根据场站名称）
	 * @param gasSite 燃气站点
	 * @param <T>
	 * @return T
	 * */
	@WebMethod
	<T extends   GasSite>   T getGasSiteByName(@WebParam(name="gasSite") GasSite gasSite);
}
