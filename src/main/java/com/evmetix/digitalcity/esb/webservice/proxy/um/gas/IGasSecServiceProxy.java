package com.evmetix.digitalcity.esb.webservice.proxy.um.gas;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.SecurityCheInfo;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * <h2>功能模块说明：</h2>
 * <p>查询燃气综合管理对接业务获取接口</p>
 * @ClassName           IGasSecServiceProxy 
 *
 */
@WebService
public interface IGasSecServiceProxy {
	/**
	 * 描述：获取设施类形列表接口
	 * @methodName getGasFacTypeList
	 * @return List<Element>
	 */
	@WebMethod
	List<Element> getGasFacTypeList();
	
	/**
	 * 描述：根据设施ID获取实施隐患信息接口
	 * @methodName getGasSecInfoById
	 * @param id
	 * @return SecurityCheInfo
	 */
	@WebMethod
	SecurityCheInfo getGasSecInfoById(@WebParam(name="id")String id) ;
	
	/**
	 * 描述：上传实施名称接口
	 * @methodName saveGasSec
	 * @param comId
	 * @param secFac
	 * @param fac_type
	 * @param pmiDeptId
	 * @param manId
	 * @param itemId
	 * @param discript
	 * @return Object[]
	 */
	@WebMethod
	Object[] saveGasSec(@WebParam(name="comId")String comId,
			@WebParam(name="secFac")String secFac,
			@WebParam(name="fac_type")int fac_type,
			@WebParam(name="pmiDeptId")String pmiDeptId,
			@WebParam(name="manId")String manId,
			@WebParam(name="itemId")String itemId,
			@WebParam(name="discript")String discript);
	
	/**
	 * 描述：更新实施信息接口
	 * @methodName updGasSec
	 * @param comId
	 * @param secFac
	 * @param fac_type
	 * @param pmiDeptId
	 * @param manId
	 * @param itemId
	 * @param discript
	 * @param id
	 * @return Object[]
	 */
	@WebMethod
	Object[] updGasSec(@WebParam(name="comId")String comId,
			@WebParam(name="secFac")String secFac,
			@WebParam(name="fac_type")int fac_type,
			@WebParam(name="pmiDeptId")String pmiDeptId,
			@WebParam(name="manId")String manId,
			@WebParam(name="itemId")String itemId,
			@WebParam(name="discript")String discript,
			@WebParam(name="id")String id);
	
	/**
	 * 描述：录入安全检查结果接口
	 * @methodName saveSecRes
	 * @param secId
	 * @param itemId
	 * @param cheResult
	 * @param result
	 * @param manId
	 * @return Object[]
	 */
	@WebMethod
	Object[] saveSecRes(@WebParam(name="secId")String secId,
			@WebParam(name="itemId")String itemId,
			@WebParam(name="cheResult")String cheResult,
			@WebParam(name="result")int result,
			@WebParam(name="manId")String manId);
	
	/**
	 * 描述：修改排查结果接口
	 * @methodName updSecRes
	 * @param secId
	 * @param itemId
	 * @param cheResult
	 * @param result
	 * @param manId
	 * @param id
	 * @return Object[]
	 */
	@WebMethod
	Object[] updSecRes(@WebParam(name="secId")String secId,
			@WebParam(name="itemId")String itemId,
			@WebParam(name="cheResult")String cheResult,
			@WebParam(name="result")int result,
			@WebParam(name="manId")String manId,
			@WebParam(name="id")String id);
	
	/**
	 * 描述：安全检查完后请用此接口，更新整改情况
	 * @methodName updateSecDis
	 * @param secId
	 * @param discript
	 * @return boolean
	 */
	boolean updateSecDis(@WebParam(name="secId") String secId,
			@WebParam(name="discript")String discript);
	
	
}
