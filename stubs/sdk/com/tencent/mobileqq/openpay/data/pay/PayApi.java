package com.tencent.mobileqq.openpay.data.pay;

/**
 * Stand-in for the QQ wallet SDK's payment request (the SDK is not served here).
 */
public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;
}
