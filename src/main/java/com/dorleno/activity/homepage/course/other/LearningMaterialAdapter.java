/*
 * Renders each News item as a row of the item_news layout. A row shows a label from the item's
 * type code, the title, a date text built by DateUtils.getBeforeDate from addtime, and a banner
 * loaded by Glide from App.IMG_HOST plus the item's banner path. Tapping a row opens
 * StudyDataWebViewDetailActivity with the numeric item id, or shows a toast when no network is
 * connected.
 */
package com.dorleno.activity.homepage.course.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.news.detail.StudyDataWebViewDetailActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.NetUtils;
import com.dorleno.utils.ToastUtil;

import java.util.List;

public class LearningMaterialAdapter extends BaseQuickAdapter<HttpStruct.News, BaseViewHolder> {

  public LearningMaterialAdapter(List<HttpStruct.News> list) {
    super(R.layout.item_news, list);
  }

  @Override
  protected void convert(BaseViewHolder holder, final HttpStruct.News item) {
    TextView tvStatus = holder.getView(R.id.tv_status);
    TextView tvTitle = holder.getView(R.id.tv_title);
    TextView tvDate = holder.getView(R.id.tv_time);
    ImageView ivImage = holder.getView(R.id.iv_news_image);
    // Types "1" and "2" get their own labels; any other string, including "3", takes the last
    // label. type must be non-null, because equals is called on it.
    if (item.type.equals("1")) {
      tvStatus.setText("碑帖");
    } else if (item.type.equals("2")) {
      tvStatus.setText("名作");
    } else {
      tvStatus.setText("题库");
    }
    tvTitle.setText(item.title);
    tvDate.setText(DateUtils.getBeforeDate(item.addtime));
    Glide.with(mContext).load(App.IMG_HOST + item.banner).placeholder(R.mipmap.course).into(ivImage);
    // A new listener is set on each bind because rows are recycled for other items; it captures
    // the item currently shown.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!NetUtils.isConnected(mContext)) {
          ToastUtil.showToast("当前没有可用网络！");
        } else {
          // Integer.valueOf throws NumberFormatException if id is not a decimal integer string.
          StudyDataWebViewDetailActivity.actionStart(mContext, Integer.valueOf(item.id));
        }
      }
    });
  }
}
