/*
 * Lets an external platform create, change and disable users and organisations by sending XML
 * request strings. Each method turns its request into an entity with SynUtil.xmlToBean and checks
 * the required fields in a fixed order, returning at the first failure. It then loads the affected
 * PmiUser or PmiDepartment through the injected user and department services, copies the request
 * values onto it and writes it back. Every outcome goes back as a string built by
 * SynUtil.synResult, with code "0" for success and "1" for any rejection or failed write.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiDepartment;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiUser;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IUserSynchronizeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.DisUseOrganization;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.DisUseUser;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyOrganization;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyUser;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyUserOrg;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.ModifyUserPassword;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.NewOrganization;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.NewUser;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.util.SynUtil;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiMembership;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs under this read-only transaction unless it overrides it. The methods marked
 * SUPPORTS join a caller's transaction if there is one. disuseUser and disUseOrganization have no
 * override, so they keep this read-only setting.
 */
@Transactional(readOnly = true)
@Controller("UserSynchronizeServiceImpl")
public class UserSynchronizeServiceImpl extends PmicommonService implements IUserSynchronizeService {

    /**
     * Looks users up by login name, which is the request's user code, and deletes them by that
     * name.
     */
    @Autowired
    private IPmiUser userService;
    /**
     * Resolves departments by id. The request's organisation codes are passed straight in as those
     * ids.
     */
    @Autowired
    private IPmiDepartment depService;


    /**
     * Removes the user whose login name equals the request's user code. The service's boolean
     * result alone chooses between code "0" and code "1".
     */
    @Override
    public String disuseUser(String disuseUserRequest) {
        String code = "", message = "";

        // A null result means the XML could not be turned into a DisUseUser, and the call ends
        // with the parameter-error message.
        DisUseUser obj = (DisUseUser) SynUtil.xmlToBean(disuseUserRequest, DisUseUser.class);
        if (obj == null) {
            return SynUtil.synResult("1", "参数XML数据有误");
        }
        if (StringUtils.isInvalid(obj.getUserCode())) {
            return SynUtil.synResult("1", "用户编号为空");
        }

        boolean bl = userService.deleteUserByLoginName(obj.getUserCode());
        if (bl) {
            code = "0";
            message = "成功";
        } else {
            code = "1";
            message = "删除失败";
        }
        return SynUtil.synResult(code, message);
    }

