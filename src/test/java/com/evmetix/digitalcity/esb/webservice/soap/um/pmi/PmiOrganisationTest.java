/*
 * Exercises the organisation services from the Spring context against the shared database.
 * Departments, users and roles are saved, listed, edited and soft-deleted, applications carry
 * privileges that roles reference, positions hang on departments, and system parameters are looked
 * up by key. Each test builds names from a letter plus System.nanoTime(), so counts and searches
 * filtered by that tag stay exact even though rows from earlier runs remain. The department and
 * application helpers save one entity each and fail the test at once if the save is refused, so
 * later steps can read the entity's id from the returned object.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.digitalcity.esb.webservice.soap.ISystemParameterService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.PermissionInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiApplication;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiMembership;
import com.evmetix.kdum2.server.entities.pmi.PmiPosition;
import com.evmetix.kdum2.server.entities.pmi.PmiPrivilege;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Departments, users, roles, privileges, positions, systems and system parameters through their service beans. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PmiOrganisationTest {

	@Resource(name = "PmiDepartmentServiceImpl")
	private IPmiDepartment departments;
	@Resource(name = "PmiUserServiceImpl")
	private IPmiUser users;
	@Resource(name = "PmiRoleServiceImpl")
	private IPmiRole roles;
	@Resource(name = "PmiPrivilegeServiceImpl")
	private IPmiPrivilege privileges;
	@Resource(name = "PmiPositionServiceImpl")
	private IPmiPosition positions;
	@Resource(name = "PmiSystemServiceImpl")
	private IPmiSystem systems;
	@Resource(name = "PmiTreeSelectorImpl")
	private IPmiTreeSelector trees;
	@Resource(name = "systemParameterService")
	private ISystemParameterService parameters;
	@Resource(name = "dataSource")
	private DataSource dataSource;

	/**
	 * Saves a department with db_status 10 under the given parent, or at top level when parent is
	 * null; callers then read getId() from the returned object, which the test expects
	 * saveDepartment to fill in.
	 */
	private PmiDepartment department(String name, PmiDepartment parent) {
		PmiDepartment d = new PmiDepartment();
		d.setDepartment_name(name);
		d.setDb_status(10);
		d.setParent(parent);
		assertTrue(departments.saveDepartment(d));
		return d;
	}

	/**
	 * Works like department for an application; app_path is "/" followed by the name, so the name
	 * "系统S1" gives "/系统S1".
	 */
	private PmiApplication application(String name, PmiApplication parent) {
		PmiApplication a = new PmiApplication();
		a.setApplication_name(name);
		a.setApp_path("/" + name);
		a.setApp_type(1);
		a.setDb_status(10);
		a.setParent(parent);
		assertTrue(systems.saveApplication(a));
		return a;
	}

	@Test
	public void departmentsUsersAndRolesAreSavedListedAndDeleted() {
		String tag = "O" + System.nanoTime();
		PmiDepartment top = department("局" + tag, null);
		PmiDepartment unit = department("处" + tag, top);
		// Both names contain the tag, so a search on the tag alone finds the department and its
		// child: total 2.
		assertEquals(2, departments.findDepartmentList(null, tag, 10, 1, 10).getTotalRow());
		// Listing by the top department's id returns the child, whose parent reference resolves to
		// the top department's name.
		assertEquals("局" + tag, departments.findDepartmentList(top.getId(), null, 0, 1, 10).getList().get(0).getParent().getDepartment_name());
		// The department tree is checked only as text containing the new name.
		assertTrue(trees.getDepartmentTree().contains("处" + tag));

		PmiRole role = new PmiRole();
		role.setRole_name("角色" + tag);
		role.setRole_code("R" + tag);
		role.setDb_status(10);
		role.setRole_type_id(10);
		// The role is saved with no user, department or privilege ids; "," is the separator for
		// those id strings.
		assertTrue(roles.saveOrUpdateRole(role, null, null, null, ","));
		// The new role's id is looked up by its name, which the tag makes unique.
		String roleId = roles.getRoleIdByName("角色" + tag);

		PmiUser user = new PmiUser();
		user.setUser_name("王五");
		user.setLogin_name("w" + tag);
		user.setDb_status(10);
		user.setMembership(new PmiMembership());
		user.setDepartment(unit);
		// Two department ids go in as one string joined with "|", matching the "|" separator in
		// the last argument; the role list is the single id found by name.
		assertTrue(users.saveOrUpdateUser(user, null, top.getId() + "|" + unit.getId(), roleId, "|"));
		PmiUser saved = users.getUserByLoginName("w" + tag);
		assertEquals("处" + tag, saved.getDepartment().getDepartment_name());
		// Both joined ids become department links, while getDepartment stays the unit set on the
		// user directly.
		assertEquals(2, saved.getDepartment_list().size());
		assertEquals("R" + tag, saved.getRole_list().iterator().next().getRole_code());
		// Listing users by the unit's id finds exactly this user.
		assertEquals(1, users.findUserList(unit.getId(), null, null, 10, 1, 10).getTotalRow());

		// the role's own save replaces its users: none now
		role = roles.getRoleById(roleId);
		// Before the role is saved again, it still holds the one user assigned when the user was
		// saved.
		assertEquals(1, role.getUser_list().size());
		role.setRole_name("角色改" + tag);
		// An empty string for the user list clears the role's users, which the user's own role
		// list then shows as empty.
		assertTrue(roles.saveOrUpdateRole(role, null, "", null, ","));
		assertEquals(1, roles.findRoleList(null, "角色改" + tag, 10, 10, 0, 0, 1, 10).getTotalRow());
		assertEquals(0, users.getUserById(saved.getId()).getRole_list().size());

		// updatePersonalConfig with 9 is expected to return false for this user.
		assertFalse(users.updatePersonalConfig(9, saved));
		assertTrue(users.deleteUserByIds(new String[] { saved.getId() }));
		// Deletion is a status change: the user can still be read, now with db_status -20.
		assertEquals(-20, users.getUserById(saved.getId()).getDb_status());
		assertTrue(departments.deleteDepartmentByIds(new String[] { unit.getId() }));
		// The deleted department no longer appears in the tree text.
		assertFalse(trees.getDepartmentTree().contains("处" + tag));
		// An array holding only null deletes nothing and returns false.
		assertFalse(departments.deleteDepartmentByIds(new String[] { null }));
	}

	@Test
	public void privilegesOfApplicationsAndTheirRoles() {
		String tag = "S" + System.nanoTime();
		PmiApplication system = application("系统" + tag, null);
		PmiApplication module = application("模块" + tag, system);
		assertEquals("系统" + tag, systems.findApplicationList(system.getId(), null, 0, 1, 10).getList().get(0).getParent().getApplication_name());
		assertTrue(trees.getApplicationTree().contains("模块" + tag));
		// The GPS tree is expected to contain a root node with id 0.
		assertTrue(trees.getCarGPSTree().contains("<tree id=\"0\""));

		PmiPrivilege read = new PmiPrivilege();
		read.setPrivilege_name("查看" + tag);
		read.setPrivilege_code("V" + tag);
		read.setDb_status(10);
		read.setApplication(module);
		assertTrue(privileges.savePrivilege(read));
		PmiRole role = new PmiRole();
		role.setRole_name("管理" + tag);
		role.setDb_status(10);
		role.setRole_type_id(10);
		// The privilege id is the role's privilege list, so the role references the privilege.
		assertTrue(roles.saveOrUpdateRole(role, null, null, read.getId(), ","));
		String roleId = roles.getRoleIdByName("管理" + tag);

		// the system's list reaches the module's privilege through APPFID
		assertEquals(1, privileges.findPrivilegeList(system.getId(), null, null, 10, 1, 10).getTotalRow());
		// The privilege sees the role that references it.
		assertEquals(roleId, privileges.getPrivilegeById(read.getId()).getRoles().iterator().next().getId());
		List<PermissionInfo> permissions = privileges.findPermissionBySystem(system.getId());
		assertEquals(1, permissions.size());
		assertEquals(read.getId(), permissions.get(0).getPrivilegeId());
		// The roles text is the role id followed by a comma, so a role id "abc" gives "abc,".
		assertEquals(roleId + ",", permissions.get(0).getRoles());
		assertTrue(privileges.deletePrivilegeByIds(new String[] { read.getId() }));
		// After deletion the system's privilege list is empty again.
		assertEquals(0, privileges.findPrivilegeList(system.getId(), null, null, 10, 1, 10).getTotalRow());

		assertTrue(systems.deleteApplicationByIds(new String[] { module.getId() }));
		assertFalse(trees.getApplicationTree().contains("模块" + tag));

		PmiPosition position = new PmiPosition();
		position.setPosition_name("岗位" + tag);
		position.setDb_status(10);
		// The position's department is created inline with the department helper.
		position.setDepartment(department("岗位部门" + tag, null));
		assertTrue(positions.savePosition(position));
		// The tag search matches the position name, and its department resolves to the
		// helper-created one.
		assertEquals("岗位部门" + tag, positions.findPositiontList(null, tag, 10, 1, 10).getList().get(0).getDepartment().getDepartment_name());
		assertTrue(positions.deletePositionByIds(new String[] { position.getId() }));
	}

	@Test
	public void aSystemsPermissionsReachItsGrandchildApplications() {
		String tag = "G" + System.nanoTime();
		PmiApplication system = application("系统" + tag, null);
		// The inner call creates the module under the system and the outer one the page under the
		// module, so the privilege sits two levels below the system.
		PmiApplication page = application("页面" + tag, application("模块" + tag, system));
		PmiPrivilege read = new PmiPrivilege();
		read.setPrivilege_name("查看" + tag);
		read.setPrivilege_code("V" + tag);
		read.setDb_status(10);
		read.setApplication(page);
		assertTrue(privileges.savePrivilege(read));
		// findPermissionBySystem is expected to reach down both levels to the page.
		List<PermissionInfo> permissions = privileges.findPermissionBySystem(system.getId());
		assertEquals(1, permissions.size());
		assertEquals(read.getId(), permissions.get(0).getPrivilegeId());
	}

	@Test
	public void parametersAreFoundByKeyUnlessDeleted() throws Exception {
		String tag = "K" + System.nanoTime();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Parameters are written with plain SQL, db_status given as the quoted literals '10' for
		// the live row and '-1' for the deleted one.
		jdbc.update("insert into t_sys_parameter (id, key, db_status) values (?, ?, '10')", tag, tag);
		jdbc.update("insert into t_sys_parameter (id, key, db_status) values (?, ?, '-1')", tag + "D", tag + "D");
		assertEquals(tag, parameters.findPamameterByKey(tag).getId());
		// The row with '-1' is not returned by key.
		assertNull(parameters.findPamameterByKey(tag + "D"));
	}
}
