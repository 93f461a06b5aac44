/*
 * Binds the views of the match detail screen into MatchDetailActivity's fields and routes seven of
 * them to the activity's single onClick handler. The constructor looks up each view by id under
 * the given root, checks its type and stores it on the target. For each clickable view it also
 * keeps a private reference and attaches a debounced listener. unbind later clears every target
 * field and detaches those listeners, and it may run only once per binding because it drops its
 * target reference first.
 */
package com.dorleno.activity.comment.Match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.imagewatcher.ImageWatcher;

public class MatchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MatchDetailActivity target;

  /**
   * Kept apart from the target's field so that unbind can still remove the click listener after
   * the target field is set to null. The other view fields below do the same for their own views.
   */
  private View viewLlLike;

  private View viewLlComments;

  private View viewLlFavourite;

  private View viewLlShare;

  private View viewTvFollow;

  private View viewTvAllcomment;

  private View viewTvComment;

  @UiThread
  public MatchDetailActivity_ViewBinding(MatchDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast for the target field, then kept
    // in its own binding field and given a listener.
    View view;
    target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", ScrollView.class);
    target.tv_comment_label = Utils.findRequiredViewAsType(source, R.id.tv_comment_label, "field 'tv_comment_label'", TextView.class);
    // PicturesLayout is the grid view in this package, so the layout must declare that exact class
    // for this id.
    target.mPicturelayout = Utils.findRequiredViewAsType(source, R.id.picturelayout, "field 'mPicturelayout'", PicturesLayout.class);
    target.mImagewatcher = Utils.findRequiredViewAsType(source, R.id.imagewatcher, "field 'mImagewatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    viewLlLike = view;
    // DebouncingOnClickListener calls doClick only when the click does not follow closely on an
    // earlier one, which keeps a rapid double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share the activity's onClick, which must tell them apart by
        // the view it receives.
        target.onClick(v);
      }
    });
    target.mImg_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'mImg_like'", ImageView.class);
    target.mTv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTv_like'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comments, "field 'll_comments' and method 'onClick'");
    target.ll_comments = Utils.castView(view, R.id.ll_comments, "field 'll_comments'", LinearLayout.class);
    viewLlComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favourite, "field 'll_favourite' and method 'onClick'");
    target.ll_favourite = Utils.castView(view, R.id.ll_favourite, "field 'll_favourite'", LinearLayout.class);
    viewLlFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImg_favourite = Utils.findRequiredViewAsType(source, R.id.img_favourite, "field 'mImg_favourite'", ImageView.class);
    target.mTv_favourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'mTv_favourite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCimg_head = Utils.findRequiredViewAsType(source, R.id.cimg_head, "field 'mCimg_head'", ImageView.class);
    target.mIv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIv_portrait'", ImageView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
    target.mTv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTv_level'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_cate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'mTv_cate'", TextView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    target.mTv_zannum = Utils.findRequiredViewAsType(source, R.id.tv_zannum, "field 'mTv_zannum'", TextView.class);
    // The id is tv_follow but the field is mTv_is_follow. The quoted text only feeds the error
    // message, so the id and field pairing made here is what counts.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTv_is_follow' and method 'onClick'");
    target.mTv_is_follow = Utils.castView(view, R.id.tv_follow, "field 'mTv_is_follow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRl_follow = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'mRl_follow'", RelativeLayout.class);
    target.mPb_follow = Utils.findRequiredViewAsType(source, R.id.pb_follow, "field 'mPb_follow'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_allcomment, "field 'mTv_allcomment' and method 'onClick'");
    target.mTv_allcomment = Utils.castView(view, R.id.tv_allcomment, "field 'mTv_allcomment'", TextView.class);
    viewTvAllcomment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRv_head = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'mRv_head'", RecyclerView.class);
    target.mLin_load = Utils.findRequiredViewAsType(source, R.id.lin_load, "field 'mLin_load'", LinearLayout.class);
    // Bound without a type check, so the target field only needs to accept a plain View.
    target.mV_teachers_comment_line = Utils.findRequiredView(source, R.id.v_teachers_comment_line, "field 'mV_teachers_comment_line'");
    target.ly_parent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'ly_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDetailActivity target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references at teardown; any later use of
    // them in the activity sees null.
    target.sv_main = null;
    target.tv_comment_label = null;
    target.mPicturelayout = null;
    target.mImagewatcher = null;
    target.ll_like = null;
    target.mImg_like = null;
    target.mTv_like = null;
    target.ll_comments = null;
    target.ll_favourite = null;
    target.mImg_favourite = null;
    target.mTv_favourite = null;
    target.ll_share = null;
    target.mCimg_head = null;
    target.mIv_portrait = null;
    target.mTv_name = null;
    target.mTv_level = null;
    target.mTv_time = null;
    target.mTv_cate = null;
    target.mTv_title = null;
    target.mTv_content = null;
    target.mTv_zannum = null;
    target.mTv_is_follow = null;
    target.mRl_follow = null;
    target.mPb_follow = null;
    target.mTv_allcomment = null;
    target.mRv_head = null;
    target.mLin_load = null;
    target.mV_teachers_comment_line = null;
    target.ly_parent = null;
    target.mTvComment = null;
    target.mRvComment = null;

    // Listeners are removed through the binding's own references because the target fields were
    // already cleared above. Without this the views would keep listeners that hold the activity.
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlComments.setOnClickListener(null);
    viewLlComments = null;
    viewLlFavourite.setOnClickListener(null);
    viewLlFavourite = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewTvAllcomment.setOnClickListener(null);
    viewTvAllcomment = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
