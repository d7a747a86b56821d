/*
 * Shared constants for the UM PDA socket protocol: attachment file extensions with their short
 * type codes, separator strings, and the two-character command codes carried in a message's code
 * byte. The codes take the two-hex-digit form that the PDA decoders put into the MessageBag code,
 * so "11" is byte 0x11, not eleven. Most come in pairs where the U_ name is the client's message
 * and the L_ or S_ name is the platform's side, often with the reply one above the request, as in
 * "01" and "02".
 */
package com.evmetix.digitalcity.esb.socket.um;

public interface  IUM_Constants {
	/**
	 * 常用常量
	 */
	//指令文件_前置
	public static final String JPG = "jpg";
	/**
	 * Extension strings for attachment files: the JPG to PNG entries are image formats, and WAV,
	 * AVI and AMR are audio or video, matched by the type codes below.
	 */
	public static final String BMP = "bmp";
	public static final String GIF = "gif";
	public static final String PNG = "png";
	public static final String WAV = "wav";
	public static final String AVI = "avi";
	public static final String AMR = "amr";
	//指令文件_后置
	public static final short JPG_TYPE = 11;
	/**
	 * Type codes for the same formats, with images in the 11 to 14 range and audio or video in 21
	 * to 23; a short matches the width of the annex type field the decoders read.
	 */
	public static final short BMP_TYPE = 12;
	public static final short GIF_TYPE = 13;
	public static final short PNG_TYPE = 14;
	public static final short WAV_TYPE = 21;
	public static final short AVI_TYPE = 22;
	public static final short AMR_TYPE = 23;
	//&35----#-----替换特殊字符#
	public static final String SPLITCHAR = "#";
	/**
	 * '#' separates fields, so a literal '#' inside a value is carried as "&35", 35 being that
	 * character's ASCII code.
	 */
	public static final String REPLACECHAR = "&35";
	public static final String COLON = ":";
	public static final String FF_CHAR = "FFFFFFFFFFFFFFFF";
	public static final String LEFTSLASH = "/";
	/**
	 * The same two bytes that PdaMessageDecoder1 looks for to end a frame.
	 */
	public static final String CRLF = "\r\n";
	public static final String U_LDT_EVENTREPORTCMD="15"; //老大屯上报事件
	public static final String S_LDT_EVENTREPORTCMD="16"; //老大屯转发事件	
	public static final String U_LDT_EVENTSUP="B1"; //老大屯	市容监督
	public static final String L_LDT_EVENTSUP_RESULT="B2"; //老大屯     接收市容监督返回结果
	
	
	/**
	 * 登陆退出
	 */
	public static final String U_ASS_LOGIN="A1";                      //登录请求
	/**
	 * The client sends A1 to log in and C1 to log out; A2 and C2 carry the platform's results.
	 */
	public static final String L_ASS_LOGIN_RESULT="A2";                 //登录结果
	public static final String U_ASS_LOGOUT="C1";                     //登出平台    （取消指令）
	public static final String L_ASS_LOGOUT_RESULT="C2";                               //登出平台结果    （取消指令）
	
	
	/**
	 * 城管执法移动终端  任务
	 */

	public static final String U_ASS_RECEIVED_TASK_RESULT="A3";		//接收到任务并确认回复   （既接收到任务并处理掉的业务）
	/**
	 * A4 and the E4/E6 pair push or cancel a task from the platform, while A3, A5 and E5 are the
	 * terminal's acknowledgements.
	 */
	public static final String L_ASS_COMMAND_TASK="A4";				//下发新任务
	public static final String L_GZASS_COMMAND_TASK="E4";				//下发新任务
	public static final String L_GZASS_COMMAND_TASKOVER="E6";		//取消任务
	public static final String U_GZASS_RECEIVED_TASK_RESULT="E5";      //接受到任务申请
	public static final String U_GZASS_RECEIVED_TASK_SEND ="E8";	//执法平台转发返回结果
	public static final String U_ASS_LOOKED_TASK_RESULT="A5";      //查看任务申请
	public static final String U_ASS_SEND_CASE="A7";              
	public static final String L_ASS_SEND_CASE_RESULT="A8";	
	
