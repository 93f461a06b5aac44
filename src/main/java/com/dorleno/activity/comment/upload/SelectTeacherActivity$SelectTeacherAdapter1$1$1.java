/*
 * Wheel listener that stores the picked item's text as the activity's teacherMoney, reached
 * through outer; each pick overwrites the last, and the text is parsed only when isEnough is
 * called.
 */
package com.dorleno.activity.comment.upload;

import com.dorleno.widget.WheelView;

class SelectTeacherActivity$SelectTeacherAdapter1$1$1 extends WheelView.OnWheelViewListener {
    final SelectTeacherActivity$SelectTeacherAdapter1$1 outer;

    SelectTeacherActivity$SelectTeacherAdapter1$1$1(SelectTeacherActivity$SelectTeacherAdapter1$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        this.outer.this$1.this$0.teacherMoney = item;
    }
}
