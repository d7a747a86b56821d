/*
 * Each run builds one time window ending at the current moment and passes the same window to four
 * service calls in a fixed sequence; if one call throws, the calls after it do not run for that
 * window.
 */
package com.evmetix.digitalcity.esb.task.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.IEventExchangeService;

import java.sql.Timestamp;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 将交换的受理数据转化为城管系统案件<br>
 * 执行规则：处理执行时间前61秒至执行时间区间内的数据
 */
public class ExchangeEventProcessingTask {

    @Autowired
    private IEventExchangeService eventExchangeService;

    /**
     * 任务执行函数.
     */
    public void run() {
        // The clock is read once so both bounds come from the same instant; for example, at 120000
        // ms the window runs from 59000 to 120000.
        long currentTime = System.currentTimeMillis();

        // 查询区间：执行时间前61秒（60秒加1秒重叠）至执行时间
        Timestamp startdate = new Timestamp(currentTime - 60000 - 1000);
        Timestamp enddate = new Timestamp(currentTime);

        eventExchangeService.build_cgxt_daiban_case(startdate, enddate);

        eventExchangeService.build_cgxt_yiban_case(startdate, enddate);

        eventExchangeService.build_cgxt_yijie_case(startdate, enddate);

        eventExchangeService.exchange_event_processing(startdate, enddate);
    }
}
