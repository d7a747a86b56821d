package com.evmetix.digitalcity.esb.socket;

import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.io.Serializable;
import java.util.Set;

import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

/**
 * 端口命令：处理上行(U)数据包，发送下行(L)命令
 */
public interface ICommand extends Serializable {

	/**
	 * 处理一个数据包；不是本命令的包时直接返回。返回需要再次分发的数据包列表或null。
	 */
	Object execute(SessionContext sessionContext, IoSession session, Object message);

	/** 解析数据包内容 */
	Object decodeMessage(Object message);

	/** 下行命令码 */
	String getLCmd();

	/** 上行命令码 */
	String getUCmd();

	/** 发送命令 */
	WriteFuture sendCommand(IoSession session, StringBuffer sb);

	/** 发送带附件的命令 */
	WriteFuture sendAnnexesCommand(IoSession session, StringBuffer strData, Set<UMSystemAnnexe> sysAnnexes);

	/** 会话是否可用 */
	boolean isExisted(SessionContext sessionContext, IoSession session);

	/** 对方地址：[ip, 端口] */
	String[] getIp(IoSession session);
}
