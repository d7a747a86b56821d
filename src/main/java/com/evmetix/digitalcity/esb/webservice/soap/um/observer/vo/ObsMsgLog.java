/*
 * Describes one message sent to an observer's handheld client: the target Observer and pdaId, the
 * text, the numeric type and send-status codes, view and receipt flags, batch and reply data, a
 * time window, a send count and the PmiUser who created it. The Timestamp getters carry
 * XmlJavaTypeAdapter with TimestampAdapter so the times can be marshalled, because JAXB has no
 * built-in mapping for java.sql.Timestamp.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 观察员消息
 * 
 * @类名: ObsMsgLog
 */
public class ObsMsgLog {
  private static final long serialVersionUID = 8535061861189691983L;
  
  // 编号
  private String id;
  // 观察员
  private Observer observer;
  // 消息描述
  private String content;
  // 消息与类型：0 审核消息；1 上报消息；2 申诉结果；3 核查消息；4 设定巡查（督办）任务；5 留言；6 通知消息
  private Integer type;
  
  /**
   * 通知给...的PDA客户端
   */
  private String pdaId;
  
  /**
   * 发送时间
   */
  private Timestamp send_time;
  
  // 发送状态：0 已发送(除个人) ；1 接收到(除个人) ；2 未查看(除个人) ；3 已查看(除个人) ；4 推送个人（个人接收到） ；5 已经查看（个人查看） ；6 发送失败；7
  // 任务未收到 ；8 任务收到不会处理重新发送；
  private Integer send_status;
  // 是否查看 1 查看
  private Integer is_view;
  
  // 接收状态
  private Integer is_received;
  /**
   * Batch, code, reply and filtrate values are free-form strings; nothing here interprets them.
   */
  private String batchID;
  private String msgCode;
  private String replyMsg;
  private String filtrate;
  /**
   * startTime and endTime are set independently, so callers must keep the range ordered
   * themselves.
   */
  private Timestamp startTime;
  private Timestamp endTime;
  /**
   * Primitive int, so it reads 0 until set, whereas the type and status fields are Integer and
   * read null when never set.
   */
  private int sendcount;
  /**
   * Holds the creating user as a full PmiUser object rather than an id, so marshalling this
   * message also walks that object's properties.
   */
  private PmiUser create_man;
  
  public String getId() {
    return id;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public Observer getObserver() {
    return observer;
  }
  
  public void setObserver(Observer observer) {
    this.observer = observer;
  }
  
  public String getContent() {
    return content;
  }
  
  public void setContent(String content) {
    this.content = content;
  }
  
  public Integer getType() {
    return type;
  }
  
  public void setType(Integer type) {
    this.type = type;
  }
  
  public String getPdaId() {
    return pdaId;
  }
  
  public void setPdaId(String pdaId) {
    this.pdaId = pdaId;
  }
  
  /**
   * JAXB reads the adapter from this getter, converting the Timestamp through TimestampAdapter
   * when the message is marshalled or unmarshalled.
   */
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getSend_time() {
    return send_time;
  }
  
  public void setSend_time(
      @XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp send_time) {
    this.send_time = send_time;
  }
  
  public Integer getSend_status() {
    return send_status;
  }
  
  public void setSend_status(Integer send_status) {
    this.send_status = send_status;
  }
  
  public Integer getIs_view() {
    return is_view;
  }
  
  public void setIs_view(Integer is_view) {
    this.is_view = is_view;
  }

  public Integer getIs_received() {
    return is_received;
  }

  public void setIs_received(Integer is_received) {
    this.is_received = is_received;
  }

  public String getBatchID() {
    return batchID;
  }

  public void setBatchID(String batchID) {
    this.batchID = batchID;
  }

  public String getMsgCode() {
    return msgCode;
  }

  public void setMsgCode(String msgCode) {
    this.msgCode = msgCode;
  }

  public String getReplyMsg() {
    return replyMsg;
  }

  public void setReplyMsg(String replyMsg) {
    this.replyMsg = replyMsg;
  }

  public String getFiltrate() {
    return filtrate;
  }

  public void setFiltrate(String filtrate) {
    this.filtrate = filtrate;
  }

  public int getSendcount() {
    return sendcount;
  }

  public void setSendcount(int sendcount) {
    this.sendcount = sendcount;
  }

  public PmiUser getCreate_man() {
    return create_man;
  }

  public void setCreate_man(PmiUser create_man) {
    this.create_man = create_man;
  }
  
  /**
   * Static, so bean introspection and JAXB do not treat it as a property of the message; it only
   * exposes the constant.
   */
  public static long getSerialversionuid() {
    return serialVersionUID;
  }

  /**
   * Same adapter as send_time, so the range bounds are written in the same form as the send time.
   */
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getStartTime() {
    return startTime;
  }

  public void setStartTime(
      @XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp startTime) {
    this.startTime = startTime;
  }

  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getEndTime() {
    return endTime;
  }

  public void setEndTime(
      @XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp endTime) {
    this.endTime = endTime;
  }
  
}
