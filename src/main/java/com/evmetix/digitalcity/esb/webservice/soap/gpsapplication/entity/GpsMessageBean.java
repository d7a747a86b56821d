/*
 * Serializable text message for a terminal, pairing the content with the PmiUser who sends it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import java.io.Serializable;

/**
 * 下发给终端的文本信息
 */
public class GpsMessageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content; // 信息内容
    /**
     * Holds the whole PmiUser rather than an id, so serializing this bean also serializes the
     * sender object.
     */
    private PmiUser sendUser; // 发送人

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PmiUser getSendUser() {
        return sendUser;
    }

    public void setSendUser(PmiUser sendUser) {
        this.sendUser = sendUser;
    }
}
