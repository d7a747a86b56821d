package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasComInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSupResInfo;
import com.evmetix.kdum2.server.entities.gas.sup.GasSecSup;
import com.evmetix.kdum2.server.entities.gas.sup.GasSupAnn;
import com.evmetix.kdum2.server.entities.gas.sup.GasSupResult;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 
* @ClassName: IGasSupService
* @Description: 燃气阀巡检服务接口
 */
@WebService
public interface IGasSupService {

    /**
     * 
     * @Description 保存燃气阀巡检计划信息。
     * @param gasSup 燃气阀巡检实体。
     * @return 返回巡检计划实体
     */
    @WebMethod
    public GasSecSup saveGasSup(@WebParam(name = "gasSup") GasSecSup gasSup);

    /**
     * 
     * @Description: 删除燃气阀巡检计划信息。
     * @param id 巡检计划ID
     * @return true:成功 false:失败
     */
    @WebMethod
    public boolean delGasSup(@WebParam(name = "id") String id);

    /**
     * 
     * @Description: 修改燃气阀巡检计划信息。
     * @param gasSup 燃气阀巡检实体对象
     * @return true:成功 false:失败
     */
    @WebMethod
    public boolean updGasSup(@WebParam(name = "gasSup") GasSecSup gasSup);

    /**
     * 
     * @Description: 根据条件分页查询巡检计划。
     * @param queryInfo
     *            查询条件
     * @param page
     *            页码
     * @param pageSize
     *            每页数量
     * @return PageVO
     */
    @WebMethod
    public PageVO<GasComInfo> getGasSupByComOnPage(@WebParam(name = "queryInfo") GasSupResInfo queryInfo, @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    /**
     * 
     * @Description 根据巡检计划ID查询巡检信息包含燃气阀信息。
     * @param id 巡检计划ID
     * @return {@link GasSupInfo} 巡检计划信息
     */
    @WebMethod
    public GasSupInfo getGasSupInfo(@WebParam(name = "id") String id);

    /**
     * @Description 保存巡检结果
     * @param supRes
     * @return true:成功  false:失败
     */
    @WebMethod
    public boolean saveSupRes(@WebParam(name = "supRes") GasSupResult supRes);

    /**
     * 批量保存巡检结果
     * 
     * @param list
     */
    @WebMethod
    public boolean saveBatchSupRes(@WebParam(name = "list") List<GasSupResult> list);

    /**
     * Updates one inspection result, the single-entity counterpart of saveSupRes, and reports the
     * outcome as a boolean.
     */
    public boolean updGasSupRes(@WebParam(name = "supRes") GasSupResult supRes);

    /**
     * Takes the same GasSupResInfo filter as getGasSupByComOnPage but returns every match in one
     * list, with no paging.
     */
    public List<GasSupResult> getSupResList(@WebParam(name = "queryInfo") GasSupResInfo queryInfo);

    /**
     * Saves one GasSupAnn, where saveBatchSupAnn takes several under the element name list.
     */
    @WebMethod
    public boolean saveSupAnn(@WebParam(name = "supAnn") GasSupAnn supAnn);

    /**
     * Batch form of saveSupAnn: one boolean covers the whole list, as in saveBatchSupRes.
     */
    public boolean saveBatchSupAnn(@WebParam(name = "list") List<GasSupAnn> list);

    /**
     * Filters with GasSupInfo, the type getGasSupInfo returns, rather than the GasSupResInfo used
     * by getGasSupByComOnPage.
     */
    @WebMethod
    public PageVO<GasSecSup> getGasSupOnPage(@WebParam(name = "queryInfo") GasSupInfo queryInfo, @WebParam(name = "page") int page,
            @WebParam(name = "pageSize") int pageSize);

    /**
     * 
     * @Description: 判断是否有重复的巡检计划。
     * @param id
     * @return true:重复 false:不重复
     */
    @WebMethod
    public boolean isDoubleSecSup(@WebParam(name = "id") String id);

}
