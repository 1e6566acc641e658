/*
 * Single string result shared by the report and submitHead calls.
 */
package com.callavan.bigfans.model.bean;

public class ReportInfo {
    public String string;
}
