/*
 * Builds three custom AlertDialogs from layout resources and routes button taps to a
 * DialogClickInterface. Each method shows the dialog first, then swaps the window content for its
 * own layout and looks up views inside that layout. showDialog can replace its message text with
 * an input field, and can switch between a two-button row and a single button. Its two-button
 * confirm stores the trimmed input in the static msg before calling back. lineUpDialog and
 * showNoticeDialog share one layout and differ in whether the close button calls back.
 */
package com.daltator.logistics.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.appinterface.DialogClickInterface;

public class DialogUtils {

	/**
	 * Written only by the two-button confirm in showDialog, just before dci.onClick, so that
	 * callback reads the new value; the single-button confirm leaves it unchanged, so it keeps the
	 * text from an earlier dialog.
	 */
	public static String msg;

	/**
	 * remaek true shows an editable field with a hint in place of content; isDoubleBtn false hides
	 * the two-button row and shows the single-button one.
	 */
	public static void showDialog(Context context, String title, String content, boolean remaek, boolean isDoubleBtn, final DialogClickInterface dci) {
		AlertDialog.Builder mDialog = new AlertDialog.Builder(context);
		// Back presses and outside taps do not close the dialog, so only its buttons do.
		mDialog.setCancelable(false);
		final AlertDialog dialog = mDialog.create();
		// show comes before setContentView because AlertDialog installs its own layout when first
		// shown; setting the custom layout afterwards makes it replace that one.
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.dialog_normal);
		LinearLayout rl_doublebtn = (LinearLayout) win.findViewById(R.id.rl_doublebtn);
		LinearLayout rl_singbtn = (LinearLayout) win.findViewById(R.id.ll_singbtn);
		TextView bt1_quxiao = (TextView) win.findViewById(R.id.bt1_quxiao);
		TextView bt2_queding = (TextView) win.findViewById(R.id.bt2_queding);
		TextView bt_queding = (TextView) win.findViewById(R.id.bt_queding);
		TextView tv_title = (TextView) win.findViewById(R.id.title);
		final EditText et_content = (EditText) win.findViewById(R.id.et_content);
		
		tv_title.setText(title);
		
		TextView tv_content = (TextView) win.findViewById(R.id.tv_content);
		tv_content.setText(content);

		if (remaek) {
			et_content.setHint("备注");
			
			et_content.setVisibility(View.VISIBLE);
			tv_content.setVisibility(View.GONE);
		}else{
			et_content.setVisibility(View.GONE);
			tv_content.setVisibility(View.VISIBLE);
		}

		bt1_quxiao.setText("取消");
		bt2_queding.setText("确定");

		if (!isDoubleBtn) {
			rl_doublebtn.setVisibility(View.GONE);
			rl_singbtn.setVisibility(View.VISIBLE);
		}

		// Every button closes the dialog before calling dci.
		bt1_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				dci.nagtiveOnClick();
			}
		});

		bt2_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				// Read before dci.onClick so the callback sees it; trimming turns a blank entry
				// into an empty string.
				msg = et_content.getText().toString().trim();
				dci.onClick();
			}
		});

		bt_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				dci.onClick();
			}
		});

	}
	
	public static void lineUpDialog(Activity context, String title, String content, final DialogClickInterface dci){
		AlertDialog.Builder mDialog = new AlertDialog.Builder(context);
		mDialog.setCancelable(false);
		final AlertDialog dialog = mDialog.create();
		dialog.show();
		Window win = dialog.getWindow();
		// Same layout as showNoticeDialog; here the close button only cancels the dialog.
		win.setContentView(R.layout.dialog_lineup);
		TextView btn_close = (TextView) win.findViewById(R.id.btn_close);
		TextView tv_title = (TextView) win.findViewById(R.id.title);
		EditText et_content = (EditText) win.findViewById(R.id.et_content);
		
		tv_title.setText(title);
		
		TextView tv_content = (TextView) win.findViewById(R.id.tv_content);
		tv_content.setText(content);
		
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		}); 
	}
	
	public static void showNoticeDialog(Activity context, String title, String content, final DialogClickInterface dci){
		AlertDialog.Builder mDialog = new AlertDialog.Builder(context);
		mDialog.setCancelable(false);
		final AlertDialog dialog = mDialog.create();
		dialog.show();
		Window win = dialog.getWindow();
		win.setContentView(R.layout.dialog_lineup);
		TextView btn_close = (TextView) win.findViewById(R.id.btn_close);
		TextView tv_title = (TextView) win.findViewById(R.id.title);
		EditText et_content = (EditText) win.findViewById(R.id.et_content);
		
		tv_title.setText(title);
		
		TextView tv_content = (TextView) win.findViewById(R.id.tv_content);
		tv_content.setText(content);
		// The close button is relabelled as the action button; tapping it closes the dialog and
		// then calls dci.onClick.
		btn_close.setText("立即前往");
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				dci.onClick();
			}
		});
	}

}
