/*
 * Integration tests for the SMS and system message services running in the Spring context. One
 * test builds a two-level address group tree, moves a contact between groups, checks keyword
 * ordering and sends texts into the sent box. The others publish system messages addressed to a
 * user, a department and a role, and check that each resulting receiver sees the message once.
 * They also check that a sender without a department is listed, and that the same calls work
 * through a SOAP client built from the application context. Fixtures are saved through the address
 * book service's generic save, with a System.nanoTime() tag in their names.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.SoapClient;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.SystemMessageInfo;
import com.evmetix.kdum2.server.entities.commons.SystemMessage;
import com.evmetix.kdum2.server.entities.commons.SystemMessageReceiveObj;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sms.SmsAddressBook;
import com.evmetix.kdum2.server.entities.sms.SmsAddressGroup;
import com.evmetix.kdum2.server.entities.sms.SmsKeyword;
import com.evmetix.kdum2.server.entities.sms.SmsSentbox;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Business SMS: address book and groups, keywords, the sent box, and system messages to users, departments, roles. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SmsTest {

	@Resource(name = "smsAddressBookService")
	private ISmsAddressBookService books;
	@Resource(name = "smsAddressGroupService")
	private ISmsAddressGroupService groups;
	@Resource(name = "smsKeywordService")
	private ISmsKeywordService keywords;
	@Resource(name = "smsMailBoxService")
	private ISmsMailBoxService mailbox;
	@Resource(name = "systemMessageService")
	private ISystemMessage messages;
	/**
	 * Passed to SoapClient.of to build the web service proxy in the last test.
	 */
	@Autowired
	private ApplicationContext context;

	private final String tag = "S" + System.nanoTime();

	/**
	 * Generic save through the address book service. It fails the test if the save reports false
	 * and returns the object so that its id can be read.
	 */
	private <T> T saved(T o) {
		assertTrue(books.save(o));
		return o;
	}

	/**
	 * Creates a user named with the tag, in the given department, or in no department when dept is
	 * null.
	 */
	private PmiUser user(String name, PmiDepartment dept) {
		PmiUser u = new PmiUser();
		u.setUser_name(name + tag);
		u.setDepartment(dept);
		return saved(u);
	}

	@Test
	public void contactsInGroupsKeywordsAndTheSentBox() {
		PmiUser owner = user("机主", null);
		SmsAddressGroup top = new SmsAddressGroup();
		top.setName("街道" + tag);
		top.setCreate_man(owner);
		saved(top);
		SmsAddressGroup sub = new SmsAddressGroup();
		sub.setName("社区" + tag);
		sub.setParent(top);
		sub.setCreate_man(owner);
		saved(sub);
		String[] ids = new String[2];
		for (int i = 0; i < 2; i++) {
			SmsAddressBook b = new SmsAddressBook();
			b.setName("联系人" + i + tag);
			b.setMobile("1380000000" + i);
			b.setAddress_group(top);
			b.setCreate_man(owner);
			ids[i] = saved(b).getId();
		}
		// owner is new, so a null filter lists just the two groups saved above.
		assertEquals(2, groups.findByPage(null, owner, 1, 10).getList().size());
		assertEquals(sub.getId(), groups.findSmsAddressGroupByParentId(top.getId(), owner).get(0).getId());
		assertEquals(top.getId(), groups.findSmsAddressGroupByName("街道" + tag).getId());

		// Moving the second contact into the child group leaves exactly one contact there.
		books.moveToAdderssGroup(new String[] { ids[1] }, sub.getId());
		SmsAddressBook inSub = new SmsAddressBook();
		inSub.setAddress_group(sub);
		List<SmsAddressBook> found = books.findByPage(inSub, owner, 1, 10).getList();
		assertEquals(1, found.size());
		assertEquals("社区" + tag, books.getSmsAddressBookById(found.get(0).getId()).getAddress_group().getName());
		// Another user sees none of owner's contacts, and gets null rather than an empty list.
		assertNull(books.findByPage(inSub, user("他人", null), 1, 10).getList());
		// A blank name finds no contact.
		assertNull(books.findSmsAddressBookByName(" "));

		SmsKeyword word = new SmsKeyword();
		word.setWord("满意" + tag);
		// The largest order number is expected to put this keyword first on a page of size one.
		word.setOrder_num(Integer.MAX_VALUE);
		saved(word);
		assertEquals("满意" + tag, keywords.getSmsKeywordById(word.getId()).getWord());
		assertEquals(word.getId(), ((SmsKeyword) keywords.findByPage(1, 1).getList().get(0)).getId());

		// One call with two numbers gives two sent-box rows, found by state 1 and content
		// containing the tag.
		mailbox.sendSms(new String[] { "1380000000" + tag, "1390000000" + tag }, "通知 " + tag, owner);
		SmsSentbox q = new SmsSentbox();
		q.setSmsstate(1);
		q.setSmscontext(tag);
		List<?> sent = mailbox.findByPage(q, 1, 10).getList();
		assertEquals(2, sent.size());
		assertEquals("通知 " + tag, mailbox.getSmsSentboxById(((SmsSentbox) sent.get(0)).getId()).getSmscontext());
	}

	@Test
	public void systemMessagesReachUsersDepartmentsAndRolesOnceEach() {
		PmiDepartment dept = new PmiDepartment();
		dept.setDepartment_name("科室" + tag);
		saved(dept);
		PmiUser sender = user("发布人", dept);
		PmiUser inDept = user("科员", dept);
		PmiUser inRole = user("值班员", null);
		PmiRole role = new PmiRole();
		role.setRole_name("值班" + tag);
		saved(role);
		inRole.setRole_list(Collections.singleton(role));
		// The role is attached after the user is saved and written back with update, so that the
		// role membership is stored.
		assertTrue(books.update(inRole));

		SystemMessage msg = new SystemMessage();
		msg.setMsg_title("停电通知" + tag);
		msg.setMsg_content("周六停电");
		msg.setPubTime(new Timestamp(System.currentTimeMillis()));
		msg.setFinishTime(new Timestamp(System.currentTimeMillis() + 86400000L));
		msg.setCreate_user(sender);
		List<SystemMessageReceiveObj> to = new ArrayList<SystemMessageReceiveObj>();
		// Type 1 pairs with a user id, 2 with a department id and 3 with a role id.
		String[][] objs = { { inDept.getId(), "1" }, { dept.getId(), "2" }, { role.getId(), "3" } };
		for (String[] o : objs) {
			SystemMessageReceiveObj r = new SystemMessageReceiveObj();
			r.setReceiverId(o[0]);
			r.setReceiverName("对象" + o[1]);
			r.setReceiverType(Integer.parseInt(o[1]));
			to.add(r);
		}
		msg.setMsg_receive_obj(to);
		assertTrue(messages.saveSystemMessage(msg));

		// the department brings the sender and inDept (already named), the role brings inRole: three receivers
		for (PmiUser u : new PmiUser[] { sender, inDept, inRole }) {
			// Each user gets exactly one row, so inDept, who is reached both directly and through
			// the department, is not listed twice.
			assertEquals(1, messages.findReceiveMessage(u, tag, null, null, 1, 1, 10).getList().size());
		}
		// A freshly received message counts as unread.
		assertEquals(1, messages.findUnreadMessageCount(inDept));
		SystemMessageInfo deployed = messages.findDeployMessage(sender, tag, null, null, 1, 10).getList().get(0);
		assertEquals("科室" + tag, deployed.getCreate_user().getDepartment().getDepartment_name());
		assertEquals(3, messages.getSystemMessageById(deployed.getId()).getMsg_receive_obj().size());

		// Hiding the message for inDept removes it from the unread count. A type 2 query still
		// returns it, but with display set to false.
		assertTrue(messages.setSystemMessageNotdisplay(deployed.getId(), inDept.getId()));
		assertEquals(0, messages.findUnreadMessageCount(inDept));
		assertFalse(messages.findReceiveMessage(inDept, tag, null, null, 2, 1, 10).getList().get(0).isDisplay());
		// An empty message, with no title, times or receivers, is refused with false.
		assertFalse(messages.saveSystemMessage(new SystemMessage()));
	}

	@Test
	public void aMessageFromAUserWithoutDepartmentIsListed() {
		PmiUser sender = user("无部门", null);
		SystemMessage msg = new SystemMessage();
		msg.setMsg_title("通知" + tag);
		msg.setPubTime(new Timestamp(System.currentTimeMillis()));
		msg.setFinishTime(new Timestamp(System.currentTimeMillis() + 86400000L));
		msg.setCreate_user(sender);
		SystemMessageReceiveObj r = new SystemMessageReceiveObj();
		r.setReceiverId(sender.getId());
		r.setReceiverType(1);
		msg.setMsg_receive_obj(Collections.singletonList(r));
		assertTrue(messages.saveSystemMessage(msg));
		// The sender has no department, yet the row must still be listed, with the creator's name
		// loaded.
		assertEquals("无部门" + tag, messages.findReceiveMessage(sender, tag, null, null, 1, 1, 10).getList().get(0).getCreate_user().getUser_name());
	}

	@Test
	public void aSystemMessageSentOverSoapReachesItsReceiver() {
		PmiDepartment dept = new PmiDepartment();
		dept.setDepartment_name("处室" + tag);
		PmiUser to = user("收件人", saved(dept));
		SystemMessage msg = new SystemMessage();
		msg.setMsg_title("会议" + tag);
		msg.setMsg_content("下午三点");
		msg.setPubTime(new Timestamp(System.currentTimeMillis()));
		msg.setFinishTime(new Timestamp(System.currentTimeMillis() + 86400000L));
		msg.setCreate_user(to);
		SystemMessageReceiveObj r = new SystemMessageReceiveObj();
		r.setReceiverId(to.getId());
		r.setReceiverType(1);
		msg.setMsg_receive_obj(Collections.singletonList(r));
		// The proxy is built by SoapClient from the context for the same bean name, so the save
		// and the query go through the web service interface.
		ISystemMessage soap = SoapClient.of(context, ISystemMessage.class, "systemMessageService");
		assertTrue(soap.saveSystemMessage(msg));
		assertEquals("会议" + tag, soap.findReceiveMessage(to, tag, null, null, 1, 1, 10).getList().get(0).getMsg_title());
	}
}
