package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.CompanyVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.ObserverCompany;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IObsCompanyService {
	/**
	 * 保存机构
	 * @param company
	 * @return
	 */
	@WebMethod
	public boolean saveCompany(@WebParam(name = "company") ObserverCompany company);
	/**
	 * 修改所选的机构,包括机构以及机构以下机构
	 * @param com_id
	 * @param companys
	 * @param price
	 * @param def_person_num
	 * @return
	 */
	@WebMethod
	public boolean updateCompany(@WebParam(name = "com_id") String com_id, @WebParam(name = "ids") String[] companys, @WebParam(name = "price") double price,
			@WebParam(name = "def_person_num") int def_person_num);

	/**
	 * 根据机构id查询机构 VO
	 * @param id
	 * @return
	 */
	@WebMethod
	public CompanyVO getCompanyById(@WebParam(name = "id") String id);
	/**
	 * 根据机构id查询机构实体
	 * @param id
	 * @return
	 */
	@WebMethod
	public ObserverCompany getCompanyEntity(@WebParam(name = "id") String id);
	/**
	 * 分页查询机构
	 * @param comname
	 * @param manageman
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public VO<CompanyVO> findComList(@WebParam(name = "comname") String comname,
			@WebParam(name = "manageman") String manageman,
			@WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);
}
