/*
 * Passes observer business-message save, update, delete, paged search and lookup by id to an
 * injected IObsBusinessMsg, returning each result unchanged. setObsBusinessMsg must be called
 * first; until then the field is null and each method throws NullPointerException.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.observer.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.observer.IObsBusinessMsgProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessMsg;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObsBuMsgInfo;
import com.evmetix.kdum2.server.entities.observer.ObserverBusinessMsg;

public class ObsBusinessMsgProxy implements IObsBusinessMsgProxy {

	private IObsBusinessMsg obsBusinessMsg;

	@Override
	public boolean saveMsg(ObserverBusinessMsg obsBuMsg) {
		return obsBusinessMsg.saveMsg(obsBuMsg);
	}

	@Override
	public boolean updMsg(ObserverBusinessMsg obsBuMsg) {

		return obsBusinessMsg.updMsg(obsBuMsg);
	}


	@Override
	public boolean delMsg(String obsBuMsgId) {

		return obsBusinessMsg.delMsg(obsBuMsgId);
	}


	/**
	 * Returns null until setObsBusinessMsg has been called.
	 */
	public IObsBusinessMsg getObsBusinessMsg() {
		return obsBusinessMsg;
	}


	public void setObsBusinessMsg(IObsBusinessMsg obsBusinessMsg) {
		this.obsBusinessMsg = obsBusinessMsg;
	}

	/**
	 * Paged results use the PageVO type from the assessment package rather than the observer VO
	 * used by the other proxies. page and pageSize pass through untouched.
	 */
	@Override
	public PageVO<ObserverBusinessMsg> getObsBuMsgOnPage(ObsBuMsgInfo obsMsgInfo, int page, int pageSize) {
		return obsBusinessMsg.getObsBuMsgOnPage(obsMsgInfo, page, pageSize);
	}

	@Override
	public ObserverBusinessMsg getObsMsgById(String id) {
		return obsBusinessMsg.getObsMsgById(id);
	}



	
}
