// Stand-in for Android-PickerView's OptionsPickerView: a dialog with one wheel over the items given to
// setPicker (shown by IPickerViewData.getPickerViewText(), else toString()); confirm reports the index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final NumberPicker picker;
    private List<T> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, String title,
                             int cancelColor, int submitColor) {
        super(context, cancelColor, submitColor, false);
        this.selectListener = selectListener;
        setTitle(title);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        wheels.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(180)));
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items == null || items.isEmpty()) {
            picker.setMaxValue(0);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }

    @Override
    void onSubmit() {
        if (selectListener != null && items != null && !items.isEmpty()) {
            // The view argument is always null here. This stub has no show(View) to record one,
            // unlike Android-PickerView, whose show(View) stores the view that is handed back to
            // onOptionsSelect.
            selectListener.onOptionsSelect(picker.getValue(), 0, 0, null);
        }
    }
}
