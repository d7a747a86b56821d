/*
 * Serves observer company records: it saves a new entity, updates a company's price and
 * deployed-person count together with its street links, and reads companies back as CompanyVO
 * objects, either one at a time or a filtered page at a time. The update runs on the Hibernate
 * session's raw JDBC connection and commits once by hand. Reads use query helpers inherited from
 * ObsCommonServiceImpl. Every company read runs a second query on V_COMPANY_STREET to fill its
 * street list.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsCompanyService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.CompanyVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.StreetVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.ObserverCompany;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Methods run in read-only transactions unless they override this. saveCompany overrides it with
 * SUPPORTS, which joins a caller's transaction or runs without one.
 */
@Transactional(readOnly = true)
@Controller("companyOperate")
public class ObsCompanyServiceImpl extends ObsCommonServiceImpl implements IObsCompanyService {

    private static final Logger logger = LoggerFactory
            .getLogger(ObsCompanyServiceImpl.class);

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean saveCompany(ObserverCompany company) {
        // The creation time is stamped here, replacing any value the caller set. The base class
        // saveObject then persists the entity, and its boolean result is returned as is.
        company.setCreate_time(TimeUtil.now());
        return this.saveObject(company);

    }

    /**
     * Rewrites a company's price, deployed-person count and modify time, then replaces its whole
     * street list with the given ids, all in one JDBC batch that commits together. Returns true
     * only when the commit succeeds; any SQLException is logged, rolled back and gives false.
     */
    @Override
    public boolean updateCompany(String comId, String[] ids, double price, int defPersonNum) {
        boolean flag = false;
        Session session = this.getSession();
        Connection connection = session.connection();
        Statement statement = null;
        ResultSet reset = null;
        // Holds the connection's auto-commit mode so the finally block can restore it. The
        // connection belongs to the session, so it is handed back in the mode it arrived in.
        boolean autoCommit = true;
        try {
            statement = connection.createStatement();
            autoCommit = connection.getAutoCommit();
            // With auto-commit off, the update, delete and inserts form one unit: either all of
            // them take effect at commit or the rollback drops them all.
            connection.setAutoCommit(false);

            // The timestamp is sent as text and parsed by Oracle's TO_DATE, so
            // TimeUtil.formatDateTime must produce the YYYY-MM-DD HH24:MI:SS shape. price and
            // defPersonNum go in as bare numbers; for example, 12.5 and 3 give
            // price=12.5,deploypersones=3.
            String updateString = "update obs_t_observer_company set price="
                    + price
                    + ",deploypersones="
                    + defPersonNum
                    + ",modify_time=TO_DATE('"
                    + TimeUtil.formatDateTime(TimeUtil.now())
                    + "', 'YYYY-MM-DD HH24:MI:SS') where id='"
                    + escapeSql(comId)
                    + "'";

            statement.addBatch(updateString);
            // Street links are replaced, not merged. Every existing row for the company is deleted
            // first, so a null or empty ids array leaves the company with no streets.
            String deleteSql = "delete from obs_t_company_street where company_id='"
                    + escapeSql(comId) + "'";
            statement.addBatch(deleteSql);
            if (ids != null) {
                for (int i = 0; i < ids.length; i++) {
                    // Ids that StringUtils.isInvalid rejects are skipped. Duplicate ids are
                    // inserted as given.
                    if (!StringUtils.isInvalid(ids[i])) {
                        String insertSql = "insert into obs_t_company_street(company_id, street_id) values('"
                                + escapeSql(comId) + "','" + escapeSql(ids[i]) + "')";
                        statement.addBatch(insertSql);
                    }
                }
            }
            statement.executeBatch();
            connection.commit();
            flag = true;
        } catch (SQLException sqle) {
            logger.error(sqle.toString());
            try {
                // Rollback is tried only while manual commit is still on, which means the failure
                // came after setAutoCommit(false).
                if (!connection.getAutoCommit()) {
                    connection.rollback();
                }
            } catch (SQLException e) {
                logger.error(e.toString());
            }
        } finally {
            try {
                // Runs after both success and failure. If the failure came before getAutoCommit,
                // autoCommit still holds its initial true.
                connection.setAutoCommit(autoCommit);
            } catch (SQLException sqle) {
                logger.error(sqle.toString());
            }
            try {
                if (reset != null) {
                    reset.close();
                }
            } catch (SQLException sqle) {
                logger.error(sqle.toString());
            }
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException sqle) {
                logger.error(sqle.toString());
            }
        }
        return flag;
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Returns null for an invalid id. Otherwise it maps the single OBS_T_OBSERVER_COMPANY row by
     * column position, so the select list must stay in step with indexes 0 to 12 below.
     */
    @Override
    public CompanyVO getCompanyById(String id) {
        if (!StringUtils.isInvalid(id)) {
            Object[] compObject = (Object[]) findBySQLUnique("id,name,address,manageman,observernumber,pdanumber,linkman,telephone,price,deploypersones,comphone,faxes,descript", "OBS_T_OBSERVER_COMPANY where id=? ", new Object[]{id});
            CompanyVO c = new CompanyVO();
            c.setId(toString(compObject[0]));
            c.setName(toString(compObject[1]));
            c.setAddress(toString(compObject[2]));
            c.setManageman(toString(compObject[3]));
            // Numeric columns arrive as BigDecimal and are converted with SQLUtils.toInt.
            // comphone, faxes and descript are cast straight to String instead of going through
            // the toString helper.
            c.setOb_num(SQLUtils.toInt((BigDecimal) compObject[4]));
            c.setPda_num(SQLUtils.toInt((BigDecimal) compObject[5]));
            // A second query fetches the company's streets. When it returns no rows, setStreet is
            // not called and the street field keeps whatever value CompanyVO starts with.
            List<Object[]> objects = findBySQLAll("sid,sname", "V_COMPANY_STREET where company_id=?", null, new Object[]{c.getId()});
            if (objects != null && objects.size() > 0) {
                List<StreetVo> streetList = new ArrayList<StreetVo>();
                for (Object[] object : objects) {
                    streetList.add(new StreetVo(toString(object[0]), toString(object[1])));
                }
                c.setStreet(streetList);
            }
            c.setLink_man(toString(compObject[6]));
            c.setTelephone(toString(compObject[7]));
            c.setPrice(toString(compObject[8]));
            c.setDeploypersones(SQLUtils.toInt((BigDecimal) compObject[9]));
            c.setComphone((String) compObject[10]);
            c.setFaxes((String) compObject[11]);
            c.setDescript((String) compObject[12]);
            return c;
        }
        return null;
    }

