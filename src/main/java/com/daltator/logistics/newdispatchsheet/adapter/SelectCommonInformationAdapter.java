/*
 * Feeds a ListView from a list of SelectCommonInformationBean; each row shows four labelled fields
 * of one saved place. getView reuses recycled rows through a ViewHolder kept in the view's tag,
 * and text joins each label with its value. Positions double as item ids.
 */
package com.daltator.logistics.newdispatchsheet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.newdispatchsheet.bean.SelectCommonInformationBean;

import java.util.List;

/**
 * 选择常用信息列表: one row per saved place, showing place name, address, contact and phone.
 */
public class SelectCommonInformationAdapter extends BaseAdapter {

    private Context context;
    private List<SelectCommonInformationBean> list;

    public SelectCommonInformationAdapter(Context context, List<SelectCommonInformationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and tagged with a holder that caches its four TextViews; a
        // recycled row reads that holder back instead of searching the layout again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_common_information, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SelectCommonInformationBean bean = list.get(position);
        viewHolder.tvPlaceName.setText(text("地点名称：", bean.getPlaceName()));
        viewHolder.tvAddress.setText(text("详细地址：", bean.getAddress()));
        viewHolder.tvLinkman.setText(text("联系人：", bean.getLinkman()));
        viewHolder.tvLinkmanMobile.setText(text("联系电话：", bean.getLinkmanMobile()));
        return convertView;
    }

    /**
     * Prefixes the label and drops a null value: text("联系人：", null) gives "联系人：", while
     * text("联系人：", "A") gives "联系人：A".
     */
    private static String text(String label, String value) {
        return label + (value == null ? "" : value);
    }

    static class ViewHolder {
        TextView tvPlaceName;
        TextView tvAddress;
        TextView tvLinkman;
        TextView tvLinkmanMobile;

        ViewHolder(View view) {
            tvPlaceName = (TextView) view.findViewById(R.id.tvPlaceName);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvLinkman = (TextView) view.findViewById(R.id.tvLinkman);
            tvLinkmanMobile = (TextView) view.findViewById(R.id.tvLinkmanMobile);
        }
    }
}
