/*
 * Holds the cargo entries from getArticleList, which are read from the JSON key list.
 */
package com.callavan.bigfans.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CargoList {
    @SerializedName("list")
    public List<CargoInfo> list;

}
