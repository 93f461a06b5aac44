/*
 * Shows a two-level course category browser: a vertical list of top-level categories beside a
 * three-column grid of their subcategories. initView attaches both adapters to the initially empty
 * lists and then calls getDatas. The callbacks of getDatas fill the top-level list from the
 * server, or from the built-in JSON on a non-zero code, an empty result or a network error.
 * Focusing a top-level row pushes that row's secondcate list into the grid, and clicking a grid
 * cell opens SortDetailActivity for that subcategory.
 */
package com.dorleno.Fragment.homepage.sort.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.util.ArrayList;
import java.util.List;

public class SortActivity extends BaseBackActivity {

    @Bind(R.id.rv_one)
    RecyclerView mRv_one;
    @Bind(R.id.rv_two)
    RecyclerView mRv_two;

    private BaseQuickAdapter<HttpStruct.FirstSort, BaseViewHolder> oneAdapter;
    /**
     * This empty list is handed to oneAdapter at construction. getDatas later replaces this field
     * with a freshly parsed list and passes that list to setNewData.
     */
    public List<HttpStruct.FirstSort> firstdatas = new ArrayList<>();

    private BaseQuickAdapter<HttpStruct.SecondSort, BaseViewHolder> twoAdapter;
    /**
     * This is only the grid's initial list. Afterwards the grid receives each focused category's
     * secondcate list directly, and this field is never reassigned.
     */
    public List<HttpStruct.SecondSort> seconddatas = new ArrayList<>();

    // Built-in category tree used when the server returns nothing or fails
    private static String sortjson = "[{\"id\":\"7\",\"tcate_name\":\"书法篆刻\",\"secondcate\":[{\"sid\":\"24\",\"scate_name\":\"隶书\"},{\"sid\":\"26\",\"scate_name\":\"行书\"},{\"sid\":\"11\",\"scate_name\":\"篆书\"},{\"sid\":\"10\",\"scate_name\":\"楷书\"},{\"sid\":\"29\",\"scate_name\":\"草书\"},{\"sid\":\"33\",\"scate_name\":\"篆刻\"}]},{\"id\":\"6\",\"tcate_name\":\"硬笔书法\",\"secondcate\":[{\"sid\":\"35\",\"scate_name\":\"硬笔书法\"}]},{\"id\":\"8\",\"tcate_name\":\"国画\",\"secondcate\":[{\"sid\":\"13\",\"scate_name\":\"山水\"},{\"sid\":\"28\",\"scate_name\":\"人物\"},{\"sid\":\"14\",\"scate_name\":\"花鸟\"}]},{\"id\":\"1\",\"tcate_name\":\"油画\",\"secondcate\":[{\"sid\":\"36\",\"scate_name\":\"油画\"}]},{\"id\":\"5\",\"tcate_name\":\"速写\",\"secondcate\":[{\"sid\":\"7\",\"scate_name\":\"单人速写\"},{\"sid\":\"9\",\"scate_name\":\"组合场景\"},{\"sid\":\"32\",\"scate_name\":\"风景速写\"}]},{\"id\":\"9\",\"tcate_name\":\"素描\",\"secondcate\":[{\"sid\":\"1\",\"scate_name\":\"几何体\"},{\"sid\":\"2\",\"scate_name\":\"静物\"},{\"sid\":\"3\",\"scate_name\":\"头像\"},{\"sid\":\"5\",\"scate_name\":\"半身像\"},{\"sid\":\"6\",\"scate_name\":\"全身像\"},{\"sid\":\"4\",\"scate_name\":\"石膏像\"}]},{\"id\":\"10\",\"tcate_name\":\"色彩\",\"secondcate\":[{\"sid\":\"30\",\"scate_name\":\"水粉\"},{\"sid\":\"31\",\"scate_name\":\"水彩\"}]},{\"id\":\"11\",\"tcate_name\":\"儿童画\",\"secondcate\":[{\"sid\":\"37\",\"scate_name\":\"儿童画\"}]}]";

    /**
     * This launcher needs no extras because the categories are fetched in initView.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SortActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_homepage_sort;
    }

    @Override
    protected void initView() {
        // The title is fixed, and both lists are configured below before any data arrives.
        setTopTitle("课程分类");
        final MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setOrientation(LinearLayoutManager.VERTICAL);
        oneAdapter = new BaseQuickAdapter<HttpStruct.FirstSort, BaseViewHolder>(R.layout.item_text, firstdatas) {
            @Override
            protected void convert(final BaseViewHolder helper, final HttpStruct.FirstSort item) {
                helper.setText(R.id.tv_text, item.tcate_name);
                // Selection follows focus rather than clicks. Gaining focus shows the row's
                // indicator view and swaps the grid to that row's subcategories. Losing focus
                // hides the indicator with INVISIBLE, so the row keeps its layout size.
                helper.getView(R.id.sort).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            helper.getView(R.id.view).setVisibility(View.VISIBLE);
                            // twoAdapter is read when the focus event fires, not when the listener
                            // is created. Rows only exist after getDatas delivers data, and by
                            // then twoAdapter is already assigned.
                            twoAdapter.setNewData(item.secondcate);
                        } else {
                            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        };
        mRv_one.setLayoutManager(mlm);
        mRv_one.setAdapter(oneAdapter);

        // The grid shows three subcategory cells per row.
        MyGridLayoutManger mgm = new MyGridLayoutManger(this, 3);
        mgm.setOrientation(LinearLayoutManager.VERTICAL);
        twoAdapter = new BaseQuickAdapter<HttpStruct.SecondSort, BaseViewHolder>(R.layout.item_secondsort, seconddatas) {
            @Override
            protected void convert(BaseViewHolder helper, final HttpStruct.SecondSort item) {
                helper.setText(R.id.tv_secondsort, item.scate_name);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked SecondSort travels to the detail screen as a serializable
                        // intent extra.
                        SortDetailActivity.actionStart(mContext, item);
                    }
                });
            }
        };
        mRv_two.setLayoutManager(mgm);
        mRv_two.setAdapter(twoAdapter);

        // getDatas is called last so that both adapters exist before any callback calls setNewData
        // on them.
        getDatas();
    }

    public void getDatas() {
        HttpRequest.Get_Cate_tree cmd = new HttpRequest.Get_Cate_tree();
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                Gson gson = new Gson();
                // Three paths end in the built-in list: a non-zero code, a zero code whose data
                // parses to null or an empty list, and the error callback. For example, a data
                // value of [] gives size 0 and falls back to all eight built-in categories.
                if (response.code == 0) {
                    firstdatas = gson.fromJson(response.data, new TypeToken<List<HttpStruct.FirstSort>>() {
                    }.getType());
                    if (firstdatas == null || firstdatas.size() == 0) {
                        firstdatas = gson.fromJson(sortjson, new TypeToken<List<HttpStruct.FirstSort>>() {
                        }.getType());
                        oneAdapter.setNewData(firstdatas);
                    } else {
                        oneAdapter.setNewData(firstdatas);
                    }
                }else{
                    firstdatas = gson.fromJson(sortjson, new TypeToken<List<HttpStruct.FirstSort>>() {
                    }.getType());
                    oneAdapter.setNewData(firstdatas);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                Gson gson = new Gson();
                firstdatas = gson.fromJson(sortjson, new TypeToken<List<HttpStruct.FirstSort>>() {
                }.getType());
                oneAdapter.setNewData(firstdatas);
            }
        });
    }
}
