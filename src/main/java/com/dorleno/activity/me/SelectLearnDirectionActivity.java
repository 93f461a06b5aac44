/*
 * Loads a two-level category list from the server and shows each top category as a row whose
 * subcategories are toggle checkboxes, then acts on the user's picks. The "completeinfotype"
 * extra, read into `type`, sets the title, the selection limits and what the OK button does. For
 * "我来学习", "我来授课" and "选择分类" the picks go back to the caller with setResult. Any other value,
 * including a missing extra, sends the picks to the server as the user's directions. Checkbox
 * listeners in the adapter write into the shared lists `derectionInt`, `derectionString` and
 * `checkedSid`, which `onClick` reads. `checkedSid` also restores check states when rows are
 * rebound.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectLearnDirectionActivity extends BaseBackActivity implements View.OnClickListener{

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * Replaced outright by the parsed server list in getCate; the adapter gets the new list
     * through setNewData.
     */
    private List<HttpStruct.Direction> directions = new ArrayList<>();
    private LearnDirectionAdapter adapter;
    /**
     * Selected ids as strings, in the order they were checked. In "选择分类" mode these are
     * subcategory sids; in the other modes they are top-category ids, each added once.
     */
    private ArrayList<String> derectionInt=new ArrayList<>();
    /**
     * Names that go with the ids in derectionInt, kept in the same add/remove order; joined with
     * spaces for the result extra.
     */
    private ArrayList<String> derectionString=new ArrayList<>();//教学方向
     private String type="";
    /**
     * Sids of every subcategory checkbox currently checked, across all rows. convert uses it to
     * re-check boxes after it recreates them.
     */
    private ArrayList<String> checkedSid=new ArrayList<>();

    /**
     * Adds no "completeinfotype" extra, so type is null: the default title is shown and OK saves
     * through updateDirection.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SelectLearnDirectionActivity.class));
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the extra is absent; the comparisons below put the
        // literal first so a null type just falls to the last branch.
        type=getIntent().getStringExtra("completeinfotype");
        if("我来学习".equals(type)){
            setTopTitle("选择学习方向");
        }else if("我来授课".equals(type)){
            setTopTitle("选择教学方向");
        }else if("选择分类".equals(type)){
            setTopTitle("选择分类");
        }else {
            setTopTitle("选择学习方向");

        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getCate();
    }

    private void initAdapter() {
        adapter = new LearnDirectionAdapter(directions);
        // The loading view shows while the list is empty: until getCate succeeds, or for good if
        // the server returns a non-zero code.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Only a response callback is passed here, so a transport failure gives no toast. On code 0,
     * response.data is parsed as a JSON list of Direction and shown in one page; loadMoreEnd marks
     * that no further page follows.
     */
    public void getCate() {
        HttpRequest.GetCate getCate = new HttpRequest.GetCate();
        HttpNetwork.getInstance().request(getCate, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    directions = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Direction>>() {
                    }.getType());
                    adapter.setNewData(directions);
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                } else {
                    ToastUtil.showToast("网络错误");
                }
            }
        });
    }

    /**
     * 选择教学方向完成
     */
    @OnClick(R.id.ok_btn)
    @Override
    public void onClick(View v) {
        // "选择分类" needs exactly one pick; every other mode needs one to four. Example: in learning
        // mode, three subcategories checked under two categories give derectionInt size 2, which
        // passes.
        if (v.getId() == R.id.ok_btn) {
            if ("选择分类".equals(type)){
                if(derectionInt.size()>1){
                    ToastUtil.showToast("只能选择一个分类");
                    return;
                }else if(derectionInt.size()<1){
                    ToastUtil.showToast("请选择一个分类");
                    return;
                }
            }else{
                if (derectionInt.size()<1||derectionInt.size()>4){
                    ToastUtil.showToast("请至少选择一个方向，最多选择四个方向");
                    return;
                }
            }

            // The first two branches return result code 0x0065 (101), category mode returns 0x006A
            // (106). The name string keeps a trailing space: ["A","B"] gives "A B ".
            if ("我来学习".equals(type)) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("derectionInt",derectionInt);
                StringBuffer ss=new StringBuffer();
                for(String s:derectionString){
                    ss.append(s+" ");
                }
                intent.putExtra("derectionString",ss.toString());
                setResult(0x0065,intent);
                finish();
            } else if ("我来授课".equals(type)) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("derectionInt",derectionInt);
                StringBuffer ss=new StringBuffer();
                for(String s:derectionString){
                    ss.append(s+" ");
                }
                intent.putExtra("derectionString",ss.toString());
                setResult(0x0065,intent);
                finish();
            }else if ("选择分类".equals(type)) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("derectionInt",derectionInt);
                StringBuffer ss=new StringBuffer();
                for(String s:derectionString){
                    ss.append(s+" ");
                }
                intent.putExtra("derectionString",ss.toString());
                setResult(0x006A,intent);
                finish();
            } else {
                updateDirection();
            }
        }
    }

    /**
     * 修改分类方向
     */
    private void updateDirection() {
        // Removes repeated ids and keeps the first of each, scanning j downward so a removal never
        // shifts an index still to be checked. Example: ["3","5","3"]: i=0, j=2 matches and is
        // removed, leaving ["3","5"]. derectionString is left as it is.
        for(int i=0;i<derectionInt.size()-1;i++){
            for(int j=derectionInt.size()-1;j>i;j--){
                if(derectionInt.get(j).equals(derectionInt.get(i))){
                    derectionInt.remove(j);
                }
            }
        }
        String[] directionIds=derectionInt.toArray(new String[0]);
        // Sends the current user id as a string plus the id array as the user's new directions.
        HttpRequest.EditUserInfo editUserInfo = new HttpRequest.EditUserInfo(AccountHelper.getUserId() + "",directionIds);
        HttpNetwork.getInstance().request(editUserInfo, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // On success the screen finishes without setResult. A non-zero code shows the
                // server's message and stays open; a transport error shows a fixed toast.
                if (response.code == 0) {
                    ToastUtil.showToast("修改教学方向成功");
                    finish();
                } else {
                    ToastUtil.showToast(response.message);
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String cause) {
                ToastUtil.showToast("修改失败");
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_learn_direction;
    }
       /** 适配器*/
    public class LearnDirectionAdapter extends BaseQuickAdapter<HttpStruct.Direction, BaseViewHolder> {
        /**
         * Binds each Direction to item_learn_direction. convert rebuilds the row's checkboxes on
         * every bind, so reused rows never keep another category's tags.
         */
        public LearnDirectionAdapter(List<HttpStruct.Direction> data) {
            super(R.layout.item_learn_direction, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.Direction item) {
            helper.setText(R.id.tv_tcate_name, item.tcate_name);
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            // The icon URL is App.IMG_HOST with the item's relative icon path appended.
            Glide.with(mContext).load(App.IMG_HOST + item.tcate_icon).into(iv_icon);

            final TagLayout tagLayout = helper.getView(R.id.tags);
            // Clears checkboxes left by the previous bind of this reused holder; without it, tags
            // would pile up each time the row is rebound.
            tagLayout.removeAllViews();
            for (int i = 0; i < item.secondcate.size(); i++) {
                final CheckBox ckb = new CheckBox(mContext);
                ckb.setText(item.secondcate.get(i).scate_name);
                // The tag holds the subcategory sid. It is always compared as `tag + ""`, so
                // checkedSid and derectionInt store its string form.
                ckb.setTag(item.secondcate.get(i).sid);
                // Hides the check mark. The checked state shows only through the text-colour and
                // background selectors set below.
                ckb.setButtonDrawable(null);
                ckb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(mContext, 20));
                // Margins and padding are raw pixels; only the 20dp height is converted for screen
                // density.
                params.setMargins(15, 20, 15, 20);
                ckb.setPadding(50,0,50,0);
                ckb.setLayoutParams(params);
                ckb.setGravity(Gravity.CENTER);
                ckb.setTextColor(mContext.getResources().getColorStateList(R.color.learn_direction_textcolor_selector));
                ckb.setBackgroundResource(R.drawable.learn_direction_background_selector);
                ckb.setClickable(true);
                // Restores the check state before the listener is attached, so this restore does
                // not add a second copy to the lists.
                ckb.setChecked(checkedSid.contains(ckb.getTag() + ""));
                ckb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            checkedSid.add(ckb.getTag() + "");
                            if("选择分类".equals(type)) {
                                // In category mode each checked subcategory is recorded by its own
                                // sid and label, so checking two boxes gives size 2 and onClick
                                // rejects it.
                                derectionInt.add(ckb.getTag() + "");
                                derectionString.add(ckb.getText().toString());
                            }else if (!derectionInt.contains(item.id + "")) {
                                // A category counts once, however many of its sub-items are checked.
                                derectionInt.add(item.id + "");
                                derectionString.add(item.tcate_name);
                            }
                        }else{
                            // List.remove(Object) drops only the first equal string; the listeners
                            // add each sid once, so one removal is enough.
                            checkedSid.remove(ckb.getTag() + "");
                            if("选择分类".equals(type)) {
                                derectionInt.remove(ckb.getTag() + "");
                                derectionString.remove(ckb.getText().toString());
                            }else {
                                // The category stays while another of its sub-items is checked.
                                boolean othersChecked = false;
                                // Runs after this sid has left checkedSid, so only the category's
                                // other subcategories can keep the category selected.
                                for (HttpStruct.SecondSort sort : item.secondcate) {
                                    othersChecked |= checkedSid.contains(sort.sid + "");
                                }
                                if (!othersChecked) {
                                    derectionInt.remove(item.id + "");
                                    derectionString.remove(item.tcate_name);
                                }
                            }
                        }
                    }
                });

                tagLayout.addView(ckb);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

}
