/*
 * Shows one row per goods record with an editable weight and writes each edit back into that
 * record, so the list itself holds the form state. Each weight field carries its row position as a
 * tag. Touching a field records that position, and getView uses it to give focus back to the
 * edited row when rows are rebound. Gaining focus attaches the one shared TextWatcher and losing
 * it detaches it. Only the focused field's typing is stored, at the position tagged on the field
 * that last changed focus.
 */
package com.daltator.logistics.transport.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.DispatchDetailBean;
import com.daltator.logistics.myview.ExtendedEditText;
import com.daltator.logistics.util.InputFilterDoubleMinMax;

import java.util.ArrayList;
import java.util.List;

public class LoadingConfirmationAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener{

    private Context context;
    /**
     * The empty default is replaced by the constructor argument, which is kept by reference, so
     * edits land on the caller's objects.
     */
    private List<DispatchDetailBean> list = new ArrayList<>();
    /**
     * The field whose focus changed most recently; the shared watcher reads its tag to find which
     * record to update.
     */
    private EditText  editText;
    private int selectedEditTextPosition=-1;
    /**
     * Becomes 1 once a weight field is touched. While it is -1, getView never requests focus.
     */
    private int onTouchPosition=-1;
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    public LoadingConfirmationAdapter(Context context, List<DispatchDetailBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {

        return list.size();
    }



    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_loading_confirmation, null);
            holder = new ViewHolder(view);
            // The tag must hold the new position before the setText below. If the shared watcher
            // is attached, setText fires afterTextChanged, which stores the text at the tagged
            // position. For example, a view reused from row 2 for row 5 is tagged 5 first, so item
            // 5's weight is written back to item 5 rather than over item 2.
            holder.tvWeight.setTag(i);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            holder.tvWeight.setTag(i);

        }


        holder.goodsName.setText(list.get(i).getGoodsName());
        holder.tvWeight.setText(list.get(i).getInputWeight());

        //限制输入范围 0~999999
        holder.tvWeight.setFilters(new InputFilter[]{new InputFilterDoubleMinMax("0", "999999")});



        //判断输入的是否是同一个EditText
        if (selectedEditTextPosition!=-1&&i==selectedEditTextPosition&&onTouchPosition==1){
            // Gives focus back to the row last tapped, so a rebind while typing keeps the same
            // target. A recycled field that still held focus loses it in the else branch, and
            // onFocusChange then detaches the watcher.
            holder.tvWeight.requestFocus();

        }else{
            //输入完毕去掉焦点,失去光标
            holder.tvWeight.clearFocus();
        }


        //设置Tag
        holder.tvWeight.setTag(i);
        //设置触摸，获得焦点事件
        holder.tvWeight.setOnTouchListener(this);
        holder.tvWeight.setOnFocusChangeListener(this);
        //设置光标，点击后跳转到字符串末尾
        holder.tvWeight.setSelection(holder.tvWeight.getText().toString().trim().length());


        return view;
    }

    static class ViewHolder {

        TextView goodsName;

        ExtendedEditText tvWeight;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on release. The tag read here is always an Integer position, because getView
        // sets it before attaching this listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //记录当前的位置
            selectedEditTextPosition = (int) ((EditText)v).getTag();
            if(v.getId()== R.id.tvWeight){
                onTouchPosition=1;
            }

        }
        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor.
        return false;
    }

    //焦点监听事件
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Stored before the id check, so the watcher always uses the field that changed focus most
        // recently.
        editText = (EditText) view;
        if (view.getId() == R.id.tvWeight) {

            if (hasFocus) {
                // A single watcher object is shared by all rows. Adding it on focus and removing
                // it on blur keeps it on one field at a time, so typing in one row is never
                // written through another row's field.
                editText.addTextChangedListener(textWatcherAQ);
            } else {
                editText.removeTextChangedListener(textWatcherAQ);
            }
        }
    }

    //输入框文本修改，监听回调
    TextWatcher textWatcherAQ = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Stores the text on the item at the position tagged on the focused field.
        @Override
        public void afterTextChanged(Editable s) {
        //回传修改的值
            list.get((int) editText.getTag()).setInputWeight(s.toString().trim());

        }

    };

}
