package com.dorleno.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the content view from getContentView(), binds the ButterKnife fields and
 * clicks, then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected String TAG;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        TAG = getClass().getSimpleName();
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);
        onBound();
    }

    /** Runs once the views are bound. */
    void onBound() {
        initView();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected abstract int getContentView();

    protected abstract void initView();
}
