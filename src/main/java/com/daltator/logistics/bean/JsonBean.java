/*
 * Models a province as its name, code and a list of CityBean, so the province, city and area data
 * form three nested levels.
 */
package com.daltator.logistics.bean;

import java.util.List;

/**
 * A province of assets/province.json with its cities.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private String code;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The picker text is the province name, so a null name gives null text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
