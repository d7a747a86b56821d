package com.evmetix.digitalcity.esb.webservice.soap.um.gts;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryInfoTransPortRoute;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;
import com.evmetix.kdum2.server.entities.ynzt.YNBoundAriesSet;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 公厕 周边查询
 */
@WebService //指定要发布成webservice的类
public interface IGtsSelectService {

	/**
	 * 查找
	 * @return
	 */
	@WebMethod
	public abstract VO<CleWorkCar> carList(@WebParam(name="object")QueryInfoTransPortRoute object, @WebParam(name="page")int page, @WebParam(name="pageSize")int pageSize);
	
	
	/**
	 * 查找 段划分 
	 * @return
	 */
	@WebMethod
	public abstract VO<YNBoundAriesSet> findList(@WebParam(name="object")QueryInfoTransPortRoute object, @WebParam(name="page")int page, @WebParam(name="pageSize")int pageSize);

	/**
	 * 组织单位
	 * @return
	 */
	@WebMethod
	public abstract List<Element> unitList();
	
	
}
