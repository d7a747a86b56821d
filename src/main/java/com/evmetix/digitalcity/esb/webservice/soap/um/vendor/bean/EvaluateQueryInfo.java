package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

/**
 * 评价查询条件（findEvaluateInfoList 尚未读取任何条件）
 */
public class EvaluateQueryInfo {
}
