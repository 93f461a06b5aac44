package com.dorleno.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorleno.R;
import com.dorleno.utils.ToastUtil;

/**
 * The standard screen with a title bar: the back button R.id.img_back closes the screen and
 * setTopTitle fills R.id.tv_title. After binding it runs back(), initView() and initData().
 */
public abstract class BaseBackActivity extends BaseActivity {

    /** The back button, R.id.img_back. */
    protected ImageView imageView;

    @Override
    void onBound() {
        back();
        initView();
        initData();
    }

    protected void initData() {
    }

    public void setTopTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** Makes R.id.img_back, when the layout has it, close the screen. */
    public void back() {
        View view = findViewById(R.id.img_back);
        if (view instanceof ImageView) {
            imageView = (ImageView) view;
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /** Shows the text of a string resource, e.g. an error message. */
    protected void handlerTitle(int stringRes) {
        ToastUtil.showToast(this, stringRes);
    }

    public void startActivity(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }
}
