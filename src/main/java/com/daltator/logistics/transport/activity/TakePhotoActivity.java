/*
 * Screen that lists the photos recorded for one dispatch order, lets the driver take new ones with
 * the system camera and uploads them with location data. onCreate reads the order code and status
 * from the launching intent, registers a receiver for location broadcasts and asks the server for
 * photos already uploaded. Server photos are marked type "1", while new shots saved by
 * setPicToFile are marked type "2", and both sit in the same photoList shown in the grid.
 * uploadPhoto sends only the type "2" entries and refuses the batch if any is too old; after a
 * successful upload it reloads the list from the server.
 */
package com.daltator.logistics.transport.activity;

import com.daltator.logistics.consts.NetURL;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.BaseActivity;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.HistoryPointEntity;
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
import com.daltator.logistics.util.LogUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.util.SystemUtil;
import com.daltator.logistics.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照
 */

public class TakePhotoActivity extends BaseActivity {
    private static final String TAG = TakePhotoActivity.class.getName();

    /**
     * Holds both server photos (type "1") and locally taken photos (type "2"). The server response
     * replaces the list object itself, so the adapter has to be rebuilt afterwards, which
     * setAdapter does.
     */
    private List<PhotoBean> photoList = new ArrayList<>();

    /**
     * ButterKnife.inject in onCreate assigns these fields through TakePhotoActivity$$ViewInjector,
     * so they are null before that call.
     */
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    GridView gvPhotos;
    Button onclickLayoutRight;
    Button btnTakePhotos;
    Button btnUpload;
    LinearLayout llBottom;
    /**
     * A new dialog is created for each request, and the response callbacks dismiss whichever
     * instance the field holds when they run.
     */
    LoadingDialog loadingDialog;
    private String dispatchOrderCode;
    private String status;
    private ArrivlePhotoAdapter arrivlePhotoAdapter;
    private LocationDataReceiver locationDataReceiver;
    /**
     * Holds the last location delivered by LocationDataReceiver. It stays null until a broadcast
     * arrives; while it is null, uploadPhoto builds one from the location held in MyApplication.
     */
    private HistoryPointEntity historyPointEntity;

