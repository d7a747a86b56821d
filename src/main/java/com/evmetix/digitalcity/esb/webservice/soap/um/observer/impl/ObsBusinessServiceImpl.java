/*
 * Answers observer queries for the web-service layer through native SQL, and writes a few records:
 * today's arrangement together with each observer's newest GPS point, historical tracks with the
 * events reported between points, per-observer detail statistics, punch logs, shift classes,
 * notebook messages with their replies, the observers nearest an event, a track-point insert and
 * PDA version updates. Most methods pass a column list, a from-and-where fragment, an order clause
 * and positional values to the inherited findBySQLAll, findBySQLTop, findBySQLUnique or
 * findBySQLPage helpers. They then map each Object[] row by column position into a value object,
 * and often serialize the list to a JSON string. The class is read-only transactional by default.
 * The shared params field is rebuilt on each call by the three synchronized methods that use it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.ObserverConstants;
import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookShowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoteBookQueryBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObTrackInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsTJDetailVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PunchVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverCompany;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkArrange;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkGrid;
import com.evmetix.kdum2.server.entities.observer.OrderOfClasses;
import com.evmetix.kdum2.server.entities.pda.Pda;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.hibernate.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 排班、采集员位置查询接口实现类
 */
@Transactional(readOnly = true)
@Controller("observerBusiness")
public class ObsBusinessServiceImpl extends ObsCommonServiceImpl implements IObsBusinessService {
    /**
     * Receives the SQLException text from the raw JDBC methods, which log the message and carry on
     * instead of rethrowing.
     */
    private static final Logger logger = LoggerFactory.getLogger(ObsBaseInfoServiceImpl.class);
    /**
     * Positional bind values rebuilt from scratch by getArrWorkGrod, getObsListByEvent and
     * updPdaVerByPda. Because it is one instance field, those methods are synchronized so that
     * concurrent calls cannot mix their values in this list.
     */
    private List<Object> params;

    /* (非 Javadoc)
     * @param obsIds   采集员id，采集员id使用逗号隔开（如：obid1,obid2,obid3）
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findObsPosition(java.lang.String)
     */
    @Override
    public String findObsPosition(String obsIds) {
        // Blank input yields the literal text "null". When no rows match, the method returns an
        // empty string instead.
        if (StringUtils.isInvalid(obsIds)) return "null";
        String[] idArray = obsIds.split(",");
        // The subquery picks, for each requested observer, the arrangement row with the largest id
        // on the given date whose observer has the bound GPS_SIGNAL. The outer view then supplies
        // name, district and grid. Placeholders are bound in this order: prep_date, the GPS flag,
        // then one per id.
        StringBuilder sBuilder = new StringBuilder().append("V_OBS_WORK_ARRANGE where id in( select max(arr.id) from OBS_T_OBSERVER_WORK_ARRANGE arr left join obs_t_observer obs on obs.id=arr.observer_id  where arr.prep_date=? and obs.GPS_SIGNAL=? and  arr.observer_id in(");
        List<Object> param = new ArrayList<Object>();
        // This single value is bound both as the arrangement date and as the lower end of each
        // observer's track window below.
        Date prep_date = TimeUtil.getFilterDate(new Date());
        param.add(prep_date);
        // Only observers whose GPS_SIGNAL equals 1 are kept.
        param.add(1);
        // Adds one placeholder and one bound value per id. For example, "a,b,c" appends "?,?,?,"
        // and leaves param as [date, 1, "a", "b", "c"].
        for (int i = 0; i < idArray.length; i++) {
            sBuilder.append("?,");
            param.add(idArray[i]);
        }
        // Drops the comma after the last placeholder before the list is closed.
        sBuilder.deleteCharAt(sBuilder.length() - 1);
        sBuilder.append(")group by arr.observer_id)");
        List<ObTrackInfo> obTrackInfos = null;
        // The row positions used below follow this column list: 0 observer id, 1 sex, 2 PDA mobile
        // id, 3 card number, 4–7 district and grid name/code, 8 real name.
        List<Object[]> objects = (List<Object[]>) this.findBySQLAll("OBSERVER_ID,sex,PDAMOBILEID,CARD_NUM,district_name,district_code,grid_name,grid_code,realname", sBuilder.toString(), null, param.toArray());
        // If there are no rows, obTrackInfos stays null, and the method returns an empty string
        // rather than an empty JSON array.
        if (objects != null && objects.size() > 0) {
            obTrackInfos = new ArrayList<ObTrackInfo>();
            ObTrackInfo trackInfo = null;
            for (Object[] o : objects) {
                trackInfo = new ObTrackInfo();
                trackInfo.setId((String) o[0]);
                // The casts assume the numeric columns come back as BigDecimal. SQLUtils does the
                // conversion to int or double.
                trackInfo.setSex(SQLUtils.toInt((BigDecimal) o[1]));
                trackInfo.setPda_moblie((String) o[2]);
                trackInfo.setCardNum((String) o[3]);
                trackInfo.setDistrict_name((String) o[4]);
                trackInfo.setDistrict_code((String) o[5]);
                trackInfo.setGrid_name((String) o[6]);
                trackInfo.setGrid_code((String) o[7]);
                trackInfo.setRealName((String) o[8]);
                // One extra query per observer fetches the newest track-log row between prep_date
                // and the end of that day (descending order, top 1). An observer with no point
                // that day keeps the default coordinates and no GPS time.
                List<Object[]> trObjects = (List<Object[]>) this.findBySQLTop("longitude,latitude,geo_x,geo_y,to_char(create_time,'yyyy-mm-dd hh24:mi:ss')", "obs_t_observer_track_log where observer_id=? and create_time>=? and create_time<=?", "order by create_time desc", new Object[]{trackInfo.getId(), prep_date, TimeUtil.getDayEnd(prep_date),}, 1);
                if (trObjects != null && trObjects.size() > 0) {
                    Object[] trObject = trObjects.get(0);
                    trackInfo.setLongitude(SQLUtils.toDobule((BigDecimal) trObject[0]));
                    trackInfo.setLatitude(SQLUtils.toDobule((BigDecimal) trObject[1]));
                    trackInfo.setGeo_x(SQLUtils.toDobule((BigDecimal) trObject[2]));
                    trackInfo.setGeo_y(SQLUtils.toDobule((BigDecimal) trObject[3]));
                    // The to_char format 'yyyy-mm-dd hh24:mi:ss' fixes the text that
                    // TimeUtil.parseTime receives.
                    trackInfo.setGpstime(TimeUtil.parseTime((String) trObject[4]));
                }
                obTrackInfos.add(trackInfo);
            }
        }
        String result = "";
        if (obTrackInfos != null) {
            // JSON-lib builds the array from the beans' getters.
            result = net.sf.json.JSONArray.fromObject(obTrackInfos).toString();
        } else {
            result = "";
        }

        return result;
    }

