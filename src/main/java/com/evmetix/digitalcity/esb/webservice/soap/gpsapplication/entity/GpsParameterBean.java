/*
 * Serializable carrier for a terminal parameter query, holding the requester, the SIM number, the
 * plate, the parameters the terminal answered with and the request and response times. Both times
 * are plain strings, so no date format is checked here.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;

/**
 * 终端参数查询请求与应答
 */
public class GpsParameterBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId; // 请求人
    private String simId; // SIM卡号
    private String carNo; // 车牌号
    /**
     * Holds the terminal's reply as one string. It stays null until a response is recorded.
     */
    private String parameters; // 终端应答的参数
    private String requestTime; // 请求时间
    /**
     * A null response time marks a request with no recorded reply.
     */
    private String responseTime; // 应答时间

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }
}
