/*
 * Tests the PDA wire layer. The demux decoder is called directly on frames built by
 * PdaClient.frame, and the keep-alive factory is asked which frames are requests. Live connections
 * then check the keep-alive answer end to end, and a logout sent from a connection that never
 * logged in.
 */
package com.evmetix.digitalcity.esb.socket.um;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.socket.um.codec.PdaMessageDecoder;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.handler.PdaKeepAliveMessageFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.AbstractProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;
import org.junit.Test;

/** The "$$" frame, the keep-alive frame, and the login checks the commands rest on. */
public class PdaProtocolTest extends PdaServerTestBase {
	@Test
	public void decoderReadsCodeTextAndFiles() throws Exception {
		PdaMessageDecoder decoder = new PdaMessageDecoder();
		byte[] frame = PdaClient.frame("A1", "用户#pwd", new byte[][] { { 1, 2 } }, new byte[][] { { 3 }, { 4, 5, 6 } });
		// A null session is passed, and both decodable and decode accept it in these calls.
		IoSession session = null;
		// Dropping the last four bytes leaves an incomplete frame, and NEED_DATA tells MINA to
		// wait for more bytes.
		assertEquals(MessageDecoderResult.NEED_DATA, decoder.decodable(session, IoBuffer.wrap(frame, 0, frame.length - 4)));
		byte[] other = frame.clone();
		// Replacing the first byte with '@' breaks the start of the frame, so the decoder refuses
		// it outright.
		other[0] = '@';
		assertEquals(MessageDecoderResult.NOT_OK, decoder.decodable(session, IoBuffer.wrap(other)));
		assertEquals(MessageDecoderResult.OK, decoder.decodable(session, IoBuffer.wrap(frame)));

		// Decoded messages are captured by a minimal AbstractProtocolDecoderOutput whose write
		// only adds each message to the list.
		final List<Object> out = new ArrayList<Object>();
		decoder.decode(session, IoBuffer.wrap(frame), new AbstractProtocolDecoderOutput() {
			public void flush(org.apache.mina.core.filterchain.IoFilter.NextFilter nextFilter, IoSession s) {
			}

			@Override
			public void write(Object message) {
				out.add(message);
			}
		});
		// The frame's third argument comes back as bf_annexs and its fourth as af_annexs, in
		// order, with each file's bytes intact.
		MessageBag bag = (MessageBag) out.get(0);
		assertEquals("A1", bag.getBagCode());
		assertEquals("用户#pwd", bag.getBagContent());
		assertArrayEquals(new byte[] { 1, 2 }, bag.getBf_annexs()[0].getData());
		assertEquals(IUM_Constants.JPG_TYPE, bag.getAf_annexs()[1].getType());
		assertArrayEquals(new byte[] { 4, 5, 6 }, bag.getAf_annexs()[1].getData());
	}

	@Test
	public void keepAliveFramesAreAnsweredAndOnlyThey() throws Exception {
		PdaKeepAliveMessageFactory keepAlive = new PdaKeepAliveMessageFactory();
		// Only code 93 with the body "00" counts as a keep-alive request; the same code with a
		// timestamp body does not.
		assertTrue(keepAlive.isRequest(null, IoBuffer.wrap(PdaClient.frame("93", "00", new byte[0][], new byte[0][]))));
		assertFalse(keepAlive.isRequest(null, IoBuffer.wrap(PdaClient.frame("93", "2024-05-02 08:00:00", new byte[0][], new byte[0][]))));
		// the filter sits before the codec: the 20-byte frame is answered with one, not handed to the commands
		PdaClient c = new PdaClient(acceptor);
		assertEquals("00", c.ask("93", "00", "93"));
		c.close();
	}

	@Test
	public void logoutNeedsTheNameLoggedIn() throws Exception {
		PdaFixture f = fixture();
		PdaClient c = f.observer("lo" + f.tag);
		PdaClient stranger = new PdaClient(acceptor);
		// The name in the body has no session logged in on this connection, so the reply is that
		// name followed by #N.
		assertEquals("nobody" + f.tag + "#N", stranger.ask("03", "2024-05-02 08:00:00#nobody" + f.tag, "04"));
		// The server closes the connection even after refusing a logout.
		assertEquals(-1, stranger.socket.getInputStream().read());
		// The real observer stays online, because a logout naming someone else does not take that
		// observer offline.
		assertEquals(1, f.count("select isonline from obs_t_observer where login_name = ?", "lo" + f.tag));
		PdaFixture.close(c, stranger);
	}
}
