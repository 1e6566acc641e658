/*
 * LitePal-stored model with one column holding picture bytes, which ScreenUtils.byteToBitmap can
 * turn back into a Bitmap.
 */
package com.callavan.bigfans.model.bean;

import org.litepal.crud.DataSupport;

/**
 * The head picture, kept so that the next start shows it again.
 */
public class ImageInfo extends DataSupport {
    private byte[] head;

    public byte[] getHead() {
        return head;
    }

    public void setHead(byte[] head) {
        this.head = head;
    }
}
