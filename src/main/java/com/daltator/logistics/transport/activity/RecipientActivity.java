/*
 * Shows the photos and the actual quantity and weight recorded for one dispatch order, lets the
 * user add camera photos, and uploads them together with the entered figures. onCreate reads the
 * order from the intent, initView decides which inputs are editable, and seletePhotos loads the
 * server's photos into photoList, marking each one type "1". The camera path runs showTakePhoto,
 * then onActivityResult, then setPicToFile, which shrinks and saves the shot and appends it to
 * photoList as type "2". uploadPhoto sends only the type "2" entries and on success reloads the
 * list from the server. photoList is the one list shared by the grid adapter, the item click
 * handler and the upload.
 */
package com.daltator.logistics.transport.activity;

import com.daltator.logistics.consts.NetURL;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.bean.NormalResultBean;
import com.daltator.logistics.bean.PhotoBean;
import com.daltator.logistics.defaultView.ActionSheetDialog;
import com.daltator.logistics.defaultView.LoadingDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.activity.PhotoActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.adapter.ArrivlePhotoAdapter;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.FileUtil;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 回单照片界面
 */
public class RecipientActivity extends BaseActivity {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;

    @InjectView(R.id.etQuality)
    EditText etQuality;
    @InjectView(R.id.etWeight)
    EditText etWeight;
    @InjectView(R.id.gvPhoto)
    GridView gvPhoto;
    @InjectView(R.id.btnTakePhotos)
    Button btnTakePhotos;
    @InjectView(R.id.btnUpload)
    Button btnUpload;
    @InjectView(R.id.llBottom)
    LinearLayout llBottom;

    /**
     * Mixes server photos (type "1", path relative to the server's file folder) with new camera
     * photos (type "2", absolute local path). seletePhotos replaces this reference outright, so
     * any adapter built on the old list must be rebuilt, not just notified.
     */
    private List<PhotoBean> photoList = new ArrayList<>();//图片列表
    private ArrivlePhotoAdapter arrivlePhotoAdapter;//图片适配器

    private DispatchInfoBean dispatchInfoBean;//订单实体

