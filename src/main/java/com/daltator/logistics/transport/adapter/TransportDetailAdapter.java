/*
 * Shows the goods lines of a transport order and collects a dispatch weight for each. getView
 * binds name, material, spec and total weight. It also binds a radio button that follows the
 * single selected index selectID, and an edit field limited to the range from 0 to the row's total
 * weight. Typed weight is written to the bean only while the field has focus. On losing focus,
 * piece-weight mode recomputes the weight from quantity times unit weight, and the field is synced
 * back. The row index travels on widget tags because views are recycled.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.TransportDetailBean;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.myview.ExtendedEditText;
import com.daltator.logistics.util.AppUtils;
import com.daltator.logistics.util.InputFilterDoubleMinMax;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 类的作用：运输列表重量录入订单
 */

public class TransportDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TransportDetailBean> list;
    private CheckBox check_box;
    /**
     * Reused by Selectlist. Each call clears it, so a list returned earlier changes on the next
     * call.
     */
    private List<TransportDetailBean> addlist = new ArrayList<>();
    private boolean isFirst;
    /**
     * The value -1 means no row is selected. It matches no position, so every radio button shows
     * unchecked.
     */
    private int selectID = -1;
    private String issplit;  //是否允许分发
    private OnMyCheckChangedListener mCheckChange;
    String orderModel;  //件重模式  1为"是"   0为"否"

    public TransportDetailAdapter(Context context, CheckBox check_box, List<TransportDetailBean> list, String issplit, String orderModel) {
        this.context = context;
        this.list = list;
        this.check_box = check_box;
        this.issplit = issplit;
        this.orderModel = orderModel;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (view == null) {
            view = View.inflate(context, R.layout.transportdetail_item, null);
            viewHolder = new ViewHolder(view);
            // Tags are set on both branches so a recycled view always carries the position it now
            // shows. The text watcher reads the position from there.
            viewHolder.etdispatchweight.setTag(position);
            viewHolder.radioButton.setTag(position);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            viewHolder.etdispatchweight.setTag(position);
            viewHolder.radioButton.setTag(position);
        }

        viewHolder.tvgoodname.setText(list.get(position).getGoodsName());
        viewHolder.tvmaterial.setText(list.get(position).getGoodsMaterial());
        viewHolder.tvspec.setText(list.get(position).getGoodsSpec());
        viewHolder.tvweight.setText(list.get(position).getTotalWeight());

        // The checked state is derived from selectID on every bind rather than kept in the view.
        if (selectID == position) {
            viewHolder.radioButton.setChecked(true);

        } else {
            viewHolder.radioButton.setChecked(false);
        }
        // A new listener replaces the old one on each bind and captures this position.
        viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the index, reports it and refreshes so other rows' buttons follow it.
                selectID = position;
                if (mCheckChange != null) {
                    mCheckChange.setSelectID(selectID);
                }
                notifyDataSetChanged();
            }
        });
        //限制输入范围为0到总重量
        viewHolder.etdispatchweight.setFilters(new InputFilter[]{new InputFilterDoubleMinMax("0", list.get(position).getTotalWeight())});
        // An effectively final copy, needed for use inside the anonymous listeners.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.etdispatchweight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus adds a new watcher each time. Losing focus takes the else branch,
                // which ends by calling clearTextChangedListeners on the same field.
                if (finalViewHolder.etdispatchweight.hasFocus()) {
                    finalViewHolder.etdispatchweight.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            //从tag取出当前行下标
                            final int mpostion = (int) finalViewHolder.etdispatchweight.getTag();
                            // The tag is read here rather than the captured position because the
                            // field may have been rebound to another row since the watcher was
                            // added.
                            String s = editable.toString().trim();
                            if (!AppUtils.isNull(s)) {
                                if (AppUtils.isStartWithNumber(s)) {
                                    String goodsWeight = list.get(mpostion).getGoodsWeight();
                                    double p;
                                    if (AppUtils.isNull(goodsWeight)) {
                                        p = 0;
                                    } else {
                                        p = Double.parseDouble(goodsWeight);
                                    }
                                    double aDouble = Double.parseDouble(s);
                                    String str = AppUtils.getFormat(3, aDouble) + "";

                                    // Normalises the formatted text by its fraction digits.
                                    // "5.000" or "5.0" becomes "5", and an empty integer part
                                    // gives "0". Other fractions of three or more digits use the
                                    // three-digit format. A shorter fraction such as "2.25" keeps
                                    // aDouble's own text.
                                    String[] split = str.split("\\.");
                                    if (split != null && split.length > 1) {
                                        if (split[1].length() >= 3) {   //保留三位小数
                                            if ("000".equals(split[1])) {
                                                if (!TextUtils.isEmpty(split[0])) {
                                                    list.get(mpostion).setWeight(split[0]);
                                                } else
                                                    list.get(mpostion).setWeight("0");
                                            } else {
                                                list.get(mpostion).setWeight(AppUtils.getFormat(3, aDouble));
                                            }
                                        } else if (split[1].length() == 1 && split[1].equals("0")) {  //如果重量是5.0此类情况
                                            if (!TextUtils.isEmpty(split[0])) {
                                                list.get(mpostion).setWeight(split[0]);
                                            } else
                                                list.get(mpostion).setWeight("0");
                                        } else {
                                            list.get(mpostion).setWeight(aDouble + "");
                                        }
                                    } else {
                                        list.get(mpostion).setWeight(aDouble + "");
                                    }
                                } else {
                                    // Text that does not start with a digit leaves the stored
                                    // weight unchanged and only shows a toast.
                                    MyToastView.showToast("请输入正确的吨数", context);
                                }
                            }
                        }
                    });
                } else {
                    if ("1".equals(orderModel)) {  //  1为"是"  0为"否"
                        //按数量乘件重计算重量
                        String goodsWeight2 = list.get(position).getGoodsWeight();
                        if (!TextUtils.isEmpty(list.get(position).getQuantity())) {
                            // quantity must parse as an int, and an empty quantity skips the
                            // recalculation. For example, quantity "4" and unit weight "1.25" give
                            // 5.0, stored as "5". Quantity "3" and weight "0.1" give
                            // 0.30000000000000004, whose long fraction goes through the
                            // three-digit format.
                            double v = Integer.parseInt(list.get(position).getQuantity()) * (AppUtils.isNull(goodsWeight2) ? 0 : Double.parseDouble(goodsWeight2));

                            //判断这个double是否只有0
                            String[] split = (v + "").split("\\.");
                            if (split != null && split.length > 1) {
                                if (split[1].length() >= 3) {   //保留三位小数
                                    if ("000".equals(split[1])) {
                                        list.get(position).setWeight(split[0]);
                                    } else {
                                        list.get(position).setWeight(AppUtils.getFormat(3, v));
                                    }
                                } else if (split[1].length() == 1 && split[1].equals("0")) {  //如果重量是5.0此类情况
                                    list.get(position).setWeight(split[0]);
                                } else {
                                    list.get(position).setWeight(v + "");
                                }
                            } else {
                                list.get(position).setWeight(v + "");
                            }
                        }
                    }
                    finalViewHolder.etdispatchweight.clearTextChangedListeners();
                }
                // Runs after both branches. The field is set from the bean only when the texts
                // differ, and an empty weight leaves the field as typed.
                if (!TextUtils.isEmpty(list.get(position).getWeight())) {
                    if (!list.get(position).getWeight().equals(finalViewHolder.etdispatchweight.getText().toString().trim())) {
                        finalViewHolder.etdispatchweight.setText(list.get(position).getWeight());
                    }
                }
            }
        });

        // The field text is taken from the bean on every bind, so a recycled field shows the
        // current row's weight.
        viewHolder.etdispatchweight.setText(list.get(position).getWeight());

        return view;
    }


    static class ViewHolder {
        TextView tvgoodname;
        TextView tvspec;
        TextView tvmaterial;
        TextView tvweight;
        ExtendedEditText etdispatchweight;
        RadioButton radioButton;
        LinearLayout llCbox;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Builds a JSON array with one object per row, in list order, holding the detail code under
     * "goodsBillDetailCode" plus quantity and weight. An empty list gives "[]". A JSONException is
     * only printed, and the object is still appended.
     */
    public String getOrderInfo() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            TransportDetailBean bean;
            bean = list.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("goodsBillDetailCode", bean.getTransOrderDetailCode());
                jsonObject.put("quantity", bean.getQuantity());
                jsonObject.put("weight", bean.getWeight());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    //选中之后放进addlist
    public List<TransportDetailBean> Selectlist() {
        // Collects rows whose ischeck flag is set, in list order.
        addlist.clear();
        for (int i = 0; i < list.size(); i++) {
            TransportDetailBean bean = list.get(i);
            if (bean.isIscheck()) {
                addlist.add(bean);
            }
        }
        return addlist;
    }


    /**
     * Sets ischeck on every row, then refreshes once after the loop.
     */
    public void changeAllListCbState(boolean isChecked) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIscheck(isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Checks the list passed in, not the adapter's own list. Returns true for an empty list and
     * false at the first unchecked row.
     */
    public boolean isAllGroupSelect(List<TransportDetailBean> changGroupList) {
        for (int i = 0; i < changGroupList.size(); i++) {
            TransportDetailBean group = changGroupList.get(i);
            if (!group.isIscheck()) {
                return false;
            }
        }
        return true;
    }

    public void setOncheckChanged(OnMyCheckChangedListener listener) {
        mCheckChange = listener;
    }

    /**
     * Receives the new index each time a radio button is clicked.
     */
    public interface OnMyCheckChangedListener {
        void setSelectID(int SelectID);
    }


    /**
     * Changes the selection without refreshing, so the caller must call notifyDataSetChanged for
     * the radio buttons to follow.
     */
    public void setSelectID(int SelectID) {
        selectID = SelectID;
    }
}
