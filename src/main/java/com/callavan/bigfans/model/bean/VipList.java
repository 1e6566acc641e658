/*
 * Holds the VIP options from getVIPList, which are read from the JSON key list.
 */
package com.callavan.bigfans.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipList {
    @SerializedName("list")
    public List<VipInfo>  list;
}
