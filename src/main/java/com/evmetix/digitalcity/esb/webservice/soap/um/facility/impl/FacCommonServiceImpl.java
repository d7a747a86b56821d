/*
 * Runs Hibernate persistence for facility data through the session inherited from
 * DBPersistenceImpl. Save, update and delete each flush at once and return false instead of
 * throwing when anything fails. The two paging queries first run a count over the same from/where
 * text with the same positional parameters, store the total on the page object, clamp the
 * requested page into range, then fetch that page's rows. Private static reflection helpers turn
 * column names into setter and getter names and fill beans from row arrays, creating nested
 * objects for dotted column paths.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.IFacCommonService;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@SuppressWarnings("unchecked")
public class FacCommonServiceImpl extends DBPersistenceImpl implements IFacCommonService {
    public  static final Logger logger = LoggerFactory.getLogger(FacCommonServiceImpl.class);
    
    /**
     * Prefixes that setMethodName and getMethodName join to a capitalised column name to form
     * accessor names.
     */
    private static final String SET_FIX         = "set";
    private static final String GET_FIX         = "get";

    public static List<Object> buildBean(Query o, Class<?> cls) {

        return null;
    }

    /**
     * 此方法描述的是： 新增对象
     * 
     * @param object
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean save(Object object) {
        try {
            // The flush forces the SQL to run now, so database errors are raised inside this try
            // and come back as false rather than surfacing later at commit.
            this.getSession().save(object);
            getSession().flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 此方法描述的是：根据主键id更新一个对象 此方法的执行过程表的db_status字段能被更新，如果要不想更新db_status字段，那么就需要手写<br>
     * hql语句
     * 
     * @param object
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean updateObject(Object object) {
        try {
            this.getSession().update(object);
            getSession().flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 此方法描述的是： 根据对象删除一个对象
     * 
     * @param object
     * @param isdelete
     *            是否物理删除,true物理删除,false则将db_status置为-1
     * @return
     */
    @Override
    @Transactional(propagation = Propagation.SUPPORTS)
    public boolean deleteObject(Object object, boolean isdelete) {

        try {
            // True removes the row; false keeps it and runs a bulk HQL update that sets db_status
            // to -1 for the matching id.
            if (isdelete) {
                this.getSession().delete(object);
                getSession().flush();
            } else {
                // Reads the field named id by reflection, so the class must declare it itself,
                // because getDeclaredField does not see inherited fields. Its value is bound as a
                // String, so a Long 42 becomes "42"; a null id throws in toString and the method
                // returns false.
                Field fd = object.getClass().getDeclaredField("id");
                String id = null;
                if (fd != null) {
                    fd.setAccessible(true);
                    id = fd.get(object).toString();
                }
                StringBuilder hql = new StringBuilder("update ").append(object.getClass().getName()).append(
                        " t set db_status = -1 where t.id = ?");
                Query query = getSession().createQuery(hql.toString());
                query.setParameter(0, id);
                query.executeUpdate();
                getSession().flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 
     * 此方法描述的是： 根据sql语句进行分页查询
     * 
     * @param params
     *            查询参数
     * @param columns
     *            要查询的列
     * @param fromAndWhere
     *            from语句(及其之后的)
     * @param orderby
     *            order语句(及其之后的)
     * @param pageInfo
     *            分页信息,为null时不分页
     * @return
     */
    @Override
    public List findBySQLPage(Object[] params, String columns, String fromAndWhere, String orderby, PageInfo pageInfo) {

        StringBuilder sb = new StringBuilder();
        sb.append(fromAndWhere);
        List objectList = null;
        Query query = null;
        Session session = getSession();
        try {
            // 设置查询参数
            query = session.createSQLQuery(new StringBuilder("select count(*) from ").append(fromAndWhere).toString());
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    query.setParameter(i, params[i]);
                }
            }

            // Cast to Number because the numeric type of a native count depends on the database
            // driver.
            Number p = (Number) query.uniqueResult(); // 总数

            if (pageInfo != null) {

                // The total is stored before the clamp because the clamp reads getTotalPage. For
                // example, page 7 with 5 total pages becomes 5; with 0 total pages the first check
                // gives 0 and the second raises it to 1.
                pageInfo.setTotalRow((p != null ? p.intValue() : 0));

                // 设置当前页前要检查当前页和总页数的关系
                int page = pageInfo.getPage();
                if (page > pageInfo.getTotalPage())
                    page = pageInfo.getTotalPage();
                if (page < 1)
                    page = 1;
                pageInfo.setPage(page);
                // Reached only on the paging path, after the page has already been written back.
                if (p == null) {
                    return Collections.EMPTY_LIST;
                }
                // orderby is appended verbatim after a space, so it must carry its own "order by"
                // keywords.
                if (!StringUtils.isInvalid(orderby)) {
                    sb.append(new StringBuilder(" ").append(orderby).toString());
                }
                query = session.createSQLQuery(new StringBuilder("select ").append(columns).append(" from ").append(
                        sb.toString()).toString());
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        query.setParameter(i, params[i]);
                    }
                }

                // Offset is (page - 1) * pageSize, so page 3 with page size 20 skips 40 rows and
                // returns at most 20.
                objectList = query.setFirstResult((page - 1) * pageInfo.getPageSize()).setMaxResults(
                        pageInfo.getPageSize()).list();

            } else {
                // Without pageInfo the count above still runs, its result is unused, and every
                // matching row is returned.
                if (!StringUtils.isInvalid(orderby)) {
                    sb.append(new StringBuilder(" ").append(orderby).toString());
                }
                query = session.createSQLQuery(new StringBuilder("select ").append(columns).append(" from ").append(
                        sb.toString()).toString());
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        query.setParameter(i, params[i]);
                    }
                }
                objectList = query.list();
            }

        } catch (Exception e) {
            // On any failure the error is printed and objectList stays null, so callers get null
            // here but an empty list when the count is null.
            e.printStackTrace();
        }

        return objectList;
    }

    /**
     * Unlike findBySQLPage, pageInfo must be non-null here and exceptions propagate to the caller.
     * The where text is optional and is used in both the count and the fetch.
     */
    public List findByHQLPage(Class<?> clazz, String where, Object[] parames, String orderBy, StdPageInfo pageInfo) {

        Session session = this.getSession();
        String hql = new StringBuilder("select count(*) from ").append(clazz.getName()).append(" AS entity ").toString();
        // 拼接成统计信息fun
        if (where != null && !StringUtils.isInvalid(where))
            hql = new StringBuilder(hql).append(" where ").append(where).toString();

        // 执行查询
        Query query = session.createQuery(hql);

        // 设置查询参数
        if (parames != null) {
            for (int i = 0; i < parames.length; i++) {
                query.setParameter(i, parames[i]);
            }
        }
        pageInfo.setTotalRow(((Number) query.uniqueResult()).intValue());

        int page = pageInfo.getPage();
        if (page > pageInfo.getTotalPage())
            page = pageInfo.getTotalPage();
        if (page < 1)
            page = 1;
        pageInfo.setPage(page);

        // The entity alias is "entity", so where and orderBy may refer to it; the count query uses
        // the same alias.
        hql = new StringBuilder("FROM ").append(clazz.getName()).append(" AS entity ").toString();

        if (where != null && !StringUtils.isInvalid(where))
            hql = new StringBuilder(hql).append(" where ").append(where).toString();

        // orderBy is appended verbatim, so it must include its own keywords, for example "order by
        // entity.name".
        if (orderBy != null && !StringUtils.isInvalid(orderBy))
            hql = new StringBuilder(hql).append(" ").append(orderBy).toString();

        query = session.createQuery(hql);

        // 设置查询参数
        if (parames != null) {
            for (int i = 0; i < parames.length; i++) {
                query.setParameter(i, parames[i]);
            }
        }

        // Same offset rule as findBySQLPage: page 2 with size 10 starts at row 10.
        return query.setFirstResult((page - 1) * pageInfo.getPageSize()).setMaxResults(pageInfo.getPageSize()).list();
    }

    @Override
    public List selectInfo(String hql, Object[] parames) {
        // The text runs as native SQL; parameters bind by zero-based position and every row is
        // returned without paging.
        Query query = getSession().createSQLQuery(hql);
        if (parames != null) {

            for (int i = 0; i < parames.length; i++) {
                query.setParameter(i, parames[i]);
            }
        }
        return query.list();
    }

    /**
     * Each row array becomes one new instance of cls, which needs a public no-arg constructor.
     * Columns are consumed in order, so colunName[i] pairs with the next unused array value;
     * dotted names such as "owner.name" go through bindBean into nested objects. Any failure is
     * rethrown as a plain Exception with the same message.
     */
    private static List<Object> generList(String[] colunName, List<Object[]> lstObj, Class<?> cls) throws Exception {

        List<Object> reObj = new ArrayList<Object>();
        int listIndex = 0;
        String methodName = null;
        Method setMethod = null;
        try {
            for (Object[] arrObj : lstObj) {
                Object bean = cls.newInstance(); // 实例化对象
                int objIndex = 0;
                for (String columName : colunName) {

                    if (columName.indexOf(".") > -1) {
                        bindBean(bean, columName.split("\\."), 0, columName.split("\\."), arrObj[objIndex++]);

                    } else {

                        methodName = setMethodName(columName);// 设置方法名字
                        // getParaClass returns the parameters of the first public method with that
                        // name, so with overloaded setters the choice depends on getMethods order.
                        // If no method matches, null is passed and getMethod searches for a
                        // no-argument setter.
                        setMethod = cls.getMethod(methodName, getParaClass(cls, methodName)); // set方法
                        if (lstObj.size() >= listIndex) {
                            setMethod.invoke(bean, arrObj[objIndex++]);
                        }
                    }

                }
                reObj.add(bean);
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage(), e);
        }
        return reObj;
    }

    private static Class<?> [] getParaClass(Class<?> cls, String methodName) {
        Method[] m = cls.getMethods();
        for (Method f : m) {
            if (f.getName().equals(methodName)) {
                return f.getParameterTypes();
            }
        }
        return null;
    }

    /**
     * For example "status" becomes "setStatus"; an empty name throws from substring(0, 1).
     */
    private static String setMethodName(String columnName) {
        return new StringBuilder(SET_FIX).append(columnName.substring(0, 1).toUpperCase()).append(
                columnName.substring(1, columnName.length())).toString();
    }

    /**
     * For example "status" becomes "getStatus".
     */
    private static String getMethodName(String columnName) {
        return new StringBuilder(GET_FIX).append(columnName.substring(0, 1).toUpperCase()).append(
                columnName.substring(1, columnName.length())).toString();
    }

    /**
     * Walks a dotted path one segment at a time. getObject returns the existing or newly created
     * intermediate object, or null for a simple-typed property, which is then set to value through
     * its setter. index counts segments consumed across recursion and the call returns once it
     * equals array.length. Trace for ["owner","name"]: owner is obtained or created, then the
     * nested call on owner gets null for the String name getter, invokes setName(value), and index
     * reaches 2.
     */
    private static Class<?> bindBean(Object beanCls, String[] columnArr, int index, String[] array, Object value)
            throws Exception {

        String methodName = null;// 方法的名称
        // Holds the path minus its first segment and is passed to the nested call.
        String[] arr = new String[columnArr.length - 1];
        Object tempObj = null;
        try {
            int arrayIndex = 0;
            while (true) {

                tempObj = getObject(beanCls, columnArr[arrayIndex], arrayIndex);
                methodName = setMethodName(columnArr[arrayIndex]);
                if (tempObj == null) {
                    beanCls.getClass().getMethod(methodName, getParaClass(beanCls.getClass(), methodName)).invoke(
                            beanCls, value);
                }
                index++;

                if (index == array.length)
                    return null;
                // 数组复制
                System.arraycopy(columnArr, 1, arr, 0, columnArr.length - 1);
                bindBean(tempObj, arr, index, array, value);
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage(), e);
        }

    }

    /**
     * Answers whether a property is a leaf or a nested object. A getter returning String, Integer,
     * int, float, double, long, Double, Long or Float yields null, meaning set the value here. Any
     * other type, boolean and Date included, is treated as nested: its current value is returned,
     * or a fresh instance is created when it is null.
     */
    private static Object getObject(Object cls, String name, int index) throws InstantiationException {

        Object obj = null;
        try {
            Class classes = cls.getClass().getMethod(getMethodName(name)).getReturnType();
            if (classes.equals(String.class) || classes.equals(Integer.class) || classes.equals(int.class)
                    || classes.equals(float.class) || classes.equals(double.class) || classes.equals(long.class)
                    || classes.equals(Double.class) || classes.equals(Long.class) || classes.equals(Float.class)) {
                return null;
            }
            obj = cls.getClass().getMethod(getMethodName(name)).invoke(cls);
            if (obj != null)
                return obj;

            String methodName = setMethodName(name);// 设置方法名字

            Class[] clsArr = getParaClass(cls.getClass(), methodName); // set方法的参数类型

            // Instantiates the setter's first parameter type through its no-arg constructor and
            // stores it on the bean.
            cls.getClass().getMethod(methodName, clsArr).invoke(cls, clsArr[0].newInstance());
            // Read back through the getter so the caller gets the object the bean now holds.
            return cls.getClass().getMethod(getMethodName(name)).invoke(cls);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }
}
