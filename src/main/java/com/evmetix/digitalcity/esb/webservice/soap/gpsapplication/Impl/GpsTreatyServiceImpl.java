/*
 * Manages GpsTreaty records: soft deletion of a batch of ids through raw JDBC, a paged HQL listing
 * filtered by name and status, lookup by id, and save or update through methods inherited from
 * ObsCommonServiceImpl. Reads run in the class-level read-only transaction. The save and update
 * methods override it with SUPPORTS, and the batch delete opens, commits and closes its own
 * session.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsTreatyService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描 述：  通信服务商数据管理实现类
 */
@Transactional(readOnly = true)
@Controller("GpsTreatyServiceImpl")
public class GpsTreatyServiceImpl extends ObsCommonServiceImpl implements IGpsTreatyService {

    //批量删除通信服务商数据
    @Override
    public boolean deleteGpsTreatyByIds(String[] ids) {
        // Rows are marked with db_status -1 instead of being removed. All updates share one JDBC
        // transaction, so the rollback on failure leaves every id unmarked.
        boolean result = true;
        // A new session is opened from the factory instead of reusing the current one, so its
        // connection commits on its own and must be closed in the finally block.
        Session session = getSession ().getSessionFactory().openSession();
        Connection connection = session.connection();
         PreparedStatement cstmt = null;
        try {
            connection.setAutoCommit(false);
            cstmt = connection
                    .prepareStatement("update gps_t_treaty set  db_status=-1 where id=?");
            // A null array or a null element throws inside the try, which leads to a rollback and
            // a false result; each id is trimmed before binding.
            for (String id : ids) {
                cstmt.setString(1, id.trim());
                cstmt.addBatch();
            }
            cstmt.executeBatch();
            connection.commit();
        } catch (Exception ex) {
            result = false;
            try {
                connection.rollback();
            } catch (Exception e) {
                logger.error(e.toString());
            }
            logger.error(ex.toString());
        } finally {
            // Resources close in the order statement, connection, session; an SQLException from
            // one close skips the remaining closes and is only logged.
            try {
                if (cstmt != null) {
                    cstmt.close();
                }
                if (connection != null) {
                    connection.close();
                }
                if (session !=null)
                {
                    session.close ();
                }
            } catch (SQLException ex) {
                logger.error(ex.toString());
            }
        }
        return result;
    }

    /**
     *获取通信服务商列表的方法(用hibernate进行分页查询)
     */
    @Override
    public VO<GpsTreaty> findGpsTreatyList(String name, int status, int page, int pageSize) {
        VO<GpsTreaty> vo = new VO<GpsTreaty>(page, pageSize);
        StringBuilder sb = new StringBuilder("  1=1 ");
        List<Object> l = new ArrayList<Object>();
        if (!StringUtils.isInvalid(name)) {
            sb.append("and treatyName like ?");
            l.add(new StringBuilder("%").append(name).append("%").toString());
        }
        // A status of 0 means no status filter; any other value, for example -1 for soft-deleted
        // rows, must equal db_status exactly.
        if (status!=0) {
            sb.append(" and db_status = ?");
            l.add(status);
        }
	    // Rows are ordered by order_num and then by id.
	    List<GpsTreaty> list = findByHQLPage(GpsTreaty.class,sb.toString(), l.toArray(), " order by order_num,id asc ", vo);
        vo.setList(list);//给分页数据中的List赋值；
        return vo;
    }
/**
 * 编辑时，按id获取实体
 */
    @Override
    public GpsTreaty getGpsTreatyById(String id) {
        return (GpsTreaty) get(GpsTreaty.class, id);
    }
    /**
     * 保存通信服务商数据
     * @param treaty
     * @return
     */
    @Override
    @Transactional(propagation=Propagation.SUPPORTS)
    public boolean saveGpsTreaty(GpsTreaty treaty) {
        // SUPPORTS joins the caller's transaction if one exists and otherwise runs without one,
        // replacing the class-level read-only setting for this write.
        return saveObject(treaty);
    }

    /**
     * 修改通信服务商数据
     * @param treaty
     * @return
     */
    @Override
    @Transactional(propagation=Propagation.SUPPORTS)
    public boolean updateGpsTreaty(GpsTreaty treaty) {
        // Uses the same SUPPORTS propagation as saveGpsTreaty, so the update is not forced into
        // the read-only transaction.
        return updateObject(treaty);
    }
}
