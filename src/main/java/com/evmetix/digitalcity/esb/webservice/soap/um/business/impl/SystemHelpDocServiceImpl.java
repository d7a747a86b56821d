/*
 * Serves help documents: deletes one by id, saves one, and lists all of them together with their
 * optional attachment. Class-level transactions are read-only; the two write methods switch that
 * off. The inherited delete, save and findBySQLAll methods do the storage work.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.ISystemHelpDocService;
import com.evmetix.kdum2.server.entities.commons.SystemHelp;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller(value="systemHelpDocService")
@Transactional(readOnly=true)
public class SystemHelpDocServiceImpl extends KDUMCommonServiceImpl  implements
		ISystemHelpDocService {
    @Override
	@Transactional(readOnly=false)
	public boolean delSystemHelpDoc(String id) {
		// An id that StringUtils.isInvalid rejects returns false, and no delete is attempted.
		if (StringUtils.isInvalid(id)) {
			return false;
		}
		// Only the id is set on this new entity, so the delete has to find the row by id alone.
		SystemHelp syshelp = new SystemHelp();
		syshelp.setId(id);
		return delete(syshelp, true);
	}

	@Override
	@Transactional(readOnly=false)
	public boolean saveSystemHelpDoc(SystemHelp syshelp) {
		if (syshelp == null) {
			return false;
		}
		return save(syshelp);
	}

	@Override
	public List<SystemHelp> showSystemHelpDoc() {
		// The row mapping below reads obj[0] to obj[5] in this column order, so reordering columns
		// here breaks it.
		StringBuffer columns = new StringBuffer();
		columns.append(" syshelp.id sid,syshelp.doc_describe,syshelp.doc_type,");
		// This format matches the text that Timestamp.valueOf parses at the create_time mapping.
		columns.append(" to_char(syshelp.create_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" annexe.id aid,annexe.filename");
		StringBuffer from = new StringBuffer();
		from.append(" com_t_systemhelp syshelp");
		from.append(" left join com_t_um_annexe annexe on syshelp.annexe_id = annexe.id");
		String order = " ORDER BY syshelp.doc_type,syshelp.ordernum";
		SystemHelp syshelp = null;
		UMSystemAnnexe annexe = null;
		List<SystemHelp> list = new ArrayList<SystemHelp>();
		@SuppressWarnings("unchecked")
		List<Object[]> objs = this.findBySQLAll(columns.toString(),
				from.toString(), "", order, null);

		if (objs != null && objs.size() > 0) {
			for (Object[] obj : objs) {
				syshelp = new SystemHelp();
				annexe = new UMSystemAnnexe();
				syshelp.setId(obj[0].toString());
				syshelp.setDoc_describe(obj[1] != null ? obj[1].toString() : "");
				// Id, doc_type and create_time are read without null checks, and doc_type must be
				// a numeric string.
				syshelp.setDoc_type(Integer.parseInt(obj[2].toString()));
				syshelp.setCreate_time(Timestamp.valueOf(obj[3].toString()));
				// the left join leaves the annexe columns null for docs without an attachment
				annexe.setId(obj[4] != null ? obj[4].toString() : null);
				annexe.setFilename(obj[5] != null ? obj[5].toString() : null);
				// Every document gets an annexe object, even when its id and filename are null.
				syshelp.setAnnexe(annexe);
				list.add(syshelp);
			}
			return list;
		}
		// A null or empty query result returns an empty list rather than null.
		return list;
	}

}
