package com.esri.sde.devhelp.kingdom;

import com.esri.sde.sdk.client.SDEPoint;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeCoordinateReference;
import com.esri.sde.sdk.client.SeDelete;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeInsert;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.client.SeSqlConstruct;
import com.esri.sde.sdk.client.SeUpdate;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;

import java.util.List;

/**
 * 图层编辑
 * 
 */
public class LayerEdit {
	
	/**
	 * 创建数据库连接
	 * @return conn
	 */
	public SeConnection createConnection(){
		//读取配置文件
		String server = SysConfigUtil.readPoperties("esri.server");
		String database = SysConfigUtil.readPoperties("esri.database");
		String user = SysConfigUtil.readPoperties("esri.user");
		// A configured value of the literal text "null" is treated as no user name and replaced by
		// an empty string.
		if(user.equals("null")){
			user = "";
		}
		String password = SysConfigUtil.readPoperties("esri.password");
		String instance = SysConfigUtil.readPoperties("esri.instance");
		
		SeConnection conn = null;
		// On SeException the trace is printed and null is returned, so callers get null rather
		// than an exception when the connection cannot be opened; each of them then stops, as on
		// its other SeExceptions, before using the connection.
		try {
			conn = new SeConnection(server, instance, database, user, password);
		} catch (SeException e) {
			e.printStackTrace();
		}
		return conn;
	}

    //添加数据
	/*
	 * 字段：ID 疏导区名称 疏导区编号 管理责任人 管理单位 摊位数量 疏导区地址 保洁时间 摆卖时间 撤销时间 审批状态 照片 图形 联系电话
	 * */
	/**
	 * @param regionName 区域名(图层名)
	 * @param id 摆卖区的ID
	 * @param name 摆卖区名称
     * @param code 摆卖区编号
	 * @param manager 管理责任人
	 * @param department 管理单位
	 * @param boothNum 摊位数量
	 * @param address 摆卖区地址
	 * @param cleanTime 保洁时间
	 * @param startSaleTime 摆卖时间
	 * @param endTime 撤销时间:可以为空
	 * @param state 审批状态
	 * @param ImgUrl 照片:(图片的url地址,形如:/sdfsdfsef.jpg)
	 * @param arrayList 坐标列表:(各个坐标点构建的list)
	 * @param telephone 联系电话
	 * @return true 成功 false 失败 
	 */
	public boolean insertData(String regionName,String id,String name,String code,String manager,
			String department,String boothNum,String address,String cleanTime,String startSaleTime,
			String endTime,String state,String ImgUrl,List<Point> arrayList,String telephone) {
        SeConnection conn=null;
        try {
			conn=new LayerEdit().createConnection();
			if(conn==null) return false;
			conn.startTransaction();			   
	        SeLayer layer = new SeLayer(conn, regionName, "SHAPE");
			// The array positions here are the same indexes used by the row setters below. Index
			// 12 must stay the layer's spatial column, and every other slot is an attribute
			// column.
			String[] cols = new String[14];
			cols[0] = new String("ID");
			cols[1] = new String("疏导区名称");
			cols[2] = new String("疏导区编号");
			cols[3] = new String("管理责任人");
			cols[4] = new String("管理单位");
			cols[5] = new String("摊位数量");
			cols[6] = new String("疏导区地址");
			cols[7] = new String("保洁时间");
			cols[8] = new String("摆卖时间");
			cols[9] = new String("撤销时间");
			cols[10] = new String("审批状态");
			cols[11] = new String("照片");
			cols[12] = layer.getSpatialColumn();
			cols[13] = new String("联系电话");
			SeInsert insert = new SeInsert(conn);
			insert.intoTable(layer.getName(), cols);
			insert.setWriteMode(true);
			SeCoordinateReference coordref = layer.getCoordRef();
			SeShape polygon = new SeShape(coordref);
			// With a null or empty list, no polygon is generated. The row is still written with
			// the shape built only from the layer's coordinate reference.
			if(arrayList!=null&&arrayList.size()>0){        
				// 由坐标点构建单部件多边形
				int numParts=1;
				int numPts = arrayList.size();
				// There is one part, and the new array holds 0, so the part starts at the first
				// point. For example, 4 points give numPts 4 and offsets {0}.
				int[] partOffSets = new int[1];
                SDEPoint[] ptArray = new SDEPoint[numPts];
                int k=0;
                for(Point point:arrayList){
                  ptArray[k]=new SDEPoint(point.getX(), point.getY());
                  k++;
                }
	            polygon.generatePolygon(numPts, numParts, partOffSets, ptArray);
			}
	        // set the row's values
			SeRow row = insert.getRowToSet();		
			row.setNString(0, id);  
			row.setNString(1, name);
			row.setNString(2, code);
			row.setNString(3, manager);
			row.setNString(4, department);
			row.setNString(5, boothNum);
			row.setNString(6, address);
			row.setNString(7, cleanTime);
			row.setNString(8, startSaleTime);
			row.setNString(9, endTime);
			row.setNString(10, state);
			row.setNString(11, ImgUrl);
            row.setShape(12, polygon);       
            row.setNString(13, telephone);         
			insert.execute();
			insert.close();
			// The commit only runs after execute succeeds. Any SeException before this point makes
			// the method return false without committing.
			conn.commitTransaction();
			return true;
		} catch (SeException s) {
			s.printStackTrace();
			return false;
		} finally {
			if(conn!=null){
				try {
					conn.close();
				} catch (SeException s) { s.printStackTrace(); }
			}
		}
	 }


