/*
 * Shows a product detail screen. It has an auto-playing banner of four local images, a two-column
 * grid of recommended items and a list of image rows, all inside the sv_main scroll view. Clicks
 * on the cart views either open the shopping cart or pop up a bottom dialog. initBanner calls
 * initdatas first, so the shared cainixihuan list holds its four entries before either adapter is
 * created.
 */
package com.dorleno.Fragment.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.adapter.driver.GridSpaceItemDecoration;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.Sort;
import com.dorleno.image.GlideImageLoader;
import com.dorleno.utils.DisplayUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Log tag used by initBanner.
     */
    private static final String TAG = "GoodsDetailActivity";
    @BindView(R.id.sv_main)
    ScrollView sv_main;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_cainixihuan)
    RecyclerView rv_cainixihuan;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_shooping_cart)
    TextView tv_shooping_cart;
    @BindView(R.id.rv_goodimages)
    RecyclerView mRv_goodimages;
    /**
     * Drawable resource ids that the banner displays.
     */
    private List<Integer> images = new ArrayList<>();
    /**
     * Filled by initdatas with ten Sort entries.
     */
    private List<Sort> type_images = new ArrayList<>();
    /**
     * Four identical strings that back both the grid adapter and the image-row adapter.
     */
    private List<String> cainixihuan = new ArrayList<>();

    /**
     * Opens the screen with no extras, so every launch shows the same built-in content.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        setTopTitle("商品详情");

        // Scrolls sv_main to a vertical offset of 20 pixels.
        sv_main.smoothScrollTo(0, 20);

        // Must come before the adapters below, because initdatas fills cainixihuan here.
        initBanner();

        //菜你喜欢
        MyGridLayoutManger layoutManagerType = new MyGridLayoutManger(this, 2);
        layoutManagerType.setScrollEnabled(false);
        rv_cainixihuan.setLayoutManager(layoutManagerType);
        layoutManagerType.setOrientation(LinearLayoutManager.VERTICAL);
        // Spacing values are 30dp and 9dp, converted to pixels for the current screen density.
        rv_cainixihuan.addItemDecoration(new GridSpaceItemDecoration(DisplayUtils.dp2px(getApplicationContext(), 30), DisplayUtils.dp2px(getApplicationContext(), 9)));
        // Each grid cell opens another GoodsDetailActivity when tapped.
        rv_cainixihuan.setAdapter(new HotSaleAdapter(this, cainixihuan));
        rv_cainixihuan.setItemAnimator(new DefaultItemAnimator());

        //图文详情
        MyLayoutManager LayoutManagerImages = new MyLayoutManager(this);
        LayoutManagerImages.setScrollEnabled(false);
        layoutManagerType.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_goodimages.setLayoutManager(LayoutManagerImages);
        // Gets the same four-entry list as the grid, so four item_goodimages rows are laid out.
        mRv_goodimages.setAdapter(new ImagesAdapter(cainixihuan));
        mRv_goodimages.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Loads the banner data and configures the banner; start is called only after all settings are
     * in place.
     */
    private void initBanner() {
        initdatas();
        Log.i(TAG, "initView: cesiu");
        images.add(R.mipmap.banner);
        images.add(R.mipmap.banner);
        images.add(R.mipmap.banner);
        images.add(R.mipmap.banner);
        // GlideImageLoader loads each resource id from the images list.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.isAutoPlay(true);
        // Auto play advances pages every 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Shows a short toast with the tapped page position.
                Toast.makeText(getApplicationContext(), "点击" + position, Toast.LENGTH_SHORT).show();
            }
        });
        banner.start();
    }

    private void initdatas() {
        // Builds ten Sort entries that share a label and icon, with the third argument running
        // from 0 to 9.
        for (int i = 0; i < 10; i++) {
            type_images.add(new Sort("计算机", R.mipmap.one, i));
        }

        // Four entries, so the grid shows two rows of two cells.
        for (int i = 0; i < 4; i++) {
            cainixihuan.add("入门教程");
        }
    }

    @Override
    @OnClick({R.id.iv_shopping_cart, R.id.tv_buy, R.id.tv_shooping_cart})
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_shopping_cart:
                // The cart icon opens ShoppingCartActivity.
                ShoppingCartActivity.actionStart(this);
                break;
            case R.id.tv_shooping_cart:
                // Creates a new dialog on every tap; nothing keeps a reference to it beyond this
                // click.
                final Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog);
                View dialogView =  LayoutInflater.from(this).inflate(R.layout.dialog_shopping_cart,null);
                Window window = dialog.getWindow();
                //设置弹窗大小.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialogStyle);
                // Zero decor padding together with MATCH_PARENT width lets the dialog content span
                // the full screen width at the bottom.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Window settings are applied before setContentView and show.
                window.setAttributes(lp);
                dialog.setContentView(dialogView);
                LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.ly_dialog_ensure);
                ImageView mIv_cancel = (ImageView) dialogView.findViewById(R.id.iv_cancel);
                dialog.show();

                // Only the cancel icon dismisses the dialog from code; the listener captures the
                // final dialog.
                mIv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Inflates one item_goodimages row per string in its list.
     */
    public static class ImagesAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        public ImagesAdapter(List<String> data) {
            super(R.layout.item_goodimages, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }
}
