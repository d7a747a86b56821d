package com.evmetix.digitalcity.esb.webservice.proxy.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObsBuMsgInfo;
import com.evmetix.kdum2.server.entities.observer.ObserverBusinessMsg;

/**
 * delMsg takes its ids as one String, not an array. Paging returns PageVO rather than the VO type
 * used by the observer proxies.
 */
public interface IObsBusinessMsgProxy
{
	
	/**
	 * 插入数据
	 * @param msg
	 * @return
	 */
  public   boolean     saveMsg (ObserverBusinessMsg msg);
  
  /**
   * 更新
   * @param msg
   * @return
   */
  public   boolean     updMsg(ObserverBusinessMsg msg);
  
  /**
   * 删除
   * @param ids
   * @return
   */
  public   boolean  delMsg(String ids);
  
  
  /**
   * 多条件分页查询
   * @param query
   * @param index 页号
   * @param size 页大小
   * @return
   */
  public    PageVO<ObserverBusinessMsg>  getObsBuMsgOnPage(ObsBuMsgInfo query,int index,int size);
  
  /**
   * 按 id 获取
   * @param id
   * @return
   */
  
  public     ObserverBusinessMsg    getObsMsgById(String id);

  
}
