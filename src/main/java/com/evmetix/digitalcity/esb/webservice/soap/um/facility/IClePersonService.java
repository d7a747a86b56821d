package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 环卫工人接口
 *
 */
@WebService
public interface IClePersonService {
	//--------------------------------环卫工人 start--------------------------------	
	/**
	 * 环卫工人保存方法
	 * @param clePerson  环卫工人对象
	 * @return
	 */
	@WebMethod
	public boolean saveClePerson(@WebParam(name="clePerson") ClePerson clePerson);
	
	/**
	 * 环卫工人更新方法
	 * @param clePerson  环卫工人对象
	 * @return
	 */
	@WebMethod
	public boolean updateClePerson(@WebParam(name="clePerson") ClePerson clePerson);
	
	/**
	 * 环卫工人删除方法
	 * @param person_id  环卫工人id
	 * @return
	 */
	@WebMethod
	public boolean delClePerson(@WebParam(name="person_id") String person_id);
	
	   /**
	    * 环卫工人分页查询方法
	    * @param clePerson  人员对象
	    * @param page  当前页
	    * @param pageSize  每页行数
	    * @return PageVO<ClePerson>
	    */
	   @WebMethod
		public PageVO<ClePerson> getClePersonOnPage(@WebParam(name="clePerson") ClePerson clePerson, 
				@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize);
	   
	   /**
	    * 环卫工人不分页查询方法
	    * @param clePerson  
	    * @return List<ClePerson>
	    */
	   @WebMethod
		public List<ClePerson> getClePersonList(@WebParam(name="clePerson") ClePerson clePerson);

	   /**
	    * 根据id查询环卫工人
	    * @param person_id
	    * @return
	    */
	   @WebMethod
	   public ClePerson selClePersonById(@WebParam(name="person_id") String person_id);
	   
	   /**
	    * 查找环卫工人分页
	    * @param clePerson
	    * @param page
	    * @param pageSize
	    * @return
	    */
	   @WebMethod
		   public PageVO<ClePerson> getSelectClePerson(@WebParam(name="clePerson") ClePerson clePerson,
			@WebParam(name="page") int page,@WebParam(name="pageSize") int pageSize);
	   //--------------------------------环卫工人 end--------------------------------	
	/**
     * 查找所有清扫保洁单位
     * @return
     */
    @WebMethod
	   public List<CleUnit> getCleUnitList();
}
