/*
 * Wraps one type string, stored as given; null is accepted.
 */
package com.renrato.superpei.Common.Event;

/**
 * 支付成功返回
 */

public class PaySuccess {
    public String type;

    public PaySuccess(String type){
        this.type=type;
    }
}
