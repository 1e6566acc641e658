/*
 * Single message string returned by feedBack, submitCode and submitGc.
 */
package com.callavan.bigfans.model.bean;

public class CommanResponse {
    public String msg;
}
