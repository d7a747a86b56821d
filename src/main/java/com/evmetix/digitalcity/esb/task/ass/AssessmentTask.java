/*
 * Each run asks the injected IAssTaskService to generate tasks through generationTaskOnMouth; the
 * class holds no state and adds no logic of its own.
 */
package com.evmetix.digitalcity.esb.task.ass;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssTaskService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 生成考评任务
 */
public class AssessmentTask {

    @Autowired
    private IAssTaskService assTaskService;

    /**
     * 任务执行函数.
     */
    public void run() {

        assTaskService.generationTaskOnMouth();
    }
}
