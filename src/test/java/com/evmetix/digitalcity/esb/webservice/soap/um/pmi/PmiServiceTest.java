/*
 * Drives the import methods of the "pmi" bean with long positional argument lists, then checks
 * their effects through login, logout, user lookup and export. Each import returns an ImportResult
 * whose result text tells an insert, an edit of an existing record and a failure apart; the ok
 * helper compares that text. inputPerson receives the plain password, while login is given the
 * upper-case hex MD5 of it. Tags from System.nanoTime() keep codes and login names unique per run.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.SoapClient;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.ImportResult;
import com.evmetix.kdum2.server.entities.pmi.MembershipLoginLog;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Import, export, login and logout through the bean "pmi" (IPmiService). */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PmiServiceTest {

	@Resource(name = "pmi")
	private IPmiService pmi;

	@Resource(name = "dataSource")
	private DataSource dataSource;

	@Autowired
	private ApplicationContext context;

	/**
	 * The content text is the assertion message, so a failed import prints the service's
	 * explanation beside the expected and actual result text.
	 */
	private static void ok(String expected, ImportResult r) {
		assertEquals(r.getContent(), expected, r.getResult());
	}

	@Test
	public void importedPeopleLogInWithTheirRolesAndAreExported() {
		String tag = "P" + System.nanoTime();
		ok("新增成功", pmi.inputRole("角色" + tag, "R" + tag, null, null, null, null, null, null, "1", null));
		// The parent department is imported first so that the child can name "D" + tag as its
		// parent code.
		ok("新增成功", pmi.inputDepartment("部门" + tag, "D" + tag, null, null, null, null, "1", null, "是", null, null,
				null, null, null));
		ok("新增成功", pmi.inputDepartment("科室" + tag, "K" + tag, "D" + tag, null, "单元", null, "2", null, null, null,
				null, null, "是", null));
		// The person is placed by department code and given the role by role name.
		ok("新增成功", pmi.inputPerson("张三", "13800000000", "K" + tag, null, "u" + tag, "secret", "1", null, null, null,
				null, "备注", "是", null, null, null, "020-1", null, null, "角色" + tag));
		// the second import of the same login name edits the person
		ok("修改成功", pmi.inputPerson("张三丰", null, "K" + tag, null, "u" + tag, "secret", "1", null, null, null, null,
				null, null, null, null, null, null, null, null, "角色" + tag));

		// Login takes the upper-case hex MD5 of "secret", the plain password given to inputPerson.
		PmiUser user = pmi.login("u" + tag, DigestUtils.md5Hex("secret").toUpperCase());
		assertNotNull(user);
		// The second import replaced the user name.
		assertEquals("张三丰", user.getUser_name());
		assertEquals("科室" + tag, user.getDepartment().getDepartment_name());
		assertEquals("R" + tag, user.getRole_list().iterator().next().getRole_code());
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// is_online is read straight from pmi_t_user: 1 after login, back to 0 after logout.
		assertEquals(1, jdbc.queryForInt("select is_online from pmi_t_user where id = ?", user.getId()));
		// A wrong digest yields null rather than an exception.
		assertNull(pmi.login("u" + tag, DigestUtils.md5Hex("wrong").toUpperCase()));
		assertTrue(pmi.logout(user.getId()));
		assertEquals(0, jdbc.queryForInt("select is_online from pmi_t_user where id = ?", user.getId()));
		// An empty log entry is accepted.
		assertTrue(pmi.loginLog(new MembershipLoginLog()));

		assertEquals(1, pmi.findUserByDepartmentId(user.getDepartment().getId()).size());
		// Export returns every department, so the loop ORs over all rows and passes if any one
		// matches.
		boolean exported = false;
		for (PmiDepartment d : pmi.exportDepartment()) {
			// Only the child row matches: its parent is set, isupsend is true and isreceivecase
			// false, the flags its import is expected to produce.
			exported |= ("K" + tag).equals(d.getDepartment_code()) && d.getIsupsend() && !d.getIsreceivecase() && d.getParent() != null;
		}
		assertTrue(exported);
		exported = false;
		for (PmiUser u : pmi.exportPerson()) {
			exported |= ("u" + tag).equals(u.getLogin_name()) && ("科室" + tag).equals(u.getDepartment().getDepartment_name());
		}
		assertTrue(exported);
	}

	@Test
	public void importsCheckTheirFields() {
		String tag = "Q" + System.nanoTime();
		// The fifth argument is the department type; "单元" is accepted elsewhere, "科" is refused
		// with the message checked below.
		ImportResult r = pmi.inputDepartment("部门" + tag, "D" + tag, null, null, "科", null, null, null, null, null, null,
				null, null, null);
		assertEquals("部门类型只能为单元或部门", r.getContent());
		// The same import with the seventh argument left null, which the successful imports fill
		// with "1" or "2", fails.
		ok("失败", pmi.inputDepartment("部门" + tag, "D" + tag, null, null, null, null, null, null, null, null, null, null,
				"是", null));
		// A non-numeric third argument fails, while "3" in the next call inserts.
		ok("失败", pmi.inputPost("岗位" + tag, null, "x", null, null));
		ok("新增成功", pmi.inputPost("岗位" + tag, null, "3", null, null));
		// A second import under the same post name edits the post instead of adding one.
		ok("修改成功", pmi.inputPost("岗位" + tag, null, "4", "暂停", null));
		ok("新增成功", pmi.inputWorkFlow("流程" + tag, "M" + tag, "F" + tag, null, null, null, null));
		// The step attaches to its flow through the flow name given first.
		ok("新增成功", pmi.inputWorkTache("流程" + tag, "环节", "T1", "24", "开始", null, null, "1"));
		// a step code is unique within its flow
		ok("失败", pmi.inputWorkTache("流程" + tag, "环节二", "T1", null, null, null, null, null));
		ok("新增成功", pmi.inputApplication("程序" + tag, "A" + tag, null, "/app", null, "程序", null, null));
		ok("新增成功", pmi.inputPrivilege("权限" + tag, "PR" + tag, "A" + tag, "1", null, null));
		// A privilege naming an application code that does not exist fails.
		ok("失败", pmi.inputPrivilege("权限" + tag, "PX" + tag, "NONE" + tag, "1", null, null));
	}

	@Test
	public void exportedDepartmentsNameTheirParent() {
		String tag = "E" + System.nanoTime();
		ok("新增成功", pmi.inputDepartment("部门" + tag, "D" + tag, null, null, null, null, "1", null, null, null, null, null, null, null));
		ok("新增成功", pmi.inputDepartment("科室" + tag, "K" + tag, "D" + tag, null, null, null, "2", null, null, null, null, null, null, null));
		int seen = 0;
		// Unlike the other test, the export goes through SoapClient.of with the context, interface
		// and bean name rather than the injected bean.
		for (PmiDepartment d : SoapClient.of(context, IPmiService.class, "pmi").exportDepartment()) {
			if (("D" + tag).equals(d.getDepartment_code()) && d.getParent() == null) seen++;
			// The && short-circuits, so getParent() is only called on the child's row.
			if (("K" + tag).equals(d.getDepartment_code()) && ("部门" + tag).equals(d.getParent().getDepartment_name())) seen++;
		}
		// One hit for each department: the top one without parent, the child naming its parent.
		assertEquals(2, seen);
	}

	@Test
	public void aReimportWithoutPasswordKeepsThePassword() {
		String tag = "Q" + System.nanoTime();
		ok("新增成功", pmi.inputPerson("李四", null, null, null, "q" + tag, "secret", null, null, null, null, null, null, null,
				null, null, null, null, null, null, null));
		// Everything but name and login is null; this edits the person, with the password argument
		// null.
		ok("修改成功", pmi.inputPerson("李四", null, null, null, "q" + tag, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null));
		// Login with the digest of the first password still succeeds.
		assertNotNull(pmi.login("q" + tag, DigestUtils.md5Hex("secret").toUpperCase()));
	}
}
