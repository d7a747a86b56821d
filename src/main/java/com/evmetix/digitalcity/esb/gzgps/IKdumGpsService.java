package com.evmetix.digitalcity.esb.gzgps;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IKdumGpsServiceProxy;

import javax.jws.WebService;

/**
 * 对外GPS接口：车辆、单位、区域、轨迹，以及下发到JT/T 808终端的限速、疲劳驾驶、文本命令；
 * 与其代理接口的方法相同
 */
@WebService
public interface IKdumGpsService extends IKdumGpsServiceProxy {
}