	/**
	 * 通知  短信（任务登出等）
	 */	
	public static final String L_ASS_MESSAGE="AA";                      //业务通知
	public static final String U_ASS_MESSAGE_RECEIVED_RESULT="A9";	//业务通知接收回复
	public static final String U_ASS_MESSAGE_LOOKED_RESULT="AB";       //业务通知   犯罪人员信息查看回复
	public static final String U_ASS_MESSAGE_RESULT="AC";             //复制上报
	
	
	/**
	 * 任务状态设置
	 */		
	public static final String U_ASS_TASK_STATUS="B3";               //任务状态设置
	public static final String L_ASS_TASK_STATUS_RESULT="B4";       //任务状态设置结果
	public static final String U_ASS_TASK_SEND_RESULT="E3";       //任务状态设置结果
	public static final String U_ASS_TASK_END_MESSAGE_RESULT="B3";   //通知结束任务返回
	
	
	
	/**
	 * 登陆退出
	 */
	public static final String U_LOGINCMD 	= "01";    //登录请求
	/**
	 * General login, logout, check-in and check-out follow request-then-result order, using the
	 * consecutive values 01 to 08.
	 */
	public static final String S_LOGINCMD 	= "02"; 	//登录结果
	public static final String U_LOGOUTCMD	= "03";	//登出平台	（取消指令）
	public static final String S_LOGOUTCMD 	= "04";	//登出平台结果	（取消指令）
	/**
	 * 签到签出
	 */
	public static final String U_CHECKINCMD 	= "05";    //签到
	public static final String S_CHECKINCMD 	= "06";    //签到结果
	public static final String U_CHECKOUTCMD 	= "07";    //签出
	public static final String S_CHECKOUTCMD 	= "08";    //签出结果
	/**
	 * 上报事件
	 */
	public static final String U_EVENTREPORTCMD="11";	//上报事件
	/**
	 * 11 submits an event and 13 resubmits it, with 12 and 14 returning the outcome; 17 and 18
	 * form a further report pair.
	 */
	public static final String S_EVENTREPORTCMD="12";	//上报事件结果
	public static final String U_EVENTREPORTXCMD = "13";   //再次上报事件
	public static final String S_EVENTREPORTXCMD = "14";   //再次上报事件结果
	public static final String U_KPT_EVENTREPORTCMD="17";	//上报事件
	public static final String S_KPT_EVENTREPORTCMD="18";	//上报事件结果
	/**
	 * 转移任务
	 */
	public static final String U_TASK_TRANS_SEND="B9"; //上报客户端转移任务
	/**
	 * Task transfer breaks the usual order: B9 goes up from the client and B8 goes down to it.
	 */
	public static final String L_TASK_TRANS_SEND="B8"; //下发客户端转移任务	
	
	/**
	 * 其他申请
	 */
	public static final String L_TASK_EVENT_VOTASKCMD = "22";//个人详细信息
	/**
	 * For these lookups the platform sends first (22, 24) and the client answers with the next
	 * value (23, 25); 27 to 30 return to client-first order.
	 */
	public static final String U_TASK_EVENT_VOTASKCMD = "23";//个人详细信息返回 
	public static final String S_LOOKTASKCMD = "24";   //查看案件详细信息
	public static final String U_LOOKTASKCMD = "25";   //查看案件详细信息返回
	public static final String U_TASKINSPECT = "27";   //申请督察案件信息
	public static final String L_TASKINSPECT = "28";   //督察案件信息返回
	public static final String U_ROLLBACK = "29";   //回滚案卷 
	public static final String L_ROLLBACK = "30";   //回滚案卷 返回
	
	
	public static final String U_INSPECT_TASK_REQUEST = "C3";//此处暂时使用督察案件请求命令
	public static final String L_INSPECT_TASK_REQUEST = "C4";//回复督察案件请求命令   
	public static final String U_REQUEST_INSPECT_TASK_DETAIL = "C5";//下发需要查看的此案件
	
	
	/**
	 * 消息通知
	 */
  public static final String S_MESSAGELOGCMD="32";  
  public static final String U_MESSAGERECERVED="33";
  public static final String U_MESSAGESHOW="35";   //显示消息
  public static final String MESSAGEUPCMD="34"; 


  /**
   * 笔记
   */
	public static final String U_NOTEBOOK = "37";//客户端登记笔记到平台
	public static final String L_NOTEBOOK = "38";//平台回复客户端笔记
	
	
	/**
	 * 工作日志
	 */
	public static final String U_WORKLOG = "39";//客户端上报工作日志到平台
	public static final String L_WORKLOG = "40";//平台回复客户端工作日志
	

