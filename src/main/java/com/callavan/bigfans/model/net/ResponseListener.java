/*
 * Callback contract with a message handler, a boolean finish hook and an IOException failure path.
 */
package com.callavan.bigfans.model.net;

import java.io.IOException;

public interface ResponseListener {
    void getResponse(String msg);
    boolean onFinish();
    void Failure(IOException e);
}
