/*
 * Saves uploaded attachments and reads attachment files over SMB. Each save method first writes
 * the bytes to the file system through UploadFileUtil. It then inserts a com_t_um_annexe row
 * holding a fresh UUID and the stored path, with an empty BLOB in the content column. The batch
 * methods then add a link row tying that UUID to an event flow, to an event's before or after
 * picture or audio table, or to a spottest record. The two static tables map lower-case suffixes
 * to short type codes and back, and isImage treats codes below 21 as images. None of the save
 * methods commits or closes the session or connection it is given.
 */
package com.evmetix.digitalcity.esb.common;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.socket.um.IUM_Constants;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import org.hibernate.Query;
import org.hibernate.Session;

public class UMSystemAnnexeUtils implements IUM_Constants {
	/**
	 * 文件后缀与类型常量对应表
	 */
	public static Map<String,Short> annexeTypeTable = new HashMap<String, Short>();
	/**
	 * 文件类型与后缀常量对应表
	 */
	public static Map<Short, String> annexeSuffixTable = new HashMap<Short, String>();
	static{
		//文件后缀与类型常量对应表
		annexeTypeTable.put("jpg", (short) 11);
		annexeTypeTable.put("bmp", (short) 12);
		annexeTypeTable.put("gif", (short) 13);
		annexeTypeTable.put("png", (short) 14);
		annexeTypeTable.put("wav", (short) 21);
		annexeTypeTable.put("avi", (short) 22);
		
		//文件类型与后缀常量对应表
		annexeSuffixTable.put((short) 11, "jpg");
		annexeSuffixTable.put((short) 12, "bmp");
		annexeSuffixTable.put((short) 13, "gif");
		annexeSuffixTable.put((short) 14, "png");
		annexeSuffixTable.put((short) 21, "wav");
		annexeSuffixTable.put((short) 22, "avi");
	}
	/**
	 * smb URL转换成字节
	 * 前提smb文件没有被加锁
	 * @param fileUrl smb URL
	 * @return byte[]
	 */
	public static byte[] smbFileToByte(String fileUrl){
		// Starts as an empty array, so a missing file or any failure returns zero bytes rather
		// than null.
		byte[] b = new byte[0];
		SmbFileInputStream in = null;
		try {
			// The scheme is prepended here, so callers pass the path without the smb: prefix.
			SmbFile file = new SmbFile("smb:"+fileUrl);
			if(file != null && file.exists()){
				in = new SmbFileInputStream(file);
				// The whole file is read into one array sized by its content length, and the
				// helper closes the stream itself as well.
				b = smbInputStreamToByte(in,file.getContentLength());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return b;
	}
	/**
	 * smb文件流转换成字节
	 * @param in new SmbFileInputStream(smb_file)
	 * @param fileLength smb_file.getContentLength()
	 * @return
	 */
	public static byte[] smbInputStreamToByte(SmbFileInputStream in,int fileLength){
		// The buffer is sized up front; if the stream ends before fileLength bytes, the tail stays
		// zero.
		byte[] buffer = new byte[fileLength];
		try {
			// read may return fewer bytes than asked, so the loop advances off until the buffer is
			// full or the stream reports end.
			for(int off = 0, n; off < fileLength && (n = in.read(buffer, off, fileLength - off)) != -1; off += n){
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer;
	}
	/**
	 * 根据文件后缀判断是否是图片
	 * @param fileType 小写
	 * @return
	 */
	public static boolean isImage(String fileType){
		// The suffix must be lower case and present in annexeTypeTable; for example png maps to 14
		// and counts as an image, while wav maps to 21 and does not.
		short s = annexeTypeTable.get(fileType).shortValue();
		if(s<21){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 根据文件类型判断是否是图片
	 * @param fileType
	 * @return
	 */
	public static boolean isImage(short fileType){
		if(fileType<21){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 保存内存中纪实日志附件
	 * @param session
	 * @param log
	 */
	public static void savePmiUserEventObVerifyLogAnnexes(Session session,EventObVerifyLog log){
		// Only annexes carried on the log are stored, and each saved one is linked to the log's
		// flow id in evt_t_flow_annexe through the same Hibernate session.
		if(log.getVer_annexes()!=null && log.getVer_annexes().size()>0){
			for(UMSystemAnnexe anx :  log.getVer_annexes()){
				try {
					anx = saveUMSystemAnnexe(session,anx);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// A null result means the file could not be written, so no link row is added for
				// that annexe.
				if(anx != null){
					String annexe_id = anx.getId();
					String sql = " insert into evt_t_flow_annexe values(?,?) ";
					Query q = session.createSQLQuery(sql);
					q.setString(0, log.getFlow().getId());
					q.setString(1, annexe_id);
					q.executeUpdate();
				}
			}
		}
	}
	/**
	 * 保存管理对象附件与关联对象实体
	 * @param con
	 * @param psmt
	 * @param anxs
	 * @throws Exception 
	 */
	public static void saveUMSystemAnnexes(Connection con,PreparedStatement psmt,Collection<UMSystemAnnexe> anxs,String event_id, boolean isbefore) throws Exception{
		if(anxs != null && anxs.size() > 0){
			for(UMSystemAnnexe anx : anxs){
				String annexe_id;
				// The psmt argument only serves as a local slot: each insert prepares and closes
				// its own statement.
				anx = saveUMSystemAnnexe(con, psmt,anx);
				if(anx != null){
					annexe_id = anx.getId();
					String table = "";
					// getFiletype holds a suffix looked up through the String overload; a jpg
					// annexe with isbefore true goes to evt_t_pic_before, and a wav one with
					// isbefore false goes to evt_t_audio_after.
					if(UMSystemAnnexeUtils.isImage(anx.getFiletype())){
						table = new StringBuilder("evt_t_pic_").append(isbefore?"before":"after").toString();
					}else{
						table = new StringBuilder("evt_t_audio_").append(isbefore?"before":"after").toString();
					}
					String sql = new StringBuilder(" insert into ").append(table).append(" values(?,?) ").toString();
					psmt = con.prepareStatement(sql);
					try {
						psmt.setString(1, event_id);
						psmt.setString(2, annexe_id);
						psmt.execute();
						psmt.clearParameters();
					} finally {
						psmt.close();
					}
				}
			}
		}
	}
	/**
	 * 保存图片音频到文件系统，并保存真实路径到表
	 * @param con
	 * @param psmt
	 * @param anxs
	 * @param o_id
	 * @throws Exception 
	 */
	public static void saveObsSpottestImplementAnnexes(Connection con,PreparedStatement psmt,Collection<UMSystemAnnexe> anxs,String o_id) throws Exception{
			if(anxs != null && anxs.size() > 0){
				for(UMSystemAnnexe anx : anxs){
					String annexe_id;
					anx = saveUMSystemAnnexe(con, psmt,anx);
					if(anx != null){
						annexe_id = anx.getId();
						// Each saved annexe is linked to the spottest record o_id; annexes whose
						// file could not be written are skipped.
						String sql = " insert into pmi_t_spottest_annex values(?,?) ";
						psmt = con.prepareStatement(sql);
						try {
							psmt.setString(1, o_id);
							psmt.setString(2, annexe_id);
							psmt.execute();
							psmt.clearParameters();
						} finally {
							psmt.close();
						}
					}
				}
			}
	}
	
	/**
	 * 保存文件系统以及文件的真实路径到表中
	 * @param session
	 * @param anx
	 * @throws SQLException
	 */
	public static UMSystemAnnexe saveUMSystemAnnexe(Session session,UMSystemAnnexe anx) throws SQLException{
		// The content column gets EMPTY_BLOB() because the bytes are kept on the file system and
		// only their path is stored.
		String sql1 = " insert into com_t_um_annexe(id,annex_context,filename,filetype,uploadtime,realfilepath) values(?,EMPTY_BLOB(),?,?,?,?) ";
		// The file is written before any row is inserted; when the returned path is invalid the
		// method returns null and leaves the table untouched.
		String filePath = UploadFileUtil.saveFile(anx.getAnnex_context(), anx.getFilename());
		if(StringUtils.isInvalid(filePath)){
			return null;
		}
		anx.setRealFilePath(filePath);
		// Dropping the bytes after writing means later code only sees the stored path.
		anx.setAnnex_context(null);
		// A new random UUID is assigned on every call, replacing any id the entity already had;
		// callers use it for their link rows.
		anx.setId(UUID.randomUUID().toString());
		Query q = session.createSQLQuery(sql1);
		// Hibernate native query positions start at 0, unlike the 1-based JDBC indexes in the
		// Connection overload below.
		q.setParameter(0, anx.getId());
		q.setParameter(1, anx.getFilename());
		q.setParameter(2, anx.getFiletype());
		q.setParameter(3, anx.getUploadtime());
		q.setParameter(4, anx.getRealFilePath());
		q.executeUpdate();
		return anx;
	}
	/**
	 * Same steps as the Session overload but over plain JDBC; the statement it prepares is closed
	 * in finally even if the insert fails.
	 */
	public static UMSystemAnnexe saveUMSystemAnnexe(Connection con,PreparedStatement psmt,UMSystemAnnexe anx) throws SQLException{
		String sql1 = " insert into com_t_um_annexe(id,annex_context,filename,filetype,uploadtime,realfilepath) values(?,EMPTY_BLOB(),?,?,?,?) ";
		String filePath = UploadFileUtil.saveFile(anx.getAnnex_context(), anx.getFilename());
		if(StringUtils.isInvalid(filePath)){
			return null;
		}
		anx.setRealFilePath(filePath);
		anx.setAnnex_context(null);
		anx.setId(UUID.randomUUID().toString());
		psmt = con.prepareStatement(sql1);
		try {
			psmt.setString(1, anx.getId());
			psmt.setString(2, anx.getFilename());
			psmt.setString(3, anx.getFiletype());
			psmt.setTimestamp(4, anx.getUploadtime());
			psmt.setString(5, anx.getRealFilePath());
			psmt.execute();
			psmt.clearParameters();
		} finally {
			psmt.close();
		}
		return anx;
	}
}
