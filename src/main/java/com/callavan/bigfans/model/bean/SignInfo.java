/*
 * Result of the sign call, holding a success flag, a count and the sign state.
 */
package com.callavan.bigfans.model.bean;

import java.io.Serializable;

public class SignInfo implements Serializable {
    public boolean isSuccess;
    public int num;
    public int sign;//1是没有签到，2是签到
}
