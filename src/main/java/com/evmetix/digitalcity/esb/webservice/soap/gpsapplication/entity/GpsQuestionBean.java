/*
 * Holds a question sent under a message serial number, up to five numbered preset replies, a free
 * reply text, who asked and when, and the receivers. getReplyString joins the non-empty preset
 * replies, in order 1 to 5, into one line of "id：text" items; every other member only stores a
 * value.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import com.evmetix.digitalcity.esb.common.utils.Assert;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.io.Serializable;
import java.util.Date;

/**
 * 提问
 * 
 */
public class GpsQuestionBean implements Serializable {
    private static final long serialVersionUID = 5773815314399106307L;
    private String sn; // 业务报文的序列号
    private String question; // 提问内容
    /**
     * The reply ids default to 1 through 5, so getReplyString numbers the replies even when no id
     * setter is called. Setting two ids to the same number just repeats that number in the text.
     */
    private int replyId1 = 1; // 回复1的内容ID
    private String reply1; // 回复1的内容
    private int replyId2 = 2; // 回复2的内容ID
    private String reply2; // 回复2的内容
    private int replyId3 = 3; // 回复3的内容ID
    private String reply3; // 回复3的内容
    private int replyId4 = 4; // 回复4的内容ID
    private String reply4; // 回复4的内容
    private int replyId5 = 5; // 回复5的内容ID
    private String reply5; // 回复5的内容
    private String reply; // 回复的内容
    /**
     * Stores the asker as a PmiUser object, unlike GpsQuestionReplyBean, which keeps the asker's
     * id and name as strings.
     */
    private PmiUser questionMan; // 提问人
    private Date questionTime; // 提问时间
    private String receives;// 接收方

    public GpsQuestionBean() {

    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getReplyId1() {
        return replyId1;
    }

    public void setReplyId1(int replyId1) {
        this.replyId1 = replyId1;
    }

    public String getReply1() {
        return reply1;
    }

    public void setReply1(String reply1) {
        this.reply1 = reply1;
    }

    public int getReplyId2() {
        return replyId2;
    }

    public void setReplyId2(int replyId2) {
        this.replyId2 = replyId2;
    }

    public String getReply2() {
        return reply2;
    }

    public void setReply2(String reply2) {
        this.reply2 = reply2;
    }

    public int getReplyId3() {
        return replyId3;
    }

    public void setReplyId3(int replyId3) {
        this.replyId3 = replyId3;
    }

    public String getReply3() {
        return reply3;
    }

    public void setReply3(String reply3) {
        this.reply3 = reply3;
    }

    public int getReplyId4() {
        return replyId4;
    }

    public void setReplyId4(int replyId4) {
        this.replyId4 = replyId4;
    }

    public String getReply4() {
        return reply4;
    }

    public void setReply4(String reply4) {
        this.reply4 = reply4;
    }

    public int getReplyId5() {
        return replyId5;
    }

    public void setReplyId5(int replyId5) {
        this.replyId5 = replyId5;
    }

    public String getReply5() {
        return reply5;
    }

    public void setReply5(String reply5) {
        this.reply5 = reply5;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public PmiUser getQuestionMan() {
        return questionMan;
    }

    public void setQuestionMan(PmiUser questionMan) {
        this.questionMan = questionMan;
    }

    public Date getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(Date questionTime) {
        this.questionTime = questionTime;
    }

    public String getReceives() {
        return receives;
    }

    public void setReceives(String receives) {
        this.receives = receives;
    }

    /**
     * Includes each reply only when Assert.isNotEmptyText accepts it; a skipped reply leaves no
     * gap or separator. Items 1 to 4 end with a full-width semicolon and item 5 with a full-width
     * full stop, so the text ends with a semicolon whenever reply5 is left out. For example,
     * reply1 "是" and reply3 "否" with the default ids give 1：是；3：否；, and with no replies the result
     * is an empty string.
     */
    public String getReplyString() {
        StringBuffer sb = new StringBuffer();
        if (Assert.isNotEmptyText(reply1)) {
            sb.append(replyId1 + "：");
            sb.append(reply1 + "；");
        }
        if (Assert.isNotEmptyText(reply2)) {
            sb.append(replyId2 + "：");
            sb.append(reply2 + "；");
        }
        if (Assert.isNotEmptyText(reply3)) {
            sb.append(replyId3 + "：");
            sb.append(reply3 + "；");
        }
        if (Assert.isNotEmptyText(reply4)) {
            sb.append(replyId4 + "：");
            sb.append(reply4 + "；");
        }
        if (Assert.isNotEmptyText(reply5)) {
            sb.append(replyId5 + "：");
            sb.append(reply5 + "。");
        }
        return sb.toString();
    }
}
