/*
 * Applies SEG_Command_10_90's status parsing and coordinate saving to frames coded "93"; outgoing
 * frames carry code "13".
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

/**
 * 发送测试指令指令
 * 
 *
 */
public class SEG_Command_13_93 extends SEG_Command_10_90 {

	@Override
	public String getLCmd() {
		return Integer.toString(L_13, 16);
	}

	@Override
	public String getUCmd() {
		return Integer.toString(U_93, 16);
	}


	private static final long serialVersionUID = 1522353710763809993L;

}