	/**
	 * 数据查询
	 */
	public static void queryData() {
		SeConnection conn=new LayerEdit().createConnection();
		if(conn==null) return;
		try {
			 // 启动事务
			 conn.startTransaction();
			 // 准备查询
			 SeLayer layer = new SeLayer(conn, "相关区域", "SHAPE");
			 SeSqlConstruct sqlC = new SeSqlConstruct(layer.getName());
			 sqlC.setWhere("OBJECTID = 2");// 设置查询条件
			 String[] cols = { "OBJECTID", "名称","所在行政区" };
			 SeQuery query = new SeQuery(conn, cols, sqlC);
			 query.prepareQuery();
			 // 执行查询
			 query.execute();
	         // 获取查询到满足条件的第一条数据
			 SeRow row = query.fetch();
			 // The loop ends when fetch returns null. An exception while reading one row is
			 // printed, and fetching continues with the next row.
			 while (row != null) {
				try {
	            // 读取属性值
				int id = row.getInteger(0).intValue();
				String name=row.getNString(1);
				String home=row.getNString(2);
				} catch (Exception e) {
				  e.printStackTrace();
				}
	            row = query.fetch();
	          }
	        } catch (SeException s) { s.printStackTrace(); } 
		   finally {
			try {
				conn.close();
			} catch (SeException s) { 
				s.printStackTrace();}
	        }
    }
    /**
     * 数据更新
     */
    public void updataData(String regionName,String[] updateObject,
    		String objectId,String[] updateContent){
		SeConnection conn=new LayerEdit().createConnection();
		if(conn==null) return;
		try {
			conn.startTransaction();
			SeUpdate update = new SeUpdate(conn);			
			// Single quotes in objectId are doubled so it stays inside one SQL literal, e.g. O'1
			// becomes 'O''1'. Because the match uses like, a % or _ in objectId acts as a
			// wildcard. A null objectId becomes the text "null".
			update.toTable(regionName, updateObject,"ID like '"+String.valueOf(objectId).replace("'", "''")+"'");//设置更新条件并指定更新的属性列			 			 
			 SeRow row = update.getRowToSet();       
             // 逐列设置更新值
			int i=0;
			// Values are set by position, so updateContent[i] goes to column updateObject[i].
			for(String str:updateContent){
				 row.setNString(i, str);
				 i=i+1;
			 }
	         update.execute();
	         update.close();
	         conn.commitTransaction();
		   } catch (SeException s) { s.printStackTrace();
		   } finally {
			try {
				conn.close();
			} catch (SeException s) { s.printStackTrace(); }
           }
    }
    
    /**
     * 数据删除
     * @param regionName
     * @param objectId
     */
    public void deleteData(String regionName,String objectId){
		SeConnection conn=new LayerEdit().createConnection();
		if(conn==null) return;
		try {
			// 打开事务
			conn.startTransaction();
            // 创建删除对象
			SeDelete delete = new SeDelete(conn);
            // 删除
			delete.fromTable(regionName, "ID like '"+String.valueOf(objectId).replace("'", "''")+"'");
			delete.close();
			conn.commitTransaction();
		} catch (SeException s) {
			 s.printStackTrace(); } 
		finally {
			try {
				conn.close();
			} catch (SeException s) { s.printStackTrace(); }
	} 
   }
}