    /**
     * Overwrites the name, password, department, sex, mobile, telephone and email of an existing
     * user. User code, name, password and org code are all required, and each is checked in that
     * order. A user or department that cannot be found ends the call before anything is changed.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String modifyUser(String modifyUserRequest) {
        String code = "", message = "";

        ModifyUser obj = (ModifyUser) SynUtil.xmlToBean(modifyUserRequest, ModifyUser.class);
        if (obj == null) {
            return SynUtil.synResult("1", "参数XML数据有误");
        }
        if (StringUtils.isInvalid(obj.getUserCode())) {
            return SynUtil.synResult("1", "用户编号为空");
        }
        if (StringUtils.isInvalid(obj.getUserName())) {
            return SynUtil.synResult("1", "用户中文名为空");
        }
        if (StringUtils.isInvalid(obj.getEncryptPassword())) {
            return SynUtil.synResult("1", "用户登录密码为空");
        }
        if (StringUtils.isInvalid(obj.getOrgCode())) {
            return SynUtil.synResult("1", "用户从属组织为空");
        }

        // The user must already exist. Unlike newUser, this method never creates one, and the
        // failure message starts with the user code.
        PmiUser user = userService.getUserByLoginName(obj.getUserCode());
        if (user == null) {
            return SynUtil.synResult("1", obj.getUserCode() + "用户不存在");
        }

        if (!StringUtils.isInvalid(obj.getOrgCode())) {
            // The org code is used directly as a department id. If no such department exists, the
            // call returns before any field of the user has been modified.
            PmiDepartment dep = depService.getDepartmentById(obj.getOrgCode());
            if (dep == null) {
                return SynUtil.synResult("1", "用户所在组织不存在");
            }
            user.setDepartment(dep);
        }

        user.setUser_name(obj.getUserName());
        user.setLogin_password(obj.getEncryptPassword());

        // Maps the request's sex code to the local value. "0" gives 2, "1" gives 3, and anything
        // else, including a missing value, falls back to 1. For example, sex "1" is stored as 3.
        int sex = 1;
        if ("0".equals(obj.getSex())) {
            sex = 2;
        } else if ("1".equals(obj.getSex())) {
            sex = 3;
        }
        user.setSex(sex);

        user.setMobile_alias(obj.getMobilePhone());

        // Writes the telephone onto the membership the loaded user already holds. newUser, by
        // contrast, attaches a fresh PmiMembership first.
        user.getMembership().setMobile_pin(obj.getTelephone());

        user.setEmail(obj.getEmail());

        // update is inherited from PmicommonService, and its boolean result alone decides the code
        // that is returned.
        boolean bl = update(user);
        if (bl) {
            code = "0";
            message = "成功";
        } else {
            code = "1";
            message = "修改失败";
        }
        return SynUtil.synResult(code, message);
    }

    /**
     * Moves an existing user to another department. Only the user code and new org code are
     * needed, and both records must already exist before the department is set.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String modifyUserOrg(String modifyUserOrgRequest) {
        String code = "", message = "";

        ModifyUserOrg obj = (ModifyUserOrg) SynUtil.xmlToBean(modifyUserOrgRequest, ModifyUserOrg.class);
        if (obj == null) {
            return SynUtil.synResult("1", "参数XML数据有误");
        }
        if (StringUtils.isInvalid(obj.getUserCode())) {
            return SynUtil.synResult("1", "用户编号为空");
        }
        if (StringUtils.isInvalid(obj.getNewOrgCode())) {
            return SynUtil.synResult("1", "新组织编号为空");
        }

        PmiUser user = userService.getUserByLoginName(obj.getUserCode());
        if (user == null) {
            return SynUtil.synResult("1", obj.getUserCode() + "用户不存在");
        }

        PmiDepartment dep = depService.getDepartmentById(obj.getNewOrgCode());
        if (dep == null) {
            return SynUtil.synResult("1", "新组织不存在");
        }

        user.setDepartment(dep);

        boolean bl = update(user);
        if (bl) {
            code = "0";
            message = "成功";
        } else {
            code = "1";
            message = "修改失败";
        }
        return SynUtil.synResult(code, message);
    }

    /**
     * Replaces a user's password only when the given old password matches the stored one exactly.
     * All three fields must pass the invalid check before any lookup is made.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String modifyUserPassword(String modifyUserPasswordRequest) {
        String code = "", message = "";

        ModifyUserPassword obj = (ModifyUserPassword) SynUtil.xmlToBean(modifyUserPasswordRequest, ModifyUserPassword.class);
        if (obj == null) {
            return SynUtil.synResult("1", "参数XML数据有误");
        }
        if (StringUtils.isInvalid(obj.getUserCode())) {
            return SynUtil.synResult("1", "用户编号为空");
        }
        if (StringUtils.isInvalid(obj.getOldPassword())) {
            return SynUtil.synResult("1", "旧密码为空");
        }
        if (StringUtils.isInvalid(obj.getNewPassword())) {
            return SynUtil.synResult("1", "新密码为空");
        }

        PmiUser user = userService.getUserByLoginName(obj.getUserCode());
        if (user == null) {
            return SynUtil.synResult("1", obj.getUserCode() + "用户不存在");
        }
        // A plain String equality test against the stored login_password, so any difference in
        // case or encoding counts as a mismatch and nothing is written. The old password already
        // passed the invalid check above, so calling equals on it is safe.
        if (!obj.getOldPassword().equals(user.getLogin_password())) {
            return SynUtil.synResult("1", "旧密码错误");
        }

        user.setLogin_password(obj.getNewPassword());

        boolean bl = update(user);
        if (bl) {
            code = "0";
            message = "成功";
        } else {
            code = "1";
            message = "修改失败";
        }
        return SynUtil.synResult(code, message);
    }


    /**
     * Creates a user from the request. It refuses with the "already exists" message when the login
     * name is taken. It also refuses when the org code names no department, and that check runs
     * before any field is set.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String newUser(String newUserRequest) {
        String code = "", message = "";
        NewUser obj = (NewUser) SynUtil.xmlToBean(newUserRequest, NewUser.class);
        if (obj == null) {
            return SynUtil.synResult("1", "参数XML数据有误");
        }

        if (StringUtils.isInvalid(obj.getUserCode())) {
            return SynUtil.synResult("1", "用户编号为空");
        }
        if (StringUtils.isInvalid(obj.getUserName())) {
            return SynUtil.synResult("1", "用户中文名为空");
        }
        if (StringUtils.isInvalid(obj.getEncryptPassword())) {
            return SynUtil.synResult("1", "用户登录密码为空");
        }
        if (StringUtils.isInvalid(obj.getOrgCode())) {
            return SynUtil.synResult("1", "用户从属组织为空");
        }

        // A non-null result means the user code is already used as a login name. This keeps login
        // names from being duplicated through this path.
        PmiUser user = userService.getUserByLoginName(obj.getUserCode());
        if (user != null) {
            return SynUtil.synResult("1", obj.getUserCode() + "用户己存在");
        }
        user = new PmiUser();

        if (!StringUtils.isInvalid(obj.getOrgCode())) {
            PmiDepartment dep = depService.getDepartmentById(obj.getOrgCode());
            if (dep == null) {
                return SynUtil.synResult("1", "用户所在组织不存在");
            }
            user.setDepartment(dep);
        }

        // The request's user code becomes the login name, which is the key the other user methods
        // look up by.
        user.setLogin_name(obj.getUserCode());
        user.setUser_name(obj.getUserName());
        user.setLogin_password(obj.getEncryptPassword());
        int sex = 1;
        if ("0".equals(obj.getSex())) {
            sex = 2;
        } else if ("1".equals(obj.getSex())) {
            sex = 3;
        }
        user.setSex(sex);
        user.setMobile_alias(obj.getMobilePhone());
        // A new user has no membership yet, so one is attached here before the telephone is
        // written to it.
        user.setMembership(new PmiMembership());
        user.getMembership().setMobile_pin(obj.getTelephone());
        user.setEmail(obj.getEmail());

        //1将原异构平台状态与资源中心状态对应
        int status = 10;
        if ("Y".equals(obj.getStatus())) {
            status = 10;
        } else if ("N".equals(obj.getStatus())) {
            status = -10;
        }
        user.setDb_status(status);

        boolean bl = save(user);
        if (bl) {
            code = "0";
            message = "成功";
        } else {
            code = "1";
            message = "新增失败";
        }
        return SynUtil.synResult(code, message);
    }


    /**
     * Deletes one department by wrapping the request's org code in a one-element array for
     * deleteDepartmentByIds. The service's boolean result alone chooses the reply code.
     */
    @Override
    public String disUseOrganization(String disUseOrganizationRequest) {
        String code = "", message = "";

        DisUseOrganization obj = (DisUseOrganization) SynUtil.xmlToBean(disUseOrganizationRequest, DisUseOrganization.class);
        if (obj == null) {
            return SynUtil.synResult("1", "参数XML数据有误");
        }
        if (StringUtils.isInvalid(obj.getOrgCode())) {
            return SynUtil.synResult("1", "组织编号为空");
        }

        boolean bl = depService.deleteDepartmentByIds(new String[]{obj.getOrgCode()});
        if (bl) {
            code = "0";
            message = "成功";
        } else {
            code = "1";
            message = "删除失败";
        }
        return SynUtil.synResult(code, message);
    }

