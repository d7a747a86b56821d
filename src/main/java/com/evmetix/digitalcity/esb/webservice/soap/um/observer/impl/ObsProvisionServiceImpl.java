/*
 * Manages observer provisions and their attached annex ids. It soft-deletes several provisions at
 * once, inserts or updates one together with its annex links, pages through them with optional
 * filters, and loads one by id. The three write methods take the Hibernate session's JDBC
 * connection, turn off auto-commit, queue their statements in a batch and commit once; on
 * SQLException they roll back, log, and report the outcome as a boolean. Deleted rows get
 * db_status -1 and the list query reads only db_status>=0, so a deleted provision drops out of
 * listings but stays in the table.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsProvisionService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ProvisionBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.ObserverProvision;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Methods default to read-only transactions. The three write methods declare SUPPORTS and commit
 * on the JDBC connection themselves.
 */
@Transactional(readOnly = true)
@Controller("obsProvision")
public class ObsProvisionServiceImpl extends ObsCommonServiceImpl implements IObsProvisionService {

    /**
     * Returns false at once for a null or empty array. Otherwise every valid id gets db_status -1
     * and the current time as modify_time in one batch. If every id is invalid, the empty batch
     * still runs and the result is true. This method, unlike save and update, closes the
     * connection in its finally block.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean delObsProvision(String[] ids) {
        boolean result = true;
        if (ids == null || ids.length == 0) {
            result = false;
        } else {
            Session session = this.getSession();
            Connection connection = session.connection();
            PreparedStatement preparedStatement = null;
            try {
                // With auto-commit off, all the marks land in a single commit or none do.
                connection.setAutoCommit(false);
                preparedStatement = connection
                        .prepareStatement("update obs_t_observer_provision set db_status=?,modify_time=? where id=?");
                // Each id is trimmed before binding. Blank or otherwise invalid ids are skipped
                // without failing the call.
                for (String id : ids) {
                    if (!StringUtils.isInvalid(id)) {
                        preparedStatement.setInt(1, -1);
                        preparedStatement.setTimestamp(2, TimeUtil.now());
                        preparedStatement.setString(3, id.trim());
                        preparedStatement.addBatch();
                    }
                }
                preparedStatement.executeBatch();
                connection.commit();
            } catch (SQLException e) {
                // Any SQLException makes the result false, after a rollback is tried.
                result = false;
                try {
                    connection.rollback();
                } catch (SQLException e1) {
                    logger.error(e1.toString());
                }
                logger.error(e.toString());
            } finally {
                try {
                    if (preparedStatement != null) {
                        preparedStatement.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                } catch (SQLException e2) {
                    logger.error(e2.toString());
                }
            }
        }
        return result;
    }

    /**
     * Returns false for a null provision. Otherwise the provision row and one
     * OBS_T_PROVISION_ANNEX row per annex id go into one batch that commits together; true means
     * that commit succeeded.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean saveObsProvision(ObserverProvision provision, List<String> annexes) {
        boolean success = false;
        if (provision != null) {
            Session session = this.getSession();
            Connection connection = session.connection();
            Statement statement = null;
            ResultSet reset = null;
            try {
                statement = connection.createStatement();
                connection.setAutoCommit(false);
                // The key is generated here instead of by the database, so the annex rows in the
                // same batch can reference it before anything is written.
                String id = UUID.randomUUID().toString();
                //设置状态为０正在处理
                String insert = "insert into obs_t_observer_provision(ID,CREATE_TIME,PRV_CONTEXT,PRV_TYPE,SUMMARY,TITLENAME,CREATE_MAN_ID,DB_STATUS) values('"
                        + id
                        + "',"
                        + SQLUtils.timeToSql(TimeUtil.now())
                        + ","
                        + SQLUtils.byteToSql(provision.getPrv_context())
                        + ",'"
                        + escapeSql(String.valueOf(provision.getPrv_type()))
                        + "',"
                        + SQLUtils.strToSQL(provision.getSummary())
                        + ","
                        + SQLUtils.strToSQL(provision.getTitlename())
                        + ","
                        + SQLUtils.strToSQL(provision.getCreate_man() != null ? provision.getCreate_man().getId() : "")
                        + ",'0')";
                statement.addBatch(insert);
                // Annex ids are linked in list order after the provision insert. A null or empty
                // list saves the provision with no annexes.
                if (annexes != null && annexes.size() > 0) {
                    for (String s : annexes) {
                        insert = "insert into OBS_T_PROVISION_ANNEX(PROVISION_ID,ANNEXE_ID)values('" + id + "','" + escapeSql(s) + "')";
                        statement.addBatch(insert);
                    }
                }

                statement.executeBatch();
                connection.commit();
                success = true;
            } catch (SQLException e) {
                try {
                    connection.rollback();
                } catch (SQLException e1) {
                    logger.error(e1.toString());
                }
                logger.error(e.toString());
            } finally {
                try {
                    if (reset != null) {
                        reset.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (statement != null) {
                        statement.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }
        }
        return success;
    }

    /**
     * Needs a provision with a valid id, otherwise returns false. It overwrites the content
     * fields, modify time and modifier, then deletes all existing annex links and inserts the
     * given list, all in one commit. A null or empty annexes list clears every link, and
     * CREATE_TIME and DB_STATUS are left unchanged.
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean updateObsProvision(ObserverProvision provision, List<String> annexes) {
        boolean success = false;
        if (provision != null && !StringUtils.isInvalid(provision.getId())) {
            Session session = this.getSession();
            Connection connection = session.connection();
            Statement statement = null;
            ResultSet reset = null;
            try {
                statement = connection.createStatement();
                connection.setAutoCommit(false);
                String updateString = "update obs_t_observer_provision set MODIFY_TIME="
                        + SQLUtils.timeToSql(TimeUtil.now())
                        + ",PRV_CONTEXT="
                        + SQLUtils.byteToSql(provision.getPrv_context())
                        + ",PRV_TYPE='"
                        + escapeSql(String.valueOf(provision.getPrv_type()))
                        + "',SUMMARY="
                        + SQLUtils.strToSQL(provision.getSummary())
                        + ",TITLENAME="
                        + SQLUtils.strToSQL(provision.getTitlename())
                        + ",MODIFY_MAN_ID="
                        + SQLUtils.strToSQL(provision.getModify_man() != null ? provision.getModify_man().getId() : "")
                        + " where id='" + escapeSql(provision.getId()) + "'";
                statement.addBatch(updateString);
                String deleteSql = "delete from OBS_T_PROVISION_ANNEX where PROVISION_ID='" + escapeSql(provision.getId()) + "'";
                statement.addBatch(deleteSql);
                if (annexes != null && annexes.size() > 0) {
                    for (String s : annexes) {
                        String insert = "insert into OBS_T_PROVISION_ANNEX(PROVISION_ID,ANNEXE_ID)values('" + escapeSql(provision.getId()) + "','" + escapeSql(s) + "')";
                        statement.addBatch(insert);
                    }
                }

                statement.executeBatch();
                connection.commit();
                success = true;
            } catch (SQLException e) {
                try {
                    connection.rollback();
                } catch (SQLException e1) {
                    logger.error(e1.toString());
                }
                logger.error(e.toString());
            } finally {
                try {
                    if (reset != null) {
                        reset.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
                try {
                    if (statement != null) {
                        statement.close();
                    }
                } catch (SQLException e) {
                    logger.error(e.toString());
                }
            }
       }
        return success;
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds an HQL condition on ObserverProvision from whichever bean fields are set, binding
     * their values as parameters. findByHQLPage then returns one page, newest first. A null bean
     * lists every provision that is not marked deleted.
     */
    @Override
    public VO<ObserverProvision> findObsProvisionList(ProvisionBean bean, int page, int pageSize) {
        StringBuffer sqlBuffer = new StringBuffer();
        List<Object> parameList = new ArrayList<Object>();
        sqlBuffer.append("db_status>=0 ");
        if (bean != null) {
            // A type of 0 means no type filter.
            if (bean.getType() != 0) {
                sqlBuffer.append("and prv_type =?");
                parameList.add(bean.getType());
            }
            if (!StringUtils.isInvalid(bean.getTitle())) {
                sqlBuffer.append("and titlename like ?");
                parameList.add(new StringBuilder("%").append(bean.getTitle().trim()).append("%")
                        .toString());
            }
            // time1 bounds create_time from below and time2 from above, each passed through
            // TimeUtil first. Either one may be given alone.
            if (bean.getTime1() != null) {
                sqlBuffer.append("and create_time >=?");
                parameList.add(TimeUtil.getDayStart(bean.getTime1()));
            }
            if (bean.getTime2() != null) {
                sqlBuffer.append("and create_time <=?");
                parameList.add(TimeUtil.getDayEnd(bean.getTime2()));
            }
            if (!StringUtils.isInvalid(bean.getSummary())) {
                sqlBuffer.append("and summary like ?");
                parameList.add(new StringBuilder("%").append(bean.getSummary().trim()).append("%")
                        .toString());
            }
        }
        VO<ObserverProvision> vo = new VO<ObserverProvision>(page, pageSize);
        List<ObserverProvision> list = findByHQLPage(ObserverProvision.class, sqlBuffer.toString(),
                parameList.toArray(), "order by create_time desc", vo);
        vo.setList(list);
        return vo;
    }

    /**
     * Returns null for an invalid id without querying. Otherwise it loads the entity through the
     * base class get.
     */
    @Override
    public ObserverProvision getProvision(String id) {
        ObserverProvision provision = null;
        if (!StringUtils.isInvalid(id)) {
            provision = (ObserverProvision) get(ObserverProvision.class, id);
        }
        return provision;
    }

}
