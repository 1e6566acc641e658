/*
 * One VIP option from getVIPList, with a string id, a name, a description and an integer price.
 */
package com.callavan.bigfans.model.bean;

import java.io.Serializable;

public class VipInfo implements Serializable {

    public String id;
    public String name;
    public String desc;
    public int price;

}
