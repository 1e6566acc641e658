/*
 * Checked exception that carries only a message string, which is handed straight to Exception.
 */
package com.callavan.bigfans.model.net;

public class ApiEx extends Exception {

    public ApiEx(String msg) {
        super(msg);
    }
}
