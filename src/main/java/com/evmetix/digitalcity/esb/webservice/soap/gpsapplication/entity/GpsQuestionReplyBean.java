/*
 * Flat serializable record of a question and its answer: the receivers, the question id and text,
 * five numbered preset replies, the asker's id and name, the car's id and plate number, and the
 * reply time and content. It has no logic beyond its accessors, and nothing in the class converts
 * to or from GpsQuestionBean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 提问
 * 
 */
public class GpsQuestionReplyBean implements Serializable {
    private static final long serialVersionUID = 6574072597818129155L;
    /**
     * receives is a single String; the class neither splits nor checks it, so any list format is
     * left to the code that fills it.
     */
    private String receives; // 接收人（ID）
    private String questionId; // 提问id，当回复时需要填写此内容
    private String question; // 提问内容
    /**
     * As in GpsQuestionBean, the ids default to 1 through 5 and can be overwritten; no method here
     * joins the replies into text.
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
    /**
     * reply, replayContent and the five preset replies are separate fields; no method keeps them
     * in step, so setting one leaves the others unchanged.
     */
    private String reply; // 回复的内容
    /**
     * Keeps the asker as id and name strings rather than a user object, so this bean holds no user
     * entity.
     */
    private String questionManId; // 提问人ID
    private String questionManName; // 提问人姓名
    private Date questionTime; // 提问时间
    /**
     * The car id and plate number are stored separately and are not checked against each other.
     */
    private String gpsCarId; // 车辆ID
    private String gpsCarNo; // 车牌号
    /**
     * replayTime and questionTime are independent Date values; nothing checks that the reply comes
     * after the question.
     */
    private Date replayTime; // 回复时间
    private String replayContent; // 回复内容

    public GpsQuestionReplyBean() {

    }

    public String getReceives() {
        return receives;
    }

    public void setReceives(String receives) {
        this.receives = receives;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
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

    public String getQuestionManId() {
        return questionManId;
    }

    public void setQuestionManId(String questionManId) {
        this.questionManId = questionManId;
    }

    public String getQuestionManName() {
        return questionManName;
    }

    public void setQuestionManName(String questionManName) {
        this.questionManName = questionManName;
    }

    public Date getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(Date questionTime) {
        this.questionTime = questionTime;
    }

    public String getGpsCarId() {
        return gpsCarId;
    }

    public void setGpsCarId(String gpsCarId) {
        this.gpsCarId = gpsCarId;
    }

    public String getGpsCarNo() {
        return gpsCarNo;
    }

    public void setGpsCarNo(String gpsCarNo) {
        this.gpsCarNo = gpsCarNo;
    }

    public Date getReplayTime() {
        return replayTime;
    }

    public void setReplayTime(Date replayTime) {
        this.replayTime = replayTime;
    }

    public String getReplayContent() {
        return replayContent;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }
}
