/*
 * Handles PartRenew data reports by delegating each call to an injected IPartRenewService. It
 * saves report items, reads items, images and accept flows, lists and exports them, processes a
 * report for a user, and locks or unlocks reports. No method adds logic; arguments and results
 * pass through unchanged. setPartRenewService must be called first; otherwise any call fails with
 * a NullPointerException on the null field.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IPartRenewServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PartRenewQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.part.IPartRenewService;
import com.evmetix.kdum2.server.entities.event.PartAcceptFlow;
import com.evmetix.kdum2.server.entities.event.PartRenewData;
import com.evmetix.kdum2.server.entities.event.PartRenewDataItem;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

/**
 * 部件数据上报代理
 */
public class PartRenewServiceProxy implements IPartRenewServiceProxy {
	private IPartRenewService partRenewService;
	
	@Override
	public List<String> getPartRenewImgsByItemId(String itemId) {
		return partRenewService.getPartRenewImgsByItemId(itemId);
	}

	@Override
	public List<PartRenewDataItem> getPartRenewItemsByDataId(String partRenewId) {
		return partRenewService.getPartRenewItemsByDataId(partRenewId);
	}

	@Override
	public PartRenewData savePartRenewData(List<PartRenewDataItem> items) {
		// Takes a list of items and returns one PartRenewData built by the delegate; an empty or
		// null list is passed through as is.
		return partRenewService.savePartRenewData(items);
	}

	@Override
	public void updatePartRenewItem(PartRenewDataItem item) {
		partRenewService.updatePartRenewItem(item);
	}

	 @Override
		public PartRenewDataItem getPartRenewItemsById(String id){
			return partRenewService.getPartRenewItemsById(id);
		}
	
	 
	 /**
	  * 处理部件信息数据上报
	  * @param partAcceptFlow
	  * @param curUser
	  */
	 @Override
	public String processPartRenew(PartAcceptFlow partAcceptFlow, PmiUser curUser) {
		// Returns the delegate's String result for the processed flow; the proxy neither inspects
		// nor translates it.
		return partRenewService.processPartRenew(partAcceptFlow, curUser);
	}
	 
	 /**
	 * 修改部件数据上报锁信息
	 * @param dataId
	 */
	@Override
	public void lockPartRenew(String dataId,PmiUser curUser){
		// Lock and unlock differ in shape: locking takes one dataId with the acting user and
		// returns nothing, while unlockPartRenews takes an array of ids, no user, and returns the
		// delegate's boolean.
		partRenewService.lockPartRenew(dataId, curUser);
	}

	/**
	 * 批量将部件数据上报解锁
	 * @param dataIds
	 */
	@Override
	public boolean unlockPartRenews(String[] dataIds) {
		return partRenewService.unlockPartRenews(dataIds);
	}


	@Override
	public PageVO<PartRenewDataItem> findByPage(PartRenewQueryInfo queryInfo,
			PmiUser curUser, int page, int pageSize) {
		return partRenewService.findByPage(queryInfo, curUser, page, pageSize);
	}

	@Override
	public List<PartRenewDataItem> exportPartRenew(PmiUser curUser,
			String[] dataIds, PartRenewQueryInfo queryInfo) {
		// Takes both explicit dataIds and a queryInfo; how the two are combined is left to the
		// delegate.
		return partRenewService.exportPartRenew(curUser, dataIds, queryInfo);
	}

	@Override
	public List<PartAcceptFlow> getPartRenewFlowsById(String partRenewId) {
		return partRenewService.getPartRenewFlowsById(partRenewId);
	}

	@Override
	public List<Object[]> getPartRenewImgsById(String dataId) {
		// Unlike getPartRenewImgsByItemId, which returns List<String> for one item, this returns
		// List<Object[]> for a whole data record, straight from the delegate.
		return partRenewService.getPartRenewImgsById(dataId);
	}
	public IPartRenewService getPartRenewService() {
		return partRenewService;
	}

	/**
	 * Must be called before any other method, since each one dereferences the field directly.
	 */
	public void setPartRenewService(IPartRenewService partRenewService) {
		this.partRenewService = partRenewService;
	}


}
