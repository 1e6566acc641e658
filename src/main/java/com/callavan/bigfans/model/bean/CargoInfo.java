/*
 * One cargo entry with a title, a price as text and a numeric id.
 */
package com.callavan.bigfans.model.bean;

import java.io.Serializable;

public class CargoInfo implements Serializable{
    public String title;
    public String price;
    public int id;
}
