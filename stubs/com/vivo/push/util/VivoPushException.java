// Stand-in for the vivo push SDK (not served): a wrong set-up of the SDK.
package com.vivo.push.util;

public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
