package com.dorleno.base;

import android.util.Log;

import java.util.HashMap;

/**
 * A screen whose content can be shared by link. A restored link scene hands its parameters to
 * onReturnSceneData; subclasses read the id they need from result.get("params").
 */
public abstract class ShareableActivity extends BaseBackActivity {

    public void onReturnSceneData(HashMap<String, Object> result) {
        Log.i(TAG, "onReturnSceneData: " + result);
    }
}
