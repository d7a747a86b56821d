/*
 * Reuses the parent's speed-report handling unchanged and only replaces the two command codes it
 * answers to, L_32 and U_B2.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

public class SEG_Command_32_B2 extends SEG_Command_31_B1 {
	private static final long serialVersionUID = 1522353710763809993L;

	@Override
	public String getLCmd() {
		return Integer.toString(L_32, 16);
	}

	@Override
	public String getUCmd() {
		return Integer.toString(U_B2, 16);
	}
}
