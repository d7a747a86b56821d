/*
 * Application and resource administration service: it soft-deletes rows by a batch JDBC update,
 * pages and loads records from the V_APPLICATION and V_RESOURCE views, and saves or updates
 * entities through the inherited PmicommonService helpers. Each successful write then clears the
 * matching application or resource tree cache in PmiTreeSelectorImpl, and failed writes leave that
 * cache alone. Reads run under the class-level read-only transaction, while the save and update
 * methods use SUPPORTS propagation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiSystem;
import com.evmetix.kdum2.server.entities.pmi.PmiApplication;
import com.evmetix.kdum2.server.entities.pmi.PmiResource;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true)
@Controller("PmiSystemServiceImpl")
public class PmiSystemServiceImpl extends PmicommonService implements IPmiSystem{
	/**
	 * 根据id删除Application,这里是将application状态改为-20(删除状态)
	 * @param ids 应用application的id数组
	 * @return 删除是否成功.
	 */
	public boolean deleteApplicationByIds(String[] ids) {
		boolean result=true;
		// A separate session with manual commit makes the batch all-or-nothing: every id gets
		// db_status -20, or on any exception the rollback undoes them all.
		Session session=getSession().getSessionFactory().openSession();
		Connection conn=session.connection();
		PreparedStatement cstmt=null;
		try{
			conn.setAutoCommit(false);
			String destroyApplication="update pmi_t_application set  db_status=-20 where id=?";
			cstmt=conn.prepareStatement(destroyApplication);
			for(String id:ids){
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			// The application tree cache is cleared only after the commit succeeds; on failure,
			// control jumps to the catch and the cache is kept.
			conn.commit();
			//更新缓存
			PmiTreeSelectorImpl.clearApplicationTree();
		}catch(Exception ex){
			// Errors are logged and returned as false, not thrown.
			result=false;
			try{
				conn.rollback();
			}catch(Exception e){
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		}finally{
			// Resources are closed statement first, then connection, then session, and a close
			// error is only logged.
			try{
				if(cstmt!=null){
					cstmt.close();
				}
				if(conn!=null){
					conn.close();
				}
				if(session!=null){
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			} 
		}
		return result;
	}
	/**
	 * 根据id删除Resource,这里是将resource状态改为-20(删除状态)
	 * @param ids 资源resource的id数组
	 * @return 删除是否成功.
	 */
	public boolean deleteResourceByIds(String[] ids) {
		boolean result=true;
		// This follows the same pattern as deleteApplicationByIds, but works on pmi_t_resource and
		// clears the resource tree after the commit.
		Session session=getSession().getSessionFactory().openSession();
		Connection conn=session.connection();
		PreparedStatement cstmt=null;
		try{
			conn.setAutoCommit(false);
			String destroyResource="update pmi_t_resource set  db_status=-20 where id=?";
			cstmt=conn.prepareStatement(destroyResource);
			for(String id:ids){
				// Ids are trimmed before binding.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			conn.commit();
			//更新缓存
			PmiTreeSelectorImpl.clearResourceTree();
		}catch(Exception ex){
			result=false;
			try{
				conn.rollback();
			}catch(Exception e){
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		}finally{
			try{
				if(cstmt!=null){
					cstmt.close();
				}
				if(conn!=null){
					conn.close();
				}
				if(session!=null){
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			} 
		}
		return result;
	}
	
	/**
	 * 根据查询串，分页查询，应用
	 * @return 应用列表
	 */
	public VO<PmiApplication> findApplicationList(String parentId,String name,int status,int page,int pageSize){
		VO<PmiApplication> vo=new VO<PmiApplication>(page, pageSize);
		// Example: parentId "a1", name "map" and status 0 give " V_APPLICATION where 1=1  and FID=
		// ?  and NAME like ?" with parameters ["a1", "%map%"]; a blank or "root" parentId and a
		// status of 0 add no filter.
		StringBuilder sb=new StringBuilder(" V_APPLICATION where 1=1 ");
		List<Object> l=new ArrayList<Object>();
		if(!StringUtils.isInvalid(parentId) && !"root".equals(parentId)){
			sb.append(" and FID= ? ");
			l.add(parentId);
		}if(!StringUtils.isInvalid(name)){
			sb.append(" and NAME like ?");
			l.add(new StringBuilder("%").append(name).append("%").toString());
		}if(status!=0){
			sb.append(" and STATUES = ?");
			l.add(status);
		}
		//根据条件，去数据库查询数据
		List<Object[]> objects=findBySQLPage("ID,NAME,CODE,STATUES,PATH,DESCRIPT,TYPE,FNAME"
				,sb.toString(), " order by order_num,TYPE,FID,CREATETIME,ID asc", l.toArray(), vo);
		// Each row maps by position to the eight selected columns. A null status or type becomes
		// 0, and a parent stub holding only its name is attached when FNAME is present.
		List<PmiApplication> list=new ArrayList<PmiApplication>();
		if(objects!=null && objects.size()>0){
			for(Object[] o:objects){
				PmiApplication app=new PmiApplication();
				app.setId((String) o[0]);
				app.setApplication_name((String) o[1]);
				app.setApplication_code((String) o[2]);
				app.setDb_status(o[3]!=null? ((BigDecimal) o[3]).intValue() : 0);
				app.setApp_path((String) o[4]);
				app.setDescription((String) o[5]);
				app.setApp_type(o[6]!=null? ((BigDecimal) o[6]).intValue() : 0);
				if(o[7]!=null){
					app.setParent(new PmiApplication());
					app.getParent().setApplication_name((String) o[7]);
				}
				list.add(app);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * 根据查询串，分页查询，返回资源
	 * @return 资源列表
	 */
	public VO<PmiResource> findResourceList(String appId,String name,int status,int page, int pageSize){
		VO<PmiResource> vo=new VO<PmiResource>(page, pageSize);
		// Unlike the application query, this base string has no trailing space, so each appended
		// filter begins with its own space.
		StringBuilder sb=new StringBuilder(" V_RESOURCE where 1=1");
		List<Object>l=new ArrayList<Object>();
		// A blank or "root" appId lists resources of all applications, and the results are ordered
		// by ORDER_NUM descending.
		if(!StringUtils.isInvalid(appId) && !"root".equals(appId)){
			sb.append(" and APP_ID = ? ");
			l.add(appId);
		}if(!StringUtils.isInvalid(name)){
			sb.append(" and RESOURCE_NAME like ?");
			l.add(new StringBuilder("%").append(name).append("%").toString());
		}if(status!=0){
			sb.append(" and RESOURCE_STATUS = ?");
			l.add(status);
		}
//		根据pageNum和pageSize,从数据库查询相应的数据
		List<Object[]> objects=findBySQLPage("ID,RESOURCE_NAME,RESOURCE_CODE,RESOURCE_STATUS,DESCRIPT,APP_NAME",
				sb.toString(), " order by ORDER_NUM desc", l.toArray(), vo);
		List<PmiResource> list=new ArrayList<PmiResource>();
		if(objects!=null && objects.size()>0){
			for(Object[] o:objects){
				PmiResource r=new PmiResource();
				r.setId((String) o[0]);
				r.setResource_name((String) o[1]);
				r.setResource_code((String) o[2]);
				r.setDb_status(o[3]!=null? ((BigDecimal) o[3]).intValue() : 0);
				r.setDescription((String) o[4]);
				// Every resource gets an application stub carrying only APP_NAME, even when that
				// column is null.
				PmiApplication app=new PmiApplication();
				app.setApplication_name((String) o[5]);
				r.setPmi_application(app);
				list.add(r);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * 根据id查找该id对应的应用.
	 * @param id 应用id
	 * @return 应用对象
	 */
	public PmiApplication getApplicationById(String id){
		String column="ID,NAME,LOWEREDNAME,CODE,PATH,STATUES,TYPE,DESCRIPT,ORDER_NUM,CREATETIME,CREATUSER,FID,FNAME";
		Object[] obj=(Object[]) findBySQLUnique(column," V_APPLICATION where ID=?", new Object[]{id});
		// The method returns null when no row matches.
		if(obj==null){
			return null;
		}
		PmiApplication app=new PmiApplication();
		// The id comes from the argument rather than obj[0]; the other fields read indexes 1 to 12
		// in the order of column.
		app.setId(id);
		app.setApplication_name((String) obj[1]);
		app.setLowered_application_name((String) obj[2]);
		app.setApplication_code((String) obj[3]);
		app.setApp_path((String) obj[4]);
		app.setDb_status(obj[5]!=null?((BigDecimal) obj[5]).intValue():0);
		app.setApp_type(obj[6]!=null?((BigDecimal) obj[6]).intValue():0);
		app.setDescription((String) obj[7]);
		app.setOrder_num(obj[8]!=null?((BigDecimal) obj[8]).intValue():0);
		// CREATETIME is parsed from its string form, and the creator and parent stubs are added
		// only when their id columns are non-null.
		app.setDb_create_date(obj[9]==null?null:TimeUtil.parseTime((String) obj[9]));
		if(obj[10]!=null){
			app.setCreate_user(new PmiUser());
			app.getCreate_user().setId((String) obj[10]);
		}
		if(obj[11]!=null){
			app.setParent(new PmiApplication());
			app.getParent().setId((String) obj[11]);
			app.getParent().setApplication_name((String) obj[12]);
		}
		return app;
	}
	/**
	 * 根据id查找该id对应的资源.
	 * @param id 资源id
	 * @return 资源对象
	 */
	public PmiResource getResourceById(String id){
		String column="ID,RESOURCE_NAME,RESOURCE_CODE,RESOURCE_STATUS,ORDER_NUM,DESCRIPT,CREATETIME,"
				+ "CREATEMAN,APP_ID,APP_NAME";
		Object[] obj=(Object[]) findBySQLUnique(column," V_RESOURCE where ID=?", new Object[]{id});
		// This mirrors getApplicationById: null when absent, id taken from the argument,
		// BigDecimal columns defaulting to 0, and creator and application stubs only when
		// CREATEMAN or APP_ID is set.
		if(obj==null){
			return null;
		}
		PmiResource resource=new PmiResource();
		resource.setId(id);
		resource.setResource_name((String) obj[1]);
		resource.setResource_code((String) obj[2]);
		resource.setDb_status(obj[3]!=null?((BigDecimal) obj[3]).intValue():0);
		resource.setOrder_num(obj[4]!=null?((BigDecimal) obj[4]).intValue():0);
		resource.setDescription((String) obj[5]);
		resource.setDb_create_date(obj[6]==null?null:TimeUtil.parseTime((String)obj[6]));
		if(obj[7]!=null){
			resource.setCreate_user(new PmiUser());
			resource.getCreate_user().setId((String) obj[7]);
		}
		if(obj[8]!=null){
			resource.setPmi_application(new PmiApplication());
			resource.getPmi_application().setId((String) obj[8]);
			resource.getPmi_application().setApplication_name((String) obj[9]);
		}
		return resource;
	}
	/**
	 * 新增应用.
	 * @param app 需要被新增的应用对象
	 * @return 操作是否成功
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean saveApplication(PmiApplication app){
		boolean result= saveObject(app);
		// The application tree cache is cleared only when saveObject reports success.
		if(result){
			//更新缓存
			PmiTreeSelectorImpl.clearApplicationTree();
		}
		return result;
	}
	/**
	 * 新增资源.
	 * @param resource 需要被新增的资源对象
	 * @return 操作是否成功
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean saveResource(PmiResource resource){
		boolean result= saveObject(resource);
		// A failed save keeps the resource tree cache.
		if(result){
			//更新缓存
			PmiTreeSelectorImpl.clearResourceTree();
		}
		return result;
	}
	/**
	 * 修改应用.
	 * @param app 需要被修改的应用对象
	 * @return 操作是否成功
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateApplication(PmiApplication app){
		boolean result= updateObject(app);
		// The same rule holds for updates: the cache is cleared only on success.
		if(result){
			//更新缓存
			PmiTreeSelectorImpl.clearApplicationTree();
		}
		return result;
	}
	/**
	 * 修改资源.
	 * @param resource 需要被修改的资源对象
	 * @return 操作是否成功
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateResource(PmiResource resource){
		boolean result= updateObject(resource);
		// The resource tree is cleared after a successful update only.
		if(result){
			//更新缓存
			PmiTreeSelectorImpl.clearResourceTree();
		}
		return result;
	}
}
