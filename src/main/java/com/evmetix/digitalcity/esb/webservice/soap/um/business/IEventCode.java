package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import com.evmetix.kdum2.server.entities.event.EventAcceptCode;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * Code生成接口
 * 
 */

@WebService
public interface IEventCode {
	
	/**
	 * 得到新的受理单号<br>
	 * @return String 返回新生成的受理单号
	 */
	@WebMethod
	public String getNewAcceptCode();
	
	/**
	 * 获取代码表中的年
	 */
	@WebMethod
	public List<String> getAcceptCodeYears();
	
	/**
	 * 获取EventAcceptCode类的静态数据
	 */
	@WebMethod
	public EventAcceptCode getEventAcceptCode();
}
