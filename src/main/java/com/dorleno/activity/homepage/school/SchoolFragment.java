/*
 * Shows a two-pane browser: a list of provinces for one type on the left and a 3-column grid of
 * that province's colleges on the right. initView builds both adapters, then initProvince fetches
 * the provinces. On success it loads the first province's colleges, and focusing any province row
 * loads that province's colleges through initCollege. mProvinceId holds the province asked for
 * last, so an older reply that arrives late cannot overwrite the grid. Tapping a college opens
 * SchoolDetailActivity for it.
 */
package com.dorleno.activity.homepage.school;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.WrapContentLinearLayoutManager;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SchoolFragment extends BaseFragment {
    @BindView(R.id.rv_one)
    RecyclerView mRv_one;
    @BindView(R.id.rv_two)
    RecyclerView mRv_two;

    private List<HttpStruct.Province> mProvinceList = new ArrayList<>();
    private List<HttpStruct.College> mCollegeList = new ArrayList<>();
    private BaseQuickAdapter<HttpStruct.Province, BaseViewHolder> oneAdapter;
    private BaseQuickAdapter<HttpStruct.College, BaseViewHolder> twoAdapter;

    /**
     * Sent with both requests: as an int when fetching provinces, and as a string when fetching
     * colleges.
     */
    private int mType;
    /**
     * The province last asked for; the grid shows only its colleges.
     */
    private String mProvinceId;
    /**
     * The type goes into the field and into the arguments, so initView can restore it if the
     * system recreates the fragment with the no-argument constructor.
     */
    public SchoolFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Without arguments mType stays 0, and 0 is then sent as the type. A fragment recreated by the
     * system reads its type back from the arguments.
     */
    public SchoolFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_artschool;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The value from the arguments takes precedence over the field, which covers the
            // recreated case where the field is still 0.
            mType = getArguments().getInt("type");
        }
        oneAdapter = new BaseQuickAdapter<HttpStruct.Province, BaseViewHolder>(R.layout.item_artschool_one, mProvinceList) {
            @Override
            protected void convert(BaseViewHolder helper, HttpStruct.Province item) {
                View view = helper.getView(R.id.view);
                helper.setText(R.id.tv_text, item.dname);
                View sort = helper.getView(R.id.sort);
                // Focusing a province loads its colleges and shows the indicator
                sort.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Every focus gain sends a fresh request; only the reply for the province
                        // asked for last fills the grid.
                        if (hasFocus) {
                            // Shows the indicator on the focused row; the else branch hides it
                            // again when focus moves away.
                            helper.getView(R.id.view).setVisibility(View.VISIBLE);
                            initCollege(item.id);
                        } else {
                            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        };
        mRv_one.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRv_one.setAdapter(oneAdapter);

        // Three colleges per row, laid out vertically.
        MyGridLayoutManger gridLayoutManger = new MyGridLayoutManger(mContext, 3);
        gridLayoutManger.setOrientation(GridLayoutManager.VERTICAL);
        twoAdapter = new BaseQuickAdapter<HttpStruct.College, BaseViewHolder>(R.layout.item_artschool_two, mCollegeList) {
            @Override
            protected void convert(BaseViewHolder helper, HttpStruct.College item) {
                // The listener is set again on every bind, so a recycled row always opens the
                // college it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchoolDetailActivity.actionStart(mContext, item);
                    }
                });
                helper.setText(R.id.tv_title, item.college_name);
                ImageView view = helper.getView(R.id.img_school);
                // Loads the banner as a rounded image from App.IMG_HOST plus the relative path.
                GlideUtils.loadRoundImage(view, App.IMG_HOST +item.college_banner);
            }
        };
        mRv_two.setLayoutManager(gridLayoutManger);
        mRv_two.setAdapter(twoAdapter);

        // Called only after both adapters exist, because its callbacks and initCollege use them.
        initProvince();
    }


    private void initProvince(){
        HttpRequest.GetCollegeProvince request = new HttpRequest.GetCollegeProvince(mType);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.Province>>() {
                    }.getType();
                    // The reply replaces the list object and may be null; setNewData below points
                    // the adapter at the new list.
                    mProvinceList = response.getData(type);

                    // No provinces shows the empty view and ends load-more; the college grid is
                    // left as it was.
                    if (mProvinceList == null || mProvinceList.size() == 0){
                        oneAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_one.getParent());
                        oneAdapter.loadMoreComplete();
                        oneAdapter.loadMoreEnd();
                    }else {
                        // The grid is shown and the list gets the separator colour only once there
                        // are provinces to show.
                        mRv_two.setVisibility(View.VISIBLE);
                        mRv_one.setBackgroundResource(R.color.separator_line);
                        oneAdapter.setNewData(mProvinceList);
                        // Loads the first province right away, without waiting for focus. For
                        // example, with provinces [A, B], this calls initCollege(A.id) and
                        // mProvinceId becomes A.id.
                        initCollege(mProvinceList.get(0).id);
                    }
                } else {
                    // A server error hides the grid, resets the list to white and shows the empty
                    // view.
                    mRv_two.setVisibility(View.GONE);
                    mRv_one.setBackgroundResource(R.color.white);
                    oneAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_one.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                mRv_two.setVisibility(View.GONE);
                mRv_one.setBackgroundResource(R.color.white);
                // A network error does the same, but uses the network_error layout in place of the
                // empty view.
                oneAdapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_one.getParent());
            }
        });
    }

    private void initCollege(String pid){
        // Set before sending. Suppose A is focused, then B: mProvinceId becomes B. If A's reply
        // arrives afterwards, it fails the check in the callback and is ignored.
        mProvinceId = pid;
        HttpRequest.GetProvinceCollege request = new HttpRequest.GetProvinceCollege(pid, mType+"");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // A late reply for a province left since is dropped.
                if (!pid.equals(mProvinceId)) {
                    return;
                }
                if (response.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.College>>() {
                    }.getType();
                    // Replaces the grid's data with this province's colleges.
                    mCollegeList = response.getData(type);
                    twoAdapter.setNewData(mCollegeList);
                } else {
                    // On a server error the grid keeps the previous province's colleges, and the
                    // server's message is shown as a toast.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
            }
        });
    }


}
