// Stand-in for the Getui push SDK (not served): a transmitted (pass-through) message.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
}
