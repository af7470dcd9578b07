// Stand-in for the Xiaomi MiPush SDK (not served): a push message, put in a notification's intent
// as the extra "key_message".
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Empty here, while MiPush's message carries the content, title and extras.
 */
public class MiPushMessage implements Serializable {
}
