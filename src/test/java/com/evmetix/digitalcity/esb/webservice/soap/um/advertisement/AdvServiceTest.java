/*
 * Spring-run tests of the advertisement service, its per-district statistics and the data sync.
 * The adv helper saves each advert with length 2, width 3 and a licence end a given number of days
 * ahead. db_status 1 marks an advert in use; -1 marks one that the list and the reminder skip and
 * that the illegal statistics count. The sync test starts a local HTTP server that answers SOAP
 * requests with pages of adverts and points the sync at it through a system property. It then
 * checks through the normal list query that three adverts were stored, once each.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity.AdvQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity.classifiedInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.advertisement.Advertisement;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.District;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.sql.Timestamp;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Outdoor advertising: approvals (AdvServiceImpl), statistics, and the pull from the advertising company. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class AdvServiceTest {

	@Resource(name = "AdvServiceImpl")
	private IAdvService advService;

	@Resource(name = "AdvStatisticsServiceImpl")
	private IAdvStatisticsService statisticsService;

	@Resource(name = "advSynDataService")
	private IAdvSynDataService synDataService;

	/**
	 * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	private Advertisement adv(String code, String advType, District district, int db_status, long endInDays) {
		Advertisement a = new Advertisement();
		a.setCode(code);
		a.setName("name-" + code);
		a.setAdvType(advType);
		a.setLength(2f);
		a.setWidth(3f);
		a.setDistrict(district);
		a.setDb_status(db_status);
		a.setSpCode("SP-" + code);
		// For endInDays 10, the licence ends 864,000,000 ms after now.
		a.setLicense_time_end(new Timestamp(System.currentTimeMillis() + endInDays * DAY));
		assertTrue(advService.saveAdv(a));
		return a;
	}

	@Test
	public void savedAdvertisementsAreListedFoundEditedAndRemindedBeforeExpiry() {
		String tag = "A" + System.nanoTime();
		// a1 is in use and ends in 10 days, -2 is in use but ends in 300 days, and -3 is marked
		// -1; only a1 falls inside the reminder window.
		Advertisement a1 = adv(tag + "-1", "招牌", null, 1, 10);
		adv(tag + "-2", "招牌", null, 1, 300);
		adv(tag + "-3", "招牌", null, -1, 10);

		AdvQueryInfo q = new AdvQueryInfo();
		q.setCode(tag);
		VO<Advertisement> vo = advService.findAdvList(q, null, 1, 10);
		// the list holds the advertisements in use, newest spCode first
		assertEquals(2, vo.getTotalRow());
		// -3 is left out by its status, and "SP-…-2" sorts above "SP-…-1", so -2 comes first.
		assertEquals(tag + "-2", vo.getList().get(0).getCode());
		// Area is length × width: 2 × 3 = 6.
		assertEquals(6f, vo.getList().get(0).getLength() * vo.getList().get(0).getWidth(), 0.001f);

		a1.setName("renamed");
		assertTrue(advService.editAdv(a1));
		Advertisement found = advService.getAdvById(a1.getId());
		assertEquals("renamed", found.getName());
		assertNull(advService.getAdvById("no-such-id"));

		// of the three, only a1 is in use and ends within 30 days
		int reminded = 0;
		// A page of 1000 keeps reminders from other data in the shared database from pushing this
		// run's row onto a later page.
		for (Advertisement a : advService.getOutTimeAdvList(1, 1000).getList()) {
			if (a.getCode().startsWith(tag)) {
				assertEquals(a1.getId(), a.getId());
				reminded++;
			}
		}
		assertEquals(1, reminded);
	}

	@Test
	public void statisticsCountAndSumByTypeInEachDistrict() {
		String tag = "S" + System.nanoTime();
		City city = new City();
		city.setCode(tag);
		city.setDb_status(10);
		assertTrue(advService.save(city));
		District d = new District();
		d.setCode(tag);
		d.setName("district-" + tag);
		d.setCity(city);
		d.setDb_status(10);
		assertTrue(advService.save(d));
		adv(tag + "-1", "招牌", d, 1, 100);
		adv(tag + "-2", "招牌", d, 1, 100);
		adv(tag + "-3", "户外电子屏", d, -1, 100);

		// One district under the new city gives one row. num2 and area2 cover the two in-use
		// adverts of the first type (6 + 6 = 12), while num4 counts the other type's advert even
		// though it is marked -1.
		List<classifiedInfo> list = statisticsService.classifiedStatistics(city.getId(), 1, null, null);
		assertEquals(1, list.size());
		assertEquals(2, list.get(0).getNum2());
		assertEquals(12f, list.get(0).getArea2(), 0.001f);
		assertEquals(1, list.get(0).getNum4());
		// illegal ones are those marked -1
		List<classifiedInfo> illegal = statisticsService.illegalStatistics(city.getId(), 1, null, null);
		// Only the -1 advert is illegal, so the first type shows 0 and the other type 1.
		assertEquals(0, illegal.get(0).getNum2());
		assertEquals(1, illegal.get(0).getNum4());
	}

	/** A local stand-in for the advertising company's Axis service: totalcount adverts, pageSize a page. */
	@Test
	public void synAdvDataPullsEveryPageOnceFromThePeer() throws Exception {
		final String tag = "Y" + System.nanoTime();
		// Port 0 lets the OS pick a free port, which is read back when the endpoint property is
		// built.
		HttpServer peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		peer.createContext("/services/IKingdomDataService", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				// The \A delimiter makes the Scanner return the whole request body as one token.
				String req = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
				// pageNo and pageSize must appear in the request; otherwise parseInt gets null and
				// throws.
				int pageNo = Integer.parseInt(value(req, "pageNo"));
				int pageSize = Integer.parseInt(value(req, "pageSize"));
				StringBuilder xml = new StringBuilder("<hwggs><totalcount>3</totalcount>");
				// A page holds items (pageNo − 1) × pageSize + 1 through min(3, pageNo ×
				// pageSize); with pageSize 2, page 1 holds items 1 and 2, page 2 holds item 3, and
				// later pages hold none.
				for (int i = (pageNo - 1) * pageSize + 1; i <= Math.min(3, pageNo * pageSize); i++) {
					xml.append("<hwgg><code>").append(tag).append('-').append(i).append("</code><name>n").append(i)
							.append("</name><advType>招牌</advType><length>1.5</length><width>2</width>")
							.append("<spCode>").append(tag).append('-').append(i).append("</spCode>")
							.append("<license_time_end>2030-01-01 00:00:00</license_time_end></hwgg>");
				}
				xml.append("</hwggs>");
				// The adverts travel as escaped text inside the string return element; & is
				// escaped first so that the &lt; and &gt; produced after it are not escaped twice.
				String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
						+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>"
						+ "<ns1:getHwggDatasResponse xmlns:ns1=\"urn:adv\"><getHwggDatasReturn xsi:type=\"xsd:string\">"
						+ xml.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
						+ "</getHwggDatasReturn></ns1:getHwggDatasResponse></soapenv:Body></soapenv:Envelope>";
				byte[] bytes = body.getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
				ex.sendResponseHeaders(200, bytes.length);
				OutputStream out = ex.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		peer.start();
		String key = "adv.sync.webservice";
		// The sync is pointed at the local server through this property.
		System.setProperty(key, "http://127.0.0.1:" + peer.getAddress().getPort() + "/services/IKingdomDataService");
		try {
			// every page was pulled and saved: the sync answers true
			assertTrue(synDataService.synAdvData());
			// a second pull finds the same spCodes and saves nothing more
			synDataService.synAdvData();
		} finally {
			// Done in finally, so a failing assertion leaves neither the property set for later
			// tests in the JVM nor the server running.
			System.clearProperty(key);
			peer.stop(0);
		}
		AdvQueryInfo q = new AdvQueryInfo();
		q.setSpCode(tag);
		VO<Advertisement> vo = advService.findAdvList(q, null, 1, 10);
		// Three rows after two pulls: the second pull stored no duplicates.
		assertEquals(3, vo.getTotalRow());
		// With spCodes sorted from high to low, index 2 is item 1, whose area is 1.5 × 2 = 3.
		Advertisement a = vo.getList().get(2);
		assertEquals(tag + "-1", a.getCode());
		assertEquals(3f, a.getLength() * a.getWidth(), 0.001f);
		assertEquals(Timestamp.valueOf("2030-01-01 00:00:00"), a.getLicense_time_end());
	}

	private static String value(String xml, String element) {
		// Finds the first element of that name, attributes allowed, and captures its text up to
		// the next <; returns null when the element is absent.
		Matcher m = Pattern.compile("<" + element + "[^>]*>([^<]*)</" + element + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}
}
