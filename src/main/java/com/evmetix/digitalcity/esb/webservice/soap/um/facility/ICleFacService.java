package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkFacility;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 环卫公厕 接口
 *
 */
@WebService
public interface ICleFacService {
	//--------------------------------环卫公厕 start--------------------------------	
	/**
	 * 环卫公厕保存方法
	 * @param cleFac  公厕对象
	 * @return
	 */
	@WebMethod
	public boolean saveCleFac(@WebParam(name="cleFac") CleWorkFacility cleFac);
	
	/**
	 * 环卫公厕更新方法
	 * @param cleFac  公厕对象
	 * @return
	 */
	@WebMethod
	public boolean updateCleFac(@WebParam(name="cleFac") CleWorkFacility cleFac);
	
	/**
	 * 环卫公厕删除方法
	 * @param person_id  公厕id
	 * @return
	 */
	@WebMethod
	public boolean delCleFac(@WebParam(name="person_id") String person_id);
	
	   /**
	    * 环卫公厕分页查询方法
	    * @param cleFac  公厕对象
	    * @param page  当前页
	    * @param pageSize  每页行数
	    * @return PageVO<CleWorkFacility>
	    */
	   @WebMethod
		public PageVO<CleWorkFacility> getCleFacOnPage(@WebParam(name="cleFac") CleWorkFacility cleFac, 
				@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize);
	   
	   /**
	    * 环卫公厕不分页查询方法
	    * @param cleFac  
	    * @return List<CleWorkFacility>
	    */
	   @WebMethod
		public List<CleWorkFacility> getCleFacList(@WebParam(name="cleFac") CleWorkFacility cleFac);

	   /**
	    * 根据id查询环卫公厕信息
	    * @param person_id
	    * @return
	    */
	   @WebMethod
	   public CleWorkFacility selCleFacById(@WebParam(name="person_id") String person_id);
	   
	   /**
	    * 查找环卫公厕分页
	    * @param cleFac
	    * @param page
	    * @param pageSize
	    * @return
	    */
	   @WebMethod
		   public PageVO<CleWorkFacility> getSelectCleFac(@WebParam(name="cleFac") CleWorkFacility cleFac,
			@WebParam(name="page") int page,@WebParam(name="pageSize") int pageSize);
	   //--------------------------------环卫公厕 end--------------------------------	
	   
	   	/**
	   	 * 查询所有清扫保洁单位
	   	 * @return
	   	 */
	   	 @WebMethod
		   public List<CleUnit> getCleUnitList();
}
