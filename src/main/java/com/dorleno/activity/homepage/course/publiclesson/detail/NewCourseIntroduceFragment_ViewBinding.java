/*
 * Binds NewCourseIntroduceFragment to the views under a given root: text, image, progress-bar,
 * grid, list and layout views are stored in the fragment's fields, and six views (head image,
 * follow button, like, dislike and collect layouts, share layout) send taps to the fragment's
 * single onClick, which must tell them apart by view id. Each clickable view is also kept in a
 * private field so unbind() can detach its listener after the fragment fields are nulled. unbind()
 * succeeds once; a second call throws.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.ExpandableTextView;
import com.dorleno.widget.MyGridView;

public class NewCourseIntroduceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check in unbind() relies on this.
   */
  private NewCourseIntroduceFragment target;

  /**
   * These six references exist only so unbind() can remove listeners; the fragment holds its own
   * fields for five of them, but not for the share layout.
   */
  private View imageHeadView;

  private View focusBtnView;

  private View likeLayoutView;

  private View dislikeLayoutView;

  private View collectLayoutView;

  private View shareLayoutView;

  @UiThread
  public NewCourseIntroduceFragment_ViewBinding(final NewCourseIntroduceFragment target,
      View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    // The layout must hold a com.dorleno.widget.ExpandableTextView here, otherwise the type check
    // fails at bind time.
    target.mTvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'mTvCourseDetail'", ExpandableTextView.class);
    // Found untyped first so the same object can be cast for the field and then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.image_head, "field 'mImageHead' and method 'onClick'");
    target.mImageHead = Utils.castView(view, R.id.image_head, "field 'mImageHead'", ImageView.class);
    imageHeadView = view;
    // Every listener calls target.onClick with the tapped view, so onClick must handle each of the
    // six ids; the debouncing wrapper ignores further taps until the main thread has handled the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.focus_layout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'focus_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.focus_btn, "field 'mBtnFollow' and method 'onClick'");
    // The follow button is checked as a TextView, so the layout may use any TextView subclass for
    // it.
    target.mBtnFollow = Utils.castView(view, R.id.focus_btn, "field 'mBtnFollow'", TextView.class);
    focusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.focus_progressbar = Utils.findRequiredViewAsType(source, R.id.focus_progressbar, "field 'focus_progressbar'", ProgressBar.class);
    // The layout must use MyGridView for this id, not a plain GridView.
    target.recommend_grid_view = Utils.findRequiredViewAsType(source, R.id.recommend_grid_view, "field 'recommend_grid_view'", MyGridView.class);
    target.watch_num_text = Utils.findRequiredViewAsType(source, R.id.watch_num_text, "field 'watch_num_text'", TextView.class);
    target.sign_up_text = Utils.findRequiredViewAsType(source, R.id.sign_up_text, "field 'sign_up_text'", TextView.class);
    target.update_text = Utils.findRequiredViewAsType(source, R.id.update_text, "field 'update_text'", TextView.class);
    target.tv_user_title = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tv_user_title'", TextView.class);
    target.rv_chapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'rv_chapter'", RecyclerView.class);
    target.ll_chapter = Utils.findRequiredViewAsType(source, R.id.ll_chapter, "field 'll_chapter'", LinearLayout.class);
    target.tv_chapter_count = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'tv_chapter_count'", TextView.class);
    // Like, dislike and collect each bind a layout, an image and a progress bar; only like and
    // collect also get a text view.
    view = Utils.findRequiredView(source, R.id.like_layout, "field 'like_layout' and method 'onClick'");
    target.like_layout = Utils.castView(view, R.id.like_layout, "field 'like_layout'", LinearLayout.class);
    likeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dislike_layout, "field 'dislike_layout' and method 'onClick'");
    target.dislike_layout = Utils.castView(view, R.id.dislike_layout, "field 'dislike_layout'", LinearLayout.class);
    dislikeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_layout, "field 'collect_layout' and method 'onClick'");
    target.collect_layout = Utils.castView(view, R.id.collect_layout, "field 'collect_layout'", LinearLayout.class);
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.like_image = Utils.findRequiredViewAsType(source, R.id.like_image, "field 'like_image'", ImageView.class);
    target.dislike_image = Utils.findRequiredViewAsType(source, R.id.dislike_image, "field 'dislike_image'", ImageView.class);
    target.collect_image = Utils.findRequiredViewAsType(source, R.id.collect_image, "field 'collect_image'", ImageView.class);
    target.like_progressbar = Utils.findRequiredViewAsType(source, R.id.like_progressbar, "field 'like_progressbar'", ProgressBar.class);
    target.dislike_progressbar = Utils.findRequiredViewAsType(source, R.id.dislike_progressbar, "field 'dislike_progressbar'", ProgressBar.class);
    target.collect_progressbar = Utils.findRequiredViewAsType(source, R.id.collect_progressbar, "field 'collect_progressbar'", ProgressBar.class);
    target.like_text = Utils.findRequiredViewAsType(source, R.id.like_text, "field 'like_text'", TextView.class);
    target.collect_text = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collect_text'", TextView.class);
    // share_text is a field, while the share layout below is bound only for its click.
    target.share_text = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'share_text'", TextView.class);
    target.already_buy_text = Utils.findRequiredViewAsType(source, R.id.already_buy_text, "field 'already_buy_text'", TextView.class);
    // The description names only the method because share_layout has no field on the fragment; the
    // view is kept solely in shareLayoutView.
    view = Utils.findRequiredView(source, R.id.share_layout, "method 'onClick'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseIntroduceFragment target = this.target;
    // Reading the field into a local and nulling it first makes any later unbind() fail this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the bound views.
    target.scroll_view = null;
    target.mTvCourseTitle = null;
    target.mTvCourseDetail = null;
    target.mImageHead = null;
    target.mTvName = null;
    target.focus_layout = null;
    target.mBtnFollow = null;
    target.focus_progressbar = null;
    target.recommend_grid_view = null;
    target.watch_num_text = null;
    target.sign_up_text = null;
    target.update_text = null;
    target.tv_user_title = null;
    target.rv_chapter = null;
    target.ll_chapter = null;
    target.tv_chapter_count = null;
    target.like_layout = null;
    target.dislike_layout = null;
    target.collect_layout = null;
    target.like_image = null;
    target.dislike_image = null;
    target.collect_image = null;
    target.like_progressbar = null;
    target.dislike_progressbar = null;
    target.collect_progressbar = null;
    target.like_text = null;
    target.collect_text = null;
    target.share_text = null;
    target.already_buy_text = null;

    // Each listener captures the fragment, so removing them breaks the link from the views back to
    // it before the view references are cleared.
    imageHeadView.setOnClickListener(null);
    imageHeadView = null;
    focusBtnView.setOnClickListener(null);
    focusBtnView = null;
    likeLayoutView.setOnClickListener(null);
    likeLayoutView = null;
    dislikeLayoutView.setOnClickListener(null);
    dislikeLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
  }
}
