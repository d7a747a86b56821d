/*
 * Runs the privilege-change approval, work flow, area and form input services against the shared
 * database. A role's privilege changes go in as a request that the test then approves; steps of a
 * flow link to following steps and to departments, flows can be copied and copies cleaned away;
 * districts, streets and communities nest by parent and are counted and named through parent ids.
 * Step ids are read back with plain SQL by name and flow, and form input counts are taken relative
 * to rows already present.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiFormInput;
import com.evmetix.kdum2.server.entities.pmi.PmiMembership;
import com.evmetix.kdum2.server.entities.pmi.PmiPrivilege;
import com.evmetix.kdum2.server.entities.pmi.PmiPrivilegeChange;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiRolePrivilegeVerify;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.Arrays;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Privilege change requests, work flows and their steps, areas and grids, form inputs. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class PmiWorkFlowGeoTest {

	@Resource(name = "PmiRoleServiceImpl")
	private IPmiRole roles;
	@Resource(name = "PmiUserServiceImpl")
	private IPmiUser users;
	@Resource(name = "PmiPrivilegeServiceImpl")
	private IPmiPrivilege privileges;
	@Resource(name = "PmiRolePrivilegeVerifyServiceImpl")
	private IPmiRolePrivilegeVerify verifies;
	@Resource(name = "pmiWorkFlow")
	private IPmiWorkFlow flows;
	@Resource(name = "PmiDepartmentServiceImpl")
	private IPmiDepartment departments;
	@Resource(name = "PmiGeoServiceImpl")
	private IPmiGeo geo;
	@Resource(name = "PmiFormInputServiceIpml")
	private IPmiFormInput forms;
	@Resource(name = "dataSource")
	private DataSource dataSource;

	/**
	 * Saves a privilege with only a name and db_status 10, tied to no application.
	 */
	private PmiPrivilege privilege(String name) {
		PmiPrivilege p = new PmiPrivilege();
		p.setPrivilege_name(name);
		p.setDb_status(10);
		assertTrue(privileges.savePrivilege(p));
		return p;
	}

	/**
	 * The test uses type 1 for a privilege to add and 2 for one the role already holds.
	 */
	private PmiPrivilegeChange change(PmiPrivilege p, int type) {
		PmiPrivilegeChange c = new PmiPrivilegeChange();
		c.setPrivilege(p);
		c.setType(type);
		return c;
	}

	@Test
	public void anApprovedRequestChangesTheRolesPrivileges() {
		String tag = "V" + System.nanoTime();
		PmiPrivilege kept = privilege("保留" + tag);
		PmiPrivilege added = privilege("新增" + tag);
		PmiRole role = new PmiRole();
		role.setRole_name("角色" + tag);
		role.setDb_status(10);
		// The role starts with only the kept privilege.
		assertTrue(roles.saveOrUpdateRole(role, null, null, kept.getId(), ","));
		String roleId = roles.getRoleIdByName("角色" + tag);
		PmiUser requester = new PmiUser();
		requester.setLogin_name("r" + tag);
		requester.setMembership(new PmiMembership());
		requester.setDepartment(new PmiDepartment());
		// The requester has an empty membership and department and no role or department ids.
		assertTrue(users.saveOrUpdateUser(requester, null, null, null, ","));
		// The request ties the role, the requester's id and both changes together.
		assertTrue(roles.changePrivilege(roleId, users.getUserByLoginName("r" + tag).getId(), Arrays.asList(change(added, 1), change(kept, 2))));
		PmiRolePrivilegeVerify request = null;
		// Scans the first 100 requests and keeps the last one whose role name matches the tag.
		for (PmiRolePrivilegeVerify v : verifies.findRolePrivilegeVerifyList(1, 1, 100).getList()) {
			request = ("角色" + tag).equals(v.getRole().getRole_name()) ? v : request;
		}
		// The stored request holds both changes.
		assertEquals(2, verifies.getRolePrivilegeVerifyById(request.getId()).getPrivilegeChanges().size());
		// Approving with 2 applies the changes to the role.
		assertTrue(verifies.verify(request.getId(), 2, null));
		// After approval the role's first privilege is the added one.
		assertEquals("新增" + tag, roles.getRoleById(roleId).getPrivileges().iterator().next().getPrivilege_name());
		// an unknown request is refused
		assertFalse(verifies.verify("none" + tag, 2, null));
	}

	@Test
	public void stepsCarryTheirLinksAndFlowsAreCopied() {
		String tag = "W" + System.nanoTime();
		PmiDepartment dep = new PmiDepartment();
		dep.setDepartment_name("部门" + tag);
		assertTrue(departments.saveDepartment(dep));
		WorkFlow flow = new WorkFlow();
		flow.setWf_name("流程" + tag);
		flow.setDb_status(10);
		flow.setDepartment(dep);
		// The flow belongs to the department, so listing by department id finds it.
		assertTrue(flows.saveWorkFlow(flow));
		assertEquals("部门" + tag, flows.findWorkFlowList(dep.getId(), null, 10, 1, 10).getList().get(0).getDepartment().getDepartment_name());

		WorkTache end = new WorkTache();
		end.setDef_name("结束");
		end.setWorkFlow(flow);
		// The end step is saved without links or departments.
		assertTrue(flows.saveOrUpdateWorkTache(end, null, null, null, null, null, null, null, ","));
		// Element 0 of each returned row is the step id.
		String endId = (String) flows.getAjaxWorkTacheByIds(new String[] { id("结束", flow) }).get(0)[0];
		WorkTache start = new WorkTache();
		start.setDef_name("开始");
		start.setWt_type(1);
		start.setDb_status(10);
		start.setWorkFlow(flow);
		// The third argument links the start step to the end step, the sixth assigns the
		// department.
		assertTrue(flows.saveOrUpdateWorkTache(start, null, endId, null, null, dep.getId(), null, null, ","));
		WorkTache saved = flows.getWorkTacheById(id("开始", flow));
		assertEquals("结束", saved.getDf_worktaches().iterator().next().getDef_name());
		assertEquals("部门" + tag, saved.getFt_depatment().iterator().next().getDepartment_name());
		// Of the two steps in the flow, only one matches these filters.
		assertEquals(1, flows.findWorkTacheList(flow.getId(), null, null, 0, 1, 1, 10).getTotalRow());
		// Without a flow id the list is null rather than empty.
		assertNull(flows.findWorkTacheList(null, null, null, 0, 0, 1, 10).getList());

		WorkFlow copy = flows.copyWorkFlowById(flow.getId());
		// The copy carries both steps and they are stored, as the reload shows.
		assertEquals(2, copy.getWorkTaches().size());
		assertEquals(2, flows.getWorkFlowById(copy.getId()).getWorkTaches().size());
		// An unknown flow id yields null.
		assertNull(flows.copyWorkFlowById("none" + tag));
		// cleanCopyWorkFlow removes the copy, so it can no longer be read.
		flows.cleanCopyWorkFlow();
		assertNull(flows.getWorkFlowById(copy.getId()));
		assertTrue(flows.deleteWorkTacheByIds(new String[] { endId }));
		// Element 3 of the row is db_status, -20 after deletion; casting through Number accepts
		// any numeric column type.
		assertEquals(-20, ((Number) flows.getAjaxWorkTacheByIds(new String[] { endId }).get(0)[3]).intValue());
	}

	private String id(String name, WorkFlow flow) {
		// queryForObject throws unless exactly one row matches, so a step name must be unique
		// within its flow.
		return new JdbcTemplate(dataSource).queryForObject("select id from wf_t_work_tache where def_name = ? and workflow_id = ?",
				String.class, name, flow.getId());
	}

	@Test
	public void areasAndGridsHangTogether() {
		String tag = "G" + System.nanoTime();
		District district = new District();
		district.setName("区" + tag);
		district.setCode("D" + tag);
		district.setDb_status(10);
		assertTrue(geo.saveDistrict(district));
		Street street = new Street();
		street.setName("街" + tag);
		street.setDb_status(10);
		street.setDistrict(district);
		assertTrue(geo.saveStreet(street));
		Community community = new Community();
		community.setName("社区" + tag);
		community.setDb_status(10);
		community.setAreaage(1.5);
		community.setStreet(street);
		assertTrue(geo.saveCommunity(community));

		// The tag search matches the district code or name: one row.
		assertEquals(1, geo.findDistrictList(null, tag, 10, 1, 10).getTotalRow());
		assertEquals("区" + tag, geo.findStreetList(district.getId(), null, 0, 1, 10).getList().get(0).getDistrict().getName());
		// areas are double columns, read through the view as decimals
		assertEquals(1.5, geo.findCommunityList(street.getId(), null, 0, 1, 10).getList().get(0).getAreaage(), 0);
		// With level 2 for a street, the child count is its one community.
		assertEquals(1, geo.findAreaChildCount(street.getId(), 2));
		// While the street has a child, its name is returned.
		assertEquals("街" + tag, geo.isHaveChild(street.getId(), 2));
		// The street's name resolves to the district id followed by the street id.
		assertEquals(Arrays.asList(district.getId(), street.getId()), Arrays.asList(geo.getStreetIdByName("街" + tag)));
		assertTrue(geo.deleteCommunityByIds(new String[] { community.getId() }));
		// Once its only community is deleted, the street has no child and null is returned.
		assertNull(geo.isHaveChild(street.getId(), 2));
	}

	@Test
	public void formInputsAreListedUntilDeleted() {
		String tag = "F" + System.nanoTime();
		PmiFormInput input = new PmiFormInput();
		input.setName("输入" + tag);
		input.setValue("v");
		input.setIsselect(true);
		input.setDb_status(10);
		assertTrue(forms.saveFormInput(input));
		// The isselect flag survives the save.
		assertTrue(forms.getFormInputById(input.getId()).isIsselect());
		// Other rows may already exist, so the count before deletion is the baseline.
		int listed = forms.findFormInputList(1, 1000).getTotalRow();
		assertTrue(forms.deleteFormInputById(input.getId()));
		// Deletion removes exactly one row from the listed total.
		assertEquals(listed - 1, forms.findFormInputList(1, 1000).getTotalRow());
		// An unknown id yields null.
		assertNull(forms.getFormInputById("none" + tag));
	}
}
