/*
 * Reads GPS track rows left-joined to their car rows and maps each result row into a
 * GpsQueryInfoGpsTrack. Every query selects the same thirteen columns and orders by gpstime
 * descending. The inherited findBySQLAll or findBySQLPage runs the SQL, and toEntity (or an inline
 * copy of its mapping in findGpsTrackByID) turns each Object[] row into an entity by column
 * position. findGpsTrackByIds repeats findGpsTrackByID once per id, while the time-filtered
 * methods return a paged VO, a JSON string or a plain list.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsTrackService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQueryInfoGpsTrack;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl.YnCommonServiceImpl;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描 述：   车辆数据接口实接口
 */
@Transactional(readOnly = true)
@Controller("GpsTrackServiceImpl")
public class GpsTrackServiceImpl extends YnCommonServiceImpl implements IGpsTrackService {

    /**
     * Returns the car's latest track point, or an entity with no fields set when the car has no
     * track rows, so this method never returns null.
     */
    @Override
    public GpsQueryInfoGpsTrack findGpsTrackByID(String carid) {
        // The column order fixes the array indexes read below: 0 to 9 are track fields, 10 is the
        // car id, 11 the car number and 12 the online flag. gpstime is turned into text here
        // before being passed to toTimestamp.
        String column = " p.id as pid,p.longitude as plongitude,p.latitude as platitude,p.speed as pspeed," +
                "p.altitude as paltitude,p.azimuth as pazimuth,to_char(p.gpstime,'YYYY-MM-DD HH24:MI:SS') as pgpstime," +
                "p.alarm as palarm,p.gpsstate as pgpsstate,p.databag as pdatabag,c.id as cid,c.car_no as ccarNo," +
                "c.doOnline as gdoOnline ";
        StringBuilder sb = new StringBuilder("  GPS_T_TRACK   p  left  join  GPS_T_CAR   c  on  p.gpsCar_id=c.id " +
                " where 1=1 and p.gpsCar_id = ? ");
        // carid is bound to the single placeholder, matching the track's gpsCar_id, and every row
        // for that car is fetched.
        List<Object[]> trackobjects = findBySQLAll(column,
                sb.toString(), " order by p.gpstime desc", new Object[] {carid});
        GpsQueryInfoGpsTrack gpsTrack = new GpsQueryInfoGpsTrack();
        if (trackobjects != null && trackobjects.size() > 0) {
            for (Object[] trackobj : trackobjects) {
                gpsTrack.setId((String) trackobj[0]);
                gpsTrack.setLongitude(todouble( trackobj[1]));
                gpsTrack.setLatitude(todouble( trackobj[2]));
                gpsTrack.setSpeed(todouble( trackobj[3]));
                gpsTrack.setAltitude(todouble( trackobj[4]));
                gpsTrack.setAzimuth(todouble( trackobj[5]));
                gpsTrack.setGpstime(toTimestamp(trackobj[6]));
                // alarm keeps its default when the column is null; only a value equal to the
                // String "1" sets it true, and any other non-null value sets false.
                if (trackobj[7] != null) {
                    if (trackobj[7].equals ("1")) {
                        gpsTrack.setAlarm(true);
                    } else {
                        gpsTrack.setAlarm(false);
                    }
                }
                gpsTrack.setGpsstate(toint(trackobj[8]));
                gpsTrack.setDatabag((String) trackobj[9]);
                // The car number is copied only when the left join found a car, judged by a valid
                // car id at index 10.
                if (!StringUtils.isInvalid ((String) trackobj[10])) {
                    gpsTrack.setCarNo ((String) trackobj[11]);
                }
                // Expects doOnline as a BigDecimal; null counts as offline and only the value 1 counts as online.
                gpsTrack.setDoOnline( trackobj[12] != null && ((BigDecimal) trackobj[12]).intValue () == 1);
                // newest first: the car's latest track is the first row
                break;
            }
            return gpsTrack;
        }else {
            return gpsTrack;
        }
    }

