package com.evmetix.digitalcity.esb.webservice.soap.um.gas;

import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small stand-in of the provincial data service (Axis, IKingdomDataService) for the tests and runs. Every
 * operation answers one page of pageSize / 25 rows (page 1 of the code's 50: two), named after the tag, the
 * page and the row: getRqjyxkDatas gas companies (qylx = row), getYnYsqyDatas transport enterprises
 * (id tag-row, cls = 10 * row), getYnYsclDatas their vehicles. For a run of the program: main, on the port
 * of the setting auge.file.sysn.
 */
public class ProvincialGasPeer implements HttpHandler {

	private final HttpServer server;
	private final String tag;

	/** @param port 0 for a free one */
	public ProvincialGasPeer(int port, String tag) throws IOException {
		this.tag = tag;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new ProvincialGasPeer(new URL(SysConfigUtil.readPoperties("auge.file.sysn")).getPort(), "P");
	}

	/** @return the base address the setting auge.file.sysn names */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String req = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
		Matcher op = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)").matcher(req);
		String name = op.find() ? op.group(1) : "";
		String page = value(req, "pageNo");
		int rows = Integer.parseInt(value(req, "pageSize")) / 25;
		StringBuilder xml = new StringBuilder("<data><totalcount>").append(rows).append("</totalcount>");
		for (int i = 1; i <= rows; i++) {
			String n = tag + "-" + page + "-" + i;
			if ("getRqjyxkDatas".equals(name)) {
				xml.append("<jyxk><sqdw>").append(n).append("</sqdw><address>road ").append(i).append("</address><qylx>").append(i)
						.append("</qylx><clsj>2010-0").append(i).append("-01 00:00:00</clsj><fddbr>legal ").append(i).append("</fddbr></jyxk>");
			} else if ("getYnYsqyDatas".equals(name)) {
				xml.append("<ynysqy><id>").append(tag).append('-').append(i).append("</id><sqdw>").append(n).append("</sqdw><cls>")
						.append(10 * i).append("</cls><address>yard ").append(i).append("</address></ynysqy>");
			} else if ("getYnYsclDatas".equals(name)) {
				xml.append("<ynyscl><id>").append(tag).append("-car-").append(i).append("</id><sqdw>").append(n)
						.append("</sqdw><cphm>").append(n).append("</cphm><fdjh>E").append(i).append("</fdjh></ynyscl>");
			}
		}
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>"
				+ "<ns1:" + name + "Response xmlns:ns1=\"urn:kingdom\"><" + name + "Return xsi:type=\"xsd:string\">"
				+ xml.append("</data>").toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</" + name + "Return></ns1:" + name + "Response></soapenv:Body></soapenv:Envelope>";
		byte[] bytes = body.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String value(String xml, String element) {
		Matcher m = Pattern.compile("<" + element + "[^>]*>([^<]*)</" + element + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}
}
