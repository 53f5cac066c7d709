/*
 * Copies the two keys out of the payment result map once, at construction, so later changes to the
 * map never reach this object.
 */
package com.evvenix.qjnn.bean;

import java.util.Map;

/**
 * 支付宝 SDK（PayTask.payV2）返回的结果表：resultStatus 为 "9000" 表示支付宝端支付成功。
 */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so getResultStatus returns null; comparing with
        // "9000".equals(...) avoids a NullPointerException.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
