/*
 * Serializable type with no fields of its own.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity;

import java.io.Serializable;

/**
 * 井盖信息（CoverStatInfo 携带；调用方未读取其任何字段）
 */
public class CoverInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
