/*
 * Generic wrapper whose fields Gson fills from a response body, so it has getters only; T is the
 * payload type.
 */
package com.callavan.bigfans.model.bean;

/**
 * The server's envelope: code 0 is success and ret holds the data.
 */
public class StartupResponse<T> {
    private int code;
    private String msg;
    private T ret;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getRet() {
        return ret;
    }
}
