package com.evmetix.digitalcity.esb.webservice.proxy.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.GeoGridVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsWorkGroupVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverBlack;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverLeave;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverRecycle;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverExtend;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 网格员基础信息
 *
 */
@WebService
public  interface  IObsBaseInfoServiceProxy
{
	
	 /**
	  * 保存
	  * @param obs
	  * @return
	  */
	@WebMethod
	public boolean saveObserver( @WebParam(name ="obs")ObserverExtend obs);
	
	/**
	 * 分页查询
	 * @param obsBean
	 * @param index 页号
	 * @param size 页大小
	 * @return
	 */
	@WebMethod
	public VO<ObserverVO> findObserverList( @WebParam(name ="obsBean")ObserverBean obsBean,
			 @WebParam(name ="page")int index, @WebParam(name ="pageSize")int size);
	
	
    /**
     * 获取黑名单列表
     * @param obsBean
     * @param index 页号
     * @param size 页大小
     * @return
     */
	  @WebMethod
   public   VO<ObserverBlack> findObsBlackList( @WebParam(name ="obsBean")ObserverBean obsBean,
		    @WebParam(name ="page")int index,
			  @WebParam(name ="pageSize")int size);
	
    /**
     * 获取离职列表
     * @param bean
     * @param index 页号
     * @param size 页大小
     * @return
     */
    
    @WebMethod
    public  VO<ObserverLeave>   findObsLeaveList(@WebParam(name ="obsBean") ObserverBean bean,
    		@WebParam(name ="page")int index,
    		@WebParam(name ="pageSize")int size);
    
    /**
     * 获取回收名单列表
     * @param bean
     * @param index 页号
     * @param size 页大小
     * @return
     */
    
    @WebMethod
    public   VO<ObserverRecycle>  findObsRecycleList (@WebParam(name ="obsBean")ObserverBean  bean,
    		@WebParam(name ="page")int index,
    		@WebParam(name ="pageSize")int size);
	
	 /**
	  * 按id查询
	  * @param id
	  * @return
	  */
	@WebMethod
	public  ObserverExtend  findObserverById(@WebParam(name ="id")String id);
	
	/**
	 * 生成观察员code
	 * @return
	 */
	public  String   createObserverCode();
	
    /**
     * 修改网格员信息
     * @param obs
     * @return
     */
   @WebMethod
   public   boolean   updateObserver(ObserverExtend obs);

   /**
    * 转黑名单
    * @param ids
    * @param reason
    * @return
    */
	@WebMethod
    public   boolean  modifyToBlack(String[]ids,String reason);
	
	/**
	 * 审核
	 * @param ids
	 * @return
	 */
	@WebMethod
	public   boolean    modifyAudit(String[]ids);
	
    
    /**
     * 转离职
     * @param ids
     * @param reason
     * @return
     */
    @WebMethod
    public   boolean   modifyToLeave(String[]ids,String reason);
    
    /**
     * 转回收
     * @param ids
     * @return
     */
     @WebMethod
     public   boolean  modifyToRecycle(String[]ids);
     
     /**
      * 从回收转回基础
      * @param ids
      * @return
      */
     @WebMethod
     public boolean   modifyToRecover(String[] ids);


     
     /**
      * 根据id获取观察员工作组信息
      * @param id
      * @return
      */
     @WebMethod
     public    ObsWorkGroupVO   getObsWorkGroupById(@WebParam(name ="id")String id);
     
     
     /**
 	 * 分页查询观察员工作组信息
 	 * @param districtId 行政区域
 	 * @param index 页号
 	 * @param size 页大小
 	 * @return
 	 */
     @WebMethod
 	public VO<ObsWorkGroupVO>  findObsWorkGroupByPage(@WebParam(name ="district_id")String districtId,
			 @WebParam(name ="page")int index, @WebParam(name ="pageSize")int size);
     
