/*
 * Pairs an untyped key with an untyped value as one serializable entry. Nothing is validated, and
 * both stay null under the no-argument constructor.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.io.Serializable;

/**
 * 键值对（代码表的一项：键与显示值）
 */
public class Element implements Serializable {

	private static final long serialVersionUID = 3121580366286479353L;

	private Object key;

	private Object value;

	public Element(){
	}

	public Element(Object key, Object value){
		this.key = key;
		this.value = value;
	}

	public Object getKey() {
		return key;
	}

	public void setKey(Object key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
