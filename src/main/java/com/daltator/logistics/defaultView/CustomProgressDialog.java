/*
 * ProgressDialog subclass whose closeDialog dismisses the shared static dialog, not the instance
 * it is called on, then clears that field; any exception thrown while dismissing is swallowed.
 */
package com.daltator.logistics.defaultView;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {
	public static CustomProgressDialog dialog = null;

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public void closeDialog(){
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}catch(Exception e){

		}
	}
}
