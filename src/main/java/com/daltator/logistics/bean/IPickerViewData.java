/*
 * Contract for items shown in a picker, each supplying its display text.
 */
package com.daltator.logistics.bean;

public interface IPickerViewData {

    /**
     * 返回PickerView 需要显示的内容
     */
    String getPickerViewText();

}
