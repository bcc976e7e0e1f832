/*
 * Keeps the resultStatus and result values of a raw key={value} string; both stay null when the
 * input is null or has no matching part.
 */
package com.dorrivex.ssdq.bean;

import java.io.Serializable;

/**
 * The Alipay answer "resultStatus={..};result={..};memo={..}" taken apart.
 */
public class PayResult implements Serializable {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) return;
        // Splits only at a semicolon followed by a known key, so "result={a;b}" keeps "a;b"
        // intact; memo parts are parsed but dropped.
        for (String part : rawResult.split(";(?=(resultStatus|result|memo)=\\{)")) {
            int i = part.indexOf("={");
            // Parts without "={" or a closing brace are skipped, and a repeated key keeps its last
            // value.
            if (i < 0 || !part.endsWith("}")) continue;
            String key = part.substring(0, i), value = part.substring(i + 2, part.length() - 1);
            if (key.equals("resultStatus")) resultStatus = value;
            else if (key.equals("result")) result = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
