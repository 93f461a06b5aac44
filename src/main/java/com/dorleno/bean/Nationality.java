package com.dorleno.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One entry of the nationality picker, read from the asset nationality.json ([{"name":"汉族"}, ...]).
 */
public class Nationality implements IPickerViewData {

    private String name;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
