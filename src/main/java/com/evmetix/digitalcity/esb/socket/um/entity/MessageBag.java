/*
 * A serializable packet that adds three string identifiers, an int and two MessageAnnex arrays to
 * the fields inherited from DataBag. toString renders only the inherited frame fields, skipping
 * the null ones, so the added fields never appear in its output. equals and hashCode first defer
 * to DataBag and then take in every added field. The arrays are compared and hashed element by
 * element through java.util.Arrays, so two bags with equal annex contents match even when they
 * hold different array instances.
 */
package com.evmetix.digitalcity.esb.socket.um.entity;

import com.evmetix.digitalcity.esb.socket.DataBag;

import java.io.Serializable;
import java.util.Arrays;

public class MessageBag  extends DataBag implements Serializable{
	private static final long serialVersionUID = 1L;
	private String pdaid;
	private String wkid;
	private String ckid;
	private int strnumber;
	private MessageAnnex[] bf_annexs;
	private MessageAnnex[] af_annexs;
	public MessageBag() {
		super();
	}

	/**
	 * @return the pdaid
	 */
	public String getPdaid() {
		return pdaid;
	}

	/**
	 * @param pdaid
	 *            the pdaid to set
	 */
	public void setPdaid(String pdaid) {
		this.pdaid = pdaid;
	}

	/**
	 * @return the wkid
	 */
	public String getWkid() {
		return wkid;
	}

	/**
	 * @param wkid
	 *            the wkid to set
	 */
	public void setWkid(String wkid) {
		this.wkid = wkid;
	}

	/**
	 * @return the ckid
	 */
	public String getCkid() {
		return ckid;
	}

	/**
	 * @param ckid
	 *            the ckid to set
	 */
	public void setCkid(String ckid) {
		this.ckid = ckid;
	}

	/**
	 * @return the strnumber
	 */
	public int getStrnumber() {
		return strnumber;
	}

	/**
	 * @param strnumber
	 *            the strnumber to set
	 */
	public void setStrnumber(int strnumber) {
		this.strnumber = strnumber;
	}

	/**
	 * @return the bf_annexs
	 */
	public MessageAnnex[] getBf_annexs() {
		return bf_annexs;
	}

	/**
	 * @param bfAnnexs
	 *            the bf_annexs to set
	 */
	public void setBf_annexs(MessageAnnex[] bfAnnexs) {
		bf_annexs = bfAnnexs;
	}

	/**
	 * @return the af_annexs
	 */
	public MessageAnnex[] getAf_annexs() {
		return af_annexs;
	}

	/**
	 * @param afAnnexs
	 *            the af_annexs to set
	 */
	public void setAf_annexs(MessageAnnex[] afAnnexs) {
		af_annexs = afAnnexs;
	}
	
	
	/**
	 * Appends head, code, length, content and end in that order. Each of these except bagLength is
	 * skipped when null, so a bag with only code "93" and content "00" set renders as "93", then
	 * the bagLength value, then "00".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if(bagHead != null) {
			sb.append(bagHead);
		}
		if(bagCode != null) {
			sb.append(bagCode);
		}
		sb.append(bagLength);
		if(bagContent != null) {
			sb.append(bagContent);
		}
		if(bagEnd != null) {
			sb.append(bagEnd);
		}
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		// Starting from super.hashCode() keeps this consistent with equals, which returns false
		// whenever super.equals does.
		int result = super.hashCode();
		// Arrays.hashCode uses the array contents and gives 0 for a null array, which matches the
		// Arrays.equals checks in equals.
		result = prime * result + Arrays.hashCode(af_annexs);
		result = prime * result + Arrays.hashCode(bf_annexs);
		result = prime * result + ((ckid == null) ? 0 : ckid.hashCode());
		result = prime * result + ((pdaid == null) ? 0 : pdaid.hashCode());
		result = prime * result + strnumber;
		result = prime * result + ((wkid == null) ? 0 : wkid.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// The exact-class test means a subclass instance never equals a plain MessageBag, even
		// with identical fields.
		if (getClass() != obj.getClass())
			return false;
		MessageBag other = (MessageBag) obj;
		// Arrays.equals treats two null arrays as equal but a null and an empty array as
		// different.
		if (!Arrays.equals(af_annexs, other.af_annexs))
			return false;
		if (!Arrays.equals(bf_annexs, other.bf_annexs))
			return false;
		if (ckid == null) {
			if (other.ckid != null)
				return false;
		} else if (!ckid.equals(other.ckid))
			return false;
		if (pdaid == null) {
			if (other.pdaid != null)
				return false;
		} else if (!pdaid.equals(other.pdaid))
			return false;
		if (strnumber != other.strnumber)
			return false;
		if (wkid == null) {
			if (other.wkid != null)
				return false;
		} else if (!wkid.equals(other.wkid))
			return false;
		return true;
	}

	
}
