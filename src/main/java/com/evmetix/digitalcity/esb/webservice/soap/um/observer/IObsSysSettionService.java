package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.kdum2.server.entities.observer.ObserverDictionaryGroup;

import javax.jws.WebService;

@WebService
public interface IObsSysSettionService {

	/**
	 * 保存源字典
	 * 
	 * @param group
	 * @return
	 */
	public boolean saveDictionaryGroup(ObserverDictionaryGroup group);

	/**
	 * 更新源字典
	 * 
	 * @param group
	 * @return
	 */
	public boolean updateDictionaryGroup(ObserverDictionaryGroup group);

	/**
	 * 获取源字典
	 * 
	 * @return
	 */
	public String getDictionaryGroupXml();
	
}
