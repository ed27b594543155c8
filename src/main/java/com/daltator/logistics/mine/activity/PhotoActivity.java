/*
 * Full-screen viewer for one image whose location arrives as the "path" intent extra. onCreate
 * binds the views, hides the right action button and loads the image into the zoomable view with
 * Glide, scaled to the screen size. A bottom-style dialog offers to save the picture. Saving
 * downloads the image again on a worker thread with getHttpBitmap, then inserts it into the device
 * gallery through MediaStore on the UI thread. onDestroy cancels the Glide load for the view.
 */
package com.daltator.logistics.mine.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.myview.SwZoomDragImageView;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class PhotoActivity extends BaseActivity {
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;
    SwZoomDragImageView ttv;
    String path;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image);

        // Must run right after setContentView so the annotated fields are filled before they are
        // used below.
        ButterKnife.inject(this);


        // The same string is used both as Glide's load source and as a URL for saving, so it is
        // expected to be fetchable over the network.
        path = getIntent().getStringExtra("path");
        actionbarText.setText("图片查看");
        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        onclickLayoutRight.setVisibility(View.GONE);
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度
        int height = dm.heightPixels; // 屏幕高度
        // With the memory cache skipped and disk caching off, every open fetches the image again.
        // override makes Glide decode to the screen size, for example 1080x1920, instead of the
        // full source size.
        Glide.with(PhotoActivity.this).load(path).error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height)
                .into(ttv);

        ttv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so nothing else happens on it
                // here.
                return false;
            }
        });
    }

    /**
     * 保存图片弹窗
     */
    private void ShowDialog() {
        // The dialog is created once and reused, but its content view is inflated again on each
        // call, so the listeners below always belong to the current view.
        if (dialog == null) {
            dialog = new Dialog(PhotoActivity.this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(PhotoActivity.this, R.layout.depart_dialog, null);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_cancel = (TextView) view.findViewById(R.id.cancel);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The download runs on a new thread because network I/O is not allowed on
                // Android's main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = getHttpBitmap(path);
                        // Gallery insertion and the toast are posted back to the UI thread once
                        // the bitmap has been fetched.
                        PhotoActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", "description");
                                Toast.makeText(PhotoActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }).start();
                // The dialog closes at once, without waiting for the download to finish.
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = ScreenSizeUtil.getScreenWidth(PhotoActivity.this);
        // The dialog is 80% of the screen width, for example 864 px on a 1080 px screen.
        lp.width = (int) (width * 0.8); // 宽度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
    }

    /**
     * Opens a stream on the URL and decodes it in one pass. It returns null when the URL is
     * malformed, the read fails, or the data does not decode to an image.
     */
    public Bitmap getHttpBitmap(String url) {
        Bitmap bitmap = null;
        try {
            InputStream is = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending Glide request for the view so that it does not outlive the activity.
        Glide.clear(ttv);
    }

    /**
     * Called by the injector's click listener on the back layout.
     */
    public void onViewClicked() {
        finish();
    }
}
