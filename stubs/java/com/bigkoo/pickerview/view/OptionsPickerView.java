/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView; not served): up
 * to three linked NumberPicker columns (the second follows the first, the third the first two).
 * An item shows its getPickerViewText() when it has one, else its text; a column without data
 * shows the empty text. 确定 hands the three positions to OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final String emptyText;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> options1;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, String titleText,
                             String emptyText, int textColorCenter, int contentTextSize) {
        super(context);
        this.emptyText = emptyText == null ? "" : emptyText;
        titleView.setText(titleText);
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(),
                            columns[2].getValue(), v);
                }
                dismiss();
            }
        });
        for (int i = 0; i < 3; i++) {
            final int index = i;
            columns[i] = addColumn(null);
            // Below API 29 the centre colour and content text size are dropped, because
            // NumberPicker only gained setTextColor and setTextSize in API 29, whereas
            // Android-PickerView's own wheel applies both on any API level.
            if (Build.VERSION.SDK_INT >= 29) {
                if (textColorCenter != 0) {
                    columns[i].setTextColor(textColorCenter);
                }
                if (contentTextSize > 0) {
                    columns[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            contentTextSize, context.getResources().getDisplayMetrics()));
                }
            }
            columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh(index + 1);
                }
            });
        }
        refresh(0);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        refresh(0);
    }

    /** Refills the columns from column `from` on, each following the positions before it. */
    private void refresh(int from) {
        for (int i = from; i < 3; i++) {
            List<?> items = null;
            if (i == 0) {
                items = options1;
            } else if (i == 1) {
                items = pick(options2, columns[0].getValue());
            } else {
                List<?> second = pick(options3, columns[0].getValue());
                items = second == null ? null : pick(second, columns[1].getValue());
            }
            fill(columns[i], items);
        }
    }

    private static List<?> pick(List<?> lists, int position) {
        if (lists == null || position >= lists.size()) {
            return null;
        }
        return (List<?>) lists.get(position);
    }

    private void fill(NumberPicker column, List<?> items) {
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{emptyText};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = text(items.get(i));
            }
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setValue(0);
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
