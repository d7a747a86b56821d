package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 环卫车辆接口
 *
 */
@WebService
public interface ICleCatService {
	//--------------------------------环卫车辆 start--------------------------------	
	/**
	 * 环卫车辆保存方法
	 * @param cleCar  车辆对象
	 * @return
	 */
	@WebMethod
	public boolean saveCleWorkCat(@WebParam(name="cleCar") CleWorkCar cleCar);
	
	/**
	 * 保存环卫车辆更新方法
	 * @param cleCar  车辆对象
	 * @return
	 */
	@WebMethod
	public boolean updateCleWorkCat(@WebParam(name="cleCar") CleWorkCar cleCar);
	
	/**
	 * 环卫车辆删除方法
	 * @param id 车辆id
	 * @return
	 */
	@WebMethod
	public boolean delCleWorkCat(@WebParam(name="id") String id);
	
	   /**
	    * 环卫车辆分页查询方法
	    * @param cleCar  车辆对象
	    * @param page  当前页
	    * @param pageSize  每页行数
	    * @return PageVO<CleWorkCar>
	    */
		public PageVO<CleWorkCar> getCleWorkCatOnPage(@WebParam(name="cleCar") CleWorkCar cleCar,
				@WebParam(name = "onLineType") int onLineType,@WebParam(name = "userid") String userid,
				@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize);
		
		/**
		 * 环卫车辆不分页查询
		 * @param cleCar  车辆对象
		 * @return List<CleWorkCar>
		 */
		public List<CleWorkCar> getCleWorkCatList(@WebParam(name="cleCar") CleWorkCar cleCar);
		
		/**
		 * 根据id查找
		 * @param id
		 * @return
		 */
		@WebMethod
		public CleWorkCar  selCleWorkCatById(@WebParam(name="id")String id);
		
		/**
		 * 查询所有清扫保洁公司
		 * @return
		 */
		@WebMethod
		public List<CleUnit> getCleUnitList();
		
		/**
		 * 查询所有人员信息
		 * @return
		 */
		@WebMethod
		public List<ClePerson> getClePersonList();
		//--------------------------------环卫车辆 end--------------------------------	
}
