/*
 * Maps one row of WF_T_WORK_TACHE to a JPA entity whose state is held in plain fields, read and
 * replaced through paired getters and setters with no logic of their own. Scalar fields become
 * columns of that table. Three @ManyToOne links store foreign keys to two PmiUser rows and one
 * WorkFlow. Six @ManyToMany sets live in separate join tables, three of them pointing back at
 * other WorkTache rows. The two timestamp getters carry a JAXB adapter, so XML output of this
 * object routes those values through TimestampAdapter.
 */
package com.evmetix.kdum2.server.entities.workflow;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 流程环节
 */
@javax.persistence.Entity
@Table(name = "WF_T_WORK_TACHE")
public class WorkTache implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String wt_code;
	/**
	 * Primitive ints start at 0 on a new instance and are written as 0 if never set, and Hibernate
	 * cannot load a NULL column into them; nothing in this class gives particular values of
	 * wt_type, order_num or db_status a meaning.
	 */
	private int wt_type;
	private String def_name;
	private String other_name;
	private String markid;
	/**
	 * No unit is recorded for limit_time or delay_time; they are stored as plain integers.
	 */
	private int limit_time;
	private int delay_time;
	/**
	 * The four server strings are stored as free text, and no format is checked here.
	 */
	private String localinitserver;
	private String localendserver;
	private String remoteinitserver;
	private String remoteendserver;
	private int order_num;
	private int db_status;
	private Timestamp create_time;
	private Timestamp motify_time;

	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	@ManyToOne
	@JoinColumn(name = "motify_man_ID")
	private PmiUser motify_man;

	@ManyToOne
	@JoinColumn(name = "workFlow_ID")
	private WorkFlow workFlow;

	/**
	 * EVT_T_TACHE_DFS rows pair this row's id (FLOWTACHE_ID) with another WorkTache id
	 * (DFSTACHE_ID). With no mappedBy, this side owns the table, so changes to this set are what
	 * get written. dp_worktaches and sys_worktaches follow the same pattern with their own tables.
	 */
	@ManyToMany
	@JoinTable(name = "EVT_T_TACHE_DFS", joinColumns = @JoinColumn(name = "FLOWTACHE_ID"), inverseJoinColumns = @JoinColumn(name = "DFSTACHE_ID"))
	private Set<WorkTache> df_worktaches;

	@ManyToMany
	@JoinTable(name = "EVT_T_TACHE_DPS", joinColumns = @JoinColumn(name = "FLOWTACHE_ID"), inverseJoinColumns = @JoinColumn(name = "DPSTACHE_ID"))
	private Set<WorkTache> dp_worktaches;

	@ManyToMany
	@JoinTable(name = "EVT_T_TACHE_SYS", joinColumns = @JoinColumn(name = "FLOWTACHE_ID"), inverseJoinColumns = @JoinColumn(name = "SYSTACHE_ID"))
	private Set<WorkTache> sys_worktaches;

	@ManyToMany
	@JoinTable(name = "PMI_T_TACHE_DEPARTMENT", joinColumns = @JoinColumn(name = "FLOWTACHE_ID"), inverseJoinColumns = @JoinColumn(name = "DEPATMENT_ID"))
	private Set<PmiDepartment> ft_depatment;

	@ManyToMany
	@JoinTable(name = "PMI_T_TACHE_ROLES", joinColumns = @JoinColumn(name = "FLOWTACHE_ID"), inverseJoinColumns = @JoinColumn(name = "ROLE_ID"))
	private Set<PmiRole> ft_roles;

	@ManyToMany
	@JoinTable(name = "PMI_T_TACHE_USERS", joinColumns = @JoinColumn(name = "FLOWTACHE_ID"), inverseJoinColumns = @JoinColumn(name = "USER_ID"))
	private Set<PmiUser> ft_users;

	/**
	 * JPA needs a no-argument constructor to build instances when it loads rows; every collection
	 * starts as null here, not empty.
	 */
	public WorkTache() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWt_code() {
		return wt_code;
	}

	public void setWt_code(String wt_code) {
		this.wt_code = wt_code;
	}

	public int getWt_type() {
		return wt_type;
	}

	public void setWt_type(int wt_type) {
		this.wt_type = wt_type;
	}

	public String getDef_name() {
		return def_name;
	}

	public void setDef_name(String def_name) {
		this.def_name = def_name;
	}

	public String getOther_name() {
		return other_name;
	}

	public void setOther_name(String other_name) {
		this.other_name = other_name;
	}

	public String getMarkid() {
		return markid;
	}

	public void setMarkid(String markid) {
		this.markid = markid;
	}

	public int getLimit_time() {
		return limit_time;
	}

	public void setLimit_time(int limit_time) {
		this.limit_time = limit_time;
	}

	public int getDelay_time() {
		return delay_time;
	}

	public void setDelay_time(int delay_time) {
		this.delay_time = delay_time;
	}

	public String getLocalinitserver() {
		return localinitserver;
	}

	public void setLocalinitserver(String localinitserver) {
		this.localinitserver = localinitserver;
	}

	public String getLocalendserver() {
		return localendserver;
	}

	public void setLocalendserver(String localendserver) {
		this.localendserver = localendserver;
	}

	public String getRemoteinitserver() {
		return remoteinitserver;
	}

	public void setRemoteinitserver(String remoteinitserver) {
		this.remoteinitserver = remoteinitserver;
	}

	public String getRemoteendserver() {
		return remoteendserver;
	}

	public void setRemoteendserver(String remoteendserver) {
		this.remoteendserver = remoteendserver;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	/**
	 * The adapter sits on the getter because JAXB binds this property through its public
	 * getter/setter pair; the setter needs no copy of the annotation.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getMotify_time() {
		return motify_time;
	}

	public void setMotify_time(Timestamp motify_time) {
		this.motify_time = motify_time;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public PmiUser getMotify_man() {
		return motify_man;
	}

	public void setMotify_man(PmiUser motify_man) {
		this.motify_man = motify_man;
	}

	public WorkFlow getWorkFlow() {
		return workFlow;
	}

	public void setWorkFlow(WorkFlow workFlow) {
		this.workFlow = workFlow;
	}

	/**
	 * Returns the field itself, so adding or removing elements changes what is written to
	 * EVT_T_TACHE_DFS on the next flush. The result is null on a new instance that was never
	 * filled.
	 */
	public Set<WorkTache> getDf_worktaches() {
		return df_worktaches;
	}

	/**
	 * Replacing the whole set, rather than editing the returned one, gives Hibernate a new
	 * collection for this row's join-table entries.
	 */
	public void setDf_worktaches(Set<WorkTache> df_worktaches) {
		this.df_worktaches = df_worktaches;
	}

	public Set<WorkTache> getDp_worktaches() {
		return dp_worktaches;
	}

	public void setDp_worktaches(Set<WorkTache> dp_worktaches) {
		this.dp_worktaches = dp_worktaches;
	}

	public Set<WorkTache> getSys_worktaches() {
		return sys_worktaches;
	}

	public void setSys_worktaches(Set<WorkTache> sys_worktaches) {
		this.sys_worktaches = sys_worktaches;
	}

	public Set<PmiDepartment> getFt_depatment() {
		return ft_depatment;
	}

	public void setFt_depatment(Set<PmiDepartment> ft_depatment) {
		this.ft_depatment = ft_depatment;
	}

	public Set<PmiRole> getFt_roles() {
		return ft_roles;
	}

	public void setFt_roles(Set<PmiRole> ft_roles) {
		this.ft_roles = ft_roles;
	}

	public Set<PmiUser> getFt_users() {
		return ft_users;
	}

	public void setFt_users(Set<PmiUser> ft_users) {
		this.ft_users = ft_users;
	}
}
