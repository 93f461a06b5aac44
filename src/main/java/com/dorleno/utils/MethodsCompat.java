/*
 * Returns the context's external cache directory, which the platform may return as null.
 */
package com.dorleno.utils;

import android.content.Context;

import java.io.File;

/**
 * API-level dependent calls.
 */
public class MethodsCompat {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
