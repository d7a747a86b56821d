package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * @see 同步省广告公司数据
 */
@WebService
public interface IAdvSynDataService {

	/**
	 * @see 同步省广告公司数据（全部同步）
	 * @return
	 */
	@WebMethod
	public boolean synAdvData();
}
