package com.tencent.mobileqq.openpay.data.base;

/**
 * Stand-in for the QQ wallet SDK's response base (the SDK is not served here).
 */
public class BaseResponse {
    public int retCode;
    public String retMsg;
}
