/*
 * One page of entries from showScreen, with the current page number, the total page count and
 * entries read from codeArr.
 */
package com.callavan.bigfans.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonList {
    public int PageNum;//分页
    public int totalPageNums;
    @SerializedName("codeArr")
    public List<JsonResponse> list;

}
