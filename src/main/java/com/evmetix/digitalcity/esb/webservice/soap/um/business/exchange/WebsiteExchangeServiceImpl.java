/*
 * Receives a Base64-encoded XML question, decodes it into an ExchangeWebsiteData record, and
 * stores it unless a row with the same approvalNo already exists. Except for invalid input, which
 * returns null, it always answers with a small XML result document encoded in Base64. That
 * document has retCode 0 on success and 1 on a duplicate, a null parse result, a failed save or
 * any exception.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.commons.ExchangeWebsiteData;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

import java.util.Base64;

/**
 * Transactions are read-only at class level; submitQuestionInfo overrides this so that its insert
 * can be written.
 */
@Transactional(readOnly = true)
@Controller("websiteExchangeServiceImpl")
public class WebsiteExchangeServiceImpl extends KDUMCommonServiceImpl implements IWebsiteExchangeService {

    public WebsiteExchangeServiceImpl() {
        super();
    }

    @Transactional(readOnly = false)
    public String submitQuestionInfo(String questionXML){

        // Invalid input returns null instead of the encoded failure reply, so callers must handle
        // both null and a retCode 1 document.
        if(StringUtils.isInvalid(questionXML)){
            return null;
        }

        boolean result = true;
        //Base64解码
        Base64.Decoder decoder = Base64.getMimeDecoder();
        try {
            questionXML = new String(decoder.decode(questionXML), "UTF-8");
            // The XML root element is expected to be info. A null result is treated as failure.
            ExchangeWebsiteData data = (ExchangeWebsiteData)BetwixtUtil.fromXML(questionXML, "info", ExchangeWebsiteData.class);

            if(null != data){
                //判断信息ID是否已经存在
                List<Object> objs = this.findBySQLAll(" approvalNo", " evt_t_exchange_website_data", " where approvalNo = ?", "", new Object[]{data.getApprovalNo()});
                if(null != objs && objs.size() > 0){
                    //信息ID已经存在
                    result = false;
                }else{
                    // New records are stamped with the current time and status 1, and the boolean
                    // returned by save becomes the result.
                    data.setCreate_time(TimeUtil.now());
                    data.setStatus(1);
                    result = this.save(data);
                }
            }else{
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        // The reply XML is built by hand: retCode 0 with the success message, or retCode 1 with
        // the failure message.
        StringBuffer resultStr = new StringBuffer();
        resultStr.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        resultStr.append("<result>");
        resultStr.append("<ResponseStatus>");
        if(result){
            resultStr.append("<retCode>0</retCode>");
            resultStr.append("<retMessage>主任/局长信箱|问题投诉|咨询建议信息交换成功</retMessage>");
        }else{
            resultStr.append("<retCode>1</retCode>");
            resultStr.append("<retMessage>信息交换失败</retMessage>");
        }
        resultStr.append("</ResponseStatus>");
        resultStr.append("</result>");

        // The reply is encoded over UTF-8 bytes with the basic Base64 encoder, which adds no line
        // breaks.
        Base64.Encoder encoder = Base64.getEncoder();
        String resultStrBase64 = encoder.encodeToString(resultStr.toString().getBytes(StandardCharsets.UTF_8));
        return resultStrBase64;
    }
}
