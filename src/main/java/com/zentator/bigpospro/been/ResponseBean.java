/*
 * Holds the fields of a transaction result as public mutable fields, with no methods or validation
 * of its own.
 */
package com.zentator.bigpospro.been;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping fields makes previously serialized instances fail to deserialize.
 */
public class ResponseBean implements Serializable {
    public String accountType;
    public String acquirer;
    public String appId;
    public String appType;
    public long amount;
    public int transactionType;
    public String transType;
    public String cardNum;
    public String businessId;
    public int transactionPlatform;
    public String issuer;
    public String misId;
    public String referenceNum;
    public String resultMsg;
    public String cardType;
    public String merchantId;
    public String transDate;
    public String oriOrderId;
    public String terminalId;
    public String operatorId;
    public String voucherNum;
    public String model;
    public String authNum;
    public String orderId;
    public String transTime;
    public String version;
    public String batchNum;
    public String platformId;
    public String resultCode;
    public String merchantName;
    public String platform;
}
