/*
 * Serves load/unload records over native SQL. It soft-deletes batches of ids, pages a joined list
 * of records, loads one record with its related rows and cars, saves or updates entities, and sums
 * mileage and weights per period and plate. Query methods build a column list, a from/where
 * fragment, a trailing clause and a parameter list, then hand them to the inherited findBySQL
 * helpers. formatBT appends the optional filters used by both the list and the statistics queries,
 * so placeholders and parameters must be added together. The class is read-only transactional,
 * save and update use SUPPORTS, and deleteByIds commits through its own JDBC connection.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNLoadUnLoadService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QuerInfoLoadUnLoad;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNConstructionSite;
import com.evmetix.kdum2.server.entities.ynzt.YNEmission;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNLoadAndUnLoad;
import com.evmetix.kdum2.server.entities.ynzt.YNLoadUnLoadCar;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;
import com.evmetix.kdum2.server.entities.ynzt.YNTransProtRoute;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNLoadUnLoadServiceImpl")
public class YNLoadUnLoadServiceImpl extends YnCommonServiceImpl implements IYNLoadUnLoadService {

    /**
     * 批量逻辑删除（将db_status改为-1）--update
     */
    @Override
    public boolean deleteByIds(String[] LUids) {
        // Stays true unless any step throws; the caller only learns success or failure, not how
        // many rows changed.
        boolean flag = true;
        // A fresh session is opened from the factory instead of reusing getSession(), so this
        // connection's manual commit and rollback run outside the class's read-only transaction;
        // it must be closed in the finally block.
        Session session = this.getSession().getSessionFactory().openSession();
        Connection conn = session.connection();
        PreparedStatement cstmt = null;
        try {
            // Auto-commit is off so every id's update is applied in one commit or undone together
            // by the rollback below.
            conn.setAutoCommit(false);
            String sql = "update yn_t_loadunload set  db_status=-1 where id=?";
            cstmt = conn.prepareStatement(sql);
            // Each id is trimmed before binding; a null array or a null element throws inside the
            // try, which rolls back and returns false.
            for (String id : LUids) {
                cstmt.setString(1, id.trim());
                cstmt.addBatch();
            }
            // Ids that match no row are not reported, so the method still returns true for them.
            cstmt.executeBatch();
            conn.commit();
        } catch (Exception e) {
            flag = false;
            try {
                conn.rollback();
            } catch (Exception ex) {
                logger.error(ex.toString());
            }
            logger.error(e.toString());
        } finally {
            // Resources close in reverse order of opening; an SQLException from one close is
            // logged and skips the closes after it.
            try {
                if (cstmt != null) {
                    cstmt.close();
                }
                if (conn != null) {
                    conn.close();
                } if (session != null) {
                    session.close();
                }
            } catch (SQLException e) {
                logger.error(e.toString());
            }
        }
        return flag;
    }
    /**
     * 联合查询（转化为obj）
     */
    @Override
    public VO<QuerInfoLoadUnLoad> findLoadUnLoadInfoList(QuerInfoLoadUnLoad querInfoLoadUnLoad, PmiUser curUser, int page, int pageSize) {
        VO<QuerInfoLoadUnLoad> vo = new VO<QuerInfoLoadUnLoad>(page, pageSize);
        // Result positions read in the loop below: 0 record id, 1 record time as formatted text, 2
        // status, 3 and 4 user id and name, 5 to 7 site, 8 to 10 emission, 11 and 12 enterprise,
        // 13 to 15 route.
        String column = " p.id as pid,to_char(p.record_time,'YYYY-MM-DD HH24:MI:SS') as precord_time, "
                + "p.db_status as pdb_status, "
                + "re.id as reid,re.user_name  as reuser_name, "
                + "c.id  as cid, c.code as ccode, c.name as cname, "
                + " e.id  as eid, e.code as ecode,e.name as ename, "
                + " en.id  as enid,en.enterprisemc as enenterprisemc, "
                + " r.id as rid, r.order_num as rorder_num, r.name as rname";
        // Left joins keep a record even when a referenced row is missing, and "where 1=1" lets
        // formatBT append every filter with a leading AND.
        StringBuilder where = new StringBuilder(
                " yn_t_loadunload   p   left join  pmi_t_user re on  p.RECORDUSER_ID=re.id  "
                        + "left join  yn_t_consite c on p.ynConstructionSite_id=c.id  "
                        + "left join  yn_t_emi  e on  p.ynEmission_id=e.id  "
                        + "left join  yn_t_enterprise  en  on p.ynEnterprise_id=en.id  "
                        + "left join  yn_t_trs_route  r  on p.YNTRANSPROTROUTE_ID=r.id where 1=1");
        List<Object> param = new ArrayList<Object>();
        // Newest records come first.
        String text = " order by p.record_time  desc";
        if (querInfoLoadUnLoad != null) {
            formatBT(querInfoLoadUnLoad, where, param);
        }
        // 创建query
        List<Object[]> objects = findBySQLPage(column, where.toString(), text, param.toArray(), vo);
        List<QuerInfoLoadUnLoad> list = new ArrayList<QuerInfoLoadUnLoad>();
        if (objects != null && objects.size() > 0) {
            for (Object[] obj : objects) {
                QuerInfoLoadUnLoad pi = new QuerInfoLoadUnLoad();
                pi.setId((String) obj[0]);
                // The time comes back as the text produced by to_char and is turned back into a
                // timestamp by toTimestamp.
                pi.setRecord_time(toTimestamp((String)obj[1]));
                pi.setDb_status( toint(obj[2]));
                // A related entity is created only when its joined id is non-null, so records
                // without that reference keep a null field; the user name at index 4 is copied
                // either way.
                if (obj[3] != null) {
                    pi.setRecordUser(new PmiUser());
                    pi.getRecordUser().setId((String) obj[3]);
                }
                pi.setRecord_user((String) obj[4]);
                if (obj[5] != null) {
                    pi.setYnConstructionSite(new YNConstructionSite());
                    pi.getYnConstructionSite().setId((String) obj[5]);
                    pi.setConsite_code((String) obj[6]);
                    pi.setConsite_name(((String) obj[7]));
                }
                if (obj[8] != null) {
                    pi.setYnEmission(new YNEmission());
                    pi.getYnEmission().setId((String) obj[8]);
                    pi.setEmi_code((String) obj[9]);
                    pi.setEmi_name((String) obj[10]);
                }
                if (obj[11] != null) {
                    pi.setYnEnterprise(new YNEnterprise());
                    pi.getYnEnterprise().setId((String) obj[11]);
                    pi.setEnterprise_name((String) obj[12]);
                }
                if (obj[13] != null) {
                    pi.setYnTransProtRoute(new YNTransProtRoute());
                    pi.getYnTransProtRoute().setId((String) obj[13]);
                    pi.getYnTransProtRoute().setOrder_num(toint(obj[14]));
                    pi.getYnTransProtRoute().setName((String) obj[15]);
                }
                list.add(pi);
            }
        }
        vo.setList(list);
        return vo;
    }
    
    /**
     * Appends each supplied filter to where and its value to param in the same step, keeping
     * placeholders and values aligned. For example, a start time plus user "li" adds " AND
     * p.record_time >= ? AND re.user_name like ?" with parameters [start, "%li%"]. A status of 0
     * adds no status filter, so a status-0 filter cannot be expressed. The text uses the aliases p
     * and re, so every caller's from clause must define both.
     */
    private  void formatBT(
            QuerInfoLoadUnLoad queryInfo,
            StringBuilder where,
            List<Object> param) {
        // 开始&结束时间
        if (queryInfo.getCountstartTime() != null) { 
            where.append(" AND p.record_time >= ?");
            // Start and end bounds are both inclusive and can be given independently.
            param.add(queryInfo.getCountstartTime());
        }
        if (queryInfo.getCountendTime() != null) {
            where.append(" AND p.record_time <= ?");
            param.add(queryInfo.getCountendTime());
        }
        
        //查询字段 
        if (!StringUtils.isInvalid(queryInfo.getRecord_user())) {
            where.append(" AND re.user_name  like ?");
            // The name is wrapped in % signs, so it matches anywhere inside re.user_name.
            param.add("%" + queryInfo.getRecord_user() + "%");
        }
        // 状态
        if (queryInfo.getDb_status() != 0) {
            where.append(" and p.db_status = ?");
            // Any non-zero status is matched exactly, including -1, the value deleteByIds writes.
            param.add(queryInfo.getDb_status());
        }

    }
    /**
     *更新运销一体化信息
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean updateLoadUnLoad(YNLoadAndUnLoad ynLoadAndUnLoad) {
        // SUPPORTS overrides the class-level read-only setting: the call joins a caller's
        // transaction if one exists and otherwise runs without one. The result is whatever the
        // inherited update returns.
        return this.update(ynLoadAndUnLoad);
    }
    
    /**
     * 根据id查询详情  (只查到当前出车记录)
     * 
     */
    @Override
    public YNLoadAndUnLoad findLoadUnLoadById(String id) {
        // Only the record's own fields and the ids of its related rows are selected here
        // (positions 0 to 6); names and codes are fetched separately below.
        String column = " p.id as pid,to_char(p.record_time,'YYYY-MM-DD HH24:MI:SS') as precord_time,"
                + "p.db_status as pdb_status, "
                + "c.id  as cid,"
                + "e.id as eid,"
                + "en.id as enid,"
                + "r.id as rid";
        StringBuilder where = new StringBuilder(" yn_t_loadunload   p   left join  pmi_t_user re on  p.RECORDUSER_ID=re.id  "
                        + "left join  yn_t_consite c on p.ynConstructionSite_id=c.id  "
                        + "left join  yn_t_emi  e on  p.ynEmission_id=e.id  "
                        + "left join  yn_t_enterprise  en  on p.ynEnterprise_id=en.id  "
                        + "left join  yn_t_trs_route r on p.ynTransProtRoute_id=r.id  where p.id=?");
        // Null means no row has this id, and the method then returns null.
        Object[] obj = (Object[])findBySQLUnique(column, where.toString(), new Object[] {id});
        if (obj == null) {
            return null;
        }
        YNLoadAndUnLoad pi = new YNLoadAndUnLoad();
        pi.setId((String) obj[0]);
        pi.setRecord_time(toTimestamp(obj[1]));
        pi.setDb_status(toint(obj[2]));
        // The remaining lookups run on the current session, one query per reference, bound by the
        // id read above.
        Session session = getSession();
        Query query = null;
        // An empty entity is always attached, even without a reference, unlike the list method,
        // which leaves such fields null.
        YNConstructionSite ynConstructionSite = new YNConstructionSite();
        if (!StringUtils.isInvalid((String) obj[3])) {
            ynConstructionSite.setId((String) obj[3]);
            String sql = "select id,code,name  from  yn_t_consite " 
                           + " where id=?";
            query = session.createSQLQuery(sql);
            query.setString(0, (String) obj[3]);
            // The id came from the left join on this same table, so a matching row existed when
            // the first query ran, and uniqueResult is expected to return it.
            Object[] consiteobj = (Object[]) query.uniqueResult();
            ynConstructionSite.setCode((String) consiteobj[1]);
            ynConstructionSite.setName((String) consiteobj[2]);
        }
        pi.setYnConstructionSite(ynConstructionSite);
        
        YNEmission ynEmission = new YNEmission();
        if (!StringUtils.isInvalid((String) obj[4])) {
            ynEmission.setId((String) obj[4]);
            String sql = "select id,code,name  from  yn_t_emi  "
                          + "where id=?";
            query = session.createSQLQuery(sql);
            query.setString(0, (String) obj[4]);
            Object[] emiobj = (Object[]) query.uniqueResult();
            ynEmission.setCode((String) emiobj[1]);
            ynEmission.setName((String) emiobj[2]);
        }
        pi.setYnEmission(ynEmission);
        
        YNEnterprise bt = new YNEnterprise();
        if (!StringUtils.isInvalid((String) obj[5])) {
            bt.setId((String) obj[5]);
            String sql = "select enterprisemc from yn_t_enterprise where id = ?";
            query = session.createSQLQuery(sql);
            query.setString(0, (String) obj[5]);
            // A one-column SQL query returns the bare value, not an Object[], hence the String
            // cast.
            String bt_name = (String) query.uniqueResult();
            bt.setEnterprisemc(bt_name);
        }
        pi.setYnEnterprise(bt);
        
        YNTransProtRoute ynTransProtRoute = new YNTransProtRoute();
        if (!StringUtils.isInvalid((String) obj[6])) {
            ynTransProtRoute.setId((String) obj[6]);
            String sql = "select id,order_num,name  from   yn_t_trs_route  "
                            + "where id=?";
            query = session.createSQLQuery(sql);
            query.setString(0, (String) obj[6]);
            Object[] reouteobj = (Object[]) query.uniqueResult();
            // The id is set again from the fetched row; it equals the value bound above.
            ynTransProtRoute.setId((String) reouteobj[0]);
            ynTransProtRoute.setOrder_num(toint(reouteobj[1]));
            ynTransProtRoute.setName((String) reouteobj[2]);
        }
        pi.setYnTransProtRoute(ynTransProtRoute);
        
        // The set is attached before it is filled, so cars added in the loop appear on pi. A
        // HashSet does not keep the "order by lc.id desc" ordering.
        Set<YNLoadUnLoadCar> ynLoadUnLoadCars = new HashSet<YNLoadUnLoadCar>(); 
        pi.setYnLoadUnLoadCars(ynLoadUnLoadCars);
        
        // Positions: 0 load id, 1 car row id, 2 chweight, 3 yzweight, 4 zylc, 5 transport car id,
        // 6 its order number, 7 plate, 8 tonnage; only 1 to 6 are copied.
        column = "a.load_id,lc.id,lc.chweight,lc.yzweight,lc.zylc,c.id,c.order_num,c.licenseplate,c.tonnage";
        // The link table ties the record to its car rows. The inner join to gps_t_car drops link
        // rows whose car row or transport car is missing.
        StringBuilder carwhere = new StringBuilder(" YN_T_LOAD_LOADCAR  a  "
                        + "left join  YN_T_LOADUNLOADCAR lc  "
                        + "on  a.CAR_ID=lc.id   "
                        + "inner join  gps_t_car  c  on  lc.ynTransPortCar_id=c.id   "
                        + "where   a.LOAD_ID=? ");
        List<Object[]> carobjects = findBySQLAll(column, carwhere.toString()," order by lc.id  desc",new Object[] {id});
        if (carobjects != null && carobjects.size() > 0) {
            for (Object[] carobj : carobjects) {
                YNLoadUnLoadCar loadcar = new YNLoadUnLoadCar();
                loadcar.setId((String) carobj[1]);
                loadcar.setChweight(todouble(carobj[2]));
                loadcar.setYzweight(todouble(carobj[3]));
                loadcar.setZylc(todouble(carobj[4]));
                loadcar.setYnTransPortCar(new YNTransPortCar());
                loadcar.getYnTransPortCar().setId((String) carobj[5]);
                loadcar.getYnTransPortCar().setOrder_num(toint(carobj[6]));
                ynLoadUnLoadCars.add(loadcar);
             }
            // Both branches return the same record; with no cars, its car set is simply empty.
            return pi;
        }else {
            return pi;
        }
       
    }
    /**
     * 基础保存为
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean saveEntity(YNLoadAndUnLoad ynLoadAndUnLoad) {
       // The result is whatever the inherited save returns, under the same SUPPORTS rule as
       // updateLoadUnLoad.
       return this.save(ynLoadAndUnLoad);
    }
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public YNLoadUnLoadCar saveLoadUnLoadCar(YNLoadUnLoadCar ynLoadUnLoadCar) {
        // The boolean from save is not passed on; the caller gets back the same instance it passed
        // in.
        this.save(ynLoadUnLoadCar);
        return ynLoadUnLoadCar;
    }

    /**
     * 统计
     */
    @Override
    public VO<QuerInfoLoadUnLoad> findByCycle(String cycle,
            QuerInfoLoadUnLoad querInfoLoadUnLoad, PmiUser curUser, int page,
            int pageSize) {
        // Cycle codes choose the period text: "0" and "1" by day, "2" by week number, "3" by
        // month, "4" by year and quarter, "6" by year. The week format has no year, so the same
        // week of different years falls into one group. A null cycle throws NullPointerException
        // at the first equals call.
        StringBuilder column = new StringBuilder();
        VO<QuerInfoLoadUnLoad> vo = new VO<QuerInfoLoadUnLoad>(page, pageSize);
        if (cycle.equals("1")) {
            column.append(" to_char(p.record_time,'yyyy-mm-dd') MYTIME, ");
        } else if (cycle.equals("3")) {
            column.append(" to_char(p.record_time,'yyyy-mm') MYTIME, ");
        } else if (cycle.equals("6")) {
            column.append(" to_char(p.record_time,'yyyy') MYTIME, ");
        } else if (cycle.equals("4")) {
            column.append(" to_char(p.record_time,'YYYY-q') MYTIME, ");
        } else if (cycle.equals("2")) {
            column.append(" to_char(p.record_time,'ww') MYTIME, ");
        } else if (cycle.equals("0")) {
            column.append(" to_char(p.record_time,'yyyy-mm-dd') MYTIME, ");
        }
        // With a known cycle the result columns are period=0, zylc sum=1, yzweight sum=2, chweight
        // sum=3, licenseplate=4. Any other cycle has no period column, so the reads below count
        // from the end.
        column.append(" sum(zylc) as szylc, sum(yzweight) as syzweight,"
                + "sum(chweight) as schweight,c.licenseplate ");
        
        
        // Inner joins to the car tables drop records that have no cars. The user join exists so
        // formatBT's re.user_name filter can run.
        StringBuilder loadcarBuilder = new StringBuilder(" YN_T_LOADUNLOAD p  "
                + "left join  pmi_t_user re on  p.RECORDUSER_ID=re.id  "
                + "left join  YN_T_LOAD_LOADCAR  lc  on  p.id=lc.load_id   "
                + "inner join   YN_T_LOADUNLOADCAR  luc  on  lc.CAR_ID=luc.id"
                + " inner join   gps_t_car    c    on   luc.ynTransPortCar_id=c.id  where 1=1 ");   
        List<Object> param = new ArrayList<>();
        if (querInfoLoadUnLoad != null) {
            formatBT(querInfoLoadUnLoad, loadcarBuilder, param);
        }
        StringBuilder grouporderby = new StringBuilder();
        // Each branch must group by the exact expression chosen for MYTIME above, because every
        // non-aggregated select column has to appear in the group by. Any other cycle groups by
        // plate alone, matching the select list without a period column.
        if (cycle.equals("1")) {
            grouporderby.append( " group by  to_char(p.record_time,'yyyy-mm-dd'), c.licenseplate  "
                                    + "order by to_char(p.record_time,'yyyy-mm-dd') , c.licenseplate ");
        } else if (cycle.equals("3")) {
            grouporderby.append( " group by to_char(p.record_time,'yyyy-mm') , c.licenseplate  "
                                    + "order by  to_char(p.record_time,'yyyy-mm') , c.licenseplate ");
        } else if (cycle.equals("6")) {
            grouporderby.append( " group by to_char(p.record_time,'yyyy') , c.licenseplate  "
                                    + "order by  to_char(p.record_time,'yyyy') , c.licenseplate ");
        } else if (cycle.equals("4")) {
            grouporderby.append( " group by to_char(p.record_time,'YYYY-q') , c.licenseplate  "
                                    + "order by  to_char(p.record_time,'YYYY-q') , c.licenseplate ");
        } else if (cycle.equals("2")) {
            grouporderby.append(" group by  to_char(p.record_time,'ww'), c.licenseplate  "
                                    + "order by to_char(p.record_time,'ww') , c.licenseplate ");
        } else if (cycle.equals("0")) {
            grouporderby.append(" group by to_char(p.record_time,'yyyy-mm-dd'),  c.licenseplate  "
                                   + "order by to_char(p.record_time,'yyyy-mm-dd') ,  c.licenseplate ");
        } else {
            grouporderby.append(" group by c.licenseplate  order by c.licenseplate ");
        }
       
        // The group and order clause goes in the same trailing slot that the list query uses for
        // its order by.
        List<Object[]> objects = findBySQLPage(column.toString(), loadcarBuilder.toString(), grouporderby.toString(), param.toArray(), vo);
        List<QuerInfoLoadUnLoad> list = new ArrayList<>();
        if (objects != null && objects.size() > 0) {
            for (Object[] obj : objects) {
                QuerInfoLoadUnLoad pi = new QuerInfoLoadUnLoad();
                // With a known cycle a row has five values, so the period is obj[0] and zylc is
                // obj[1]. With four values there is no period, so the cycle stays null and zylc is
                // obj[0]. The sums are always read from the end for this reason.
                pi.setCycle(obj.length > 4 ? (String) obj[0] : null);
                pi.setZylc(todouble(obj[obj.length - 4]));
                pi.setYzweight(todouble(obj[obj.length - 3]));
                pi.setChweight(todouble(obj[obj.length - 2]));
                pi.setLicenseplate((String) obj[obj.length - 1]);
                list.add(pi);
            }
        }
        vo.setList(list);
        return vo;
    }
    
}
