// Stand-in for OkGo 3's com.lzy.okgo.model.Progress: upload progress of a request.
package com.lzy.okgo.model;

public class Progress {

    /** Bytes written so far over the body length, 0..1. */
    public float fraction;
}
