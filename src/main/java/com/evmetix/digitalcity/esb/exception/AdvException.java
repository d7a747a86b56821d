/*
 * A checked exception that carries only its message, so callers must catch or declare it.
 */
package com.evmetix.digitalcity.esb.exception;

/**
 * 业务审批异常，消息说明拒绝的原因
 */
public class AdvException extends Exception {

	private static final long serialVersionUID = 3018243571635468801L;

	public AdvException(String message) {
		super(message);
	}
}
