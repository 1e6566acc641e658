/*
 * Serializable holder for a single string named list.
 */
package com.callavan.bigfans.model.bean;

import java.io.Serializable;

public class Instructions implements Serializable {
    public String list;
}
