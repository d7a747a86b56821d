/*
 * Serves two record kinds through one SOAP endpoint: enterprises and the YNPerson entries handled
 * alongside them. Each kind has delete by an id array, fetch by id, save, update, and paged and
 * unpaged listings that both filter by an example entity. Enterprises also have a tree returned as
 * a String. Paged results use the observer.vo VO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNPerson;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNEnterPriseService {
	@WebMethod
	public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

	@WebMethod
	public YNEnterprise getById(@WebParam(name = "id") String id);

	@WebMethod
	public VO<YNEnterprise> findList(@WebParam(name = "object") YNEnterprise object,
			@WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	/**
	 * Uses the same example filter as findList but without page bounds, so it returns every match
	 * in a List.
	 */
	@WebMethod
	public List<YNEnterprise> findAllList(@WebParam(name = "object") YNEnterprise object);

	@WebMethod
	public boolean save(@WebParam(name = "entity") YNEnterprise business);

	@WebMethod
	public boolean update(@WebParam(name = "entity") YNEnterprise business);

	@WebMethod
	public String getCompanyTree();

	/**
	 * Deletes YNPerson records, not enterprises, even though it sits beside the enterprise
	 * operations.
	 */
	@WebMethod
	public boolean deletePsersonByIds(@WebParam(name = "ids") String[] ids);

	/**
	 * 根据id查找人员信息
	 *
	 * @param id
	 * @return
	 */
	@WebMethod
	public YNPerson getPersonById(@WebParam(name = "id") String id);

	/**
	 * 人员分页查询
	 *
	 * @param object
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public VO<YNPerson> findPersonList(@WebParam(name = "object") YNPerson object, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 查询全部人员
	 *
	 * @param object
	 * @return
	 */
	@WebMethod
	public List<YNPerson> findAllPersonList(@WebParam(name = "object") YNPerson object);

	/**
	 * 保存人员实体
	 *
	 * @param bussiness
	 * @return
	 */
	@WebMethod
	public boolean savePerson(@WebParam(name = "entity") YNPerson bussiness);

	/**
	 * 更新人员实体
	 *
	 * @param bussiness
	 * @return
	 */
	@WebMethod
	public boolean updatePerson(@WebParam(name = "entity") YNPerson bussiness);
}
