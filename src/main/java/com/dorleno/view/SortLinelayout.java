/*
 * Builds a two-level picker from an inflated layout: a vertical list of first-level strings and a
 * grid of second-level strings. When an item's sort view gains focus, the item shows a marker and
 * a new adapter fills the grid. Clicking a grid item sends that string joined with the latest
 * focused first-level string to the listener. The views and the eight sample entries per list are
 * set up in the context-only constructor.
 */
package com.dorleno.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;

import java.util.ArrayList;
import java.util.List;

public class SortLinelayout extends LinearLayout{
    private RecyclerView rv_one;
    private RecyclerView rv_two;
    private OnItemClickListener clickListener;
    private Context context;
    /**
     * Item of the latest focus change; it is appended to the clicked second-level string.
     */
    private String data = null;
    /**
     * datas2 appends i twice as text, so i = 3 gives a suffix of 33.
     */
    private List<String> datas = new ArrayList<>();
    private List<String> datas2 = new ArrayList<>();

    public SortLinelayout(Context context){
        super(context);
        this.context = context;
        for (int i = 0; i < 8; i++) {
            datas.add("张三"+i);
            datas2.add("张三"+i+i);
        }
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view, so the lookups below find the inflated children.
        layoutInflater.inflate(R.layout.sortlinelayout,this);

       rv_one = (RecyclerView) findViewById(R.id.rv_one);
       rv_two = (RecyclerView) findViewById(R.id.rv_two);
        // Its orientation is set and it is attached to rv_one only after the first adapter is
        // built.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        rv_two.setLayoutManager(new MyGridLayoutManger(context,3));
        BaseQuickAdapter firstAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text,datas) {
            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                helper.setText(R.id.tv_text,item);
                helper.getView(R.id.sort).setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Written on focus loss as well as gain.
                        data = item;
                        if(hasFocus){
                            helper.getView(R.id.view).setVisibility(VISIBLE);
                            // Every gain sets a fresh adapter over the same datas2; the text sent
                            // on a click reads the field data at that moment.
                            BaseQuickAdapter secondAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_secondsort,datas2) {
                                @Override
                                protected void convert(BaseViewHolder holder, final String s2) {
                                    holder.setText(R.id.tv_secondsort,s2);
                                    holder.itemView.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // setItemClickListener must have been called first.
                                            // E.g. clicking "b" after first item "a" gained focus
                                            // sends "ba".
                                            clickListener.OnClick(s2+data);
                                        }
                                    });
                                }
                            };
                            rv_two.setAdapter(secondAdapter);
                        }else {helper.getView(R.id.view).setVisibility(INVISIBLE);}
                    }
                });
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_one.setLayoutManager(layoutManager);
        rv_one.setAdapter(firstAdapter);
    }

    public SortLinelayout(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    public interface OnItemClickListener{
        void OnClick(String Content);
    }

}
