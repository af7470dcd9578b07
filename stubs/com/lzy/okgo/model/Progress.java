// Stand-in for OkGo 3 (not served): the progress of an upload or download.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
    public float fraction;
}
