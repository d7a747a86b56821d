/*
 * Persists file and folder records (SystemFile) with Hibernate and writes their content under a
 * root read from the upload.file.location setting. saveSysFile first calls saveFilePath, which
 * picks that root or the parent record's realFilePath. It then calls createFile, which makes a
 * folder (file_type 2) or writes the uploaded bytes (file_type 1) through UploadFileUtil. The
 * resulting path is stored as realFilePath before the insert. Queries use positional HQL whose
 * placeholders and bound values are built in step.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.system.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.system.ISystemFileService;
import com.evmetix.kdum2.server.entities.commons.SystemFile;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.jws.WebMethod;
import javax.jws.WebParam;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("sysFileService")
public class SysFileServieImpl extends DBPersistenceImpl implements
		ISystemFileService {

	@WebMethod
	public SystemFile saveSysFile(@WebParam(name = "sysFile") SystemFile sysFile) {
		Session session = getSession();
		String s = saveFilePath(sysFile);
		// saveFilePath gives null for a null record, blank filename, missing setting or unknown
		// parent, and createFile gives an empty string for a rejected folder code or a file_type
		// other than 1 or 2.
		if (StringUtils.isInvalid(s)) {
			return null;
		}
		sysFile.setRealFilePath(s);
		// The bytes are already in storage, so clearing them keeps the content out of the saved
		// row and out of the returned object.
		sysFile.setFile_context(null);//将file_context置空
		session.save(sysFile);
		session.flush();
		return sysFile;
	}

	@WebMethod
	public boolean updSysFile(@WebParam(name = "sysFile") SystemFile sysFile) {
		return updateObject(sysFile);
	}

	@WebMethod
	public boolean delSysFile(@WebParam(name = "id") String id) {
		SystemFile sysFile = new SystemFile();
		sysFile.setId(id);
		return deleteObject(sysFile, true);
	}

	/**
	 * Only the six selected fields are filled, newest first, and rows with db_status below 0 are
	 * excluded. It returns null, not an empty list, when nothing matches or the query throws.
	 */
	@WebMethod
	public List<SystemFile> getSysList(@WebParam(name = "sysFile") SystemFile sysFile) {
		List<Object> params = new ArrayList<Object>();
		Session session = getSession();
		Query query = null;
		List<SystemFile> sysList = null;
		SystemFile sys = null;
		StringBuffer hql = new StringBuffer(
				"select id,file_code,filename,file_type,create_time,realFilePath from SystemFile where db_status>=? ");
		// Index 0 binds the db_status placeholder; each later filter appends its value in the same
		// order as its "?", so params position i matches the i-th placeholder.
		params.add(0);
		try {
			if (sysFile == null) {
				hql.append(" and sys_file.id is null ");
			} else {
				// With neither a parent id nor a file_code, only top-level records are listed;
				// e.g. filename "a.txt" alone yields "db_status>=? and sys_file.id is null and
				// filename = ?" with params [0, "a.txt"].
				if ((sysFile.getSys_file() == null || StringUtils
						.isInvalid(sysFile.getSys_file().getId()))
						&& StringUtils.isInvalid(sysFile.getFile_code())) {
					hql.append(" and sys_file.id is null ");
				}

				if (!StringUtils.isInvalid(sysFile.getFile_code())) {
					hql.append(" and file_code = ?");
					params.add(sysFile.getFile_code());
				}
				if (!StringUtils.isInvalid(sysFile.getId())) {
					hql.append(" and id = ?");
					params.add(sysFile.getId());
				}

				if (sysFile.getSys_file() != null
						&& !StringUtils.isInvalid(sysFile.getSys_file().getId())) {
					hql.append(" and sys_file.id = ?");
					params.add(sysFile.getSys_file().getId());
				}

				if (!StringUtils.isInvalid(sysFile.getFilename())) {
					hql.append(" and filename = ?");
					params.add(sysFile.getFilename());
				}
			}
			
			query = session.createQuery(hql.toString()+ " order by create_time desc");
			if (params != null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				sysList = new ArrayList<SystemFile>();
				for (Object[] o : list) {
					sys = new SystemFile();
					sys.setId(o[0] == null ? null : (String) o[0]);
					sys.setFile_code(o[1] == null ? null : (String) o[1]);
					sys.setFilename(o[2] == null ? null : (String) o[2]);
					sys.setFile_type(o[3] == null ? 0 : (Integer) o[3]);
					sys.setCreate_time(o[4] == null ? null : (Timestamp) o[4]);
					sys.setRealFilePath(o[5] == null ? null : (String) o[5]);
					sysList.add(sys);
				}
				return sysList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sysList;
	}

	/**
	 * Counts records with this file_code whatever their db_status; it returns false when the code
	 * is taken or the query throws.
	 */
	@WebMethod
	public boolean judSysFileCodeDouble(
			@WebParam(name = "sys_code") String sys_code) {
		Session session = getSession();
		Query query = null;
		boolean fail = true;
		String hql = "select count(*) from SystemFile where file_code = ?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, sys_code);
			Number n = (Number) query.uniqueResult();
			if (n.intValue() > 0) {
				fail = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			fail = false;
		}
		return fail;
	}

	/**
	 * id is the parent's id, and a blank id checks among top-level records; e.g. ("a.txt", "p1")
	 * counts rows with filename "a.txt" under sys_file.id "p1". It returns true only for a zero
	 * count.
	 */
	@WebMethod
	public boolean judSysFileNameDouble(
			@WebParam(name = "filename") String filename,
			@WebParam(name = "id") String id) {
		Session session = getSession();
		Query query = null;
		boolean fail = true;
		String hql = "select count(*) from SystemFile where filename = ?";
		try {
			if (!StringUtils.isInvalid(id)) {
				hql = hql + " and sys_file.id = ?";
			} else {
				hql = hql + " and sys_file.id is null";
			}
			query = session.createQuery(hql);
			query.setParameter(0, filename);
			if (!StringUtils.isInvalid(id)) {
				query.setParameter(1, id);
			}
			Number n = (Number) query.uniqueResult();
			if (n.intValue() > 0) {
				fail = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			fail = false;
		}
		return fail;
	}

	/**
	 * 为文件设置父目录id
	 */
	public boolean updPreantId(@WebParam(name = "sysFile") SystemFile sysFile,
			@WebParam(name = "fileList") List<String> fileList) {
		// Re-parents every record listed in fileList to sysFile with one bulk update. It returns
		// true only when the list is non-empty and the update ran without exception, and it does
		// nothing for a null or empty list.
		boolean fail = false;
		Session session = getSession();
		Query query = null;
		List<Object> params = new ArrayList<Object>();
		params.add(sysFile);
		StringBuffer hql = new StringBuffer(
				"update SystemFile set sys_file = ? where id in ");
		try {
			if (fileList != null && fileList.size() > 0) {
				hql.append("(");
				for (String s : fileList) {
					hql.append("?,");
					params.add(s);
				}
				// Drops the trailing comma: ["a","b"] gives "where id in (?,?)" with params
				// [sysFile, "a", "b"], sysFile first for the set clause.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(")");
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	@WebMethod
	public SystemFile getSysFileById(@WebParam(name = "id") String id) {
		return (SystemFile) get(SystemFile.class, id);
	}

	/**
	 * 上传文件时读取配置文件中的系统外配置目录 并储存文件
	 * 
	 * @param sysFile
	 * @return
	 */

	private String saveFilePath(SystemFile sysFile) {
		String fileName;
		String tempPath = "";
		String sysconfigPath = "";
		if (sysFile == null) {
			return null;
		}
		if (StringUtils.isInvalid(sysFile.getFilename())) {
			return null;
		} else {
			// 读取配置文件中的系统外文件位置。
			sysconfigPath = SysConfigUtil
					.readPoperties("upload.file.location");
			if(StringUtils.isInvalid(sysconfigPath)){
				return null;
			}

			// Drops the setting's last character unconditionally, so the value is expected to end
			// with a separator: "/data/up/" becomes "/data/up", and createFile adds "/" plus the
			// name.
			sysconfigPath = sysconfigPath.substring(0,
					sysconfigPath.length() - 1);
			// A parent's realFilePath replaces the root and is used untrimmed, since createFile
			// stores folder paths without a trailing separator.
			if (sysFile.getSys_file() != null
					&& !StringUtils.isInvalid(sysFile.getSys_file().getId())) {
				SystemFile parent = getSysFileById(sysFile.getSys_file().getId());
				if (parent == null) {
					return null;
				}
				tempPath = parent.getRealFilePath();
				sysconfigPath = tempPath;
			}
		}
		// 创建文件或文件夹
		fileName = createFile(sysconfigPath, sysFile);

		return fileName;
	}

	private String createFile(String path, SystemFile sysFile) {
		String fileName = "";
		if (sysFile.getFile_type() == 2) {
			if (!isSinglePathSegment(sysFile.getFile_code())) {
				return fileName;
			}
			// A path containing "//" goes to the UploadFileUtil smb helpers, any other to the
			// local ones; files use the same test below.
			if (path.indexOf("//") != -1) {
				UploadFileUtil.smbMkDir(path + "/" + sysFile.getFile_code());
			} else {
				UploadFileUtil.createDir(path + "/" + sysFile.getFile_code());
			}
			fileName =path+"/"+sysFile.getFile_code();
		} else if (sysFile.getFile_type() == 1) {
			int idx = sysFile.getFilename().lastIndexOf(".");
			// Files get a random UUID name keeping the extension from the last dot: "report.pdf"
			// under "/data/up" becomes "/data/up/<uuid>.pdf". Without a dot, the whole filename
			// follows the UUID directly.
			String filePath = path + "/" + UUID.randomUUID().toString();
			if (idx != -1) {
				filePath = filePath + sysFile.getFilename().substring(idx);
			} else {
				filePath = filePath + sysFile.getFilename();
			}
			if (path.indexOf("//") != -1) {
				UploadFileUtil.smbMkFile(sysFile.getFile_context(), filePath);
			} else {
				UploadFileUtil.saveFileFromBytes(sysFile.getFile_context(), filePath);
			}
			fileName =filePath;
		}
		return fileName;
	}

	/**
	 * A non-null name with no '/' or '\\' that is not "." or ".." names a direct child when
	 * appended to a folder path.
	 */
	private static boolean isSinglePathSegment(String name) {
		if (name == null) {
			return false;
		}
		return name.indexOf('/') == -1 && name.indexOf('\\') == -1
				&& !".".equals(name) && !"..".equals(name);
	}

	/**
	 * Returns the first match or null; with no ordering or db_status filter, duplicate codes leave
	 * the choice to the database.
	 */
	@WebMethod
	public SystemFile getSysFileByCode(@WebParam(name = "code") String code) {
		Session session = getSession();
		Query query = null;
		query = session.createQuery("from SystemFile where file_code = ?");
		query.setParameter(0, code);
		List<SystemFile> list = query.list();
		if(list != null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
}
