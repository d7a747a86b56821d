/*
 * Stores and queries inspection items (GasCheItem) that form a tree through a parent reference,
 * each item holding a level one deeper than its parent. Saving reads the parent by id to derive
 * the new level. The paged search and getItemList both build a where clause and a parameter list
 * in lockstep, so the Nth value binds the Nth '?'. getItemList turns projected rows into
 * GasItemInfo objects and, when the query's is_caseCode flag is set, calls itself once per row to
 * attach that row's children. getItemListForPDA starts that recursion from the top level.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl.AssServiceTools;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasCommService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasItemInfo;
import com.evmetix.kdum2.server.entities.gas.GasCheItem;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("gasCommService")
public class GasCommServiceImpl extends AssServiceTools implements IGasCommService {


    /**
     * 保存检查子项
     */
    public boolean saveGasItem(GasCheItem gasItem) {
        // A parent with a usable id puts the item one level below it: a parent at level 2 gives 3.
        // With no parent, or a parent id that StringUtils.isInvalid rejects, the item becomes a
        // level-1 root.
        if (gasItem.getGasItem() != null && (!StringUtils.isInvalid(gasItem.getGasItem().getId()))) {
            gasItem.setItemLevel(this.getGasItemById(gasItem.getGasItem().getId()).getItemLevel() + 1);
        } else {
            gasItem.setItemLevel(1);
        }
        return save(gasItem);
    }

    /**
     * 修改检查子项
     */
    public boolean updGasItem(GasCheItem gasItem) {
        return update(gasItem);
    }

    /**
     * 删除子项
     */
    public boolean delGasItem(String id) {
        // Only the id is set on a new entity before it goes to the inherited delete, so the caller
        // needs nothing but the key.
        GasCheItem gasItem = new GasCheItem();
        gasItem.setId(id);
        return delete(gasItem, false);
    }

    /**
     * 根据Id查询子项信息
     */
    public GasCheItem getGasItemById(String id) {
        return (GasCheItem) get(GasCheItem.class, id);
    }

    /**
     * 分页查询
     * @param gasItemInfo   查询条件
     * @param page   当前页
     * @param pageSize   每页记录数 
     * @return   返回分页VO对象
     */
    public PageVO<GasCheItem> getGasItemOnPage(GasItemInfo gasItemInfo, int page, int pageSize) {
        // The leading 0 binds the fixed "db_status >=?" test, so only rows with db_status of 0 or
        // more are listed; each later filter appends its value here in the same order as its
        // placeholder.
        List<Object> params = new ArrayList<Object>();
        params.add(0);
        StringBuffer where = new StringBuffer("db_status >=? ");
        if (gasItemInfo!=null)               //组装查询条件
        {
            // The name is wrapped in % on both sides, making it a substring match.
            if (!StringUtils.isInvalid(gasItemInfo.getItemName())) {
                params.add("%" + gasItemInfo.getItemName() + "%");
                where.append(" and itemName like ?");
            }
            if (gasItemInfo.getStartDate() != null) {
                // The start and end dates go through TimeUtil.getDayStart and getDayEnd before
                // binding rather than being used as given.
                params.add(TimeUtil.getDayStart(gasItemInfo.getStartDate()));
                where.append(" and create_time  >= ?");
            }
            if (gasItemInfo.getEndDate() != null) {
                params.add(TimeUtil.getDayEnd(gasItemInfo.getEndDate()));
                where.append(" and create_time  <= ?");
            }
            // A level of 0 means no level filter.
            if (gasItemInfo.getItemLevel() != 0) {
                params.add(gasItemInfo.getItemLevel());
                where.append(" and itemLevel = ?");
            }
            if (gasItemInfo.getGasItem() != null && (!StringUtils.isInvalid(gasItemInfo.getGasItem().getId()))) {
                params.add(gasItemInfo.getGasItem().getId());
                where.append(" and gasItem.id = ?");
            }
        }
        // 返回vo对象
        PageVO<GasCheItem> vo = new PageVO<GasCheItem>(page, pageSize);
        // If the query fails, the error is rethrown to the caller.
        try {
            // Rows sort by order_num ascending and then by create_time descending; desc applies to
            // create_time only.
            List<GasCheItem> list = super.findByHQLPage(GasCheItem.class, where.toString(), params.toArray(),
                    " order by order_num,create_time desc", vo);
            vo.setList(list);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return vo;
    }

    /**
     * 查询子项列表
     */
    public List<GasItemInfo> getItemList(GasItemInfo queryInfo) {
        // queryInfo must not be null because its fields are read at once; a parent id and a
        // nonzero level are the only filters, and neither is required.
        Session session = getSession();
        Query query = null;
        List<GasItemInfo> list = null;
        GasItemInfo gasItem = null;
        StringBuffer where = new StringBuffer(
                "select id,itemName,itemContent,itemRequest,puniRequest,itemLevel from GasCheItem where 1=1 ");
        List<Object> params = new ArrayList<Object>();
        try {
            if(queryInfo.getGasItem() != null && !StringUtils.isInvalid(queryInfo.getGasItem().getId())){
                params.add(queryInfo.getGasItem().getId());
                where.append(" and gasItem.id = ?");
            }
            if(queryInfo.getItemLevel() != 0){
                params.add(queryInfo.getItemLevel());
                where.append(" and itemLevel = ?");
            }          
            // Results come in ascending itemLevel and then ascending create_time.
            query = session.createQuery(where.toString() + " order by itemLevel,create_time ");
            if (params != null && params.size() > 0) {
                for (int i = 0; i < params.size(); i++) {
                    // Values bind by position from index 0, matching the order in which the
                    // placeholders were appended.
                    query.setParameter(i, params.get(i));
                }
            }
            List<Object[]> oList  = query.list();
            // Returns null rather than an empty list when nothing matches.
            if(oList != null&& oList.size() > 0){
                list = new ArrayList<GasItemInfo>();
                for(Object[] o : oList){
                    gasItem = new GasItemInfo();
                    // Row columns follow the select list: 0 id, 1 itemName, 2 itemContent,
                    // 3itemRequest, 4 puniRequest, 5 itemLevel.
                    gasItem.setId(o[0]==null?null:(String)o[0]);
                    // Each child query filters only on this row's id as parent, with level 0 so no
                    // level filter applies. A leaf gets a null itemList because the recursive call
                    // returns null when nothing matches. Recursion goes as deep as the parent
                    // links.
                    if(queryInfo.isIs_caseCode()){  //递归查询下级子项
                        gasItem.setIs_caseCode(queryInfo.isIs_caseCode());
                        gasItem.setGasItem(new GasCheItem());
                        gasItem.getGasItem().setId(gasItem.getId());
                        gasItem.setItemList(getItemList(gasItem));
                    }
                    gasItem.setItemName(o[1]==null?null:(String)o[1]);
                    gasItem.setItemContent(o[2]==null?null:(String)o[2]);
                    gasItem.setItemRequest(o[3]==null?null:(String)o[3]);
                    gasItem.setPuniRequest(o[4]==null?null:(String)o[4]);
                    // A null level column becomes 0.
                    gasItem.setItemLevel(o[5]==null?0:(Integer)o[5]);
                    list.add(gasItem);
                }
                return list;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * 查询子项列表
     */
    public List<GasItemInfo> getItemListForPDA() {
        GasItemInfo gasSup = new GasItemInfo();
        // Example: level-1 items come back, each with its children nested under it, and theirs
        // under them, down to the leaves.
        gasSup.setItemLevel(1);               //只查询一级子项
        gasSup.setIs_caseCode(true);          //同时加载下级子项
        return this.getItemList(gasSup);
    }

}
