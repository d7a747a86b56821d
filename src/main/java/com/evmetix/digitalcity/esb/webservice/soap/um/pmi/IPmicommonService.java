package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsCommonService;

/**
 * @Description 系统WEB服务公共服务接口
 */

public interface IPmicommonService extends IObsCommonService{
}
