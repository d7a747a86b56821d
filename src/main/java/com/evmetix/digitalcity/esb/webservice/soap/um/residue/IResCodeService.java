package com.evmetix.digitalcity.esb.webservice.soap.um.residue;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * 类说明：编号生成器WEB服务接口
 */
@WebService
public interface IResCodeService {

    /**
     * 获取新编号
     * 
     * @return String
     */
    @WebMethod
    public String getNewAcceptCode();

    /**
     * 获取编号年份
     * 
     * @return List<String>
     */
    @WebMethod
    public List<String> getAcceptCodeYears();
}
