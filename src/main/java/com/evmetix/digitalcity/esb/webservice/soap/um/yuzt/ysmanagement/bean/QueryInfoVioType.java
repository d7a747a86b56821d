/*
 * Gives YNViolationType a distinct subtype that adds no fields or behaviour.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNViolationType;

public class QueryInfoVioType extends YNViolationType
{
	private static final long serialVersionUID = 3586257836557043765L;
}
