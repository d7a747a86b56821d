/*
 * Serves geographic lookups and stores geographic entities through the Hibernate session inherited
 * from DBPersistenceImpl. Name searches match a trimmed substring, or return every row when the
 * name is invalid. Grid-code lookups return a stub that holds only the id and code. Each input
 * method checks the entity and its code and name, swaps its parent reference for the stored one
 * found by code or by an unambiguous name, then saves and reports the outcome as a status text
 * rather than an exception. getLocationCoord projects a longitude and latitude into the projected
 * system given by wkid with ArcObjects.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo.impl;

import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService;
import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.geo.Area;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.CusWorkGrid;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.GeoComponent;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import org.hibernate.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 类的描述：地理实现
 */
@Transactional(readOnly = true)
@Controller("geoServiceImpl")
public class GeoServiceImpl extends DBPersistenceImpl implements IGeoService
{
    /**
     * Records failed grid lookups, non-unique code lookups and projection errors; each of these is
     * swallowed after logging and the caller gets null.
     */
    private static final Logger logger = LoggerFactory.getLogger(GeoServiceImpl.class);
    
    /**
     * Status texts (success, failure, data must not be empty, area name must not be empty, area
     * code must not be empty) that the input methods return instead of throwing. Callers must
     * compare the returned text to tell the outcomes apart.
     */
    private static final String COMMON_TIP_SUCCESS = "成功";
    private static final String COMMON_TIP_ERROR = "失败";
    private static final String COMMON_DATA_NULL = "数据不能为空";
    private static final String COMMON_DATA_NAME_NULL = "区域名称不能为空";
    private static final String COMMON_DATA_CODE_NULL = "区域编号不能为空";
    

    /**
     * Loads one entity by primary key through Session.get. A null class, or an id that StringUtils
     * reports invalid, short-circuits to null without touching the session. The unchecked cast
     * lets the caller pick the result type.
     */
    @SuppressWarnings("unchecked")
    private <T extends com.evmetix.kdum2.server.entities.Entity> T getEntity(Class<? extends com.evmetix.kdum2.server.entities.Entity> clazz, String id){
    	if(clazz == null || StringUtils.isInvalid(id)){
    		return null;
    	}
        return (T)(getSession().get(clazz, id));
    }
    
