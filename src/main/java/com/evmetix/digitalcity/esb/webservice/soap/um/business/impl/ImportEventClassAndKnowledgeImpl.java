/*
 * Reads the first sheet of an Excel workbook with jxl and turns each accepted row into an event
 * big class, small class and knowledge base entry, then writes them through Hibernate. importFile
 * parses every row first, using isValidColumn to filter and formatToObject to build linked
 * triples, and starts persisting only after the workbook is closed. Existing records are matched
 * with native SQL lookups. A big class found by name and type, and a small class found by name
 * within it, are reused rather than saved again, and a knowledge entry already attached to an
 * existing small class is overwritten.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventImport;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.event.KnowledgeBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("impClassAndKnowledgeService")
@Transactional
public class ImportEventClassAndKnowledgeImpl extends DBPersistenceImpl implements IEventImport {

	@Override
	public boolean importFile(File file) {
		if(file == null)
			return false;
		//读取excel文件
		Workbook workbook = null;
		List<Object[]> list = null;
		try {
			workbook = Workbook.getWorkbook(file);
			Sheet sheet = workbook.getSheet(0);
			int sheetRows = sheet.getRows();//总行数
			int sheetColumns = sheet.getColumns();//总列数
			
			// The sheet must have exactly 15 columns, the count formatToObject maps, and more than
			// one row; otherwise nothing is imported and false is returned. The finally block
			// still closes the workbook on this return.
			if(sheetColumns != 15 || sheetRows < 2)
				return false;
			Cell[] row = null;
			list = new ArrayList<Object[]>();
			Object[] objs = null;
			// Row 0 goes through the same check as data rows, so a header row is left out only
			// when its first cell fails isValidColumn.
			for (int i = 0; i < sheetRows; i++) {
				row = sheet.getRow(i);
				//判断每行列的有效性，当行数据无效时，不生成对象保存数据
				if(isValidColumn(row)){
					objs = formatToObject(row);
					list.add(objs);
				}
			}
		} catch (BiffException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}finally { 
			 if(workbook != null) 
				workbook.close(); 
		}
		EventBigClass bigClass = null;
		EventBigClass tmpBigClass = null;
		EventSmallClass smallClass = null;
		EventSmallClass tmpSmallClass = null;
		KnowledgeBase knowledge = null;
		KnowledgeBase tmpKnowledge = null;
		//将生成后的对象集合保存到数据库中
		for(Object[] obj : list){
			bigClass = (EventBigClass) obj[0];
			smallClass = (EventSmallClass) obj[1];
			knowledge = (KnowledgeBase) obj[2];
			//验证数据库中根据条件（name,bigtype）是否有大类记录，有则不保存大类记录，否则才保存大类记录
			tmpBigClass = checkEventBigClass(bigClass);
			//判断返回的对象是否为空，不为空才根据条件（name,事件大类id）访问数据库，有则不保存小类记录，否则才保存小类记录
			if(tmpBigClass != null){
				smallClass.setEventBigClass(tmpBigClass);
				tmpSmallClass = checkEventSmallClass(smallClass);
			}else{
				// An unknown big class means nothing below it can exist yet, so all three new
				// objects are saved parent first. Exceptions from these saves are printed and the
				// loop moves on to the next row.
				try {
					saveObject(bigClass);
					smallClass.setEventBigClass(bigClass);
					saveObject(smallClass);
					knowledge.setSmallClass(smallClass);
					saveObject(knowledge);
				} catch (Exception ee) {
					ee.printStackTrace();
				}
				continue;
			}
			
			//判断返回的对象是否为空，若不为空才根据条件（事件小类id）访问数据库，有则覆盖操作保存知识库，否则对新增知识库
			if(tmpSmallClass == null){
				saveObject(smallClass);
				knowledge.setSmallClass(smallClass);
				saveObject(knowledge);
			}else{
				// An existing knowledge entry for the small class is overwritten by giving the new
				// object its id and updating it; otherwise a new entry is saved. Example:
				// reimporting a row whose big and small class already exist replaces that small
				// class's texts from columns 12 to 14. These saves are not wrapped in a try, so a
				// failure propagates out of importFile.
				tmpKnowledge = getKnowledgeBySmallClass(tmpSmallClass);
				knowledge.setSmallClass(tmpSmallClass);
				if(tmpKnowledge == null)
					saveObject(knowledge);
				else{
					knowledge.setId(tmpKnowledge.getId());
					updateObject(knowledge);
				}
			}
		}
		return true;
	}

	/**
	 * 判断行列的数据是否有效性
	 * @param row 一行的列数据
	 * @return 返回有效性
	 */
	private boolean isValidColumn(Cell[] row) {
		// Rows with fewer than five cells are rejected because columns 0 to 4 are required; cells
		// past index 4 are not checked here.
		if(row.length < 5)
			return false;
		boolean isValid = true;//设置初始的行有效性为true
		int columnIndex = 0;//初始列索引
		String contents = null;//初始列值
		for (columnIndex = 0; columnIndex < row.length; columnIndex++) {
			contents = row[columnIndex].getContents();
			//根据不同列索引判断各列数据是否有效性
			switch(columnIndex){
				case 0:
					// Column 0 must be 事 or 1, or 部 or 2, which formatToObject maps to bigtype 1
					// and 2 respectively.
					if(StringUtils.isInvalid(contents)||!(contents.trim().equals("事")||contents.trim().equals("部")||contents.trim().equals("1")||contents.trim().equals("2")))
						isValid = false;
					break;
				case 1:
					if(StringUtils.isInvalid(contents))
						isValid = false;
					break;
				case 2:
					if(StringUtils.isInvalid(contents))
						isValid = false;
					break;
				case 3:
					if(StringUtils.isInvalid(contents))
						isValid = false;
					break;
				case 4:
					if(StringUtils.isInvalid(contents))
						isValid = false;
					break;
			}
		}
		return isValid;
	}
	
	/**
	 * Builds a linked big class, small class and knowledge triple from one row, returned as an
	 * Object array in that order, which importFile casts back by index. Columns 0 to 4 fill type,
	 * codes and names, 5 to 11 the small class's integer times, and 12 to 14 the knowledge texts;
	 * blank optional cells leave the field unset.
	 */
	private Object[] formatToObject(Cell[] row) {
		Object[] value = new Object[3];
		int columnIndex = 0;//初始列索引
		//初始化对象
		EventBigClass bigClass = new EventBigClass();
		EventSmallClass smallClass = new EventSmallClass();
		KnowledgeBase knowledge = new KnowledgeBase();
		smallClass.setEventBigClass(bigClass);
		knowledge.setSmallClass(smallClass);
		value[0] = bigClass;
		value[1] = smallClass;
		value[2] = knowledge;
		String contents = null;//初始列值
		for (columnIndex = 0; columnIndex < row.length; columnIndex++) {
			contents = row[columnIndex].getContents();
			//根据不同列索引将内容写入相应的对象中
			switch(columnIndex){
				case 0:
					if(contents.trim().equals("事")||contents.trim().equals("1"))
						bigClass.setBigtype(1);
					if(contents.trim().equals("部")||contents.trim().equals("2"))
						bigClass.setBigtype(2);
					break;
				case 1:
					bigClass.setCode(contents);
					break;
				case 2:
					// Only the big class name is trimmed; the small class name from column 4 keeps
					// any surrounding spaces and is matched against the database as written.
					bigClass.setName(contents.trim());
					break;
				case 3:
					smallClass.setCode(contents);
					break;
				case 4:
					smallClass.setName(contents);
					break;
				case 5:
					if(!StringUtils.isInvalid(contents)){
						// A non-numeric value here makes Integer.parseInt throw
						// NumberFormatException, which importFile does not catch.
						smallClass.setVerifytime(Integer.parseInt(contents.trim()));
					}
					break;
				case 6:
					if(!StringUtils.isInvalid(contents)){
						smallClass.setChecktime(Integer.parseInt(contents.trim()));
					}
					break;
				case 7:
					if(!StringUtils.isInvalid(contents)){
						smallClass.setInspectiontime(Integer.parseInt(contents.trim()));
					}
					break;
				case 8:
					if(!StringUtils.isInvalid(contents)){
						smallClass.setProcesstime(Integer.parseInt(contents.trim()));
					}
					break;
				case 9:
					if(!StringUtils.isInvalid(contents)){
						smallClass.setComprocesstime(Integer.parseInt(contents.trim()));
					}
					break;
				case 10:
					if(!StringUtils.isInvalid(contents)){
						smallClass.setProject_dispose_time(Integer.parseInt(contents.trim()));
					}
					break;
				case 11:
					if(!StringUtils.isInvalid(contents)){
						smallClass.setEspecially_dispose_time(Integer.parseInt(contents.trim()));
					}
					break;
				case 12:
					if(!StringUtils.isInvalid(contents)){
						knowledge.setLegalstd(contents.trim());
					}
					break;
				case 13:
					if(!StringUtils.isInvalid(contents)){
						knowledge.setClosedstd(contents.trim());
					}
					break;
				case 14:
					if(!StringUtils.isInvalid(contents)){
						knowledge.setManageunit(contents.trim());
					}
					break;
			}
		}
		return value;
	}
	
	//根据条件（name,bigtype）查询数据库中已有的大类记录
	private EventBigClass checkEventBigClass(EventBigClass val){
		StringBuilder sql = new StringBuilder("");
		sql.append(" SELECT id,name FROM evt_t_event_big_class WHERE name = ? AND bigtype = ?");
		Session session = getSession();
		// Native SQL with positional parameters; if several rows match, only the first is used.
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, val.getName());
		query.setParameter(1, val.getBigtype());
		@SuppressWarnings("unchecked")
		List<Object[]> list = query.list();
		EventBigClass tmpBigClass = null;
		if(list != null && list.size() > 0){
			Object[] obj = list.get(0);
			tmpBigClass = new EventBigClass();
			tmpBigClass.setId(obj[0].toString());
			tmpBigClass.setName(obj[1].toString());
		}
		return tmpBigClass;
	}
	
	//根据条件（name,事件大类id）查询数据库中已有的小类记录
	private EventSmallClass checkEventSmallClass(EventSmallClass val){
		StringBuilder sql = new StringBuilder("");
		sql.append(" SELECT id,name FROM evt_t_event_small_class WHERE name = ? AND eventBigClass_id = ?");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, val.getName());
		// The big class must already have an id, which importFile ensures by attaching the
		// database copy returned by checkEventBigClass before calling this.
		query.setParameter(1, val.getEventBigClass().getId());
		@SuppressWarnings("unchecked")
		List<Object[]> list = query.list();
		EventSmallClass tmpSmallClass = null;
		if(list != null && list.size() > 0){
			Object[] obj = list.get(0);
			tmpSmallClass = new EventSmallClass();
			tmpSmallClass.setId(obj[0].toString());
			tmpSmallClass.setName(obj[1].toString());
		}
		return tmpSmallClass;
	}
	
	//根据事件小类id查询数据库中已有的知识库记录
	private KnowledgeBase getKnowledgeBySmallClass(EventSmallClass smallClass){
		StringBuilder sql = new StringBuilder("");
		sql.append("SELECT id FROM evt_t_know_base WHERE smallClass_id = '");
		sql.append(smallClass.getId()).append("'");
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		@SuppressWarnings("unchecked")
		List<Object[]> list = query.list();
		KnowledgeBase knowledge = null;
		if(list != null && list.size() > 0){
			// The query selects one column, so each row comes back as a single value rather than
			// an array; its string form becomes the id.
			Object obj = list.get(0);
			knowledge = new KnowledgeBase();
			knowledge.setId(obj.toString());
		}
		return knowledge;
	}
}
