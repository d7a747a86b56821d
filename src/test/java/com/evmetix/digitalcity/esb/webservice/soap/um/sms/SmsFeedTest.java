/*
 * Checks the SMS service and its proxy against outbox, inbox, observer, evaluation, event and
 * assessment rows that the test writes straight through Hibernate sessions. Phones, batches and
 * keywords carry System.nanoTime, so each assertion only needs to find, or miss, the test's own
 * rows. The sending tests set the sms.send.webservice system property to a local HttpServer,
 * autowire and run SynSMSSendServiceTask, then stop the server and clear the property in finally.
 * The server decodes each posted message into a list, which the test filters by phone.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.task.business.SynSMSSendServiceTask;
import com.evmetix.digitalcity.esb.webservice.proxy.um.sms.ISMSServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSAllEntity;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSendEntity;
import com.evmetix.kdum2.server.entities.ass.AssMessage;
import com.evmetix.kdum2.server.entities.event.EPublicEvaluation;
import com.evmetix.kdum2.server.entities.event.EventAcceptMessage;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.sms.SmsInbox;
import com.evmetix.kdum2.server.entities.sms.SmsKeyword;
import com.evmetix.kdum2.server.entities.sms.SmsSentbox;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The SMS gateway's feed: messages waiting in the outboxes, the results the gateway reports back, the
 * replies it passes in; and the sending of waiting messages to the SMS web service at the sms.* settings
 * (here a small SOAP peer on a free port).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SmsFeedTest {

	/**
	 * Bound by bean name; the proxy and the service both answer findSmsByPhoneId.
	 */
	@Resource(name = "smsService")
	private ISMSService sms;
	@Resource(name = "smsServiceProxy")
	private ISMSServiceProxy proxy;
	@Resource
	private SessionFactory sessionFactory;
	@Resource
	private ApplicationContext context;

	/**
	 * One fixed time for every reported result and reply, so the read-back times compare exactly.
	 */
	private static final Timestamp NOW = Timestamp.valueOf("2016-05-04 10:00:00");

	/** the rows the test makes (the feed has no service that writes them) */
	private Object[] save(Object... entities) {
		// Each call opens its own session. save assigns ids to the passed entities in place, which
		// the tests then use, and flush pushes the inserts before close.
		Session s = sessionFactory.openSession();
		try {
			for (Object e : entities) {
				s.save(e);
			}
			s.flush();
		} finally {
			s.close();
		}
		return entities;
	}

	private <T> T load(Class<T> type, Serializable id) {
		// A new session reads the stored row rather than an object held by an earlier session.
		Session s = sessionFactory.openSession();
		T entity = type.cast(s.get(type, id));
		s.close();
		return entity;
	}

	/**
	 * Builds an unsaved outbox row; state 0 is waiting and 1 already sent, as the first test's
	 * counts show, and is_need_replay 1 makes a sent message wait for a reply in findAllSms.
	 */
	private static SmsSentbox sentbox(String phone, String text, int state) {
		SmsSentbox box = new SmsSentbox();
		box.setSmsreceiveid(phone);
		box.setSmscontext(text);
		box.setSmsstate(state);
		box.setIs_need_replay(1);
		return box;
	}

	/**
	 * Null-safe, because the service answers null rather than an empty list when nothing is
	 * waiting.
	 */
	private static boolean offers(List<SMSendEntity> list, String id) {
		return list != null && list.stream().anyMatch(e -> e.getId().equals(id));
	}

	private static boolean holds(List<SMSAllEntity> list, String id) {
		return list != null && list.stream().anyMatch(e -> e.getId().equals(id));
	}

	@Test
	public void outboxResultsAndReplies() {
		// "139" plus the last eight digits of nanoTime gives each run its own phone number.
		String phone = "139" + System.nanoTime() % 100000000, batch = "B" + System.nanoTime();
		SmsSentbox waiting = sentbox(phone, "明天停水", 0), done = sentbox(phone, "已发", 1);
		save(waiting, done);
		// Only the state-0 row is offered, so 1 of the 2 rows.
		List<SMSendEntity> offered = proxy.findSmsByPhoneId(phone);
		assertEquals(1, offered.size());
		assertEquals("明天停水", offered.get(0).getSmscontext());
		assertTrue(offers(sms.listCommonSms(), waiting.getId()));

		// the gateway reports the result: the message leaves the outbox and its batch finds it again
		sms.updateSmsSentboxSend(waiting.getId(), 1, batch, "M1", "F1", NOW);
		assertNull(sms.findSmsByPhoneId(phone));
		assertEquals(waiting.getId(), sms.findSmsSentboxSendBySmsid(batch));
		assertNull(sms.findSmsSentboxSendBySmsid(""));
		// Both rows for the phone come back in no asserted order, so the sent one is picked by id.
		List<SMSAllEntity> all = sms.findAllSmsByPhoneId(phone);
		assertEquals(2, all.size());
		SMSAllEntity sent = all.get(0).getId().equals(waiting.getId()) ? all.get(0) : all.get(1);
		assertEquals(NOW, sent.getSendtime());
		assertEquals("M1", sent.getMsgCode());
		// sent messages that want a reply wait for it until the inbox holds one of their batch
		assertTrue(holds(sms.findAllSms(), waiting.getId()));
		// An inbox row carrying the sent message's batch id counts as its reply.
		SmsInbox reply = new SmsInbox();
		reply.setBatchID(batch);
		reply.setSendtime(NOW);
		sms.insertSmsInbox(reply);
		assertFalse(holds(sms.findAllSms(), waiting.getId()));

		// three failed attempts and a message is no longer offered
		SmsSentbox failing = sentbox(phone, "重试", 0);
		save(failing);
		// A failed report (result 0, no batch) leaves the message offered after the first and
		// second failures; after the third it is no longer offered and the phone has nothing
		// waiting.
		for (int i = 0; i < 3; i++) {
			assertTrue(offers(sms.findSmsByPhoneId(phone), failing.getId()));
			sms.updateSmsSentboxSend(failing.getId(), 0, null, null, null, NOW);
		}
		assertNull(sms.findSmsByPhoneId(phone));

		// observers' messages by observer
		Observer observer = new Observer();
		observer.setMobile(phone);
		ObserverSendMessageLog log = new ObserverSendMessageLog();
		log.setObserver(observer);
		log.setType(1);
		log.setContent("请到岗");
		// The observer is saved before its log in the same session, so the log's reference already
		// has an id.
		save(observer, log);
		assertEquals(phone, sms.findSmsByObserverId(observer.getId()).get(0).getPhoneid());
		// The same flow as the outbox: once reported, nothing waits for the observer, one log is
		// in its sent list, and the "o" batch maps back to the log.
		sms.updateObserverSmsSend(log.getId(), 1, batch + "o", null, null, NOW);
		assertNull(sms.findSmsByObserverId(observer.getId()));
		assertEquals(1, sms.findAllSmsByObserverId(observer.getId()).size());
		assertEquals(log.getId(), sms.findObserverSmsSendBySmsid(batch + "o"));
	}

	@Test
	public void publicEvaluationRepliesAreRatedByKeyword() {
		String tag = "K" + System.nanoTime();
		SmsKeyword good = new SmsKeyword(), bad = new SmsKeyword();
		// Satisfaction 1 for the good word and 3 for the bad one; order_num decides when a reply
		// contains both.
		good.setWord("好" + tag);
		good.setSatisfaction(1);
		good.setOrder_num(1);
		bad.setWord("不好" + tag);
		bad.setSatisfaction(3);
		bad.setOrder_num(2);
		EPublicEvaluation[] asked = new EPublicEvaluation[3];
		for (int i = 0; i < asked.length; i++) {
			asked[i] = new EPublicEvaluation();
			asked[i].setSmsid("138" + i);
			asked[i].setSmscontext("请评价" + tag);
		}
		save(good, bad, asked[0], asked[1], asked[2]);
		assertTrue(offers(sms.listAllPublicSms(), asked[0].getId()));
		for (int i = 0; i < asked.length; i++) {
			// Result 3 with batch tag+i takes each evaluation off the waiting list and puts it in
			// the no-return list until its reply arrives.
			sms.updateEPublicEvaluationSend(asked[i].getId(), 3, tag + i, null, null, NOW);
		}
		assertFalse(offers(sms.listAllPublicSms(), asked[0].getId()));
		assertTrue(holds(sms.findNoReturnPublicSms(), asked[0].getId()));
		assertEquals(asked[1].getId(), sms.findEPublicEvaluationSendBySmsid(tag + 1));

		// the keyword with the higher order_num wins; no keyword or no text: 2
		sms.updateEPublicEvaluationReceive(asked[0].getId(), "很不好" + tag, NOW);
		sms.updateEPublicEvaluationReceive(asked[1].getId(), "好" + tag, NOW);
		sms.updateEPublicEvaluationReceive(asked[2].getId(), "", NOW);
		assertEquals(3, load(EPublicEvaluation.class, asked[0].getId()).getReresult());
		assertEquals(1, load(EPublicEvaluation.class, asked[1].getId()).getReresult());
		assertEquals(2, load(EPublicEvaluation.class, asked[2].getId()).getReresult());
		// The reply text is stored as the proposal.
		assertEquals("很不好" + tag, load(EPublicEvaluation.class, asked[0].getId()).getProposal());
		assertFalse(holds(sms.findNoReturnPublicSms(), asked[0].getId()));
	}

	@Test
	public void waitingMessagesGoToTheSmsWebService() throws Exception {
		String phone = "137" + System.nanoTime() % 100000000;
		EventAcceptMessage event = new EventAcceptMessage();
		event.setSendtype(1);
		event.setSendaddress(phone);
		// The angle brackets and ampersand check that the sent XML escapes the content.
		event.setSendcontext("案件<A&B>已派遣");
		AssMessage ass = new AssMessage(), nobody = new AssMessage();
		ass.setSmsreceiveid(phone);
		ass.setNoticeContent("考核通知");
		nobody.setNoticeContent("无号码");
		// A waiting outbox row for the same phone is sent too, so three messages reach the peer:
		// event, assessment and outbox.
		save(event, ass, nobody, sentbox(phone, "普通短信", 0));
		assertFalse(offers(sms.listAssMessage(), nobody.getId()));

		List<String> received = new ArrayList<String>();
		HttpServer peer = peer(received);
		System.setProperty("sms.send.webservice", "http://127.0.0.1:" + peer.getAddress().getPort() + "/sms?wsdl");
		try {
			SynSMSSendServiceTask task = new SynSMSSendServiceTask();
			// The task is made with new, so autowireBean injects its dependencies from the context
			// before run.
			context.getAutowireCapableBeanFactory().autowireBean(task);
			task.run();
		} finally {
			// Stopping the peer and clearing the property in finally keeps them from leaking into
			// other tests when run throws.
			peer.stop(0);
			System.clearProperty("sms.send.webservice");
		}
		// Only messages for this phone count, since other waiting rows in the database may be sent
		// in the same run.
		List<String> mine = received.stream().filter(xml -> xml.contains("<mobiles>" + phone + "</mobiles>"))
				.collect(Collectors.toList());
		assertEquals(mine.toString(), 3, mine.size());
		assertTrue(mine.toString(), mine.toString().contains("<content>案件&lt;A&amp;B&gt;已派遣</content>"));
		// Each message is an XML document with a UTF-8 declaration whose info root begins with
		// senderCode.
		assertTrue(mine.get(0).startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><info><senderCode>"));
		// each sent message is marked, so the next run does not send it again
		assertFalse(offers(sms.listEventSms(), event.getId()));
		assertNull(sms.findSmsByPhoneId(phone));
		// A sent assessment message has is_send 2.
		assertEquals(2, load(AssMessage.class, ass.getId()).getIs_send());
	}

	@Test
	public void messagesWaitWhileTheSmsWebServiceIsDown() throws Exception {
		EventAcceptMessage event = new EventAcceptMessage();
		event.setSendtype(1);
		event.setSendaddress("136" + System.nanoTime() % 100000000);
		event.setSendcontext("案件已派遣");
		save(event);
		// Starting and stopping the server at once yields a port on which nothing listens, so the
		// task's calls fail.
		HttpServer down = peer(new ArrayList<String>());
		int port = down.getAddress().getPort();
		down.stop(0);
		System.setProperty("sms.send.webservice", "http://127.0.0.1:" + port + "/sms?wsdl");
		try {
			SynSMSSendServiceTask task = new SynSMSSendServiceTask();
			context.getAutowireCapableBeanFactory().autowireBean(task);
			task.run();
		} catch (RuntimeException notSent) {
			// the run stops at the first message the service does not take
		} finally {
			System.clearProperty("sms.send.webservice");
		}
		// The failed event was not marked, so it is still offered.
		assertTrue(offers(sms.listEventSms(), event.getId()));
	}

	/** the SMS web service: its WSDL on GET; on POST it keeps the decoded message and answers "0" */
	private static HttpServer peer(final List<String> received) throws IOException {
		// Port 0 lets the system choose a free port, which the handler and the callers read back
		// through getAddress.
		final HttpServer peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		peer.createContext("/sms", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String address = "http://127.0.0.1:" + peer.getAddress().getPort() + "/sms";
				// The WSDL describes one rpc/literal operation, sendSms, taking a string part
				// "xml" and returning a string "return", at this server's own address.
				String body = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
						+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"urn:sms\" targetNamespace=\"urn:sms\">"
						+ "<message name=\"in\"><part name=\"xml\" type=\"xsd:string\"/></message>"
						+ "<message name=\"out\"><part name=\"return\" type=\"xsd:string\"/></message>"
						+ "<portType name=\"Sms\"><operation name=\"sendSms\"><input message=\"tns:in\"/><output message=\"tns:out\"/>"
						+ "</operation></portType><binding name=\"SmsBinding\" type=\"tns:Sms\"><soap:binding style=\"rpc\""
						+ " transport=\"http://schemas.xmlsoap.org/soap/http\"/><operation name=\"sendSms\"><soap:operation soapAction=\"\"/>"
						+ "<input><soap:body use=\"literal\" namespace=\"urn:sms\"/></input><output><soap:body use=\"literal\""
						+ " namespace=\"urn:sms\"/></output></operation></binding><service name=\"SMS_Service\"><port name=\"SmsPort\""
						+ " binding=\"tns:SmsBinding\"><soap:address location=\"" + address + "\"/></port></service></definitions>";
				if ("POST".equals(ex.getRequestMethod())) {
					// The \A delimiter makes next() return the whole body. The regex takes the
					// first run of 16 or more Base64 characters between tags. The MIME decoder
					// accepts line breaks in it, and the bytes are read as UTF-8.
					String in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
					Matcher m = Pattern.compile(">([\\w+/=\\s]{16,})<").matcher(in);
					m.find();
					received.add(new String(Base64.getMimeDecoder().decode(m.group(1)), "UTF-8"));
					// The envelope's return string carries an escaped result document with retCode
					// 0.
					body = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Body><n:sendSmsResponse"
							+ " xmlns:n=\"urn:sms\"><return>&lt;result&gt;&lt;ResponseStatus&gt;&lt;retCode&gt;0&lt;/retCode&gt;"
							+ "&lt;/ResponseStatus&gt;&lt;/result&gt;</return></n:sendSmsResponse></e:Body></e:Envelope>";
				}
				// GET answers with the WSDL and POST with the envelope; the length header is the
				// UTF-8 byte count.
				byte[] bytes = body.getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
				ex.sendResponseHeaders(200, bytes.length);
				ex.getResponseBody().write(bytes);
				ex.close();
			}
		});
		peer.start();
		return peer;
	}
}
