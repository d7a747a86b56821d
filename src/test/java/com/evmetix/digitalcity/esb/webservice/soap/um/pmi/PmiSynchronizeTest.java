/*
 * Tests synchronisation in both directions. Inbound, requests are <info> XML encoded in Base64 and
 * passed as one string; replies are XML that SynUtil.xmlToBean maps to synResult, whose retCode
 * "0" means success and whose retMessage carries a reason on failure and, for organisation calls,
 * the department id. Outbound, a local HttpServer on a free port plays the peer: the
 * synUser.webservice system property points the outbound services at its WSDL, each POST is
 * recorded as the operation name plus the decoded argument, and the reply echoes the operation
 * name as retMessage. The property is cleared at the end of the outbound test.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.synResponseStatus;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.synResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.util.SynUtil;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Users and organisations synchronised in from the peer (XML in Base64) and out to it (the peer at
 * the synUser.webservice setting: here a small SOAP service on a free port).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PmiSynchronizeTest {

	@Resource(name = "UserSynchronizeServiceImpl")
	private IUserSynchronizeService userSync;
	@Resource(name = "OrgSynchronizeServiceImpl")
	private IOrgSynchronizeService orgSync;
	@Resource(name = "UserSynOutServiceImpl")
	private IUserSynOutService userOut;
	@Resource(name = "OrgSynOutServiceImpl")
	private IOrgSynOutService orgOut;
	@Resource(name = "PmiDepartmentServiceImpl")
	private IPmiDepartment departments;
	@Resource(name = "PmiUserServiceImpl")
	private IPmiUser users;

	/**
	 * Wraps the fields in <info> and Base64-encodes the UTF-8 bytes; an empty argument encodes
	 * "<info></info>", which is how the missing-user-code case is built.
	 */
	private static String request(String fields) throws IOException {
		return Base64.getEncoder().encodeToString(("<info>" + fields + "</info>").getBytes("UTF-8"));
	}

	/**
	 * Maps a reply to synResult and returns its status; the cast needs xmlToBean to return a
	 * synResult.
	 */
	private static synResponseStatus status(String reply) {
		return ((synResult) SynUtil.xmlToBean(reply, synResult.class)).getResponseStatus();
	}

	/**
	 * Fails with retMessage as the message unless retCode is "0", and returns retMessage so
	 * callers can use it as the id the service reports.
	 */
	private static String ok(String reply) {
		synResponseStatus s = status(reply);
		assertEquals(s.getRetMessage(), "0", s.getRetCode());
		return s.getRetMessage();
	}

	@Test
	public void usersAndOrganisationsComeInFromThePeer() throws Exception {
		String tag = "Y" + System.nanoTime();
		// The parent department gets only a name; its id becomes parentOrgCode below.
		PmiDepartment top = new PmiDepartment();
		top.setDepartment_name("上级" + tag);
		assertTrue(departments.saveDepartment(top));
		String org = "<orgName>组织" + tag + "</orgName><parentOrgCode>" + top.getId() + "</parentOrgCode>";
		// Status N creates the organisation, and its id comes back as retMessage.
		String orgId = ok(userSync.newOrganization(request(org + "<status>N</status>")));
		// N is stored as db_status -10.
		assertEquals(-10, departments.getDepartmentById(orgId).getDb_status());
		ok(userSync.modifyOrganization(request("<orgCode>" + orgId + "</orgCode><orgName>组织改" + tag + "</orgName><parentOrgCode>"
				+ top.getId() + "</parentOrgCode><status>Y</status>")));
		assertEquals("组织改" + tag, departments.getDepartmentById(orgId).getDepartment_name());

		String user = "<userCode>y" + tag + "</userCode><userName>赵六</userName><encryptPassword>E1</encryptPassword><orgCode>"
				+ orgId + "</orgCode><sex>1</sex>";
		ok(userSync.newUser(request(user)));
		// Sending the same userCode again is answered with retCode "1"; the tag is the assertion
		// message.
		assertEquals(tag, "1", status(userSync.newUser(request(user))).getRetCode());
		PmiUser saved = users.getUserByLoginName("y" + tag);
		assertEquals("赵六", saved.getUser_name());
		// The test expects sex "1" in the request to be stored as 3.
		assertEquals(3, saved.getSex());
		// newOrgCode moves the user from the new organisation to the parent.
		ok(userSync.modifyUserOrg(request("<userCode>y" + tag + "</userCode><newOrgCode>" + top.getId() + "</newOrgCode>")));
		assertEquals(top.getId(), users.getUserByLoginName("y" + tag).getDepartment().getId());
		ok(userSync.disuseUser(request("<userCode>y" + tag + "</userCode>")));
		// disuseUser leaves the user readable with db_status -20.
		assertEquals(-20, users.getUserByLoginName("y" + tag).getDb_status());

		// the organisation service adds and changes its own organisations; wrong requests are answered, not thrown
		assertEquals("组织" + tag, departments.getDepartmentById(ok(orgSync.newOrganization(request(org)))).getDepartment_name());
		// Modifying answers with the same organisation id it was given.
		assertEquals(orgId, ok(orgSync.modifyOrganization(request("<orgCode>" + orgId + "</orgCode><orgName>组织再改" + tag
				+ "</orgName><parentOrgCode>" + top.getId() + "</parentOrgCode>"))));
		assertEquals("组织再改" + tag, departments.getDepartmentById(orgId).getDepartment_name());
		ok(orgSync.disUseOrganization(request("<orgCode>" + orgId + "</orgCode>")));
		// disUseOrganization leaves the department readable with db_status -20.
		assertEquals(-20, departments.getDepartmentById(orgId).getDb_status());
		// An unknown parent code is answered with a status message, not an exception.
		assertEquals("上级组织不存在", status(orgSync.newOrganization(request("<orgName>x</orgName><parentOrgCode>none</parentOrgCode>")))
				.getRetMessage());
		// An empty <info> is answered with the missing-user-code message.
		assertEquals("用户编号为空", status(userSync.disuseUser(request(""))).getRetMessage());
		// An argument that is not the expected XML is likewise answered with a message.
		assertEquals("参数XML数据有误", status(userSync.newUser("bm90IHhtbA==")).getRetMessage());
	}

	@Test
	public void aPasswordChangesOnlyWithTheOldPassword() throws Exception {
		// The code serves as both login name and department name suffix.
		String code = "p" + System.nanoTime();
		PmiDepartment org = new PmiDepartment();
		org.setDepartment_name("组织" + code);
		assertTrue(departments.saveDepartment(org));
		ok(userSync.newUser(request("<userCode>" + code + "</userCode><userName>钱七</userName><encryptPassword>E1</encryptPassword>"
				+ "<orgCode>" + org.getId() + "</orgCode>")));
		// A wrong old password is answered with retCode "1".
		assertEquals("1", status(userSync.modifyUserPassword(request("<userCode>" + code
				+ "</userCode><oldPassword>E0</oldPassword><newPassword>E2</newPassword>"))).getRetCode());
		// With the right old password, the new value is stored exactly as sent.
		ok(userSync.modifyUserPassword(request("<userCode>" + code + "</userCode><oldPassword>E1</oldPassword><newPassword>E2</newPassword>")));
		assertEquals("E2", users.getUserByLoginName(code).getLogin_password());
	}

	@Test
	public void changesGoOutToThePeer() throws Exception {
		// Each POST appends one entry, so indexes follow call order: 0 newUser, 1 modifyUser, 2
		// modifyUserOrg, 3 modifyUserPassword, 4 newOrganization, 5 disUseOrganization, six in
		// all.
		List<String> received = new ArrayList<String>();
		HttpServer peer = peer(received);
		// The server bound port 0, so getAddress() gives the port actually chosen; the outbound
		// services read the peer's WSDL address from this property.
		System.setProperty("synUser.webservice", "http://127.0.0.1:" + peer.getAddress().getPort() + "/sync?wsdl");
		// The finally block stops the server even when an assertion fails.
		try {
			PmiUser user = new PmiUser();
			user.setLogin_name("out");
			user.setUser_name("钱七");
			user.setDb_status(10);
			// The department carries only id ORG1, which is all the sent XML needs.
			user.setDepartment(new PmiDepartment());
			user.getDepartment().setId("ORG1");
			// retMessage is the operation name the peer echoes.
			assertEquals("newUser", userOut.newUser(user).getResponseStatus().getRetMessage());
			// The received entry doubles as the assertion message.
			assertTrue(received.get(0), received.get(0).contains("<userCode>out</userCode><userName>钱七</userName>"));
			// db_status 10 is sent as status Y.
			assertTrue(received.get(0).contains("<status>Y</status>"));
			// modifyUser also moves the user to its department
			assertEquals("0", userOut.modifyUser(user).getResponseStatus().getRetCode());
			// modifyUser sends two calls, so index 2 is modifyUserOrg carrying the department id.
			assertTrue(received.get(2).startsWith("modifyUserOrg") && received.get(2).contains("<newOrgCode>ORG1</newOrgCode>"));
			assertEquals("modifyUserPassword", userOut.modifyUserPassword("out", "a", "b").getResponseStatus().getRetMessage());
			PmiDepartment dep = new PmiDepartment();
			dep.setId("ORG2");
			dep.setDepartment_name("外部门");
			// The parent is the user's department, so the parent code sent is ORG1.
			dep.setParent(user.getDepartment());
			assertEquals("newOrganization", orgOut.newOrganization(dep).getResponseStatus().getRetMessage());
			// The parent code precedes the name in the sent XML.
			assertTrue(received.get(4).contains("<parentOrgCode>ORG1</parentOrgCode><orgName>外部门</orgName>"));
			assertEquals("disUseOrganization", orgOut.disUseOrganization("ORG2").getResponseStatus().getRetMessage());
			// nothing to send: no call
			assertNull(userOut.disuseUser(""));
			// An empty PmiDepartment sends nothing and returns null.
			assertNull(orgOut.newOrganization(new PmiDepartment()));
			// Neither null-returning call reached the peer.
			assertEquals(6, received.size());
		} finally {
			// stop(0) closes the server without waiting.
			peer.stop(0);
		}
		// the peer is gone: no answer
		assertNull(userOut.disuseUser("out"));
		// Clears the property so other tests do not see the stopped peer's address.
		System.clearProperty("synUser.webservice");
	}

	/** the peer: its WSDL on GET; on POST it keeps the operation and its decoded argument and answers "0" */
	private static HttpServer peer(final List<String> received) throws IOException {
		// Binds to loopback only; port 0 picks a free port and backlog 0 leaves the queue size to
		// the system default.
		final HttpServer peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		peer.createContext("/sync", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// Every GET is answered with the WSDL, whose address is this server, so the
				// client's calls come back here.
				String body = wsdl("http://127.0.0.1:" + peer.getAddress().getPort() + "/sync");
				if ("POST".equals(ex.getRequestMethod())) {
					// The \A delimiter makes the whole request body one token.
					String in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
					// Group 1 is the local name of the first prefixed element whose start tag
					// mentions urn:tyyh, the operation; the lazy .*? with DOTALL lets the match
					// run on to the first '>' followed by at least eight Base64 characters and
					// '<', which is the argument text inside the part element.
					Matcher m = Pattern.compile("<\\w+:(\\w+) [^>]*urn:tyyh.*?>([\\w+/=]{8,})<", Pattern.DOTALL).matcher(in);
					m.find();
					// Entries read "operation decoded-xml", which the outbound test checks with
					// contains and startsWith.
					received.add(m.group(1) + " " + new String(Base64.getDecoder().decode(m.group(2)), "UTF-8"));
					// The reply's return holds Base64 of a result with retCode 0 and the operation
					// name as retMessage.
					body = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Body><n:r xmlns:n=\"urn:tyyh\"><return>"
							+ Base64.getEncoder().encodeToString(("<result><ResponseStatus><retCode>0</retCode><retMessage>"
									+ m.group(1) + "</retMessage></ResponseStatus></result>").getBytes("UTF-8"))
							+ "</return></n:r></e:Body></e:Envelope>";
				}
				// The length sent is the UTF-8 byte count, which sendResponseHeaders needs rather
				// than the character count.
				byte[] bytes = body.getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
				ex.sendResponseHeaders(200, bytes.length);
				ex.getResponseBody().write(bytes);
				// Closing ends the exchange so the client sees the full response.
				ex.close();
			}
		});
		peer.start();
		return peer;
	}

	/** one rpc/encoded operation of one string for each sync method */
	private static String wsdl(String address) {
		// One rpc/encoded body under urn:tyyh, shared by every input and output.
		String ops = "", bindings = "", body = "<soap:body use=\"encoded\" namespace=\"urn:tyyh\""
				+ " encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"/>";
		// Eight operations, covering both outbound services.
		for (String op : new String[] { "newUser", "modifyUser", "disuseUser", "modifyUserPassword", "modifyUserOrg",
				"newOrganization", "modifyOrganization", "disUseOrganization" }) {
			// Every operation uses the same messages: one string part "xml" in and one string part
			// "return" out.
			ops += "<operation name=\"" + op + "\"><input message=\"tns:in\"/><output message=\"tns:out\"/></operation>";
			bindings += "<operation name=\"" + op + "\"><soap:operation soapAction=\"\"/><input>" + body + "</input><output>" + body
					+ "</output></operation>";
		}
		// The service's port address is the given URL, so the client posts to this same server.
		return "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"urn:tyyh\" targetNamespace=\"urn:tyyh\">"
				+ "<message name=\"in\"><part name=\"xml\" type=\"xsd:string\"/></message>"
				+ "<message name=\"out\"><part name=\"return\" type=\"xsd:string\"/></message><portType name=\"Sync\">" + ops
				+ "</portType><binding name=\"SyncBinding\" type=\"tns:Sync\"><soap:binding style=\"rpc\""
				+ " transport=\"http://schemas.xmlsoap.org/soap/http\"/>" + bindings + "</binding>"
				+ "<service name=\"TYYH_UserSynchronize_Service\"><port name=\"SyncPort\" binding=\"tns:SyncBinding\">"
				+ "<soap:address location=\"" + address + "\"/></port></service></definitions>";
	}
}
