/*
 * Declares no fields, so an instance carries nothing but its type.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.bean;

import java.io.Serializable;

/**
 * 网站用户查询条件（分页查询不读取其中的条件）
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
}