	/**
	 * 请假
	 */
	public static final String U_LEAVE = "41";//客户端上报事假消息到平台
	/**
	 * 41 and 42 are the client's leave request and its reply, while 44 and 45 let the platform
	 * raise a task leave and the client answer it.
	 */
	public static final String L_LEAVE = "42";//平台回复客户端事假消息
	public static final String L_TASK_LEAVE = "44";//平台提示任务请假
	public static final String U_TASK_LEAVE = "45";//任务请假回复
	
	public static final String L_TASK_ALARM = "46";//异常告警提示
	public static final String U_TASK_ERIFYALARM = "47";//异常告警核实回复
		
		
	public static final String RESORTALARM= "49";  //再循环启动
	public static final String GPSWORKALARM= "48";  //再循环启动
	
	public static final String L_TASK_OBSCHECK = "52";//平台提示任务明察暗访
	public static final String U_TASK_OBSCHECK = "53";//明察暗访回复
	
	public static final String U_OBSCHECK = "54";//明察暗访时间事件
	public static final String L_OBSCHECK = "55";//明察暗访时间事件回复
	/**
	 * 物品接收
	 */
	public static final String U_COMPONENTEXCHANGECMD = "61";//客户端兑换部件请求
	public static final String L_COMPONENTEXCHANGECMD = "62";//平台回复客户端兑换部件请求
	
	
	/**
	 * 巡检临时操作流程
	 */
	public static final String U_LD_LOGIN = "71";//登录
	/**
	 * Temporary inspection flow with its own login, report, message and logout codes in the 7x
	 * range; the password change uses C7 and C8 instead.
	 */
	public static final String L_LD_LOGIN = "72";//登录回复
	public static final String U_LD_UPDATE_PASSWORD = "C7";//修改密码
	public static final String L_LD_UPDATE_PASSWORD = "C8";//修改密码回复
	public static final String U_LD_EVENTREPORT ="73";//上传案件信息
	public static final String L_LD_EVENTREPORT = "74";//上传案件信息回复
	
	
	public static final String U_LD_MESSAGE ="75";//查看信息
	public static final String L_LD_MESSAGE = "76";//查看信息回复
	
	public static final String U_LD_LOGOUT ="77";//退出
	public static final String L_LD_LOGOUT = "78";//退出回复
	/**
	 * 修改平台密码
	 */
	public static final String U_MODIFYPASSWORDCMD = "81";    //修改平台密码
	public static final String S_MODIFYPASSWORDCMD = "82"; 	//修改平台密码结果
	
	
	/**
	* 系统时间
	*/
	public static final String L_SYSTIMECMD = "92";  //系统时间
	/**
	 * System time goes platform first: 92 carries the time and the client replies with 93.
	 */
	public static final String U_SYSTIMECMD = "93";  //系统时间回复
	
	/**
	* 接收上传的预警信息
	*/
	public static final String RECEIVEOBSERVERTRACK = "99";  //预警信息
	
	/**
	* 事件追加内容
	*/
	
	public static final String U_EVENT_APPEND_CONTENT = "D5";
	public static final String L_EVENT_APPEND_CONTENT = "D6";
	
	/**
	 * PMI平台交互
	 */
	public static final String U_PMI_UNIT_USER_LOGIN = "F1";
	/**
	 * F1 and F3 log a unit user in and out and F8 reports an event; each reply is one above its
	 * request.
	 */
	public static final String L_PMI_UNIT_USER_LOGIN = "F2";
	public static final String U_PMI_UNIT_USER_LOGOUT = "F3";
	public static final String L_PMI_UNIT_USER_LOGOUT = "F4";
	public static final String U_PMI_UNIT_TASK_REPORT = "F8";			// 上报事件到PMI
	public static final String L_PMI_UNIT_TASK_REPORT = "F9";			// PMI回复事件结果
	
	/**
	 * System login and logout put the reply one below the request: FB is answered by FA, and FD by
	 * FC.
	 */
	public static final String U_SYSLOGINCMD = "FB";
	public static final String S_SYSLOGINCMD = "FA";
	public static final String U_SYSLOGOUTCMD = "FD";
	public static final String S_SYSLOGOUTCMD = "FC";
	

}
