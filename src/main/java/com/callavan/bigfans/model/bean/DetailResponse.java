/*
 * Fields returned by showDetail: description, picture URL, sex, province, city and the vxin value.
 */
package com.callavan.bigfans.model.bean;

public class DetailResponse {

    public String desc;
    public String picUrl;
    public int sex;
    public String province;
    public String city;
    public String vxin;
}
