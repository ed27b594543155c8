/*
 * Middle level of the province, city and area data: a city's name and code plus its AreaBean list,
 * read-only and null until filled.
 */
package com.daltator.logistics.bean;

import java.util.List;

/**
 * A city of assets/province.json with its areas.
 */
public class CityBean {

    private String name;
    private String code;
    private List<AreaBean> area;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<AreaBean> getArea() {
        return area;
    }
}
