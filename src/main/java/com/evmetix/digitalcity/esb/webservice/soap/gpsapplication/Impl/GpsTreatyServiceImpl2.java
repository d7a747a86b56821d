/*
 * Looks up a single GpsTreaty through plain Spring JDBC, building a WHERE clause from whichever
 * fields of the example object are set and mapping the rows with the project's
 * BeanPropertyRowMapper.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.Assert;
import com.evmetix.digitalcity.esb.common.utils.BeanPropertyRowMapper;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsTreatyService2;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描 述：  通信服务商数据管理实现类
 */
@Transactional(readOnly = true)
@Controller("GpsTreatyServiceImpl2")
public class GpsTreatyServiceImpl2 extends JdbcDaoSupport implements IGpsTreatyService2 {

    /**
     * Spring injects the DataSource here, and JdbcDaoSupport builds its JdbcTemplate from it, so
     * getJdbcTemplate can only be used after this call.
     */
    @Autowired
    protected void doSetDataSource(DataSource dataSource) {
        this.setDataSource(dataSource);
    }

    /**
     * 描 述：  获取通信服务商信息
     */
    @Override
    public GpsTreaty findGpsTreaty(GpsTreaty treaty) {
        StringBuffer sql = new StringBuffer("select * from gps_t_treaty t where 1 = 1 ");
        List<Object> params = new ArrayList<Object>();
        // treaty must not be null. Text fields filter only when they are non-empty and numeric
        // fields only when they are above zero, so an example with nothing set matches every row.
        if (Assert.isNotEmptyText(treaty.getId())) {
            sql.append(" and t.id = ? ");
            params.add(treaty.getId());
        }
        if (Assert.isNotEmptyText(treaty.getCode())) {
            sql.append(" and t.code = ? ");
            params.add(treaty.getCode());
        }
        if (treaty.getCodeProduct() > 0) {
            sql.append(" and t.codeProduct = ? ");
            params.add(treaty.getCodeProduct());
        }
        if (treaty.getSendtype() > 0) {
            sql.append(" and t.Sendtype = ? ");
            params.add(treaty.getSendtype());
        }
        List<GpsTreaty> ts = this.getJdbcTemplate()
                .query(sql.toString(), params.toArray(),
                        new BeanPropertyRowMapper(GpsTreaty.class));
        // Only the first row is returned, and since the query has no ORDER BY, which row comes
        // first depends on the database; no match returns null.
        if (ts != null && ts.size() > 0) {
            return ts.get(0);
        }
        return null;
    }
}
