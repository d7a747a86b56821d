/*
 * Serializable holder for a question sent to a terminal together with its candidate answers, where
 * each answer is a nested Content pair of integer ID and text. A Content has no setters, so it
 * cannot change after construction, while the outer bean has setters for both the question and the
 * answer list.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 下发给终端的提问：问题与候选答案
 */
public class GpsQuestionContentBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String questionContent; // 问题
    /**
     * Null until setContents is called; the getter returns the stored list reference itself.
     */
    private List<Content> contents; // 候选答案

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    /**
     * 候选答案：答案ID与答案内容
     */
    public static class Content implements Serializable {
        private static final long serialVersionUID = 1L;
        private int id; // 答案ID
        private String text; // 答案内容

        public Content(int id, String text) {
            this.id = id;
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
