// Stand-in for the Meizu push SDK (not served): the answer to turning push on or off.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
}
