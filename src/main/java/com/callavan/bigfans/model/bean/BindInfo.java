/*
 * Result of the bind call: the bound phone number and a success flag.
 */
package com.callavan.bigfans.model.bean;

public class BindInfo {
    public String tel;
    public boolean isSuccess;
}
