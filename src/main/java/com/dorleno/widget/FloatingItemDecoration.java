package com.dorleno.widget;

import android.support.v7.widget.RecyclerView;

/**
 * A list decoration that adds nothing; the bill lists only declare a field of this type.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
}
