package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

/**
 * Stand-in for the QQ wallet SDK's response listener (the SDK is not served here).
 */
public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
