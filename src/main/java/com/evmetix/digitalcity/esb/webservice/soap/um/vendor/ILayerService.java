package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 *疏导区资源同步
 */
@WebService
public interface  ILayerService{
	
	/**
	 * 列表显示查询
	 * 查询封装对象：DredgeAreaInfo
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return:
	 */
	@WebMethod
	public VO<DredgeAreaInfo> findDredgeInfoList(@WebParam(name="queryInfo")DredgeQueryInfo queryInfo,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
}
