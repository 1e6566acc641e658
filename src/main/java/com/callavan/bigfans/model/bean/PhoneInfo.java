/*
 * One contact entry with its own id, a fansId and a phone number.
 */
package com.callavan.bigfans.model.bean;

public class PhoneInfo {
    public int id;
    public int fansId;
    public String tel;
}
