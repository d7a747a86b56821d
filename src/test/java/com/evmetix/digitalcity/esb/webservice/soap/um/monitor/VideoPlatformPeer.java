/*
 * Answers SOAP calls with the JDK's built-in HTTP server. The constructor binds to localhost at
 * the port and path of the given URL and starts at once. handle parses each request, collects the
 * call's child elements into a name-to-text map and writes a reply envelope whose Result element
 * holds escaped XML text. stop frees the port; main starts a server that keeps running. Only
 * PTZControl is told apart by operation name, and any other operation is answered as a camera list
 * request.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.monitor;

import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A small stand-in of the video platform (SOAP, namespace http://GZPSS.com/) for the tests, listening where
 * the setting monitor.webservcie points. GetCameraList: an empty node gives two address nodes, node "missing"
 * result 6, a password other than "admin" result 3, any other node two cameras named after it.
 * PTZControl: echoes its arguments. For a run of the program: main, at the setting's address.
 */
public class VideoPlatformPeer implements HttpHandler {

	private final HttpServer server;

	public VideoPlatformPeer(String url) throws IOException {
		URL u = new URL(url);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", u.getPort()), 0);
		server.createContext(u.getPath(), this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new VideoPlatformPeer(SysConfigUtil.readPoperties("monitor.webservcie"));
	}

	public void stop() {
		// Stops at once, without waiting for open exchanges.
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String op;
		Map<String, String> args = new HashMap<String, String>();
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			// Needed for getElementsByTagNameNS and getLocalName, which rely on namespace parsing.
			f.setNamespaceAware(true);
			Element body = (Element) f.newDocumentBuilder().parse(ex.getRequestBody())
					.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
			// The call is the first element inside Body; first skips whitespace text nodes.
			Element call = first(body.getFirstChild());
			op = call.getLocalName();
			for (Element e = first(call.getFirstChild()); e != null; e = first(e.getNextSibling())) {
				// Axis sends numbers as multiRef elements beside the call, named by href="#id"
				Element value = e;
				// Runs only for a parameter with href and scans Body's elements for the one whose
				// id matches, e.g. href "#id0" and id "id0"; its text replaces the empty
				// reference.
				for (Element r = first(body.getFirstChild()); e.hasAttribute("href") && r != null; r = first(r.getNextSibling())) {
					if (e.getAttribute("href").equals("#" + r.getAttribute("id"))) {
						value = r;
					}
				}
				// A repeated parameter name keeps the last value.
				args.put(e.getLocalName(), value.getTextContent());
			}
		} catch (Exception e) {
			// Any parse failure reaches the HTTP server as an IOException.
			throw new IOException(e);
		}
		String result;
		if ("PTZControl".equals(op)) {
			result = args.get("userID") + "/" + args.get("cameraID") + "/" + args.get("martrixChannel") + "/"
					+ args.get("ptzOperateState") + "/" + args.get("ptzMovePositionType") + "/" + args.get("step");
		} else {
			String node = args.get("addressNodeID");
			StringBuilder xml = new StringBuilder("<root>");
			// The password is checked first, so a wrong password gives result 3 even for the
			// "missing" node.
			if (!"admin".equals(args.get("password"))) {
				xml.append("<result value=\"3\"/>");
			} else if ("missing".equals(node)) {
				xml.append("<result value=\"6\"/>");
			} else if (node == null || node.length() == 0) {
				xml.append("<result value=\"1\"/><addressNodeList><node id=\"N1\" name=\"north\"/><node id=\"N2\" name=\"south\"/></addressNodeList>");
			} else {
				xml.append("<result value=\"1\"/><cameras>");
				for (int i = 1; i <= 2; i++) {
					xml.append("<camera id=\"").append(node).append("-c").append(i).append("\" name=\"c").append(i)
							.append("\" displayName=\"camera ").append(i).append(" of ").append(node)
							.append("\" location=\"L").append(i).append("\" longitude=\"113.").append(i)
							.append("\" latitude=\"23.").append(i).append("\" CameraInstallAddress=\"road ").append(i).append("\"/>");
				}
				xml.append("</cameras>");
			}
			result = xml.append("</root>").toString();
		}
		// The result is escaped so it travels as text in the Result element; & is replaced first
		// so the later entities are not escaped twice.
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><" + op + "Response xmlns=\"http://GZPSS.com/\"><" + op + "Result>"
				+ result.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</" + op + "Result></" + op + "Response></soap:Body></soap:Envelope>").getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		// The body length is known beforehand, so a fixed-length response is sent.
		ex.sendResponseHeaders(200, reply.length);
		OutputStream out = ex.getResponseBody();
		out.write(reply);
		out.close();
	}

	/**
	 * Returns n itself if it is an element, otherwise its next element sibling, or null when none
	 * is left.
	 */
	private static Element first(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}
}
