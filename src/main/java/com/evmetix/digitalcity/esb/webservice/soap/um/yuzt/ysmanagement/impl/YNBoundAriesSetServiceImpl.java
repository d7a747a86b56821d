/*
 * Saves boundary-area and route settings, sends them to vehicle terminals, and pages, loads and
 * deletes those settings. The two save-and-send methods follow the same steps. They store the
 * entity and copy its points, speed and time limits into a GpsLimitBean. They then build a
 * rectangle or line command with JTT8082011_CommandBuilder for each SIM id and pass it to the
 * injected GPS service. Reads use the inherited session and SQL paging helpers. Deletion works on
 * its own session, and its JDBC commit and rollback are done by hand.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_CommandBuilder;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsLimitBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNBoundArieSetService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNBoundAriesSet;

import java.lang.reflect.Proxy;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.engine.jdbc.SerializableClobProxy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNBoundAriesSetServiceImpl")
public class YNBoundAriesSetServiceImpl extends YnCommonServiceImpl implements IYNBoundArieSetService {

    /**
     * Every command built by the save-and-send methods is passed to this GPS service; the setter
     * at the end of the class can replace it.
     */
    @Autowired
    private IGpsCommonService gpsCommonService;

    @Override
    public boolean sendDeleteAriesSet(PmiUser setUser, String ariesId, String[] simIds) {
        return false;
    }

    @Override
    public boolean saveAndSendAries(PmiUser setUser, YNBoundAriesSet entity, String[] simIds) {
        // The entity is stored before any command is built, so a failed send still leaves the
        // setting saved.
        this.saveObject(entity);
        // Every area gets the same fixed flags: alarms on entering and leaving, for both driver
        // and platform. Only the id, speed, points, user and times come from the call.
        GpsLimitBean limit = new GpsLimitBean();
        limit.setId(entity.getCode());
        limit.setInDriver(true);
        limit.setInPlatform(true);
        limit.setMaxSecond(10);//写死
        limit.setMaxSpeed(entity.getMaxSpeed());
        // Speed limiting is switched on only for a positive limit. A maxSpeed of 60 enables it
        // with 60; a maxSpeed of 0 leaves it off.
        limit.setOnSpeed(entity.getMaxSpeed() > 0);
        limit.setOutDriver(true);
        limit.setOutPlatform(true);
        limit.setPoints(entity.getLinePoints());
        limit.setSetUser(setUser);
        // When both times are present, the stored window is used. If either is missing, a window
        // from the start to the end of the current day is sent, so time limiting is always on for
        // areas.
        boolean ontime = (entity.getStartTime() != null && entity.getEndTime() != null);
        if (ontime) {
            limit.setOnTime(ontime);
            limit.setStart(entity.getStartTime());
            limit.setEnd(entity.getEndTime());
        } else {
            limit.setOnTime(true);
            limit.setStart(TimeUtil.getDayStart(new Date()));
            limit.setEnd(TimeUtil.getDayEnd(new Date()));
        }
        // With SIM ids, one command is sent per SIM. A failing SIM is only printed and skipped, so
        // the method still returns true even if every send fails.
        if (simIds != null && simIds.length > 0) {
            for (String simid : simIds) {
                try {
                    gpsCommonService.sendCommand(JTT8082011_CommandBuilder.createRectangleCommand(limit, simid));
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
        } else {
            // Without SIM ids, a single command with a null SIM is built, and here a failure does
            // make the method return false.
            try {
                gpsCommonService.sendCommand(JTT8082011_CommandBuilder.createRectangleCommand(limit, null));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean sendDeleteRouteSet(PmiUser setUser, String routeId, String[] simIds) {
        return false;
    }

    @Override
    public boolean saveAndSendRoutes(PmiUser setUser, YNBoundAriesSet entity, String[] simIds) {
        // Settings are stored and then sent, as for areas. Routes also carry a road width, but
        // they have no fallback time window.
        this.saveObject(entity);
        GpsLimitBean limit = new GpsLimitBean();
        limit.setEnd(entity.getEndTime());
        limit.setId(entity.getCode());
        limit.setInDriver(true);
        limit.setInPlatform(true);
        limit.setMaxSecond(10);
        limit.setMaxSpeed(entity.getMaxSpeed());
        limit.setOnSpeed(entity.getMaxSpeed() > 0);
        // Time limiting is on only when both times exist. Start and end are still copied as they
        // are, even when one of them is null.
        limit.setOnTime(entity.getStartTime() != null && entity.getEndTime() != null);
        limit.setOutDriver(true);
        limit.setOutPlatform(true);
        limit.setPoints(entity.getLinePoints());
        limit.setRaodWidth(entity.getRaodWidth());
        limit.setStart(entity.getStartTime());
        limit.setSetUser(setUser);
        // As in the area method, a failing SIM is skipped and true is returned. Only the single
        // send without SIM ids can return false.
        if (simIds != null && simIds.length > 0) {
            for (String simid : simIds) {
                try {
                    gpsCommonService.sendCommand(JTT8082011_CommandBuilder.createLineCommand(limit, simid));
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
        } else {
            try {
                gpsCommonService.sendCommand(JTT8082011_CommandBuilder.createLineCommand(limit, null));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean deleteByIds(String[] ids) {
        boolean result = true;
        // The connection comes from a separately opened session rather than the inherited one, so
        // commit, rollback and closing are all done by hand below.
        Session session = this.getSession().getSessionFactory().openSession();
        Connection connection = session.connection();
        PreparedStatement cstmt = null;
        try {
            connection.setAutoCommit(false);
            cstmt = connection.prepareStatement("delete yn_t_bound_set  where id =?");
            // Each id is trimmed before binding, e.g. " a1 " binds as "a1". All deletes go into
            // one batch, and any exception rolls the whole batch back and returns false.
            for (String id : ids) {
                cstmt.setString(1, id.trim());
                cstmt.addBatch();
            }
            cstmt.executeBatch();
            connection.commit();
        } catch (Exception e) {
            result = false;
            try {
                connection.rollback();
            } catch (Exception e1) {
                logger.error(e1.toString());
            }
            logger.error(e.toString());
        } finally {
            // Statement, connection and session are closed in that order. A failure while closing
            // is only logged and does not change the returned result.
            try {
                if (cstmt != null) {
                    cstmt.close();
                }
                if (connection != null) {
                    connection.close();
                }
                if (session != null) {
                    session.close();
                }
            } catch (SQLException e2) {
                logger.error(e2.toString());
            }
        }
        return result;
    }

    @Override
    public VO<YNBoundAriesSet> findList(YNBoundAriesSet object, int page, int pageSize) {
        // A null filter yields null rather than an empty page.
        if (object == null) {
            return null;
        }
        VO<YNBoundAriesSet> vo = new VO<YNBoundAriesSet>(page, pageSize);
        // 要查询的列
        String colum = "p.id as pid,p.code as pcode, p.db_status as db_status,p.remarks as premarks,p.linePoints as plinePoint,p.linePointsXY as linePointsXY,p.type as ptype, to_char(p.startTime,'yyyy-MM-dd HH24:mi:ss') as startTime, to_char(p.endTime,'yyyy-MM-dd HH24:mi:ss')  as endTime, p.maxSpeed as maxSpeed, p.raodWidth as raodWidth, p.name as pname";

        // 查询where条件
        StringBuilder where = new StringBuilder(" yn_t_bound_set  p  where  1=1 ");
        List<Object> l = new ArrayList<Object>();
        // Each filter has a value meaning "any": db_status 0, a negative code, type 2 and a null
        // name add no condition. For db_status 1, code -1, type 2 and name "A", the clause becomes
        // "and p.db_status = ? and p.name like ?" with parameters 1 and "%A%".
        if (object.getDb_status() != 0) {
            where.append(" and p.db_status = ?");
            l.add(object.getDb_status());
        }
        if (object.getCode() >= 0) {
            where.append(" and p.code = ?");
            l.add(object.getCode());
        }
        if (object.getType() != 2) {
            where.append(" and p.type = ?");
            l.add(object.getType());
        }
        if (object.getName() != null) {
            where.append(" and p.name like ?");
            l.add("%" + object.getName() + "%");
        }

        // 默认数据排序
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Result columns are read by position, so the obj indexes below must follow the order of
        // the column list above.
        List<Object[]> objects = this.findBySQLPage(colum, where.toString(), " order by pid ", l.toArray(), vo);
        List<YNBoundAriesSet> list = new ArrayList<YNBoundAriesSet>();
        if (objects != null && objects.size() > 0) {
            for (Object[] obj : objects) {
                YNBoundAriesSet entity = new YNBoundAriesSet();
                entity.setId((String) obj[0]);// 业务ID
                entity.setCode(toint(obj[1]));// 编号
                entity.setDb_status(toint(obj[2]));// 是否可用
                entity.setRemarks((String) obj[3]);// 描述
                entity.setLinePoints((String) obj[4]);// 点信息
                // 读取CLOB字段的文本内容
                if (obj[5] != null) {
                    // linePointsXY arrives as a CLOB proxy, and its wrapped Clob is read line by
                    // line. The lines are joined with no separator between them. A value of any
                    // other type leaves the field unset.
                    if (obj[5] instanceof Proxy) {
                        try {
                            Proxy p = (Proxy) obj[5];
                            SerializableClobProxy sc = (SerializableClobProxy) Proxy.getInvocationHandler(p);
                            Clob c = sc.getWrappedClob();
                            java.io.BufferedReader r = new java.io.BufferedReader(c.getCharacterStream());
                            String s = "";
                            java.lang.StringBuffer sb = new java.lang.StringBuffer();
                            while ((s = r.readLine()) != null)
                                sb.append(s);
                            entity.setLinePointsXY(sb.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                entity.setType(toint(obj[6]));
                // Dates come back as text in the to_char pattern and are parsed with the matching
                // SimpleDateFormat. A parse failure skips the setter, so the field keeps whatever
                // the new entity holds.
                try {
                    entity.setStartTime(obj[7] == null ? null : format.parse((String) obj[7]));
                } catch (ParseException e) {
                }
                try {
                    entity.setEndTime(obj[8] == null ? null : format.parse((String) obj[8]));
                } catch (ParseException e) {
                }
                // Speed and road width are cast to BigDecimal, so these columns are expected to
                // arrive as non-null numbers.
                entity.setMaxSpeed(((java.math.BigDecimal) (obj[9])).intValue());
                entity.setRaodWidth(((java.math.BigDecimal) (obj[10])).intValue());
                entity.setName((String) obj[11]);
                list.add(entity);
            }
        }
        vo.setList(list);
        return vo;
    }

    @Override
    public YNBoundAriesSet getById(String id) {
        YNBoundAriesSet entity = null;
        // Returns the first row whose id matches, or null when none does.
        List<?> list = this.getSession().createQuery("from " + YNBoundAriesSet.class.getName() + " where id = ? ").setString(0, id).list();
        if (list.size() > 0) {
            entity = (YNBoundAriesSet) list.get(0);
        }
        return entity;
    }

    @Override
    public List<YNBoundAriesSet> findBoundAriesSetByUserType(int userType, int setType) {
        // Filters on both the user type and the setting type; the "1 = 1" only lets each condition
        // be appended with AND.
        String hql = "FROM " + YNBoundAriesSet.class.getName() + " AS t WHERE 1 = 1 AND t.userType = ? AND t.type = ? ";
        org.hibernate.Query q = getSession().createQuery(hql);
        q.setParameter(0, userType);
        q.setParameter(1, setType);

        return q.list();
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean save(YNBoundAriesSet entity) {
        // SUPPORTS with the default readOnly of false overrides the class's read-only setting and
        // joins a caller's transaction when one exists.
        return saveObject(entity);
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean update(YNBoundAriesSet entity) {
        return updateObject(entity);
    }

    public IGpsCommonService getGpsCommonService() {
        return gpsCommonService;
    }

    public void setGpsCommonService(IGpsCommonService gpsCommonService) {
        this.gpsCommonService = gpsCommonService;
    }

}
