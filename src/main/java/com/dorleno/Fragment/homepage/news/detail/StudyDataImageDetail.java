/*
 * Fragment that uses the fragment_studyimagedetail layout and holds its PhotoView, bound by its
 * ViewBinder, for one study-data atlas item. The item is passed only through the one-argument
 * constructor. The no-argument constructor leaves it null.
 */
package com.dorleno.Fragment.homepage.news.detail;

import android.os.Bundle;

import butterknife.Bind;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;

public class StudyDataImageDetail extends BaseFragment {
    @Bind(R.id.photo)
    PhotoView mPhtot;
    private HttpStruct.StudyDataAtlas atla;

    public StudyDataImageDetail() {
    }

    /**
     * The item is kept in a plain field rather than in fragment arguments, so a fragment rebuilt
     * through the no-argument constructor has a null item.
     */
    public StudyDataImageDetail(HttpStruct.StudyDataAtlas atla) {
        this.atla = atla;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_studyimagedetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (atla != null) {
        }
    }
}
