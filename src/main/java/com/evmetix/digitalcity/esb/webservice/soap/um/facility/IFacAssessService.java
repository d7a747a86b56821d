package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.sanitationfacility.FacAssess;

import java.util.List;

import javax.jws.WebParam;

/**
 * 
 * 环卫设施 考核接口
 *
 */
public interface IFacAssessService {
	//-------------------环卫设施考核（分页）start---------------------
	   /**
	    * 环卫设施考核分页查询
	    * @param facAssess  环卫设施考核
	    * @param page  当前页
	    * @param pageSize  每页行数
	    * @return PageVO<FacAssess>
	    */
		public PageVO<FacAssess> getFacAssessOnPage(@WebParam(name="facAssess") FacAssess facAssess, 
				@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize);
	//----------------环卫设施考核（分页）end-------------------------
	
	//----------------环卫设施考核（不分页）start-------------------------
		/**
		 * 环卫设施考核不分页查询
		 * @param facAssess 环卫设施考核
		 * @return List<FacAssess>
		 */
		public List<FacAssess> getFacAssessList(@WebParam(name="facAssess") FacAssess facAssess);
	
	//----------------环卫设施考核（不分页）end---------------------------
}
