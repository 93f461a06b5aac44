/*
 * Connects NewHomepageFragment to its inflated layout. The constructor assigns eleven views to
 * fragment fields and gives nineteen views a debouncing click listener, each of which forwards to
 * the fragment's single onClick. That method has to tell the views apart by the view it receives,
 * and img_match is both a field and a click target. This class keeps every clicked view in a field
 * so that unbind can detach its listener, and unbind may run only once.
 */
package com.dorleno.activity.homepage.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.LoadMoreScrollView;
import com.youth.banner.Banner;

public class NewHomepageFragment_ViewBinding implements Unbinder {
  private NewHomepageFragment target;

  /**
   * These fields hold the nineteen click targets, and in this class they are used only so unbind
   * can remove their listeners.
   */
  private View imgMatchView;
  private View homepageImageView;
  private View llPublicLessonView;
  private View llTeachersListView;
  private View llChatRoomView;
  private View llActiveLessonView;
  private View llLiveLessonView;
  private View ivMessageCenterView;
  private View tvOpenclassMoreView;
  private View tvTeacherMoreView;
  private View tvDianpingMoreView;
  private View tvSeachView;
  private View llBaseCoursesView;
  private View llAdvanceCourseView;
  private View llProfessionCourseView;
  private View llAppraisalView;
  private View llCollegeView;
  private View llExamView;
  private View tvCombocourseMoreView;

  @UiThread
  public NewHomepageFragment_ViewBinding(final NewHomepageFragment target, View source) {
    this.target = target;

    // Reused for each click target: it holds the found view only long enough to store it and
    // attach the listener.
    View view;
    target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", LoadMoreScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRv_sort_openclass = Utils.findRequiredViewAsType(source, R.id.rv_sort_openclass, "field 'mRv_sort_openclass'", RecyclerView.class);
    target.mRv_dianping = Utils.findRequiredViewAsType(source, R.id.rv_dianping, "field 'mRv_dianping'", RecyclerView.class);
    target.mRv_teachers = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'mRv_teachers'", RecyclerView.class);
    // img_match is found untyped first so the same view can be cast for the field and also kept
    // for its listener. The description names both uses for the error raised when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.img_match, "field 'img_match' and method 'onClick'");
    target.img_match = Utils.castView(view, R.id.img_match, "field 'img_match'", ImageView.class);
    imgMatchView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread
    // re-enables clicks after the previous one. It shares that state across all such listeners, so
    // two quick taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_combocourse = Utils.findRequiredViewAsType(source, R.id.rv_combocourse, "field 'rv_combocourse'", RecyclerView.class);
    target.tv_message_dot = Utils.findRequiredViewAsType(source, R.id.tv_message_dot, "field 'tv_message_dot'", TextView.class);
    // Looked up without a type check, so a view of any class with this id is accepted.
    target.chat_unread_view = Utils.findRequiredView(source, R.id.chat_unread_view, "field 'chat_unread_view'");
    target.chatroom_new = Utils.findRequiredViewAsType(source, R.id.chatroom_new, "field 'chatroom_new'", ImageView.class);
    // From here on the views are click targets only, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.homepage_image, "method 'onClick'");
    homepageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public_lesson, "method 'onClick'");
    llPublicLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teachers_list, "method 'onClick'");
    llTeachersListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_room, "method 'onClick'");
    llChatRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_active_lesson, "method 'onClick'");
    llActiveLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_lesson, "method 'onClick'");
    llLiveLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_center, "method 'onClick'");
    ivMessageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_openclass_more, "method 'onClick'");
    tvOpenclassMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_more, "method 'onClick'");
    tvTeacherMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dianping_more, "method 'onClick'");
    tvDianpingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id is spelled tv_seach, and the layout must use that exact spelling or the lookup
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_seach, "method 'onClick'");
    tvSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_base_courses, "method 'onClick'");
    llBaseCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advance_course, "method 'onClick'");
    llAdvanceCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profession_course, "method 'onClick'");
    llProfessionCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appraisal, "method 'onClick'");
    llAppraisalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_college, "method 'onClick'");
    llCollegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam, "method 'onClick'");
    llExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last click target; like the others, its stored view is detached in unbind.
    view = Utils.findRequiredView(source, R.id.tv_combocourse_more, "method 'onClick'");
    tvCombocourseMoreView = view;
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
    // A local copy keeps the fragment reachable for clearing its fields after this.target is
    // nulled.
    NewHomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it holding views after its view is gone.
    target.sv_main = null;
    target.banner = null;
    target.mSwipeRefreshLayout = null;
    target.mRv_sort_openclass = null;
    target.mRv_dianping = null;
    target.mRv_teachers = null;
    target.img_match = null;
    target.rv_combocourse = null;
    target.tv_message_dot = null;
    target.chat_unread_view = null;
    target.chatroom_new = null;

    // Removing each listener drops the view's reference to the fragment through that listener, and
    // the stored view is then cleared as well. These calls rely on the constructor having
    // finished, since a missing view there throws before the later fields are set.
    imgMatchView.setOnClickListener(null);
    imgMatchView = null;
    homepageImageView.setOnClickListener(null);
    homepageImageView = null;
    llPublicLessonView.setOnClickListener(null);
    llPublicLessonView = null;
    llTeachersListView.setOnClickListener(null);
    llTeachersListView = null;
    llChatRoomView.setOnClickListener(null);
    llChatRoomView = null;
    llActiveLessonView.setOnClickListener(null);
    llActiveLessonView = null;
    llLiveLessonView.setOnClickListener(null);
    llLiveLessonView = null;
    ivMessageCenterView.setOnClickListener(null);
    ivMessageCenterView = null;
    tvOpenclassMoreView.setOnClickListener(null);
    tvOpenclassMoreView = null;
    tvTeacherMoreView.setOnClickListener(null);
    tvTeacherMoreView = null;
    tvDianpingMoreView.setOnClickListener(null);
    tvDianpingMoreView = null;
    tvSeachView.setOnClickListener(null);
    tvSeachView = null;
    llBaseCoursesView.setOnClickListener(null);
    llBaseCoursesView = null;
    llAdvanceCourseView.setOnClickListener(null);
    llAdvanceCourseView = null;
    llProfessionCourseView.setOnClickListener(null);
    llProfessionCourseView = null;
    llAppraisalView.setOnClickListener(null);
    llAppraisalView = null;
    llCollegeView.setOnClickListener(null);
    llCollegeView = null;
    llExamView.setOnClickListener(null);
    llExamView = null;
    tvCombocourseMoreView.setOnClickListener(null);
    tvCombocourseMoreView = null;
  }
}
