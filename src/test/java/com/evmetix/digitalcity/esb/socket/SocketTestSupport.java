package com.evmetix.digitalcity.esb.socket;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * For the socket server tests: free ports for the acceptors (unless the build names them), a
 * terminal's connection, and waiting for what the server does after it has replied.
 */
public class SocketTestSupport {

	/** Call before the context starts: port 0 lets each acceptor take a free port. */
	public static void freePorts() {
		for (String key : new String[] { "socket.jtt8082011.port", "socket.seggps.port", "socket.gps.port",
				"socket.pda.port" }) {
			if (System.getProperty(key) == null) {
				System.setProperty(key, "0");
			}
		}
	}

	public static Socket connect(NioSocketAcceptor acceptor) throws IOException {
		Socket s = new Socket("127.0.0.1", acceptor.getLocalAddress().getPort());
		s.setSoTimeout(5000);
		return s;
	}

	/** Reads up to and including the byte end, after at least min bytes. */
	public static byte[] readUntil(InputStream in, int end, int min) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			out.write(b);
			if (b == end && out.size() >= min) {
				return out.toByteArray();
			}
		}
		throw new IOException("closed after " + out.size() + " bytes");
	}

	/** Waits up to five seconds for the condition. */
	public static void eventually(Callable<Boolean> condition) throws Exception {
		long until = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			assertTrue("condition not met in time", System.currentTimeMillis() < until);
			Thread.sleep(50);
		}
	}
}
