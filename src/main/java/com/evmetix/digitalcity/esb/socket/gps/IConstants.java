/*
 * Protocol tokens shared by the GPS decoder and commands: delimiters for frame content and the
 * four-hex-digit command codes that pick a frame's handler.
 */
package com.evmetix.digitalcity.esb.socket.gps;

public interface IConstants {

	String SPLITCHAR = "|";
	String COLON = ":";
	String COMMA = ",";
	/**
	 * Fourteen F digits; sendCommand appends its tail to a short id so the id fills the 7-byte id
	 * field.
	 */
	String FF_CHAR = "FFFFFFFFFFFFFF";
	String LEFTSLASH = "/";
	String CRLF = "\r\n";

	/** 定位设备发送数据 */
	String LOCREPORTCMD = "9955";
	
	/** 定位设备发送报警信息 */
	String LOCALARMCMD = "9999";

	String GETSN_IMEICMD = "9001";

	String RDINTERVALCMD = "9002";

	String RDAUTHORCMD = "9003";

	String RDLOGGEDCMD = "9016";

	/** GPS应答主机 */
	String LOGINCMD = "5000";

}
