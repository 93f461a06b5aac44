/*
 * Dialog button listener that parses the activity's teacherMoney with Long.valueOf and passes it
 * to isEnough; a null or non-numeric value makes Long.valueOf throw NumberFormatException before
 * any request is sent.
 */
package com.dorleno.activity.comment.upload;

import android.content.DialogInterface;

class SelectTeacherActivity$SelectTeacherAdapter2$1$2 implements DialogInterface.OnClickListener {
    final SelectTeacherActivity$SelectTeacherAdapter2$1 outer;

    SelectTeacherActivity$SelectTeacherAdapter2$1$2(SelectTeacherActivity$SelectTeacherAdapter2$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.this$1.this$0.isEnough(Long.valueOf(this.outer.this$1.this$0.teacherMoney));
    }
}
