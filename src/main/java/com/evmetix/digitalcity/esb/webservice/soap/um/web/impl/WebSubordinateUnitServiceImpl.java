/*
 * Manages subordinate units: saving through saveObject, lookup by id, filtered paging by name,
 * code and creation-time range, and paging and top-N lists of rows with db_status>=0 by descending
 * serial. It also updates read counts and edits loaded entities. Filters are built as an HQL
 * where-clause string and a matching parameter list, then passed with a VO to findByHQLPage, whose
 * result becomes the VO's list. Write methods use SUPPORTS propagation instead of the class's
 * read-only default.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebSubordinateUnitService;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.bean.SubordinateUnit;
import com.evmetix.kdum2.server.entities.web.WebSubordinateUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Repository("webSubordinateUnitService")
public class WebSubordinateUnitServiceImpl extends WebDBPersistenceImpl implements IWebSubordinateUnitService {

    private static final Logger logger = LoggerFactory.getLogger(WebSubordinateUnitServiceImpl.class);

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String saveEntity(WebSubordinateUnit unit) {
        if (unit != null) {
            super.saveObject(unit);
        }
        // Returns the id the unit carries after saveObject, or null for a null unit.
        return unit != null ? unit.getId() : null;
    }

    @Override
    public WebSubordinateUnit getEntity(String id) {
        WebSubordinateUnit entity = null;
        if (!StringUtils.isInvalid(id)) {
            entity = super.get(WebSubordinateUnit.class, id);
        }
        return entity;
    }

    @Override
    public VO<WebSubordinateUnit> findByPage(SubordinateUnit unit, int page, int pageSize) {
        // "1=1 " lets each optional clause start with "and"; clauses and parameters are appended
        // in step so the placeholders line up.
        StringBuilder sb = new StringBuilder("1=1 ");
        List<Object> parameter = new ArrayList<Object>();
        if (unit != null) {
            if (!StringUtils.isInvalid(unit.getName())) {
                sb.append("and name like ? ");
                parameter.add(new StringBuilder("%").append(unit.getName()).append("%").toString());
            }
            if (!StringUtils.isInvalid(unit.getCode())) {
                sb.append("and code like ? ");
                parameter.add(new StringBuilder("%").append(unit.getCode()).append("%").toString());
            }
            if (unit.getStartTime() != null) {
                // Start and end times bound create_time inclusively; with only a start time set,
                // every unit created at or after it matches.
                sb.append("and create_time>=? ");
                parameter.add(unit.getStartTime());
            }
            if (unit.getEndTime() != null) {
                sb.append("and create_time<=? ");
                parameter.add(unit.getEndTime());
            }
        }
        VO<WebSubordinateUnit> vo = new VO<WebSubordinateUnit>(page, pageSize);
        List<WebSubordinateUnit> list = super.findByHQLPage(WebSubordinateUnit.class, sb.toString(), parameter.toArray(), "order by create_time desc", vo);
        vo.setList(list);
        return vo;
    }

    @Override
    public VO<WebSubordinateUnit> query(int page, int pageSize) {
        VO<WebSubordinateUnit> vo = new VO<WebSubordinateUnit>(page, pageSize);
        // Unlike findByPage, this orders by serial rather than creation time and leaves out rows
        // with negative db_status.
        List<WebSubordinateUnit> list = super.findByHQLPage(WebSubordinateUnit.class, "db_status>=0", null, "order by serial desc", vo);
        vo.setList(list);
        return vo;
    }

    @Override
    public List<WebSubordinateUnit> findByTop(int top) {
        // A top of zero or less returns null instead of running a query.
        if (top <= 0) {
            return null;
        }
        return super.findByTop(WebSubordinateUnit.class, "db_status>=0", null, "order by serial desc", top);
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean updateViewCount(List<String> list) {
        // Stays false for a null or empty list or when an entry throws.
        boolean result = false;
        try {
            if (list != null && list.size() > 0) {
                for (String element : list) {
                    // Entries have the form "id|count": "u7|30" sets read count 30 on u7, while an
                    // entry whose "|" is absent or at index 0 is skipped. A missing id, an empty
                    // count or a non-numeric count throws inside the loop; the exception is logged
                    // and the loop ends, with earlier updates already applied.
                    if (!StringUtils.isInvalid(element) && element.indexOf("|") > 0) {
                        String[] arr = element.split("\\|");
                        WebSubordinateUnit entity = super.get(WebSubordinateUnit.class, arr[0]);
                        entity.setReadCount(Integer.valueOf(arr[1]));
                    }
                }
                result = true;
            }
        } catch (Exception e) {
            logger.error(e.toString());
        }
        return result;
    }

    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public void updateEntity(WebSubordinateUnit unit) {
        if (unit != null && !StringUtils.isInvalid(unit.getId())) {
            // Copies these fields onto the stored entity and stamps modify_time with the current
            // time; no save call follows, and an id with no stored row changes nothing.
            WebSubordinateUnit entity = this.getEntity(unit.getId());
            if (entity != null) {
                entity.setDb_status(unit.getDb_status());
                entity.setDescription(unit.getDescription());
                entity.setLocation(unit.getLocation());
                entity.setName(unit.getName());
                entity.setResource(unit.getResource());
                entity.setSetTime(unit.getSetTime());
                entity.setTelephone(unit.getTelephone());
                entity.setModify_time(TimeUtil.now());
            }
        }
    }

    @Override
    public int getMaxSerial() {
        // The table's max(serial), or 0 when there are no rows.
        BigDecimal b = (BigDecimal) super.findBySQLUnique("max(serial)", "WEB_T_SUBORDINATE_UNIT", null);
        return b != null ? b.intValue() : 0;
    }
}