     /**
      * 保存观察员工作组
      * @param name 名称
      * @param districtId 行政区域
      * @param admin 负责人ID
      * @param order 排序号
      * @param descript 描述
      * @param gridIdArr 网格IDs
      * @param obIdArr 观察员Ids
      * @return
      */
     @WebMethod
     public  boolean  saveObsWorkGroup(@WebParam(name ="name")String name,@WebParam(name ="dirstrict_id")String districtId,
    		 		@WebParam(name ="admin")String admin,
    		 		@WebParam(name ="order")int order,
    		 		@WebParam(name ="descript")String descript,
    		 		@WebParam(name ="gridIdArr")String[] gridIdArr,
    		 		@WebParam(name ="obIdArr")String[] obIdArr
    		        );
     /**
      * 更新观察员工作组
      * @param groupId 工作组ID
      * @param name 名称
      * @param admin 负责人ID
      * @param order 排序号
      * @param descript 描述
      * @param gridIdArr 网格IDs
      * @param obIdList 观察员Ids
      * @return
      */
     @WebMethod
     public  boolean  updateObsWorkGroup(
    		 @WebParam(name ="group_id")String groupId,
    		 		@WebParam(name ="name")String name,
    		 		@WebParam(name ="admin")String admin,
    		 		@WebParam(name ="order")int order,
    		 		@WebParam(name ="descript")String descript,
    		 		@WebParam(name ="gridIdArr")String[] gridIdArr,
    		 		@WebParam(name ="obIdList")String[] obIdList
    		         );
     /**
      * 删除 观察员工作组
      * @param ids
      * @return
      */
     @WebMethod
     public  boolean  delObsWorkGroup(@WebParam(name ="ids")String[]ids);
     
     
     /**
      * 根据工作组获取工作组所包含的观察员信息
 	 * @param groupid 工作组ID
 	 * @param index 页号
 	 * @param size 页大小
 	 * @return
      */
    
     
     @WebMethod
 	public    VO<ObserverVO>  getGroupObserverList( @WebParam(name ="id")String groupid,String street_id,String keyword,
 			 List<String>obIds,List<String> removeIds,
 			 @WebParam(name ="page")int index, @WebParam(name ="pageSize")int size);
     

     
     /**
      * 获取观察员所在的街道
      * @return
      */
     
     public  List<String> getGroupStreetList();
     
     
     /**
      * 获取可添加到工作组的观察员列表
      * @return
      */
     @WebMethod
     public  VO<ObserverVO>   findObservForWkgroup( @WebParam(name ="id")String gruopId,String street_id,String keyword,
    		 @WebParam(name ="add") List<String> addIds,@WebParam(name ="remove") List<String> removeIds,
  			 @WebParam(name ="page")int index, @WebParam(name ="pageSize")int size);
     
     
     /**
      * 获取网格列表
      * @return
      */
     @WebMethod
     public VO<GeoGridVO> findGridForWkgroup( @WebParam(name ="name")String keyword,@WebParam(name ="code")String street_id,
    	 @WebParam(name ="add") List<String> addIds,@WebParam(name ="remove") List<String> removeIds,
 			 @WebParam(name ="page")int index, @WebParam(name ="pageSize")int size);
     
     
     /**
 	 * 在职信息列表
 	 * 
 	 * @param obsBean
 	 * @return
 	 */
 	@WebMethod
public	List<ObserverVO>  findAllOnJobObsList( @WebParam(name ="obsBean")ObserverBean obsBean);
    
 	/**
 	 * 照片上传
 	 * @param id
 	 * @param img
 	 */
   public    void   updateObImg(String id,byte[] img);
 	
 	/**
 	 * 获取通讯录 网格员列表
 	 * @return
 	 */
 	public    List<Observer>   getAddressBookList();


 	/**
 	 * 判断登录名重复
 	 */
 	public    boolean   judgeLoginNameDouble(@WebParam(name ="login_name") String loginName);
}
