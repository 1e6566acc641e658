package com.callavan.bigfans.utils;

import android.support.annotation.Nullable;

/**
 * Static null checks that return the argument, so a check and an assignment fit in one expression.
 */
public class Predication {
    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference    an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            // A null errorMessage gives the message "null" through String.valueOf.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
