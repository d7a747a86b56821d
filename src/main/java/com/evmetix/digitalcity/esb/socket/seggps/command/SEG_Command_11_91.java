/*
 * Runs SEG_Command_10_90's status parsing and saving for frames coded "91", and sends with code
 * "11".
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

/**
 * GPS VMT经纬度数据指令
 * 
 *
 */
public class SEG_Command_11_91 extends SEG_Command_10_90{

	private static final long serialVersionUID = 8492870588156565898L;

	@Override
	public String getLCmd() {
		return Integer.toString(L_11, 16);
	}
	@Override
	public String getUCmd() {
		return Integer.toString(U_91, 16);
	}

}
