/*
 * LitePal-stored row pairing a fan's numeric id with the phone number written for it, saved and
 * queried through DataSupport.
 */
package com.callavan.bigfans.model.bean;

import org.litepal.crud.DataSupport;

/**
 * A fan contact written to the phone, kept so that it can be cleared later.
 */
public class NumberInfo extends DataSupport {
    private int fansId;
    private String tel;

    public int getFansId() {
        return fansId;
    }

    public void setFansId(int fansId) {
        this.fansId = fansId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
