/*
 * Shows a full-screen gallery of atlas entries that the user can swipe through. actionStart puts
 * the list and the start index into an Intent, and initView reads them back and installs a
 * PagerAdapter. The adapter inflates one zoomable PhotoView page per entry and loads that entry's
 * pic with Glide. Tapping an image shows or hides the overlay. setPrimaryItem fills the caption
 * and the position/total counter for the current page.
 */
package com.dorleno.Fragment.homepage.news.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsImageDetailActivity extends BaseActivity {
    @Bind(R.id.vp_news)
    ViewPager mVp_news;
    @Bind(R.id.rl_other)
    RelativeLayout mRl_other;
    @Bind(R.id.img_back)
    ImageView mImg_back;
    @Bind(R.id.img_share)
    ImageView mImg_share;
    @Bind(R.id.tv_total)
    TextView mTv_total;
    @Bind(R.id.tv_position)
    TextView mTv_pisition;
    @Bind(R.id.tv_content)
    TextView mTv_content;

    /**
     * Filled in initView with the full URL of each entry's pic_s.
     */
    private List<String> images = new ArrayList<>();

    private List<HttpStruct.StudyDataAtlas> atlas;
    /**
     * Zero-based index of the page to open, passed straight to setCurrentItem.
     */
    private int mPosition;

    public static void actionStart(Context context, List<HttpStruct.StudyDataAtlas> atlas, int position) {
        Intent intent = new Intent(context, NewsImageDetailActivity.class);
        // The list is cast to Serializable, so a List that does not implement Serializable makes
        // this cast throw.
        intent.putExtra("atlas", (Serializable) atlas);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_newsimagedetail;
    }

    @Override
    protected void initView() {

        atlas = (List<HttpStruct.StudyDataAtlas>) getIntent().getSerializableExtra("atlas");

        // If the extra is missing, the pager opens at index 1, which is the second image.
        mPosition = getIntent().getIntExtra("position", 1);

        for (int i = 0; i < atlas.size(); i++) {
            // pic_s holds a path that is appended to the fixed server prefix.
            images.add("http://api.gallery.example" + atlas.get(i).pic_s);
        }

        // Keeps two pages on each side alive, so neighbouring images are not inflated and loaded
        // again on every swipe.
        mVp_news.setOffscreenPageLimit(2);
        mVp_news.setAdapter(new NewsImagefragmentAdapter(this, atlas));
        mVp_news.setCurrentItem(mPosition);
    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.vp_news})
    public void onClick(View view) {
        // vp_news has no case here, so a click routed from the pager does nothing. Image taps are
        // handled inside the adapter.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                ToastUtil.showToast("分享");
                break;
        }
    }

    /**
     * An inner, non-static class, so its pages can reach the activity's overlay and text views.
     */
    public class NewsImagefragmentAdapter extends PagerAdapter {

        Context mContext;
        List<HttpStruct.StudyDataAtlas> atlas;

        public NewsImagefragmentAdapter(Context context, List<HttpStruct.StudyDataAtlas> atlas) {
            mContext = context;
            this.atlas = atlas;
        }

        @Override
        public int getCount() {
            return atlas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so the view is also the key the pager
            // matches against.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page loads the pic field, while the images list was built from pic_s.
            String pic = atlas.get(position).pic;
            // Inflated without a parent, because the view is added to the container explicitly
            // below.
            FrameLayout view = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.item_newsimagedetail, null);
            PhotoView img = ((PhotoView) view.findViewById(R.id.photo));
            // 点击图片切换标题栏和说明文字的显示
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRl_other.getVisibility() == View.VISIBLE) {
                        mRl_other.setVisibility(View.GONE);
                    } else {
                        mRl_other.setVisibility(View.VISIBLE);
                    }

                }
            });
            Log.i(TAG, "instantiateItem: " + position);

            Glide.with(mContext)
                    .load("http://api.gallery.example" + atlas.get(position).pic).into(img);

            // The pager expects instantiateItem to add the page to the container itself, and
            // destroyItem removes it again.
            container.addView(view);

            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            // Called again whenever the current page is set. Example: position 0 of 5 entries
            // shows "1" and "/5".
            mTv_content.setText(atlas.get(position).comment);
            mTv_pisition.setText(position + 1 + "");
            mTv_total.setText("/" + atlas.size());
            super.setPrimaryItem(container, position, object);
        }
    }

}
