/*
 * Serializable bean with no members beyond its serial version identifier.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean;

import java.io.Serializable;

/**
 * 司机工作量统计bean
 */
public class StatisticalDriverWorkBean implements Serializable {
 
	private static final long serialVersionUID = 3401744420248974745L;
   
}
