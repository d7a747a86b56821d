package com.evmetix.digitalcity.esb.socket.seggps.command;

import org.springframework.stereotype.Component;

/**
 * 
 * 命令 发送类
 */
@Component("SEG_CommandSender")
public class SEG_CommandSender {

}
