// Stand-in for Android-PickerView's IPickerViewData: an option that gives the text the options picker shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
