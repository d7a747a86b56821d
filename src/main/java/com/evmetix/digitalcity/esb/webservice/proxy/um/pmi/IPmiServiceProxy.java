/*
 * Proxy contract for the user and permission service, grouping three kinds of calls. The input
 * methods take one import row as loose strings and report through ImportResult. The export and
 * lookup methods return entity lists. login, logout and loginLog handle sign-in and its record.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.ImportResult;
import com.evmetix.kdum2.server.entities.pmi.MembershipLoginLog;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiPosition;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

/**
 * 用户权限服务代理(转发到IPmiService)
 */
public interface IPmiServiceProxy {

	/**
	 * Every input method takes each column as a String, so parsing numbers, flags or states is
	 * left to the implementer.
	 */
	ImportResult inputDistrict(String name, String code, String sf, String state, String descript);

	ImportResult inputStreet(String name, String code, String sf, String state, String descript);

	/**
	 * Column values arrive in this parameter order, so callers must pass them positionally in
	 * exactly this sequence.
	 */
	ImportResult inputCommunity(String name, String code, String sf, String state, String areaage,
			String green_area, String road_length, String total_population, String local_population,
			String otherp_opulation, String descript);

	ImportResult inputCellGrid(String name, String code, String sf, String state, String areaage,
			String workGrid, String descript);

	ImportResult inputDepartment(String name, String code, String updep, String number,
			String deptype, String depstate, String ordernum, String remark, String isevent,
			String ismanager, String iseve, String isexch, String isupsend, String isass);

	ImportResult inputPost(String name, String depname, String ordernum, String poststate, String remark);

	/**
	 * The widest import row: person details plus references by name to the department, district,
	 * street and role, and leader links by login name and type code.
	 */
	ImportResult inputPerson(String name, String mobile, String department, String email,
			String loginName, String password, String ordernum, String state, String callCenterName,
			String leaderLoginName, String leaderTypeCode, String remark, String is_appraise, String is_sly,
			String is_zbz, String is_pqy, String phone, String district_name, String street_name,
			String role_name);

	ImportResult inputRole(String name, String code, String depname, String sf, String state,
			String type, String visibility, String usetype, String ordernum, String descript);

	ImportResult inputPrivilege(String name, String code, String resource, String ordernum,
			String state, String descript);

	ImportResult inputApplication(String name, String code, String fname, String path, String state,
			String type, String ordernum, String descript);

	ImportResult inputWorkFlow(String name, String markid, String code, String depname, String state,
			String ordernum, String descript);

	/**
	 * Steps are tied to their workflow by the workflow string, not by an id.
	 */
	ImportResult inputWorkTache(String workflow, String name, String code, String limit_time,
			String type, String state, String otherName, String ordernum);

	/**
	 * The export methods take no filter and return whole lists.
	 */
	List<PmiDepartment> exportDepartment();

	List<PmiUser> exportPerson();

	List<PmiPosition> exportPost();

	/**
	 * Looks users up by department id, while the input methods refer to departments by name.
	 */
	List<PmiUser> findUserByDepartmentId(String id);

	/**
	 * Returns the PmiUser for the given login name and password.
	 */
	PmiUser login(String loginName, String loginPass);

	boolean logout(String userId);

	/**
	 * Takes a ready MembershipLoginLog and reports the outcome only as a boolean.
	 */
	boolean loginLog(MembershipLoginLog log);
}
