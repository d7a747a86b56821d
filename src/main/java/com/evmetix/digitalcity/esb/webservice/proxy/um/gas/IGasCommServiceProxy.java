package com.evmetix.digitalcity.esb.webservice.proxy.um.gas;

import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasItemInfo;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * <h2>功能模块说明：</h2>
 * <p>查询燃气综合管理对接业务获取接口</p>
 * @ClassName           IGasCommServiceProxy 
 *
 */
@WebService
public interface IGasCommServiceProxy {
	/**
	 * 描述：获取燃气系统易耗品物资接口
	 * @methodName getItemList
	 * @return List<GasItemInfo>
	 */
	@WebMethod
	List<GasItemInfo> getItemList();
	
}
