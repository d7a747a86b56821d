package com.evmetix.digitalcity.esb.socket.um;

import static org.junit.Assert.assertEquals;

import com.evmetix.digitalcity.esb.socket.SocketTestSupport;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * A handheld on the PDA server: "$$", code byte, total length, text length, counts of before and after
 * files, text (UTF-8), files (length, type, bytes), checksum, CRLF.
 */
class PdaClient {
	final Socket socket;
	private final DataInputStream in;

	PdaClient(NioSocketAcceptor acceptor) throws IOException {
		socket = SocketTestSupport.connect(acceptor);
		in = new DataInputStream(socket.getInputStream());
	}

	static byte[] frame(String code, String text, byte[][] before, byte[][] after) {
		byte[] t = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		IoBuffer b = IoBuffer.allocate(64).setAutoExpand(true);
		b.put((byte) '$').put((byte) '$').put((byte) Integer.parseInt(code, 16)).putInt(0).putInt(t.length);
		b.putShort((short) before.length).putShort((short) after.length).put(t);
		for (byte[][] files : new byte[][][] { before, after }) {
			for (byte[] f : files) {
				b.putInt(f.length).putShort(IUM_Constants.JPG_TYPE).put(f);
			}
		}
		b.put((byte) 0).put((byte) '\r').put((byte) '\n');
		b.putInt(3, b.position());
		b.flip();
		byte[] out = new byte[b.remaining()];
		b.get(out);
		return out;
	}

	/** Sends a frame; photos go as "before" files (jpg). */
	PdaClient send(String code, String text, byte[]... before) throws IOException {
		return send(code, text, before, new byte[0][]);
	}

	PdaClient send(String code, String text, byte[][] before, byte[][] after) throws IOException {
		OutputStream out = socket.getOutputStream();
		out.write(frame(code, text, before, after));
		out.flush();
		return this;
	}

	/** Reads the next frame, checks its code and returns its text. */
	String reply(String code) throws IOException {
		byte[] head = new byte[15];
		in.readFully(head);
		IoBuffer h = IoBuffer.wrap(head);
		h.position(3);
		int total = h.getInt();
		int textLength = h.getInt();
		byte[] rest = new byte[total - 15];
		in.readFully(rest);
		assertEquals(code, String.format("%02X", head[2]));
		return new String(rest, 0, textLength, java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Sends and reads the reply. */
	String ask(String code, String text, String replyCode, byte[]... before) throws IOException {
		return send(code, text, before).reply(replyCode);
	}

	void close() throws IOException {
		socket.close();
	}
}
