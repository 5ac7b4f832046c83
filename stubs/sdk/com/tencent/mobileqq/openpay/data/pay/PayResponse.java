package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/**
 * Stand-in for the QQ wallet SDK's payment response (the SDK is not served here). The stand-in
 * never delivers one.
 */
public class PayResponse extends BaseResponse {
    public boolean isSuccess() {
        return retCode == 0;
    }
}
