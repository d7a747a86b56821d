/*
 * Exercises the mobile REST resource in two ways: by calling the service bean directly and parsing
 * the JSON text it returns, and through a CXF servlet bound to the context's bus, driven with mock
 * HTTP requests. Login names carry a nanoTime suffix so each run registers a fresh user.
 */
package com.evmetix.digitalcity.esb.webservice.rest.um.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.cxf.Bus;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The mobile app's REST resource: registering and logging in, answered as JSON text. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class WebMobileServiceTest {

	@Resource(name = "webMobileService")
	private IwebMobileService mobile;
	@Resource(name = "cxf")
	private Bus bus;

	private static JSONObject json(String text) {
		return JSONObject.fromObject(text);
	}

	@Test
	public void usersRegisterAndLogIn() {
		String name = "m" + System.nanoTime();
		// The answer has success true and the new user's id under data, which the login below must
		// return again.
		JSONObject registered = json(mobile.register("13900000000", "secret", null, name, "李四", name + "@example.org"));
		assertTrue(registered.getBoolean("success"));
		String id = registered.getString("data");
		// The same name with a trailing space counts as taken, so names are compared after
		// trimming.
		JSONObject again = json(mobile.register("13900000001", "other", null, name + " ", "王五", null));
		assertEquals(-1, again.getInt("errorCode"));
		assertEquals("用户名已存在", again.getString("errorMsg"));
		// An empty first argument is refused with -2; the name here is new, so the refusal cannot
		// come from the name check.
		assertEquals(-2, json(mobile.register("", "secret", null, "x" + name, null, null)).getInt("errorCode"));

		// A leading space on the login name is ignored as well, and the id returned matches the
		// one from registering.
		JSONObject in = json(mobile.login(" " + name, "secret"));
		assertTrue(in.getBoolean("success"));
		assertEquals(id, in.getString("data"));
		// Each failure has its own code: -3 for a wrong password, -2 for an unknown name, -1 for a
		// blank password.
		assertEquals(-3, json(mobile.login(name, "wrong")).getInt("errorCode"));
		assertEquals(-2, json(mobile.login("no" + name, "secret")).getInt("errorCode"));
		JSONObject blank = json(mobile.login(name, ""));
		assertFalse(blank.getBoolean("success"));
		assertEquals(-1, blank.getInt("errorCode"));
	}

	@Test
	public void theResourceAnswersOverHttp() throws Exception {
		String name = "h" + System.nanoTime();
		mobile.register("13700000000", "pw", null, name, null, null);
		// The servlet is built by hand on the context's bus, so it serves the endpoints already
		// published there without a web container.
		CXFNonSpringServlet servlet = new CXFNonSpringServlet();
		servlet.setBus(bus);
		servlet.init(new MockServletConfig());

		// CXF matches the path info under the /services servlet path; the parameters are set both
		// as a query string and as request parameters, and the empty content gives the GET an
		// empty body.
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/services/rest/mobile/login/");
		request.setServletPath("/services");
		request.setPathInfo("/rest/mobile/login/");
		request.setQueryString("loginName=" + name + "&password=pw");
		request.addParameter("loginName", name);
		request.addParameter("password", "pw");
		request.addHeader("Accept", "application/json");
		request.setContent(new byte[0]);
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		assertEquals(200, response.getStatus());
		assertTrue(response.getContentType().startsWith("application/json"));
		assertTrue(json(response.getContentAsString()).getBoolean("success"));

		// the report's parameters come from the query
		request = new MockHttpServletRequest("GET", "/services/rest/mobile/report/");
		request.setServletPath("/services");
		request.setPathInfo("/rest/mobile/report/");
		request.setQueryString("geoX=1&geoY=2");
		request.setContent(new byte[0]);
		response = new MockHttpServletResponse();
		servlet.service(request, response);
		// 204 means the call was accepted and answered with no body.
		assertEquals(204, response.getStatus());
	}
}
