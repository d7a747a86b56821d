/*
 * Fixed text fragments for building the special assessment component code, named head, middle and
 * end.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.config;

public class ComParam {
	
    /*************************特殊考评部件编码规则*********************************/
	
	public static final String CODE_HEAD = "城管考评";
	public static final String CODE_MIDDLE = "字第";
	public static final String CODE_END = "号";
}