    /**
     * Loads the mapped entity through the base class get. An invalid id returns null without a
     * lookup.
     */
    @Override
    public ObserverCompany getCompanyEntity(String id) {
        if (!StringUtils.isInvalid(id)) {
            ObserverCompany company = (ObserverCompany) get(
                    ObserverCompany.class, id);
            return company;
        }
        return null;
    }

    /**
     * Null-safe conversion: a null column stays null instead of throwing.
     */
    private String toString(Object o) {
        if (o != null) {
            return o.toString();
        }
        return null;
    }

    /**
     * Builds the WHERE text for V_COMPANY_LIST from only the filters that are present and binds
     * their values as parameters. The base class findBySQLPage then fetches one page, newest
     * first, using vo for paging. Each row becomes a CompanyVO, and one more query per company
     * loads its streets.
     */
    @Override
    public VO<CompanyVO> findComList(String comname, String manageman, int page,
                                     int pageSize) {
        VO<CompanyVO> vo = new VO<CompanyVO>(page, pageSize);
        vo.setPage(page);
        StringBuilder sb = new StringBuilder();
        // db_status>=0 keeps rows whose status is not negative. Each extra condition begins with a
        // space and "and", so the conditions can be appended in any combination.
        sb.append("V_COMPANY_LIST where db_status>=0 ");
        List<Object> paramList = new ArrayList<Object>();
        // 单位名称,条件
        if (!StringUtils.isInvalid(comname)) {
            sb.append(" and name like ? ");
            // The value is trimmed and wrapped for a contains match; for example, comname " North
            // " becomes "%North%".
            paramList.add(new StringBuilder("%").append(comname.trim())
                    .append("%").toString());
        }
        // 单位管理人,条件
        if (!StringUtils.isInvalid(manageman)) {
            sb.append(" and manageman like ? ");
            paramList.add(new StringBuilder("%").append(manageman.trim())
                    .append("%").toString());
        }
        List<Object[]> list = findBySQLPage(
                "id,name,address,manageman,observernumber,pdanumber,linkman,telephone,price,deploypersones",
                sb.toString(), "order by create_time desc", paramList.toArray(), vo);
        List<CompanyVO> l = new ArrayList<CompanyVO>();
        for (Object[] o : list) {
            CompanyVO c = new CompanyVO();
            c.setId(toString(o[0]));
            c.setName(toString(o[1]));
            c.setAddress(toString(o[2]));
            c.setManageman(toString(o[3]));
            // Here the BigDecimal counts are unboxed with intValue directly, unlike the
            // SQLUtils.toInt conversion in getCompanyById.
            c.setOb_num(((BigDecimal) o[4]).intValue());
            c.setPda_num(((BigDecimal) o[5]).intValue());

            List<Object[]> objects = findBySQLAll("sid,sname", "V_COMPANY_STREET where company_id=?", null, new Object[]{c.getId()});
            if (objects != null && objects.size() > 0) {
                List<StreetVo> streetList = new ArrayList<StreetVo>();
                for (Object[] object : objects) {
                    // String.valueOf turns a null column into the text "null", unlike the toString
                    // helper used for the other fields.
                    streetList.add(new StreetVo(String.valueOf(object[0]), String.valueOf(object[1])));
                }
                c.setStreet(streetList);
            }
            c.setLink_man(toString(o[6]));
            c.setTelephone(toString(o[7]));
            c.setPrice(toString(o[8]));
            c.setDeploypersones(((BigDecimal) o[9]).intValue());
            l.add(c);
        }
        vo.setList(l);
        return vo;
    }

}
