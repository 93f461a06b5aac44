/*
 * Shows a two-level category picker: a vertical list of top categories, and a three-column grid of
 * the subcategories of whichever top row has focus; tapping a subcategory opens its detail screen.
 * initView builds both adapters before it requests the category tree, so the network callbacks
 * always find oneAdapter set. When the server fails, reports a non-zero code, or returns an empty
 * or null list, the built-in JSON tree is parsed and shown instead.
 */
package com.dorleno.activity.homepage.sort.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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
  @BindView(R.id.rv_one) RecyclerView mRv_one;
  @BindView(R.id.rv_two) RecyclerView mRv_two;
  /**
   * Top-level adapter; its focus listener pushes the focused row's subcategories into twoAdapter.
   */
  private BaseQuickAdapter<HttpStruct.FirstSort,BaseViewHolder> oneAdapter;
  private BaseQuickAdapter<HttpStruct.SecondSort, BaseViewHolder> twoAdapter;
  // Built-in category tree, used when the server request fails or returns no categories
  private static String sortjson ="[{\"id\":\"7\",\"tcate_name\":\"书法篆刻\",\"secondcate\":[{\"sid\":\"24\",\"scate_name\":\"隶书\"},{\"sid\":\"26\",\"scate_name\":\"行书\"},{\"sid\":\"11\",\"scate_name\":\"篆书\"},{\"sid\":\"10\",\"scate_name\":\"楷书\"},{\"sid\":\"29\",\"scate_name\":\"草书\"},{\"sid\":\"33\",\"scate_name\":\"篆刻\"}]},{\"id\":\"6\",\"tcate_name\":\"硬笔书法\",\"secondcate\":[{\"sid\":\"35\",\"scate_name\":\"硬笔书法\"}]},{\"id\":\"8\",\"tcate_name\":\"国画\",\"secondcate\":[{\"sid\":\"13\",\"scate_name\":\"山水\"},{\"sid\":\"28\",\"scate_name\":\"人物\"},{\"sid\":\"14\",\"scate_name\":\"花鸟\"}]},{\"id\":\"1\",\"tcate_name\":\"油画\",\"secondcate\":[{\"sid\":\"36\",\"scate_name\":\"油画\"}]},{\"id\":\"5\",\"tcate_name\":\"速写\",\"secondcate\":[{\"sid\":\"7\",\"scate_name\":\"单人速写\"},{\"sid\":\"9\",\"scate_name\":\"组合场景\"},{\"sid\":\"32\",\"scate_name\":\"风景速写\"}]},{\"id\":\"9\",\"tcate_name\":\"素描\",\"secondcate\":[{\"sid\":\"1\",\"scate_name\":\"几何体\"},{\"sid\":\"2\",\"scate_name\":\"静物\"},{\"sid\":\"3\",\"scate_name\":\"头像\"},{\"sid\":\"5\",\"scate_name\":\"半身像\"},{\"sid\":\"6\",\"scate_name\":\"全身像\"},{\"sid\":\"4\",\"scate_name\":\"石膏像\"}]},{\"id\":\"10\",\"tcate_name\":\"色彩\",\"secondcate\":[{\"sid\":\"30\",\"scate_name\":\"水粉\"},{\"sid\":\"31\",\"scate_name\":\"水彩\"}]},{\"id\":\"11\",\"tcate_name\":\"儿童画\",\"secondcate\":[{\"sid\":\"37\",\"scate_name\":\"儿童画\"}]}]";
  /**
   * Backing list for oneAdapter; getDatas replaces this reference with each parsed result and
   * hands it over through setNewData.
   */
  public List<HttpStruct.FirstSort> firstdatas = new ArrayList<>();
  public List<HttpStruct.SecondSort> seconddatas =new ArrayList<>();
  /**
   * Starts the screen with a plain intent that carries no extras.
   */
  public static void actionStart(Context context){
    Intent intent = new Intent(context,SortActivity.class);
    context.startActivity(intent);
  }
  @Override protected int getContentView() {
    return R.layout.activity_homepage_sort;
  }

  @Override protected void initView() {
    setTopTitle("课程分类");
    initadapter();
    getDatas();
  }
  private void initadapter(){
    MyLayoutManager manager = new MyLayoutManager(this);
    manager.setOrientation(OrientationHelper.VERTICAL);
    oneAdapter = new BaseQuickAdapter<HttpStruct.FirstSort, BaseViewHolder>(R.layout.item_text,firstdatas) {

      @Override protected void convert(BaseViewHolder helper, HttpStruct.FirstSort item) {
        helper.setText(R.id.tv_text,item.tcate_name);
        // The listener sits on the row's sort view, so the grid changes only when that view gains
        // focus, not on a click; losing focus only hides the row's R.id.view indicator.
        helper.getView(R.id.sort).setOnFocusChangeListener(new View.OnFocusChangeListener() {

          @Override public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus){
              helper.getView(R.id.view).setVisibility(View.VISIBLE);
              // twoAdapter is assigned later in initadapter, but that happens before any row can
              // be laid out and focused, so it is set by the time this runs.
              twoAdapter.setNewData(item.secondcate);
            }else{
              helper.getView(R.id.view).setVisibility(View.INVISIBLE);
            }
          }
        });
      }
    };
        mRv_one.setLayoutManager(manager);
        mRv_one.setAdapter(oneAdapter);

        // Subcategories are laid out three per row, so six subcategories fill two rows.
        MyGridLayoutManger manger = new MyGridLayoutManger(this,3);
        manger.setOrientation(OrientationHelper.VERTICAL);
        twoAdapter = new BaseQuickAdapter<HttpStruct.SecondSort, BaseViewHolder>(R.layout.item_secondsort,seconddatas) {
          @Override protected void convert(BaseViewHolder holder, final HttpStruct.SecondSort item) {
            holder.setText(R.id.tv_secondsort,item.scate_name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                // Passes the whole subcategory object; SortDetailActivity reads it back as a
                // Serializable extra named course.
                SortDetailActivity.actionStart(mContext,item);
              }
            });
          }
        };
          mRv_two.setLayoutManager(manger);
          mRv_two.setAdapter(twoAdapter);
  }
  public void getDatas(){
    HttpRequest.Get_Cate_tree request = new HttpRequest.Get_Cate_tree();
    // The three fallback branches below all parse the same built-in tree and show it, so each
    // callback ends with either a non-empty server list or the built-in tree in the adapter.
    HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
      @Override public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
        Gson gson = new Gson();
        if (response.code == 0){
          // Parses the response data as a JSON array of top categories; an empty array gives size
          // 0 and null data gives null, and both take the fallback below.
          firstdatas = gson.fromJson(response.data,new TypeToken<List<HttpStruct.FirstSort>>(){}.getType());
          if (firstdatas!=null&&firstdatas.size()!=0) {
            oneAdapter.setNewData(firstdatas);
          }else{
            firstdatas = gson.fromJson(sortjson,new TypeToken<List<HttpStruct.FirstSort>>(){}.getType());
            oneAdapter.setNewData(firstdatas);
          }
          }else {
          // A non-zero response code is treated like an empty result.
          firstdatas = gson.fromJson(sortjson,new TypeToken<List<HttpStruct.FirstSort>>(){}.getType());
          oneAdapter.setNewData(firstdatas);
        }
      }
    }, new HttpNetwork.NetErrorCallback() {
      @Override public void onError(HttpRequestPacket request, String data) {
        Gson gson = new Gson();
        // Network errors ignore the error text and fall back to the built-in tree.
        firstdatas = gson.fromJson(sortjson,new TypeToken<List<HttpStruct.FirstSort>>(){}.getType());
        oneAdapter.setNewData(firstdatas);
      }
    });
  }
}
