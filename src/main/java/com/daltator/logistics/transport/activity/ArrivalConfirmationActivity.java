/*
 * Lets the user confirm arrival at the origin for the dispatch order named in the launch intent.
 * The flow is: take a camera photo, shrink it, save it to one fixed file, preview it, then upload
 * it with the current coordinates and address. onViewClicked routes the four bound views, and
 * photo taking requires GPS to be enabled; otherwise a dialog offers the location settings. The
 * camera writes image_temp.jpg, and onActivityResult passes it to setPicToFile, which stores the
 * saved copy's path in arrivalPhotoPath for uploadPhoto. A successful upload broadcasts
 * refreshtransport and closes the screen; server code 2 opens the login screen.
 */
package com.daltator.logistics.transport.activity;

import com.daltator.logistics.consts.NetURL;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.daltator.logistics.util.PreforenceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认到达原发地
 */
public class ArrivalConfirmationActivity extends BaseActivity {
	private static final String TAG = "com.daltator.logistics.transport.activity.ArrivalConfirmationActivity";

	/*ButterKnife注入的控件*/
	TextView actionbarText;
	RelativeLayout onclickLayoutLeft;
	ImageView ivPhoto;
	Button onclickLayoutRight;
	Button btnTakePhotos;
	Button btnUpload;

	/*到达原发地照片路径*/
	private String arrivalPhotoPath;
	/*运单code*/
	private String dispatchOrderCode;
	/*照片实体*/
	private List<PhotoBean> photoList = new ArrayList<>();
	/**
	 * Set to "2" when a camera result arrives, which tells setPicToFile to delete the camera's
	 * source picture.
	 */
	private String photoFlag = "";
	/**
	 * Replaced by each network call and dismissed in both its success and error callbacks.
	 */
	LoadingDialog loadingDialog;
	/*保存照片的文件名称*/
	private String sname = "gtd";
	private String driverType;
	/*登录用户编号*/
	private String userCode = "";
	private HistoryPointEntity historyPointEntity;
	private String status;

