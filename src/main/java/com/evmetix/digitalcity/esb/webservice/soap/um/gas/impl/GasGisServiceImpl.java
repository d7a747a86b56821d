/*
 * Serves gas-facility records as a Spring-managed web service bean: a base gas site, ten further
 * site entity types, and site equipment. Most operations hand the entity straight to the save,
 * update, delete and get helpers inherited from AssServiceTools. Each paged query instead builds
 * an HQL where-clause fragment and a matching list of positional parameters from a GasSiteInfo
 * filter, then passes both, with a PageVO, to the inherited findByHQLPage. A few lookups open the
 * inherited Hibernate session and run their own HQL with positional parameters. The class-level
 * @Transactional(readOnly = true) applies to every public method, since none declares its own.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl.AssServiceTools;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasGisService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasSiteInfo;
import com.evmetix.kdum2.server.entities.gas.GasSite;
import com.evmetix.kdum2.server.entities.gas.site.GasBotLiqRes;
import com.evmetix.kdum2.server.entities.gas.site.GasBotLiqSupply;
import com.evmetix.kdum2.server.entities.gas.site.GasCondOutlets;
import com.evmetix.kdum2.server.entities.gas.site.GasEmergency;
import com.evmetix.kdum2.server.entities.gas.site.GasHighPressure;
import com.evmetix.kdum2.server.entities.gas.site.GasLNGGasification;
import com.evmetix.kdum2.server.entities.gas.site.GasLPGGasification;
import com.evmetix.kdum2.server.entities.gas.site.GasLipCarAerated;
import com.evmetix.kdum2.server.entities.gas.site.GasNaturalCarAerated;
import com.evmetix.kdum2.server.entities.gas.site.GasNaturalStation;
import com.evmetix.kdum2.server.entities.gas.site.GasSiteEquipment;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 燃气设施数据管理接口实现
 */
@Transactional(readOnly = true)
@Controller("gasGisService")
public class GasGisServiceImpl extends AssServiceTools implements IGasGisService{
    
    
    /**
     * 新增场站
     * @param gasSite
     * @return
     */
    @Override
    public boolean saveSite(GasSite gasSite) {
        // Passes the new site to the inherited save and returns that helper's boolean unchanged;
        // no field of the site is checked before the call.
        return super.save(gasSite);
    }
    
    /**
     * 更新场站（未实现，始终返回false）
     * @param gasSite
     * @return
     */
    @Override
    public boolean updSite(GasSite gasSite) {
        boolean fail = false;
        return fail;
    }
    
    /**
     * 根据id删除场站
     * @param siteId
     * @return
     */
    @Override
    public boolean delSite(String siteId) {
        // A fresh GasSite carrying only the id is enough to name the row for the inherited delete,
        // so the caller does not have to load the site first; every other field of this object
        // keeps its default value.
        GasSite gasSite = new GasSite();
        gasSite.setId(siteId);
        // The second argument false is the same flag that every delete in this class passes, so
        // new entity types added below should pass it too to behave alike.
        return super.delete(gasSite,false);
    }
    
    
    /**
     * 分页查询燃气场站核查结果（未实现查询，返回空分页对象）
     * @param gasSiteInfo 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @Override
    public PageVO<GasSite> getGasSiteOnPage(GasSiteInfo gasSiteInfo, int page, int pageSize) {
        PageVO<GasSite> vo = new PageVO<GasSite>(page, pageSize);
        StringBuffer sb = new StringBuffer(" ");
        GasSite gasSite = null;
        List<GasSite> gasSiteList = null;
        String columns = "id,siteCode,create_time,type,area,fac_grade,gasCom.comName,"
                + "tankNum,tankStaVolume,siteName";
        
        
        return vo;
    }
    
    /**
     * 根据id执行场站查询（结果未使用，始终返回null）
     * @param id
     * @return null
     */
    @Override
    public GasSite getGasSiteByIdNew(String id) {
        Session session = getSession();
        Query query = null;
        GasSite gasSite = null;
        String hql = "select id,siteName,siteCode,create_time,type,area,"
                +"fac_grade,gasCom.id,tankNum,tankStaVolume,resp_man,"
                +"resp_phone,community.id,street.id,district.id,abs_x,abs_y,geo_x,geo_y,"
                +"conAddress,descript from GasSite where id = ?";
        query = session.createQuery(hql);
        query.setParameter(0, id);
        List<Object[]> resultList = query.list();
        
        return null;
    }
    
