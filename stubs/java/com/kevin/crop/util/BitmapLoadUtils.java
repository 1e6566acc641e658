// Stand-in for the UCrop image crop library (not served by any registry): stream helpers.
package com.kevin.crop.util;

import java.io.Closeable;

public class BitmapLoadUtils {

    // Closes c when it is not null and ignores any error while closing.
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