    /**
     * 通过车辆id，查找定位信息,可以通过id批量查询
     * @param carids
     * @return
     */
    @Override
    public List<GpsQueryInfoGpsTrack> findGpsTrackByIds(String carids) {
        // A null or invalid argument returns null rather than an empty list.
        if (StringUtils.isInvalid (carids)) {
            return null;
        }
        List<GpsQueryInfoGpsTrack> list = new ArrayList<>();
        // The list gets one entry per comma-separated piece, in input order, and each piece is
        // passed to findGpsTrackByID without trimming.
        String[] idarray = carids.split (",");
        for (String id : idarray) {
            GpsQueryInfoGpsTrack track = findGpsTrackByID (id);
            list.add (track);
        }
        return list;
    }

    /**
     * 通过条件查询车辆定位信息记录的方法(分页)
     */
    @Override
    public VO<GpsQueryInfoGpsTrack> findGpsTrackByTime(String carid, Date stime, Date etime, int page, int pageSize) {
        String column = " p.id as pid,p.longitude as plongitude,p.latitude as platitude,p.speed as pspeed," +
                "p.altitude as paltitude,p.azimuth as pazimuth,to_char(p.gpstime,'YYYY-MM-DD HH24:MI:SS') as pgpstime," +
                "p.alarm as palarm,p.gpsstate as pgpsstate,p.databag as pdatabag,c.id as cid,c.car_no as ccarNo," +
                "c.doOnline as gdoOnline ";
        String orderby=" order by p.gpstime desc ";
        // vo carries page and pageSize into findBySQLPage together with the query, and afterwards
        // receives the mapped rows as its list.
        VO<GpsQueryInfoGpsTrack> vo = new VO<GpsQueryInfoGpsTrack>(page, pageSize);
        StringBuilder sb = new StringBuilder("  GPS_T_TRACK   p  left  join  GPS_T_CAR   c  on  p.gpsCar_id=c.id " +
                " where 1=1 ");
        // l holds the bind values in the same order as their placeholders are appended to sb.
        List<Object> l=new ArrayList<Object>();
        if(!StringUtils.isInvalid(carid)){
            // carid is matched here as a substring of car_no, not as a car id: "A12" becomes the
            // pattern %A12%.
            sb.append(" and c.car_no like ? ");
            l.add(new StringBuilder("%").append(carid).append("%").toString());
        }
        if (stime!=null) {
            // Both time bounds are exclusive and each applies on its own. Dates are sent as text
            // from TimeUtil.formatDateTime and parsed by to_date with the given mask.
            sb.append(" and p.gpstime > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
            l.add(TimeUtil.formatDateTime(stime));
        }
        if (etime!=null) {
            sb.append(" and p.gpstime < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
            l.add(TimeUtil.formatDateTime(etime));
        }
        List<Object[]> objects = findBySQLPage(column, sb.toString(), orderby, l.toArray(), vo);
        List<GpsQueryInfoGpsTrack> list = null;
        if (objects != null && objects.size() > 0) {
            list = new ArrayList<>();
            for (Object[] obj : objects) {
                list.add(toEntity(obj));
            }
        }
        // With no rows the VO's list is set to null, not to an empty list.
        vo.setList(list);
        return vo;
    }

    /**
     * 通过条件查询车辆定位信息记录(轨迹)
     * @param carNo
     * @param stime
     * @param etime
     * @return
     */
    @Override
    public String findGpsTrackByTimeForMap(String carNo, Date stime, Date etime) {
        String column = " p.id as pid,p.longitude as plongitude,p.latitude as platitude,p.speed as pspeed,p" +
                ".altitude as paltitude,p.azimuth as pazimuth,to_char(p.gpstime,'YYYY-MM-DD HH24:MI:SS') as pgpstime," +
                "p.alarm as palarm,p.gpsstate as pgpsstate,p.databag as pdatabag,c.id as cid,c.car_no as ccarNo," +
                "c.doOnline as gdoOnline ";
        String orderby=" order by p.gpstime desc ";
        StringBuilder sb = new StringBuilder("  GPS_T_TRACK   p  left  join   GPS_T_CAR   c  on  p.gpsCar_id=c.id " +
                " where 1=1 ");
        List<Object> l=new ArrayList<Object>();
        if (!StringUtils.isInvalid(carNo)) {
            // Unlike the paged query, car_no must match exactly here.
            sb.append(" and c.car_no=? ");
            l.add(carNo);
        }
        // The inclusive time range is applied only when both stime and etime are given, so a
        // single bound filters nothing.
        if (stime!=null&&etime != null) {
            sb.append(" and (p.gpstime >= to_date(?, 'yyyy-mm-dd hh24:mi:ss') and p.gpstime <= to_date(?, 'yyyy-mm-dd hh24:mi:ss')) ");
            l.add(TimeUtil.formatDateTime(stime));
            l.add(TimeUtil.formatDateTime(etime));
        }
        List<Object[]> objects = findBySQLAll(column, sb.toString(), orderby, l.toArray());
        if (objects != null && objects.size() != 0) {
            List<GpsQueryInfoGpsTrack> list = new ArrayList<>();
            for (Object[] obj : objects) {
                list.add(toEntity(obj));
            }
            // The entity list is serialized with json-lib's JSONArray; when no rows match, the
            // empty string is returned instead of an empty JSON array.
            JSONArray jo = JSONArray.fromObject(list);
            String result = jo.toString();
            return result;
        } else {
            return "";
        }
    }

    @Override
    public boolean save(GpsTrack gpstrack) {
        return false;
    }

    /**
     * Maps one result row by position into a new entity, using the column order shared by every
     * query here; a null row gives null.
     */
    private GpsQueryInfoGpsTrack toEntity( Object[] trackobj) {
        if (trackobj == null) {
            return null;
        }
        GpsQueryInfoGpsTrack gpsTrack = new GpsQueryInfoGpsTrack();
        gpsTrack.setId((String) trackobj[0]);
        gpsTrack.setLongitude(todouble( trackobj[1]));
        gpsTrack.setLatitude(todouble( trackobj[2]));
        gpsTrack.setSpeed(todouble( trackobj[3]));
        gpsTrack.setAltitude(todouble( trackobj[4]));
        gpsTrack.setAzimuth(todouble( trackobj[5]));
        gpsTrack.setGpstime(toTimestamp(trackobj[6]));
        if (trackobj[7] != null) {
            if (trackobj[7].equals ("1")) {
                gpsTrack.setAlarm(true);
            } else {
                gpsTrack.setAlarm(false);
            }
        }
        gpsTrack.setGpsstate(toint(trackobj[8]));
        gpsTrack.setDatabag((String) trackobj[9]);
        if (!StringUtils.isInvalid ((String) trackobj[10])) {
            gpsTrack.setCarNo ((String) trackobj[11]);
        }
        gpsTrack.setDoOnline( trackobj[12] != null && ((BigDecimal) trackobj[12]).intValue () == 1);
        return gpsTrack;
    }

    //通过条件查询车辆定位信息记录不分页
    @Override
    public List<GpsQueryInfoGpsTrack> findListNoPage(String carid, Date stime, Date etime) {
        String column = " p.id as pid,p.longitude as plongitude,p.latitude as platitude,p.speed as pspeed,p" +
                ".altitude as paltitude,p.azimuth as pazimuth,to_char(p.gpstime,'YYYY-MM-DD HH24:MI:SS') as pgpstime," +
                "p.alarm as palarm,p.gpsstate as pgpsstate,p.databag as pdatabag,c.id as cid,c.car_no as ccarNo," +
                "c.doOnline as gdoOnline ";
        String orderby=" order by p.gpstime desc ";
        StringBuilder sb = new StringBuilder("  GPS_T_TRACK   p  left  join  GPS_T_CAR   c  on  p.gpsCar_id=c.id " +
                " where 1=1 ");
        List<Object> l=new ArrayList<Object>();
        // These are the same filters as findGpsTrackByTime, except that car_no is matched exactly;
        // the time bounds stay exclusive and independent.
        if(!StringUtils.isInvalid(carid)){
            sb.append(" and c.car_no=? ");
            l.add(carid);
        }
        if (stime!=null) {
            sb.append(" and p.gpstime > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
            l.add(TimeUtil.formatDateTime(stime));
        }
        if (etime!=null) {
            sb.append(" and p.gpstime < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
            l.add(TimeUtil.formatDateTime(etime));
        }
        List<Object[]> objects = findBySQLAll(column, sb.toString(), orderby, l.toArray());
        List<GpsQueryInfoGpsTrack> list = null;
        // Returns null, not an empty list, when no rows match.
        if (objects != null && objects.size() > 0) {
            list = new ArrayList<GpsQueryInfoGpsTrack>();
            for (Object[] obj : objects) {
                list.add(toEntity(obj));
            }
            return list;
        }else{
            return list;
        }
    }
}
