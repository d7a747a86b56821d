package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.FacManage;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 环卫设施维护
 *
 */
@WebService
public interface IFacService {
	//--------------------------------设施维护 start--------------------------------	
	/**
	 * 设施维护保存方法
	 * @param facilityManage 
	 * @return
	 */
	@WebMethod
	public boolean saveFacility(@WebParam(name="facilityManage") FacManage facilityManage);
	
	/**
	 * 设施维护更新方法
	 * @param facilityManage  
	 * @return
	 */
	@WebMethod
	public boolean updateFacility(@WebParam(name="facilityManage") FacManage facilityManage);
	
	/**
	 * 设施维护删除方法
	 * @param id  
	 * @return
	 */
	@WebMethod
	public boolean delFacility(@WebParam(name="id") String id);
	
	   /**
	    * 设施维护分页查询方法
	    * @param facilityManage  
	    * @param page  当前页
	    * @param pageSize  每页行数
	    * @return PageVO<FacManage>
	    */
		public PageVO<FacManage> getFacilityOnPage(@WebParam(name="facilityManage") FacManage facilityManage, 
				@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize);
	   
	   /**
	    * 设施维护不分页查询方法
	    * @param facilityManage  
	    * @return List<FacManage>
	    */
		public List<FacManage> getFacilityList(@WebParam(name="facilityManage") FacManage facilityManage);

	   /**
	    * 根据id查询设施维护
	    * @param id
	    * @return
	    */
	   @WebMethod
	   public FacManage selCleFacById(@WebParam(name="id") String id);
	   
	   /**
	    * 设施分页查询
	    * @param facilityManage
	    * @param page
	    * @param pageSize
	    * @return
	    */
	   @WebMethod
		   public PageVO<FacManage> getSelectFacility(@WebParam(name="facilityManage") FacManage facilityManage,
			@WebParam(name="page") int page,@WebParam(name="pageSize") int pageSize);
	   
	   /**
	    * 查询清扫保洁集合
	    * @return
	    */
	   @WebMethod
	   public List<CleUnit> getCleUnitList();
	   
	   /**
	    * 设施维护保存方法,返回设施对象
	    * @param facilityManage
	    * @return
	    */
	   @WebMethod
	   public FacManage saveFac(@WebParam(name="facilityManage") FacManage facilityManage);
	   
	   //--------------------------------设施维护 end--------------------------------	
}