    private String driverType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephoto);
        ButterKnife.inject(this);

        // Read from the saved login info. A value of "0" hides the bottom buttons in initView.
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");


        locationDataReceiver = new LocationDataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("location");
        // The receiver is registered as not exported, so only broadcasts with action "location"
        // from this app or the system reach it. onDestroy unregisters it.
        ContextCompat.registerReceiver(this, locationDataReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Intent intent = getIntent();
        dispatchOrderCode = intent.getStringExtra("dispatchOrderCode");
        status = intent.getStringExtra("status");
        // initView needs status and driverType, so both are read before it runs. seletePhotos then
        // fills the grid asynchronously.
        initView();
        seletePhotos();
        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(TakePhotoActivity.this, PhotoActivity.class);
                // Type "1" paths are relative server paths, so the viewer gets NetURL.BASEURL +
                // "file/" + path. Type "2" paths are local files and are passed unchanged. Any
                // other type starts the viewer with no path extra.
                if ("1".equals(photoList.get(position).getType())) {
                    intent.putExtra("path", NetURL.BASEURL + "file/" + photoList.get(position).getFilePath()); //path是后台返回的路径
                } else if ("2".equals(photoList.get(position).getType())) {
                    intent.putExtra("path", photoList.get(position).getFilePath());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver registration in onCreate.
        unregisterReceiver(locationDataReceiver);
    }

    /**
     * 显示上传的图片
     */
    private void seletePhotos() {
        // Without a network, nothing is requested and no message is shown, so the grid stays as it
        // was.
        if (CommonUtils.isNetworkAvailable(TakePhotoActivity.this)) {
            HashMap<String, String> map = new HashMap<>();
            //显示对话框
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            map.put("dispatchOrderCode", dispatchOrderCode);
            map.put("fileType", "1");
            HttpUtils.selectUploadedPhoto(map, new Consumer<BaseBean<PhotoBean>>() {
                @Override
                public void accept(BaseBean<PhotoBean> bean) throws Exception {
                    //取消对话框显示
                    loadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        // The server list replaces photoList, which drops any type "2" photos that
                        // have not been uploaded yet.
                        photoList = bean.getData();
                        if (photoList != null) {
                            if (photoList.size() > 0) {
                                for (int i = 0; i < photoList.size(); i++) {
                                    // Marking these entries type "1" makes a grid click build a
                                    // server URL and keeps uploadPhoto from sending them again.
                                    photoList.get(i).setType("1");
                                }
                            } else {
                                MyToastView.showToast(getString(R.string.no_photos), TakePhotoActivity.this);
                            }
                        } else {
                            // Using an empty list instead of null keeps the later photoList.add
                            // and size calls working.
                            photoList = new ArrayList<>();
                            MyToastView.showToast(getString(R.string.no_photos), TakePhotoActivity.this);
                        }

                        // A new adapter is needed because photoList now points at a different list
                        // object than the old adapter holds.
                        setAdapter();
                    } else if ("1".equals(bean.getCode())) {
                        MyToastView.showToast(bean.getMsg(), TakePhotoActivity.this);
                    } else if ("2".equals(bean.getCode())) {
                        // Code "2" shows the server message and opens the login screen without
                        // finishing this activity. Codes other than "0", "1" and "2" are ignored.
                        MyToastView.showToast(bean.getMsg(), TakePhotoActivity.this);
                        Intent intent = new Intent(TakePhotoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a request error only the dialog is closed, and the grid keeps its
                    // previous contents.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void setAdapter() {
        arrivlePhotoAdapter = new ArrivlePhotoAdapter(this, photoList);
        gvPhotos.setAdapter(arrivlePhotoAdapter);
    }

    private void initView() {
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText(getString(R.string.title_activity_takephoto));
        if ("3".equals(status)) {
            llBottom.setVisibility(View.GONE);
        }

        // Hides the bottom take/upload bar when driverType is "0" or status is "3" and shows it
        // otherwise. This check sets the final visibility, so it decides over the status check
        // just above.
        if ("0".equals(driverType) || "3".equals(status)) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 调用相机拍照
     */
    protected void showTakePhoto() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("请选择照片来源", 18)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //调用系统的拍照功能
                                Intent intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                // 指定调用相机拍照后照片的储存路径
                                if(Build.VERSION.SDK_INT >= 24){
                                    // From API 24 the camera gets a content Uri from FileProvider
                                    // under the "com.daltator.logistics.provider" authority; older
                                    // versions get the plain file Uri. Both point at
                                    // image_temp.jpg in external storage, which onActivityResult
                                    // reads back.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(),
                                            "com.daltator.logistics.provider" , new File(Environment.getExternalStorageDirectory(),
                                            "image_temp.jpg")));
                                }else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                            "image_temp.jpg")));
                                }
                                // Request code 1 is the code that onActivityResult checks.
                                startActivityForResult(intent, 1);
                            }

                        }).show();
    }

    /**
     * All three click listeners set in TakePhotoActivity$$ViewInjector land here, and the view id
     * picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            case R.id.btnTakePhotos:
                showTakePhoto();
                break;
            case R.id.btnUpload:
                try {
                    // A JSONException thrown while building the upload request is only printed,
                    // and no message is shown to the user.
                    uploadPhoto();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in showTakePhoto.
        if (requestCode == 1) {
            File temp = new File(Environment.getExternalStorageDirectory()
                    + "/image_temp.jpg");
            // 0代表没有拍照片，-1代表已经拍完照片
            if (resultCode != 0) {
                // Any result other than RESULT_CANCELED (0) counts as a captured photo, which is
                // read from the fixed temp file rather than from data.
                setPicToFile(Uri.fromFile(temp));// 保存在SD卡中
            }
        }

    }

    /**
     * Shrinks the captured temp image and saves it as a new JPEG named by timestamp and order
     * code. It then adds the image to the grid as an unsent type "2" photo tagged with the current
     * location and deletes the temp file.
     */
    private void setPicToFile(Uri photoUri) {

        if (photoUri == null) {
            return;
        }
        String filePath = FileUtil.getRealFilePath(this, photoUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the image size into outWidth and outHeight, without loading
        // the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        /** * 获取到屏幕的宽高 */
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The longer image side is divided by the matching screen side with integer division. For
        // example, a 4000x3000 photo on a 1080-wide screen gives 4000 / 1080 = 3, while an image
        // no larger than the screen keeps 1.
        options.inSampleSize = 1;
        if (outWidth > outHeight) {
            if (outWidth > width) {
                options.inSampleSize = outWidth / width;
            }
        } else {
            if (outHeight > height) {
                options.inSampleSize = outHeight / height;
            }
        }
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String date = df.format(new Date(System.currentTimeMillis()));
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // If decoding fails, the method returns before any file is written, so nothing is added to
        // the list and the temp file is left in place.
        if (bitmap == null) {
            return;
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);

        // The name is the 14-digit yyyyMMddHHmmss timestamp followed by the dispatch order code,
        // and the file goes in the external storage root.
        String imgName = date + dispatchOrderCode;
        File file = new File(Environment.getExternalStorageDirectory() + "/" + imgName + ".jpg");
        String path = Environment.getExternalStorageDirectory() + "/" + imgName + ".jpg";
        try {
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
            return;
        }
        // The file written is the downsampled bitmap, recompressed at JPEG quality 75.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        PhotoBean photoBean = new PhotoBean();
        photoBean.setFilePath(path);
        photoBean.setPhotoName(imgName);
        photoBean.setType("2");

        // The location comes from MyApplication at save time. The time set here is what
        // uploadPhoto uses for its age check.
        photoBean.setLon(MyApplication.lon);
        photoBean.setLat(MyApplication.lat);
        photoBean.setAddress(MyApplication.addressString);
        photoBean.setTime(CommonUtils.getNowTime());

        photoList.add(photoBean);
        // No adapter exists yet if the server list never loaded (for example, without network), so
        // one is created over photoList for the first photo.
        if (arrivlePhotoAdapter == null) {
            arrivlePhotoAdapter = new ArrivlePhotoAdapter(TakePhotoActivity.this, photoList);
            gvPhotos.setAdapter(arrivlePhotoAdapter);
        } else {
            arrivlePhotoAdapter.notifyDataSetChanged();
        }
        // filePath is the temp capture resolved from photoUri, so only the saved copy is kept.
        FileUtil.deleteFile(filePath);
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() throws JSONException {
        // timeCheck holds the last age that was computed. typeCheck starts at 1 and becomes 0 once
        // any type "2" photo is too old.
        long timeCheck = 0;
        String nowTime = CommonUtils.getNowTime();
        List<PhotoBean> photosAll = new ArrayList<PhotoBean>();
        int typeCheck = 1;
        //只上传type为2 的图片
        if (photoList.size() > 0) {
            // photosAll gathers only the type "2" entries; entries with an empty type are skipped
            // as well.
            for (int i = 0; i < photoList.size(); i++) {
                if (!TextUtils.isEmpty(photoList.get(i).getType())) {
                    if ("2".equals(photoList.get(i).getType())) {
                        photosAll.add(photoList.get(i));
                    }
                }
            }
        }

        //提交判断当前时间与点击拍照时间是否超过10分钟，如果超过，不允许上传，并提示重新拍照
        for (int i = 0; i < photoList.size(); i++) {
            if ("2".equals(photoList.get(i).getType())) {
                // compareTwoTime gets the photo's time and the current time. A result of 10 * 60 =
                // 600 or more for any local photo ends the loop and rejects the whole batch.
                timeCheck = TimeUtils.compareTwoTime(photoList.get(i).getTime(), nowTime);
                LogUtils.e(TAG, "timeCheck------" + timeCheck);
                if (timeCheck >= 10 * 60) {
                    typeCheck = 0;
                    break;
                } else {
                    typeCheck = 1;
                }
            }
        }
        if (typeCheck == 0) {
            MyToastView.showToast("当前拍摄图片已超过最长时限10分钟，不允许上传！请重新拍照！", TakePhotoActivity.this);
            // The loop runs from the end so that removing an entry does not shift entries not yet
            // visited. All type "2" photos are dropped, and server photos stay.
            for (int i = photoList.size(); i > 0; i--) {
                if ("2".equals(photoList.get(i - 1).getType())) {
                    photoList.remove(i - 1);
                }
            }
            arrivlePhotoAdapter.notifyDataSetChanged();

        } else {
            // The check for new photos comes before the network check, so an empty batch shows its
            // message even when the device is offline.
            if (photosAll.size() > 0) {
                if (CommonUtils.isNetworkAvailable(TakePhotoActivity.this)) {
                    //显示对话框
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();

                    List<File> files = new ArrayList<>();
                    JSONArray filePointsList = new JSONArray();
                    // files and filePointsList are built in the same order, so the i-th location
                    // object belongs to the i-th file.
                    for (int i = 0; i < photosAll.size(); i++) {
                        files.add(new File((photosAll.get(i)).getFilePath()));
                        JSONObject filePointMessage = new JSONObject();
                        filePointMessage.put("lon", photosAll.get(i).getLon());
                        filePointMessage.put("lat", photosAll.get(i).getLat());
                        filePointMessage.put("address", photosAll.get(i).getAddress());
                        filePointsList.put(filePointMessage);
                    }
                    //判断当前点是否能获取到
                    if (historyPointEntity == null) {
                        historyPointEntity = new HistoryPointEntity();
                        historyPointEntity.setLon(MyApplication.lon);
                        historyPointEntity.setLat(MyApplication.lat);
                        historyPointEntity.setAddress(MyApplication.addressString);
                    }


                    //设备号
                    String deviceId = SystemUtil.getDeviceId();
                    historyPointEntity.setDeviceId(deviceId);
                    // This type is sent to the server as appType.
                    historyPointEntity.setType("6");
                    historyPointEntity.setTime(CommonUtils.getNowTime());
                    JSONObject currentPointMessage = new JSONObject();
                    try {
                        currentPointMessage.put("dispatchOrderCode", dispatchOrderCode);
                        currentPointMessage.put("posX", historyPointEntity.getLon());
                        currentPointMessage.put("posY", historyPointEntity.getLat());
                        currentPointMessage.put("currentLocationName", historyPointEntity.getAddress());
                        currentPointMessage.put("submitTime", historyPointEntity.getTime());
                        currentPointMessage.put("appType", historyPointEntity.getType());
                        currentPointMessage.put("deviceId", historyPointEntity.getDeviceId());
                        // speed is set only when the point came from a broadcast, because the
                        // fallback entity never sets it.
                        currentPointMessage.put("speed", historyPointEntity.getSpeed());
                        HttpUtils.uploadPhoto(currentPointMessage.toString(), filePointsList.toString(), files, new Consumer<BaseBean<PhotoBean>>() {
                            @Override
                            public void accept(BaseBean<PhotoBean> bean) throws Exception {
                                //取消对话框显示
                                loadingDialog.dismiss();
                                if ("0".equals(bean.getCode())) {
                                    // On success the list is reloaded from the server, which
                                    // replaces the local type "2" entries with the server's
                                    // entries.
                                    seletePhotos();
                                } else if ("1".equals(bean.getCode())) {
                                    MyToastView.showToast(bean.getMsg(), TakePhotoActivity.this);
                                } else if ("2".equals(bean.getCode())) {
                                    MyToastView.showToast(bean.getMsg(), TakePhotoActivity.this);
                                    Intent intent = new Intent(TakePhotoActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the error is logged and the dialog closed. The local
                                // photos stay in the list, so the upload can be tried again.
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                loadingDialog.dismiss();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    MyToastView.showToast(getString(R.string.toast_network_unavailable), TakePhotoActivity.this);
                }
            } else {
                MyToastView.showToast("没有新增图片", TakePhotoActivity.this);
            }
        }
    }


    /**
     * 地图定位广播接收器
     */
    class LocationDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast replaces the stored point. The extra has to be a HistoryPointEntity,
            // or the cast throws.
            historyPointEntity = (HistoryPointEntity) intent.getSerializableExtra("location");
        }
    }
}