    /**
     * Updates the name, parent, description and status of an existing department. On success the
     * reply carries the department id in place of a text message.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String modifyOrganization(String modifyOrganizationRequest) {
        // These starting values never reach the reply. Every path either returns early or sets
        // both values after updateDepartment.
        String code = "0", message = "成功";
        PmiDepartment dep = null;

        ModifyOrganization obj = (ModifyOrganization) SynUtil.xmlToBean(modifyOrganizationRequest, ModifyOrganization.class);
        if (obj == null) {
            return SynUtil.synResult("1", "参数XML数据有误");
        }
        if (StringUtils.isInvalid(obj.getOrgCode())) {
            return SynUtil.synResult("1", "组织编号为空");
        }
        if (StringUtils.isInvalid(obj.getOrgName())) {
            return SynUtil.synResult("1", "组织名称为空");
        }
        if (StringUtils.isInvalid(obj.getParentOrgCode())) {
            return SynUtil.synResult("1", "上级组织为空");
        }

        dep = depService.getDepartmentById(obj.getOrgCode());
        if (dep == null) {
            return SynUtil.synResult("1", "该组织不存在");
        } else {
            dep.setDepartment_name(obj.getOrgName());

            if (!StringUtils.isInvalid(obj.getParentOrgCode())) {
                // The parent must exist. Only its id is kept, on a new PmiDepartment stub, and the
                // loaded parent object itself is not reused.
                if (depService.getDepartmentById(obj.getParentOrgCode()) == null) {
                    return SynUtil.synResult("1", "上级组织不存在");
                }
                dep.setParent(new PmiDepartment());
                dep.getParent().setId(obj.getParentOrgCode());
            }

            dep.setDescription(obj.getOrgDesc());
            //1将原异构平台状态与资源中心状态对应
            int status = 10;
            if ("Y".equals(obj.getStatus())) {
                status = 10;
            } else if ("N".equals(obj.getStatus())) {
                status = -10;
            }
            dep.setDb_status(status);
        }


        boolean bl = depService.updateDepartment(dep);
        if (bl) {
            code = "0";
            // On success the message holds the department's id, so callers read the id from the
            // message slot of the result.
            message = dep.getId();
        } else {
            code = "1";
            message = "修改失败";
        }
        return SynUtil.synResult(code, message);
    }

    /**
     * Creates a department under an existing parent from its name, description and status. The
     * request supplies no org code, and the reply's message is whatever id the department holds
     * once saveDepartment has run.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String newOrganization(String newOrganizationRequest) {
        String code = "", message = "";

        NewOrganization obj = (NewOrganization) SynUtil.xmlToBean(newOrganizationRequest, NewOrganization.class);
        if (obj == null) {
            return SynUtil.synResult("1", "参数XML数据有误");
        }
        if (StringUtils.isInvalid(obj.getOrgName())) {
            return SynUtil.synResult("1", "组织名称为空");
        }
        if (StringUtils.isInvalid(obj.getParentOrgCode())) {
            return SynUtil.synResult("1", "上级组织为空");
        }

        PmiDepartment dep = new PmiDepartment();
        dep.setDepartment_name(obj.getOrgName());

        if (!StringUtils.isInvalid(obj.getParentOrgCode())) {
            if (depService.getDepartmentById(obj.getParentOrgCode()) == null) {
                return SynUtil.synResult("1", "上级组织不存在");
            }
            // The parent is linked through a stub that carries only the id. Its existence was
            // confirmed by the lookup just above.
            dep.setParent(new PmiDepartment());
            dep.getParent().setId(obj.getParentOrgCode());
        }

        dep.setDescription(obj.getOrgDesc());

        //1将原异构平台状态与资源中心状态对应
        int status = 10;
        if ("Y".equals(obj.getStatus())) {
            status = 10;
        } else if ("N".equals(obj.getStatus())) {
            status = -10;
        }
        dep.setDb_status(status);

        boolean bl = depService.saveDepartment(dep);
        if (bl) {
            code = "0";
            // The id is read after saveDepartment returns, so any id the save gives the department
            // is the value sent back.
            message = dep.getId();
        } else {
            code = "1";
            message = "新增失败";
        }
        return SynUtil.synResult(code, message);
    }


}