    /**
     * Runs "FROM <full class name> AS entity", with " WHERE " plus where appended when where is
     * non-empty, and returns at most top rows, starting from the first. Parameters bind by
     * zero-based position in array order, so the where text needs one ? per element, in that
     * order. For example, top 2 with "name=?" and {"A"} fetches up to two rows named A; the input
     * methods use this to detect an ambiguous name.
     */
    @SuppressWarnings("unchecked")
    private <T extends com.evmetix.kdum2.server.entities.Entity> List<T> findByTop(int top, Class<?> entityClass, String where, Object[] params) {
        String hql = new StringBuilder("FROM ").append(entityClass.getName()).append(" AS entity ").toString();
        if (null != where && where.length() > 0) {
            hql = hql + " WHERE " + where;
        }
        
        Query query = getSession().createQuery(hql);
        query.setFirstResult(0);
        query.setMaxResults(top);
        
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                query.setParameter(i, params[i]);
            }
        }
        return query.list();
    }
    
    /**
     * Runs the HQL exactly as given and returns its single row, or null when there is none.
     * Hibernate's uniqueResult throws when more than one row comes back, so callers must be ready
     * to catch that.
     */
    private <T extends Entity> T findUnique(String hql, Object[] parames){
    	Query query = getSession().createQuery(hql);
    	if(parames != null){
    		for (int i = 0; i < parames.length; i++) {
				query.setParameter(i, parames[i]);
			}
    	}
    	
    	return (T) query.uniqueResult();
    }
    
    /**
     * Builds and binds the query the same way as findByTop but sets no row limit, so an empty or
     * null where returns the whole table.
     */
    @SuppressWarnings("unchecked")
    private <T extends com.evmetix.kdum2.server.entities.Entity> List<T> findByAll(Class<?> entityClass, String where, Object[] params) {
        String hql = new StringBuilder("FROM ").append(entityClass.getName()).append(" AS entity ").toString();
        if (null != where && where.length() > 0) {
            hql = hql + " WHERE " + where;
        }
        
        Query query = getSession().createQuery(hql);
        
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                query.setParameter(i, params[i]);
            }
        }
        return query.list();
    }
        
    
	/* (non-Javadoc)
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findAreasByName(java.lang.String)
	 */
	@Override
	public List<Area> findAreasByName(String name) {
		// A valid name is trimmed and wrapped in % signs for a substring match; for example "
		// north " becomes "%north%". Otherwise the search falls back to every Area.
		if(!StringUtils.isInvalid(name)){
			return findByAll(Area.class, "name like ?", new Object[]{"%"+name.trim()+"%"});
		}
		
		return findByAll(Area.class, null, null);
	}

	/* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findCellGridsByGridCode(java.lang.String)
     */
    @Override
    public CellGrid findCellGridsByGridCode(String gridcode)
    {
    	CellGrid cellgrid = null;
    	// Only the id column is selected, and only rows whose db_status is 10 count.
    	if(!StringUtils.isInvalid(gridcode)){
			try {
				List<?> ls = getSession().createQuery("select id from CellGrid" +
				" where code=? and db_status=10").setParameter(
				0, gridcode).list();
				// When several rows share the code, the first id the query returns is used.
				if (ls.size()>0){
					String id = ls.get(0).toString();
					if(!StringUtils.isInvalid(id)) {
						// The result is a new, detached CellGrid that carries just this id and the
						// requested code, not the stored row with its other fields.
						cellgrid = new CellGrid();
						cellgrid.setId(id); cellgrid.setCode(gridcode); 
					}
				}
			} catch (Exception e) {
				// Any query failure is logged and produces null, the same result as no match.
				logger.error(gridcode + "查询失败", e);
			} 
		}
        return cellgrid;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findCitysByName(java.lang.String)
     */
    @Override
    public List<City> findCitysByName(String name)
    {
    	// Same substring-or-everything rule as findAreasByName, applied to City.
    	if(!StringUtils.isInvalid(name)){
			return findByAll(City.class, "name like ?", new Object[]{"%"+name.trim()+"%"});
		}
		
		return findByAll(City.class, null, null);
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findCommunitiesByName(java.lang.String)
     */
    @Override
    public List<Community> findCommunitiesByName(String name)
    {
    	if(!StringUtils.isInvalid(name)){
			return findByAll(Community.class, "name like ?", new Object[]{"%"+name.trim()+"%"});
		}
		
		return findByAll(Community.class, null, null);
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findDistrictsByName(java.lang.String)
     */
    @Override
    public List<District> findDistrictsByName(String name)
    {
    	// Same substring-or-everything rule, applied to District.
    	if(!StringUtils.isInvalid(name)){
			return findByAll(District.class, "name like ?", new Object[]{"%"+name.trim()+"%"});
		}
		
		return findByAll(District.class, null, null);
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findGeoComponentsByClassName(java.lang.String, int)
     */
    @Override
    public List<GeoComponent> findGeoComponentsByClassName(String classname,
            int classtype)
    {
        return null;
    }


    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findGeoComponentsByCode(java.lang.String)
     */
    @Override
    public GeoComponent findGeoComponentsByCode(String code)
    {
    	// A missing row gives null. More than one row makes uniqueResult throw; that is logged as
    	// not unique and also yields null. Any other exception is logged with the same message.
    	if(!StringUtils.isInvalid(code)){
			try {
				return findUnique("from GeoComponent where code=?", new Object [] {code});
			} catch (Exception e) {
				logger.error(code + "查询出的数据不唯一");
			} 
		}
        return null;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findGeoComponentsByCoord(double, double, int, boolean)
     */
    @Override
    public List<GeoComponent> findGeoComponentsByCoord(double x, double y,
            int buffer, boolean isgeoprj)
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findStreetsByName(java.lang.String)
     */
    @Override
    public List<Street> findStreetsByName(String name)
    {
    	if(!StringUtils.isInvalid(name)){
			return findByAll(Street.class, "name like ?", new Object[]{"%"+name.trim()+"%"});
		}
		
		return findByAll(Street.class, null, null);
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#findWorkGridsByGridCode(java.lang.String)
     */
    @Override
    public WorkGrid findWorkGridsByGridCode(String gridcode)
    {
    	WorkGrid workgrid = null;
    	if(!StringUtils.isInvalid(gridcode)){
			try {
				// Same stub lookup as findCellGridsByGridCode, except that the rows counted are
				// those whose db_status is 0.
				List<?> ls = getSession().createQuery("select id from WorkGrid" +
				" where code=? and db_status=0").setParameter(0, gridcode).list();
				if (ls.size()>0){
					String id = ls.get(0).toString();
					if(!StringUtils.isInvalid(id)){
						workgrid = new WorkGrid();
						workgrid.setId(id); workgrid.setCode(gridcode); 
					}
				}
			} catch (Exception e) {
				logger.error(gridcode + "查询失败", e);
			} 
		}
        return workgrid;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#inputArea(com.evmetix.kdum2.server.entities.geo.Area)
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String inputArea(Area area)
    {
    	// The checks run in the order null, code, name, so the first missing item decides which
    	// message comes back.
    	if(area == null) {
    		return COMMON_DATA_NULL;
    	}
    	if(StringUtils.isInvalid(area.getCode())){
    		return COMMON_DATA_CODE_NULL;
    	}
    	if(StringUtils.isInvalid(area.getName())){
    		return COMMON_DATA_NAME_NULL;
    	}
    	// This is the only input method that trims the entity's own code and name before saving;
    	// the others store them as supplied.
    	area.setCode(area.getCode().trim());
    	area.setName(area.getName().trim());
    	
    	// An area has no parent to resolve, so once it passes the checks it is always saved, and
    	// saveObject's boolean decides the status text.
    	boolean b = saveObject(area);
    	if(b) return COMMON_TIP_SUCCESS;
    	else return COMMON_TIP_ERROR;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#inputCellGrid(com.evmetix.kdum2.server.entities.geo.CellGrid)
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String inputCellGrid(CellGrid cellgrid) {
    	if(cellgrid == null) {
    		return COMMON_DATA_NULL;
    	}
    	
    	if(StringUtils.isInvalid(cellgrid.getCode())){
    		return COMMON_DATA_CODE_NULL;
    	}
    	
    	if(StringUtils.isInvalid(cellgrid.getName())){
    		return COMMON_DATA_NAME_NULL;
    	}
    	
    	boolean b = false;
    	// A supplied community counts only if it carries a valid code or name; otherwise whatever
    	// community object is attached is saved unchanged.
    	Community community = cellgrid.getCommunity();
    	if(community != null && (!StringUtils.isInvalid(community.getCode()) 
    			|| !StringUtils.isInvalid(community.getName()))){
    		List<Community> list = null;
    		if(!StringUtils.isInvalid(community.getCode())) {
    			// Code takes precedence over name. The first community with that code replaces the
    			// supplied one, and no match returns the failure text before anything is saved.
    			list = findByTop(1, Community.class, "code=?", new Object[]{community.getCode()});
    			if(list.isEmpty()) return COMMON_TIP_ERROR;
        		cellgrid.setCommunity(list.get(0));
    		} else if(!StringUtils.isInvalid(community.getName())){
    			// Two rows are fetched so that an ambiguous name can be detected. Exactly one
    			// match replaces the supplied community; zero or two matches leave it as given,
    			// and the save still goes ahead.
    			list = findByTop(2, Community.class, "name=?", new Object[]{community.getName()});
    			if(list != null && list.size() == 1){
    				cellgrid.setCommunity(list.get(0));
    			}
    		}
    	}
    	
    	// The work grid is resolved by the same code-then-name rule; an unknown code returns the
    	// grid-match error text.
    	WorkGrid workGrid = cellgrid.getWorkGrid();
    	if(workGrid != null && (!StringUtils.isInvalid(workGrid.getCode()) 
    			|| !StringUtils.isInvalid(workGrid.getName()))){
    		List<WorkGrid> list = null;
    		if(!StringUtils.isInvalid(workGrid.getCode())) {
    			list = findByTop(1, WorkGrid.class, "code=?", new Object[]{workGrid.getCode()});
    			if(list.isEmpty()) return "网格匹配错误";
        		cellgrid.setWorkGrid(list.get(0));
    		} else if(!StringUtils.isInvalid(workGrid.getName())){
    			list = findByTop(2, WorkGrid.class, "name=?", new Object[]{workGrid.getName()});
    			if(list != null && list.size() == 1){
    				cellgrid.setWorkGrid(list.get(0));
    			}
    		} else {
    			return "网格匹配错误";
    		}
    	}
    	
    	// Unlike the city, district, street, community and grid inputs, the cell grid is saved
    	// even when neither parent was supplied.
    	b = saveObject(cellgrid);
    	if(b) return COMMON_TIP_SUCCESS;
    	else return COMMON_TIP_ERROR;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#inputCity(com.evmetix.kdum2.server.entities.geo.City)
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String inputCity(City city)
    {
    	if(city == null) {
    		return COMMON_DATA_NULL;
    	}
    	
    	if(StringUtils.isInvalid(city.getCode())){
    		return COMMON_DATA_CODE_NULL;
    	}
    	
    	if(StringUtils.isInvalid(city.getName())){
    		return COMMON_DATA_NAME_NULL;
    	}
    	
    	boolean b = false;
    	// The city is saved only inside this block. A city with no area, or with an area that has
    	// neither a valid code nor a valid name, gets the failure text and is not stored.
    	Area area = city.getArea();
    	if(area != null && (!StringUtils.isInvalid(area.getCode()) 
    			|| !StringUtils.isInvalid(area.getName()))){
    		List<Area> list = null;
    		if(!StringUtils.isInvalid(area.getCode())) {
    			list = findByTop(1, Area.class, "code=?", new Object[]{area.getCode()});
    			if(list.isEmpty()) return "区域编号匹配错误";
        		city.setArea(list.get(0));
    		} else if(!StringUtils.isInvalid(area.getName())){
    			// By name, the area is replaced only on a unique match. An unknown or ambiguous
    			// name leaves the supplied area in place, and the city is still saved.
    			list = findByTop(2, Area.class, "name=?", new Object[]{area.getName()});
    			if(list != null && list.size() == 1){
    				city.setArea(list.get(0));
    			}
    		} else {
    			return "区域编号匹配错误";
    		}
    		
    		b = saveObject(city);
    	}
    	
    	if(b) return COMMON_TIP_SUCCESS;
    	else return COMMON_TIP_ERROR;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#inputCommunity(com.evmetix.kdum2.server.entities.geo.Community)
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String inputCommunity(Community community){
    	if(community == null) {
    		return COMMON_DATA_NULL;
    	}
    	
    	if(StringUtils.isInvalid(community.getCode())){
    		return COMMON_DATA_CODE_NULL;
    	}
    	
    	if(StringUtils.isInvalid(community.getName())){
    		return COMMON_DATA_NAME_NULL;
    	}    	
    	
    	boolean b = false;
    	// The street code and name are trimmed for this lookup only; the community's own code and
    	// name are stored as given.
    	Street street = community.getStreet();
    	if(street != null && (!StringUtils.isInvalid(street.getCode()) 
    			|| !StringUtils.isInvalid(street.getName()))){
    		List<Street> list = null;
    		if(!StringUtils.isInvalid(street.getCode())) {
    			list = findByTop(1, Street.class, "code=?", new Object[]{street.getCode().trim()});
    			if(list.isEmpty()) return "街道匹配错误";
        		community.setStreet(list.get(0));
    		} else if(!StringUtils.isInvalid(street.getName())){
    			list = findByTop(2, Street.class, "name=?", new Object[]{street.getName().trim()});
    			if(list != null && list.size() == 1){
    				community.setStreet(list.get(0));
    			}
    		} else {
    			return "街道匹配错误";
    		}
    		// As with inputCity, the community is saved only when a street with a valid code or
    		// name was supplied.
    		b = saveObject(community);
    	}
    	
    	if(b) return COMMON_TIP_SUCCESS;
    	else return COMMON_TIP_ERROR;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#inputCusWorkGrid(com.evmetix.kdum2.server.entities.geo.CusWorkGrid)
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String inputCusWorkGrid(CusWorkGrid cusWorkGrid)
    {
    	if(cusWorkGrid == null) {
    		return COMMON_DATA_NULL;
    	}
    	
    	if(StringUtils.isInvalid(cusWorkGrid.getCode())){
    		return COMMON_DATA_CODE_NULL;
    	}
    	
    	if(StringUtils.isInvalid(cusWorkGrid.getName())){
    		return COMMON_DATA_NAME_NULL;
    	}
    	
    	boolean b = false;
    	// Resolves the street the same way as inputCommunity, but the lookup values are not
    	// trimmed.
    	Street street = cusWorkGrid.getStreet();
    	if(street != null && (!StringUtils.isInvalid(street.getCode()) 
    			|| !StringUtils.isInvalid(street.getName()))){
    		List<Street> list = null;
    		if(!StringUtils.isInvalid(street.getCode())) {
    			list = findByTop(1, Street.class, "code=?", new Object[]{street.getCode()});
    			if(list.isEmpty()) return "街道匹配错误";
        		cusWorkGrid.setStreet(list.get(0));
    		} else if(!StringUtils.isInvalid(street.getName())){
    			list = findByTop(2, Street.class, "name=?", new Object[]{street.getName()});
    			if(list != null && list.size() == 1){
    				cusWorkGrid.setStreet(list.get(0));
    			}
    		} else {
    			return "街道匹配错误";
    		}
    		
    		b = saveObject(cusWorkGrid);
    	}
    	
    	if(b) return COMMON_TIP_SUCCESS;
    	else return COMMON_TIP_ERROR;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#inputDistrict(com.evmetix.kdum2.server.entities.geo.District)
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String inputDistrict(District disctrict)
    {
    	if(disctrict == null) {
    		return COMMON_DATA_NULL;
    	}
    	
    	if(StringUtils.isInvalid(disctrict.getCode())){
    		return COMMON_DATA_CODE_NULL;
    	}
    	
    	if(StringUtils.isInvalid(disctrict.getName())){
    		return COMMON_DATA_NAME_NULL;
    	}
    	
    	boolean b = false;
    	// The district is stored only when a city with a valid code or name is attached; an
    	// unknown city code returns the city-code match error.
    	City city = disctrict.getCity();
    	if(city != null && (!StringUtils.isInvalid(city.getCode()) 
    			|| !StringUtils.isInvalid(city.getName()))){
    		List<City> list = null;
    		if(!StringUtils.isInvalid(city.getCode())) {
    			list = findByTop(1, City.class, "code=?", new Object[]{city.getCode()});
    			if(list.isEmpty()) return "城市编号匹配错误";
        		disctrict.setCity(list.get(0));
    		} else if(!StringUtils.isInvalid(city.getName())){
    			list = findByTop(2, City.class, "name=?", new Object[]{city.getName()});
    			if(list != null && list.size() == 1){
    				disctrict.setCity(list.get(0));
    			}
    		} else {
    			return "城市编号匹配错误";
    		}
    		
    		b = saveObject(disctrict);
    	}
    	
    	if(b) return COMMON_TIP_SUCCESS;
    	else return COMMON_TIP_ERROR;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#inputGeoComponent(com.evmetix.kdum2.server.entities.geo.GeoComponent)
     */
    @Override
    public String inputGeoComponent(GeoComponent component)
    {
    	if(component == null) {
    		return COMMON_DATA_NULL;
    	}
    	
    	// Validation uses objcode and objname rather than code and name, then checks the big and
    	// small class names; each missing value returns its own message.
    	if(StringUtils.isInvalid(component.getObjcode())){
    		return COMMON_DATA_CODE_NULL;
    	}
    	
    	if(StringUtils.isInvalid(component.getObjname())){
    		return COMMON_DATA_NAME_NULL;
    	}
    	
    	if(StringUtils.isInvalid(component.getBigclassname())){
    		return "大类名称不能为空";
    	}
    	
    	if(StringUtils.isInvalid(component.getSmallclassname())){
    		return "小类不能为空";
    	}
    	
    	//小类对象
    	List<EventSmallClass> smallClass = findByTop(1, EventSmallClass.class, 
    			" name=? and eventBigClass.name=?", new Object[]{
    				component.getSmallclassname().trim(), component.getBigclassname()});
    	// The small class is matched by the trimmed small-class name and the untrimmed big-class
    	// name, through the eventBigClass association. With no match, the component keeps whatever
    	// small class it had and is still saved.
    	if(smallClass != null && smallClass.size() > 0){
    		component.setSmallclass(smallClass.get(0));
    	}
    	
    	boolean b = saveObject(component);
    	if(b) return COMMON_TIP_SUCCESS;
    	else return COMMON_TIP_ERROR;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#inputWorkGrid(com.evmetix.kdum2.server.entities.geo.WorkGrid)
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String inputWorkGrid(WorkGrid workgrid)
    {
    	if(workgrid == null) {
    		return COMMON_DATA_NULL;
    	}
    	
    	if(StringUtils.isInvalid(workgrid.getCode())){
    		return COMMON_DATA_CODE_NULL;
    	}
    	
    	if(StringUtils.isInvalid(workgrid.getName())){
    		return COMMON_DATA_NAME_NULL;
    	}
    	
    	boolean b = false;
    	// Resolves the street as inputCusWorkGrid does, but here an unknown street code returns
    	// the grid-match error text.
    	Street street = workgrid.getStreet();
    	if(street != null && (!StringUtils.isInvalid(street.getCode()) 
    			|| !StringUtils.isInvalid(street.getName()))){
    		List<Street> list = null;
    		if(!StringUtils.isInvalid(street.getCode())) {
    			list = findByTop(1, Street.class, "code=?", new Object[]{street.getCode()});
    			if(list.isEmpty()) return "网格匹配错误";
        		workgrid.setStreet(list.get(0));
    		} else if(!StringUtils.isInvalid(street.getName())){
    			list = findByTop(2, Street.class, "name=?", new Object[]{street.getName()});
    			if(list != null && list.size() == 1){
    				workgrid.setStreet(list.get(0));
    			}
    		} else {
    			return "网格匹配错误";
    		}
    		
    		b = saveObject(workgrid);
    	}
    	
    	if(b) return COMMON_TIP_SUCCESS;
    	else return COMMON_TIP_ERROR;
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#intpuStreet(com.evmetix.kdum2.server.entities.geo.Street)
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public String intpuStreet(Street street)
    {
    	if(street == null) {
    		return COMMON_DATA_NULL;
    	}
    	if(StringUtils.isInvalid(street.getCode())){
    		return COMMON_DATA_CODE_NULL;
    	}
    	
    	if(StringUtils.isInvalid(street.getName())){
    		return COMMON_DATA_NAME_NULL;
    	}
    	
    	
    	boolean b = false;
    	// Resolves the district by code, then by name. An unknown district code returns the
    	// district match error, and the street is stored only when a district with a valid code or
    	// name is attached.
    	District district = street.getDistrict();
    	if(district != null && (!StringUtils.isInvalid(district.getCode()) 
    			|| !StringUtils.isInvalid(district.getName()))){
    		List<District> list = null;
    		if(!StringUtils.isInvalid(district.getCode())) {
    			list = findByTop(1, District.class, "code=?", new Object[]{district.getCode()});
    			if(list.isEmpty()) return "行政区匹配错误";
        		street.setDistrict(list.get(0));
    		} else if(!StringUtils.isInvalid(district.getName())){
    			list = findByTop(2, District.class, "name=?", new Object[]{district.getName()});
    			if(list != null && list.size() == 1){
    				street.setDistrict(list.get(0));
    			}
    		} else {
    			return "行政区匹配错误";
    		}
    		
    		b = saveObject(street);
    	}
    	
    	if(b) return COMMON_TIP_SUCCESS;
    	else return COMMON_TIP_ERROR;
    }

    
    /**
     * Builds the prefix plus the full class name with no alias, for example "select id from " +
     * District's class name + " WHERE  name like ? order by length(name)". The where text can
     * therefore carry an order by clause as well as conditions. Parameters bind by zero-based
     * position.
     */
    @SuppressWarnings("unchecked")
	private <T extends com.evmetix.kdum2.server.entities.Entity> String getIdByName(Class<?> entityClass, String where, Object[] params, String beforString) {
        String hql = new StringBuilder(String.valueOf(beforString)).append(entityClass.getName()).toString();
        if (null != where && where.length() > 0) {
            hql = hql + " WHERE " + where;
        }
        
        Query query = getSession().createQuery(hql);
        
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                query.setParameter(i, params[i]);
            }
        }
        // Only the first row is read, so uniqueResult returns null when no row matches and, when
        // several do, the first in the order the where text sets. The cast assumes the selected
        // column holds a String.
        query.setMaxResults(1);
        return (String) query.uniqueResult();
    }
    
    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#getDistrictIdByName(java.lang.String)
     */
    @Override
    public String getDistrictIdByName(String name)
    {
    	// name must not be null because it is trimmed. It is matched as a substring; when more than
    	// one district matches, the shortest name wins, so one of exactly that name comes first.
    	return getIdByName(District.class, " name like ? order by length(name)", 
    			new Object[]{"%"+name.trim()+"%"}, "select id from ");
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#getCommunityIdByName(java.lang.String)
     */
    @Override
    public String getCommunityIdByName(String name)
    {
    	// Community version of getDistrictIdByName: the same substring match and
    	// shortest-name-first order, giving null when nothing matches.
    	return getIdByName(Community.class, " name like ? order by length(name)", 
    			new Object[]{"%"+name.trim()+"%"}, "select id from ");
    }

    /* (non-Javadoc)
     * @see com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoService#getStreetIdByName(java.lang.String)
     */
    @Override
    public String getStreetIdByName(String name)
    {
    	// Street version. With streets "Park Road" (length 9) and "Park" (length 4) and the input
    	// " Park ", the pattern is "%Park%" and the id of "Park" comes back, because its name is
    	// shorter.
    	return getIdByName(Street.class, " name like ? order by length(name)", 
    			new Object[]{"%"+name.trim()+"%"}, "select id from ");
    }


	/**
	 * Projects a point from the geographic coordinate system 4326 into the projected system
	 * numbered wkid and returns the result as "x;y".
	 */
	@Override
	public String getLocationCoord(double longitude, double latitude, int wkid) {
	        try {
	                SpatialReferenceEnvironment pSpatialReferenceEnvironemnt = new SpatialReferenceEnvironment();
	                ISpatialReference pFromSpatialReference =  pSpatialReferenceEnvironemnt.createGeographicCoordinateSystem(4326);
	                ISpatialReference pToSpatialReference = pSpatialReferenceEnvironemnt.createProjectedCoordinateSystem(wkid);
	                // X takes the longitude and Y the latitude.
	                IPoint  pPoint = new Point();
	                pPoint.setX(longitude);
	                pPoint.setY(latitude);
	                // The spatial reference must be set before project so that the source system
	                // is known. project changes this same object, so afterwards pPoint's X and Y
	                // hold the projected values.
	                IGeometry pGeo = (IGeometry)pPoint;
	                pGeo.setSpatialReferenceByRef(pFromSpatialReference);
	                pGeo.project(pToSpatialReference);
	                // Java's default double-to-text form is used; for example, projected values
	                // 500000.0 and 3400000.0 give "500000.0;3400000.0".
	                return  pPoint.getX()+";"+pPoint.getY();
	        } catch (UnknownHostException e) {
	                logger.error("坐标投影失败, wkid=" + wkid, e);
	        } catch (IOException e) {
	                logger.error("坐标投影失败, wkid=" + wkid, e);
	        }
	        return null;
	}

}
