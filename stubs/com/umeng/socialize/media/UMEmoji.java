// Stand-in for UMeng Share (not served): an animated emoji (GIF) to share, from its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends BaseMediaObject {

    public UMEmoji(Context context, String url) {
        this.url = url;
    }
}
