// Stand-in for the Meizu push SDK (not served): the answer to subscribing an alias.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
}
