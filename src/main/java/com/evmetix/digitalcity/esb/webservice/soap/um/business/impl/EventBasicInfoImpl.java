/*
 * Reads event data for screens and PDA clients. Most methods run native SQL through the Hibernate
 * session and copy positional Object[] row values into entity or DTO objects, so each SQL select
 * list fixes the array indexes that its mapping code reads. getEventFlowInfo builds on
 * getEventWorkFlowList and then attaches extras chosen by each step's lower-cased code, and
 * getEventInfo reuses getEventPic for its picture sets. Several list queries first resolve the
 * caller's admin flag and department area, then append AND conditions whose parameters must be
 * added in the same order as their "?" markers. getOperatorTaskInfo combines a summary row with
 * totals from the three injected services.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.utils.EventTimeUtil;
import com.evmetix.digitalcity.esb.common.utils.EventTimeUtilWithWorkDay;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBasicInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.accept.IComplaintService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.accept.IIntservService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.config.BusinessConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventDetailInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventFlowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventFlowSimpleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventSimpleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.OperatorTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToDoEventService;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.EPublicEvaluation;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventAcceptMessage;
import com.evmetix.kdum2.server.entities.event.EventAppendContent;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventChgTime;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;
import com.evmetix.kdum2.server.entities.event.EventReportInfo;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.event.EventUrge;
import com.evmetix.kdum2.server.entities.event.KnowledgeBase;
import com.evmetix.kdum2.server.entities.event.ToDoEventLog;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.pda.Pda;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * Description:[对事件基础信息的操作实现]
 * </p>
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
@Controller("eventBasicInfoService")
@Transactional(readOnly = true)
public class EventBasicInfoImpl extends KDUMCommonServiceImpl implements IEventBasicInfo {
    /**
     * 待办事件-Service
     */
    @Autowired(required = true)
    private IToDoEventService toDoEventService;
    /**
     * 待办投诉工单-Service
     */
    @Autowired(required = true)
    private IComplaintService complaintService;

    /**
     * 待办信息服务-Service
     */
    @Autowired(required = true)
    private IIntservService intservService;

    /**
     * 获取事件流转的信息
     * 
     * @param eventId
     *            事件ID
     * @return List<EventFlowInfo>事件流转信息
     */
    public List<EventFlowInfo> getEventFlowInfo(String eventId) {
        // An ID that StringUtils.isInvalid rejects yields null, not an empty list, so callers must
        // test for null before iterating.
        if (StringUtils.isInvalid(eventId)) return null;

        // The steps arrive ordered by tache_start_time, each with its overtime flag and annex
        // count already set by getEventWorkFlowList; the loop below only adds display text and
        // per-step detail records.
        List<EventFlowInfo> flowList = getEventWorkFlowList(eventId);
        // Holds the lower-cased code of the step being visited, so the equals tests below compare
        // against lowercase literals whatever case the view returns.
        String curTacheCode = "";

        for (EventFlowInfo flow : flowList) {
            // getEventWorkFlowList sets a WorkTache on every flow from a non-null view column,
            // which is why getCworkFlow() is dereferenced here without a check.
            curTacheCode = flow.getCworkFlow().getWt_code().toLowerCase();

            // 处理限时时间的显示
            int tacheLimitTime = flow.getTache_limit_time();
            // The integer limit stays on the flow for overtime logic, and a separate display
            // string is derived from it by EventTimeUtil.minuteToDayHourMin.
            flow.setLimitTimeStr(EventTimeUtil.minuteToDayHourMin(tacheLimitTime));

            // 如果事件理案完成或者结案完成，则获取公开评议信息以便查看
            if ((curTacheCode.equals("li_an") || curTacheCode.equals("jie_an")) && flow.getTache_end_time() != null) {
                // Only steps that have an end time reach this lookup, so an open li_an or jie_an
                // step never carries evaluation data; getPublicMessage maps the first matching row
                // only.
                EPublicEvaluation pubmsg = getPublicMessage(flow.getId());
                if (pubmsg != null) {
                    flow.setPubmsg(pubmsg);
                }
            }

            // 如果当前环节标记是处理签收，或者分配责任部门，那么获取短信接收人列表信息
            if (curTacheCode.equals("chu_li") || curTacheCode.equals("pai_qian")) {
                // A step coded chu_li passes both this test and the delay test below, so it
                // receives both SMS recipients and delay requests; pai_qian gets only messages and
                // pai_qian_xia_shu only delay records.
                List<EventAcceptMessage> acceptMsgList = getAcceptMessage(flow.getId());
                if (acceptMsgList != null) {
                    flow.setMessage(acceptMsgList);
                }
            }

            // 如果当前环节标记是核实核查，那么获取审核日志记录以便查看
            if (curTacheCode.equals("he_shi") || curTacheCode.equals("he_cha")) {
                // getObVerifyLog keeps only rows with centerVA = 1, newest first, and copies just
                // the note text into each log object.
                List<EventObVerifyLog> obVerifyLog = getObVerifyLog(flow.getId());
                if (obVerifyLog != null) {
                    flow.setObVerifyLog(obVerifyLog);
                }
            }

            // 如果当前环节标记是处理签收或派遣下属，那么获取延时信息记录以便查看
            if (curTacheCode.equals("chu_li") || curTacheCode.equals("pai_qian_xia_shu")) {
                // Delay requests are read newest first; a null result leaves the flow's
                // chgtime_record untouched.
                List<EventChgTime> chgTimeList = getChgtimeByFlowId(flow.getId());
                if (chgTimeList != null) {
                    flow.setChgtime_record(chgTimeList);
                }
            }
        }

        // The same list returned by getEventWorkFlowList is returned, with its elements changed in
        // place by the loop.
        return flowList;
    }

    /**
     * 获取当前事件的基本信息
     * 
     * @param eventId
     *            事件ID
     * @return EventAcceptFlow事件信息
     */
    public EventAcceptFlow getEventInfo(String eventId) {
        // For a valid ID that the view does not contain, an EventAcceptFlow is still returned but
        // setEvent is never called on it, so callers must check the event as well as the flow.
        if (StringUtils.isInvalid(eventId)) return null;

        // 事件流转表
        EventAcceptFlow flow = new EventAcceptFlow();
        // 事件表
        Event event = new Event();
        // 事件大类表
        EventBigClass bigClass = new EventBigClass();
        // 事件小类表
        EventSmallClass smallClass = new EventSmallClass();
        // 当前环节对象
        WorkTache tache = new WorkTache();
        // 网格对象
        WorkGrid grid = new WorkGrid();
        // 网格小格子对象
        CellGrid cell = new CellGrid();
        // 采集员
        Observer obs = new Observer();

        // The indexes read below follow the select list order: eventid is 0 and title is 37, and
        // for example reporter_tel is the 33rd column and is read as info[32]. Adding or moving a
        // column shifts every later index.
        Object[] info = null;
        StringBuffer sql = new StringBuffer();
        // 使用数据库视图V_EVENT_PROCESS_INFO
        sql.append(" select eventid,accept_code,register_time,receive_time,event_resource,reporter_name,event_level,");
        sql.append(" streetname,eventclassname,evtLocation,evtContent,note,keyword,tacheid,wt_code,def_name,markid,");
        sql.append(" abs_x,abs_y,gridcode,cellcode,smallClassId,isverify,ischeck,bigClassId,ob_id,obname,pdanum,gridname,");
        sql.append(" evt_audio_before_num,evt_audio_after_num,communityId,reporter_tel,districtId,uniqueid,bigtype,exchangeid,title");
        sql.append(" from V_EVENT_PROCESS_INFO");
        sql.append(" where eventid = ?");

        Session session = getSession();
        Query infoQuery = session.createSQLQuery(sql.toString());
        // Hibernate's positional parameters here start at 0, so the single "?" in the WHERE clause
        // is bound to eventId.
        infoQuery.setParameter(0, eventId);
        List<Object[]> objects = infoQuery.list();
        // Only the first row is mapped; any further rows the view might return for the same event
        // are ignored.
        if (objects != null && objects.size() > 0) {
            info = objects.get(0);

            event.setId(info[0].toString());
            event.setAccept_code(info[1].toString());
            // Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss[.fffffffff] layout and throws
            // IllegalArgumentException otherwise, so the driver's string form of these columns
            // must match it.
            event.setRegister_time(Timestamp.valueOf(info[2].toString()));
            event.setReceive_time(Timestamp.valueOf(info[3].toString()));

            // event_resource and event_level are parsed directly, so the view must supply both as
            // non-null numeric text.
            event.setEvent_resource(Integer.parseInt(info[4].toString()));
            event.setReporter_name(info[5] != null ? info[5].toString() : null);
            event.setReporter_tel(info[32] != null ? info[32].toString() : null);
            event.setEvent_level(Integer.parseInt(info[6].toString()));
            event.setStreetname(info[7] != null ? info[7].toString() : null);
            event.setEventclassname(info[8] != null ? info[8].toString() : null);
            event.setLocation(info[9] != null ? info[9].toString() : null);
            event.setContent(info[10] != null ? info[10].toString() : null);
            event.setNote(info[11] != null ? info[11].toString() : null);
            event.setKeyword(info[12] != null ? info[12].toString() : null);

            // 当前事件流转在那个环节，这里仅仅取其ID,Code以及名称
            tache.setId(info[13].toString());
            // The step ID, code, name and markid are read with toString() and no null test, so
            // these view columns must be filled for every event.
            tache.setWt_code(info[14].toString());
            tache.setDef_name(info[15].toString());
            tache.setMarkid(info[16].toString());
            event.setCworktache(tache);

            event.setAbs_x(info[17] != null ? info[17].toString() : null);
            event.setAbs_y(info[18] != null ? info[18].toString() : null);

            // 包含所在网格
            grid.setCode(info[19] != null ? info[19].toString() : null);
            // A WorkGrid and a CellGrid are attached even when their codes are null, so
            // getWorkGrid() and getCellGrid() on the returned event are never null.
            grid.setName(info[28] != null ? info[28].toString() : null);
            event.setWorkGrid(grid);

            // 所在小格子
            cell.setCode(info[20] != null ? info[20].toString() : null);
            event.setCellGrid(cell);

            // 事件小类部分
            if (info[21] != null) {
                // The small-class branch runs only when smallClassId is present; inside it,
                // isverify and ischeck map 0 to false and any other number to true, and bigtype
                // (index 35) is set only here.
                smallClass.setId(info[21] != null ? info[21].toString() : "");

                // 是否核实核查
                smallClass.setIsverify(Integer.parseInt(info[22].toString()) == 0 ? false : true);
                // 是否核对
                smallClass.setIscheck(Integer.parseInt(info[23].toString()) == 0 ? false : true);
                // 大类ID
                bigClass.setId(info[24] != null ? info[24].toString() : "");
                smallClass.setEventBigClass(bigClass);
                event.setEventSmallClass(smallClass);

                // 事件大类类型
                event.setBigtype(Integer.parseInt(info[35].toString()));
            }

            // 采集员部分
            if (info[25] != null) {
                // When an observer ID exists its realname is required; a Pda object with its
                // number is attached only if pdanum is present.
                obs.setId(info[25].toString());
                obs.setRealname(info[26].toString());
                if (info[27] != null) {
                    obs.setPda(new Pda());
                    obs.getPda().setNum(info[27].toString());
                }

                // 采集员放入事件
                event.setObserver(obs);
            }

            // 事件前后图片 使用已有方法获得
            Event picEvt = getEventPic(eventId, true);
            // getEventPic with isAll = true runs two more queries. Picture counts come from the
            // sizes of the loaded sets, which exclude rows without a file path, while the audio
            // counts below come straight from view columns 29 and 30.
            event.setEvt_pic_before(picEvt.getEvt_pic_before());
            event.setEvt_pic_after(picEvt.getEvt_pic_after());
            event.setEvt_pic_before_num(picEvt.getEvt_pic_before() == null ? 0
                                : picEvt.getEvt_pic_before().size());
            event.setEvt_pic_after_num(picEvt.getEvt_pic_after() == null ? 0
                                : picEvt.getEvt_pic_after().size());

            // 事件前后录音
            event.setEvt_audio_before_num(info[29] == null ? 0 : Integer.parseInt(info[29].toString()));
            // A null audio count becomes 0 rather than being left unset.
            event.setEvt_audio_after_num(info[30] == null ? 0 : Integer.parseInt(info[30].toString()));

            // 事件所在社区
            if (info[31] != null) {
                // Community and district are attached as objects carrying only an ID, and only
                // when the view supplies that ID.
                event.setCommunity(new Community());
                event.getCommunity().setId(info[31].toString());
            }

            // 事件所在区
            if (info[33] != null) {
                event.setDistrict(new District());
                event.getDistrict().setId(info[33].toString());
            }

            // uniqueid is left unset when null, exchangeid falls back to an empty string, and
            // title falls back to null.
            if (info[34] != null) event.setUniqueid(info[34].toString());
            // 事件交换ID
            event.setExchangeid(info[36] != null ? info[36].toString() : "");
            // 事件标题
            event.setTitle(info[37] != null ? info[37].toString() : null);

            // The event is attached only in the branch where a row was found.
            flow.setEvent(event);
        }
        return flow;
    }

    /**
     * 获取事件日志信息
     * 
     * @param eventId
     *            事件ID
     * @return List<ToDoEventLog> 事件的扭转日志信息
     */
    public List<ToDoEventLog> getEventLogInfo(String eventId) {
        // An invalid ID gives null; a valid ID always gives a list, which is empty when the view
        // has no rows.
        if (StringUtils.isInvalid(eventId)) return null;

        List<ToDoEventLog> toDoEventLogList = new ArrayList<ToDoEventLog>();
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT user_name,obname,operateTime,alterColumn,oldContent,newContent,event_Id ");
        sql.append(" FROM V_EVENT_LOG_INFO");
        sql.append(" WHERE event_Id = ?");
        // Sorting newest first means element 0 is the most recent change.
        sql.append(" ORDER BY operateTime DESC");

        Session session = getSession();
        Query query = session.createSQLQuery(sql.toString());
        query.setParameter(0, eventId);
        // Columns map in select order: user_name 0, obname 1, operateTime 2, alterColumn 3,
        // oldContent 4, newContent 5; event_Id at 6 is not copied.
        List<Object[]> objs = query.list();
        if (objs != null && objs.size() > 0) {
            ToDoEventLog log = null;
            PmiUser operator = null;
            Observer observer = null;

            // Each log gets its own new PmiUser and Observer objects, because the shared local
            // variables are reassigned inside the loop before use.
            for (Object[] obj : objs) {
                log = new ToDoEventLog();

                // 操作用户
                if (obj[0] != null) {
                    // Operator and observer are attached independently, so one entry may carry a
                    // user, an observer, both, or neither, depending on which name the view
                    // supplied.
                    operator = new PmiUser();
                    operator.setUser_name(obj[0].toString());
                    log.setOperator(operator);
                }

                // 采集员
                if (obj[1] != null) {
                    observer = new Observer();
                    observer.setRealname(obj[1].toString());
                    log.setObserver(observer);
                }

                // operateTime and alterColumn are required by the mapping; old and new content may
                // be null.
                log.setOperateTime(Timestamp.valueOf(obj[2].toString()));
                log.setAlterColumn(obj[3].toString());
                log.setOldContent(obj[4] != null ? obj[4].toString() : null);
                log.setNewContent(obj[5] != null ? obj[5].toString() : null);
                toDoEventLogList.add(log);
            }
            // This branch and the final return both hand back the same list object.
            return toDoEventLogList;
        }
        return toDoEventLogList;
    }

    /**
     * 获取事件流程的信息
     * 
     * @param eventId
     *            事件ID
     * @return List<EventFlowInfo> 事件流程对象
     */
    private List<EventFlowInfo> getEventWorkFlowList(String eventId) {
        // Builds one EventFlowInfo per row of V_EVENT_WORK_FLOW_SHOW and runs one extra count
        // query per row for its annexes, so the number of queries grows with the number of steps.
        List<EventFlowInfo> flowList = new ArrayList<EventFlowInfo>();
        EventFlowInfo v_acceptflow = null;
        Event v_event = null;
        WorkTache v_tache = null;
        Observer v_observer = null;
        PmiUser v_user = null;
        PmiDepartment dept = null;

        // Select order gives the indexes used below: flowid 0 through user_deptname 19, with
        // NOWORKTIME1 at 15, NOWORKTIME2 at 16, isSaturdayWork at 17 and isSundayWork at 18.
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT flowid,eventid,accept_code,tacheid,wt_code,def_name,tache_start_time,tache_end_time,");
        sql.append(" tache_limit_time,realname,username,handlidea,deptname,reportUser,reportObs,");
        sql.append(" NOWORKTIME1,NOWORKTIME2,isSaturdayWork,isSundayWork,user_deptname");
        sql.append(" FROM V_EVENT_WORK_FLOW_SHOW WHERE eventid = ?");
        sql.append(" order by tache_start_time");

        Session session = getSession();
        Query query = session.createSQLQuery(sql.toString());
        query.setParameter(0, eventId);
        List<Object[]> objectList = query.list();

        // The count SQL is built once and re-prepared for each flow; GROUP BY acceptflow_id means
        // it yields at most one row per flow.
        String annexeSql = "SELECT COUNT(annexe_id) annexecount,acceptflow_id FROM evt_t_flow_annexe " +
                            "WHERE acceptflow_id = ? group by acceptflow_id ";
        Query annexeQuery = null;
        List<Object[]> annexeList = null;

        // Every step gets fresh Event, WorkTache, Observer and PmiUser objects, so no step shares
        // a mutable object with another even though all carry the same event ID.
        for (Object[] object : objectList) {
            v_acceptflow = new EventFlowInfo();
            v_event = new Event();
            v_tache = new WorkTache();
            v_observer = new Observer();
            v_user = new PmiUser();

            // Flow ID, event ID, accept code, step ID, step code, step name, start time and limit
            // are required columns; their toString() calls have no null test.
            v_acceptflow.setId(object[0].toString());

            v_event.setId(object[1].toString());
            v_event.setAccept_code(object[2].toString());

            v_tache.setId(object[3].toString());
            v_tache.setWt_code(object[4].toString());
            v_tache.setDef_name(object[5].toString());
            v_acceptflow.setCworkFlow(v_tache);

            v_acceptflow.setTache_start_time(Timestamp.valueOf(object[6].toString()));
            // A null end time means the step is still open, and it stays null on the flow for
            // isOvertime to see.
            v_acceptflow.setTache_end_time(object[7] != null ? Timestamp.valueOf(object[7].toString())
                                : null);
            v_acceptflow.setTache_limit_time(Integer.parseInt(object[8].toString()));

            // The observer object is attached only when a realname is present, although one is
            // created for every row.
            if (object[9] != null) {
                v_observer.setRealname(object[9].toString());
                v_acceptflow.setObserver(v_observer);
            }

            // send_man is set for every step, even with a null user_name; a department is hung on
            // it only when user_deptname exists.
            v_user.setUser_name((object[10] != null ? object[10].toString() : null));

            // 发送人所属部门名称
            if (object[19] != null) {
                v_user.setDepartment(new PmiDepartment());
                v_user.getDepartment().setDepartment_name(object[19].toString());
            }

            // send_man always holds the PmiUser built above, so readers of the flow can call
            // getSend_man() without a null test.
            v_acceptflow.setSend_man(v_user);

            // A missing handling opinion becomes an empty string, not null.
            v_acceptflow.setHandlidea(object[11] != null ? object[11].toString() : "");

            // send_department is set only when deptname exists, so it can be null on the flow.
            if (object[12] != null) {
                dept = new PmiDepartment();
                dept.setDepartment_name(object[12].toString());
                v_acceptflow.setSend_department(dept);
            }

            // The reporting user and the reporting observer are attached to the event
            // independently and only when their names are present.
            if (object[13] != null) {
                // 上报人
                v_event.setCreate_man(new PmiUser());
                v_event.getCreate_man().setUser_name(object[13].toString());
            }

            if (object[14] != null) {
                // 上报采集员
                v_event.setObserver(new Observer());
                v_event.getObserver().setRealname(object[14].toString());
            }

            // The event is attached after its optional reporter fields are filled.
            v_acceptflow.setEvent(v_event);

            // 判断是否超时
            String overTimePoint = "";
            // Only chu_li and pai_qian_xia_shu steps use the overload that also takes the two
            // noworktime strings and the weekend flags; every other step uses the two-argument
            // overload.
            if (v_acceptflow.getCworkFlow().getWt_code().toLowerCase().equals("chu_li")
                                || v_acceptflow.getCworkFlow().getWt_code().toLowerCase().equals("pai_qian_xia_shu")) {
                // 处理签收或者派遣下属时特殊
                String noworktime1 = object[15] == null ? "000000" : (object[15].toString() + "00");
                // Each noworktime value gets "00" appended, so a column value of 1200 becomes
                // "120000", and null becomes "000000".
                String noworktime2 = object[16] == null ? "000000" : (object[16].toString() + "00");
                // The weekend columns are parsed only in this branch, so they must be non-null
                // just for these two step codes; 0 means false and any other number true.
                boolean isSaturdayWork = Integer.parseInt(object[17].toString()) == 0 ? false
                                    : true;
                boolean isSundayWork = Integer.parseInt(object[18].toString()) == 0 ? false
                                    : true;
                // The computed point is a string that isOvertime below consumes together with the
                // end time.
                overTimePoint = EventTimeUtilWithWorkDay.getOverTimePoint(v_acceptflow.getTache_start_time(),
                                    v_acceptflow.getTache_limit_time(), noworktime1, noworktime2,
                                    isSaturdayWork, isSundayWork);
            } else {
                // 先获取超时时间点
                overTimePoint = EventTimeUtilWithWorkDay.getOverTimePoint(v_acceptflow.getTache_start_time(),
                                    v_acceptflow.getTache_limit_time());
            }
            // 再判断超时没有
            if (v_acceptflow.getTache_limit_time() == -1) {
                // A limit of -1 or 0 marks the step as not overtime without using the computed
                // point; any other limit lets isOvertime decide with the point, the possibly null
                // end time and the limit.
                v_acceptflow.setOvertime(false);
            } else if (v_acceptflow.getTache_limit_time() == 0) {
                v_acceptflow.setOvertime(false);
            } else {
                // For an open step the end time passed here is null, and isOvertime receives that
                // null as is.
                v_acceptflow.setOvertime(EventTimeUtilWithWorkDay.isOvertime(overTimePoint,
                                    v_acceptflow.getTache_end_time(), v_acceptflow.getTache_limit_time()));
            }

            // 按流程的附件数量构造占位附件集合
            annexeQuery = session.createSQLQuery(annexeSql);
            // The count query is bound to this step's flow ID, so each step counts only its own
            // annex rows.
            annexeQuery.setParameter(0, v_acceptflow.getId());
            annexeList = annexeQuery.list();
            // No rows means the flow has no annexes, so the count is 0 and the loop below adds
            // nothing.
            int annexeCount = (annexeList != null && annexeList.size() > 0) ? Integer.parseInt(annexeList.get(0)[0].toString())
                                : 0;

            // The set holds annexeCount bare UMSystemAnnexe objects with IDs "0", "1", and so on,
            // for example three objects for a count of 3; they carry no file data, only a size
            // that matches the real count, and getEventFlowAnnexe loads the real annex rows.
            Set<UMSystemAnnexe> annexes = new HashSet();
            for (int i = 0; i < annexeCount; i++) {
                UMSystemAnnexe annexe = new UMSystemAnnexe();
                annexe.setId(String.valueOf(i));
                annexes.add(annexe);
            }

            v_acceptflow.setAnnexes(annexes);

            // Steps are appended in query order, which is ascending tache_start_time.
            flowList.add(v_acceptflow);
        }
        return flowList;
    }

    /**
     * 根据当前的流程ID获取短信接收人列表及发送内容
     * 
     * @param acceptFlowId
     *            事件流程ID
     * @return List<EventAcceptMessage>信息列表
     */
    private List<EventAcceptMessage> getAcceptMessage(String acceptFlowId) {
        // A null or whitespace-only ID gives null without touching the database.
        if (acceptFlowId == null || acceptFlowId.trim().equals("")) return null;

        StringBuffer sql = new StringBuffer();
        // Column order fixes the indexes: sendcontext 0, sendtime 1, sendaddress 2, issendok 3,
        // receivername 4; acceptFlow_id at 5 is not read.
        sql.append(" select sendcontext,sendtime,sendaddress,issendok,receivername,acceptFlow_id FROM V_ACCEPT_MESSAGE");
        sql.append(" where acceptFlow_id = ?");
        sql.append(" ORDER BY sendtime");

        Session session = getSession();
        Query query = session.createSQLQuery(sql.toString());
        query.setParameter(0, acceptFlowId);
        List<Object[]> objList = query.list();

        // No rows gives null rather than an empty list; getEventFlowInfo tests for null and then
        // leaves the flow's message list unset.
        if (objList == null || objList.size() <= 0) return null;

        List<EventAcceptMessage> messageList = new ArrayList<EventAcceptMessage>();
        // Every mapped column is required, so a NULL send address or receiver name in the view
        // would stop the mapping with an exception.
        for (Object[] obj : objList) {
            EventAcceptMessage message = new EventAcceptMessage();
            message.setSendcontext(obj[0].toString());
            message.setSendtime(Timestamp.valueOf(obj[1].toString()));
            message.setSendaddress(obj[2].toString());
            message.setIssendok(Integer.parseInt(obj[3].toString()));
            // The recipient is represented as a PmiUser carrying only a user name.
            PmiUser smsReceiver = new PmiUser();
            smsReceiver.setUser_name(obj[4].toString());
            message.setSmsReceiver(smsReceiver);
            messageList.add(message);
        }
        return messageList;
    }

    /**
     * 根据当前的流程ID获取审核信息及发送内容
     * 
     * @param acceptFlowId
     *            事件流程ID
     * @return List<EventObVerifyLog> 核实核查记录
     */
    private List<EventObVerifyLog> getObVerifyLog(String acceptFlowId) {
        // Same guard as getAcceptMessage: a null or blank flow ID returns null before any query.
        if (acceptFlowId == null || acceptFlowId.trim().equals("")) return null;

        StringBuffer sql = new StringBuffer();
        sql.append(" select flow_id,note FROM evt_t_event_ob_verify_log");
        // Only logs with centerVA = 1 are kept, and the newest create_time comes first.
        sql.append(" where centerVA = 1 and flow_id = ?");
        sql.append(" order by create_time desc");

        Session session = getSession();
        Query query = session.createSQLQuery(sql.toString());
        query.setParameter(0, acceptFlowId);
        List<Object[]> objList = query.list();

        // An empty result gives null, so the caller sees null for "no logs".
        if (objList == null || objList.size() <= 0) return null;

        List<EventObVerifyLog> list = new ArrayList<EventObVerifyLog>();
        EventObVerifyLog verifyLog = null;

        // Only column 1 (the note) is copied, with null notes becoming empty strings.
        for (Object[] obj : objList) {
            verifyLog = new EventObVerifyLog();
            verifyLog.setNote(obj[1] != null ? obj[1].toString() : "");
            list.add(verifyLog);
        }
        return list;
    }

    /**
     * 根据流程ID获取评议消息信息
     * 
     * @param flowId
     *            事件流程ID
     * @return EPublicEvaluation公开评议信息
     */
    private EPublicEvaluation getPublicMessage(String flowId) {
        // Invalid flow IDs give null, the same value returned when no evaluation row exists.
        if (StringUtils.isInvalid(flowId)) return null;

        StringBuffer sql = new StringBuffer();
        // sendtime is formatted in SQL as YYYY-MM-DD HH24:MI:SS so that Timestamp.valueOf can
        // parse it regardless of the driver's date type.
        sql.append(" select pub.smsid,pub.smscontext,to_char(pub.sendtime,'YYYY-MM-DD HH24:MI:SS'),pub.ptype,");
        sql.append(" pub.sendresult,pub.proposal,pub.reresult,puser.user_name from evt_t_pub_eval pub");
        sql.append(" left join pmi_t_user puser on puser.id = pub.sendman_id");
        sql.append(" where acceptFlow_id = ?");

        Session session = getSession();
        Query query = session.createSQLQuery(sql.toString());
        query.setParameter(0, flowId);
        List<Object[]> objList = query.list();
        // Only the first evaluation row for the flow is mapped.
        if (objList != null && objList.size() > 0) {
            Object[] obj = objList.get(0);
            EPublicEvaluation pub = new EPublicEvaluation();
            // smsid, content, send time, ptype, sendresult and reresult are parsed without null
            // tests; only proposal may be null.
            pub.setSmsid(obj[0].toString());
            pub.setSmscontext(obj[1].toString());
            pub.setSendtime(Timestamp.valueOf(obj[2].toString()));
            pub.setPtype(Integer.parseInt(obj[3].toString()));
            pub.setSendresult(Integer.parseInt(obj[4].toString()));
            pub.setProposal(obj[5] != null ? obj[5].toString() : null);
            pub.setReresult(Integer.parseInt(obj[6].toString()));
            // The left join can leave user_name null, yet it is read with toString(), so a row
            // without a sender user cannot be mapped.
            PmiUser user = new PmiUser();
            user.setUser_name(obj[7].toString());
            pub.setSendman(user);

            return pub;
        }
        return null;
    }

    /**
     * 根据当前事件的图片
     * 
     * @param eventId
     *            事件ID
     * @param isAll
     *            表示是否包括理案前的和结案后的图片
     * @return Event 包括图片的事件
     */
    public Event getEventPic(String eventId, boolean isAll) {
        // Invalid IDs give null; otherwise an Event carrying only its ID and picture sets is
        // returned.
        if (StringUtils.isInvalid(eventId)) return null;

        // The returned Event is a new object, not a persistent one, and only ID and picture fields
        // are set on it.
        Event event = new Event();
        event.setId(eventId);
        // The LEFT JOIN keeps link rows whose annex record is absent, with null annex columns; the
        // realFilePath test below drops those rows.
        String picB = " select annexe.id,annexe.filename,annexe.realFilePath,"
                            + "to_char(annexe.uploadtime,'YYYY-MM-DD HH24:MI:SS') FROM evt_t_pic_before picb LEFT JOIN com_t_um_annexe annexe  "
                            + " ON picb.annexe_id = annexe.id WHERE picb.event_id = ?";
        String picA = " select annexe.id,annexe.filename,annexe.realFilePath,"
                            + "to_char(annexe.uploadtime,'YYYY-MM-DD HH24:MI:SS') FROM evt_t_pic_after pica LEFT JOIN com_t_um_annexe annexe  "
                            + " ON pica.annexe_id = annexe.id WHERE pica.event_id = ?";

        // The sets are created before the queries, so a query that returns only rows without a
        // file path still attaches an empty set, not null.
        Set<UMSystemAnnexe> before_set = new HashSet();
        Set<UMSystemAnnexe> after_set = new HashSet();
        Session session = getSession();
        Query query = session.createSQLQuery(picB);
        query.setParameter(0, eventId);
        List<Object[]> listPicB = query.list();

        // The set is attached only when the query returned rows; with no rows the Event's
        // before-picture field is not set by this method.
        if (listPicB != null && listPicB.size() > 0) {
            for (Object[] object : listPicB) {
                // A row is kept only if it has a realFilePath; rows with an ID but no path are
                // skipped and do not count toward getEventInfo's picture totals.
                if (object[2] != null) {
                    UMSystemAnnexe annexe = new UMSystemAnnexe();
                    annexe.setId(object[0].toString());
                    // A missing filename is shown as the literal "[无文件名]" so the UI still has a
                    // label.
                    annexe.setFilename(object[1] != null ? object[1].toString() : "[无文件名]");
                    annexe.setRealFilePath(object[2].toString());
                    annexe.setUploadtime(object[3] != null ? Timestamp.valueOf(object[3].toString())
                                        : null);
                    before_set.add(annexe);
                }
            }
            // The set is attached whether or not any row passed the file path test.
            event.setEvt_pic_before(before_set);
        }

        // With isAll false only the before query runs and the after field stays unset.
        if (isAll) {
            query = session.createSQLQuery(picA);
            query.setParameter(0, eventId);
            List<Object[]> listPicA = query.list();

            if (listPicA != null && listPicA.size() > 0) {
                for (Object[] object : listPicA) {
                    if (object[2] != null) {
                        UMSystemAnnexe annexe = new UMSystemAnnexe();
                        annexe.setId(object[0].toString());
                        annexe.setFilename(object[1] != null ? object[1].toString() : "[无文件名]");
                        annexe.setRealFilePath(object[2].toString());
                        annexe.setUploadtime(object[3] != null ? Timestamp.valueOf(object[3].toString())
                                            : null);
                        after_set.add(annexe);
                    }
                }
                event.setEvt_pic_after(after_set);
            }
        }
        return event;
    }

    /**
     * 根据当前事件的录音
     * 
     * @param eventId
     *            事件ID
     * @param isAll
     *            表示是否包括理案前的和结案后的录音
     * @return Event 包括录音的事件
     */
    public Event getEventAudio(String eventId, boolean isAll) {
        // Mirrors getEventPic but reads the audio link tables and fills the audio fields; the
        // local names picB and picA still refer to the audio queries.
        if (StringUtils.isInvalid(eventId)) return null;

        Event event = new Event();
        event.setId(eventId);
        // The same LEFT JOIN shape and path test apply, so link rows without an annex path are
        // skipped.
        String picB = " select annexe.id,annexe.filename,annexe.realFilePath,"
                            + "to_char(annexe.uploadtime,'YYYY-MM-DD HH24:MI:SS') FROM evt_t_audio_before audiob LEFT JOIN com_t_um_annexe annexe  "
                            + " ON audiob.annexe_id = annexe.id WHERE audiob.event_id = ?";
        String picA = " select annexe.id,annexe.filename,annexe.realFilePath,"
                            + "to_char(annexe.uploadtime,'YYYY-MM-DD HH24:MI:SS') FROM evt_t_audio_after audioa LEFT JOIN com_t_um_annexe annexe  "
                            + " ON audioa.annexe_id = annexe.id WHERE audioa.event_id = ?";

        Set<UMSystemAnnexe> before_set = new HashSet();
        Set<UMSystemAnnexe> after_set = new HashSet();
        Session session = getSession();
        Query query = session.createSQLQuery(picB);
        query.setParameter(0, eventId);
        List<Object[]> listPicB = query.list();

        // The set is attached only when the before query returned rows, even if every row lacked a
        // path.
        if (listPicB != null && listPicB.size() > 0) {
            for (Object[] object : listPicB) {
                if (object[2] != null) {
                    UMSystemAnnexe annexe = new UMSystemAnnexe();
                    annexe.setId(object[0].toString());
                    annexe.setFilename(object[1] != null ? object[1].toString() : "[无文件名]");
                    annexe.setRealFilePath(object[2].toString());
                    annexe.setUploadtime(object[3] != null ? Timestamp.valueOf(object[3].toString())
                                        : null);
                    before_set.add(annexe);
                }
            }
            // Audio before-files go to evt_audio_before, not to the picture field.
            event.setEvt_audio_before(before_set);
        }

        // isAll false skips the after-audio query entirely.
        if (isAll) {
            query = session.createSQLQuery(picA);
            query.setParameter(0, eventId);
            List<Object[]> listPicA = query.list();

            if (listPicA != null && listPicA.size() > 0) {
                for (Object[] object : listPicA) {
                    if (object[2] != null) {
                        UMSystemAnnexe annexe = new UMSystemAnnexe();
                        annexe.setId(object[0].toString());
                        annexe.setFilename(object[1] != null ? object[1].toString() : "[无文件名]");
                        annexe.setRealFilePath(object[2].toString());
                        annexe.setUploadtime(object[3] != null ? Timestamp.valueOf(object[3].toString())
                                            : null);
                        after_set.add(annexe);
                    }
                }
                event.setEvt_audio_after(after_set);
            }
        }
        return event;
    }

    /**
     * 获取系统内容信息
     * 
     * @param annexeId
     *            附件ID
     * @return UMSystemAnnexe 附件对象
     */
    public UMSystemAnnexe getUMSystemAnnexe(String annexeId) {
        // Invalid IDs give null; otherwise the inherited get loads the UMSystemAnnexe by its ID.
        if (StringUtils.isInvalid(annexeId)) return null;
        return (UMSystemAnnexe) get(UMSystemAnnexe.class, annexeId);
    }

    /**
     * 删除附件
     * 
     * @param annexe
     *            要删除的附件
     * @return void
     */
    public void delUMSystemAnnexe(UMSystemAnnexe annexe) {
        // The annex is handed straight to the inherited delete with the flag true; this method
        // does not check it for null.
        delete(annexe, true);
    }

    /**
     * 保存系统附件对象
     * 
     * @param annexe
     *            保存的附件
     * @return 返回的附件（主要是ID） 若失败，返回null
     */
    public UMSystemAnnexe saveUMSystemAnnexe(UMSystemAnnexe annexe) {
        // The file content is written through UploadFileUtil.saveFile first, and the database row
        // is created only when that call returns a valid path.
        String filePath = UploadFileUtil.saveFile(annexe.getAnnex_context(), annexe.getFilename());// 保存至服务器
        // An invalid path returned from saveFile makes the method return null without saving
        // anything.
        if (!StringUtils.isInvalid(filePath)) {
            annexe.setRealFilePath(filePath);// 文件
            annexe.setAnnex_context(null);// 文件内容置空，不存入数据库
            try {
                // Hibernate's save assigns the identifier to this instance, and flush pushes the
                // insert now so that database errors surface inside this try block.
                getSession().save(annexe);
                getSession().flush();
            } catch (Exception e) {
                e.printStackTrace();
                logger.debug(e.toString());
                // Any exception during save or flush is printed and logged at debug level, and the
                // caller receives null.
                return null;
            }
            // The same instance passed in is returned, now with its generated ID and file path and
            // with its content cleared.
            return annexe;
        }
        return null;
    }

    /**
     * 获取特定事件类型的事件知识库信息
     * 
     * @param smallClassId
     *            小类ID
     * @return KnowledgeBase知识库条款
     */
    public KnowledgeBase getEventKnowledgeBase(String smallClassId) {
        // Invalid small-class IDs give null without a query.
        if (StringUtils.isInvalid(smallClassId)) return null;

        // Indexes follow this list: knowtype 0 through grulebasis 9, then sname 10, verifytime 11,
        // checktime 12, disposeTimeA to C at 13 to 15, smallClassId 16, bname 17.
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT knowtype,legalstd,closedstd,manageunit,managebasis,blameunit,blamebasis,executeunit,");
        sql.append(" executebasis,grulebasis,sname,verifytime,checktime,disposeTimeA,disposeTimeB,disposeTimeC,");
        sql.append(" smallClassId,bname");
        sql.append(" FROM V_EVENT_KNOWLEDGEBASE");
        sql.append(" WHERE smallClassId = ?");

        Session session = getSession();
        Query query = session.createSQLQuery(sql.toString());
        query.setParameter(0, smallClassId);
        List<Object[]> objs = query.list();

        // No knowledge entry gives null; when several rows match, only the first is mapped.
        if (objs == null || objs.size() <= 0) return null;

        KnowledgeBase knowledge = new KnowledgeBase();
        EventSmallClass smallClass = new EventSmallClass();
        EventBigClass bigClass = new EventBigClass();
        // knowtype and all small-class fields are parsed without null tests, so the view must fill
        // them; the text rules at indexes 1 to 9 may be null.
        Object[] obj = objs.get(0);

        knowledge.setKnowtype(Integer.parseInt(obj[0].toString()));
        knowledge.setLegalstd(obj[1] != null ? obj[1].toString() : null);
        knowledge.setClosedstd(obj[2] != null ? obj[2].toString() : null);
        knowledge.setManageunit(obj[3] != null ? obj[3].toString() : null);
        knowledge.setManagebasis(obj[4] != null ? obj[4].toString() : null);
        knowledge.setBlameunit(obj[5] != null ? obj[5].toString() : null);
        knowledge.setBlamebasis(obj[6] != null ? obj[6].toString() : null);
        knowledge.setExecuteunit(obj[7] != null ? obj[7].toString() : null);
        knowledge.setExecutebasis(obj[8] != null ? obj[8].toString() : null);
        knowledge.setGrulebasis(obj[9] != null ? obj[9].toString() : null);

        // 小类
        smallClass.setName(obj[10].toString());
        // The three dispose times and the verify and check times are parsed as integers, so
        // non-numeric or NULL values stop the mapping.
        smallClass.setVerifytime(Integer.parseInt(obj[11].toString()));
        smallClass.setChecktime(Integer.parseInt(obj[12].toString()));
        smallClass.setDisposeTimeA(Integer.parseInt(obj[13].toString()));
        smallClass.setDisposeTimeB(Integer.parseInt(obj[14].toString()));
        smallClass.setDisposeTimeC(Integer.parseInt(obj[15].toString()));
        smallClass.setId(obj[16].toString());
        knowledge.setSmallClass(smallClass);

        // 大类
        bigClass.setName(obj[17].toString());
        // The big class carries only its name and is reached through the small class, not directly
        // from the knowledge entry.
        smallClass.setEventBigClass(bigClass);

        return knowledge;
    }

    /**
     * 用于获取流程的附件信息
     * 
     * @param eventFlowId
     *            事件流程ID
     * @return List<UMSystemAnnexe> 流程的附件列表
     */
    public List<UMSystemAnnexe> getEventFlowAnnexe(String eventFlowId) {
        // Invalid flow IDs give null, as does a flow without annex rows.
        if (StringUtils.isInvalid(eventFlowId)) return null;

        StringBuffer sqlAnnexe = new StringBuffer();
        // Only id, filename and uploadtime are selected; unlike getEventPic no file path is
        // loaded.
        sqlAnnexe.append(" select id,filename,uploadtime from V_EVENT_FLOW_ANNEXE");
        sqlAnnexe.append(" where acceptflow_id = ?");

        Session session = getSession();
        Query query = session.createSQLQuery(sqlAnnexe.toString());
        query.setParameter(0, eventFlowId);
        List<Object[]> objs = query.list();

        // An empty result gives null rather than an empty list.
        if (objs == null || objs.size() <= 0) return null;

        List<UMSystemAnnexe> list = new ArrayList<UMSystemAnnexe>();

        // filename and uploadtime are required here, with no fallback label as in getEventPic.
        for (Object[] obj : objs) {
            UMSystemAnnexe annexe = new UMSystemAnnexe();
            annexe.setId(obj[0].toString());
            annexe.setFilename(obj[1].toString());
            annexe.setUploadtime(Timestamp.valueOf(obj[2].toString()));

            list.add(annexe);
        }
        return list;
    }

    /**
     * 用于Ajax的事件详情信息，包括当前环节信息
     * 
     * @param eventId
     *            事件ID
     * @param tacheId
     *            当前环节的ID
     * @param curUser
     *            当前用户
     * @return EventDetailInfo事件详细信息
     */
    public EventDetailInfo getEventDetailInfoForAjax(String eventId, String tacheId, PmiUser curUser) {
        // Both event ID and step ID must pass the validity check, because the view row is selected
        // by the pair.
        if (StringUtils.isInvalid(eventId) || StringUtils.isInvalid(tacheId)) return null;

        // Indexes used below follow this select order, from eventid at 0 to evt_status_str at 38;
        // limit_time at 4 is selected but not read.
        StringBuffer sql = new StringBuffer();
        sql.append(" select eventid,accept_code,tacheid,wt_code,limit_time,register_time,receive_time,event_resource,");
        sql.append(" eventclassname,streetname,evtLocation,evtContent,note,keyword,evtlevel,abs_x,abs_y,islock,clockmanid,");
        sql.append(" clockmanname,gridcode,gridname,cellcode,obsid,obname,pdanum,sclassid,noworktime1,noworktime2,");
        sql.append(" tache_limit_time,uniqueid,isSaturdayWork,isSundayWork,");
        sql.append(" evt_pic_before_num,evt_pic_after_num,evt_audio_before_num,evt_audio_after_num,");
        sql.append(" receive_department_id,evt_status_str");
        sql.append(" from V_EVENT_AJAX_DETAIL_INFO");
        sql.append(" where eventid = ? and tacheid = ?");

        Session session = getSession();
        Query query = session.createSQLQuery(sql.toString());
        query.setParameter(0, eventId);
        query.setParameter(1, tacheId);
        List<Object[]> objects = query.list();

        if (objects == null || objects.size() <= 0) return null;

        // Only the first row for the event and step pair is used.
        Object[] info = objects.get(0);
        EventDetailInfo detail = new EventDetailInfo();

        detail.setEventId(info[0] == null ? "" : info[0].toString());
        detail.setEventCode(info[1] == null ? "" : info[1].toString());

        // The step code keeps its original case here, so the StopState test below is
        // case-sensitive, while the chu_li test lower-cases it.
        String curTacheCode = info[3] == null ? "" : info[3].toString();
        detail.setcWorkTacheId(info[2] == null ? "" : info[2].toString());
        detail.setcWorkTacheCode(curTacheCode);

        // A new SimpleDateFormat is made per call; null register or receive times are shown as the
        // current time instead of being left blank.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        detail.setAcceptTime(sdf.format(info[5] == null ? new Timestamp(System.currentTimeMillis())
                            : Timestamp.valueOf(info[5].toString())));
        detail.setReceiveTime(sdf.format(info[6] == null ? new Timestamp(System.currentTimeMillis())
                            : Timestamp.valueOf(info[6].toString())));
        // A null resource is treated as 0 before BusinessConstants turns it into text.
        detail.setResource(BusinessConstants.getEventResourceStr(Integer.parseInt(info[7] == null ? "0"
                            : info[7].toString())));

        detail.setEventClass(info[8] == null ? "" : info[8].toString());
        // The district field of the detail is filled from the streetname column.
        detail.setDistrict(info[9] != null ? info[9].toString() : "");

        detail.setLocation(info[10] == null ? "" : info[10].toString());
        detail.setContent(info[11] == null ? "" : info[11].toString());
        detail.setNote(info[12] != null ? info[12].toString() : "");
        detail.setKeyword(info[13] != null ? info[13].toString() : "");

        // A level above 1 is wrapped in red font HTML; for example level 2 becomes "<font
        // color='red'>" + label + "</font>", while 0 and 1 show the plain label.
        int level = Integer.parseInt(info[14] == null ? "0" : info[14].toString());
        detail.setLevel(level > 1 ? new StringBuilder("<font color='red'>").append(BusinessConstants.getEventLevelStr(level)).append("</font>").toString()
                            : BusinessConstants.getEventLevelStr(level));
        detail.setAbs_x(info[15] != null ? info[15].toString() : "");
        detail.setAbs_y(info[16] != null ? info[16].toString() : "");

        // 是否锁定标记
        boolean isLock = false;
        // Only an islock value of exactly 1 counts as locked, and a null islock is read as 0.
        if (Integer.parseInt(info[17] == null ? "0" : info[17].toString()) == 1) {
            isLock = true;
            // curUser is dereferenced only for locked events; a null lock-owner ID compares as ""
            // and so is treated as another user's lock.
            if ((info[18] == null ? "" : info[18].toString()).equals(curUser.getId())) {
                detail.setOtherLock(false);// 不是其他人锁定
            } else {
                detail.setOtherLock(true);// 是其他人锁定
            }
            // The lock owner's name is recorded only for locked events, with "" when the view has
            // none.
            detail.setLockUser(info[19] == null ? "" : info[19].toString());
        }
        detail.setLock(isLock);

        detail.setWorkGridCode(info[20] != null ? info[20].toString() : "");
        detail.setWorkGridName(info[21] != null ? info[21].toString() : "");
        detail.setWorkGridCellCode(info[22] != null ? info[22].toString() : "");

        // Collector ID, name and PDA number are filled only when obsid exists; otherwise those
        // detail fields stay unset.
        if (info[23] != null) {
            detail.setCollectMemId(info[23].toString());
            detail.setCollectMem(info[24] == null ? "" : info[24].toString());
            detail.setPdanum(info[25] != null ? info[25].toString() : "");
        }

        detail.setEventSmallClassId(info[26] == null ? "" : info[26].toString());
        // The noworktime strings get the same treatment as in getEventWorkFlowList: "00" appended,
        // or "000000" when null.
        detail.setNoworktime1(info[27] == null ? "000000" : (info[27].toString() + "00"));
        detail.setNoworktime2(info[28] == null ? "000000" : (info[28].toString() + "00"));

        boolean isOver = false;// 默认为未结束
        // A locked event at StopState is not treated as over.
        if (!isLock && curTacheCode.equals("StopState")) {// 如果事件没有锁定且已经到了终止环节，说明事件已经结束
            isOver = true;
        }
        detail.setOver(isOver);

        // A null step limit becomes 0.
        int tacheLimitTime = Integer.parseInt(info[29] == null ? "0" : info[29].toString());// 当前环节限时
        // The remaining-time start point is receive_time (index 6), the same column shown as
        // receive time, with the current time when it is null.
        Timestamp tacheStartTime = info[6] == null ? new Timestamp(System.currentTimeMillis())
                            : Timestamp.valueOf(info[6].toString());
        String overTimePoint = "";
        // The branch mirrors getEventWorkFlowList: only chu_li and pai_qian_xia_shu use the
        // noworktime strings and weekend flags, and those two weekend columns must then be
        // non-null.
        if (!curTacheCode.toLowerCase().equals("chu_li")
                            && !curTacheCode.toLowerCase().equals("pai_qian_xia_shu")) {
            overTimePoint = EventTimeUtilWithWorkDay.getOverTimePoint(tacheStartTime, tacheLimitTime);
        } else {
            boolean isSaturdayWork = Integer.parseInt(info[31].toString()) == 0 ? false : true;
            boolean isSundayWork = Integer.parseInt(info[32].toString()) == 0 ? false : true;
            overTimePoint = EventTimeUtilWithWorkDay.getOverTimePoint(tacheStartTime, tacheLimitTime, detail.getNoworktime1(),
                                detail.getNoworktime2(), isSaturdayWork, isSundayWork);
        }
        // The remaining-time text comes from EventTimeUtilWithWorkDay.getRemainingTimeWithColor,
        // given the start, the computed point and the limit.
        detail.setRemainTime(EventTimeUtilWithWorkDay.getRemainingTimeWithColor(tacheStartTime, overTimePoint, tacheLimitTime));
        // limitTime holds the computed overtime point string, not the numeric limit.
        detail.setLimitTime(overTimePoint);

        detail.setUniqueid(info[30] != null ? info[30].toString() : "");

        detail.setEvt_pic_before_num(info[33] == null ? 0 : Integer.parseInt(info[33].toString()));
        detail.setEvt_pic_after_num(info[34] == null ? 0 : Integer.parseInt(info[34].toString()));
        detail.setEvt_audio_before_num(info[35] == null ? 0 : Integer.parseInt(info[35].toString()));
        detail.setEvt_audio_after_num(info[36] == null ? 0 : Integer.parseInt(info[36].toString()));

        // canMarkProcess and processStatus are set only when a receiving department exists;
        // otherwise both keep their defaults on the new detail object.
        if (info[37] != null) {
            // 接收部门有值时，可以标记处理状态
            detail.setCanMarkProcess(true);
            // A null status string means not in process, so the status is 0.
            if (info[38] == null) {
                detail.setProcessStatus(0);
            } else {
                // "  <font color='#339966'>[处理中]</font>" 表明处理中的意思
                if (info[38].toString().equals("  <font color='#339966'>[处理中]</font>")) {
                    // Status 1 requires an exact match with the HTML marker string, including its
                    // two leading spaces; any other text gives 0.
                    detail.setProcessStatus(1);
                } else {
                    detail.setProcessStatus(0);
                }
            }

        }
        return detail;
    }

    /**
     * 获取用于在地图中展示的事件的简要信息
     * 
     * @param eventId
     *            多个事件ID,以逗号分隔,用于展示在一个地图中
     * @return String事件简要信息
     */
    public String getEventInfoForMap(String eventId) {
        // The argument may hold several IDs joined by commas; invalid input gives null.
        if (StringUtils.isInvalid(eventId)) return null;

        // The columns mix qualified and unqualified names; location and content resolve against
        // evt_t_event, since the joined grid tables are not expected to have them.
        StringBuffer columns = new StringBuffer();
        columns.append(" event.abs_x,event.abs_y,workgrid.code,cellgrid.code,event.accept_code,to_char(event.register_time,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" event.event_level,event.event_resource,event.eventclassname,location,content");

        StringBuffer from = new StringBuffer();
        from.append(" evt_t_event event");
        from.append(" LEFT JOIN geo_t_workgrid workgrid ON workgrid.id = event.workGrid_id ");
        from.append(" LEFT JOIN geo_t_cellgrid cellgrid ON cellgrid.id = event.cellGrid_id ");

        // Starting with "1 = 1" lets the ID condition be appended with AND without tracking
        // whether it is the first condition.
        StringBuffer where = new StringBuffer(" WHERE 1 = 1");
        StringBuffer idStr = new StringBuffer();
        List<String> parameList = new ArrayList();

        // split drops trailing empty strings, so an input made only of commas yields a length of 0
        // and no ID condition is added.
        if (eventId.split(",").length > 0) {
            where.append(" AND ( ");
            for (String evtId : eventId.split(",")) {
                // Each ID adds one "event.id = ? OR" and one parameter, keeping the markers and
                // the values in the same order.
                idStr.append(" event.id = ? OR");
                parameList.add(evtId);
            }
            if (idStr.length() > 0) {
                // The last two characters, the final "OR", are removed: "12,34" builds " event.id
                // = ? OR event.id = ? OR", which becomes "( event.id = ? OR event.id = ?  )" with
                // parameters ["12", "34"].
                idStr.delete(idStr.length() - 2, idStr.length());
            }
            where.append(idStr).append(" )");
        }

        // The SQL pieces and the parameter array go to the inherited findBySQLAll, with an empty
        // ORDER BY, so rows come back in database order.
        List<Object[]> objs = (List<Object[]>) findBySQLAll(columns.toString(), from.toString(), where.toString(), "", parameList.toArray());
        // No matching event gives null rather than an empty JSON array.
        if (objs == null || objs.size() <= 0) return null;

        List<EventDetailInfo> infos = new ArrayList<EventDetailInfo>();
        EventDetailInfo info = null;

        for (Object[] obj : objs) {
            info = new EventDetailInfo();
            info.setAbs_x(obj[0] != null ? obj[0].toString() : "");
            info.setAbs_y(obj[1] != null ? obj[1].toString() : "");
            info.setWorkGridCode(obj[2] != null ? obj[2].toString() : "");
            info.setWorkGridCellCode(obj[3] != null ? obj[3].toString() : "");
            // Code, register time, level, resource, class name, location and content are required;
            // only coordinates and grid codes fall back to "".
            info.setEventCode(obj[4].toString());
            info.setAcceptTime(TimeUtil.formatDateTime(Timestamp.valueOf(obj[5].toString())));
            info.setLevel(BusinessConstants.getEventLevelStr(Integer.parseInt(obj[6].toString())));
            info.setResource(BusinessConstants.getEventResourceStr(Integer.parseInt(obj[7].toString())));
            info.setEventClass(obj[8].toString());
            info.setLocation(obj[9].toString());
            info.setContent(obj[10].toString());
            infos.add(info);
        }
        // The list is serialized with json-lib, so the returned string is a JSON array of
        // EventDetailInfo properties.
        JSONArray jo = JSONArray.fromObject(infos);
        return jo.toString();
    }

    /**
     * 根据社区Id获取其对应的坐标格
     * 
     * @param communityId
     *            社区ID
     * @return String[]坐标格编号
     */
    public String[] getCellGridByCommunityIdForMap(String communityId) {
        // Invalid community IDs give null.
        if (StringUtils.isInvalid(communityId)) return null;

        // A single selected column comes back as a list of scalar values rather than Object[]
        // rows, hence the List<Object> cast.
        List<Object> objs = (List<Object>) findBySQLAll(" code", " geo_t_cellgrid", " WHERE community_id = ?", "", new Object[] { communityId });
        if (objs == null || objs.size() <= 0) return null;

        // Every code is converted with toString(), so a NULL code value would stop the copy.
        String[] cells = new String[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            cells[i] = objs.get(i).toString();
        }
        return cells;
    }

    // Passes a null grid code, so only the observer ID and the other filters restrict the PDA
    // query.
    public List<EventSimpleInfo> findEventByDate(String obsid, int etype, String bigclassname, String smallclassname, String stime, String etime) {
        return findEventByPdaConditions(null, obsid, etype, bigclassname, smallclassname, stime, etime);
    }

    // Passes a null observer ID, so the events are filtered by grid code instead of by observer.
    public List<EventSimpleInfo> findEventByWGcode(String workgridcode, int etype, String bigclassname, String smallclassname, String stime, String etime) {
        return findEventByPdaConditions(workgridcode, null, etype, bigclassname, smallclassname, stime, etime);
    }

    /**
     * 根据多种条件查询事件列表(用于PDA),参数＊workgridcode＊与＊obsid＊二者必选其一
     * 
     * @param workgridcode
     *            采集员所在的网格编码
     * @param obsid
     *            采集员ID
     * @param etype
     *            事件类型1,2,-1表示所有
     * @param bigclassname
     *            事件大类名称
     * @param smallclassname
     *            事件小类名称
     * @param stime
     *            开始时间
     * @param etime
     *            结束时间
     * @return List<EventSimpleInfo>符合条件的事件
     */
    private List<EventSimpleInfo> findEventByPdaConditions(String workgridcode, String obsid, int etype,
            String bigclassname, String smallclassname, String stime, String etime) {
        // Select order fixes the indexes: eventid 0, accept_code 1, report_time 2, then location,
        // content and coordinates 3 to 8, wt_code 9, wt_type 10, evtstatus 11, streetname 12,
        // bigType 13, the class names 14 and 15, evtresource 16.
        StringBuffer columns = new StringBuffer();
        columns.append(" eventid,accept_code,to_char(report_time,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" evtLocation,evtContent,geo_x,geo_y,abs_x,abs_y,wt_code,wt_type,evtstatus,streetname,");
        columns.append(" bigType,bigClassName,smallClassName,evtresource");

        String from = " V_EVENT_INFO_PDA";

        StringBuffer where = new StringBuffer();
        where.append(" WHERE 1 = 1");

        // Every condition below appends one "?" and adds one value, so the list order always
        // matches the order of markers in the WHERE clause.
        List<Object> parameList = new ArrayList();
        // The grid and observer filters are both optional in the code; with neither, only the
        // remaining conditions restrict the rows.
        if (!StringUtils.isInvalid(workgridcode)) {
            where.append(" AND gridcode = ?");
            parameList.add(workgridcode);
        }

        // When both a grid code and an observer ID are given, both conditions apply together.
        if (!StringUtils.isInvalid(obsid)) {
            where.append(" AND obsid = ?");
            parameList.add(obsid);
        }

        // Only a positive type filters; -1 or 0 returns all types. The int is added boxed as an
        // Integer parameter.
        if (etype > 0) {
            where.append(" AND bigType = ?");
            parameList.add(etype);
        }

        if (!StringUtils.isInvalid(bigclassname)) {
            where.append(" AND bigClassName = ?");
            parameList.add(bigclassname);
        }

        if (!StringUtils.isInvalid(smallclassname)) {
            where.append(" AND smallClassName = ?");
            parameList.add(smallclassname);
        }

        // Start and end times are parsed with TimeUtil.parseTime and re-formatted before binding,
        // so the string matches to_date's YYYY-MM-DD HH24:MI:SS mask; both bounds are inclusive.
        if (!StringUtils.isInvalid(stime)) {
            where.append(" AND report_time >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parseTime(stime)));
        }

        // The end bound uses the same parse and format step as the start bound.
        if (!StringUtils.isInvalid(etime)) {
            where.append(" AND report_time <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parseTime(etime)));
        }

        // No ORDER BY is given, so the row order is whatever the view returns.
        List<Object[]> objs = (List<Object[]>) findBySQLAll(columns.toString(), from, where.toString(),
                "", parameList.toArray());
        // An empty result gives null, not an empty list.
        if (objs == null || objs.size() <= 0) return null;

        EventSimpleInfo info = null;
        List<EventSimpleInfo> infos = new ArrayList<EventSimpleInfo>();

        for (Object[] obj : objs) {
            info = new EventSimpleInfo();
            info.setEventId(obj[0].toString());
            info.setEventCode(obj[1].toString());
            info.setReport_time(TimeUtil.formatDateTime(Timestamp.valueOf(obj[2].toString())));
            info.setLocation(obj[3] != null ? obj[3].toString() : null);
            info.setContent(obj[4] != null ? obj[4].toString() : null);
            info.setGeo_x(obj[5] != null ? obj[5].toString() : null);
            info.setGeo_y(obj[6] != null ? obj[6].toString() : null);
            info.setAbs_x(obj[7] != null ? obj[7].toString() : null);
            info.setAbs_y(obj[8] != null ? obj[8].toString() : null);

            // wt_type, evtStatus and evtresource are parsed without null tests, so the view must
            // fill them.
            int wt_type = Integer.parseInt(obj[10].toString());// 当前环节类型
            int evtStatus = Integer.parseInt(obj[11].toString());// 事件状态
            // evtStatus -1 gives 已作废, 1 gives 已立案, and any other value gives 已结案 when wt_type is
            // 2, else 正常. For example evtStatus 0 with wt_type 2 gives 已结案, while evtStatus 1
            // stays 已立案 whatever wt_type is.
            if (evtStatus == -1) {// 作废
                info.setEvent_status_str("已作废");
            } else if (evtStatus == 1) {
                info.setEvent_status_str("已立案");
            } else {
                if (wt_type == 2) {// 事件结案
                    info.setEvent_status_str("已结案");
                } else {
                    info.setEvent_status_str("正常");
                }
            }

            info.setStreetname(obj[12] != null ? obj[12].toString() : null);

            // Type and class names are filled only when both class names exist, and bigType is
            // read from index 13 only then.
            if (obj[14] != null && obj[15] != null) {
                info.setBigType(Integer.parseInt(obj[13].toString()));
                info.setBigClassName(obj[14].toString());
                info.setSmallClassName(obj[15].toString());
            }

            // evtresource must be non-null, since it is parsed directly.
            info.setResource(Integer.parseInt(obj[16].toString()));
            infos.add(info);
        }

        return infos;
    }

    /**
     * 根据事件ID获取事件流程简要信息列表
     * 
     * @param eventId
     *            事件ID
     * @return List<EventFlowSimpleInfo>事件流程列表
     */
    public List<EventFlowSimpleInfo> findEventFlowByEventIdForPda(String eventId) {
        // "select *" means the indexes below follow V_EVENT_FLOW_INFO_PDA's own column order,
        // which this SQL does not name; the event ID is bound without a validity check.
        String sql = " select * from V_EVENT_FLOW_INFO_PDA where eventid = ?";
        Session session = getSession();
        Query query = session.createSQLQuery(sql);
        query.setParameter(0, eventId);
        // Each row becomes one EventFlowSimpleInfo, in the view's order, because no ORDER BY is
        // given.
        List<Object[]> objs = query.list();
        if (objs != null && objs.size() > 0) {
            List<EventFlowSimpleInfo> flowList = new ArrayList<EventFlowSimpleInfo>();
            EventFlowSimpleInfo flowInfo = null;
            for (Object[] obj : objs) {
                flowInfo = new EventFlowSimpleInfo();
                flowInfo.setCworkTacheName(obj[0].toString());
                // The sender is obj[3] plus "(采集员)" when present; otherwise obj[1] plus obj[2] in
                // parentheses, for example "A(B)"; with neither present the sender name is not
                // set. obj[2] must be non-null whenever obj[1] is used.
                if (obj[3] != null) {
                    flowInfo.setSenderName(new StringBuilder(obj[3].toString()).append("(采集员)").toString());
                } else if (obj[1] != null) {
                    flowInfo.setSenderName(new StringBuilder(obj[1].toString()).append("(").append(obj[2].toString()).append(")").toString());
                }

                // The receiver text takes the first non-null of obj[3], obj[4] and obj[5], else
                // "", so obj[3] can fill both sender and receiver.
                String recObjStr = "";
                if (obj[3] != null) {// 采集员
                    recObjStr = obj[3].toString();
                } else {
                    if (obj[4] != null) {
                        recObjStr = obj[4].toString();
                    } else {
                        if (obj[5] != null) {
                            recObjStr = obj[5].toString();
                        }
                    }
                }
                flowInfo.setRecObj(recObjStr);
                // Start time is required; a null end time is kept as null.
                flowInfo.setTache_start_time(Timestamp.valueOf(obj[6].toString()));
                flowInfo.setTache_end_time(obj[7] != null ? Timestamp.valueOf(obj[7].toString()) : null);
                // The time used is computed from start and end by EventTimeUtil.calcTimeForPda,
                // which also receives a null end for open steps.
                flowInfo.setTache_use_time(EventTimeUtil.calcTimeForPda(flowInfo.getTache_start_time(), flowInfo.getTache_end_time()));
                flowInfo.setHandlidea(obj[8] != null ? obj[8].toString() : null);
                flowList.add(flowInfo);
            }
            return flowList;
        } else {
            // No rows gives null rather than an empty list.
            return null;
        }
    }

    /**
     * 根据事件ID或流程ID获取事件处置类型
     * 
     * @param eventId
     *            事件Id
     * @param flowId
     *            流程Id，事件Id无效时使用
     * @return int事件处置类型
     */
    public int getEventDisposeType(String eventId, String flowId) {
        // With both IDs invalid the result is 0, the same value returned when no row is found.
        if (StringUtils.isInvalid(eventId) && StringUtils.isInvalid(flowId)) return 0;

        StringBuffer sql = new StringBuffer();
        // A valid event ID takes precedence and selects the flow whose nextflow_id is null; the
        // flow ID is used only when the event ID is invalid.
        if (!StringUtils.isInvalid(eventId)) {
            sql.append(" SELECT disposeType");
            sql.append(" FROM evt_t_event_accept_flow");
            // A row with no next flow is the end of the chain, so this picks the event's latest
            // flow.
            sql.append(" WHERE event_id = ? AND nextflow_id is null");
        } else {
            sql.append(" SELECT disposeType");
            sql.append(" FROM evt_t_event_accept_flow");
            sql.append(" WHERE id = ?");
        }

        Session session = getSession();
        Query query = session.createSQLQuery(sql.toString());
        // The binding must follow the same test as the SQL choice above so that the single "?"
        // receives the matching ID.
        if (!StringUtils.isInvalid(eventId)) {
            query.setParameter(0, eventId);
        } else {
            query.setParameter(0, flowId);
        }

        // Only the first row's disposeType is parsed, so that column must be non-null in that row.
        List<Object> objs = query.list();
        if (objs != null && objs.size() > 0) {
            return Integer.parseInt(objs.get(0).toString());
        }
        return 0;
    }

    /**
     * 根据事件ID获取督办意见信息
     * 
     * @param eventId
     *            事件Id
     * @return int督办意见个数
     */
    public int findEventSuperviseByEventId(String eventId) {
        // The event ID is bound without a validity check; no row gives 0.
        String sql = " SELECT ideaCount FROM V_EVENT_SUPERVISE WHERE event_id = ?";
        Session session = getSession();
        Query query = session.createSQLQuery(sql);
        query.setParameter(0, eventId);
        List<Object> obj = query.list();
        // With no row for the event the count is 0, not null.
        if (obj == null || obj.size() <= 0) return 0;

        return Integer.parseInt(obj.get(0).toString());
    }

    /**
     * 根据事件ID获取催办意见信息
     * 
     * @param eventId
     *            事件Id
     * @return int催办意见个数
     */
    public int findEventUrgenceByEventId(String eventId) {
        // Same shape as findEventSuperviseByEventId but reading V_EVENT_URGENCE.
        String sql = " SELECT ideaCount FROM V_EVENT_URGENCE WHERE event_id = ?";
        Session session = getSession();
        Query query = session.createSQLQuery(sql);
        query.setParameter(0, eventId);
        List<Object> obj = query.list();
        if (obj == null || obj.size() <= 0) return 0;

        // Only the first row's ideaCount is parsed.
        return Integer.parseInt(obj.get(0).toString());
    }

    /**
     * 根据条件从数据库经过简单查询获取在线录入(重新上报)列表信息(用于PDA)
     * 
     * @param observerId
     *            采集员ID
     * @param eventtype
     *            上报的小类(eventtype)
     * @param stime
     *            开始日期
     * @param etime
     *            结束日期
     * @return List<EventReportInfo>在线录入详细信息列表
     */
    public List<EventReportInfo> findEventReportInfoForPda(String observerId, int eventtype,
            Date stime, Date etime) {
        // An invalid observer ID gives null before any query.
        if (StringUtils.isInvalid(observerId)) return null;

        // rtime is formatted in SQL so Timestamp.valueOf can parse index 3; the alias rctime is
        // not used in the mapping.
        String columns = " ID,observerid,eventtype,to_char(rtime,'YYYY-MM-DD HH24:MI:SS') rctime,issuccess,eventcontext";
        String from = " evt_t_event_report_log";
        String where = " WHERE 1 = 1";
        List<Object> parameList = new ArrayList();

        if (!StringUtils.isInvalid(observerId)) {
            where = where + " AND observerid = ?";
            parameList.add(observerId);
        }
        // Only positive event types filter; 0 or negative values return all types.
        if (eventtype > 0) {
            where = where + " AND eventtype = ?";
            parameList.add(eventtype);
        }
        // The date bounds compare to_char strings rather than dates; in YYYY-MM-DD HH24:MI:SS form
        // string order equals time order, so TimeUtil.formatDateTime must produce that same layout
        // for the comparison to hold.
        if (stime != null) {
            where = where + " AND to_char(rtime,'YYYY-MM-DD HH24:MI:SS') >= ?";
            parameList.add(TimeUtil.formatDateTime(stime));
        }
        if (etime != null) {
            where = where + " AND to_char(rtime,'YYYY-MM-DD HH24:MI:SS') <= ?";
            parameList.add(TimeUtil.formatDateTime(etime));
        }

        // Rows are ordered by rtime ascending, oldest report first.
        List<Object[]> objs = (List<Object[]>) findBySQLAll(columns, from, where, " ORDER BY rtime", parameList.toArray());
        if (objs != null && objs.size() > 0) {
            List<EventReportInfo> infos = new ArrayList<EventReportInfo>();
            EventReportInfo info = null;
            for (Object[] obj : objs) {
                info = new EventReportInfo();
                // ID, observer ID, type, time and success flag are required; only eventcontext may
                // be null.
                info.setId(obj[0].toString());
                info.setObserverid(obj[1].toString());
                info.setEventtype(Integer.parseInt(obj[2].toString()));
                info.setRtime(Timestamp.valueOf(obj[3].toString()));
                info.setIssuccess(Integer.parseInt(obj[4].toString()));
                info.setEventcontext(obj[5] != null ? obj[5].toString() : null);
                infos.add(info);
            }
            return infos;
        }

        return null;
    }

    /**
     * 获取根据反馈可再次上报的事件信息
     * 
     * @param eventId
     *            事件ID
     * @return ObserverSendMessageLog告知页
     */
    public ObserverSendMessageLog getObsReReportInfo(String eventId) {
        // Invalid IDs give null without a query.
        if (StringUtils.isInvalid(eventId)) return null;

        // Select order gives the indexes used below: accept_code 0, content 1, location 2,
        // observer ID 3, realname 4, PDA number 5.
        String columns = " event.accept_code,event.content,event.location,obs.id,obs.realname,pda.num";
        StringBuffer from = new StringBuffer();
        from.append(" evt_t_event event");
        from.append(" LEFT JOIN obs_t_observer obs ON obs.id = event.observer_id");
        from.append(" LEFT JOIN pda_t_pda pda ON pda.id = obs.pda_id");
        String where = " WHERE event.id = ?";

        // findBySQLUnique expects at most one row for the event ID; a null result gives null.
        Object[] obj = (Object[]) findBySQLUnique(columns, from.toString(), where, new Object[] { eventId });
        if (obj != null) {
            ObserverSendMessageLog msglog = new ObserverSendMessageLog();
            // Without an observer the greeting contains empty brackets, because obsname stays "".
            String obsname = "";
            if (obj[3] != null) {
                Observer obs = new Observer();
                obs.setId(obj[3].toString());
                obs.setRealname(obj[4].toString());
                obsname = obj[4].toString();
                if (obj[5] != null) {
                    Pda pda = new Pda();
                    pda.setNum(obj[5].toString());
                    obs.setPda(pda);
                }
                msglog.setObserver(obs);
            }
            // Location, content and accept code are read with toString(), so the event row must
            // have all three.
            StringBuffer msgcontent = new StringBuffer();
            msgcontent.append("采集员[").append(obsname).append("]，您好！").append(
                                "你上报的事发位置为[").append(obj[2].toString()).append("]，");
            msgcontent.append("问题描述为[").append(obj[1].toString()).append("]的[").append(obj[0].toString()).append("]案件，");
            msgcontent.append("由于[").append("]的原因，现需要你前往该问题现场对问题进行更详细更准确的描述后重新上报，谢谢你的合作，祝工作愉快！");
            // The closing date is today's date formatted by TimeUtil, not a date taken from the
            // event.
            msgcontent.append("市监督指挥大厅(").append(TimeUtil.formatDate(TimeUtil.today())).append(
                                ")");
            msglog.setContent(msgcontent.toString());
            return msglog;
        }
        return null;
    }

    /**
     * 根据处理部门,采集员,大部门的类型获取相应的角色, 用户名; 并用String数组返回 获取格式为:用户ID 用户名 部门名称
     * 
     * @param queryInfo
     *            查询的实体,在此实体中的transactorType字段标明处理部门：1-处理部门，2-采集员，3-大部门
     * @return List<String[]>各种类型的角色信息
     */
    public List<String[]> findTransactorByType(EventQueryInfo queryInfo) {
        // A null query gives null; the transactor type selects one of three SQL shapes.
        if (queryInfo == null) return null;

        StringBuffer sql = new StringBuffer();
        // Type 1 lists users with their department name; the LIKE condition is added only when a
        // name is given.
        if (queryInfo.getTransactorType() == 1) {
            sql.append(" SELECT puser.id,puser.user_name,pdept.department_name");
            sql.append(" FROM pmi_t_user puser");
            sql.append(" LEFT JOIN pmi_t_department pdept ON puser.department_id = pdept.id");
            if (!StringUtils.isInvalid(queryInfo.getTransactorName())) {
                sql.append(" WHERE puser.user_name LIKE ?");
            }
        }
        // Type 2 lists observers with district, street and community names taken through left
        // joins.
        if (queryInfo.getTransactorType() == 2) {// 采集员
            sql.append(" SELECT obs.id,obs.realname,district.name dname,street.name sname,community.name cname");
            sql.append(" FROM obs_t_observer obs");
            sql.append(" LEFT JOIN geo_t_district district ON obs.district_id = district.id");
            sql.append(" LEFT JOIN geo_t_street street ON obs.street_id = street.id");
            sql.append(" LEFT JOIN geo_t_community community ON obs.community_id = community.id");
            if (!StringUtils.isInvalid(queryInfo.getTransactorName())) {
                sql.append(" WHERE obs.realname LIKE ?");
            }
        }
        // Type 3 lists departments only, so rows carry just ID and name.
        if (queryInfo.getTransactorType() == 3) {// 大部门
            sql.append(" SELECT pdept.id,pdept.department_name");
            sql.append(" FROM pmi_t_department pdept");
            if (!StringUtils.isInvalid(queryInfo.getTransactorName())) {
                sql.append(" WHERE pdept.department_name LIKE ?");
            }
        }

        // At most one parameter is built, wrapped as %name% so the LIKE matches anywhere in the
        // name.
        List<Object> parameList = new ArrayList();
        // This uses the same validity test that decided whether WHERE was appended, so the marker
        // and its parameter are always added together.
        if (!StringUtils.isInvalid(queryInfo.getTransactorName())) {
            parameList.add(new StringBuilder("%").append(queryInfo.getTransactorName()).append("%").toString());
        }

        Session session = getSession();
        Query query = session.createSQLQuery(sql.toString());
        // Parameters are bound by index from 0, matching the single marker when present.
        Object[] params = parameList.toArray();
        for (int i = 0; i < params.length; i++) {
            query.setParameter(i, params[i]);
        }

        List<Object[]> objs = query.list();
        if (objs != null && objs.size() > 0) {
            List<String[]> results = new ArrayList<String[]>();
            String[] result = null;
            for (Object[] obj : objs) {
                // Every result row is a three-element array; which slots are filled depends on the
                // transactor type.
                result = new String[3];
                if (queryInfo.getTransactorType() == 1) {
                    result[0] = obj[0].toString();
                    result[1] = obj[1].toString();
                    result[2] = obj[2] == null ? "" : obj[2].toString();
                }
                if (queryInfo.getTransactorType() == 2) {
                    result[0] = obj[0].toString();
                    result[1] = obj[1].toString();
                    // The third slot joins district, street and community as "D/S/C", so all three
                    // joined names must be non-null for a type 2 row.
                    result[2] = new StringBuilder(obj[2].toString()).append("/").append(obj[3].toString()).append("/").append(obj[4].toString()).toString();
                }
                if (queryInfo.getTransactorType() == 3) {
                    result[0] = obj[0].toString();
                    result[1] = obj[1].toString();
                    result[2] = "";
                }
                results.add(result);
            }
            return results;
        }

        return null;
    }

    /**
     * 查询重点关注事件列表信息（给部门的特殊关注）
     * 
     * @param userId
     *            用户ID，此函数用于取得用户部门信息，系统权限或管理员，此参数传递null或""
     * @param isclose
     *            事件是否结案的标记，0表示为不限定，1表示在处理中,2表示已结案
     * @param etype
     *            事件的类型（1问题 2服务） -1表示都包括
     * @param bigclassname
     *            大类类别名称
     * @param smallclassname
     *            小类类别名称
     * @param stime
     *            事件上报的开始时间
     * @param etime
     *            事件上报的截止时间
     * @return List<EventSimpleInfo> 重点关注事件
     */
    public List<EventSimpleInfo> findImportantEvents(String userId, int isclose, int etype,
            String bigclassname, String smallclassname, String stime, String etime) {
        // -1 marks an unrestricted caller, meaning no user ID or an admin user; only
        // user_dept_areaid, not this type, is used in the query below.
        int user_dept_type = 0;
        String user_dept_areaid = "";

        // Without a user ID no lookup is made and the area stays "", so no district filter is
        // applied.
        if (StringUtils.isInvalid(userId)) {
            user_dept_type = -1;
        } else {
            // 查询用户是否为管理员
            String user_dept_columns = " puser.is_admin,pdept.department_type_id,pdept.areaId";
            String user_dept_from = " pmi_t_user puser left join pmi_t_department pdept on pdept.id = puser.department_id";
            // The user row is expected to exist; is_admin at index 0 is parsed directly.
            Object[] user_dept_obj = (Object[]) findBySQLUnique(user_dept_columns, user_dept_from, " where puser.id = ?", new Object[] { userId });
            // 此人是管理员
            if (Integer.parseInt(user_dept_obj[0].toString()) == 1) {
                // An admin keeps the area empty and therefore sees every district.
                user_dept_type = -1;
            } else {// 此人不是管理员
                // A non-admin whose department has no type gets null, not an empty list.
                if (user_dept_obj[1] == null) return null;

                user_dept_type = Integer.parseInt(user_dept_obj[1].toString());
                user_dept_areaid = user_dept_obj[2] != null ? user_dept_obj[2].toString() : null;
                // Department type 3 requires an area ID; without one the method returns null. For
                // other types a present area ID still applies the district filter.
                if (user_dept_type == 3 && StringUtils.isInvalid(user_dept_areaid)) return null;
            }
        }

        // Select order: eventid 0 through abs_y 8, evtstatus 9, streetname 10, bigtype 11,
        // bigClassName 12, smallClassName 13.
        StringBuffer columns = new StringBuffer();
        columns.append(" eventid,accept_code,to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),evtLocation,evtContent,geo_x,geo_y,");
        columns.append(" abs_x,abs_y,evtstatus,streetname,bigtype,bigClassName,smallClassName");

        String from = " V_IMPORTANT_EVENT";

        StringBuffer where = new StringBuffer();
        where.append(" WHERE 1 = 1");

        List<Object> parameList = new ArrayList();
        // The district condition is added only when an area ID was resolved for a non-admin
        // caller.
        if (!StringUtils.isInvalid(user_dept_areaid)) {
            where.append(" AND district_id = ?");
            parameList.add(user_dept_areaid);
        }

        // The type filter and the class-name and time filters follow the same "append marker, add
        // value" pattern, so their order in the list matches the SQL.
        if (etype > 0) {
            where.append(" AND bigType = ?");
            parameList.add(etype);
        }

        if (!StringUtils.isInvalid(bigclassname)) {
            where.append(" AND bigClassName = ?");
            parameList.add(bigclassname);
        }

        if (!StringUtils.isInvalid(smallclassname)) {
            where.append(" AND smallClassName = ?");
            parameList.add(smallclassname);
        }

        if (!StringUtils.isInvalid(stime)) {
            where.append(" AND register_time >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parseTime(stime)));
        }

        if (!StringUtils.isInvalid(etime)) {
            where.append(" AND register_time <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parseTime(etime)));
        }

        // isclose 1 keeps rows whose evtstatus is not 2, isclose 2 keeps only evtstatus 2, and 0
        // or any other value adds no condition; the 2 is bound as a parameter, not written into
        // the SQL.
        if (isclose != 0) {
            if (isclose == 1) {
                where.append(" AND evtstatus <> ?");
                parameList.add(2);
            } else {
                if (isclose == 2) {
                    where.append(" AND evtstatus = ?");
                    parameList.add(2);
                }
            }
        }

        // list stays null when no row matches, and that null is what the method returns.
        List<EventSimpleInfo> list = null;
        EventSimpleInfo info = null;
        List<Object[]> objs = (List<Object[]>) findBySQLAll(columns.toString(), from, where.toString(), "", parameList.toArray());
        if (objs != null && objs.size() > 0) {
            list = new ArrayList<EventSimpleInfo>();
            for (Object[] obj : objs) {
                info = new EventSimpleInfo();
                info.setEventId(obj[0].toString());
                info.setEventCode(obj[1].toString());
                info.setReport_time(TimeUtil.formatDateTime(Timestamp.valueOf(obj[2].toString())));
                info.setLocation(obj[3] != null ? obj[3].toString() : null);
                info.setContent(obj[4] != null ? obj[4].toString() : null);
                info.setGeo_x(obj[5] != null ? obj[5].toString() : null);
                info.setGeo_y(obj[6] != null ? obj[6].toString() : null);
                info.setAbs_x(obj[7] != null ? obj[7].toString() : null);
                info.setAbs_y(obj[8] != null ? obj[8].toString() : null);
                // db_status is filled from evtstatus, which must be non-null.
                info.setDb_status(Integer.parseInt(obj[9].toString()));
                info.setStreetname(obj[10] != null ? obj[10].toString() : null);
                // Type and class names are set only when both class names exist.
                if (obj[12] != null && obj[13] != null) {
                    info.setBigType(Integer.parseInt(obj[11].toString()));
                    info.setBigClassName(obj[12].toString());
                    info.setSmallClassName(obj[13].toString());
                }
                list.add(info);
            }

            return list;
        }
        return list;
    }

    /**
     * 查询超时事件总数信息（部门，区视图）
     * 
     * @param userId
     *            用户ID，此函数用于取得用户部门信息，系统权限或管理员，此参数传递null或""
     * @param isclose
     *            事件是否结案的标记，0表示为不限定，1表示在处理中,2表示已结案
     * @param etype
     *            事件的类型（1问题 2服务） -1表示都包括
     * @param bigclassname
     *            大类类别名称
     * @param smallclassname
     *            小类类别名称
     * @param stime
     *            事件上报的开始时间
     * @param etime
     *            事件上报的截止时间
     * @return int 超时事件总数
     */
    public int findCountDeptOverTimeEvents(String userId, int isclose, int etype, String bigclassname,
            String smallclassname, String stime, String etime) {
        // type 1 with page 1 and a page size of 9999999 asks only for the total;
        // _findOverTimeEvents returns the PageVO straight after findBySQLPage without mapping
        // rows.
        PageVO<EventSimpleInfo> vo = _findOverTimeEvents(1, userId, 1, 9999999, isclose, etype, bigclassname,
                            smallclassname, stime, etime);

        // A null PageVO, returned when the caller's department scope cannot be resolved, counts as
        // 0.
        if (vo != null) {
            return vo.getTotalRow();
        }

        return 0;
    }

    /**
     * 查询超时事件列表信息（部门，区视图）
     * 
     * @param userId
     *            用户ID，此函数用于取得用户部门信息，系统权限或管理员，此参数传递null或""
     * @param page
     *            页数
     * @param pagesize
     *            每页显示条目数
     * @param isclose
     *            事件是否结案的标记，0表示为不限定，1表示在处理中,2表示已结案
     * @param etype
     *            事件的类型（1问题 2服务） -1表示都包括
     * @param bigclassname
     *            大类类别名称
     * @param smallclassname
     *            小类类别名称
     * @param stime
     *            事件上报的开始时间
     * @param etime
     *            事件上报的截止时间
     * @return PageVO<EventSimpleInfo> 超时事件
     */
    public PageVO<EventSimpleInfo> findDeptOverTimeEvents(String userId, int page, int pagesize, int isclose,
            int etype, String bigclassname, String smallclassname, String stime, String etime) {
        // The PageVO is returned as is, so it can be null for a non-admin caller whose department
        // has no type, or a type 3 department without an area.
        PageVO<EventSimpleInfo> vo = _findOverTimeEvents(2, userId, page, pagesize, isclose, etype, bigclassname,
                            smallclassname, stime, etime);

        return vo;
    }

    /**
     * 查询超时事件列表信息（部门，区视图）
     * 
     * @param type
     *            方法功能类别 1获取超时事件的数量，2获取超时事件列表
     * @param userId
     *            用户ID，此函数用于取得用户部门信息，系统权限或管理员，此参数传递null或""
     * @param page
     *            页数
     * @param pagesize
     *            每页显示条目数
     * @param isclose
     *            事件是否结案的标记，0表示为不限定，1表示在处理中,2表示已结案
     * @param etype
     *            事件的类型（1问题 2服务） -1表示都包括
     * @param bigclassname
     *            大类类别名称
     * @param smallclassname
     *            小类类别名称
     * @param stime
     *            事件上报的开始时间
     * @param etime
     *            事件上报的截止时间
     * @return PageVO<EventSimpleInfo> 超时事件
     */
    private PageVO<EventSimpleInfo> _findOverTimeEvents(int type, String userId, int page, int pagesize,
            int isclose, int etype, String bigclassname, String smallclassname, String stime, String etime) {
        // page and pageSize are set on the PageVO before it goes to findBySQLPage, which uses it
        // for paging.
        PageVO<EventSimpleInfo> vo = new PageVO<EventSimpleInfo>();
        vo.setPage(page);
        vo.setPageSize(pagesize);

        int user_dept_type = 0;
        String user_dept_areaid = "";

        // The same admin and department-area resolution as findImportantEvents decides the
        // district filter and the early null returns.
        if (StringUtils.isInvalid(userId)) {
            user_dept_type = -1;
        } else {
            // 查询用户是否为管理员
            String user_dept_columns = " puser.is_admin,pdept.department_type_id,pdept.areaId";
            String user_dept_from = " pmi_t_user puser left join pmi_t_department pdept on pdept.id = puser.department_id";
            Object[] user_dept_obj = (Object[]) findBySQLUnique(user_dept_columns, user_dept_from, " where puser.id = ?", new Object[] { userId });
            // 此人是管理员
            if (Integer.parseInt(user_dept_obj[0].toString()) == 1) {
                user_dept_type = -1;
            } else {// 此人不是管理员
                if (user_dept_obj[1] == null) return null;

                user_dept_type = Integer.parseInt(user_dept_obj[1].toString());
                user_dept_areaid = user_dept_obj[2] != null ? user_dept_obj[2].toString() : null;
                if (user_dept_type == 3 && StringUtils.isInvalid(user_dept_areaid)) return null;
            }
        }

        StringBuffer columns = new StringBuffer();
        columns.append(" eventid,accept_code,to_char(register_time,'YYYY-MM-DD HH24:MI:SS') ,evtLocation,evtContent,geo_x,geo_y,");
        columns.append(" abs_x,abs_y,evtstatus,streetname,bigtype,bigClassName,smallClassName");

        String from = " V_OVERTIME_EVENT";

        StringBuffer where = new StringBuffer();
        where.append(" WHERE 1 = 1 ");

        List<Object> parameList = new ArrayList();
        // Conditions and parameters are appended in step, exactly as in findImportantEvents, but
        // the rows come from V_OVERTIME_EVENT.
        if (!StringUtils.isInvalid(user_dept_areaid)) {
            where.append(" AND district_id = ?");
            parameList.add(user_dept_areaid);
        }

        if (etype > 0) {
            where.append(" AND bigType = ?");
            parameList.add(etype);
        }

        if (!StringUtils.isInvalid(bigclassname)) {
            where.append(" AND bigClassName = ?");
            parameList.add(bigclassname);
        }

        if (!StringUtils.isInvalid(smallclassname)) {
            where.append(" AND smallClassName = ?");
            parameList.add(smallclassname);
        }

        if (!StringUtils.isInvalid(stime)) {
            where.append(" AND register_time >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parseTime(stime)));
        }

        if (!StringUtils.isInvalid(etime)) {
            where.append(" AND register_time <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parseTime(etime)));
        }

        if (isclose != 0) {
            if (isclose == 1) {
                where.append(" AND evtstatus <> ?");
                parameList.add(2);
            } else {
                if (isclose == 2) {
                    where.append(" AND evtstatus = ?");
                    parameList.add(2);
                }
            }
        }

        List<EventSimpleInfo> list = null;
        EventSimpleInfo info = null;
        // The PageVO passed here is the object that count callers later read getTotalRow() from.
        List<Object[]> objs = findBySQLPage(columns.toString(), from, where.toString(), "", parameList.toArray(), vo);
        // For type 1 the fetched rows are discarded and only the PageVO is returned.
        if (type == 1) return vo;
        if (objs != null && objs.size() > 0) {
            list = new ArrayList<EventSimpleInfo>();
            for (Object[] obj : objs) {
                info = new EventSimpleInfo();
                info.setEventId(obj[0].toString());
                info.setEventCode(obj[1].toString());
                info.setReport_time(TimeUtil.formatDateTime(Timestamp.valueOf(obj[2].toString())));
                info.setLocation(obj[3] != null ? obj[3].toString() : null);
                info.setContent(obj[4] != null ? obj[4].toString() : null);
                info.setGeo_x(obj[5] != null ? obj[5].toString() : null);
                info.setGeo_y(obj[6] != null ? obj[6].toString() : null);
                info.setAbs_x(obj[7] != null ? obj[7].toString() : null);
                info.setAbs_y(obj[8] != null ? obj[8].toString() : null);
                info.setDb_status(Integer.parseInt(obj[9].toString()));
                info.setStreetname(obj[10] != null ? obj[10].toString() : null);
                if (obj[12] != null && obj[13] != null) {
                    info.setBigType(Integer.parseInt(obj[11].toString()));
                    info.setBigClassName(obj[12].toString());
                    info.setSmallClassName(obj[13].toString());
                }
                list.add(info);
            }

            // The list is set only when rows were found; otherwise the PageVO is returned without
            // a list.
            vo.setList(list);
            return vo;
        }

        return vo;
    }

    /**
     * 查询用户已经催办过的事件（区，部门视图）
     * 
     * @param page
     *            页数
     * @param pagesize
     *            每页显示条目数
     * @param userid
     *            用户ID
     * @param etype
     *            事件的类型（1问题 2服务） -1表示都包括
     * @param bigclassname
     *            大类类别名称
     * @param smallclassname
     *            小类类别名称
     * @param stime
     *            催办的开始时间
     * @param etime
     *            催办的截止时间
     * @param isclose
     *            事件是否结案的标记，0表示为不限定，1表示在处理中,2表示已结案
     * @return PageVO<EventUrge>催办事件
     */
    public PageVO<EventUrge> findEventUrgesByUser(int page, int pagesize, String userid, int etype,
            String bigclassname, String smallclassname, String stime, String etime, int isclose) {
        // An invalid user ID gives null before the PageVO is created.
        if (StringUtils.isInvalid(userid)) return null;

        // Paging values go onto the PageVO that findBySQLPage receives below.
        PageVO<EventUrge> vo = new PageVO<EventUrge>();
        vo.setPage(page);
        vo.setPageSize(pagesize);

        // Select order: eventid 0 through abs_y 8, streetname 9, bigtype 10, bigClassName 11,
        // smallClassName 12, notion 13, urgtime 14, db_status 15.
        StringBuffer columns = new StringBuffer();
        columns.append(" eventid,accept_code,to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),evtLocation,evtContent,geo_x,geo_y,");
        columns.append(" abs_x,abs_y,streetname,bigtype,bigClassName,smallClassName,");
        columns.append(" notion,to_char(urgtime,'YYYY-MM-DD HH24:MI:SS'),db_status");

        String from = " V_EVENT_URGE_RECORD";

        StringBuffer where = new StringBuffer();
        where.append(" WHERE 1 = 1 ");

        List<Object> parameList = new ArrayList();

        where.append(" AND monitor_id = ?");
        // The monitor condition is always present, so only urges made by this user are listed.
        parameList.add(userid);

        if (etype > 0) {
            where.append(" AND bigType = ?");
            parameList.add(etype);
        }

        if (!StringUtils.isInvalid(bigclassname)) {
            where.append(" AND bigClassName = ?");
            parameList.add(bigclassname);
        }

        if (!StringUtils.isInvalid(smallclassname)) {
            where.append(" AND smallClassName = ?");
            parameList.add(smallclassname);
        }

        if (!StringUtils.isInvalid(stime)) {
            where.append(" AND urgtime >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            // These bounds go through TimeUtil.parse, while the other list methods use
            // TimeUtil.parseTime; both are re-formatted for the to_date mask and both bounds are
            // inclusive.
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parse(stime)));
        }

        if (!StringUtils.isInvalid(etime)) {
            where.append(" AND urgtime <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parse(etime)));
        }

        // The close filter applies to db_status with the same 1 and 2 meanings as in the other
        // list methods.
        if (isclose != 0) {
            if (isclose == 1) {
                where.append(" AND db_status <> ?");
                parameList.add(2);
            } else {
                if (isclose == 2) {
                    where.append(" AND db_status = ?");
                    parameList.add(2);
                }
            }
        }

        EventUrge urge = null;
        Event event = null;
        EventBigClass bigClass = null;
        EventSmallClass smallClass = null;
        List<EventUrge> urgeList = null;
        // Rows are paged by findBySQLPage with no ORDER BY.
        List<Object[]> objs = findBySQLPage(columns.toString(), from, where.toString(), "", parameList.toArray(), vo);
        if (objs != null && objs.size() > 0) {
            urgeList = new ArrayList<EventUrge>();
            for (Object[] obj : objs) {
                urge = new EventUrge();
                event = new Event();
                bigClass = new EventBigClass();
                smallClass = new EventSmallClass();

                // Street name, big type, both class names, notion and urge time are read without
                // null tests, so the view must fill them.
                event.setId(obj[0].toString());
                event.setAccept_code(obj[1].toString());
                event.setRegister_time(Timestamp.valueOf(obj[2].toString()));
                event.setLocation(obj[3] != null ? obj[3].toString() : null);
                event.setContent(obj[4] != null ? obj[4].toString() : null);
                event.setGeo_x(obj[5] != null ? obj[5].toString() : "");
                event.setGeo_y(obj[6] != null ? obj[6].toString() : "");
                event.setAbs_x(obj[7] != null ? obj[7].toString() : "");
                event.setAbs_y(obj[8] != null ? obj[8].toString() : "");
                event.setStreetname(obj[9].toString());

                // The class data is nested as event to small class to big class, and only names
                // and the big type are set.
                bigClass.setBigtype(Integer.parseInt(obj[10].toString()));
                bigClass.setName(obj[11].toString());
                smallClass.setName(obj[12].toString());
                smallClass.setEventBigClass(bigClass);
                event.setEventSmallClass(smallClass);
                urge.setNotion(obj[13].toString());
                urge.setCreate_time(Timestamp.valueOf(obj[14].toString()));
                urge.setEvent(event);
                // db_status is stored on the event, not on the urge.
                event.setDb_status(Integer.parseInt(obj[15].toString()));
                urgeList.add(urge);
            }
            vo.setList(urgeList);
            return vo;
        }

        return vo;
    }

    /**
     * 查询事件(使用PDA的用户使用)
     * 
     * @param page
     *            页数
     * @param pagesize
     *            每页显示条目数
     * @param userId
     *            用户ID，此函数用于取得用户部门信息，系统权限或管理员，此参数传递null或""
     * @param obsId
     *            采集员ID
     * @param workgridcode
     *            采集员所在的网格编码
     * @param isclose
     *            事件是否结案的标记，0表示为不限定，1表示在处理中,2表示已结案
     * @param etype
     *            事件的类型（1问题 2服务） -1表示都包括
     * @param bigclassname
     *            大类类别名称
     * @param smallclassname
     *            小类类别名称
     * @param stime
     *            事件上报的开始时间
     * @param etime
     *            事件上报的截止时间
     * @return PageVO<EventSimpleInfo> 事件简要信息
     */
    public PageVO<EventSimpleInfo> findEventsForPDA(int page, int pagesize, String userId, String obsId,
            String workgridcode, int isclose, int etype, String bigclassname, String smallclassname, String stime, String etime) {
        // PageVO paging values are set before any early return, although a null is returned when
        // scope resolution fails.
        PageVO<EventSimpleInfo> vo = new PageVO<EventSimpleInfo>();
        vo.setPage(page);
        vo.setPageSize(pagesize);

        int user_dept_type = 0;
        String user_dept_areaid = "";

        // Admin and department-area resolution is the same as in findImportantEvents, including
        // the null returns for incomplete department data.
        if (StringUtils.isInvalid(userId)) {
            user_dept_type = -1;
        } else {
            // 查询用户是否为管理员
            String user_dept_columns = " puser.is_admin,pdept.department_type_id,pdept.areaId";
            String user_dept_from = " pmi_t_user puser left join pmi_t_department pdept on pdept.id = puser.department_id";
            Object[] user_dept_obj = (Object[]) findBySQLUnique(user_dept_columns, user_dept_from, " where puser.id = ?", new Object[] { userId });
            // 此人是管理员
            if (Integer.parseInt(user_dept_obj[0].toString()) == 1) {
                user_dept_type = -1;
            } else {// 此人不是管理员
                if (user_dept_obj[1] == null) return null;

                user_dept_type = Integer.parseInt(user_dept_obj[1].toString());
                user_dept_areaid = user_dept_obj[2] != null ? user_dept_obj[2].toString() : null;
                if (user_dept_type == 3 && StringUtils.isInvalid(user_dept_areaid)) return null;
            }
        }

        // The columns match findEventByPdaConditions plus def_name at index 17.
        StringBuffer columns = new StringBuffer();
        columns.append(" eventid,accept_code,to_char(report_time,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" evtLocation,evtContent,geo_x,geo_y,abs_x,abs_y,wt_code,wt_type,evtstatus,streetname,");
        columns.append(" bigType,bigClassName,smallClassName,evtresource,def_name");

        String from = " V_EVENT_INFO_PDA";

        StringBuffer where = new StringBuffer();
        where.append(" WHERE 1 = 1");

        List<Object> parameList = new ArrayList();
        // District, grid and observer filters can all apply at once, each adding one marker and
        // one parameter in order.
        if (!StringUtils.isInvalid(user_dept_areaid)) {
            where.append(" AND district_id = ?");
            parameList.add(user_dept_areaid);
        }

        // The grid and observer filters are both optional here as well.
        if (!StringUtils.isInvalid(workgridcode)) {
            where.append(" AND gridcode = ?");
            parameList.add(workgridcode);
        }

        if (!StringUtils.isInvalid(obsId)) {
            where.append(" AND obsid = ?");
            parameList.add(obsId);
        }

        if (etype > 0) {
            where.append(" AND bigType = ?");
            parameList.add(etype);
        }

        if (!StringUtils.isInvalid(bigclassname)) {
            where.append(" AND bigClassName = ?");
            parameList.add(bigclassname);
        }

        if (!StringUtils.isInvalid(smallclassname)) {
            where.append(" AND smallClassName = ?");
            parameList.add(smallclassname);
        }

        if (!StringUtils.isInvalid(stime)) {
            where.append(" AND report_time >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parseTime(stime)));
        }

        if (!StringUtils.isInvalid(etime)) {
            where.append(" AND report_time <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
            parameList.add(TimeUtil.formatDateTime(TimeUtil.parseTime(etime)));
        }

        if (isclose != 0) {
            if (isclose == 1) {
                where.append(" AND evtstatus <> ?");
                parameList.add(2);
            } else {
                if (isclose == 2) {
                    where.append(" AND evtstatus = ?");
                    parameList.add(2);
                }
            }
        }

        List<EventSimpleInfo> list = null;
        EventSimpleInfo info = null;
        // findBySQLPage pages the result using the PageVO; no ORDER BY is given.
        List<Object[]> objs = findBySQLPage(columns.toString(), from, where.toString(), "", parameList.toArray(), vo);
        if (objs != null && objs.size() > 0) {
            list = new ArrayList<EventSimpleInfo>();
            for (Object[] obj : objs) {
                info = new EventSimpleInfo();
                info.setEventId(obj[0].toString());
                info.setEventCode(obj[1].toString());
                info.setReport_time(TimeUtil.formatDateTime(Timestamp.valueOf(obj[2].toString())));
                info.setLocation(obj[3] != null ? obj[3].toString() : null);
                info.setContent(obj[4] != null ? obj[4].toString() : null);
                info.setGeo_x(obj[5] != null ? obj[5].toString() : null);
                info.setGeo_y(obj[6] != null ? obj[6].toString() : null);
                info.setAbs_x(obj[7] != null ? obj[7].toString() : null);
                info.setAbs_y(obj[8] != null ? obj[8].toString() : null);

                int wt_type = Integer.parseInt(obj[10].toString());// 当前环节类型
                int evtStatus = Integer.parseInt(obj[11].toString());// 事件状态

                // The status text follows the same rules as findEventByPdaConditions: -1 and 1
                // win, otherwise wt_type 2 decides between 已结案 and 正常.
                if (evtStatus == -1) {// 作废
                    info.setEvent_status_str("已作废");
                } else if (evtStatus == 1) {
                    info.setEvent_status_str("已立案");
                } else {
                    if (wt_type == 2) {// 事件结案
                        info.setEvent_status_str("已结案");
                    } else {
                        info.setEvent_status_str("正常");
                    }
                }

                info.setStreetname(obj[12] != null ? obj[12].toString() : null);

                if (obj[14] != null && obj[15] != null) {
                    info.setBigType(Integer.parseInt(obj[13].toString()));
                    info.setBigClassName(obj[14].toString());
                    info.setSmallClassName(obj[15].toString());
                }

                info.setResource(Integer.parseInt(obj[16].toString()));
                // The current step name may be null, unlike evtresource just above it.
                info.setCtachename(obj[17] != null ? obj[17].toString() : null);
                list.add(info);
            }
            vo.setList(list);
            return vo;
        }
        return vo;
    }

    /**
     * 根据事件ID获取催办信息
     * 
     * @param eventId
     *            事件ID
     * @return List<EventUrge>催办信息列表
     */
    public List<EventUrge> findUrgesByEvent(String eventId) {
        // Invalid event IDs give null.
        if (StringUtils.isInvalid(eventId)) return null;

        // create_time is formatted in SQL so that Timestamp.valueOf can parse it.
        String columns = "urg.notion,to_char(urg.create_time,'YYYY-MM-DD HH24:MI:SS'),puser.user_name";
        StringBuffer from = new StringBuffer();
        from.append(" evt_t_event_urg urg ");
        from.append(" LEFT JOIN evt_t_event_accept_flow evt_flow ON evt_flow.id = urg.eventflow_id");
        from.append(" LEFT JOIN pmi_t_user puser on urg.monitor_id = puser.id");

        // The condition on nextflow_id keeps only urges attached to the event's latest flow, and,
        // because it tests the left-joined flow, it also drops urges with no matching flow row.
        StringBuffer where = new StringBuffer();
        where.append(" WHERE evt_flow.nextflow_id is null");
        where.append(" AND urg.type = ?");
        where.append(" AND urg.event_id = ?");

        // Newest urge first.
        String orderby = " ORDER BY urg.create_time DESC";

        List<Object> parameList = new ArrayList();
        // The type value 2 is added before the event ID because its marker comes first in the
        // WHERE clause.
        parameList.add(2);
        parameList.add(eventId);

        List<EventUrge> urgeList = null;
        List<Object[]> objs = (List<Object[]>) findBySQLAll(columns, from.toString(), where.toString(),
                orderby, parameList.toArray());
        // No urges gives null.
        if (objs != null && objs.size() > 0) {
            urgeList = new ArrayList<EventUrge>();
            for (Object[] obj : objs) {
                EventUrge urge = new EventUrge();
                PmiUser monitor = new PmiUser();
                urge.setNotion(obj[0].toString());
                urge.setCreate_time(Timestamp.valueOf(obj[1].toString()));
                // The monitor's user name is required by the mapping, even though it comes from a
                // left join.
                monitor.setUser_name(obj[2].toString());
                urge.setMonitor(monitor);
                urgeList.add(urge);
            }
            return urgeList;
        }
        return urgeList;
    }

    /**
     * 根据条件获取操作员相关的代办信息
     * 
     * @param curUser
     *            当前操作员,传递curUser时获取待办数量
     * @return OperatorTaskInfo操作人员任务的因子信息
     */
    public OperatorTaskInfo getOperatorTaskInfo(PmiUser curUser) {
        // The info object is returned even if the summary query finds no row, with its counts left
        // at their defaults.
        OperatorTaskInfo info = new OperatorTaskInfo();

        String columns = " LIAN_COUNT,JIEAN_COUNT,OBS_ONLINE,OPERATOR_ONLINE";
        // An empty WHERE and null parameters read the summary table's single row through
        // findBySQLUnique.
        Object[] obj = (Object[]) findBySQLUnique(columns, " TEMP_OPERATOR_TASK_INFO", "", null);
        // All four summary columns are parsed directly, so none may be null when the row exists.
        if (obj != null) {
            info.setLian_count(Integer.parseInt(obj[0].toString()));// 理案数量
            info.setJiean_count(Integer.parseInt(obj[1].toString()));// 结案数量
            info.setObs_online_count(Integer.parseInt(obj[2].toString()));// 在线采集员数量
            info.setOperator_online_count(Integer.parseInt(obj[3].toString()));// 在线操作员数量
        }

        // With a null user only the summary counts are filled; no pending totals are requested.
        if (curUser != null) {
            // Pages of size 1 are requested because only getTotalRow() is read from each result.
            EventQueryInfo queryInfo = new EventQueryInfo();
            queryInfo.setQueryType(0);
            // 待办事件数量
            int todo_evt_count = toDoEventService.findByPage(queryInfo, curUser, 1, 1).getTotalRow();
            // Query type 0 gives the general pending-event total.
            info.setTodo_event_count(todo_evt_count);

            // The same query object is reused, now with type 1.
            queryInfo.setQueryType(1);
            // The event_resource value 100 is set only for this second count.
            queryInfo.setEvent_resource(100);
            int todo_leader_evt_count = toDoEventService.findByPage(queryInfo, curUser, 1, 1).getTotalRow();
            info.setTodo_leader_event_count(todo_leader_evt_count);

            // 待办投诉工单数量
            int todo_complaint_count = complaintService.findByPage(null, curUser, 1, 1).getTotalRow();
            // Complaints are counted with a null query object, so that service's own defaults
            // apply.
            info.setTodo_complaint_count(todo_complaint_count);

            // 待办信息服务数量
            int todo_intserv_count = intservService.findByPage(null, curUser, 1, 1).getTotalRow();
            // Information-service items are counted the same way, with a null query.
            info.setTodo_intserv_count(todo_intserv_count);

        }
        return info;
    }

    /**
     * 根据名称查询其所在的区id
     */
    @Override
    public String findAreaIdByName(String areaName) {
        // An invalid name gives "", not null.
        if (StringUtils.isInvalid(areaName)) return "";
        // The input is expected as district/street/community names separated by "/"; parts after
        // the third are ignored.
        String[] areaArr = areaName.split("/");
        List<String> areaId = null;
        StringBuffer areaIds = new StringBuffer();
        // Each level is looked up by name alone with db_status = 10, so the street query is not
        // limited to the found district. When several rows match, the first ID is used.
        for (int i = 0; i < areaArr.length; i++) {
            if (i == 0) {// 区
                // A single selected column comes back as scalar values, hence the List<String>
                // cast.
                areaId = (List<String>) findBySQLAll("id", "geo_t_district", " where name = ? and db_status = 10", "", new Object[] { areaArr[i] });
                if (areaId != null && areaId.size() > 0) {
                    areaIds.append(areaId.get(0).toString()).append("/");
                }
            } else if (i == 1) {// 街道
                // A level with no match is skipped without a marker, so "A/B/C" whose street is
                // not found becomes "d/c" rather than keeping three positions.
                areaId = (List<String>) findBySQLAll("id", "geo_t_street", " where name = ? and db_status = 10", "", new Object[] { areaArr[i] });
                if (areaId != null && areaId.size() > 0) {
                    areaIds.append(areaId.get(0).toString()).append("/");
                }
            } else if (i == 2) {// 社区
                // The community ID is appended without a trailing "/", while district and street
                // IDs always add one.
                areaId = (List<String>) findBySQLAll("id", "geo_t_community", " where name = ? and db_status = 10", "", new Object[] { areaArr[i] });
                if (areaId != null && areaId.size() > 0) {
                    areaIds.append(areaId.get(0).toString());
                }
            }
        }

        // With only a district found the result ends in "/", for example "d/".
        return areaIds.toString();
    }

    /**
     * 根据名称查询事件类型id(格式为 大类类型/大类id/小类id)
     */
    @Override
    public String findClassIdByName(String className) {
        // An invalid name gives "".
        if (StringUtils.isInvalid(className)) return "";
        String[] classArr = className.split("/");
        // Exactly three "/"-separated parts are required; any other count gives "".
        if (classArr.length != 3) return "";
        
        // The first part equal to "事件" gives type 1, and any other text gives type 2.
        int classType = classArr[0].equals("事件") ? 1 : 2;
        String bigClassId = "";
        List<String> classId = null;
        StringBuffer classIds = new StringBuffer();
        // The type and its separator are written first, so even with no class match the result
        // starts with "1/" or "2/".
        classIds.append(classType + "/");
        
        // 大类id
        classId = (List<String>) findBySQLAll("id", "evt_t_event_big_class", " where name = ? and bigtype = ? and db_status = 0", "", new Object[] { classArr[1], classType});
        // The big class is matched by name and type with db_status = 0, and its ID is kept for the
        // small-class lookup.
        if (classId != null && classId.size() > 0) {
            bigClassId = classId.get(0).toString();
            classIds.append(classId.get(0).toString()).append("/");
        }
        
        // 小类id
        classId = (List<String>) findBySQLAll("id", "evt_t_event_small_class", " where name = ? and eventBigClass_id = ? and db_status = 0", "", new Object[] { classArr[2], bigClassId });
        // When no big class was found, the small class is searched with an empty big-class ID;
        // only a match adds its ID. A full match gives, for example, "1/bigId/smallId".
        if (classId != null && classId.size() > 0) {
            classIds.append(classId.get(0).toString());
        }
        
        // When neither class is found the result is only the type and separator, for example "2/".
        return classIds.toString();
    }

    /**
     * 根据流程ID获取延时申请信息
     * 
     * @param flowId
     *            事件流程ID
     * @return List<EventChgTime>延时信息(理由,申请人等)
     */
    private List<EventChgTime> getChgtimeByFlowId(String flowId) {
        // A null or blank flow ID gives null.
        if (flowId == null || flowId.trim().equals("")) return null;

        // Select order: id 0, applytypeStr 1, applicant name 2, apply time 3, reason 4, approver
        // name 5, approval time 6, approval reason 7, approresult 8.
        StringBuffer columns = new StringBuffer();
        columns.append(" chgtime.id,applytypeStr,apply_user.user_name applyname,to_char(apply_time,'YYYY-MM-DD HH24:MI:SS'),applyreason,");
        columns.append(" approver_user.user_name approvername,to_char(appretime,'YYYY-MM-DD HH24:MI:SS'),apprereason,approresult");

        StringBuffer from = new StringBuffer();
        from.append(" evt_t_event_apply_chg_time chgtime");
        from.append(" left join pmi_t_user apply_user on apply_user.id = chgtime.apply_man_id");
        from.append(" left join pmi_t_user approver_user on approver_user.id = chgtime.approverman_id");

        // Rows are tied to the flow through eventAcceptFlow_id.
        String where = " where chgtime.eventAcceptFlow_id = ?";
        String order = " order by apply_time desc";

        // Requests are ordered by apply time, newest first.
        List<Object[]> objList = (List<Object[]>) findBySQLAll(columns.toString(), from.toString(), where,
                order, new Object[] { flowId });
        if (objList != null && objList.size() > 0) {
            EventChgTime chgtime = null;
            List<EventChgTime> list = new ArrayList<EventChgTime>();
            for (Object[] obj : objList) {
                chgtime = new EventChgTime();
                chgtime.setId(obj[0].toString());
                chgtime.setApplytypeStr(obj[1] != null ? obj[1].toString() : "");
                // Applicant time and reason are read only when an applicant name exists; otherwise
                // those fields stay unset.
                if (obj[2] != null) {
                    chgtime.setApply_man(new PmiUser());
                    chgtime.getApply_man().setUser_name(obj[2].toString());
                    chgtime.setApply_time(obj[3] == null ? null : Timestamp.valueOf(obj[3].toString()));
                    chgtime.setApplyreason(obj[4] != null ? obj[4].toString() : "");
                }
                // Approver data is likewise filled only when an approver name exists, so pending
                // requests carry no approver.
                if (obj[5] != null) {
                    chgtime.setApproverman(new PmiUser());
                    chgtime.getApproverman().setUser_name(obj[5].toString());
                    chgtime.setAppretime(obj[6] == null ? null : Timestamp.valueOf(obj[6].toString()));
                    chgtime.setApprereason(obj[7] != null ? obj[7].toString() : "");
                }

                // approresult is parsed directly, so it must be non-null on every request.
                chgtime.setApproresult(Integer.parseInt(obj[8].toString()));
                list.add(chgtime);
            }
            return list;
        }
        // No requests gives null, which getEventFlowInfo tests before setting the record list.
        return null;
    }

    /**
     * 根据交换ID查询事件
     * 
     * @param exchangeId
     *            事件的交换ID
     * @return 事件表
     */
    @Override
    public Event getEventByExchangeId(String exchangeId) {
        // Invalid exchange IDs give null.
        if (StringUtils.isInvalid(exchangeId)) return null;
        Event event = null;
        // Only the event ID is selected, and the first match wins when several events share the
        // exchange ID.
        List<Object> objs = (List<Object>) findBySQLAll(" id", " evt_t_event", " where exchangeid = ?", "", new Object[] { exchangeId });
        if (objs != null && objs.size() > 0) {
            event = new Event();
            // The returned Event carries only its ID; other fields must be loaded separately.
            event.setId(objs.get(0).toString());
            return event;
        }

        return event;
    }

    /**
     * 根据事件ID查询追加的内容（附件）
     * 
     * @param eventId
     *            事件ID
     * @return 事件追加内容列表
     */
    @Override
    public List<EventAppendContent> findAppendContentByEventId(String eventId) {
        // Invalid IDs give null, and each appended content then triggers a second query for its
        // annexes.
        if (StringUtils.isInvalid(eventId)) return null;
        EventAppendContent content = null;
        List<EventAppendContent> contents = new ArrayList<EventAppendContent>();

        // Creation time is formatted in SQL so that Timestamp.valueOf can parse it.
        String contentColumns = " t.id,t.content,to_char(t.create_time,'yyyy-mm-dd hh24:mi:ss'),"
                            + "t.observer_id,o.realname,t.user_id,u.user_name";
        String contentTable = " evt_t_append_content t  left join obs_t_observer o on t.observer_id = o.id " + " left join pmi_t_user u  on t.user_id = u.id ";
        String contentWhere = " where t.event_id = ? ";
        String contentOrder = " order by t.create_time";

        // The annex query is prepared once as strings and run per content ID inside the loop.
        String annexeColumns = "a.annexe_id,u.filename,to_char(u.uploadtime,'yyyy-mm-dd hh24:mi:ss')";
        String annexeTable = " evt_t_append_annexes a " + " left join com_t_um_annexe u on a.annexe_id = u.id  ";
        String annexeWhere = " where a.append_id = ? ";
        String annexeOrder = " order by u.uploadtime";

        // Contents are ordered by creation time, oldest first.
        List<Object[]> contentObjs = (List<Object[]>) findBySQLAll(contentColumns, contentTable, contentWhere,
                            contentOrder, new Object[] { eventId });
        // No contents gives null even though an empty list was created above.
        if (contentObjs != null && contentObjs.size() > 0) {
            for (Object[] obj : contentObjs) {
                content = new EventAppendContent();
                content.setId(obj[0] != null ? obj[0].toString() : null);
                content.setContent(obj[1] != null ? obj[1].toString() : null);
                content.setCreate_time(obj[2] != null ? Timestamp.valueOf(obj[2].toString()) : null);

                // 采集员
                if (obj[3] != null) {
                    // When an observer ID is present, the observer's realname must be non-null.
                    Observer o = new Observer();
                    o.setId(obj[3].toString());
                    o.setRealname(obj[4].toString());
                    content.setObserver(o);
                }

                // 用户
                if (obj[5] != null) {
                    // When a user ID is present, the user's name must be non-null.
                    PmiUser p = new PmiUser();
                    p.setId(obj[5].toString());
                    p.setUser_name(obj[6].toString());
                    content.setUser(p);
                }

                // 附件
                List<Object[]> annexeObjs = (List<Object[]>) findBySQLAll(annexeColumns, annexeTable,
                                    annexeWhere, annexeOrder, new Object[] { content.getId() });
                // The annex set is attached only when annex rows exist; otherwise getAnnexes() is
                // left unset for that content.
                if (annexeObjs != null && annexeObjs.size() > 0) {
                    Set<UMSystemAnnexe> annexes = new HashSet<UMSystemAnnexe>();
                    UMSystemAnnexe annexe = null;
                    for (Object[] aos : annexeObjs) {
                        annexe = new UMSystemAnnexe();
                        annexe.setId(aos[0] != null ? aos[0].toString() : null);
                        annexe.setFilename(aos[1] != null ? aos[1].toString() : null);
                        annexe.setUploadtime(aos[2] != null ? Timestamp.valueOf(aos[2].toString())
                                            : null);
                        annexes.add(annexe);
                    }
                    content.setAnnexes(annexes);
                }

                contents.add(content);
            }

            // Contents keep the creation-time order from the query.
            return contents;
        }
        // This null is reached only when the content query found nothing.
        return null;
    }

    /**
     * 根据追加内容Id查询其附件
     * 
     * @param appendId
     *            追加内容ID
     * @return 追加内容的附件
     */
    @Override
    public List<UMSystemAnnexe> findAnnexesByAppendId(String appendId) {
        // Invalid IDs give null.
        if (StringUtils.isInvalid(appendId)) return null;

        UMSystemAnnexe annexe = null;
        List<UMSystemAnnexe> list = null;
        String annexeColumns = "a.annexe_id,u.filename,to_char(u.uploadtime,'yyyy-mm-dd hh24:mi:ss')";
        String annexeTable = " evt_t_append_annexes a " + " left join com_t_um_annexe u on a.annexe_id = u.id  ";
        String annexeWhere = " where a.append_id = ? ";
        String annexeOrder = " order by u.uploadtime";

        // Same annex query as findAppendContentByEventId, ordered by upload time, oldest first.
        List<Object[]> annexeObjs = (List<Object[]>) findBySQLAll(annexeColumns, annexeTable, annexeWhere, annexeOrder, new Object[] { appendId });
        // Rows with a null annex ID, filename or time are kept, with those fields set to null.
        if (annexeObjs != null && annexeObjs.size() > 0) {
            list = new ArrayList<UMSystemAnnexe>();
            for (Object[] aos : annexeObjs) {
                annexe = new UMSystemAnnexe();
                annexe.setId(aos[0] != null ? aos[0].toString() : null);
                annexe.setFilename(aos[1] != null ? aos[1].toString() : null);
                annexe.setUploadtime(aos[2] != null ? Timestamp.valueOf(aos[2].toString()) : null);
                list.add(annexe);
            }

            return list;
        }

        // No annexes gives null rather than an empty list.
        return null;
    }
}
