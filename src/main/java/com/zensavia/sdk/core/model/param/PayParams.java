/*
 * Payment order that MainActivity takes from AppData.payInfo and passes to ZensaVia.pay, which
 * hands it to HttpRequestManager. The class has setters but no getters, so its values are set here
 * and read elsewhere. Price is a float, while count and exchangeRate are ints. The roleInfo field
 * nests the character details as a RoleInfoParams.
 */
package com.zensavia.sdk.core.model.param;

public class PayParams {
    private String orderId;
    private float price;
    private int count;
    private String productId, productName, productDesc, currencyName;
    private int exchangeRate;
    private String extension;
    private RoleInfoParams roleInfo;

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setPrice(float price) { this.price = price; }

    public void setCount(int count) { this.count = count; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

    public void setCurrencyName(String currencyName) { this.currencyName = currencyName; }

    public void setExchangeRate(int exchangeRate) { this.exchangeRate = exchangeRate; }

    public void setExtension(String extension) { this.extension = extension; }

    public void setRoleInfo(RoleInfoParams roleInfo) { this.roleInfo = roleInfo; }
}