    /**
     * Assigned by seletePhotos and dismissed in its callbacks; uploadPhoto uses its own local
     * dialog instead.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipient);
        // Injection must come before initView, and the order bean must be read before initView and
        // seletePhotos, because both touch the views and dispatchInfoBean straight away.
        ButterKnife.inject(this);
        // The starting intent must carry a DispatchInfoBean under "data"; without it initView
        // fails on the first getStatus call.
        dispatchInfoBean = (DispatchInfoBean) getIntent().getSerializableExtra("data");
        initView();
        seletePhotos();

    }

    private void initView() {
        actionbarText.setText("实收");
        //title的右侧按钮
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        // Status "4" makes the screen read-only by hiding the bottom bar with the photo and upload
        // buttons and locking both inputs; status "3" shows and unlocks them. Any other status
        // leaves the layout's own defaults in place.
        if ("4".equals(dispatchInfoBean.getStatus())) {

            llBottom.setVisibility(View.GONE);
            etQuality.setEnabled(false);
            etWeight.setEnabled(false);

        } else if ("3".equals(dispatchInfoBean.getStatus())) {
            llBottom.setVisibility(View.VISIBLE);
            etQuality.setEnabled(true);
            etWeight.setEnabled(true);
        }
        etQuality.setText(dispatchInfoBean.getActualAcceptQuantity());
        etWeight.setText(dispatchInfoBean.getActualAcceptWeight());

        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(RecipientActivity.this, PhotoActivity.class);
                // The type decides how the viewer gets its path: type "1" is joined to the server
                // base URL plus "file/", type "2" is already a local file path. Any other type
                // starts PhotoActivity with no "path" extra.
                if ("1".equals(photoList.get(position).getType())) {
                    intent.putExtra("path", NetURL.BASEURL + "file/" + photoList.get(position).getFilePath());
                } else if ("2".equals(photoList.get(position).getType())) {
                    intent.putExtra("path", photoList.get(position).getFilePath());
                }

                startActivity(intent);

            }
        });

    }

    @OnClick({R.id.onclickLayoutLeft, R.id.btnTakePhotos, R.id.btnUpload})
    public void onViewClicked(View view) {
        // All three ids share this handler through the listeners ButterKnife attaches. A
        // JSONException from the upload is only printed, so the user gets no message for it.
        switch (view.getId()) {

            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.btnTakePhotos:
                showTakePhoto();
                break;
            case R.id.btnUpload:
                try {
                    uploadPhoto();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //查询已上传的照片
    private void seletePhotos() {
        // With no network nothing happens: no dialog, no toast, and no adapter is set, so
        // setPicToFile must cope with a null adapter later.
        if (CommonUtils.isNetworkAvailable(this)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            paramsMap.put("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());
            paramsMap.put("fileType", "3");
            HttpUtils.selectUploadedPhoto(paramsMap, new Consumer<BaseBean<PhotoBean>>() {
                @Override
                public void accept(BaseBean<PhotoBean> normalResultBean) throws Exception {
                    loadingDialog.dismiss();
                    // Code "0" is success, "1" shows the server message, and "2" shows the message
                    // and also opens LoginActivity. Any other code only dismisses the dialog.
                    if ("0".equals(normalResultBean.getCode())) {
                        // The server list replaces photoList entirely, which drops any local type
                        // "2" entries; after a successful upload this stops the same photos from
                        // being sent again.
                        photoList = normalResultBean.getData();
                        if (photoList != null) {
                            if (photoList.size() > 0) {
                                for (int i = 0; i < photoList.size(); i++) {
                                    // Tagging every server photo as "1" keeps uploadPhoto from
                                    // sending them and tells the click handler to build a URL.
                                    photoList.get(i).setType("1");
                                }
                            } else {
                                MyToastView.showToast(getString(R.string.no_photos), RecipientActivity.this);
                            }
                        } else {
                            photoList = new ArrayList<>();
                            MyToastView.showToast(getString(R.string.no_photos), RecipientActivity.this);
                        }
                        // Runs even when the list is empty, so the grid is cleared to match the
                        // fresh list.
                        setAdapter();

                    } else if ("1".equals(normalResultBean.getCode())) {
                        MyToastView.showToast(normalResultBean.getMsg(), RecipientActivity.this);
                    } else if ("2".equals(normalResultBean.getCode())) {
                        MyToastView.showToast(normalResultBean.getMsg(), RecipientActivity.this);
                        Intent intent = new Intent(RecipientActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure only the dialog closes; photoList and the grid keep their
                    // previous contents.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    //设置照片适配器
    private void setAdapter() {
        // A new adapter is required because seletePhotos swaps photoList for a different list
        // object.
        arrivlePhotoAdapter = new ArrivlePhotoAdapter(this, photoList);
        gvPhoto.setAdapter(arrivlePhotoAdapter);
    }

    //展示拍照对话框
    protected void showTakePhoto() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 18)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The camera is told to write the full-size shot to image_temp.jpg in
                        // external storage, and onActivityResult reads it back from that same
                        // path. From API 24 a content URI from FileProvider is passed, and its
                        // authority string must match a provider the app declares. Request code 1
                        // ties this launch to the check in onActivityResult.
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        //判断android版本，7.0需要加权限
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(RecipientActivity.this.getApplicationContext(), "com.daltator.logistics.provider",
                                            new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
                        } else {//7.0以下
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Environment
                                            .getExternalStorageDirectory(), "image_temp.jpg")));
                        }
                        //相机返回的照片在onActivityResult中处理成文件
                        startActivityForResult(intent, 1);

                    }
                }).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            File temp_file = new File(Environment.getExternalStorageDirectory()
                    + "/image_temp.jpg");
            if (resultCode == 0) {// 用户未拍摄照片退出
                return;
            } else {
                // The data intent is ignored because, with EXTRA_OUTPUT set, the photo is in the
                // temp file rather than in the result.
                Uri uri = Uri.fromFile(temp_file);
                setPicToFile(uri);
            }
        }
    }

    private void setPicToFile(Uri data) {
        if (data == null)
            return;

        String imgPath = FileUtil.getRealFilePath(this, data);

        BitmapFactory.Options opts = new BitmapFactory.Options();

        // The first decode fills only outWidth and outHeight, without allocating pixels, so the
        // scale can be chosen before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        int widthOriginal = opts.outWidth;
        int heightOriginal = opts.outHeight;
        Display display = this.getWindowManager().getDefaultDisplay();
        int widthDisplay = display.getWidth();
        int heightDisplay = display.getHeight();

        opts.inSampleSize = 1;

        // The longer side is compared with the matching display side, using integer division.
        // Example: a 4000x3000 shot on a display 1080 wide gives 4000 / 1080 = 3. A side no larger
        // than the display keeps the sample size at 1.
        if (widthOriginal > heightOriginal) {
            if (widthOriginal > widthDisplay) {
                opts.inSampleSize = widthOriginal / widthDisplay;
            }
        } else {
            if (heightOriginal > heightDisplay) {
                opts.inSampleSize = heightOriginal / heightDisplay;
            }
        }
        opts.inJustDecodeBounds = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = f.format(new Date(System.currentTimeMillis()));
        Bitmap bmp = BitmapFactory.decodeFile(imgPath, opts);
        if (bmp == null)
            return;
        bmp.compress(Bitmap.CompressFormat.JPEG, 75, baos);

        // The name is a 14-digit yyyyMMddHHmmss timestamp followed by the order code, so shots of
        // the same order taken in different seconds get different files.
        String FileName = timeStamp + dispatchInfoBean.getDispatchOrderCode();
        File file = new File(Environment.getExternalStorageDirectory() + "/" + FileName +".jpg");
        String upFilePath = Environment.getExternalStorageDirectory() + "/" + FileName +".jpg";

        try {
            // If the file cannot be created the shot is dropped: nothing is added to photoList and
            // the temp file is kept.
            file.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The saved file is a 75-quality JPEG of the downsampled bitmap, and it is the file later
        // uploaded.
        bmp.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Type "2" marks this photo as new and local, which is the only type uploadPhoto collects;
        // setFile keeps the File object that the upload sends.
        PhotoBean photoBean = new PhotoBean();
        photoBean.setFilePath(upFilePath);
        photoBean.setPhotoName(FileName);
        photoBean.setType("2");
        photoBean.setTime(CommonUtils.getNowTime());
        photoBean.setFile(file);

        photoList.add(photoBean);
        // The adapter may still be null when seletePhotos never reached setAdapter, for example
        // with no network or a non-zero code, so it is created here on first use.
        if (arrivlePhotoAdapter == null) {
            arrivlePhotoAdapter = new ArrivlePhotoAdapter(this, photoList);
            gvPhoto.setAdapter(arrivlePhotoAdapter);
        } else {
            arrivlePhotoAdapter.notifyDataSetChanged();
        }

        //删除原图片
        FileUtil.deleteFile(imgPath);
    }


    //上传回单照片
    private void uploadPhoto() throws JSONException {
        CommonUtils.getNowTime();
        List<PhotoBean> photoBeanList = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // photoBeanList and files are filled in the same order, one entry per type "2" photo; only
        // files reaches the request.
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                if (!TextUtils.isEmpty(photoList.get(i).getType()) && "2".equals(photoList.get(i).getType())) {
                    photoBeanList.add(photoList.get(i));
                    files.add(photoList.get(i).getFile());
                }
            }
        }
        // Uploading needs at least one new photo, so quantity or weight cannot be sent on their
        // own from here.
        if (photoBeanList.size() <= 0) {
            MyToastView.showToast("没有新增图片", this);
            return;
        }
        // The loading dialog is a final local so the callbacks close this request's dialog and not
        // the field that seletePhotos reuses.
        if (CommonUtils.getNetworkRequest(this)) {
            final LoadingDialog loadingDialog = new LoadingDialog(RecipientActivity.this);
            loadingDialog.show();
            HttpUtils.saveArrivalConfirmation(dispatchInfoBean.getDispatchOrderCode(), etQuality.getText().toString(),
                    etWeight.getText().toString(), files, new Consumer<NormalResultBean>() {
                        @Override
                        public void accept(NormalResultBean normalResultBean) throws Exception {

                            loadingDialog.dismiss();
                            // On success the "refreshtransport" broadcast asks the transport list
                            // to reload, and seletePhotos refetches the server list, which
                            // replaces the uploaded local entries.
                            if ("0".equals(normalResultBean.getCode())) {
                                //发送广播重新获取运单列表
                                Intent intent = new Intent().setAction("refreshtransport");
                                RecipientActivity.this.sendBroadcast(intent);
                                seletePhotos();

                            } else if ("2".equals(normalResultBean.getCode())) {
                                startActivity(new Intent(RecipientActivity.this, LoginActivity.class));
                            }
                            // The server message is shown for every code, including after the
                            // redirect to login for code "2".
                            MyToastView.showToast(normalResultBean.getMsg(), RecipientActivity.this);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            // A transport failure only shows a fixed message; the local photos
                            // stay in photoList so the user can try the upload again.
                            MyToastView.showToast("上传失败", RecipientActivity.this);
                        }
                    });
        }

    }


}
