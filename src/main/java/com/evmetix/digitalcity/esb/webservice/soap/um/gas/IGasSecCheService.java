package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.SecurityCheInfo;
import com.evmetix.kdum2.server.entities.gas.ResultChe;
import com.evmetix.kdum2.server.entities.gas.SecurityChe;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/***
 * 安全检查
 *
 */
@WebService
public interface IGasSecCheService {
    /**
     * 保存检查登记
     * @param gas
     * @return
     */
    @WebMethod
    public SecurityChe saveGasSec(@WebParam(name="gasSec")SecurityChe gas);
    /**
     * 修改检查登记
     * @param gas
     * @return
     */
    @WebMethod
    public boolean updGasSec(@WebParam(name="gasSec")SecurityChe gas);
    
    /**
     * 删除检查登记
     * @param id
     * @return
     */
    @WebMethod
    public boolean delGasSec(@WebParam(name="id")String id);
    /**
     * 查询检查登记
     * @param gasIn
     * @return
     */
    @WebMethod
    public PageVO<SecurityChe> getGasSecOnPage(@WebParam(name="queryInfo")SecurityCheInfo gasIn,
                                               @WebParam(name="page")int page,
                                               @WebParam(name="pageSize")int pageSize);
    /**
     * 根据ID，查询检查信息
     * @param id
     * @return
     */
    @WebMethod
	SecurityCheInfo getGasSecInfoById(@WebParam(name="id")String id);
    /**
     * 保存检查结果
     * @param resChe
     * @return
     */
    @WebMethod
	boolean saveResChe(@WebParam(name="resChe")ResultChe resChe);
    /**
     * 修改检查结果
     * @param resChe
     * @return
     */
    @WebMethod
    boolean updResChe(@WebParam(name="resChe")ResultChe resChe);
    /**
     * 批量保存检查结果
     * @param resList
     * @return
     */
    boolean  saveBatchResChe(@WebParam(name="list")List<ResultChe> resList);
    /**
     * 查询检查结果
     * @param checkResInfo
     * @return List<ResultChe>
     */
    @WebMethod
    List<ResultChe> getResCheList(@WebParam(name = "queryInfo") ResultChe checkResInfo);
    /**
     * 安全检查保存（PDA）
     * @param comId   检查单位ID
     * @param secFac  检查场所
     * @param fac_type 表项 和表项的值
     * @param pmiDeptId 管理部门
     * @param manId 管理人
     * @param itemId 表项ID
     * @param discript 描述
     * @return
     */
    @WebMethod
    Object[]  saveGasSecForPDA(@WebParam(name="comId")String comId,@WebParam(name="secFac")String secFac,
                               @WebParam(name="fac_type")int fac_type,
                               @WebParam(name="pmiDeptId")String pmiDeptId,
                               @WebParam(name="manId")String manId,
                               @WebParam(name="itemId")String itemId,
                               @WebParam(name="discript")String discript);
    /**
     * 安全检查修改（PDA）
     * @param comId     检查单位ID
     * @param secFac    检查场所
     * @param fac_type  表项 和表项的值
     * @param pmiDeptId 管理部门
     * @param manId     管理人
     * @param itemId    表项ID
     * @param discript  描述
     * @param id        检查登记ID
     * @return Object[]
     */
    @WebMethod
    Object[]  updGasSecForPDA(@WebParam(name="comId")String comId,@WebParam(name="secFac")String secFac,
                               @WebParam(name="fac_type")int fac_type,
                               @WebParam(name="pmiDeptId")String pmiDeptId,
                               @WebParam(name="manId")String manId,
                               @WebParam(name="itemId")String itemId,
                               @WebParam(name="discript")String discript,
                              @WebParam(name="id") String id);
    /**
     * 保存安检结果（PDA）
     * @param secId 安检登记ID
     * @param itemId 表项ID
     * @param cheResult 检查描述内容
     * @param result 检查结果 是否合格
     * @return
     */
    @WebMethod
    Object[] saveSecResForPDA(@WebParam(name="secId")String secId,@WebParam(name="itemId")String itemId,
                              @WebParam(name="cheResult")String cheResult,
                              @WebParam(name="result")int result);
    /**
     * 修改安检结果（PDA）
     * @param secId 安检登记ID
     * @param itemId 表项ID
     * @param cheResult 检查描述内容
     * @param result 检查结果 是否合格
     * @param id 安检单据ID
     * @return Object[]
     */
    @WebMethod
    Object[] updSecResForPDA(@WebParam(name="secId")String secId,@WebParam(name="itemId")String itemId,
                              @WebParam(name="cheResult")String cheResult,
                              @WebParam(name="result")int result,
                              @WebParam(name="id") String id);
    /**
     * 修改检查描述内容（PDA）
     * @param id 检查登记ID
     * @param discript 描述内容
     * @return
     */
	boolean updateSecDisForPDA(@WebParam(name="secId")String id,@WebParam(name="discript")String discript);
    /**
     * 根据检查登记ID，返回检查记录（PDA）
     * @param id
     * @return SecurityChe
     */
    @WebMethod
    SecurityChe getSecCheNoCaseCode(@WebParam(name="id")String id);
    /**
     * 查询类别下拉列表(两定单位)
     * @return List<Element>
     */
    @WebMethod
    List<Element> getGasFacTypeList();

}
