/*
 * Writes component point features into a file geodatabase through the ArcGIS engine. The insert
 * and update operations each start the engine, then open the feature class whose alias equals the
 * layer name in the geodatabase at the component.gdb.location setting. They then create or edit
 * one feature and store it. A new feature's code joins the first feature's code prefix with the
 * layer's feature count. Failures come back as false rather than exceptions, and a separate public
 * helper opens a shapefile feature class from a folder.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo.impl;

import com.esri.arcgis.datasourcesGDB.FileGDBWorkspaceFactory;
import com.esri.arcgis.datasourcesfile.ShapefileWorkspaceFactory;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.IEnumDataset;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureClassProxy;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.QueryFilter;
import com.esri.arcgis.geodatabase.Workspace;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.system.AoInitialize;
import com.esri.arcgis.system.Cleaner;
import com.esri.arcgis.system.EngineInitializer;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoComponentService;

import org.springframework.stereotype.Controller;

@Controller("geoComponentService")
public class GeoComponentServiceImpl  implements IGeoComponentService {

	/**
	 * Runs on every insert and update call. Any exception is printed and reported as false instead
	 * of being thrown.
	 */
	private boolean initEngine() {
		try {
			EngineInitializer.initializeEngine();
			AoInitialize aoInitializer = new AoInitialize();
			aoInitializer.initialize(10);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * 根据要素数量生成部件编码
	 * 
	 * @param fclass
	 * @return
	 */
	private String getBjCode(IFeatureClass fclass) {
		try {
			// Keeps all but the last six characters of the first feature's field 2 and appends the
			// count zero-padded to six digits. For example, ABC000001 with a count of 41 gives
			// ABC000041. A value shorter than six characters throws inside the try and yields
			// null.
			int fCount = fclass.featureCount(null);

			QueryFilter queryFilter = new QueryFilter();
			// An empty where clause applies no filter, so the prefix comes from whichever feature
			// the cursor yields first.
			queryFilter.setWhereClause("");
			IFeatureCursor fCursor = fclass.search(queryFilter, false);
			IFeature fture = fCursor.nextFeature();
			// Only one feature is read, so the cursor is released right after the first fetch.
			Cleaner.release(fCursor);

			if (fture == null)
				return null;
			String code = fture.getValue(2).toString();
			code = code.substring(0, code.length() - 6)
					+ String.format("%06d", fCount);
			return code;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 打开输出shapefile要素集合
	 * 
	 * @param workspacePath
	 * @param shapefileName
	 * @return
	 */

	public IFeatureClass openShapefile(String workspacePath,
			String shapefileName) {
		ShapefileWorkspaceFactory wsf;
		Workspace work;
		IFeatureClass featureClass = null;
		try {
			// 打开一个目标shapefile文件
			wsf = new ShapefileWorkspaceFactory();
			// Opens the folder as a shapefile workspace and the named shapefile as a feature
			// class. Any failure prints its stack trace and returns null.
			work = new Workspace(wsf.openFromFile(workspacePath, 0));
			featureClass = work.openFeatureClass(shapefileName);
			return featureClass;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 打开filegdb
	 * 
	 * @param filegdbpath
	 *            -- filegdb路径
	 * @param classname
	 *            -- 要素集合别名
	 * @return
	 */
	private IFeatureClass getFeatureClass(String filegdbpath,
			String classname) {
		try {
			FileGDBWorkspaceFactory factory = new FileGDBWorkspaceFactory();
			IWorkspace workspace = factory.openFromFile(filegdbpath, 0);
			// Walks the datasets returned for the type code passed to getDatasets and returns the
			// first whose alias exactly equals classname. No match, or any exception, gives null.
			IEnumDataset enumDataset = workspace
					.getDatasets(5);
			IDataset ds = null;
			ds = enumDataset.next();
			IFeatureClass fClass = null;
			while (ds != null) {
				// IFeatureClassProxy wraps the dataset's underlying object so it can be used
				// through the IFeatureClass interface.
				fClass = (IFeatureClass) new IFeatureClassProxy(ds);
				if (fClass.getAliasName().equals(classname))
					return fClass;
				ds = enumDataset.next();
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}


	@Override
	public boolean InsertComponentInfo(String layername, String bclass, String sclass,
			String sclassname, double x, double y, String district,String jd,
			String sq, String bgcode, String address, String depcode1,
			String depname1, String depcode2, String depname2,
			String depcode3, String depname3) {
		initEngine();
		// layername must match a feature class alias exactly, not a table name.
		IFeatureClass fclass = getFeatureClass(SysConfigUtil.readPoperties("component.gdb.location"),
				layername);
		try {
			// Only point layers, shape type 1, are accepted, because the new shape is a
			// Point.
			if (fclass.getShapeType() != 1)
				return false;
			if (fclass == null)
				return false;
			// The new feature gets a Point at the given x and y, then fields 2 to 16 by position,
			// so the layer's field order must follow this sequence.
			IFeature f = fclass.createFeature();
			Point p = new Point();
			p.setX(x);
			p.setY(y);
			f.setShape(p);
			// 获得代码
			f.setValue(2, getBjCode(fclass));
			f.setValue(3, sclassname);
			f.setValue(4, bclass);
			f.setValue(5, sclass);
			f.setValue(6, district);
			f.setValue(7, jd);
			f.setValue(8, sq);
			f.setValue(9, depcode1);
			f.setValue(10, depname1);
			f.setValue(11, depcode2);
			f.setValue(12, depname2);
			f.setValue(13, depcode3);
			f.setValue(14, depname3);
			f.setValue(15, bgcode);
			f.setValue(16, address);
			// store commits the feature. Any exception while setting the shape or fields, such as
			// a field index the layer lacks, returns false.
			f.store();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public boolean updateComponentInfo(String layername, String id, String bclass,
			String sclass, String sclassname, double x, double y,
			String district, String jd, String sq, String bgcode,
			String address, String depcode1, String depname1, String depcode2,
			String depname2, String depcode3, String depname3) {
		initEngine();
		IFeatureClass fclass = getFeatureClass(SysConfigUtil.readPoperties("component.gdb.location"), layername);
		try {
			if (fclass.getShapeType() != 1)
				return false;
			if (fclass == null)
				return false;
			QueryFilter queryFilter = new QueryFilter();
			// 转义单引号，防止条件注入
			queryFilter.setWhereClause("objcode ='" + (id == null ? null : id.replace("'", "''")) + "'");
			IFeatureCursor fCursor = fclass.search(queryFilter, false);
			IFeature f = fCursor.nextFeature();
			Cleaner.release(fCursor);
			// Only the first matching feature is edited. When none matches, false is returned and
			// nothing is written.
			if(f == null) return false;
			// The existing geometry is reused and moved to the new x and y, relying on the point
			// shape type checked above.
			Point p = (Point) f.getShape();
			p.setX(x);
			p.setY(y);
			f.setShape(p);
			// Field 2, the generated code, is left as it was. Fields 3 to 16 are overwritten in
			// the same order as on insert, with null arguments written as given.
			f.setValue(3, sclassname);
			f.setValue(4, bclass);
			f.setValue(5, sclass);
			f.setValue(6, district);
			f.setValue(7, jd);
			f.setValue(8, sq);
			f.setValue(9, depcode1);
			f.setValue(10, depname1);
			f.setValue(11, depcode2);
			f.setValue(12, depname2);
			f.setValue(13, depcode3);
			f.setValue(14, depname3);
			f.setValue(15, bgcode);
			f.setValue(16, address);

			f.store();
		} catch (Exception e) {
			return false;
		}

		return true;
	}
}
