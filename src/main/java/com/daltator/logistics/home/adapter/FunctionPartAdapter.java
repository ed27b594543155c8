/*
 * Binds each FunctionPartBean to the item_home_function_part row layout, writing its name into
 * tvItem and its icon resource into ivItem, while the quick-adapter base class inflates and
 * recycles the rows.
 */
package com.daltator.logistics.home.adapter;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.FunctionPartBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FunctionPartAdapter extends BaseQuickAdapter<FunctionPartBean, BaseViewHolder> {

    public FunctionPartAdapter(List<FunctionPartBean> list) {
        super(R.layout.item_home_function_part, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FunctionPartBean bean) {
        holder.setText(R.id.tvItem, bean.getFunctionName()).setImageResource(R.id.ivItem, bean.getFunctionIcon());
    }
}
