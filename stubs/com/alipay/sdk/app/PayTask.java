// Stand-in for the Alipay SDK's pay task (com.alipay.sdk.app), which no registry serves.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Without the Alipay app and SDK nothing can be paid: every payment ends with status 4000 (failed). */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The result map has resultStatus, result and memo, as the SDK returns them. */
    public Map<String, String> payV2(String orderInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
