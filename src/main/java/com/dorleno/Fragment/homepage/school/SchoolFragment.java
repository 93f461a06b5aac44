/*
 * A two-pane browser: a vertical list of provinces and a three-column grid with the colleges of
 * one province, where tapping a college opens SchoolDetailActivity. initView builds both adapters
 * and then calls initProvince, which fetches the provinces for mType. On success it loads the
 * colleges of the first province through initCollege. A province row gaining focus later calls
 * initCollege again. mProvinceId records the most recent province asked for, so that a college
 * reply arriving late cannot overwrite a newer choice.
 */
package com.dorleno.Fragment.homepage.school;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.WrapContentLinearLayoutManager;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SchoolFragment extends BaseFragment {

    @Bind(R.id.rv_one)
    RecyclerView mRv_one;

    @Bind(R.id.rv_two)
    RecyclerView mRv_two;

    private BaseQuickAdapter<HttpStruct.Province, BaseViewHolder> oneAdapter;
    private BaseQuickAdapter<HttpStruct.College, BaseViewHolder> twoAdapter;

    private List<HttpStruct.Province> mProvinceList = new ArrayList<>();
    private List<HttpStruct.College> mCollegeList = new ArrayList<>();
    /**
     * Sent with both the province and college requests. The no-arg constructor leaves it at 0,
     * unless the system recreates the fragment, which keeps it in the arguments.
     */
    private int mType;
    /**
     * The province last asked for; the grid shows only its colleges.
     */
    private String mProvinceId;

    public SchoolFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        // The key "type" must match the one initView reads, or a recreated fragment would send
        // type 0.
        args.putInt("type", type);
        setArguments(args);
    }

    public SchoolFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_artschool;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When arguments exist they overrule the field; without them mType keeps its default of 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        oneAdapter = new BaseQuickAdapter<HttpStruct.Province, BaseViewHolder>(R.layout.item_artschool_one, mProvinceList) {
            @Override
            protected void convert(final BaseViewHolder helper, final HttpStruct.Province item) {
                helper.getView(R.id.view);
                helper.setText(R.id.tv_text, item.dname);
                // Selection follows focus on the sort view, not clicks. Gaining focus shows the
                // row's indicator and loads that province's colleges, and losing focus hides the
                // indicator. Each bind sets a new listener, so a recycled row acts for the
                // province it now shows.
                helper.getView(R.id.sort).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            helper.getView(R.id.view).setVisibility(View.VISIBLE);
                            initCollege(item.id);
                        } else {
                            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        };
        // A vertical list that is not reversed, so the first province from the server is at the
        // top.
        mRv_one.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRv_one.setAdapter(oneAdapter);

        // The colleges are laid out three per row, scrolling vertically.
        MyGridLayoutManger mgm = new MyGridLayoutManger(mContext, 3);
        mgm.setOrientation(GridLayoutManager.VERTICAL);
        twoAdapter = new BaseQuickAdapter<HttpStruct.College, BaseViewHolder>(R.layout.item_artschool_two, mCollegeList) {
            @Override
            protected void convert(BaseViewHolder helper, final HttpStruct.College item) {
                // The click listener is set again on every bind, so a recycled cell opens the
                // college it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchoolDetailActivity.actionStart(mContext, item);
                    }
                });
                helper.setText(R.id.tv_title, item.college_name);
                final ImageView head_icon = (ImageView) helper.getView(R.id.img_school);
                // asBitmap makes Glide hand a Bitmap to setResource, centerCrop fills the square,
                // and DiskCacheStrategy.ALL caches both the source and the transformed image on
                // disk.
                Glide.with(mContext).load("http://api.art-school.example" + item.college_banner)
                        .asBitmap()
                        .centerCrop().placeholder(R.mipmap.head_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                        new BitmapImageViewTarget(head_icon) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                head_icon.setImageDrawable(circularBitmapDrawable);
                            }
                        }
                );
            }
        };
        mRv_two.setLayoutManager(mgm);
        mRv_two.setAdapter(twoAdapter);

        // Runs last, so both adapters already exist when the callbacks of the request use them.
        initProvince();
    }

    private void initProvince() {
        // mType goes to the server as an int here, while initCollege sends it as a string.
        HttpRequest.GetCollegeProvince cmd = new HttpRequest.GetCollegeProvince(mType);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Province>>() {
                    }.getType();
                    mProvinceList = response.getData(listType);
                    // A null or empty province list shows the empty layout, and the grid is left
                    // as it was.
                    if (mProvinceList == null || mProvinceList.size() == 0) {
                        oneAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_one.getParent());
                        oneAdapter.loadMoreComplete();
                        oneAdapter.loadMoreEnd();
                    } else {
                        // The list is non-empty here, so the first entry exists. Its colleges load
                        // at once without any focus event: for provinces [A, B], initCollege(A.id)
                        // runs.
                        mRv_two.setVisibility(View.VISIBLE);
                        mRv_one.setBackgroundResource(R.color.separator_line);
                        oneAdapter.setNewData(mProvinceList);
                        initCollege(mProvinceList.get(0).id);
                    }
                } else {
                    // A non-zero code hides the grid and gives the province list a white
                    // background; a network error below does the same but shows the network_error
                    // layout instead of empty_view.
                    mRv_two.setVisibility(View.GONE);
                    mRv_one.setBackgroundResource(R.color.white);
                    oneAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_one.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                mRv_two.setVisibility(View.GONE);
                mRv_one.setBackgroundResource(R.color.white);
                oneAdapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_one.getParent());
            }
        });
    }

    private void initCollege(final String provinceid) {
        // The id is recorded before the request goes out, so the check in the reply compares
        // against the latest choice. With A then B focused, a reply for A that arrives after B was
        // chosen finds "A" not equal to "B" and is ignored.
        mProvinceId = provinceid;
        // The type is sent as a decimal string, for example mType 2 becomes "2".
        HttpRequest.GetProvinceCollege cmd = new HttpRequest.GetProvinceCollege(provinceid, mType + "");
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // A late reply for a province left since is dropped.
                if (!provinceid.equals(mProvinceId)) {
                    return;
                }
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.College>>() {
                    }.getType();
                    mCollegeList = response.getData(listType);
                    // setNewData replaces the whole grid with the colleges of this province.
                    twoAdapter.setNewData(mCollegeList);
                } else {
                    // A non-zero code shows the server's message and leaves the grid showing the
                    // previous province's colleges.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }
}
