/*
 * An empty activity with no behavior of its own.
 */
package com.dorleno.share;

import android.support.v7.app.AppCompatActivity;

public class AppLinksActivity extends AppCompatActivity {
}
