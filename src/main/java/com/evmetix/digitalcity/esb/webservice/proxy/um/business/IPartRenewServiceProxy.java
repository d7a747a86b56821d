package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PartRenewQueryInfo;
import com.evmetix.kdum2.server.entities.event.PartAcceptFlow;
import com.evmetix.kdum2.server.entities.event.PartRenewData;
import com.evmetix.kdum2.server.entities.event.PartRenewDataItem;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

/**
 * Plain interface without JAX-WS annotations. lockPartRenew takes one id plus the locking user,
 * while unlockPartRenews takes an array and no user. getPartRenewImgsByItemId returns strings
 * keyed by a collection record id, whereas getPartRenewImgsById returns untyped Object[] rows
 * keyed by a part id.
 */
public interface IPartRenewServiceProxy {

	/**
	 * 事件流转处理
	 * @param partRenewAcceptFlow
	 * @param curUser
	 * @return
	 */
	public String processPartRenew(PartAcceptFlow partRenewAcceptFlow, PmiUser curUser);
	
	/**
	 * 锁定记录
	 * @param partRenewId
	 * @param curUser
	 */
	public void lockPartRenew(String partRenewId, PmiUser curUser);
	 
	/**
	 * 解锁记录
	 * @param ids
	 * @return
	 */
	public boolean unlockPartRenews(String[] ids);
	
	/**
	 * 查询资料收集信息列表
	 * @param queryInfo
	 * @param curUser
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public PageVO<PartRenewDataItem> findByPage(PartRenewQueryInfo queryInfo, PmiUser curUser, int page, int pageSize);

	/**
	 * 导出
	 * @param curUser
	 * @param ids
	 * @param queryInfo
	 * @return
	 */
	public List<PartRenewDataItem> exportPartRenew(PmiUser curUser, String[] ids, PartRenewQueryInfo queryInfo);
	
	/**
	 * 根据记录id显示所有流程信息
	 * @param eventId
	 * @return List<PartAcceptFlow>
	 */
	public List<PartAcceptFlow> getPartRenewFlowsById(String eventId);
	
	/**
	 * 根据资料收集记录的id查询图片附件
	 * @param partRenewItemId 资料收集记录id
	 * @return List<String>
	 */
	public List<String> getPartRenewImgsByItemId(String partRenewItemId);

	/**
	 * @Description: 获取部件图片
	 * @param partid 部件id
	 * @return List<Object[]>
	 */
	List<Object[]> getPartRenewImgsById(String partid);
	
	/**
	 * 根据资料收集dataId查询所有子表数据
	 * @param dataId 资料收集id
	 * @return 资料收集项list
	 */
	public List<PartRenewDataItem> getPartRenewItemsByDataId(String dataId);
	
	/**
	 * @Description 保存部件数据
	 * @param items 部件项
	 * @return PartRenewData
	 */
	public PartRenewData savePartRenewData(List<PartRenewDataItem> items);
	
	/**
	 * 修改部件信息
	 * @param newItem 需要修改的部件信息
	 */
	public void updatePartRenewItem(PartRenewDataItem newItem);
	
	/**
	 * @Description 根据部件信息id查询部件信息
	 * @param id 部件信息id
	 * @return PartRenewDataItem
	 */
	public PartRenewDataItem getPartRenewItemsById(String id);
}
