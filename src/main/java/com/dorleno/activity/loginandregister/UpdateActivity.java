/*
 * initView reads the version once, before any click, so mVersion is null only when the intent
 * carried none. Both buttons end the activity; only update with a version present starts
 * DownloadService.
 */
package com.dorleno.activity.loginandregister;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;

/**
 * Shows the news of a newer version (extra "version", a HttpStruct.Version); "update" starts the
 * download, "close" leaves.
 */
public class UpdateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_update_info)
    TextView mTextUpdateInfo;

    private HttpStruct.Version mVersion;

    @Override
    protected int getContentView() {
        return R.layout.activity_update;
    }

    @Override
    protected void initView() {
        // Without the extra this is null, and the text keeps whatever the layout sets.
        mVersion = (HttpStruct.Version) getIntent().getSerializableExtra("version");
        if (mVersion != null) {
            mTextUpdateInfo.setText(mVersion.value2);
        }
    }

    @OnClick({R.id.btn_update, R.id.btn_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                // With no version, update behaves like close.
                if (mVersion != null) {
                    DownloadService.startService(this, mVersion);
                }
                // Finishes at once; download progress comes later as DownloadService events, not
                // through this screen.
                finish();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }
}
