/*
 * Parses an Alipay result string made of semicolon-separated key={value} parts into status, memo
 * and result fields. A field stays null when its part is missing or the input is empty.
 */
package com.wellatra.seltelor.payapi.ali;

import android.text.TextUtils;

public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {

        if (!TextUtils.isEmpty(rawResult)) {

            String[] resultParams = rawResult.split(";");

            if (resultParams != null) {

                for (String resultParam : resultParams) {

                    if (resultParam != null) {

                        // resultStatus must be tested before result, because "resultStatus=..."
                        // also starts with "result" and would otherwise be stored as the result.
                        if (resultParam.startsWith("resultStatus")) {
                            resultStatus = gatValue(resultParam, "resultStatus");
                        } else if (resultParam.startsWith("result")) {
                            result = gatValue(resultParam, "result");
                        } else if (resultParam.startsWith("memo")) {
                            memo = gatValue(resultParam, "memo");
                        }
                    }
                }
            }
        }
    }


    /**
     * Takes the text between key={ and the last }. For "resultStatus={9000}" the prefix is 14
     * chars long, so startIndex is 14, endIndex is 18 and the value is "9000". With no } at all,
     * endIndex is -1, substring throws, and the value becomes null.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        String result;
        try {
            int indexPrefix = content.indexOf(prefix);
            int startIndex = indexPrefix + prefix.length();
            int endIndex = content.lastIndexOf("}");
            result = content.substring(startIndex, endIndex);

        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public String getResultStatus() {
        return this.resultStatus;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getResult() {
        return this.result;
    }
}
