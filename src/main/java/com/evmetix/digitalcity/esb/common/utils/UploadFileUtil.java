/*
 * Saves uploaded bytes either to a local directory or to an SMB share through jcifs, depending on
 * whether the path contains "//". It also offers standalone helpers that make directories and
 * files and copy share files. saveFile reads the target directory from SysConfigUtil, builds a
 * UUID-based name, creates the directory and writes through write, which closes the stream even
 * when writing fails. Failures are printed and then either returned as null or false or dropped.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

/**
 * 文件保存工具。
 * <p>共享目录的路径不带协议头，形如 "//host/share/dir/"，调用 jcifs 时加上 "smb:"；
 * 不含 "//" 的路径为本机路径。错误只打印，不抛出。</p>
 */
public abstract class UploadFileUtil {

	/**
	 * 保存附件到 upload.file.location 下，文件名为 UUID 加原文件的后缀。
	 * @param content 文件内容
	 * @param fileName 原文件名
	 * @return 保存后的路径；配置无效或保存失败时为 null
	 */
	public static String saveFile(byte[] content, String fileName){
		String location = SysConfigUtil.readPoperties("upload.file.location");
		if(StringUtils.isInvalid(location)){
			return null;
		}
		String name = UUID.randomUUID().toString();
		if(fileName != null){
			int idx = fileName.lastIndexOf(".");
			// Example: "photo.jpg" gives the UUID plus ".jpg". A name with no dot is appended
			// whole, so "readme" gives the UUID followed by "readme".
			name = idx != -1 ? name + fileName.substring(idx) : name + fileName;
		}
		// location is joined without a separator, so it must end with one for the file to land
		// inside that directory.
		String filePath = location + name;
		try {
			// Any location containing // is treated as a share and written through jcifs; anything
			// else goes to local disk.
			if(location.indexOf("//") != -1){
				smbMkDir(location);
				write(new SmbFileOutputStream(new SmbFile(smbUrl(filePath))), content);
			}else{
				new File(location).mkdirs();
				write(new FileOutputStream(filePath), content);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return filePath;
	}

	/**
	 * 写本机文件
	 */
	public static void saveFileFromBytes(byte[] content, String filePath){
		try {
			write(new FileOutputStream(filePath), content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 建本机目录（含上级目录）
	 */
	public static void createDir(String path){
		new File(path).mkdirs();
	}

	/**
	 * 建共享目录（含上级目录），已存在时不动
	 */
	public static void smbMkDir(String path){
		try {
			// jcifs expects directory URLs to end with a slash, so one is added when missing.
			SmbFile dir = new SmbFile(smbUrl(path.endsWith("/") ? path : path + "/"));
			if(!dir.exists()){
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 建共享文件并写入内容；content 为 null 时建空文件
	 */
	public static void smbMkFile(byte[] content, String path){
		try {
			write(new SmbFileOutputStream(new SmbFile(smbUrl(path))), content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 复制共享文件
	 * @param oldPath 源文件
	 * @param newPath 目标文件；以 "/" 结尾时为目录，文件名同源文件
	 * @return 是否复制成功
	 */
	public static boolean smbCopyFile(String oldPath, String newPath){
		InputStream in = null;
		OutputStream out = null;
		try {
			SmbFile source = new SmbFile(smbUrl(oldPath));
			if(!source.exists() || !source.isFile()){
				return false;
			}
			// Example: oldPath //h/s/a.txt with newPath //h/s/bak/ gives //h/s/bak/a.txt. The
			// target directory is not created here.
			String target = newPath.endsWith("/") ? newPath + source.getName() : newPath;
			in = new SmbFileInputStream(source);
			out = new SmbFileOutputStream(new SmbFile(smbUrl(target)));
			byte[] buffer = new byte[8192];
			int n;
			while((n = in.read(buffer)) != -1){
				out.write(buffer, 0, n);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Both streams are closed on every path, including the early false return, where they
			// are still null and close skips them.
			close(in);
			close(out);
		}
	}

	private static String smbUrl(String path){
		// A path that already starts with smb: is left alone, so either form may be passed.
		return path.startsWith("smb:") ? path : "smb:" + path;
	}

	private static void write(OutputStream out, byte[] content) throws IOException{
		try {
			// A null content writes nothing, which leaves an empty file.
			if(content != null){
				out.write(content);
			}
		} finally {
			// Closing in finally releases the file handle even when the write throws, and the
			// exception still propagates to the caller.
			out.close();
		}
	}

	private static void close(Closeable c){
		if(c != null){
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
