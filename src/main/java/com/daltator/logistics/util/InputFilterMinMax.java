/*
 * Input filter that accepts an edit only when the resulting text parses as an int inside the
 * range, with a toast when the value exceeds max.
 */
package com.daltator.logistics.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.daltator.logistics.defaultView.MyToastView;

public class InputFilterMinMax implements InputFilter {

	private int min, max;

	public InputFilterMinMax(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public InputFilterMinMax(String min, String max) {
		this.min = Integer.parseInt(min);
		this.max = Integer.parseInt(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		try {
			// When end equals start (a deletion), it parses the current text from before the
			// deletion, so deleting from an in-range value is allowed. Values beyond int range
			// throw and are rejected. With max 100, typing "5" after "10" gives 105, which shows a
			// toast and returns "".
			int input = Integer.parseInt(end > start ? dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()) : dest.toString());

			if (isInRange(min, max, input))
				return null;
		} catch (NumberFormatException nfe) {
		}
		return "";
	}

	private boolean isInRange(int a, int b, int c) {
		if (c > b) {
			MyToastView.showToast("超出了最大数量");
		}
		// The bounds are inclusive, and the order of min and max does not matter.
		return b > a ? c >= a && c <= b : c >= b && c <= a;
	}
}
