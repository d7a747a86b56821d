/*
 * Manages construction-site records. It soft-deletes sites and pages them with their district and
 * supervising-unit names. It loads one site with its district and unit objects, and counts
 * approved approval records for a set of sites. It also renders the enabled enterprises as an XML
 * tree. Paging and single-row reads use the inherited SQL helpers with positional parameters,
 * while deletion uses its own session and a manual commit. Writes go through save and update,
 * which override the class-level read-only transaction.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNConstructioinService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoConstructionSite;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNConstructionSite;
import com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNConstructionServiceImpl")
public class YNConstructionServiceImpl extends YnCommonServiceImpl implements IYNConstructioinService {

    @Override
    public boolean deleteByIds(String[] ids) {
        boolean result = true;
        Session session = this.getSession().getSessionFactory().openSession();
        Connection connection = session.connection();
        PreparedStatement cstmt = null;
        try {
            connection.setAutoCommit(false);
            // Rows are not removed; instead each id's status is set to -1. The updates are batched
            // and commit or roll back as one unit, and any failure returns false.
            cstmt = connection.prepareStatement("update yn_t_consite o set  o.status=-1  where id =?");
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
            // Cleanup failures are only logged and leave the returned result unchanged.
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
    public VO<QueryInfoConstructionSite> findList(QueryInfoConstructionSite object, int page, int pageSize) {
        // A null filter yields null rather than an empty page.
        if (object == null) {
            return null;
        }
        VO<QueryInfoConstructionSite> vo = new VO<QueryInfoConstructionSite>(page, pageSize);
        // 要查询的列
        String colum = "p.id as pid,p.code as pcode,p.name as pname,p.location as plocation,p.longitude as plongitude,p.latitude as platitude,p.dutyname as pdutyname,p.phone as pphone,p.status as pstatus,p.description as pdescription,to_char(p.create_date,'YYYY-MM-DD HH24:MI:SS') as pcreate_date,p.create_user_id as pcreate_user_id,d.name  as dname , m.unit_name as munit_name";

        // 查询where条件
        StringBuilder where = new StringBuilder(
                " yn_t_consite  p  left join  geo_t_district  d  on d.id=p.DISTRICT_ID left join "
                        + " yn_t_monunit  m on  m.id=p.MANAGERUNIT_ID where  1=1 ");
        List<Object> l = new ArrayList<Object>();

        // name
        if (!StringUtils.isInvalid(object.getName())) {
            where.append(" and p.name like ?");
            l.add("%" + object.getName() + "%");
        }

        if (object.getStatus() != 0) {
            where.append(" and p.status = ?");
            l.add(object.getStatus());
        }
        // 默认数据排序
        List<Object[]> objects = this.findBySQLPage(colum, where.toString(), " order by pcreate_date,pid desc",
                l.toArray(), vo);
        List<QueryInfoConstructionSite> list = new ArrayList<QueryInfoConstructionSite>();
        if (objects != null && objects.size() > 0) {
            for (Object[] obj : objects) {
                QueryInfoConstructionSite entity = new QueryInfoConstructionSite();
                entity.setId((String) obj[0]);// 业务ID
                entity.setCode((String) obj[1]);// 编号
                entity.setName((String) obj[2]);// 名称
                entity.setLocation((String) obj[3]);// 位置
                // Missing coordinates become 0.0, and a missing status becomes 0.
                entity.setLongitude((obj[4] != null) ? ((java.math.BigDecimal) (obj[4])).doubleValue() : 0.00);// 经度
                entity.setLatitude((obj[5] != null) ? ((java.math.BigDecimal) (obj[5])).doubleValue() : 0.00);// 纬度
                entity.setDutyname((String) obj[6]);// 负责人
                entity.setPhone((String) obj[7]);// 电话
                entity.setStatus((obj[8] != null) ? Integer.valueOf(obj[8].toString()) : 0);// 是否可用
                entity.setDescription((String) obj[9]);// 描述
                // The 'YYYY-MM-DD HH24:MI:SS' text matches the pattern Timestamp.valueOf accepts.
                // A null date is replaced with the current time, so the caller cannot tell it was
                // absent.
                entity.setCreate_date(
                        obj[10] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[10].toString()));
                // Only the creator's id is filled in; the PmiUser carries no other fields.
                if (obj[11] != null) {
                    entity.setCreate_user(new PmiUser());
                    entity.getCreate_user().setId((String) (obj[11]));
                }
                entity.setRegion((String) obj[12]);// 辖区
                entity.setManage_unit((String) obj[13]);// 监管单位
                list.add(entity);
            }
        }
        vo.setList(list);
        return vo;
    }

    @Override
    public YNConstructionSite getById(String id) {
        // Unlike the list query, this selects the district and unit ids; their names are fetched
        // by separate queries below.
        String colum = "p.id as pid,p.code as pcode,p.name as pname,p.location as plocation,p.longitude as plongitude,p.latitude as platitude,p.dutyname as pdutyname,p.phone as pphone,p.status as pstatus,p.description as pdescription,to_char(p.create_date,'YYYY-MM-DD HH24:MI:SS') as pcreate_date,p.create_user_id as pcreate_user_id,d.id  as did , m.id as mid";

        // 查询where条件
        StringBuilder where = new StringBuilder(
                " yn_t_consite  p  left join  geo_t_district  d  on d.id=p.DISTRICT_ID left join "
                        + " yn_t_monunit  m on  m.id=p.MANAGERUNIT_ID where  p.id=? ");
        YNConstructionSite entity = new YNConstructionSite();
        Object[] obj = null;
        try {
            // When no row matches, null is returned before any field is set.
            obj = (Object[]) this.findBySQLUnique(colum, where.toString(), new Object[] { id });
            if (obj == null) {
                return null;
            }
            entity.setId((String) obj[0]);// 业务ID
            entity.setCode((String) obj[1]);// 编号
            entity.setName((String) obj[2]);// 名称
            entity.setLocation((String) obj[3]);// 位置
            entity.setLongitude((obj[4] != null) ? ((java.math.BigDecimal) (obj[4])).doubleValue() : 0.00);// 经度
            entity.setLatitude((obj[5] != null) ? ((java.math.BigDecimal) (obj[5])).doubleValue() : 0.00);// 纬度
            entity.setDutyname((String) obj[6]);// 负责人
            entity.setPhone((String) obj[7]);// 电话
            entity.setStatus((obj[8] != null) ? Integer.valueOf(obj[8].toString()) : 0);// 是否可用
            entity.setDescription((String) obj[9]);// 描述
            entity.setCreate_date(
                    obj[10] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[10].toString()));
            if (obj[11] != null) {
                entity.setCreate_user(new PmiUser());
                entity.getCreate_user().setId((String) (obj[11]));
            }

            // The district and supervising unit are always attached. When the id is invalid, the
            // object stays empty; otherwise a second query fills in its name.
            Session session = this.getSession();
            Query query = null;
            District bt = new District();
            // 行政区域
            if (!StringUtils.isInvalid((String) obj[12])) {
                bt.setId((String) (obj[12]));
                String sql = "select name from geo_t_district where id = ?";
                query = session.createSQLQuery(sql);
                query.setString(0, (String) (obj[12]));
                String bt_name = (String) query.uniqueResult();
                bt.setName(bt_name);
            }
            entity.setDistrict(bt);

            YNMonitorUnit ynMonitorUnit = new YNMonitorUnit();
            // 监管单位
            if (!StringUtils.isInvalid((String) obj[13])) {
                ynMonitorUnit.setId((String) (obj[13]));
                String sql = "select unit_name  from  yn_t_monunit  where id=?";
                query = session.createSQLQuery(sql);
                query.setString(0, (String) (obj[13]));
                String bt_name = (String) query.uniqueResult();
                ynMonitorUnit.setUnit_name(bt_name);
            }

            entity.setManagerunit(ynMonitorUnit);

        } catch (Exception e) {
            // An exception before the row arrives is rethrown as a RuntimeException. A later one,
            // such as in a name lookup, is only printed, and the partly filled entity is returned.
            e.printStackTrace();
            if (obj == null) {
                throw new RuntimeException(e);
            }
        }
        return entity;
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean save(YNConstructionSite entity) {
        return saveObject(entity);
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean update(YNConstructionSite entity) {
        return updateObject(entity);
    }

    /**
     * 统计给定工地中被状态为1的审批记录关联的数量
     */
    @Override
    public int get_consrefrece_confirm(String[] ids) {
        Session session = this.getSession();
        Query query = null;
        StringBuilder in = new StringBuilder();
        // Builds one placeholder per id, e.g. three ids give "?,?,?"; they are bound in the same
        // order below.
        for (int i = 0; i < ids.length; i++) {
            in.append(i > 0 ? ",?" : "?");
        }
        // The count is over joined rows, so a site with two approval records of status 1 adds 2,
        // not 1.
        String sql = " select count(1) from   yn_t_consite  y  inner join  yn_t_consite_appr a  on  a.constructionSite_id=y.id  where  a.status=1 "
                + "and  y.id in (" + in + ")";
        query = session.createSQLQuery(sql);
        for (int i = 0; i < ids.length; i++) {
            query.setString(i, ids[i]);
        }
        // The count is read as a Number, so whichever numeric type the driver returns is converted
        // to int.
        return ((Number) query.uniqueResult()).intValue();
    }

    /**
     * 获取运输公司树
     */
    @Override
    public String getCompanyTree() {
        // Builds a "tree" root with id 0 and one fixed "root" item. Each enterprise with db_status
        // 1 is added as a leaf, ordered by order_num and then id. The returned string declares gbk
        // as its XML encoding.
        Document document = DocumentHelper.createDocument();
        document.setXMLEncoding("gbk");
        Element root = document.addElement("tree");
        root.addAttribute("id", "0");
        Element child = root.addElement("item");
        child.addAttribute("text", "运输公司");
        child.addAttribute("id", "root");
        child.addAttribute("im0", "dhtmlxgrid_icon.gif");
        child.addAttribute("im1", "dhtmlxgrid_icon.gif");
        child.addAttribute("im2", "dhtmlxgrid_icon.gif");
        List<Object[]> objects = this.findBySQLAll("id,enterprisemc", "yn_t_enterprise WHERE "
                + " db_status=1 ", " order by order_num,id asc ", null);

        // With no matching enterprises, the tree still holds its root item, just without leaves.
        if (objects != null && objects.size() > 0) {
            for (Object[] object : objects) {
                Element item = child.addElement("item");
                item.addAttribute("text", (String) object[1]);
                item.addAttribute("id", (String) object[0]);
                item.addAttribute("im0", "leaf_new.gif");
            }
        }
        return document.asXML();
    }

}
