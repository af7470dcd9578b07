// Stand-in for Huawei HMS Core (not served): a failed HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {

    /**
     * Takes a plain message; the HMS exception is built from a Status.
     */
    public ApiException(String message) {
        super(message);
    }
}
