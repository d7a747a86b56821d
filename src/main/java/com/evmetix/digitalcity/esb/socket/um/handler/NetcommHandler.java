/*
 * A SocketHandler subclass that adds no members and inherits all of its behaviour.
 */
package com.evmetix.digitalcity.esb.socket.um.handler;

import com.evmetix.digitalcity.esb.socket.SocketHandler;

public class NetcommHandler extends SocketHandler {

}
