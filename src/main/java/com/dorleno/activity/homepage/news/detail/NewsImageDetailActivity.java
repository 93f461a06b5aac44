/*
 * Full-screen gallery for a list of atlas images, opened through actionStart with the list and the
 * index to show first. initView reads both from the intent and fills a ViewPager through the inner
 * adapter, which loads each picture with Glide into a zoomable PhotoView. Each time a page becomes
 * current, the adapter rewrites the caption and the page counter in the overlay. Tapping a photo
 * shows or hides that overlay. The back button closes the screen, and share only shows a toast.
 */
package com.dorleno.activity.homepage.news.detail;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsImageDetailActivity extends BaseActivity {
    @BindView(R.id.vp_news)
    ViewPager mVp_news;
    @BindView(R.id.rl_other)
    RelativeLayout mRl_other;
    @BindView(R.id.img_back)
    ImageView mImg_back;
    @BindView(R.id.img_share)
    ImageView mImg_share;
    @BindView(R.id.tv_content)
    TextView mTv_content;
    @BindView(R.id.tv_position)
    TextView mTv_pisition;
    @BindView(R.id.tv_total)
    TextView mTv_total;
    private int mPosition;
    private List<HttpStruct.StudyDataAtlas> atlas;
    private List<String> images = new ArrayList<>();

    /**
     * The list travels as a Serializable extra, so its runtime type must be serializable. position
     * is the zero-based page to open.
     */
    public static void actionStart(Context context, List<HttpStruct.StudyDataAtlas> list, int position) {
        Intent intent = new Intent(context, NewsImageDetailActivity.class);
        intent.putExtra("atlas", (Serializable) list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        atlas = (List<HttpStruct.StudyDataAtlas>) getIntent().getSerializableExtra("atlas");
        // With no position extra this opens index 1, the second image.
        mPosition = getIntent().getIntExtra("position", 1);
        for (int i = 0; i < atlas.size(); i++) {
            images.add(App.IMG_HOST + atlas.get(i).pic_s);
        }
        // Keeps up to two pages on each side of the current one inflated.
        mVp_news.setOffscreenPageLimit(2);
        mVp_news.setAdapter(new NewsImagefragmentAdapter(this, atlas));
        mVp_news.setCurrentItem(mPosition);
    }

    /**
     * A click on the pager itself reaches the default case and does nothing.
     */
    @OnClick({R.id.vp_news, R.id.img_back, R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                ToastUtil.showToast("分享");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_newsimagedetail;
    }

    /**
     * Non-static so it can update the activity's overlay views from its callbacks.
     */
    public class NewsImagefragmentAdapter extends PagerAdapter {
        Context mContext;
        List<HttpStruct.StudyDataAtlas> atlas;

        public NewsImagefragmentAdapter(Context context, List<HttpStruct.StudyDataAtlas> atlas) {
            this.mContext = context;
            this.atlas = atlas;
        }


        @Override
        public int getCount() {
            return atlas.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String pic = atlas.get(position).pic;
            // Inflated without a parent and then added to the container below. The returned layout
            // is also the key that isViewFromObject and destroyItem receive.
            FrameLayout inflate = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.item_newsimagedetail, null);
            PhotoView photoView = (PhotoView) inflate.findViewById(R.id.photo);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the overlay with the back, share, caption and counter views.
                    if (mRl_other.getVisibility() == View.VISIBLE) {
                        mRl_other.setVisibility(View.GONE);
                    } else {
                        mRl_other.setVisibility(View.VISIBLE);
                    }

                }
            });
            Log.i(TAG, "instantiateItem: " + position);
            // The URL is App.IMG_HOST followed by the item's pic path.
            Glide.with(mContext).load(App.IMG_HOST + atlas.get(position).pic).into(photoView);
            container.addView(inflate);
            return inflate;
        }

        /**
         * ViewPager calls this for the page that is current. For example, position 2 of 5 shows
         * the third caption, "3" and "/5".
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mTv_content.setText(atlas.get(position).comment);
            mTv_pisition.setText(position + 1 + "");
            mTv_total.setText("/" + atlas.size());
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, since instantiateItem returns the inflated view
            // itself.
            return view == object;
        }
    }


}
