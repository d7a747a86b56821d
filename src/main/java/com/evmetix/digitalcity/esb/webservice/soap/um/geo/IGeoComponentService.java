package com.evmetix.digitalcity.esb.webservice.soap.um.geo;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 部件点位写入文件地理数据库（ArcGIS Engine）
 */
@WebService
public interface IGeoComponentService {

	/**
	 * 新增部件点位，成功返回true
	 */
	@WebMethod
	boolean InsertComponentInfo(@WebParam(name = "layername") String layername,
			@WebParam(name = "bclass") String bclass,
			@WebParam(name = "sclass") String sclass,
			@WebParam(name = "sclassname") String sclassname,
			@WebParam(name = "x") double x,
			@WebParam(name = "y") double y,
			@WebParam(name = "district") String district,
			@WebParam(name = "jd") String jd,
			@WebParam(name = "sq") String sq,
			@WebParam(name = "bgcode") String bgcode,
			@WebParam(name = "address") String address,
			@WebParam(name = "depcode1") String depcode1,
			@WebParam(name = "depname1") String depname1,
			@WebParam(name = "depcode2") String depcode2,
			@WebParam(name = "depname2") String depname2,
			@WebParam(name = "depcode3") String depcode3,
			@WebParam(name = "depname3") String depname3);

	/**
	 * 按部件编码(objcode)修改部件点位，成功返回true
	 */
	@WebMethod
	boolean updateComponentInfo(@WebParam(name = "layername") String layername,
			@WebParam(name = "id") String id,
			@WebParam(name = "bclass") String bclass,
			@WebParam(name = "sclass") String sclass,
			@WebParam(name = "sclassname") String sclassname,
			@WebParam(name = "x") double x,
			@WebParam(name = "y") double y,
			@WebParam(name = "district") String district,
			@WebParam(name = "jd") String jd,
			@WebParam(name = "sq") String sq,
			@WebParam(name = "bgcode") String bgcode,
			@WebParam(name = "address") String address,
			@WebParam(name = "depcode1") String depcode1,
			@WebParam(name = "depname1") String depname1,
			@WebParam(name = "depcode2") String depcode2,
			@WebParam(name = "depname2") String depname2,
			@WebParam(name = "depcode3") String depcode3,
			@WebParam(name = "depname3") String depname3);
}