    /**
     * 转化方法
     *
     * @param b
     * @return
     *
     */
    private int toInt(BigDecimal b) {
        // A null value maps to 0, so a missing sex, type or flag reads as 0. Fractions are
        // truncated, e.g. 1.9 gives 1.
        if (b != null) {
            return b.intValue();
        }
        return 0;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findObserversByWorkGrid(java.lang.String)
     */
    @Override
    public List<Observer> findObserversByWorkGrid(String wkid) {
        List<Observer> observers = null;
        // A blank grid id returns null without querying.
        if (StringUtils.isInvalid(wkid)) return null;
        // Reads today's rows for the grid from V_WORKARRANGE_OB. Positions 0–12 below follow this
        // column list.
        List<Object[]> objects = (List<Object[]>) this.findBySQLAll("obid,realname,sex,card_num,mobile,type,login_name,isonline,gps_signal,comid,comname,street_id,street_name", "V_WORKARRANGE_OB where prep_date=? and workGrid_id=?", null, new Object[]{TimeUtil.today(), wkid});
        if (objects != null && objects.size() > 0) {
            observers = new ArrayList<Observer>();
            Observer observer = null;
            for (Object[] o : objects) {
                observer = new Observer();
                observer.setId((String) o[0]);
                observer.setRealname((String) o[1]);
                observer.setSex(toInt((BigDecimal) o[2]));
                observer.setCard_num((String) o[3]);
                observer.setMobile((String) o[4]);
                observer.setType(toInt((BigDecimal) o[5]));
                observer.setLogin_name((String) o[6]);
                observer.setIsonline(toInt((BigDecimal) o[7]));
                observer.setGps_signal(toInt((BigDecimal) o[8]));
                // The company and the street are new shells carrying only the id and name from the
                // view. They are not loaded entities.
                ObserverCompany company = new ObserverCompany();
                company.setId((String) o[9]);
                company.setName((String) o[10]);
                observer.setObserverCompany(company);
                Street street = new Street();
                street.setId((String) o[11]);
                street.setName((String) o[12]);
                observer.setStreet(street);
                observers.add(observer);
            }
            return observers;
        }

        // Null when no arrangement row matches.
        return observers;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findObsHistroyTrack(java.lang.String, java.util.Date, java.util.Date)
     */
    @Override
    public String findObsHistroyTrack(String obsId, Date starttime, Date endtime) {
        // Any null argument gives null. A valid request with no track rows gives an empty string
        // instead.
        if (obsId == null || starttime == null || endtime == null) {
            return null;
        }
        List<ObTrackInfo> observerTrackList = null;
        // Ascending create_time order makes each consecutive pair of rows bound one time interval,
        // which the event lookup below relies on. direcation is selected twice, at positions 2 and
        // 10.
        List<Object[]> objects = (List<Object[]>) this.findBySQLAll("A_V,ALTITUDE,DIRECATION,LATITUDE,LONGITUDE,to_char(create_time,'yyyy-mm-dd hh24:mi:ss'),PDAID,SPEED,GEO_X,GEO_Y,direcation", "obs_t_observer_track_log where observer_id=? and create_time>=? and create_time<=?", "order by create_time", new Object[]{obsId, starttime, endtime});
        if (objects != null && objects.size() > 0) {
            observerTrackList = new ArrayList<ObTrackInfo>();
            ObTrackInfo trackerLog = null;
            // Holds the previous point's time. It becomes the start of the next point's event
            // window.
            Timestamp startTime = null; // 每段轨迹开始时间
            for (int i = 0; i < objects.size(); i++) {
                Object[] o = objects.get(i);
                trackerLog = new ObTrackInfo();
                trackerLog.setA_v((String) o[0]);
                trackerLog.setAltitude(SQLUtils.toDobule((BigDecimal) o[1]));
                trackerLog.setDirecation(SQLUtils.toDobule((BigDecimal) o[2]));
                trackerLog.setLatitude(SQLUtils.toDobule((BigDecimal) o[3]));
                trackerLog.setLongitude(SQLUtils.toDobule((BigDecimal) o[4]));
                trackerLog.setCreate_time(TimeUtil.parseTime((String) o[5]));
                trackerLog.setPdaid((String) o[6]);
                trackerLog.setSpeed(SQLUtils.toDobule((BigDecimal) o[7]));
                trackerLog.setGeo_x(SQLUtils.toDobule((BigDecimal) o[8]));
                trackerLog.setGeo_y(SQLUtils.toDobule((BigDecimal) o[9]));
                // Position 10 reads the same direcation column again, and this assignment is the
                // value the object keeps.
                trackerLog.setDirecation(SQLUtils.toDobule((BigDecimal) o[10]));
                observerTrackList.add(trackerLog);
                // The first point has no earlier time and gets no event list. Each later point
                // gets the events registered from the previous point's time up to, but not
                // including, its own. With points at 09:00, 09:05 and 09:12, the second point
                // covers 09:00–09:05 and the third covers 09:05–09:12.
                if (i > 0) {
                    // Issues one event query per point after the first, so N points cost N−1 extra
                    // queries.
                    trackerLog.setEventList(getEventList(obsId, startTime, trackerLog.getCreate_time()));
                }
                startTime = trackerLog.getCreate_time();
            }
        }
        if (observerTrackList != null && observerTrackList.size() > 0) {
            return JSONArray.fromObject(observerTrackList).toString();
        } else {
            return "";
        }


    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#show_ObsDetail(java.lang.String, java.util.Date)
     */
    @Override
    public ObsTJDetailVo show_ObsDetail(String id, Date pretime) {
        ObsTJDetailVo vo = null;
        this.getSession();
        // vo stays null when the id is blank or pretime is null.
        if (!StringUtils.isInvalid(id) && pretime != null) {
            vo = new ObsTJDetailVo();
            // The left join keeps the observer row even without a TEMP_OB_DETAIL_INFO row, in
            // which case every Tob column is null. That is why positions 15–30 are null-checked.
            // Vob.NUM is mapped to pda_moblie.
            Object[] o = (Object[]) this.findBySQLUnique("Vob.id,Vob.card_num,Vob.NUM,sex,Vob.REALNAME,Vob.login_name,"
                    + "Vob.district_name,Vob.street_name,Vob.community_name,Vob.addr,"
                    + "Vob.note,Vob.status,Vob.gps_signal,Vob.is_appraise,Vob.isonline,to_char(Tob.firstGpsOnline,'yyyy-mm-dd hh24:mi:ss'),to_char(Tob.last_online,'yyyy-mm-dd hh24:mi:ss'),"
                    + "Tob.GRIDCODE,GRIDNAME,Tob.OndutyTime,Tob.report_total,Tob.report_invaild,"
                    + "Tob.aduit_num,Tob.adneed_unouttime,Tob.adneed_outtime,"
                    + "Tob.verify_num,Tob.verneed_unouttime,Tob.verneed_outtime,Tob.adback,Tob.verback,Tob.ver_centerback",
                    "V_OBSERVER_LIST Vob left join  TEMP_OB_DETAIL_INFO Tob on Vob.id =Tob.obsId where Vob.id=?",
                    new Object[]{id,});
            // When no observer row is found, vo is still returned with only the track length and
            // online time set below.
            if (o != null) {
                vo.setId((String) o[0]);
                vo.setCardNum((String) o[1]);
                vo.setPda_moblie((String) o[2]);
                vo.setSex(SQLUtils.toInt((BigDecimal) o[3]));
                vo.setRealName((String) o[4]);
                vo.setLogin_name((String) o[5]);
                vo.setDistrict_name((String) o[6]);
                vo.setStreetName((String) o[7]);
                vo.setCommunity_name((String) o[8]);
                vo.setAddr((String) o[9]);
                vo.setNote((String) o[10]);
                vo.setStatus(SQLUtils.toInt((BigDecimal) o[11]));
                vo.setGps_signal(SQLUtils.toInt((BigDecimal) o[12]));
                vo.setIs_appraise(SQLUtils.toInt((BigDecimal) o[13]));
                vo.setIsonline(SQLUtils.toInt((BigDecimal) o[14]));
                // The to_char strings are parsed back into timestamps, and a missing value stays
                // null.
                vo.setFirstGpsOnline(o[15] == null ? null : TimeUtil.parseTime((String) o[15]));
                vo.setLast_online(o[16] == null ? null : TimeUtil.parseTime((String) o[16]));
                vo.setGridCode(o[17] == null ? null : (String) o[17]);
                vo.setGridName(o[18] == null ? null : (String) o[18]);
                vo.setOndutyTime(o[19] == null ? null : (String) o[19]);
                // Each count expression yields null for a missing statistics value, instead of 0
                // as the toInt-based fields above do.
                vo.setReport_total(o[20] == null ? null : ((BigDecimal) o[20]).intValue());
                vo.setReport_invaild(o[21] == null ? null : ((BigDecimal) o[21]).intValue());
                vo.setAduit_num(o[22] == null ? null : ((BigDecimal) o[22]).intValue());
                vo.setAdneed_unouttime(o[23] == null ? null : ((BigDecimal) o[23]).intValue());
                vo.setAdneed_outtime(o[24] == null ? null : ((BigDecimal) o[24]).intValue());
                vo.setVerify_num(o[25] == null ? null : ((BigDecimal) o[25]).intValue());
                vo.setVerneed_unouttime(o[26] == null ? null : ((BigDecimal) o[26]).intValue());
                vo.setVerneed_outtime(o[27] == null ? null : ((BigDecimal) o[27]).intValue());
                vo.setAdback(o[28] == null ? null : ((BigDecimal) o[28]).intValue());
                vo.setVerback(o[29] == null ? null : ((BigDecimal) o[29]).intValue());
                vo.setVer_centerback(o[30] == null ? null : ((BigDecimal) o[30]).intValue());


            }
            // Track length and online time are computed by inherited helpers over the whole day
            // containing pretime. Both run even when the detail row was missing.
            double trakclength = getObtracklen(id, TimeUtil.getFilterDate(pretime), TimeUtil.getDayEnd(pretime));
            vo.setTrack(trakclength);
            vo.setOnlineTimeStr(getOnlineTime(id, TimeUtil.getFilterDate(pretime), TimeUtil.getDayEnd(pretime)));
        }
        return vo;
    }

    /**
     * 获得采集员最新GPS定位时间
     *
     * @param obsId
     * @param prepdate
     * @return
     *
     */
    private Timestamp getLastGpsOnline(String obsId, Date prepdate) {
        Timestamp s = null;// must be return this variable
        // Returns null when obsId is blank, prepdate is null, or nothing matches.
        if (!StringUtils.isInvalid(obsId) && prepdate != null) {
            // The window is built from the current date rather than from prepdate. Ascending order
            // with top 1 returns the earliest CREATE_TIME in that window.
            List<String> strList = (List<String>) this.findBySQLTop("to_char(CREATE_TIME,'yyyy-mm-dd hh24:mi:ss')", "OBS_T_OBSERVER_TRACK_LOG where id=? and CREATE_TIME>=? and CREATE_TIME<=? ", "order by CREATE_TIME", new Object[]{obsId, TimeUtil.getFilterDate(new Date()), TimeUtil.getDayEnd(new Date())}, 1);
            if (strList != null && strList.size() > 0) {
                String str = strList.get(0);

                if (!StringUtils.isInvalid(str)) {
                    s = TimeUtil.parseTime(str);
                }
            }
        }
        return s;
    }

    /**
     * 获得采集员最新签到的时间
     *
     * @param id
     * @param pretime
     * @return
     *
     */
    private Timestamp getLastOnlieTime(String id, Date pretime) {
        Timestamp s = null; // must be return this variable
        if (!StringUtils.isInvalid(id) && pretime != null) {
            // Uses only the current date's start as the lower bound, with pretime only required to
            // be non-null. Ascending order with top 1 yields the earliest login recorded after
            // that instant.
            List<String> lastOnlineList = (List<String>) this.findBySQLTop("to_char(CREATE_TIME,'yyyy-mm-dd hh24:mi:ss')", "OBS_T_OBSERVER_LOGIN_LOG where OBSERVER_ID=? and CREATE_TIME>?", "order by CREATE_TIME", new Object[]{id, TimeUtil.getFilterDate(new Date())}, 1);
            if (lastOnlineList != null && lastOnlineList.size() > 0) {
                String str = lastOnlineList.get(0);
                if (!StringUtils.isInvalid(str)) {
                    s = TimeUtil.parseTime(str);
                }
            }
        }
        return s;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#getObserverImg(java.lang.String)
     */
    @Override
    public byte[] getObserverImg(String id) {
        // Returns null for a blank id, a missing row, a null BLOB, or any SQLException (which is
        // logged).
        byte[] b = null;
        if (!StringUtils.isInvalid(id)) {
            Session session = this.getSession();
            // Drops to raw JDBC through the Hibernate session's connection to read the BLOB column
            // directly.
            Connection connection = session.connection();
            PreparedStatement ps = null;
            ResultSet rs = null;
            try {
                ps = connection.prepareStatement("select IMAGES from OBS_T_OBSERVER where id=?");
                ps.setString(1, id);
                rs = ps.executeQuery();
                if (rs.next()) {
                    Blob imgBlob = rs.getBlob(1);
                    if (imgBlob != null) {
                        // Blob.getBytes is 1-based. The length is cast to int, so the whole image
                        // is read in one array.
                        b = imgBlob.getBytes(1, (int) imgBlob.length());
                    }
                }
            } catch (SQLException e) {
                logger.error(e.toString());
            } finally {
                // Each resource is closed in its own try, result set then statement then
                // connection, so a failure closing one still lets the others close.
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (SQLException e) {
                        logger.error(e.toString());
                    }
                }
            }

        }
        return b;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findObserverWorkLog(java.lang.String, java.util.Date, java.util.Date)
     */

    @Override
    public List<PunchVO> findObserverWorkLog(String obsID, Date sDate, Date eDate) {
        List<PunchVO> voList = null;
        StringBuilder stringBuilder = new StringBuilder();
        List<Object> paramList = new ArrayList<Object>();
        // "1=1" lets every optional filter below be appended as " and ...".
        stringBuilder.append(" V_OBS_PUNCH_LOG where 1=1");
        if (!StringUtils.isInvalid(obsID)) {
            stringBuilder.append(" and OBSERVER_ID = ? ");
            // The observer id is trimmed before binding.
            paramList.add(obsID.trim());
        }
        if (sDate != null) {
            stringBuilder.append(" and PUNCH_DATE >=? ");
            // The start date is widened to the start of its day and the end date to the end of its
            // day. A range of one day therefore covers that whole day.
            sDate = TimeUtil.getDayStart(sDate);
            paramList.add(sDate);

        }
        if (eDate != null) {
            stringBuilder.append(" and PUNCH_DATE <=? ");
            eDate = TimeUtil.getDayEnd(eDate);
            paramList.add(eDate);
        }
        // The rows come newest punch first. Position 2, the formatted punch date, is selected but
        // not mapped below.
        List<Object[]> objects = (List<Object[]>) this.findBySQLAll("OBSERVER_ID,PDA_NUM,to_char(PUNCH_DATE,'yyyy-mm-dd'),OBSNAME,PUNCH_TYPE,LATITUDE,LONGITUDE,to_char(PUNCH_TIME,'yyyy-mm-dd hh24:mi:ss'),classesname", stringBuilder.toString(), "order by PUNCH_TIME desc", paramList.toArray());
        if (objects != null && objects.size() > 0) {
            voList = new ArrayList<PunchVO>();
            PunchVO punchVo = null;
            for (Object[] o : objects) {
                punchVo = new PunchVO();
                punchVo.setObsID((String) o[0]);
                punchVo.setPda_mobile((String) o[1]);
                punchVo.setObsName((String) o[3]);
                punchVo.setPunch_type(SQLUtils.toInt((BigDecimal) o[4]));
                // Coordinates are kept as text; a null value becomes "0".
                punchVo.setLatitude(toString((BigDecimal) o[5]));
                punchVo.setLonggitude(toString((BigDecimal) o[6]));
                punchVo.setPunch_time(TimeUtil.parseTime((String) o[7]));
                // The description is the class name followed by the text ObserverConstants gives
                // for the punch type. A null class name appears as the text null through Java
                // string concatenation.
                punchVo.setPunch_dec((String) o[8] + ObserverConstants.getPunchDesc(punchVo.getPunch_type()));
                voList.add(punchVo);
            }
            return voList;
        }

        return voList;
    }

    /**
     * 转化方法
     *
     * @param b
     * @return
     *
     */
    private String toString(BigDecimal b) {
        if (b == null) {
            return "0";
        }
        return b.toString();
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findAllClasses()
     */
    @Override
    public List<OrderOfClasses> findAllClasses() {
        List<OrderOfClasses> list = null;
        // Keeps shift classes whose db_status is 0 or more, with start and end times held as
        // strings.
        List<Object[]> objects = (List<Object[]>) this.findBySQLAll("ID,CLASSESNAME,ENDTIME,STARTTIME", "obs_t_orderofclasses where db_status >= 0", null, null);
        if (objects != null && objects.size() > 0) {
            list = new ArrayList<OrderOfClasses>();
            OrderOfClasses orderOfClasses = null;
            for (Object[] o : objects) {
                orderOfClasses = new OrderOfClasses();
                orderOfClasses.setId((String) o[0]);
                orderOfClasses.setClassesname((String) o[1]);
                orderOfClasses.setEndtime((String) o[2]);
                orderOfClasses.setStarttime((String) o[3]);
                list.add(orderOfClasses);
            }
            return list;
        }
        return list;

    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findAllObserver(java.lang.String, java.lang.String, java.lang.Integer, java.lang.Integer)
     */
    @Override
    public List<ObserverVO> findAllObserver(String logName, String pdamobileId, Integer gpsSignal, Integer isOnline) {

        List<ObserverVO> voList = null;
        // Starts from the fixed filters db_status>0 and status>-1. Each argument that is present
        // then appends one condition and adds its value, in the same order as the placeholders.
        StringBuilder strBuilder = new StringBuilder("V_OBSERVER_LIST where 1=1 and db_status>0 and status>-1");
        List<Object> param = new ArrayList<Object>();
        if (!StringUtils.isInvalid(logName)) {
            strBuilder.append(" and REALNAME like ?");
            // Contains-match on the real name, e.g. "Li" becomes "%Li%".
            param.add(new StringBuilder("%").append(logName.trim()).append("%").toString());
        }
        if (!StringUtils.isInvalid(pdamobileId)) {
            // NUM is matched the same way. It is the column later mapped to pda_moblie.
            strBuilder.append(" and NUM like ?");
            param.add(new StringBuilder("%").append(pdamobileId.trim()).append("%").toString());
        }
        // isOnline is appended before gpsSignal. The param list must keep that same order for
        // positional binding.
        if (isOnline != null) {
            strBuilder.append(" and isonline =?");
            param.add(isOnline);
        }
        if (gpsSignal != null) {

            strBuilder.append(" and gps_signal = ?");
            param.add(gpsSignal);
        }
        List<Object[]> lObjects = (List<Object[]>) this.findBySQLAll("ID,REALNAME,card_num,ISONLINE,GPS_SIGNAL,NUM,street_name,community_name,district_name,login_name", new StringBuilder().append(strBuilder.toString()).toString(), null, param.toArray());
        if (lObjects != null && lObjects.size() > 0) {
            voList = new ArrayList<ObserverVO>();
            ObserverVO vo = null;
            for (Object[] o : lObjects) {
                vo = new ObserverVO();
                vo.setId((String) o[0]);
                vo.setRealName((String) o[1]);
                vo.setCardNum((String) o[2]);
                // intValue is called with no null check, so ISONLINE and GPS_SIGNAL must be
                // non-null in every row.
                vo.setIsonline(((BigDecimal) o[3]).intValue());
                vo.setGps_signal(((BigDecimal) o[4]).intValue());
                vo.setPda_moblie((String) o[5]);
                vo.setStreetName((String) o[6]);
                vo.setCommunity_name((String) o[7]);
                vo.setDistrict_name((String) o[8]);
                vo.setLogin_name((String) o[9]);
                voList.add(vo);
            }
            return voList;
        }
        return voList;

    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findAllOnDutyObserver()
     */
    @Override
    public String findAllOnDutyObserver() {
        Date prep_date = TimeUtil.getFilterDate(new Date());
        List<ObTrackInfo> obTrackInfos = null;
        // Same shape as findObsPosition but for every observer. GPS_SIGNAL=1 is applied on the
        // view, and the subquery keeps each observer's highest arrangement id on today's date.
        List<Object[]> objects = (List<Object[]>) this.findBySQLAll("OBSERVER_ID,sex,PDAMOBILEID,CARD_NUM,district_name,district_code,grid_name,grid_code,realname", "V_OBS_WORK_ARRANGE where GPS_SIGNAL=1 and id in( select max(arr.id) from OBS_T_OBSERVER_WORK_ARRANGE arr where arr.prep_date=? group by arr.observer_id)", null, new Object[]{prep_date});
        if (objects != null && objects.size() > 0) {
            obTrackInfos = new ArrayList<ObTrackInfo>();
            ObTrackInfo trackInfo = null;
            for (Object[] o : objects) {
                trackInfo = new ObTrackInfo();
                trackInfo.setId((String) o[0]);
                trackInfo.setSex(SQLUtils.toInt((BigDecimal) o[1]));
                trackInfo.setPda_moblie((String) o[2]);
                trackInfo.setCardNum((String) o[3]);
                trackInfo.setDistrict_name((String) o[4]);
                trackInfo.setDistrict_code((String) o[5]);
                trackInfo.setGrid_name((String) o[6]);
                trackInfo.setGrid_code((String) o[7]);
                trackInfo.setRealName((String) o[8]);
                // Unlike findObsPosition, the track window has no upper bound. It takes the newest
                // point since prep_date.
                List<Object[]> trObjects = (List<Object[]>) this.findBySQLTop("longitude,latitude,geo_x,geo_y,to_char(create_time,'yyyy-mm-dd hh24:mi:ss')", "obs_t_observer_track_log where observer_id=? and create_time>=?", "order by create_time desc", new Object[]{trackInfo.getId(), prep_date,}, 1);
                if (trObjects != null && trObjects.size() > 0) {
                    Object[] trObject = trObjects.get(0);
                    trackInfo.setLongitude(SQLUtils.toDobule((BigDecimal) trObject[0]));
                    trackInfo.setLatitude(SQLUtils.toDobule((BigDecimal) trObject[1]));
                    trackInfo.setGeo_x(SQLUtils.toDobule((BigDecimal) trObject[2]));
                    trackInfo.setGeo_y(SQLUtils.toDobule((BigDecimal) trObject[3]));
                    trackInfo.setGpstime(TimeUtil.parseTime((String) trObject[4]));
                }
                obTrackInfos.add(trackInfo);
            }
        }
        String result = "";
        if (obTrackInfos != null) {
            result = net.sf.json.JSONArray.fromObject(obTrackInfos).toString();
        } else {
            result = "";
        }
        return result;

    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findNoteBookByObId(com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoteBookQueryBean, int, int)
     */
    @Override
    public VO<NotebookShowInfo> findNoteBookByObId(NoteBookQueryBean queryBean, int page, int pageSize) {
        // Paging values are stored on vo before the query, and vo itself is passed to
        // findBySQLPage with the row query.
        VO<NotebookShowInfo> vo = new VO<NotebookShowInfo>();
        vo.setPage(page);
        vo.setPageSize(pageSize);
        StringBuffer where = new StringBuffer();
        List<Object> parameList = new ArrayList<Object>();
        where.append(" WHERE 1 = 1 ");
        where.append(" AND notebook.db_status = ?");
        // db_status = 0 is always the first bound value. The later filters append after it in
        // order.
        parameList.add(0);
        // With a null queryBean, no query runs and vo comes back with paging values but no list.
        if (queryBean != null) {
            // A notebook number, or a type, of 0 or less means "no filter" for that field.
            if (queryBean.getNotebook_num() > 0) {
                where.append(" AND notebook.notebook_num = ?");
                parameList.add(queryBean.getNotebook_num());
            }
            // Sender and replyer both filter on the same puser.user_name column. Supplying both
            // requires the name to contain both texts.
            if (!StringUtils.isInvalid(queryBean.getSender())) {
                where.append(" AND puser.user_name like ?");
                parameList.add(new StringBuilder("%").append(queryBean.getSender()).append("%").toString());
            }
            if (!StringUtils.isInvalid(queryBean.getReplyer())) {
                where.append(" AND puser.user_name like ?");
                parameList.add(new StringBuilder("%").append(queryBean.getReplyer()).append("%").toString());
            }
            if (queryBean.getStartTime() != null) {
                where.append(" AND notebook.create_time >= ?");
                // Start and end dates are widened to whole days, as in findObserverWorkLog.
                parameList.add(TimeUtil.getDayStart(queryBean.getStartTime()));
            }
            if (queryBean.getEndTime() != null) {
                where.append(" AND notebook.create_time <= ?");
                parameList.add(TimeUtil.getDayEnd(queryBean.getEndTime()));
            }
            if (!StringUtils.isInvalid(queryBean.getKeyword())) {
                where.append(" AND notebook.content like ?");
                parameList.add(new StringBuilder("%").append(queryBean.getKeyword()).append("%").toString());
            }
            if (queryBean.getNotebookType() > 0) {
                where.append(" AND notebook.notebook_type = ?");
                parameList.add(queryBean.getNotebookType());
            }
            if (!StringUtils.isInvalid(queryBean.getObid())) {
                where.append(" and notebook.observer_id=?");
                parameList.add(queryBean.getObid());
            }
            // Full statement: getColumns, then getFrom plus the WHERE text, then newest-first
            // order, paged by findBySQLPage.
            List<Object[]> list = this.findBySQLPage(this.getColumns(), new StringBuilder().append(this.getFrom()).append(where.toString()).toString(), " ORDER BY notebook.create_time DESC", parameList.toArray(), vo);
            if (list != null && list.size() > 0) {
                List<NotebookShowInfo> notebookList = new ArrayList<NotebookShowInfo>();
                NotebookShowInfo notebookShowInfo = null;
                for (Object[] objs : list) {
                    notebookShowInfo = objArrayToEntity(objs);
                    // Runs one reply query per message on the page.
                    notebookShowInfo.setReply_msg(getReplyNotebookByMsgId(notebookShowInfo.getId()));
                    notebookList.add(notebookShowInfo);
                }
                vo.setList(notebookList);
                return vo;
            }
        }
        return vo;
    }

    /**
     * 留言查询的列
     */
    private String getColumns() {

        // objArrayToEntity reads rows by these positions: 0 id, 1 number, 2 title, 3 content, 4
        // client IP, 5 user name, 6 department, 7 observer name, 8 formatted create time. Both the
        // page query and the reply query share this list.
        StringBuffer columns = new StringBuffer();
        columns.append(" notebook.id,notebook.notebook_num,notebook.title,notebook.content,client_ip,puser.user_name,");
        columns.append(" pdept.department_name,observer.realname,to_char(notebook.create_time,'YYYY-MM-DD HH24:MI:SS')");
        return columns.toString();
    }

    /**
     * 留言查询的表及关联
     */
    private String getFrom() {
        // The left joins keep messages that have no observer, user or department. The matching
        // columns are then null.
        StringBuffer from = new StringBuffer();
        from.append(" com_t_notebook notebook");
        from.append(" LEFT JOIN obs_t_observer observer ON observer.id = notebook.observer_id");
        from.append(" LEFT JOIN pmi_t_user puser ON puser.id = notebook.puser_id");
        from.append(" LEFT JOIN pmi_t_department pdept ON pdept.id = puser.department_id");
        return from.toString();
    }

    /**
     * 将留言查询结果行转换为留言实体
     */
    private NotebookShowInfo objArrayToEntity(Object[] obj) {
        // Positions 0, 1 and 8 are dereferenced without null checks, so id, number and create time
        // must be present.
        NotebookShowInfo notebook = new NotebookShowInfo();
        notebook.setId(obj[0].toString());
        notebook.setNotebook_num(Integer.parseInt(obj[1].toString()));
        notebook.setTitle(obj[2] != null ? obj[2].toString() : null);
        // String.valueOf turns a null content into the text "null".
        notebook.setContent(String.valueOf(obj[3]));
        notebook.setIp(obj[4] != null ? obj[4].toString() : null);
        if (obj[5] != null) {
            notebook.setMsguser(obj[5].toString());
            notebook.setMsguser_type("系统用户");
            if (obj[6] != null) {
                notebook.setMsguser_dept(obj[6].toString());
            }
        }

        // When an observer name is present, it overwrites any system-user name set above, so the
        // observer takes precedence when both exist.
        if (obj[7] != null) {
            notebook.setMsguser(obj[7].toString());
            notebook.setMsguser_type("采集员");
        }
        // The 'YYYY-MM-DD HH24:MI:SS' text from getColumns matches the layout Timestamp.valueOf
        // requires.
        notebook.setMsgtime(java.sql.Timestamp.valueOf(obj[8].toString()));
        return notebook;
    }

    /**
     * 查询留言的回复
     */
    private List<NotebookShowInfo> getReplyNotebookByMsgId(String msgId) {
        // Replies are rows whose reply_notebooks_id equals the message id, newest first. Replies
        // do not get their own replies fetched, and no replies gives null rather than an empty
        // list.
        String where = " WHERE notebook.reply_notebooks_id = ?";
        String order = " ORDER BY notebook.create_time DESC";
        List<Object[]> list = this.findBySQLAll(this.getColumns(), new StringBuilder().append(this.getFrom()).append(where).toString(), order, new Object[]{msgId});
        if (list != null && list.size() > 0) {
            List<NotebookShowInfo> infoList = new ArrayList<NotebookShowInfo>();
            for (Object[] objs : list) {
                infoList.add(this.objArrayToEntity(objs));
            }
            return infoList;
        }
        return null;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findObsPunchPosition(java.lang.String)
     */
    @Override
    public String findObsPunchPosition(String punchId) {
        // Joins the punch log to the observer view, then through the observer work-grid row to the
        // geo work grid for grid name and code. The coordinates come from the punch log itself,
        // not the track log.
        Object[] o = (Object[]) this.findBySQLUnique("log.OBSERVER_ID,ob.sex,ob.NUM,ob.CARD_NUM,ob.district_name,ob.district_code,grid.name,grid.code,ob.realname,log.longitude,log.latitude,ob.community_name,ob.community_code,ob.street_name,ob.street_code,to_char(log.punch_time,'yyyy-mm-dd hh24:mi:ss')", "obs_t_observer_punch_log log left join v_observer_list ob on ob.id=log.observer_id left join obs_t_observer_workgrid wgrid on log.workGrid_id=wgrid.id left join geo_t_workgrid grid  on  wgrid.wkgrid_id=grid.id where log.id=?", new Object[]{punchId});
        ObTrackInfo trackInfo = null;
        if (o != null) {
            trackInfo = new ObTrackInfo();
            trackInfo.setId((String) o[0]);
            trackInfo.setSex(SQLUtils.toInt((BigDecimal) o[1]));
            trackInfo.setPda_moblie((String) o[2]);
            trackInfo.setCardNum((String) o[3]);
            trackInfo.setDistrict_name((String) o[4]);
            trackInfo.setDistrict_code((String) o[5]);
            trackInfo.setGrid_name((String) o[6]);
            trackInfo.setGrid_code((String) o[7]);
            trackInfo.setRealName((String) o[8]);
            trackInfo.setLongitude(SQLUtils.toDobule((BigDecimal) o[9]));
            trackInfo.setLatitude(SQLUtils.toDobule((BigDecimal) o[10]));
            trackInfo.setCommunity_name((String) o[11]);
            trackInfo.setCommunity_code((String) o[12]);
            trackInfo.setStreetName((String) o[13]);
            trackInfo.setStreet_code((String) o[14]);
            trackInfo.setGpstime(TimeUtil.parseTime((String) o[15]));
        }
        // An unknown punch id yields an empty string rather than JSON.
        String str;
        if (trackInfo != null) {
            str = JSONObject.fromObject(trackInfo).toString();
        } else {
            str = "";
        }
        return str;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#getObserverTackerLength(java.lang.String, java.util.Date, java.util.Date)
     */
    @Override
    public Double getObserverTackerLength(String obsID, Date startTime, Date endTime) {
        // Passes the range through unchanged, unlike show_ObsDetail, which widens pretime to the
        // whole day first.
        return getObtracklen(obsID, startTime, endTime);
    }

    /**
     * 保存采集员的轨迹长度统计结果
     *
     * @param observer_id
     * @param prep_date
     * @param shif_id
     * @param tracklen
     *
     */
    @SuppressWarnings("unused")
    private void insertResult(String observer_id, Date prep_date, String shif_id, double tracklen) {
        Session session = this.getSession();
        Connection connection = session.connection();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            String id = UUID.randomUUID().toString();
            // prep_date is written into the SQL text through SQLUtils.dateToSql rather than bound.
            // Placeholders 1–4 therefore map to id, shift, track length and observer.
            StringBuilder sBuilder = new StringBuilder("insert into obs_t_observer_statistics(id,prep_date,shift_id,trackerLen,OBSERVER_ID)values(?,").append(SQLUtils.dateToSql(prep_date)).append(",?,?,?)");
            ps = connection.prepareStatement(sBuilder.toString());
            ps.setString(1, id);
            ps.setString(2, shif_id);
            ps.setDouble(3, tracklen);
            ps.setString(4, observer_id);
            ps.executeUpdate();
            // Commits explicitly on the session's connection before it is closed in finally.
            connection.commit();
        } catch (SQLException e) {
            logger.error(e.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                logger.error(e.toString());
            }
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
                logger.error(e.toString());
            }
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }
        }
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#insertPoint(java.lang.String, java.lang.String, java.lang.String, double, double)
     */
    @SuppressWarnings("deprecation")
    @Override
    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public void insertPoint(String grid, String observer_id, String pdaid, double geo_x, double geo_y) {
        // The column list and the placeholder list are both generated from this array. Setter
        // index i+1 must match clumes[i], so adding a column means adding a setter at the matching
        // position.
        String[] clumes = {"ID", "GEO_X", "GEO_Y", "CREATE_TIME", "PDA_TIME", "IS_IN_GRID", "A_V", "PDAID", "WORKGRIDID", "OBSERVER_ID", "ALTITUDE", "LONGITUDE", "DIRECATION", "LAST_GEO_X", "LAST_GEO_Y", "LAST_LATITUDE", "LAST_LONGITUDE", "LAST_TIME", "LATITUDE", "SPEED", "TYPE"};
        Session session = this.getSession();
        Connection connection = session.connection();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            StringBuilder sBuilder = new StringBuilder("insert into OBS_T_OBSERVER_TRACK_LOG(");
            for (int i = 0; i < clumes.length; i++) {
                sBuilder.append(new StringBuilder(clumes[i]).append(",").toString());
            }
            sBuilder.deleteCharAt(sBuilder.length() - 1);
            sBuilder.append(")values(");
            for (int i = 0; i < clumes.length; i++) {
                sBuilder.append("?,");
            }
            sBuilder.deleteCharAt(sBuilder.length() - 1);
            sBuilder.append(")");
            ps = connection.prepareStatement(sBuilder.toString());
            ps.setString(1, UUID.randomUUID().toString());
            ps.setDouble(2, geo_x);
            ps.setDouble(3, geo_y);
            // CREATE_TIME and PDA_TIME both take the current time at insert.
            ps.setTimestamp(4, TimeUtil.now());
            ps.setTimestamp(5, TimeUtil.now());
            // IS_IN_GRID and A_V are both written as 1.
            ps.setInt(6, 1);
            ps.setInt(7, 1);
            ps.setString(8, pdaid);
            ps.setString(9, grid);
            ps.setString(10, observer_id);
            ps.setDouble(11, 0);
            // LONGITUDE is filled with geo_x here, and LATITUDE (position 19) with geo_y, so these
            // columns hold the same values as GEO_X and GEO_Y.
            ps.setDouble(12, geo_x);
            ps.setDouble(13, 0);
            ps.setDouble(14, 0);
            ps.setDouble(15, 0);
            ps.setDouble(16, 0);
            ps.setDouble(17, 0);
            // LAST_TIME is written as SQL NULL, and the other LAST_* coordinates as 0.
            ps.setTimestamp(18, null);
            ps.setDouble(19, geo_y);
            ps.setDouble(20, 0); // speed
            ps.setDouble(21, 1); // type
            ps.executeUpdate();
        } catch (SQLException e) {
            logger.error(e.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                logger.error(e.toString());
            }
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
                logger.error(e.toString());
            }
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }
            // Unlike the other JDBC methods, this one also closes the session itself after closing
            // the connection.
            if (session != null) {
                session.close();
            }
        }
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#getObserverByGridCode(java.lang.String)
     */
    @Override
    public Observer getObserverByGridCode(String gridCode) {
        Observer o = null;
        // Finds today's arrangement for the grid whose star_time is at or before now and whose
        // end_time is at or after now. findBySQLUnique is used, so at most one such row is
        // expected. PDAMOBILEID is stored as the PDA's id.
        Object[] object = (Object[]) this.findBySQLUnique("observer_id,PDAMOBILEID", "V_OBS_WORK_ARRANGE where grid_code=? and prep_date=? and star_time<=? and end_time>=? ", new Object[]{gridCode, TimeUtil.getFilterDate(new Date()), new Date(), new Date()});
        if (object != null) {
            o = new Observer();
            o.setId((String) object[0]);
            Pda pda = new Pda();
            pda.setId((String) object[1]);
            o.setPda(pda);
        }
        return o;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findAllOnLineObserver()
     */
    @Override
    public String findAllOnLineObserver() {

        ObTrackInfo observer = null;
        List<ObTrackInfo> observerList = new ArrayList<ObTrackInfo>();
        // Reads every row of the TEMP_OBS_ONLINE_BOS snapshot, with no filter and an empty order
        // clause.
        String columns = " OBSID,REALNAME,ISONLINE,CARD_NUM,SEX,LONGITUDE,LATITUDE,GEO_X,GEO_Y,to_char(PDA_TIME,'YYYY-MM-DD HH24:MI:SS'),DIRECATION";
        String fromAndWhere = " TEMP_OBS_ONLINE_BOS";
        List<Object[]> objList = this.findBySQLAll(columns, fromAndWhere, "", null);
        if (objList != null && objList.size() > 0) {
            for (Object[] obj : objList) {
                observer = new ObTrackInfo();
                // Values are converted through toString and parsing rather than casts. OBSID,
                // ISONLINE, SEX and PDA_TIME must be non-null; text fields default to "" and
                // coordinates and direction to 0.
                observer.setId(obj[0].toString());
                observer.setRealName(obj[1] != null ? obj[1].toString() : "");
                observer.setIsonline(Integer.parseInt(obj[2].toString()));
                observer.setCardNum(obj[3] != null ? obj[3].toString() : "");
                observer.setSex(Integer.parseInt(obj[4].toString()));
                observer.setLongitude(Double.valueOf(obj[5] != null ? obj[5].toString() : "0"));
                observer.setLatitude(Double.valueOf(obj[6] != null ? obj[6].toString() : "0"));
                observer.setGeo_x(Double.valueOf(obj[7] != null ? obj[7].toString() : "0"));
                observer.setGeo_y(Double.valueOf(obj[8] != null ? obj[8].toString() : "0"));
                // The to_char layout 'YYYY-MM-DD HH24:MI:SS' is what Timestamp.valueOf parses.
                observer.setGpstime(Timestamp.valueOf(obj[9].toString()));
                observer.setDirection(Double.valueOf(obj[10] != null ? obj[10].toString() : "0"));
                observerList.add(observer);
            }
        }
        String result = "";
        // The list is never null here, so an empty snapshot is what produces the empty string.
        if (observerList != null && observerList.size() > 0) {
            result = net.sf.json.JSONArray.fromObject(observerList).toString();
        }
        return result;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#findOnDutyObserver(java.lang.String)
     */
    @Override
    public String findOnDutyObserver(String obsId) {
        Date prep_date = TimeUtil.getFilterDate(new Date());
        List<ObTrackInfo> obTrackInfos = null;
        // Same as findAllOnDutyObserver but restricted to one observer. A null or unknown id
        // matches nothing and returns an empty string.
        List<Object[]> objects = (List<Object[]>) this.findBySQLAll("OBSERVER_ID,sex,PDAMOBILEID,CARD_NUM,district_name,district_code,grid_name,grid_code,realname", "V_OBS_WORK_ARRANGE  where GPS_SIGNAL=? AND OBSERVER_ID = ? and id in( select max(arr.id) from OBS_T_OBSERVER_WORK_ARRANGE arr where arr.prep_date=? group by arr.observer_id)", null, new Object[]{1, obsId, prep_date});
        if (objects != null && objects.size() > 0) {
            obTrackInfos = new ArrayList<ObTrackInfo>();
            ObTrackInfo trackInfo = null;
            for (Object[] o : objects) {
                trackInfo = new ObTrackInfo();
                trackInfo.setId((String) o[0]);
                trackInfo.setSex(SQLUtils.toInt((BigDecimal) o[1]));
                trackInfo.setPda_moblie((String) o[2]);
                trackInfo.setCardNum((String) o[3]);
                trackInfo.setDistrict_name((String) o[4]);
                trackInfo.setDistrict_code((String) o[5]);
                trackInfo.setGrid_name((String) o[6]);
                trackInfo.setGrid_code((String) o[7]);
                trackInfo.setRealName((String) o[8]);
                // Newest track point since the start of today, with no upper bound.
                List<Object[]> trObjects = (List<Object[]>) this.findBySQLTop("longitude,latitude,geo_x,geo_y,to_char(create_time,'yyyy-mm-dd hh24:mi:ss')", "obs_t_observer_track_log where observer_id=? and create_time>=?", "order by create_time desc", new Object[]{trackInfo.getId(), prep_date,}, 1);
                if (trObjects != null && trObjects.size() > 0) {
                    Object[] trObject = trObjects.get(0);
                    trackInfo.setLongitude(SQLUtils.toDobule((BigDecimal) trObject[0]));
                    trackInfo.setLatitude(SQLUtils.toDobule((BigDecimal) trObject[1]));
                    trackInfo.setGeo_x(SQLUtils.toDobule((BigDecimal) trObject[2]));
                    trackInfo.setGeo_y(SQLUtils.toDobule((BigDecimal) trObject[3]));
                    trackInfo.setGpstime(TimeUtil.parseTime((String) trObject[4]));
                }
                obTrackInfos.add(trackInfo);
            }
        }
        String result = "";
        if (obTrackInfos != null) {
            result = net.sf.json.JSONArray.fromObject(obTrackInfos).toString();
        } else {
            result = "";
        }
        return result;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#getArrWorkGrod(java.util.Date, java.lang.String)
     */
    @Override
    public synchronized String getArrWorkGrod(Date arrDate, String obsId) {
        String result = null;
        ObserverWorkArrange obsArrAnge = null;
        List<ObserverWorkArrange> obsList = null;
        // Cleared on each call. The values are then added in the same order as their placeholders
        // are appended.
        this.params = new ArrayList<Object>();
        // A null date means the current moment.
        if (arrDate == null) {
            arrDate = new Date();
        }
        String column = "obsArr.observer_id,obsArr.starttime,obsArr.endtime,obsArr.ORDERCLASS_ID,obsArr.WORKGRID_ID,obsClass.CLASSESNAME,obsWork.WKGRID_ID,gtoWork.CODE,gtoWork.NAME";
        // The code expects the date in characters 0–10 and hh:mm in 11–16 of this text. For a time
        // of 14:30, both time placeholders receive "14:30".
        String arrDateStr = TimeUtil.formatDateTime(arrDate);
        StringBuffer sb = new StringBuffer(" from OBS_T_OBSERVER_WORK_ARRANGE  obsArr left join OBS_T_ORDEROFCLASSES obsClass on obsArr.ORDERCLASS_ID = obsClass.id left join OBS_T_OBSERVER_WORKGRID obsWork on obsArr.WORKGRID_ID = obsWork.id left join GEO_T_WORKGRID gtoWork on obsWork.WKGRID_ID = gtoWork.id where 1 =1  ");
        // Matches arrangements on that calendar day.
        sb.append(" and obsArr.PREP_DATE like to_date(?,'yyyy-mm-dd')");
        this.params.add(arrDateStr.subSequence(0, 10));
        // Keeps shifts where the time falls between start and end, inclusive at both ends.
        sb.append("and to_date( obsArr.endtime,'hh24:mi')>=to_date(?,'hh24:mi')");
        this.params.add(arrDateStr.substring(11, 16));
        sb.append("and to_date( obsArr.starttime,'hh24:mi')<=to_date(?,'hh24:mi')");
        this.params.add(arrDateStr.substring(11, 16));
        if (!StringUtils.isInvalid(obsId)) {
            sb.append(" and obsArr.observer_id = ?");
            this.params.add(obsId);
        }
        Query query = null;
        try {
            // Values are bound positionally from index 0, in the order they were added to params.
            query = getSession().createSQLQuery("select " + column + sb.toString());
            if (this.params != null && params.size() > 0) {
                for (int i = 0; i < this.params.size(); i++) {
                    query.setParameter(i, this.params.get(i));
                }
            }
            List<Object[]> list = query.list();
            if (list != null && list.size() > 0) {
                obsList = new ArrayList<ObserverWorkArrange>();
                for (Object[] o : list) {
                    obsArrAnge = new ObserverWorkArrange();
                    obsArrAnge.setObserver(new Observer());
                    // String.valueOf turns a null id into the text "null". Missing joins therefore
                    // leave "null" ids at positions 3, 4 and 6, while names stay null.
                    obsArrAnge.getObserver().setId(String.valueOf(o[0]));
                    obsArrAnge.setStartTime(o[1] == null ? null : String.valueOf(o[1]));
                    obsArrAnge.setEndTime(o[2] == null ? null : String.valueOf(o[2]));
                    obsArrAnge.setOrderClass(new OrderOfClasses());
                    obsArrAnge.getOrderClass().setId(String.valueOf(o[3]));
                    obsArrAnge.setWorkGrid(new ObserverWorkGrid());
                    obsArrAnge.getWorkGrid().setId(String.valueOf(o[4]));
                    obsArrAnge.getOrderClass().setClassesname(o[5] == null ? null : String.valueOf(o[5]));
                    obsArrAnge.getWorkGrid().setWkgrid(new WorkGrid());
                    obsArrAnge.getWorkGrid().getWkgrid().setId(String.valueOf(o[6]));
                    obsArrAnge.getWorkGrid().getWkgrid().setCode(o[7] == null ? null : String.valueOf(o[7]));
                    obsArrAnge.getWorkGrid().getWkgrid().setName(o[8] == null ? null : String.valueOf(o[8]));
                    obsList.add(obsArrAnge);
                }
                // The result is the list's toString, so its text is whatever the entity classes'
                // toString methods produce.
                result = obsList.toString();
            }
            // No rows gives an empty string. If the query throws, the stack trace is printed and
            // null is returned.
            if (obsList == null || obsList.size() == 0) {
                result = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询采集员期间所上报的事件
     *
     * @param 采集员id,事件上报开始时间,事件上报结束时间
     * @return 事件List
     *
     */
    private List<Event> getEventList(String obsId, Timestamp startTime, Timestamp endTime) {
        StringBuffer sql = new StringBuffer();
        sql.append(" select id,accept_code,to_char(REGISTER_TIME,'yyyy-mm-dd hh24:mi:ss'),");
        sql.append(" eventclassname,location,content,abs_X,abs_Y,bigtype");
        sql.append(" from evt_t_event");
        // The window is half-open, from startTime inclusive to endTime exclusive, so an event on a
        // boundary is counted for only one track point.
        sql.append(" where OBSERVER_ID = ? and REGISTER_TIME >=? and REGISTER_TIME< ?");
        Event event = null;
        List<Event> eventList = new ArrayList<Event>();
        List<Object[]> objList = null;
        Query query = null;
        try {
            query = getSession().createSQLQuery(sql.toString());
            query.setParameter(0, obsId);
            query.setParameter(1, startTime);
            query.setParameter(2, endTime);
            @SuppressWarnings("unchecked")
            List<Object[]> objList2 = query.list();
            objList = objList2;
            getSession().flush();
            if (objList != null && objList.size() > 0) {
                for (Object[] o : objList) {
                    event = new Event();
                    event.setId(o[0] == null ? null : String.valueOf(o[0]));
                    event.setAccept_code(o[1] != null ? o[1].toString() : null);
                    event.setRegister_time(o[2] == null ? null : TimeUtil.parseTime(String.valueOf(o[2])));
                    event.setEventclassname(o[3] != null ? o[3].toString() : null);
                    event.setLocation(o[4] != null ? o[4].toString() : null);
                    event.setContent(o[5] != null ? o[5].toString() : null);
                    event.setAbs_x(o[6] == null ? null : String.valueOf(o[6]));
                    event.setAbs_y(o[7] == null ? null : String.valueOf(o[7]));
                    // A null bigtype defaults to 1.
                    event.setBigtype(o[8] == null ? 1 : Integer.parseInt(o[8].toString()));
                    eventList.add(event);
                }
                return eventList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty list, never null, including after an exception.
        return eventList;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#getObsListByEvent(java.lang.String, int, boolean, com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean)
     */
    @Override
    public synchronized List<ObserverBean> getObsListByEvent(String eventId, int count, boolean isOnWork, ObserverBean observer) {
        Session session = this.getSession();
        // The Distance column is a straight-line difference in raw coordinate units. It pairs the
        // online snapshot's longitude with the event's abs_x and its latitude with abs_y. Both
        // subselects read the same event, which is why eventId is bound twice. distinct collapses
        // rows that the arrangement join repeats once per schedule row.
        StringBuffer sql = new StringBuffer("select *  from (select distinct oto.realname,oto.id,oto.sex,oto.CARD_NUM,oto.ISONLINE,oto.GPS_SIGNAL,ptp.num,ptp.IEMI,ptp.code,sqrt(power(to_number(too.longitude)-(select to_number(abs_x) from evt_t_event where id = ?),2)+power(to_number(too.latitude)-(select to_number(abs_y) from evt_t_event where id = ?),2)) as Distance from TEMP_OBS_ONLINE_BOS too  left join obs_t_observer oto  on too.obsid = oto.id left join OBS_T_OBSERVER_WORK_ARRANGE  otr on otr.observer_id=oto.id left join pda_t_pda ptp on ptp.id = oto.pda_id where 1=1 ");
        // rownum is applied outside the ordered subquery, so the count nearest rows are kept.
        // count is bound last.
        String orderBy = " order by Distance  ) where rownum<=?";
        ObserverBean obs = null;
        List<ObserverBean> obsList = null;
        // The two eventId values come first, matching the two subselects in the select list.
        // Filter values follow in append order, then count.
        this.params = new ArrayList<Object>();
        this.params.add(eventId);
        this.params.add(eventId);
        try {
            // A blank eventId skips the query entirely and returns null.
            if (!StringUtils.isInvalid(eventId)) {

                // A null observer bean applies no filters beyond the optional on-work condition.
                if (observer != null) {
                    if (observer.getIsonline() != null) {
                        sql.append(" and oto.ISONLINE = ?");
                        this.params.add(observer.getIsonline());
                    }
                    if (observer.getGps_signal() != null) {
                        sql.append(" and oto.GPS_SIGNAL = ?");
                        this.params.add(observer.getGps_signal());
                    }
                    if (!StringUtils.isInvalid(observer.getDistrict())) {
                        sql.append(" and oto.DISTRICT_ID=?");
                        this.params.add(observer.getDistrict());
                    }
                    if (!StringUtils.isInvalid(observer.getStreet())) {
                        sql.append(" and oto.STREET_ID=?");
                        this.params.add(observer.getStreet());
                    }
                    if (!StringUtils.isInvalid(observer.getCommunity())) {
                        sql.append(" and oto.COMMUNITY_ID=?");
                        this.params.add(observer.getCommunity());
                    }
                    if (!StringUtils.isInvalid(observer.getName())) {
                        sql.append(" and oto.REALNAME like ?");
                        this.params.add(new StringBuilder("%").append(observer.getName()).append("%").toString());
                    }
                }
                if (isOnWork) {
                    // Keeps shifts whose start is at or before the current time and whose end is
                    // after it, comparing the hh24:mi start and end strings with the time of day.
                    sql.append(" and otr.PREP_DATE = trunc(sysdate) and otr.starttime <= to_char(sysdate,'hh24:mi') and otr.endtime > to_char(sysdate,'hh24:mi')");
                }
                sql.append(orderBy);
                this.params.add(count);
                Query query = session.createSQLQuery(sql.toString());
                if (this.params != null && params.size() > 0) {
                    for (int i = 0; i < this.params.size(); i++) {
                        query.setParameter(i, this.params.get(i));
                    }
                }
                List<Object[]> list = query.list();
                if (list != null && list.size() > 0) {
                    obsList = new ArrayList<ObserverBean>();
                    for (Object[] o : list) {
                        obs = new ObserverBean();
                        obs.setName(o[0] == null ? null : String.valueOf(o[0]));
                        obs.setId(o[1] == null ? null : String.valueOf(o[1]));
                        obs.setSex(o[2] == null ? 0 : ((BigDecimal) o[2]).intValue());
                        obs.setCardcode(o[3] == null ? null : String.valueOf(o[3]));
                        obs.setIsonline(o[4] == null ? 0 : ((BigDecimal) o[4]).intValue());
                        obs.setGps_signal(o[5] == null ? 0 : ((BigDecimal) o[5]).intValue());
                        obs.setPda(new Pda());
                        obs.getPda().setNum(o[6] == null ? null : String.valueOf(o[6]));
                        obs.getPda().setIemi(o[7] == null ? null : String.valueOf(o[7]));
                        obs.getPda().setCode(o[8] == null ? null : String.valueOf(o[8]));
                        // The distance is truncated to an int before it is set, e.g. 3.7 becomes
                        // 3.
                        obs.setDistance(o[9] == null ? 0.0 : ((Number) o[9]).intValue());
                        obsList.add(obs);
                    }
                    return obsList;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obsList;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#updPdaVerByObs(java.lang.String, java.lang.String)
     */
    @Override
    public boolean updPdaVerByObs(String obsId, String version) {
        // The flag becomes true whenever executeUpdate returns without throwing, even if no row
        // was changed. Any exception leaves it false.
        boolean fail = false;
        // Updates the PDA referenced by the observer's PDA_ID, and only when that PDA has
        // DB_STATUS 0 and pdaStatus 1.
        String sql = "update   PDA_T_PDA set version  = ? where id in (select PDA_ID from OBS_T_OBSERVER where id = ?) and DB_STATUS = ? and pdaStatus = ?";
        Session session = this.getSession();
        try {
            Query query = session.createSQLQuery(sql);
            query.setParameter(0, version);
            query.setParameter(1, obsId);
            query.setParameter(2, 0);
            query.setParameter(3, 1);
            query.executeUpdate();
            fail = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fail;
    }

    /* (非 Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService#updPdaVerByPda(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public synchronized boolean updPdaVerByPda(String code, String pdaId, String version) {
        boolean fail = false;
        this.params = new ArrayList<Object>();
        Session session = this.getSession();
        try {
            // At least one of code or pdaId must be non-blank. Otherwise nothing runs and false is
            // returned. When both are given, a row must match both.
            if (!StringUtils.isInvalid(code) || !StringUtils.isInvalid(pdaId)) {
                String sql = "update  PDA_T_PDA set version = ? where 1 = 1 ";
                // version is always the first bound value, then code and then id, in the order
                // their conditions are appended.
                this.params.add(version);
                if (!StringUtils.isInvalid(code)) {
                    sql = new StringBuilder(sql).append("and code = ? ").toString();
                    this.params.add(code);
                }
                if (!StringUtils.isInvalid(pdaId)) {
                    sql = new StringBuilder(sql).append("and id = ? ").toString();
                    this.params.add(pdaId);
                }
                Query query = session.createSQLQuery(sql);
                for (int i = 0; i < this.params.size(); i++) {
                    query.setParameter(i, this.params.get(i));
                }
                query.executeUpdate();
                fail = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fail;
    }
}
