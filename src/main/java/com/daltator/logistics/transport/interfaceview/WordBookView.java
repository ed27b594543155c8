/*
 * Callback interface that hands over a list of DictListBean entries together with a TextView.
 */
package com.daltator.logistics.transport.interfaceview;

import android.widget.TextView;

import com.daltator.logistics.bean.DictListBean;

import java.util.List;

public interface WordBookView {
    public void getData(List<DictListBean> listBeans, TextView view);
}
