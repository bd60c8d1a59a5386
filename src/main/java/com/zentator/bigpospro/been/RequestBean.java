/*
 * Request fields that Gson turns into JSON before they are framed and sent.
 */
package com.zentator.bigpospro.been;

public class RequestBean {
    public String appId;
    public String transType;
    public long amount;
    public String orderId;
    public String oriOrderId;
    public String appType;
    public String payCode;
}
