/*
 * Serializable record of one leave request. It holds observer_code, observer_name and obid,
 * street_name, apply_day and leave_day, the leavelog and auditlog notes, and the flags ispass and
 * isaudit. Each field has a plain getter and setter. The three Timestamp properties starttime,
 * endtime and leaveendtime carry TimestampAdapter on the getter and the setter parameter, so XML
 * binding converts them through it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class LeaveLog
  implements Serializable
{
  private static final long serialVersionUID = -3769839138235757188L;
  private String id;
  private String observer_code;
  private String observer_name;
  private String obid;
  private Timestamp starttime;
  private String street_name;
  private Timestamp endtime;
  /**
   * apply_day and leave_day are Strings, so nothing here checks that they are numbers, and any
   * text the caller sets is kept.
   */
  private String apply_day;
  private String leave_day;
  private String leavelog;
  private String auditlog;
  /**
   * Both flags are primitive boolean and read false until set, so an unset flag cannot be told
   * apart from one set to false.
   */
  private boolean ispass;
  private boolean isaudit;
  private Timestamp leaveendtime;

  public String getId()
  {
    return this.id; }

  public void setId(String id) {
    this.id = id; }

  public String getObserver_code() {
    return this.observer_code; }

  public void setObserver_code(String observerCode) {
    this.observer_code = observerCode; }

  public String getObserver_name() {
    return this.observer_name; }

  public void setObserver_name(String observerName) {
    this.observer_name = observerName; }

@XmlJavaTypeAdapter(TimestampAdapter.class) public Timestamp getStarttime() {
    return this.starttime; }

  public void setStarttime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp starttime) {
    this.starttime = starttime; }

  public String getStreet_name() {
    return this.street_name; }

  public void setStreet_name(String streetName) {
    this.street_name = streetName; }

@XmlJavaTypeAdapter(TimestampAdapter.class) public Timestamp getEndtime() {
    return this.endtime; }

  public void setEndtime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp endtime) {
    this.endtime = endtime; }

  public String getApply_day() {
    return this.apply_day; }

  public void setApply_day(String applyDay) {
    this.apply_day = applyDay; }

  public String getLeave_day() {
    return this.leave_day; }

  public void setLeave_day(String leaveDay) {
    this.leave_day = leaveDay; }

  public String getLeavelog() {
    return this.leavelog; }

  public void setLeavelog(String leavelog) {
    this.leavelog = leavelog; }

  /**
   * Boolean getters use the is prefix, so the bean properties are named ispass and isaudit and are
   * read through isIspass and isIsaudit.
   */
  public boolean isIspass() {
    return this.ispass; }

  public void setIspass(boolean ispass) {
    this.ispass = ispass; }

@XmlJavaTypeAdapter(TimestampAdapter.class) public Timestamp getLeaveendtime() {
    return this.leaveendtime; }

  public void setLeaveendtime(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp leaveendtime) {
    this.leaveendtime = leaveendtime; }

  public String getAuditlog() {
    return this.auditlog; }

  public void setAuditlog(String auditlog) {
    this.auditlog = auditlog; }

  public boolean isIsaudit() {
    return this.isaudit; }

  public void setIsaudit(boolean isaudit) {
    this.isaudit = isaudit; }

  public String getObid() {
    return this.obid; }

  public void setObid(String obid)
  {
    this.obid = obid;
  }
}
