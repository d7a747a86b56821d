/*
 * Reads an Oracle BLOB fully into a byte array sized to its length, and returns null for a null
 * BLOB. Read errors are printed and the partly filled array is returned.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.io.InputStream;

import oracle.sql.BLOB;

public class ByteTransformTool {
	
	public static byte[] readBlobToBytes(BLOB blob) {
		InputStream in = null;
		byte[] bytes = null;
		if(blob == null)
			return null;
		try {
			bytes = new byte[(int) blob.length()];
			in = blob.getBinaryStream();
			int off = 0, n;
			while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0)
				off += n;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(in!=null){
				try {
					in.close();
					in = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bytes;
	}

}
