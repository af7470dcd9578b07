// Stand-in for the vivo push SDK (not served): a notification, with the parameters the sender added.
package com.vivo.push.model;

import java.util.Map;

public class UPSNotificationMessage {

    private Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
