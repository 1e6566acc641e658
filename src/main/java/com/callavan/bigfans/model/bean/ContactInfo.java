/*
 * Wraps the phone entries from addFans; the JSON key list fills infos.
 */
package com.callavan.bigfans.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactInfo {

    @SerializedName("list")
    public List<PhoneInfo> infos;
}
