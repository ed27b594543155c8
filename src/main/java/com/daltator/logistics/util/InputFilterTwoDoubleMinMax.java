/*
 * Same edit check as the three-decimal filter but with at most two decimals: the edited text must
 * parse as a double and lie within [min, max] inclusive. Toasts report a value over max or extra
 * decimals.
 */
package com.daltator.logistics.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.daltator.logistics.defaultView.MyToastView;

public class InputFilterTwoDoubleMinMax implements InputFilter{

	private double min, max;
	private int DECIMAL_DIGITS = 2;

	public InputFilterTwoDoubleMinMax(int min, double max) {
		this.min = min;
		this.max = max;
	}

	public InputFilterTwoDoubleMinMax(String min, String max) {
		this.min = Double.parseDouble(min);
		this.max = Double.parseDouble(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		try {
			// This is the text as it would read after the edit; an unparsable result such as "-"
			// throws and the insertion is dropped.
			String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString();
			double input = Double.parseDouble(result);

			if (isInRange(min, max, input))
				return null;
		} catch (NumberFormatException nfe) {
		}
		return "";
	}

	private boolean isInRange(double a, double b, double c) {
		// This compares against max directly, so the toast appears even when the range was given
		// in reverse order.
		if (c > b) {
			MyToastView.showToast("不能超过" + max);
		}
		String mbq = c + "";
		// 3.145 leaves "145" after the dot, one digit too many, so it is refused; "3.10" parses to
		// 3.1 and passes.
		String[] f = mbq.split("\\.");
		boolean flag;
		if (f.length > 1) {
			int v1 = f[1].length();
			v1 = v1 - DECIMAL_DIGITS;
			flag = v1 > 0;
			if (flag) {
				MyToastView.showToast("小数点后最多两位");
				return false;
			}
		}
		return b > a ? c >= a && c <= b : c >= b && c <= a;
	}

}
