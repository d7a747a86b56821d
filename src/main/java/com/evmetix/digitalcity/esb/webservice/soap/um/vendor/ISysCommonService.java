package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.RoleFlag;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.Address;
import com.evmetix.kdum2.server.entities.vendor.Nation;
import com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 摊区资源同步（sfb_entity，类别为两个字段）
 */
@WebService
public interface ISysCommonService {

	/**
	 * 获取所有区
	 * @return
	 */
	@WebMethod
	public List<District> getAllDistrict();

	
	/**
	 * 获取所有街道
	 * @return
	 */
	@WebMethod
	public List<Street> getAllStreet();
	
	/**
	 * 获得区县-街道树
	 * @return XML格式的数据 <tree text='' id='' expand='false' icon=''//></tree>
	 */
	@WebMethod
	public String getDSTree();

	/**
	 * @return
	 */
	@WebMethod
	public String getDSTreeByCity();


	/**
	 * 根据文件id获取UMVendorAnnexe
	 * @param annexeId
	 * @return
	 */
	@WebMethod
	public UMVendorAnnexe getUMVendorAnnexe(@WebParam(name="annexeId")String annexeId);
	
	/**
	 * @param file
	 * @param vd_annexe
	 * @return
	 */
	@WebMethod
	public UMVendorAnnexe saveUMVendorAnnexe(@WebParam(name="file")byte[] file,@WebParam(name="vd_annexe")UMVendorAnnexe vd_annexe);
	
	@WebMethod
	public void delUMVendorAnnexe(UMVendorAnnexe umVendorAnnexe);
	
	/***
	 * 添加关联
	 * @param arrId
	 * @param objectType
	 * @param objectId 更新关联
	 */
	public boolean relateAnnexe(@WebParam(name="arrId")String[] arrId,@WebParam(name="objectType")Integer objectType,@WebParam(name="objectId")String objectId);
	/**根据DSid返回地区名称 Name
	 * @param id
	 * @return
	 */
	public String getDistrictName(@WebParam(name="id")String id);
	
	/**根据DSid返回街道名称 Name
	 * @param id
	 * @return
	 */
	public String getStreetName(@WebParam(name="id")String id);
	
	/**根据object_id获取附件，可一次获取多个对象的附件
	 * @param objectType
	 * @param objectId
	 * @return
	 */
	public List<UMVendorAnnexe> getUMVendorAnnexes(@WebParam(name="objectType")Integer objectType,@WebParam(name="objectId")String objectId);
	
	
	@WebMethod
	public VO<PmiRole> getTacheReceiveRoles(@WebParam(name="type")Integer type,
			@WebParam(name="name")String name, @WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);

	/**
	 * 工单分派受理时根据角色查询相关人员
	 * @param tag
	 * 	 1--按角色查询
	 *   4--查询某分组下用户
	 *   3--查询某分院下用户
	 *   2--查询某科技处下用户
	 * @param id
	 * 	 分组标识
	 *   分院标识
	 *   科技处标识
	 *   包含角色标识(查子)
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public VO<PmiUser> getTacheReceiveUsers(@WebParam(name="type")Integer tag,
			@WebParam(name="eventId")String id,@WebParam(name="eventType")Integer pro_id,
			@WebParam(name="name")String name,@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);


	@WebMethod
	public String buildTreeXmlStr();


	@WebMethod
	public RoleFlag getRoleFlag(@WebParam(name="curUser")PmiUser curUser);


	@WebMethod
	public List<Nation> getNation();


	@WebMethod
	public List<Address> getAddress();


	@WebMethod
	public Boolean delUMVendorAnnexeByType(@WebParam(name="object_id")String objectId,@WebParam(name="object_type")Integer object_type,@WebParam(name="um_type")Integer um_type);
	
	
	@WebMethod
	public PmiUser getPmiUserById(@WebParam(name="id")String id);
	
	
}
