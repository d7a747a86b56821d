package com.evmetix.kdum2.server.entities;

import com.sun.xml.bind.CycleRecoverable;

/**
 * 实体标记接口
 */
public interface Entity extends java.io.Serializable, CycleRecoverable {

	/**
	 * JAXB meets an entity again inside itself where the data loops (a user holding a role that he made): it is
	 * written empty there, instead of failing the whole answer.
	 */
	@Override
	default Object onCycleDetected(Context context) {
		return null;
	}
}
