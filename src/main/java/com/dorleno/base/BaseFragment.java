/*
 * Pages extending this supply a layout id and view setup. The view is built and bound on the first
 * onCreateView, and the binding lives until onDestroy, not onDestroyView, so the fields keep
 * pointing at the cached view between detach and reattach.
 */
package com.dorleno.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates getLayoutId() into mRoot, binds the ButterKnife fields, then calls
 * initView(savedInstanceState) and initData(), once per page: a page detached and attached again
 * (the tab host, a pager) shows the same mRoot.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View mRoot;
    /**
     * getClass() here is the runtime subclass, so TAG names the concrete page.
     */
    protected String TAG = getClass().getSimpleName();

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view skips inflation, binding and both init calls on later
        // creations.
        if (mRoot != null) {
            return mRoot;
        }
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRoot);
        initView(savedInstanceState);
        initData();
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if no view was ever created. Clearing it keeps a repeated onDestroy
        // from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    public void startActivity(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }
}
