package com.dorleno.activity.homepage.news.detail;

import android.os.Bundle;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;

/**
 * Fragment whose layout contains a PhotoView; the atlas passed to the constructor is kept in a
 * field, and initView does nothing.
 */
public class StudyDataImageDetail extends BaseFragment {
    @BindView(R.id.photo)
    PhotoView mPhtot;

    private HttpStruct.StudyDataAtlas atlas;

    /**
     * Android re-creates fragments through this no-argument constructor, and atlas is then null.
     */
    public StudyDataImageDetail() {
    }

    public StudyDataImageDetail(HttpStruct.StudyDataAtlas atlas) {

        this.atlas = atlas;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_studyimagedetail;
    }


}
