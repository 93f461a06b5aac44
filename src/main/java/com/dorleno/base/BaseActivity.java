package com.dorleno.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base screen: sets the content view from getContentView(), binds the ButterKnife fields and
 * clicks, then calls initView(). The fields stay bound for the screen's life: countdowns and
 * network answers of the screens still write to their views after the screen has closed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected String TAG;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        TAG = getClass().getSimpleName();
        setContentView(getContentView());
        ButterKnife.bind(this);
        onBound();
    }

    /** Runs once the views are bound. */
    void onBound() {
        initView();
    }

    protected abstract int getContentView();

    protected abstract void initView();
}
