/*
 * One entry of PersonList's codeArr, with a numeric id, picture, load and code URLs, title,
 * description, submit time, VIP level and a total count.
 */
package com.callavan.bigfans.model.bean;

import java.io.Serializable;

public class JsonResponse implements Serializable {

    public int id;
    public String picURL;
    public String loadUrl;
    public String codeUrl;
    public String title;
    public String desc;
    public String subTime;
    public int vipLevel;
    public int totalNum;

}