    /**
     * 根据id查询场站对象（所有对象）
     * @param id
     * @return 场站实际对象
     */
    @Override
    public <T extends GasSite> T getGasSiteById(@WebParam(name="clazz") Class<? extends GasSite> clazz
            ,@WebParam(name="id") String id) {
        // The clazz argument, not T, picks which mapped entity is read. The cast to T is
        // unchecked, so if a caller binds T to a different GasSite type than clazz, the
        // ClassCastException appears only where the caller assigns the result, not inside this
        // method.
        return (T) super.get(clazz,id);
    }
    
    
    
    /**
     * 删除这个对象
     * @param object
     * @return
     */
    @Override
    public boolean delGasSite(@WebParam(name="object") Object object) {
        // Accepts any object, so the caller alone decides which entity is removed; nothing here
        // checks its type before it reaches the inherited delete, which gets the same false flag
        // as the typed deletes.
        return super.delete(object, false);
    }
    
    /**
     * 新增对象
     * @param object
     * @return
     */
    @Override
    public boolean saveGasSite(@WebParam(name="object") Object object) {
        // Untyped counterpart of the per-type save methods below; the object is forwarded as
        // received and the helper's boolean is returned.
        return super.save(object);
    }
    
    /**
     * 更新对对象
     * @param object
     * @return
     */
    @Override
    public boolean updGasSite(@WebParam(name="object") Object object) {
        // Untyped update, forwarded unchanged; the result is the inherited update's boolean.
        return super.update(object);
    }
    /**
     * 分页查询燃气场站编码管理
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */ 
    @WebMethod
    @Override
    public PageVO<GasSite> getGasSiteAllOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Positional values for the where fragment. Their order must match the order in which the
        // "?" placeholders are appended below, because the fragment and this list grow side by
        // side and are bound by position.
        List<Object> params = new ArrayList<Object>();
        // The base condition is always present, so each optional filter can simply be appended
        // with a leading " and" without checking whether it is the first condition.
        StringBuffer where = new StringBuffer(" db_status >=?");
        // An empty order string is handed to findByHQLPage, so no ordering is requested by this
        // method.
        String oderBy = "";
        // The literal 0 binds the db_status placeholder, so rows whose db_status is below 0 are
        // left out of every result; this value must stay the first element of the list.
        params.add(0);
    
