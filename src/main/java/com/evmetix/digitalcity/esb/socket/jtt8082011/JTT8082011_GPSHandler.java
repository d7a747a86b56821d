/*
 * Handler type for this protocol, inheriting all its behaviour from SocketHandler unchanged.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import com.evmetix.digitalcity.esb.socket.SocketHandler;

public class JTT8082011_GPSHandler extends SocketHandler{
}
