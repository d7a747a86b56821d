/*
 * Builds and sends the binary frames of the UM socket protocol and gives command subclasses shared
 * helpers. createBuffer lays out a head, two length fields, an attachment count, the UTF-8 text, a
 * checksum byte and a trailer. sendCommand frames text under the subclass's getLCmd code.
 * sendAnnexesCommand builds the same layout with attachment blocks after the text. Subclasses also
 * get session lookups, remote address splitting and mapping between file suffixes and numeric
 * attachment codes.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.UMSystemAnnexeUtils;
import com.evmetix.digitalcity.esb.socket.AbstractCommand;
import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.ICommand;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.IUM_Constants;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Set;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

public abstract class AbstractUMCommand extends AbstractCommand implements
		ICommand, IUM_Constants {
	private static final long serialVersionUID = 1L;

	/**
	 * Default handler does nothing and returns null; concrete commands override it.
	 */
	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object msg) {
		return null;
	}

//	2424 (MP)
//	总长（后续所有数据长度之和）
//	原始数据长度
//	所带附件的个数
//	1	1	11	2	4	内容长度	附件个数	附件1长度	附件1类型	附件1数据	…	校验和	2	

	public static IoBuffer createBuffer(String protocol, StringBuffer sb) {
		// The first buffer holds the head, 12 bytes of fields (two ints, two shorts) and the body;
		// the second buffer adds 3 bytes for the checksum byte and the trailer. For a 6-byte body
		// the buffers are 21 and 24 bytes, and the total-length field is 24, the size of the whole
		// frame. Any exception yields null.
		try {
			String head = "2424";
			head = head + protocol; // L
			byte[] value = null;
			IoBuffer.setUseDirectBuffer(false);
			IoBuffer bf = null;
			value = sb.toString().getBytes("UTF-8");
			int vlen = value.length;
			bf = IoBuffer.allocate(15+ vlen);
			bf.put(Coding.toByteArray(head));
			bf.putInt(vlen + 15 + 3);
			bf.putInt(vlen);
			// The attachment count is 0 and the short after it is also written as 0, so no
			// attachment blocks follow the text.
			short binlen = 0;
			bf.putShort(binlen);
			bf.putShort((short) 0);
			bf.put(value);
			bf.flip();
			
			// The checksum is Coding.toByteXor over the first buffer's backing array, so it is
			// taken before the checksum and trailer are appended.
			byte[] btemp = bf.array();
			byte box = Coding.toByteXor(btemp);
			bf = IoBuffer.allocate(18 + vlen); 
			bf.put(btemp);
			bf.put(box); 
			bf.put(Coding.toByteArray("0D0A"));
			bf.flip();
			return bf;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public WriteFuture sendCommand(IoSession session, StringBuffer sb) {
		// Returns null without writing when the text is null or empty, when createBuffer returns
		// null, or when the write throws; exceptions are swallowed.
		WriteFuture wf = null;
		if (sb == null || sb.length() <= 0) {
			return wf;
		}
		IoBuffer bf = null;
		try {
			bf = createBuffer(this.getLCmd(), sb);
			if (bf != null) {
				wf = session.write(bf);
			}
		} catch (Exception ex) {
		} finally {
			if (bf != null) {
				bf.free();
			}
		}
		return wf;
	}

	@Override
	public WriteFuture sendAnnexesCommand(IoSession session,
			StringBuffer strData, Set<UMSystemAnnexe> sysAnnexes) { 
		// Needs non-empty text and at least one attachment; otherwise nothing is sent.
		if(strData == null || strData.length() <= 0 || sysAnnexes == null || sysAnnexes.size() <= 0){
			return null;
		}
		String head = "2424" + this.getLCmd(); // L
		byte[] strvalue = null;
		IoBuffer.setUseDirectBuffer(false);
		IoBuffer bf = null;
		try {
			strvalue = strData.toString().getBytes("UTF-8");
			int strlength = strvalue.length;
			short binlen = (short)sysAnnexes.size();
			short after = 0;
			// Each attachment adds a 6-byte block header (int length, short type) plus its
			// content. With a 10-byte body and attachments of 100 and 50 bytes, this gives 12 +
			// 150 = 162, alllen = 187 and baglen = 190, the final frame size.
			int sysAnnexeslength = binlen * 6;
			Iterator<UMSystemAnnexe> it = sysAnnexes.iterator();
			while(it.hasNext()){
				UMSystemAnnexe annexe = it.next();
				sysAnnexeslength += annexe.getAnnex_context().length;
			}
			int baglen = 18 + strlength + sysAnnexeslength;
			int alllen = 15 + strlength + sysAnnexeslength;
			bf = IoBuffer.allocate(alllen);
			bf.put(Coding.toByteArray(head));
			
			
			
			bf.putInt(baglen);
			bf.putInt(strlength);
			bf.putShort(binlen);
			bf.putShort(after);
			bf.put(strvalue);
			Iterator<UMSystemAnnexe> its = sysAnnexes.iterator();
			while(its.hasNext()){
				UMSystemAnnexe annexe = its.next();
				int annexlength = annexe.getAnnex_context().length;
				bf.putInt(annexlength);
				// Unrecognized file types are written as type 0.
				short type = getType(annexe.getFiletype()); 
				bf.putShort(type);
				bf.put(annexe.getAnnex_context());
			} 
			bf.flip();
			byte[] btemp = bf.array();
			byte box = Coding.toByteXor(btemp);
			bf = IoBuffer.allocate(3 + alllen); 
			bf.put(btemp);
			bf.put(box); 
			bf.put(Coding.toByteArray("0D0A"));
			bf.flip();
			WriteFuture wf = session.write(bf);
			return wf;
		}catch (UnsupportedEncodingException ue){
			ue.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (bf != null) {
				bf.free();
			}
		}
		return null;  
	}

	/**
	 * Both grid lookups return null for a null code or when getGeoService returns null, which this
	 * base version does; they reach the service only if a subclass overrides getGeoService.
	 */
	public WorkGrid getWorkGrid(String wgcode) {
		if (wgcode == null) {
			return null;
		}
		WorkGrid wgrid = null;
		IGeoServiceProxy geoService = getGeoService();

		if (geoService == null) {
			return null;
		}
		wgrid = geoService.findWorkGridsByGridCode(wgcode);
		return wgrid;
	}

	public CellGrid getCellGrid(String wgcode) {
		if (wgcode == null) {
			return null;
		}
		CellGrid wgrid = null;
		IGeoServiceProxy geoService = getGeoService();

		if (geoService == null) {
			return null;
		}
		wgrid = geoService.findCellGridsByGridCode(wgcode);
		return wgrid;
	}

	public IGeoServiceProxy getGeoService() {  
		return null;
	}

	/**
	 * True when any UserSessionWrapper in the context has this login name; userName must be
	 * non-null, and the session argument is not consulted.
	 */
	public boolean isLogged(SessionContext sessionContext, IoSession session,
			String userName) {
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww != null && sww instanceof UserSessionWrapper) {
				UserSessionWrapper us = (UserSessionWrapper) sww;
				if (userName.equals(us.getUser().getLoginname())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String[] getIp(IoSession session) {
		String address = session.getRemoteAddress() == null ? "" : session
				.getRemoteAddress().toString();
		address = address.replaceAll("/", "");
		return address.split(":");
	}
	
	/**
	 * Matching ignores case, so "JPG" gives 11; any other suffix gives 0, and a null type throws
	 * NullPointerException.
	 */
	protected short getType(String   type){
		if("jpg".toLowerCase().equals(type.toLowerCase())){
			return 11;
		}
		if("png".toLowerCase().equals(type.toLowerCase())){
			return 14;
		} 
		if("gif".toLowerCase().equals(type.toLowerCase())){
			return 13;
		} 
		if("bmp".toLowerCase().equals(type.toLowerCase())){
			return 12;
		} 
		if("amr".toLowerCase().equals(type.toLowerCase())){
			return 23;
		} 
		if("avi".toLowerCase().equals(type.toLowerCase())){
			return 22;
		}
		if("wav".toLowerCase().equals(type.toLowerCase())){
			return 21; 
		}
		return 0;
	}
	
	
	/**
	 * Both overloads read the same suffix table, so getType(short) and getSuffix return the same
	 * value for a code.
	 */
	protected String  getType(short  type){
		String s = UMSystemAnnexeUtils.annexeSuffixTable.get(type);
		return s;
	}
	
	protected String  getSuffix(short  type){
		return UMSystemAnnexeUtils.annexeSuffixTable.get(type);
	}
	
	
}