	private ArrivlePhotoAdapter arrivlePhotoAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arrival_confirmation);
		// Must follow setContentView so the view ids resolve in the inflated layout.
		ButterKnife.inject(this);
		dispatchOrderCode = getIntent().getStringExtra("dispatchOrderCode");
		status = getIntent().getStringExtra("status");
		// The user code becomes part of the uploaded photo's name in uploadPhoto.
		userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
		initView();
	}

	private void initView() {
		onclickLayoutRight.setVisibility(View.INVISIBLE);
		actionbarText.setText("到达原发地");
	}

	/**
	 * Receives clicks from the listeners the view injector attaches; the switch on view id picks
	 * the action, and an id without a case is ignored.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.onclickLayoutLeft:
				this.finish();
				break;

			case R.id.ivPhoto:
				// The preview opens full size only after a photo has been saved and
				// arrivalPhotoPath is set.
				if(!TextUtils.isEmpty(arrivalPhotoPath)){
					showBigPhoto(arrivalPhotoPath);
				};
				break;

			case R.id.btnTakePhotos:
				// Photo taking is refused while the GPS provider is off; the upload later sends
				// MyApplication's coordinates.
				if (!getGpsStatus(MyApplication.getContext())) {
					openGPSDialog();
				} else {
					showTakePhoto();
				}
				break;

			case R.id.btnUpload:
				// A JSONException from uploadPhoto is only printed, and the screen stays open.
				try {
					uploadPhoto();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	//判断GPS定位功能是否开启
	public static boolean getGpsStatus(Context context) {
		// Checks only the GPS provider, so location from the network provider alone still counts
		// as off.
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		return locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Shows a dialog built from location_dialog: the cancel button only closes it, while the check
	 * button closes it and opens the system location settings.
	 */
	private void openGPSDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.location_dialog);

		Button button1 = (Button) window.findViewById(R.id.bt1_quxiao);
		Button button2 = (Button) window.findViewById(R.id.bt2_queding);
		TextView mContent = (TextView) window.findViewById(R.id.content_update);
		mContent.setText("未开启定位不允许拍照，检查定位权限是否打开");
		button2.setText("检查");
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				// 转到手机设置界面，用户设置GPS
				Intent intent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// Request code 0 has no branch in onActivityResult, so coming back from settings
				// triggers nothing; the user must tap take photo again.
				startActivityForResult(intent, 0); //此为设置完成后返回到获取界面
			}
		});
	}

	/**
	 * Asks the server for this order's photos of fileType 1 and shows the first one in ivPhoto.
	 * Without a network it does nothing and shows no message.
	 */
	private void seletePhotos() {
		if (CommonUtils.isNetworkAvailable(this)) {
			HashMap<String, String> params = new HashMap<>();
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			params.put("dispatchOrderCode", dispatchOrderCode);
			params.put("fileType", "1");
			HttpUtils.selectUploadedPhoto(params, new Consumer<BaseBean<PhotoBean>>() {
				@Override
				public void accept(BaseBean<PhotoBean> baseBean) throws Exception {
					loadingDialog.dismiss();
					if ("0".equals(baseBean.getCode())) {
						photoList = baseBean.getData();
						// A null list is replaced by an empty one so that photoList stays
						// non-null; both the null and the empty case show the no-photos toast.
						if(photoList != null){
							if(photoList.size() > 0){
								Glide.with(ArrivalConfirmationActivity.this)
										.load(NetURL.BASEURL + "file/" + photoList.get(0).getFilePath())
										.error(R.drawable.load_error)
										.skipMemoryCache(false)
										.diskCacheStrategy(DiskCacheStrategy.NONE)
										.into(ivPhoto);
							}else {
								MyToastView.showToast(getString(R.string.no_photos), ArrivalConfirmationActivity.this);
							}
						}else {
							photoList = new ArrayList<>();
							MyToastView.showToast(getString(R.string.no_photos), ArrivalConfirmationActivity.this);
						}
					} else if ("1".equals(baseBean.getCode())) {
						MyToastView.showToast(baseBean.getMsg(), ArrivalConfirmationActivity.this);
					} else if ("2".equals(baseBean.getCode())) {
						MyToastView.showToast(baseBean.getMsg(), ArrivalConfirmationActivity.this);
						Intent intent = new Intent(ArrivalConfirmationActivity.this, LoginActivity.class);
						startActivity(intent);
					}
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					loadingDialog.dismiss();
				}
			});
		}
	}

	/**
	 * 看大图
	 */
	private void showBigPhoto(String url) {
		Intent intent = new Intent();
		intent.setClass(ArrivalConfirmationActivity.this, PhotoActivity.class);
		intent.putExtra("path", url);
		startActivity(intent);
	}

	/**
	 * 提示照片获取方式对话框
	 */
	private void showTakePhoto() {
		// The single sheet item launches the camera with request code 1 and tells it to write to
		// image_temp.jpg in external storage.
		new ActionSheetDialog(ArrivalConfirmationActivity.this)
				.builder()
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.setTitle("请选择照片来源", 16)
				.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								//拍照
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// 指定调用相机拍照后照片的储存路径
								if (Build.VERSION.SDK_INT >= 24) {
									intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.daltator.logistics.provider", new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
								} else {
									intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_temp.jpg")));
								}
								startActivityForResult(intent, 1);
							}
						}).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled. A resultCode of 0 (RESULT_CANCELED) keeps the previous
		// photo; any other result reads image_temp.jpg back by file Uri.
		if (requestCode == 1) {
			photoFlag = "2";
			File temp = new File(Environment.getExternalStorageDirectory() + "/image_temp.jpg");
			if (resultCode != 0) {
				setPicToFile(Uri.fromFile(temp));
			}
		}
	}

	/**
	 * 将拍的照片存在文件夹
	 *
	 * @param photoUri 照片Uri
	 */

	private void setPicToFile(Uri photoUri) {
		// Decodes the camera picture scaled down toward the screen size, writes it as a quality-75
		// JPEG to sname.jpg in external storage, shows it, and then deletes the camera original.
		if (photoUri == null) {
			return;
		}
		// 压缩图片===================start
		// 照片文件的真实路径
		String path = FileUtil.getRealFilePath(this, photoUri);
		BitmapFactory.Options option = new BitmapFactory.Options();
		//为true 不解析图片，只解析图片边沿，获得宽高
		option.inJustDecodeBounds = true;
		// The bounds-only decode fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, option);
		int outWidth = option.outWidth;
		int outHeight = option.outHeight;
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();//手机的宽
		int height = display.getHeight();
		//缩放比例
		option.inSampleSize = 1;
		// The sample size is the longer side divided by the matching screen side, using integer
		// division. Example: a 4000x3000 photo on a 1080-wide screen gives 4000 / 1080 = 3, which
		// the decoder rounds down to the power of two 2, giving 2000x1500. A 2000x1500 photo on a
		// 2200-wide screen keeps 1.
		if (outWidth > outHeight) {
			//以宽为基准
			if (outWidth > width) {
				option.inSampleSize = outWidth / width;
			}
		} else {
			//以高为基准
			if (outHeight > height) {
				option.inSampleSize = outHeight / height;
			}
		}

		// 存放压缩后图片
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		//解析
		option.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, option);
		// If the file can't be decoded, nothing is saved and arrivalPhotoPath keeps its earlier
		// value.
		if (bitmap == null) {
			return;
		}

		//压缩
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);

		//=============================end//

		File file = new File(Environment.getExternalStorageDirectory() + "/" + sname + ".jpg");
		// Every capture overwrites the same sname.jpg, so only one arrival photo exists at a time.
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Without an output stream nothing is written, and the earlier path and preview stay
			// as they were.
			return;
		}

		// 压缩图片
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
		try {
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Both branches assign the same path, so after a save arrivalPhotoPath always points at
		// sname.jpg.
		if ("".equals(arrivalPhotoPath) || arrivalPhotoPath == null) {
			arrivalPhotoPath = Environment.getExternalStorageDirectory() + "/" + sname + ".jpg";
		} else {
			// 设置图片路径
			arrivalPhotoPath = Environment.getExternalStorageDirectory() + "/" + sname + ".jpg";
		}

		// setPicToView skips Glide's memory and disk caches, so the reused file name still shows
		// the new picture rather than a cached old one.
		setPicToView(ivPhoto, arrivalPhotoPath);
		//删除原图片
		if ("2".equals(photoFlag)) {
			FileUtil.deleteFile(path);
		}

	}

	/**
	 * 将图片显示到UI界面
	 */
	private void setPicToView(ImageView imageView, String path) {
		Glide.with(ArrivalConfirmationActivity.this)
				.load(path)
				.error(R.drawable.load_error)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.into(imageView);
		// Making the preview visible and clickable lets the ivPhoto case in onViewClicked open it
		// full size.
		imageView.setVisibility(View.VISIBLE);
		imageView.setClickable(true);
	}

	/**
	 * 上传照片
	 */
	private void uploadPhoto() throws JSONException {
		// Needs a saved photo path. It builds a one-item list, sends the JSON fields and that file
		// to saveOriginComplete, and handles server codes 0, 1 and 2.
		List<PhotoBean> list = new ArrayList<>();
		list.clear();
		if (!TextUtils.isEmpty(arrivalPhotoPath)) {
			// Only a local path, one without http, is wrapped in a PhotoBean named arrivalPhoto_
			// plus the user code.
			if (!arrivalPhotoPath.contains("http")) {
				PhotoBean photoBean = new PhotoBean();
				photoBean.setFilePath(arrivalPhotoPath);
				photoBean.setPhotoName("arrivalPhoto_" + userCode);
				photoBean.setFile(new File(arrivalPhotoPath));
				list.add(photoBean);
			}
			if (CommonUtils.isNetworkAvailable(ArrivalConfirmationActivity.this)) {
				loadingDialog = new LoadingDialog(ArrivalConfirmationActivity.this);
				loadingDialog.show();
				List<File> fileList = new ArrayList<>();
				fileList.add(new File(list.get(0).getFilePath()));
				JSONObject map = new JSONObject();
				try {
					map.put("file", "照片");
					map.put("dispatchOrderCode", dispatchOrderCode);
					map.put("version", "1");
					// The location comes from MyApplication's lon, lat and addressString as they
					// are at upload time, not as they were when the photo was taken.
					map.put("lon", MyApplication.lon);
					map.put("lat", MyApplication.lat);
					map.put("address", MyApplication.addressString);
					HttpUtils.saveOriginComplete(map.toString(), fileList, new Consumer<BaseBean<PhotoBean>>() {
						@Override
						public void accept(BaseBean<PhotoBean> baseBean) throws Exception {
							loadingDialog.dismiss();
							// Code 0 shows the message, broadcasts the refreshtransport action and
							// closes the screen; code 1 only shows the message; code 2 also opens
							// the login screen without closing this one.
							if ("0".equals(baseBean.getCode())) {
								MyToastView.showToast(baseBean.getMsg(), ArrivalConfirmationActivity.this);
								Intent intent = new Intent();
								intent.setAction("refreshtransport");
								sendBroadcast(intent, null);
								finish();
							} else if ("1".equals(baseBean.getCode())) {
								MyToastView.showToast(baseBean.getMsg(), ArrivalConfirmationActivity.this);
							} else if ("2".equals(baseBean.getCode())) {
								MyToastView.showToast(baseBean.getMsg(), ArrivalConfirmationActivity.this);
								Intent intent = new Intent(ArrivalConfirmationActivity.this, LoginActivity.class);
								startActivity(intent);
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {
							// On failure the error is logged and the dialog dismissed, and the
							// user sees no message.
							Log.e(TAG, String.valueOf(throwable.getMessage()));
							loadingDialog.dismiss();
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				MyToastView.showToast(getString(R.string.toast_network_unavailable), ArrivalConfirmationActivity.this);
			}
		} else {
			MyToastView.showToast("请选择要上传的照片", ArrivalConfirmationActivity.this);
		}
	}

}
