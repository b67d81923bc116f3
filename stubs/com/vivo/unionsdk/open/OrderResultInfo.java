// Stand-in for vivo's union SDK: one order as the SDK reports it.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;
    private final String productPrice;

    public OrderResultInfo(String transNo, String productPrice) {
        this.transNo = transNo;
        this.productPrice = productPrice;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