        // The page object is built from the raw page and pageSize, passed into findByHQLPage, and
        // returned, so the caller receives this same instance with its list filled in.
        PageVO<GasSite> vo = new PageVO<GasSite>(page, pageSize);
        try {
            // With null criteria only the db_status condition applies and every row with db_status
            // of at least 0 is eligible, one page at a time.
            if (gasSite != null) {
                // StringUtils.isInvalid decides whether a text filter counts as given; only text
                // it does not reject adds an exact-match condition on district. The same test
                // guards street, community, company id, company name and address below.
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                // gasCom is checked for null first because both this id filter and the company
                // name filter below dereference it; a company object whose id and name are both
                // rejected by isInvalid adds neither condition.
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                // Zero doubles as "no filter", so this search cannot restrict results to
                // institutions equal to 0; any other value, negative ones included, adds an
                // equality condition.
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                // The company name is wrapped in "%" on both sides for a substring match, e.g.
                // "Gas" becomes "%Gas%" and matches "City Gas Co". It can be combined with the
                // gasCom.id filter above, in which case a row must satisfy both.
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                // The start date is passed through TimeUtil.getDayStart before binding and
                // compared with >=, so the lower bound is inclusive.
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                // The end date is passed through TimeUtil.getDayEnd and compared with <=, also
                // inclusive; when only one of the two dates is set the range stays open on the
                // other side.
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                // Address filtering is a substring match like the company name, e.g. "Road 5" is
                // bound as "%Road 5%".
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // Example: district "D1" and company name "Gas" give the fragment " db_status >=? and
            // district = ? and gasCom.comName like ?" with parameters [0, "D1", "%Gas%"]; the list
            // is turned into an array only here, after every condition has been added.
            List<GasSite> list = super.findByHQLPage(GasSite.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            // The rows returned by the helper are stored on vo so the single return value carries
            // both the rows and the paging input.
            vo.setList(list);
           
        } catch (Exception e) {
            // Any failure, checked or not, is rethrown wrapped in a RuntimeException with the
            // original as its cause; under Spring's default rules a RuntimeException marks the
            // surrounding transaction for rollback.
            throw new RuntimeException(e);
        }
        
        
        return vo;
    }
    
    //************************液化石油气供应站(气瓶存放处)*********************************************
    
    
    /**
     * 新增液化气供应站
     * @param gasRes
     * @return
     */
    @Override
    public boolean saveGasRes(@WebParam(name="gasRes") GasBotLiqRes gasRes) {
        // The GasBotLiqRes save, update, delete and get operations each forward the typed entity
        // unchanged to the matching inherited helper; the typed parameter only narrows what a
        // caller may send compared with the untyped object methods above.
        return super.save(gasRes);
    }
    
    /**
     * 更新液化气供应站
     * @param gasRes
     * @return
     */
    @Override
    public boolean updGasRes(@WebParam(name="gasRes") GasBotLiqRes gasRes) {
       
      
        // Returns the inherited update's boolean for the given entity as is.
        return super.update(gasRes);
    }
    
    /**
     * 删除液化气供应站
     * @param gasRes
     * @return
     */
    @Override
    public boolean delGasRes(@WebParam(name="gasRes") GasBotLiqRes gasRes) {
       
        // Deletes with the same false flag used throughout the class.
        return super.delete(gasRes,false);
    }
    
    
    /**
     * 分页查询液化气供应站
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @WebMethod
    @Override
    public PageVO<GasBotLiqRes> getGasResOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Same filter construction as getGasSiteAllOnPage, paired here with GasBotLiqRes. Example:
        // only street "S2" and institutions 3 set give " db_status >=? and street = ? and
        // institutions = ?" with parameters [0, "S2", 3].
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        // The page object is created before the try so it exists whether or not any filter
        // applies.
        PageVO<GasBotLiqRes> vo = new PageVO<GasBotLiqRes>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // The entity class passed here is the only thing that differs from the other paged
            // queries; the fragment and parameter array are built identically.
            List<GasBotLiqRes> list = super.findByHQLPage(GasBotLiqRes.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            // Failures reach the caller only as a wrapped RuntimeException, never as a partly
            // filled page.
            throw new RuntimeException(e);
        }
       
        return vo;
    }
    
    /**
     * 根据id查询液化气供应站
     * @param id
     * @return
     */
    @Override
    public GasBotLiqRes getGasResById(@WebParam(name="id") String id) {
        
       
      
        // The unqualified get resolves to the inherited helper, since this class declares no get
        // of its own; the class literal fixes the return type, so no cast is needed.
        return get(GasBotLiqRes.class,id);
    }
    
    
    
    //*******************************液化气储配站（液化气分配站）*******************************************************
    
    

    /**
     * 新增液化气供应站
     * @param entity
     * @return
     */
    @Override
    public boolean saveGasSupply(@WebParam(name="entity") GasBotLiqSupply entity) {
        
        // Stores a new GasBotLiqSupply through the inherited save and reports that helper's
        // result.
        return super.save(entity);
    }
    
    /**
     * 更新液化气供应站
     * @param entity
     * @return
     */
    @Override
    public boolean updGasSupply(@WebParam(name="entity") GasBotLiqSupply entity) {
        // Forwards the whole entity to the inherited update; which fields are written is decided
        // by that helper, not here.
        return super.update(entity);
      
    }
    
    /**
     * 删除液化气供应站
     * @param entity
     * @return
     */
    @Override
    public boolean delGasSupply(@WebParam(name="entity") GasBotLiqSupply entity) {
        // Removes the given GasBotLiqSupply with the usual false flag.
        return super.delete(entity, false);
       
    }
    
    
    /**
     * 分页查询液化气供应站
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @WebMethod
    @Override
    public PageVO<GasBotLiqSupply> getGasSupplyOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Filter construction shared with the other paged queries, paired with GasBotLiqSupply.
        // Example with both dates: start and end give " db_status >=? and cret1_start_time >= ?
        // and cret1_start_time <= ?" with parameters [0, getDayStart(start), getDayEnd(end)].
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        PageVO<GasBotLiqSupply> vo = new PageVO<GasBotLiqSupply>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // The parameter array order matches the placeholders because both were appended in the
            // same branches above.
            List<GasBotLiqSupply> list = super.findByHQLPage(GasBotLiqSupply.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            // Wrapping keeps the method signature free of checked exceptions while preserving the
            // cause.
            throw new RuntimeException(e);
        }
        return vo;
    }
    
    
    /**
     * 根据id查询液化气供应站
     * @param id
     * @return
     */
    @Override
    public GasBotLiqSupply getGasSupplyById(@WebParam(name="id") String id) {
        // Reads one GasBotLiqSupply by id through the inherited get.
        return get(GasBotLiqSupply.class,id);
    }
    
    //*******************************液化气灌装站*********************************************************************
    /**
     * 新增液化气灌装站
     * @param entity
     * @return
     */
    @Override
    public boolean saveGasOutlets(@WebParam(name="entity") GasCondOutlets entity) {
        // Saves a new GasCondOutlets entity through the inherited helper.
        return super.save(entity);
        
    }
    
    /**
     * 更新液化气灌装站
     * @param entity
     * @return
     */
    @Override
    public boolean updGasOutlets(@WebParam(name="entity") GasCondOutlets entity) {
        // Updates a GasCondOutlets entity through the inherited helper.
        return super.update(entity);
    }
    
    /**
     * 删除液化气灌装站
     * @param entity
     * @return
     */
    @Override
    public boolean delGasOutlets(@WebParam(name="entity") GasCondOutlets entity) {
        // Deletes a GasCondOutlets entity with the shared false flag.
        return super.delete(entity, false);
    }
    
    
    /**
     * 分页查询液化气灌装站
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @WebMethod
    @Override
    public PageVO<GasCondOutlets> getGasOutletsOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Same filter construction, paired with GasCondOutlets. Example with a null filter object:
        // the fragment stays " db_status >=?" and the parameter array is just [0].
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        PageVO<GasCondOutlets> vo = new PageVO<GasCondOutlets>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // findByHQLPage receives vo, so the page number and size chosen by the caller travel
            // with it.
            List<GasCondOutlets> list = super.findByHQLPage(GasCondOutlets.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
       
        return vo;
    }
    
    /**
     * 根据id查询液化气灌装站
     * @param id
     * @return
     */
    @Override
    public GasCondOutlets getGasOutletsById(@WebParam(name="id") String id) {
        // Reads one GasCondOutlets by id through the inherited get.
        return get(GasCondOutlets.class,id);
    }
    
    //*******************************液化气应急气源站*******************************************************************
    /**
     * 新增液化气应急气源站
     * @param entity
     * @return
     */
    @Override
    public boolean saveGasEmer(@WebParam(name="entity") GasEmergency entity) {
        // Saves a new GasEmergency entity through the inherited helper.
        return super.save(entity);
    }
    
    /**
     * 更新液化气应急气源站
     * @param entity
     * @return
     */
    @Override
    public boolean updGasEmer(@WebParam(name="entity") GasEmergency entity) {
        // Updates a GasEmergency entity through the inherited helper.
        return super.update(entity);
        
    }
    
    /**
     * 删除液化气应急气源站
     * @param entity
     * @return
     */
    @Override
    public boolean delGasEmer(@WebParam(name="entity") GasEmergency entity) {
        // Deletes a GasEmergency entity with the shared false flag.
        return super.delete(entity, false);
    }
    
    
    /**
     * 分页查询液化气应急气源站
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @WebMethod
    @Override
    public PageVO<GasEmergency> getGasEmerOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Same filter construction, paired with GasEmergency. Example: community "C7" and company
        // id "K1" give " db_status >=? and community = ? and gasCom.id = ?" with parameters [0,
        // "C7", "K1"].
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        PageVO<GasEmergency> vo = new PageVO<GasEmergency>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // Page contents are whatever findByHQLPage returns for this fragment and parameter
            // array.
            List<GasEmergency> list = super.findByHQLPage(GasEmergency.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
       
        return vo;
    }
    
    /**
     * 根据id查询液化气应急气源站
     * @param id
     * @return
     */
    @Override
    public GasEmergency getGasEmerById(@WebParam(name="id") String id) {
        // Reads one GasEmergency by id through the inherited get.
        return get(GasEmergency.class,id);
    }
    
    
    //*******************************高压低压管道调压站*******************************************************************

    /**
     * 新增高压低压管道调压站
     * @param entity
     * @return
     */
    @Override
    public boolean saveGasHigh(@WebParam(name="entity") GasHighPressure entity) {
        // Saves a new GasHighPressure entity through the inherited helper.
        return super.save(entity);
       
    }
    
    /**
     * 更新高压低压管道调压站
     * @param entity
     * @return
     */
    @Override
    public boolean updGasHigh(@WebParam(name="entity") GasHighPressure entity) {
        // Updates a GasHighPressure entity through the inherited helper.
        return super.update(entity);
        
    }
    
    /**
     * 删除高压低压管道调压站
     * @param entity
     * @return
     */
    @Override
    public boolean delGasHigh(@WebParam(name="entity") GasHighPressure entity) {
        // Deletes a GasHighPressure entity with the shared false flag.
        return super.delete(entity, false);
    }
    
    
    /**
     * 分页查询高压低压管道调压站
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @WebMethod
    @Override
    public PageVO<GasHighPressure> getGasHighOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Same filter construction, paired with GasHighPressure. Example: a district value
        // rejected by StringUtils.isInvalid adds nothing, so a filter holding only that district
        // behaves exactly like a null filter.
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        PageVO<GasHighPressure> vo = new PageVO<GasHighPressure>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // The where fragment never contains user text directly; all values go through the
            // bound parameter array.
            List<GasHighPressure> list = super.findByHQLPage(GasHighPressure.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
       
        return vo;
    }
    
    /**
     * 根据id查询高压低压管道调压站
     * @param id
     * @return
     */
    @Override
    public GasHighPressure getGasHighById(@WebParam(name="id") String id) {
        // Reads one GasHighPressure by id through the inherited get.
        return get(GasHighPressure.class,id);
    }
    
    
    //******************************罐装气供应站(液化气钢瓶供气)********************************************************
    /**
     * 新增罐装气供应站(液化气钢瓶供气)
     * @param entity
     * @return
     */
    @Override
    public boolean saveGasLipAer(@WebParam(name="entity") GasLipCarAerated entity) {
        // Saves a new GasLipCarAerated entity through the inherited helper.
        return super.save(entity);
        
    }
    
    /**
     * 更新罐装气供应站(液化气钢瓶供气)
     * @param entity
     * @return
     */
    @Override
    public boolean updGasLipAer(@WebParam(name="entity") GasLipCarAerated entity) {
        // Updates a GasLipCarAerated entity through the inherited helper.
        return super.update(entity);
        
    }
    
    /**
     * 删除罐装气供应站(液化气钢瓶供气)
     * @param entity
     * @return
     */
    @Override
    public boolean delGasLipAer(@WebParam(name="entity") GasLipCarAerated entity) {
        // Deletes a GasLipCarAerated entity with the shared false flag.
        return super.delete(entity, false);
    }
    
    
    /**
     * 分页查询罐装气供应站(液化气钢瓶供气)
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @WebMethod
    @Override
    public PageVO<GasLipCarAerated> getGasLipAerOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Same filter construction, paired with GasLipCarAerated. Example: address "Park" alone
        // gives " db_status >=? and conAddress like ?" with parameters [0, "%Park%"].
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        PageVO<GasLipCarAerated> vo = new PageVO<GasLipCarAerated>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // The list is fetched and attached to vo inside the try, so a failure leaves no partly
            // built page for the caller.
            List<GasLipCarAerated> list = super.findByHQLPage(GasLipCarAerated.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
       
        return vo;
    }
    
    /**
     * 根据id查询罐装气供应站(液化气钢瓶供气)
     * @param id
     * @return
     */
    @Override
    public GasLipCarAerated getGasLipAerById(@WebParam(name="id") String id) {
        // Reads one GasLipCarAerated by id through the inherited get.
        return get(GasLipCarAerated.class,id);
    }
    
    
    //*******************************液化天然气应急气源站**************************************************************
    /**
     * 新增液化天然气应急气源站
     * @param entity
     * @return
     */
    @Override
    public boolean saveGasLng(@WebParam(name="entity") GasLNGGasification entity) {
        // Saves a new GasLNGGasification entity through the inherited helper.
        return super.save(entity);
        
    }
    
    /**
     * 更新液化天然气应急气源站
     * @param entity
     * @return
     */
    @Override
    public boolean updGasLng(@WebParam(name="entity") GasLNGGasification entity) {
        // Updates a GasLNGGasification entity through the inherited helper.
        return super.update(entity);
        
    }
    
    /**
     * 删除液化天然气应急气源站
     * @param entity
     * @return
     */
    @Override
    public boolean delGasLng(@WebParam(name="entity") GasLNGGasification entity) {
        // Deletes a GasLNGGasification entity with the shared false flag.
        return super.delete(entity, false);
        
    }
    
    
    /**
     * 分页查询液化天然气应急气源站
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @WebMethod
    @Override
    public PageVO<GasLNGGasification> getGasLngOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        
        // Same filter construction, paired with GasLNGGasification. When district, street and
        // community are all given, their conditions and parameters always appear in that order,
        // right after the db_status value.
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        PageVO<GasLNGGasification> vo = new PageVO<GasLNGGasification>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // Conditions are joined only with "and", so every supplied filter narrows the result
            // further.
            List<GasLNGGasification> list = super.findByHQLPage(GasLNGGasification.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
       
        return vo;
    }
    
    /**
     * 根据id查询液化天然气应急气源站
     * @param id
     * @return
     */
    @Override
    public GasLNGGasification getGasLngById(@WebParam(name="id") String id) {
        
        // Reads one GasLNGGasification by id through the inherited get.
        return get(GasLNGGasification.class,id);
    }
    
    
    //******************************液化石油气应急气源站****************************************************************
    /**
     * 新增液化石油气应急气源站
     * @param entity
     * @return
     */
    @Override
    public boolean saveGasLpg(@WebParam(name="entity") GasLPGGasification entity) {
        
        // Saves a new GasLPGGasification entity through the inherited helper.
        return super.save(entity);
        
    }
    
    /**
     * 更新液化石油气应急气源站
     * @param entity
     * @return
     */
    @Override
    public boolean updGasLpg(@WebParam(name="entity") GasLPGGasification entity) {
        // Updates a GasLPGGasification entity through the inherited helper.
        return super.update(entity);
        
    }
    
    /**
     * 删除液化石油气应急气源站
     * @param entity
     * @return
     */
    @Override
    public boolean delGasLpg(@WebParam(name="entity") GasLPGGasification entity) {
        // Deletes a GasLPGGasification entity with the shared false flag.
        return super.delete(entity, false);
        
    }
    
    
    /**
     * 分页查询液化石油气应急气源站
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @WebMethod
    @Override
    public PageVO<GasLPGGasification> getGasLpgOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Same filter construction, paired with GasLPGGasification. Example with only an end date:
        // " db_status >=? and cret1_start_time <= ?" with parameters [0, getDayEnd(end)], so every
        // earlier record is included.
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        PageVO<GasLPGGasification> vo = new PageVO<GasLPGGasification>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // The same fragment text would work for any entity class passed here that has these
            // properties.
            List<GasLPGGasification> list = super.findByHQLPage(GasLPGGasification.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
      
        return vo;
    }
    
    /**
     * 根据id查询液化石油气应急气源站
     * @param id
     * @return
     */
    @Override
    public GasLPGGasification getGasLpgById(@WebParam(name="id") String id) {
        // Reads one GasLPGGasification by id through the inherited get.
        return get(GasLPGGasification.class,id);
    }
    
    
    //******************************CNG加气站****************************************************************
    /**
     * 新增CNG加气站
     * @param entity
     * @return
     */
    @Override
    public boolean saveGasNatAer(@WebParam(name="entity") GasNaturalCarAerated entity) {
        
        // Saves a new GasNaturalCarAerated entity through the inherited helper.
        return super.save(entity);
    
    }
    
    /**
     * 更新CNG加气站
     * @param entity
     * @return
     */
    @Override
    public boolean updGasNatAer(@WebParam(name="entity") GasNaturalCarAerated entity) {
        // Updates a GasNaturalCarAerated entity through the inherited helper.
        return super.update(entity);
        
    }
    
    /**
     * 删除CNG加气站
     * @param entity
     * @return
     */
    @Override
    public boolean delGasNatAer(@WebParam(name="entity") GasNaturalCarAerated entity) {
        // Deletes a GasNaturalCarAerated entity with the shared false flag.
        return super.delete(entity, false);
        
    }
    
    
    /**
     * 分页查询CNG加气站
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @Override
    @WebMethod
    public PageVO<GasNaturalCarAerated> getGasNatAerOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Same filter construction, paired with GasNaturalCarAerated. Example: a company with id
        // "K1" and name "Gas" adds both " and gasCom.id = ?" and, after the institutions check, "
        // and gasCom.comName like ?", giving [0, "K1", "%Gas%"].
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        PageVO<GasNaturalCarAerated> vo = new PageVO<GasNaturalCarAerated>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
               
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // The paged rows come back typed as GasNaturalCarAerated because the class literal
            // fixes the list type.
            List<GasNaturalCarAerated> list = super.findByHQLPage(GasNaturalCarAerated.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
        return vo;
    }
    
    /**
     * 根据id查询CNG加气站
     * @param id CNG加气站主键id
     * @return
     */
    @Override
    public GasNaturalCarAerated getGasNatAerById(@WebParam(name="id") String id) {
        // Reads one GasNaturalCarAerated by id through the inherited get.
        return get(GasNaturalCarAerated.class,id);
    }
    
    
    //******************************CNG储气站****************************************************************

    /**
     * 新增CNG储气站
     * @param entity
     * @return
     */
    @Override
    public boolean saveGasNatStat(@WebParam(name="entity") GasNaturalStation entity) {
        // Saves a new GasNaturalStation entity through the inherited helper.
        return super.save(entity);
       
    }
    
    /**
     * 更新CNG储气站
     * @param entity
     * @return
     */
    @Override
    public boolean updGasNatStat(@WebParam(name="entity") GasNaturalStation entity) {
        // Updates a GasNaturalStation entity through the inherited helper.
        return super.update(entity);
    }
    
    /**
     * 删除CNG储气站
     * @param entity
     * @return
     */
    @Override
    public boolean delGasNatStat(@WebParam(name="entity") GasNaturalStation entity) {
        // Deletes a GasNaturalStation entity with the shared false flag.
        return super.delete(entity, false);
    }
    
    
    /**
     * 分页查询CNG储气站
     * @param gasSite 查询条件
     * @param page 当前第几页
     * @param pageSize 每页显示条数
     * @return
     */
    @WebMethod
    @Override
    public PageVO<GasNaturalStation> getGasNatStatOnPage(@WebParam(name="gasSite") GasSiteInfo gasSite
            ,@WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) {
        // Same filter construction, paired with GasNaturalStation. A new condition added between
        // existing ones must have its parameter added at the matching point in the list, or every
        // later value binds to the wrong placeholder.
        List<Object> params = new ArrayList<Object>();
        StringBuffer where = new StringBuffer(" db_status >=?");
        String oderBy = "";
        params.add(0);
    
        PageVO<GasNaturalStation> vo = new PageVO<GasNaturalStation>(page, pageSize);
        try {
            if (gasSite != null) {
                if (!StringUtils.isInvalid(gasSite.getDistrict())) {
                    where.append(" and district = ?");
                    params.add(gasSite.getDistrict());
                }
                if (!StringUtils.isInvalid(gasSite.getStreet())) {
                    where.append(" and street = ?");
                    params.add(gasSite.getStreet());
                }
                if (!StringUtils.isInvalid(gasSite.getCommunity())) {
                    where.append(" and community = ?");
                    params.add(gasSite.getCommunity());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getId())) {
                    where.append(" and gasCom.id = ?");
                    params.add(gasSite.getGasCom().getId());
                }
                if (gasSite.getInstitutions() != 0) {
                    where.append(" and institutions = ?");
                    params.add(gasSite.getInstitutions());
                }
                
                if (gasSite.getGasCom() != null && !StringUtils.isInvalid(gasSite.getGasCom().getComName())) {
                     where.append(" and gasCom.comName like ?"); 
                     params.add("%" + gasSite.getGasCom().getComName() + "%");
               }
                if (gasSite.getStartDate() != null) {
                     where.append(" and cret1_start_time >= ?");
                     params.add(TimeUtil.getDayStart(gasSite.getStartDate()));
                }
                if (gasSite.getEndDate() != null) {
                     where.append(" and cret1_start_time <= ?");
                     params.add(TimeUtil.getDayEnd(gasSite.getEndDate()));
                }
                if (!StringUtils.isInvalid(gasSite.getConAddress())) {
                    where.append(" and conAddress like ?");
                    params.add("%"+gasSite.getConAddress()+"%");
                }
            }
            // As in every paged query here, ordering is left empty and filtering is positional.
            List<GasNaturalStation> list = super.findByHQLPage(GasNaturalStation.class, where.toString(), 
                    params.toArray(), oderBy, vo);
            
            vo.setList(list);
           
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
        return vo;
    }
    
    /**
     * 根据id查询CNG储气站
     * @param id 储气站主键id
     * @return
     */
    @Override
    public GasNaturalStation getGasNatStatById(@WebParam(name="id") String id) {
        // Reads one GasNaturalStation by id through the inherited get.
        return get(GasNaturalStation.class,id);
    }
    
    
    /**
     * 燃气站设施信息新增或更新（按场站id、设施编码、设施名称判断是否已存在）
     * @param gasEquip 燃气设施实体类
     * @return true,操作成功；false操作失败
     */
    @WebMethod
    @Override
    public boolean saveOrUpdGasEquip(GasSiteEquipment gasEquip) {
        // Uses the inherited session directly because a custom three-column existence check has to
        // run before choosing between update and save.
        Session session = getSession();
        Query query = null;
        // Holds the boolean returned by updateObject or save; it stays false when anything inside
        // the try throws.
        boolean fail = false;//操作初始为失败
        // A row counts as the same equipment only when site id, equi_code and equi_name all match,
        // so a changed code or name leads to a new record instead of an update.
        String hql = "select id from GasSiteEquipment where gasSite.id = ? and equi_code = ? and equi_name = ?";
        try {
            query = session.createQuery(hql);
            // getGasSite() is dereferenced inside the try, so equipment without a site ends in the
            // catch and the method returns false.
            query.setParameter(0, gasEquip.getGasSite().getId());
            query.setParameter(1, gasEquip.getEqui_code());
            query.setParameter(2, gasEquip.getEqui_name());
            List<String> list = query.list();
            // If several rows match, the first id in the result is used; the query sets no
            // ordering, so which one comes first is not fixed by this code.
            if(list!=null && list.size() > 0){//更新操作
                // Copying the found id onto the incoming object makes updateObject address the
                // existing row while carrying the caller's new values.
                gasEquip.setId(list.get(0));
                fail = updateObject(gasEquip);
            }else{//新增操作
                // No match: the object goes through save as a new record.
                fail = save(gasEquip);
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so callers see only the false result.
            e.printStackTrace();
        }
        
        return fail;
    }

    /**
     * 通过燃气场站获取该场站Id,返回其在系统中的id
     *  @param gasSite
     *  @return 返回null 则为错误
     */
    @Override
    public String getIdByGasSite(@WebParam(name="gasSite") GasSite gasSite) {
        // Runs its own HQL on the inherited session rather than a generic helper because the site
        // is identified by name and aoge_id, not by primary key.
        Session session = getSession();
        Query query = null;
        // Identity here is siteName plus aoge_id, limited to db_status of at least 0; the three
        // values are bound below in exactly this order.
        String hql = "select id from GasSite where siteName = ? and aoge_id = ? and db_status>=?";
        // Stays null unless a matching row is found, which is the error value the method
        // documents.
        String id = null;
        try {
            query = session.createQuery(hql);
            query.setParameter(0, gasSite.getSiteName());
            query.setParameter(1, gasSite.getAoge_id());
            query.setParameter(2, 0);
            List<String> list = query.list();
            // With no match id stays null; with several, the first row returned is taken.
            if(list != null && list.size() > 0){
                // trim removes surrounding whitespace from the stored id before it is returned,
                // e.g. "abc " becomes "abc".
                id = list.get(0).trim();
            }
        } catch (Exception e) {
           
            // Exceptions, including the one from a null gasSite, are printed and turn into a null
            // return.
            e.printStackTrace();
        }
        
        return id;
    }
    
    /**
     * 通过燃气场站名称获取该场站信息
     *  @param gasSite 场站信息（名称及aoge_id）
     */
    @WebMethod
    @Override
    public <T extends GasSite> T getGasSiteByName(@WebParam(name="gasSite") GasSite gasSite) {
        // Starts as an empty string rather than null and is passed on to get unchanged when no row
        // matches.
        String id = "";
        Session session = getSession();
        Query query = null;
        // Same identity test as getIdByGasSite, but db_status is the second placeholder here, so
        // the bindings below follow a different order; each value must follow its placeholder.
        String hql = "select id from GasSite where siteName = ? and db_status >= ? and aoge_id = ?";
        
        // There is no try block, so query errors and a null gasSite propagate to the caller
        // instead of being printed.
        query = session.createQuery(hql);
        query.setParameter(0, gasSite.getSiteName());
        query.setParameter(1, 0);
        query.setParameter(2, gasSite.getAoge_id());
        List<String> list = query.list();
        if(list != null && list.size() > 0){
            // Unlike getIdByGasSite, the id is used as stored, without trimming.
            id = list.get(0);
        }
        
        // gasSite.getClass() takes the entity type from the argument's runtime class, so an
        // instance of another GasSite type is looked up as that type; the cast to T is unchecked.
        return (T) get(gasSite.getClass(),id);
        
    }
    
}
