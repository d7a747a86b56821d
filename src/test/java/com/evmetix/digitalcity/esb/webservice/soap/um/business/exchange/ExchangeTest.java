/*
 * Drives the exchange services against two local peers started once for the class. One is an SMB
 * server from SmbPeer for the task and hotline folders. The other is an HTTP server that serves a
 * WSDL for two platform feedback services and answers every SOAP call with a success code. That
 * server records each call's operation and decoded argument in the shared received list, which
 * tests clear before the call they check. Three system properties point the services at the server
 * and are cleared after the class; data is saved through the knowledge base service and named with
 * a per-instance tag.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBusiness;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.config.BusinessConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean.ExchangeFrom12319_ExchangeData;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.SmbPeer;
import com.evmetix.kdum2.server.entities.commons.ExchangeWebsiteData;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Exchange with the city platform: website submissions in, replies and to-do feedback out through the platform's
 * web services (a local peer), and the XML files of the 12319 hotline and the task folders on its SMB share
 * (SmbPeer).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ExchangeTest {

	@Resource(name = "websiteExchangeServiceImpl")
	private IWebsiteExchangeService intake;
	@Resource(name = "processWebsiteDataService")
	private IProcessWebsiteDataService website;
	@Resource(name = "eventExchangeService")
	private IEventExchangeService exchange;
	@Resource(name = "eventBusinessService")
	private IEventBusiness business;
	@Resource(name = "knowledgeBaseService")
	private com.evmetix.digitalcity.esb.webservice.soap.um.business.knowledgebase.IKnowledgeBaseService saver;

	private static Process smbd;
	private static HttpServer peer;
	/** operation and decoded argument of each call the peer received */
	private static final List<String> received = new ArrayList<String>();
	/**
	 * JUnit creates one instance per test, so each test gets its own tag from the nanosecond
	 * clock.
	 */
	private final String tag = "X" + System.nanoTime();

	@BeforeClass
	public static void peers() throws Exception {
		smbd = SmbPeer.start();
		// Port 0 lets the system pick a free port. The real port is read back from the server's
		// address for the WSDL and the properties.
		peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		peer.createContext("/platform", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// Any request that is not a POST, such as the ?wsdl fetch, gets the WSDL that
				// describes this same address.
				String body = wsdl("http://127.0.0.1:" + peer.getAddress().getPort() + "/platform");
				if ("POST".equals(ex.getRequestMethod())) {
					// The \A delimiter makes next() return the whole body as one token.
					String in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
					// Group 1 is the local name of the first prefixed element whose attributes
					// mention urn:platform, which is the operation. Group 2 is the first text of
					// eight or more Base64 characters after it, which is the argument.
					Matcher m = Pattern.compile("<\\w+:(\\w+) [^>]*urn:platform.*?>([\\w+/=]{8,})<", Pattern.DOTALL).matcher(in);
					m.find();
					received.add(m.group(1) + " " + new String(Base64.getDecoder().decode(m.group(2)), "UTF-8"));
					// The reply returns a string holding escaped XML with retCode 0, so every call
					// to the peer reports success.
					body = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Body><n:r xmlns:n=\"urn:platform\">"
							+ "<return>&lt;result>&lt;ResponseStatus>&lt;retCode>0&lt;/retCode>&lt;/ResponseStatus>&lt;/result></return>"
							+ "</n:r></e:Body></e:Envelope>";
				}
				byte[] bytes = body.getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
				// The exact byte length is announced, so the body is written in one go and close
				// ends the exchange.
				ex.sendResponseHeaders(200, bytes.length);
				ex.getResponseBody().write(bytes);
				ex.close();
			}
		});
		peer.start();
		String wsdl = "http://127.0.0.1:" + peer.getAddress().getPort() + "/platform?wsdl";
		// Set only after start, so the address carries the port the system chose.
		System.setProperty("event.processing.exchange.webservice", wsdl);
		System.setProperty("website.exchange.webservcie", wsdl);
		System.setProperty("website.exchange.feedback.open", "1");
	}

	@AfterClass
	public static void stop() throws Exception {
		// Stops both peers and clears the properties, so no later test class is pointed at a
		// stopped server.
		peer.stop(0);
		SmbPeer.stop(smbd);
		for (String key : new String[] { "event.processing.exchange.webservice", "website.exchange.webservcie",
				"website.exchange.feedback.open" }) {
			System.clearProperty(key);
		}
	}

	/** the two feedback services of the platform, one rpc/encoded operation of one string each */
	private static String wsdl(String address) {
		// Every operation's input and output use this same rpc/encoded body in the urn:platform
		// namespace, which is what the POST handler's pattern looks for.
		String body = "<soap:body use=\"encoded\" namespace=\"urn:platform\" encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"/>";
		String defs = "";
		String[][] services = { { "NBMH_DaiBanFeedBack_Service", "feedBackDaiBanInfo" },
				{ "SPXT_QuestionInfoHandleFeedBack_Service", "feedBackQuestionInfo" } };
		// Each pair gives a service name and an operation. The operation name also forms the
		// portType, binding and port names with the suffixes T, B and P, and all ports share one
		// address.
		for (String[] s : services) {
			defs += "<portType name=\"" + s[1] + "T\"><operation name=\"" + s[1] + "\"><input message=\"tns:in\"/><output message=\"tns:out\"/>"
					+ "</operation></portType><binding name=\"" + s[1] + "B\" type=\"tns:" + s[1] + "T\"><soap:binding style=\"rpc\""
					+ " transport=\"http://schemas.xmlsoap.org/soap/http\"/><operation name=\"" + s[1] + "\"><soap:operation soapAction=\"\"/>"
					+ "<input>" + body + "</input><output>" + body + "</output></operation></binding><service name=\"" + s[0] + "\">"
					+ "<port name=\"" + s[1] + "P\" binding=\"tns:" + s[1] + "B\"><soap:address location=\"" + address + "\"/></port></service>";
		}
		// Messages in and out each have one xsd:string part, so each operation takes and returns a
		// single string.
		return "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"urn:platform\" targetNamespace=\"urn:platform\">"
				+ "<message name=\"in\"><part name=\"xml\" type=\"xsd:string\"/></message>"
				+ "<message name=\"out\"><part name=\"return\" type=\"xsd:string\"/></message>" + defs + "</definitions>";
	}

	private static String b64(String s) throws Exception {
		return Base64.getEncoder().encodeToString(s.getBytes("UTF-8"));
	}

	/**
	 * Decodes a Base64 reply and keeps the single digit inside retCode. If no such element exists,
	 * replaceAll matches nothing and the whole decoded text comes back, so a failed equality shows
	 * that text.
	 */
	private static String retCode(String reply) throws Exception {
		String xml = new String(Base64.getDecoder().decode(reply), "UTF-8");
		return xml.replaceAll("(?s).*<retCode>(\\d)</retCode>.*", "$1");
	}

	/** the one file under the share folder whose content names the text */
	private static String fileWith(String dir, String text) throws Exception {
		String found = null;
		// Reads every file of the folder in full. A second file containing the text fails the
		// assertion, and if no file contains it the method returns null.
		for (SmbFile f : new SmbFile("smb:" + dir).listFiles()) {
			String content = new Scanner(new SmbFileInputStream(f), "UTF-8").useDelimiter("\\A").next();
			if (content.contains(text)) {
				assertNull(found);
				found = content;
			}
		}
		return found;
	}

	/**
	 * Saves through the knowledge base service, failing the test if save answers false. It returns
	 * the same object, so ids assigned on save can be read from it.
	 */
	private <T> T saved(T o) {
		assertTrue(saver.save(o));
		return o;
	}

	/**
	 * is_syn is true exactly when a login name is given, and db_status is 10 for every user made
	 * here.
	 */
	private PmiUser user(String name, String login, PmiDepartment dept) {
		PmiUser u = new PmiUser();
		u.setUser_name(name + tag);
		u.setLogin_name(login);
		u.setIs_syn(login != null);
		u.setDb_status(10);
		u.setDepartment(dept);
		return saved(u);
	}

	@Test
	public void websiteSubmissionsAreTakenInOnceAndAnsweredThroughThePlatform() throws Exception {
		// Each approval number is the tag plus i. The repeat of submission 2 is therefore a
		// duplicate and answers 1, while each first submission answers 0.
		for (int i = 1; i <= 2; i++) {
			String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><info><approvalNo>" + tag + i + "</approvalNo><type>1</type>"
					+ "<name>市民" + i + "</name><questionType>02</questionType><zone>01</zone><title>占道经营 " + tag + "</title>"
					+ "<content>路口摆卖</content></info>";
			assertEquals("0", retCode(intake.submitQuestionInfo(b64(xml))));
			if (i == 2) {
				assertEquals("1", retCode(intake.submitQuestionInfo(b64(xml))));
			}
		}
		// Text that is not XML answers code 1, and an empty argument gets null instead of a coded
		// reply.
		assertEquals("1", retCode(intake.submitQuestionInfo(b64("no xml"))));
		assertNull(intake.submitQuestionInfo(""));

		ExchangeWebsiteData q = new ExchangeWebsiteData();
		q.setTitle(tag);
		q.setStatus(1);
		// The title holds the tag, so status 1 finds just the two submissions taken in.
		List<ExchangeWebsiteData> fresh = website.findByPage(q, null, 1, 10).getList();
		assertEquals(2, fresh.size());
		ExchangeWebsiteData data = website.getWebsiteExchangeDataById(fresh.get(0).getId());
		assertEquals("路口摆卖", data.getContent());

		PmiDepartment dept = new PmiDepartment();
		dept.setDepartment_name("信访科");
		PmiUser auditor = user("审核员", null, saved(dept));
		// Status 4, with a result and an auditor, makes replyWebsiteData call the platform once.
		data.setStatus(4);
		data.setResult("已安排清理");
		data.setAuditTime(new Timestamp(System.currentTimeMillis()));
		data.setAuditUser(auditor);
		// Cleared first, since received is shared by all tests.
		received.clear();
		assertTrue(website.replyWebsiteData(data));
		assertEquals(1, received.size());
		// Each record is the operation followed by the decoded XML, so its first word shows which
		// platform service was called.
		assertTrue(received.get(0), received.get(0).startsWith("feedBackQuestionInfo "));
		assertTrue(received.get(0).contains("<answerStatus>P</answerStatus><answerInfo>已安排清理</answerInfo>"));
		assertTrue(received.get(0).contains("<auditUser>审核员" + tag + "</auditUser><auditDept>信访科</auditDept>"));
		// answered already: it can no longer become a complaint
		assertNull(website.convertToComplaint(data.getId(), new ComplaintForm()));
		// Status 0 with a name filter narrows the tag search to the first submitter's one
		// submission.
		q.setStatus(0);
		q.setName("市民1");
		assertEquals(1, website.findByPage(q, null, 1, 10).getList().size());
	}

	@Test
	public void handledStepsGoToThePlatformAndTaskFilesToTheShare() throws Exception {
		// The window starts on a day up to 999 days after the start of 1993, picked from the
		// nanosecond clock. For nanoTime % 1000 = 250 it starts 250 days in and spans the 24 hours
		// set below.
		Timestamp from = new Timestamp(Timestamp.valueOf("1993-01-01 00:00:00").getTime() + (System.nanoTime() % 1000) * 86400000L);
		// This user has a login name and is therefore marked synchronized; it is the sender of
		// both flows.
		PmiUser synced = user("同步用户", "syn" + tag, null);
		WorkTache handle = new WorkTache();
		handle.setDef_name("处理" + tag);
		saved(handle);
		Event event = new Event();
		event.setAccept_code("受理" + tag);
		event.setEventclassname("市容/道路/井盖");
		event.setEvent_resource(1);
		event.setDb_status(2);
		event.setRegister_time(from);
		// Received one hour after registration.
		event.setReceive_time(new Timestamp(from.getTime() + 3600000));
		event.setCworktache(handle);
		saved(event);
		for (int i = 1; i <= 2; i++) {
			EventAcceptFlow f = new EventAcceptFlow();
			f.setEvent(event);
			f.setCworkFlow(handle);
			f.setSend_man(synced);
			// Flow i starts i minutes and ends 2i minutes after the window start: minutes 1 to 2
			// and 2 to 4, both inside the 24 hours.
			f.setTache_start_time(new Timestamp(from.getTime() + i * 60000));
			f.setTache_end_time(new Timestamp(from.getTime() + i * 120000));
			saved(f);
		}
		Timestamp to = new Timestamp(from.getTime() + 86400000);
		received.clear();
		exchange.exchange_event_processing(from, to);
		// Two calls reach the peer. The second is the to-do feedback, and it names the event id
		// and the synced login.
		assertEquals(2, received.size());
		assertTrue(received.get(1), received.get(1).startsWith("feedBackDaiBanInfo "));
		assertTrue(received.get(1).contains("<caseId>" + event.getId() + "</caseId><loginName>syn" + tag + "</loginName>"));

		exchange.build_cgxt_yijie_case(from, to);
		String file = fileWith(BusinessConstants.EXCHANGE_TASK_SEND, "受理" + tag);
		assertTrue(file.contains("<current>处理" + tag + "</current>"));
		// split drops trailing empty strings, so the piece count minus one counts the login
		// element's appearances, provided the file does not end with it. Two means one per flow.
		assertEquals(2, file.split("<login_name>syn" + tag + "</login_name>").length - 1);

		// The login is sent Base64 encoded. A known synced login answers 0 and an unknown one
		// answers 1.
		assertEquals("0", retCode(exchange.getDaiBanInfo(b64("syn" + tag))));
		assertEquals("1", retCode(exchange.getDaiBanInfo(b64("nobody" + tag))));
	}

	@Test
	public void aHandledEventWithSeveralStepsIsOneItemOfTheDoneFile() throws Exception {
		// Picked the same way as in the previous test, but from a different base year.
		Timestamp from = new Timestamp(Timestamp.valueOf("1995-01-01 00:00:00").getTime() + (System.nanoTime() % 1000) * 86400000L);
		PmiUser handler = user("处理人", "done" + tag, null);
		WorkTache handle = new WorkTache();
		handle.setDef_name("处理" + tag);
		handle.setWt_type(5);
		saved(handle);
		Event event = new Event();
		event.setAccept_code("已办" + tag);
		event.setEventclassname("市容/道路/井盖");
		event.setEvent_resource(1);
		event.setRegister_time(from);
		event.setReceive_time(from);
		event.setCworktache(handle);
		saved(event);
		for (int i = 1; i <= 2; i++) {
			EventAcceptFlow f = new EventAcceptFlow();
			f.setEvent(event);
			f.setCworkFlow(handle);
			f.setSend_man(handler);
			f.setTache_start_time(new Timestamp(from.getTime() + i * 60000));
			f.setTache_end_time(new Timestamp(from.getTime() + i * 120000));
			saved(f);
		}
		exchange.build_cgxt_yiban_case(from, new Timestamp(from.getTime() + 86400000));
		String file = fileWith(BusinessConstants.EXCHANGE_TASK_SEND, "已办" + tag);
		// Two flows of one event must give one item, counted by its number element.
		assertEquals(1, file.split("<number>已办" + tag + "</number>").length - 1);
	}

	@Test
	public void anExchangedEventIsTakenOverToItsEndStepAndTheNextRunWritesTheTakenOverFile() throws Exception {
		WorkTache[] taches = new WorkTache[3];
		// Codes and step types pair up: Chu_Li 5, StopState 4, Jie_An 2. The workflow holds all
		// three.
		String[] codes = { "Chu_Li", "StopState", "Jie_An" };
		for (int i = 0; i < 3; i++) {
			taches[i] = new WorkTache();
			taches[i].setWt_code(codes[i]);
			taches[i].setMarkid(codes[i]);
			taches[i].setDef_name(codes[i] + tag);
			taches[i].setWt_type(new int[] { 5, 4, 2 }[i]);
			saved(taches[i]);
		}
		WorkFlow wf = new WorkFlow();
		wf.setWorkTaches(new HashSet<WorkTache>(Arrays.asList(taches)));
		saved(wf);
		Timestamp from = new Timestamp(System.currentTimeMillis());
		Event event = new Event();
		event.setAccept_code("交换" + tag);
		event.setEventclassname("市容/道路/井盖");
		event.setEvent_resource(1);
		event.setRegister_time(from);
		event.setCworktache(taches[0]);
		event.setWorkflow(wf);
		saved(event);
		EventAcceptFlow open = new EventAcceptFlow();
		open.setEvent(event);
		open.setCworkFlow(taches[0]);
		saved(open);
		// Only the id and a note are passed, and the update must move the event on to its end
		// step.
		Event exchanged = new Event();
		exchanged.setId(event.getId());
		exchanged.setNote("已处理");
		assertTrue(business.updateEventFlowByExchange(exchanged));

		// The window runs from just before the event was saved to a minute ahead, so this run
		// picks up the taken-over event and shows Jie_An as current.
		exchange.build_cgxt_yijie_case(from, new Timestamp(System.currentTimeMillis() + 60000));
		assertTrue(fileWith(BusinessConstants.EXCHANGE_TASK_SEND, "交换" + tag).contains("<current>Jie_An" + tag + "</current>"));
	}

	@Test
	public void hotlineCasesAreWrittenReadAndAcknowledgedAsXmlFiles() throws Exception {
		Event event = new Event();
		event.setId("E" + tag);
		// Coordinates are required: once abs_x is cleared below, the build answers false.
		event.setAbs_x("113.26");
		event.setAbs_y("23.13");
		event.setEventclassname("市容/道路/井盖");
		event.setRegister_time(new Timestamp(System.currentTimeMillis()));
		event.setContent("井盖缺失 " + tag);
		// Writes the event into the 23 control folder. The class name of three parts splits into a
		// big class made of the first two parts and a small class made of the last.
		assertTrue(EventDataExchangeUtil_12319.buildTodoEventXml(event));
		String sent = fileWith(BusinessConstants.EXCHANGE_SEND_23_CONTROL, "E" + tag);
		assertTrue(sent.contains("<ajdl>市容/道路</ajdl><ajxl>井盖</ajxl>"));
		// The law variant writes into the 25 folder with business code 25.
		assertTrue(EventDataExchangeUtil_law.buildTodoEventXml(event));
		assertTrue(fileWith(BusinessConstants.EXCHANGE_SEND_25_CONTROL, "E" + tag).contains("<businessCode>25</businessCode>"));
		// a class name of one part is the small class alone
		event.setId("N" + tag);
		event.setEventclassname("井盖");
		assertTrue(EventDataExchangeUtil_12319.buildTodoEventXml(event));
		assertTrue(fileWith(BusinessConstants.EXCHANGE_SEND_23_CONTROL, "N" + tag).contains("<ajxl>井盖</ajxl>"));
		event.setAbs_x(null);
		assertFalse(EventDataExchangeUtil_12319.buildTodoEventXml(event));

		// The file name starts with the sender code and business code 23, as given in the head.
		String name = "000005_23_" + tag + ".xml";
		String in = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><exchange_data><head><sender>000005</sender><sn>SN" + tag + "</sn>"
				+ "<businessCode>23</businessCode></head><body><errorMsg/><data><tableData><case><caseId>C" + tag + "</caseId>"
				+ "<wtms>垃圾堆放</wtms></case></tableData><attachments><attachment><fileName>a.jpg</fileName><displayName>现场"
				+ "</displayName></attachment><attachment><fileName>b.jpg</fileName></attachment></attachments></data></body>"
				+ "</exchange_data>";
		// The receive folder is made before the file is written into it.
		UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_RECV_23_CONTROL);
		SmbFileOutputStream out = new SmbFileOutputStream(new SmbFile("smb:" + BusinessConstants.EXCHANGE_RECV_23_CONTROL + name));
		out.write(in.getBytes("UTF-8"));
		out.close();
		ExchangeFrom12319_ExchangeData data = EventDataExchangeUtil_12319.parseTodoEventFromXml(BusinessConstants.EXCHANGE_RECV_23_CONTROL + name);
		assertEquals("垃圾堆放", data.getBody().getData().getTableData().get_case().getWtms());
		assertEquals(2, data.getBody().getData().getAttachments().size());
		// The acknowledgement names the control file and the case id received, and it is found on
		// the share by the tagged sn.
		assertTrue(EventDataExchangeUtil_12319.buildFeedbackXml(name, data));
		String ack = fileWith(BusinessConstants.EXCHANGE_SEND_FEEDBACK_23_FILES, "SN" + tag);
		assertTrue(ack.contains("<controlFile>" + name + "</controlFile>"));
		assertTrue(ack.contains("<receiveData>C" + tag + "</receiveData>"));
		// A file that is not on the share parses to null rather than throwing.
		assertNull(EventDataExchangeUtil_12319.parseTodoEventFromXml(BusinessConstants.EXCHANGE_RECV_23_CONTROL + "none.xml"));
		// a sender that would lead out of the folder is refused
		data.getHead().setSender("../x");
		assertFalse(EventDataExchangeUtil_12319.buildExceptionXml(name, data, "格式错误"));
	}
}
