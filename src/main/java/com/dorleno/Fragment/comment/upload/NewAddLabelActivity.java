/*
 * Shows a two-level category picker. On start it requests the category tree, parses it with Gson
 * into first-level entries and fills the top list. When a first-level item gains focus, it is
 * marked and the lower grid switches to that item's second-level entries. Clicking a second-level
 * entry sends it back to the caller as the "cateid" extra with result code 106 and closes the
 * screen.
 */
package com.dorleno.Fragment.comment.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.util.List;

public class NewAddLabelActivity extends BaseBackActivity {
    @BindView(R.id.rv_sort)
    RecyclerView mRv_sort;
    @BindView(R.id.rv_sort_two)
    RecyclerView mRv_sort_two;

    public List<HttpStruct.FirstSort> oneSorts;

    /**
     * Only an Activity context gets a result back, through request code 102. Any other context
     * uses startActivity, so the picked entry is never delivered.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewAddLabelActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, LABEL_CODE_SELECT);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_newaddlabel;
    }

    @Override
    protected void initView() {
        setTopTitle("添加标签");
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRv_sort.setLayoutManager(mlm);

        // Second-level entries are laid out in four columns. The first-level list uses the
        // vertical MyLayoutManager set above.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRv_sort_two.setLayoutManager(layoutManager);

        // The data is loaded once here. Both lists stay empty until the network response arrives.
        getDatas();

    }


    /**
     * 获取标签
     */

    public void getDatas() {
        HttpRequest.Get_Cate_tree cmd = new HttpRequest.Get_Cate_tree();
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only response code 0 is parsed. Any other code leaves both lists without
                // adapters and shows nothing to the user.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    oneSorts = gson.fromJson(response.data,
                            new TypeToken<List<HttpStruct.FirstSort>>() {
                            }.getType());
                    // The adapter is built after oneSorts is assigned, because it takes that list
                    // when it is constructed.
                    initAdapter();

                }
            }
        });
    }

    /**
     * 设置标签adapter
     */
    public void initAdapter() {
        BaseQuickAdapter<HttpStruct.FirstSort, BaseViewHolder> adapterone = new BaseQuickAdapter<HttpStruct.FirstSort, BaseViewHolder>(R.layout.item_text, oneSorts) {
            @Override
            protected void convert(final BaseViewHolder helper, final HttpStruct.FirstSort item) {
                helper.setText(R.id.tv_text, item.tcate_name);
                // Selection follows focus, not clicks, so the view with id sort must be able to
                // take focus for the grid to change.
                helper.getView(R.id.sort).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            helper.getView(R.id.view).setVisibility(View.VISIBLE);
                            // Each time an item gains focus, a new TowAdapter replaces the grid's
                            // contents.
                            mRv_sort_two.setAdapter(new TowAdapter(item.secondcate));
                        } else {
                            // Losing focus only hides the marker. The grid keeps showing the last
                            // focused item's entries.
                            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        };
        mRv_sort.setAdapter(adapterone);
    }


    /**
     * 二级分类adapter，点击后返回所选分类
     */
    public class TowAdapter extends BaseQuickAdapter<HttpStruct.SecondSort, BaseViewHolder> {

        public TowAdapter(List<HttpStruct.SecondSort> data) {
            super(R.layout.item_secondsort, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.SecondSort item) {
            helper.setText(R.id.tv_secondsort, item.scate_name);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The whole entry is passed as an extra, so SecondSort must be Serializable or
                    // Parcelable for this overload to compile.
                    intent.putExtra("cateid", item);
                    setResult(106, intent);
                    finish();
                }
            });
        }
    }


    /**
     * Callers match this request code together with result code 106 to read the "cateid" extra.
     */
    public static final int LABEL_CODE_SELECT = 102;
}
