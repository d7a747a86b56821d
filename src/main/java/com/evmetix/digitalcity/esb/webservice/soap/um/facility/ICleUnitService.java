package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 清扫保洁接口
 *
 */
@WebService
public interface ICleUnitService {
	//----------------------------------区划信息start---------------
    @WebMethod
    public List<District> findAllDistricts();
	//----------------------------------区划信息end---------------

	//--------------------------------清扫保洁单位 start--------------------------------	
	/**
	 * 清扫保洁单位保存方法
	 * @param cleUnit  清扫保洁单位
	 * @return
	 */
	@WebMethod
	public boolean saveCleUnit(@WebParam(name="cleUnit") CleUnit cleUnit);
	
	/**
	 * 清扫保洁单位更新方法
	 * @param cleUnit  清扫保洁单位
	 * @return
	 */
	@WebMethod
	public boolean updateCleUnit(@WebParam(name="cleUnit") CleUnit cleUnit);
	
	/**
	 * 清扫保洁单位删除方法
	 * @param unit_id 清扫保洁单位id
	 * @return
	 */
	@WebMethod
	public boolean delCleUnit(@WebParam(name="unit_id") String unit_id);
   
	/**
	 * 根据id查询清扫保洁单位
	 * @param unit_id
	 * @return
	 */
	@WebMethod
	public CleUnit selCleUnitById(@WebParam(name="unit_id") String unit_id);
	
   /**
    * 清扫保洁分页查询方法
    * @param cleUnit  清扫保洁单位
    * @param page  当前页
    * @param pageSize  每页行数
    * @return
    */
   @WebMethod
	public PageVO<CleUnit> getCleUnitOnPage(@WebParam(name="cleUnit") CleUnit cleUnit, 
			@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize);
   
   /**
    * 不分页查询方法
    * @param cleUnit 
    * @return
    */
   @WebMethod
	public List<CleUnit> getCleUnitList(@WebParam(name="cleUnit") CleUnit cleUnit);
   
   
   /**
    * 查找清扫保洁单位
    * @param cleUnit
    * @param page
    * @param pageSize
    * @return
    */
   @WebMethod
	public PageVO<CleUnit> getSelectCleUnit(@WebParam(name="cleUnit") CleUnit cleUnit,@WebParam(name="page") int page,
		@WebParam(name="pageSize") int pageSize);
   //--------------------------------清扫保洁单位 end--------------------------------	
}
