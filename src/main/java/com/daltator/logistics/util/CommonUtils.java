/*
 * Static helpers used across the app: regular-expression input checks, network checks that can
 * warn by toast or dialog, popup and background helpers, date formatting and parsing, and upload
 * of location track points. submitLocation joins rows stored in the local LitePal table with the
 * current point and sends them through HttpUtils. On success it deletes the sent rows; on failure
 * or when offline it saves the current point for a later try. Along the way it updates shared
 * fields on MyApplication. Debug state is cached in a static field that syncIsDebug fills once.
 */
package com.daltator.logistics.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.HistoryPointEntity;
import com.daltator.logistics.bean.NormalResultBean;
import com.daltator.logistics.defaultView.CustomProgressDialog;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.loginandreg.activity.WelcomeActivity;
import com.daltator.logistics.net.HttpUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 公用类
 */
public class CommonUtils {
	public static final String TAG = "CommonUtils";
	/**
	 * Null until syncIsDebug runs, and isDebug() reports false until then.
	 */
	private static Boolean isDebug;
	public static CustomProgressDialog progressDialog;

    public static boolean isDebug() {
        return isDebug == null ? false : isDebug;
    }

    /**
     * Only the first call reads the debuggable flag from the application info. Later calls keep
     * the cached value, even when given a different context.
     */
    public static void syncIsDebug(Context context) {
        if (isDebug == null) {
            isDebug = context.getApplicationInfo() != null &&
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }
	/**
	 * 判断是否为手机号码
	 * 
	 * @param mobile
	 * @return
	 */
	public static boolean isMobileNO(String mobile) {
		if(TextUtils.isEmpty(mobile)) return false;
		// Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18. matches() tests the whole
		// string, so "13800000000" passes and a 12-digit string fails.
		return mobile.matches(
				"^13[0-9]{1}[0-9]{8}|^15[0-9]{1}[0-9]{8}|^17[0-9]{1}[0-9]{8}|^18[0-9]{1}[0-9]{8}|^14[0-9]{1}[0-9]{8}");
	}
	/**
	 * 判断车牌号
	 * @param carNO
	 * @return
	 */
	public static boolean isCarNO(String carNO) {
		if(TextUtils.isEmpty(carNO)) return false;
		// Accepts seven or eight uppercase characters: a province character or letter, a letter,
		// four or five letters or digits, then a letter, digit or one of the listed suffix
		// characters. For example, 京A12345 splits as 京, A, 1234, 5.
		return carNO.matches(
				"^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4,5}[A-Z0-9挂学警港澳]{1}$");
	}
	/**
	 * 判断车体重量
	 * @param weight
	 * @return
	 */
	public static boolean isWeight(String weight) {
		if(TextUtils.isEmpty(weight)) return false;
		// The first pattern allows an optional plus, a whole part with no leading zero or a lone
		// "0.", and at most two decimals: "12.5" and "0.25" pass, while "12.345" and "0" fail. The
		// second pattern accepts a single nonzero digit.
		return weight.matches(
				"^[+]?(([1-9]\\d*[.]?)|(0[.]))(\\d{0,2})?$")||weight.matches(
						"^[\\d&&[^0]]{1}$");
	}
	/**
	 * 判断车牌
	 * @param carNumber
	 * @return
	 */
	public static boolean isCarnumberNO(String carNumber) {
		if(TextUtils.isEmpty(carNumber)) return false;
		// Requires exactly seven characters: one CJK character, one letter of either case, then
		// five letters or digits. Unlike isCarNO, there is no length range.
		return carNumber.matches("[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z0-9]{5}");
	}
	/**
	 * 检查网络连接
	 * @param context
	 * @return
	 */
	public static boolean getNetworkRequest(Context context) {
		boolean isSuccess;
		// Shows a toast when offline; callers that must stay silent use getNetworkRequest_tuiSong
		// instead.
		if (!isNetworkAvailable(context)) {
			MyToastView.showToast("网络异常，请检查网络", context);
			isSuccess = false;
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}
	/**
	 * 检查网络连接-Welcome
	 * @param context
	 * @param number 1、3 表示欢迎页，2 表示登录页
	 * @return
	 */
	public static boolean getNetworkRequest_welcome(Context context,
			String number) {
		boolean isSuccess;
		if (!isNetworkAvailable(context)) {
			// The dialog's cancel button can finish the calling screen, so number must match the
			// context's type as noNet_dialog requires.
			noNet_dialog(context, number);
			isSuccess = false;
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}
	/**
     * 检查网络连接-推送
     * @param context
     * @return
     */
	public static boolean getNetworkRequest_tuiSong(Context context) {
		boolean isSuccess;
		if (!isNetworkAvailable(context)) {
			//如果无网就不用弹框了
			isSuccess = false;
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}
	protected static void noNet_dialog(Context context, final String number) {
		// The custom layout is put on the window after show(), once the dialog window is in place.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
          dlg.show();
          Window window = dlg.getWindow();
          window.setContentView(R.layout.network_dialog);
          // These casts throw ClassCastException unless context is a WelcomeActivity for "1" or
          // "3", or a LoginActivity for "2". For any other number both stay null and cancel only
          // closes the dialog.
          final WelcomeActivity activity = ("1".equals(number) || "3".equals(number)) ? (WelcomeActivity) context : null;
          final LoginActivity lactivity = "2".equals(number) ? (LoginActivity) context : null;
          TextView diatxt = (TextView) window.findViewById(R.id.content_update);
          diatxt.setText("网络异常请检查网络");
          Button bt1 = (Button) window.findViewById(R.id.bt1_quxiao);
          bt1.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dlg.cancel();
                  // Cancel closes the dialog and finishes the screen that asked; the confirm
                  // button below only closes the dialog.
                  if("1".equals(number)){
                	  activity.finish();
                  }
                  if("2".equals(number)){
                	  lactivity.finish();
                  }
                  if("3".equals(number)){
                	  activity.finish();
                  }
              }
          });
          Button bt2 = (Button) window.findViewById(R.id.bt2_queding);
          bt2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dlg.cancel();
              }
          });
      }
	/**
	 * 判断网络连接异常
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager Conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (Conn == null) {
			return false;
		}
		// Returns true as soon as any network is in the CONNECTED state. A null manager or a null
		// array gives false.
		NetworkInfo[] networkInfo = Conn.getAllNetworkInfo();
		if (networkInfo !=null) {
			for (int i = 0; i <networkInfo.length; i++) {
				if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 显示弹窗并将屏幕背景变暗，弹窗消失时恢复
	 * @param mContext
	 * @param popw
	 * @param view1
	 * @param position 1 居中显示，2 底部显示
	 */
	public static void initPopuWindow1(final Context mContext, PopupWindow popw,
			View view1, int position) {

		// A window created here is held only in the local parameter. The caller's variable still
		// holds null, so the caller cannot dismiss this window later.
		if (popw == null) {
			popw = new PopupWindow(view1, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		// A non-null, transparent background is set so that touches outside the popup can dismiss
		// it.
		popw.setBackgroundDrawable(new ColorDrawable(0));

		// 当弹出popwindow的时候，将屏幕的背景设置成半透明
		WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
		params.alpha = 0.4f;
		((Activity) mContext).getWindow().setAttributes(params);

		// 当pop消失的时候，将屏幕恢复透明度
		popw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
				params.alpha = 1.0f;
				((Activity) mContext).getWindow().setAttributes(params);
			}
		});
		
		popw.setOutsideTouchable(true);
		//设置pop为可以获取焦点，才可以获取键盘，也可以设置键盘消失
		popw.setFocusable(true);
		// Positions other than 1 and 2 show nothing.
		if (position == 1) {
			popw.showAtLocation(view1, Gravity.CENTER, 0, 0);
		}
		if (position == 2) {
			popw.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
		}
		popw.update();
	}
	/**
     * 判断字符串是否为Null
     */
    public static boolean isNull(String str) {
        // Trimming applies to the blank and "null" checks but not to "<null>": " null " counts as
        // null, " <null>" does not.
        if (null == str || "".equals(str.trim()) || "null".equals(str) || "null".equals(str.trim()) || "<null>".equals(str)) {
            return true;
        }
        return false;
    }
    /**
     * 获取值
     *
     * @param jsonObject
     * @param name
     * @return
     */
    public static String getStringNodeValue(JSONObject jsonObject, String name) {
        String st = "";
        // A missing key and a JSON null both give "". getString turns a number or boolean value
        // into its text.
        if (jsonObject.has(name) && !jsonObject.isNull(name)) {
            try {
                st = jsonObject.getString(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return st;
    }
    /**
	 * 保留指定位数小数
	 * ROUND_HALF_UP：四舍五入
	 * @param d
	 * @param scale
	 * @return
	 */
	public static double formatDouble(double d, int scale) {
		if(scale < 0){
			// Scale 0 is allowed; only negative values throw.
			throw new IllegalArgumentException(
					"输入的小数点后几位的值必须大于零");
		}
	    // new BigDecimal(double) keeps the exact binary value, and rounding follows it: 2.675 at
	    // scale 2 gives 2.67, because the stored value is just under 2.675. Dividing by 1 with a
	    // scale is what applies ROUND_HALF_UP.
	    BigDecimal bd = new BigDecimal(d);
	    return bd.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * 跳转
	 * @param cxt 上下文
	 * @param cls 目标界面
	 */
	public static void launchActivity(Context cxt, Class<?> cls) {
		Intent intent = new Intent(cxt, cls);
		// Opens the target screen with no transition animation.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		cxt.startActivity(intent);
	}
	/**
	 * 对应的版本调用
	 * @param v
	 * @param drawable
	 */
	@SuppressLint("NewApi")
	public static void setBackgroundOfVersion(View v,Drawable drawable){
		// setBackground exists from API 16; older versions use setBackgroundDrawable.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			v.setBackground(drawable);
        }else {
        	v.setBackgroundDrawable(drawable);
        }
	}
	/**
	 * 网络判断是否可用
	 * @return
	 */
	public static boolean getNetworkStatus(Context context)
    {
		boolean netSataus = false;
		// Same check as isNetworkAvailable, with no toast or dialog.
		netSataus = isNetworkAvailable(context);
		return netSataus;
    }
	/**
	 * 提交轨迹到服务器
	 */
	public static synchronized boolean submitLocation(final Context context, final
   HistoryPointEntity currenHistoryPointEntity, String cate) {
		/*----------------自定义日志输出txt文件----------------*/
		MyApplication.submitCount++;
		// Calls are serialized on the CommonUtils class lock. The method returns true on every
		// path, so the outcome shows only in the log file and in MyApplication fields. submitCount
		// counts calls, not successful uploads.
		SimpleDateFormat sdf_day;
		sdf_day = new SimpleDateFormat( "yyyy-MM-dd");
		String day = sdf_day.format(new Date(System.currentTimeMillis()));
		/* 当前存放log日志文件的地址 */
		String filePath = ReadConfigTXTUtil.getSDPath()+ "/daltator_TextLog.txt";
		SimpleDateFormat sdf;
		sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
		// currentTime is captured once here and reused by the log lines in the callbacks.
		final String currentTime = sdf.format(new Date(System.currentTimeMillis()));
		/*----------------自定义日志输出txt文件----------------*/


		if (getNetworkRequest_tuiSong(context)) {
			// The silent network check decides between uploading and saving the current point
			// offline.
			final List<HistoryPointEntity> latlngList;
			String deviceId = PreforenceUtils.getStringData("loginInfo","deviceId");
			// corpCode is read from preferences and written into every point, stored ones
			// included. The other fields of stored rows come from the rows themselves.
			String corpCode = PreforenceUtils.getStringData("loginInfo","corpCode");
			try {
					// Loads all rows saved by earlier failed or offline runs. This same list is
					// what gets deleted on success, so rows saved after this query stay for the
					// next call.
					latlngList = DataSupport.findAll(HistoryPointEntity.class);
					Log.e("CommonUtils",""+latlngList.size());
					JSONArray ja = new JSONArray();
					if (latlngList.size() > 0) {
						for (int i = 0; i < latlngList.size(); i++) {
							JSONObject jo = new JSONObject();
							jo.put("posX", latlngList.get(i).getLon());
							jo.put("posY",latlngList.get(i).getLat());
							jo.put("currentLocationName",latlngList.get(i).getAddress());
							jo.put("submitTime", latlngList.get(i).getTime());
							jo.put("appType",latlngList.get(i).getType());
							jo.put("deviceId",latlngList.get(i).getDeviceId());
							jo.put("speed",latlngList.get(i).getSpeed());
							jo.put("corpCode",corpCode);
							jo.put("versionCode",latlngList.get(i).getVersionCode());
							jo.put("iPhone","corpCode");
							jo.put("deviceModle",latlngList.get(i).getDeviceModle());
							jo.put("systemVersion",latlngList.get(i).getSystemVersion());
							ja.put(jo);
						}
					}
					//当cate不为"2"并且实体不为空的时候加入当前点
					if (!cate.equals("2") && currenHistoryPointEntity != null) {
						JSONObject jo_current = new JSONObject();
						jo_current.put("posX", currenHistoryPointEntity.getLon());
						jo_current.put("posY",currenHistoryPointEntity.getLat());
						jo_current.put("currentLocationName",currenHistoryPointEntity.getAddress());
						jo_current.put("submitTime", currenHistoryPointEntity.getTime());
						jo_current.put("appType",currenHistoryPointEntity.getType());
						jo_current.put("deviceId",currenHistoryPointEntity.getDeviceId());
						jo_current.put("speed",currenHistoryPointEntity.getSpeed());
						jo_current.put("corpCode",corpCode);
						jo_current.put("versionCode",SystemUtil.getAppVersion());
						jo_current.put("iPhone","corpCode");
						jo_current.put("deviceModle",SystemUtil.getDeviceBrand()+"_"+SystemUtil.getSystemModel());
						jo_current.put("systemVersion",SystemUtil.getSystemVersion());
						ja.put(jo_current);
					}
					//当ja不为空的时候提交数据；
					if(ja.length() > 0){
						//提交数据
						HashMap<String, String> map = new HashMap<>();
						// All points go as one JSON array string under "points". Nothing is sent
						// when there are neither stored rows nor a current point.
						map.put("points",ja.toString());
						HttpUtils.submitTrace(map, new Consumer<NormalResultBean>() {
							@Override
							public void accept(final NormalResultBean normalResultBean) throws Exception {
								// On code "0", each loaded row is deleted and the count is logged.
								// The shared speed, diagnostic and first-submit fields are reset,
								// and the current point becomes the last known position. The
								// current point itself is not stored.
								if ("0".equals(normalResultBean.getCode())) {
									/*----------------自定义日志输出txt文件----------------*/
									LogUtils.writeLogToFile(currentTime+"提交返回值-msgcode=="+normalResultBean.getCode(), filePath);
									/*----------------自定义日志输出txt文件----------------*/
									MyApplication.SUBMIT_SUCCESS = true;
									/*清空数据表内容*/
									int i = 0;
									for (HistoryPointEntity sentPoint : latlngList) {
										i += sentPoint.delete();
									}
									/*----------------自定义日志输出txt文件----------------*/
									LogUtils.writeLogToFile(currentTime+"提交成功-删除"+i+"条", filePath);
									/*----------------自定义日志输出txt文件----------------*/
									MyApplication.isRunning = false;
									MyApplication.speed = "0.0";
									MyApplication.diagnosticType = 0;
									MyApplication.isFirstSubimit = false;
									if (currenHistoryPointEntity != null) {
										MyApplication.lastLon = currenHistoryPointEntity
												.getLon();
										MyApplication.lastLat = currenHistoryPointEntity
												.getLat();
									}
									/*----------------自定义日志输出txt文件----------------*/
									LogUtils.writeLogToFile("currentTime=" + currentTime
											+ "--提交后-数据重置-longitude="
											+ MyApplication.lon + "--latitude="
											+ MyApplication.lat + "--address："
											+ MyApplication.addressString
											+ "--speed："
											+ MyApplication.speed, filePath);
									/*----------------自定义日志输出txt文件----------------*/

								} else if ("1".equals(normalResultBean.getCode())) {
									/*当接口返回状态为失败时 将数据保存在数据库中 下次提交时一并提交*/
									if(currenHistoryPointEntity != null){
										// On code "1", the current point is saved with type "1" so
										// that the next call sends it with the other stored rows.
										// Any other code changes nothing.
										currenHistoryPointEntity.setType("1");
										if(currenHistoryPointEntity.save()){
											/*----------------自定义日志输出txt文件----------------*/
											LogUtils.writeLogToFile(currentTime+"轨迹接口返回失败保存成功", filePath);
											/*----------------自定义日志输出txt文件----------------*/
										}else {
											/*----------------自定义日志输出txt文件----------------*/
											LogUtils.writeLogToFile(currentTime+"轨迹接口返回失败保存失败", filePath);
											/*----------------自定义日志输出txt文件----------------*/
										}
									}
								}
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable e) throws Exception {
								// A request error still sets SUBMIT_SUCCESS. The current point is
								// saved with type "4" if GPS is on, else "5", so it is sent next
								// time.
								MyApplication.SUBMIT_SUCCESS = true;
								// 标记当前为与服务器连接失败的状态
								if(currenHistoryPointEntity != null){
									LocationManager locationManager = (LocationManager)MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
									//获取之前在点的定位服务是否打开
									boolean isGpsEnable =locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
									if(isGpsEnable){
										currenHistoryPointEntity.setType("4");
									}else{
										currenHistoryPointEntity.setType("5");
									}
									/*----------------自定义日志输出txt文件----------------*/
									if(currenHistoryPointEntity.save()){
										LogUtils.writeLogToFile(currentTime+"轨迹超时保存成功", filePath);
									}else {
										LogUtils.writeLogToFile(currentTime+"轨迹超时保存失败", filePath);
									}
									/*----------------自定义日志输出txt文件----------------*/
								}
							}
						});
					}
				} catch (JSONException e) {
					// A JSONException ends the attempt with nothing sent or saved.
					e.printStackTrace();
				}
		} else {// 无网络-标记当前为网络未连接的状态
			/*----------------自定义日志输出txt文件----------------*/
			if (!(currenHistoryPointEntity == null)) {
				// Offline, the current point is saved with type "1" if GPS is on, else "3". Stored
				// rows stay untouched, and with no current point nothing happens.
				MyApplication.SUBMIT_SUCCESS = true;
				MyApplication.isFirstSubimit = false;
				LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				//获取之前在点的定位服务是否打开
				boolean isGpsEnable =locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				if(isGpsEnable){
					currenHistoryPointEntity.setType("1");
				}else{
					currenHistoryPointEntity.setType("3");
				}
				if(currenHistoryPointEntity.save()){
					MyApplication.lastLon = currenHistoryPointEntity.getLon();
					MyApplication.lastLat = currenHistoryPointEntity.getLat();
					MyApplication.speed = "0.0";
					MyApplication.diagnosticType = 0;
					MyApplication.locationSuccess = false;
					LogUtils.writeLogToFile(day + "轨迹离线保存成功", filePath);
				}else {
					LogUtils.writeLogToFile(day + "轨迹离线保存失败", filePath);
				}

				/*
				 * 还位经纬度-数据
				 */
				MyApplication.diagnosticType = 0;
				// These resets run whether or not the save succeeded, so the last position moves
				// to the current point even when that point was not stored.
				MyApplication.locationSuccess = false;
				MyApplication.lastLon = currenHistoryPointEntity
						.getLon();
				MyApplication.lastLat = currenHistoryPointEntity
						.getLat();
				/*----------------自定义日志输出txt文件----------------*/
				LogUtils.writeLogToFile("currentTime=" + currentTime
						+ "--提交后-数据重置-longitude="
						+ MyApplication.lon + "--latitude="
						+ MyApplication.lat + "--address："
						+ MyApplication.addressString
						+ "--speed："
						+ MyApplication.speed, filePath);
				/*----------------自定义日志输出txt文件----------------*/
			}
		}
		return true;
	}
	/**
	 * 获取时间
	 * @return
	 */
	public static String  getNowTime(){
		// Formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone.
		SimpleDateFormat sdf;
		sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
		String currentTime = sdf.format(new Date(System.currentTimeMillis()));
		return currentTime;
	}
	/**
	 * 提交轨迹（WGS84坐标）到服务器
	 */
	public static synchronized boolean submitLocationAG(final Context context,String tripNo,String currentCarno) {
		// Sends only the current point, built from the gd_ fields on MyApplication, in the 1009
		// request format. Stored rows are not included and nothing is saved on failure. Returns
		// true on every path.
		MyApplication.gd_submitCount++;
		SimpleDateFormat sdf_day;
		sdf_day = new SimpleDateFormat( "yyyy-MM-dd");
		String day = sdf_day.format(new Date(System.currentTimeMillis()));
		SimpleDateFormat sdf;
		sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
		final String currentTime = sdf.format(new Date(System.currentTimeMillis()));

		//坐标转换成WGS84坐标
		double[] gps1 = GpsUtils.toWGS84Point(Double.parseDouble(MyApplication.gd_lat),Double.parseDouble(MyApplication.gd_lon));
		Log.e("WGS84坐标",MyApplication.gd_lat+"  "+MyApplication.gd_lon);
		Log.e("WGS84坐标",gps1[0]+"  "+gps1[1]);
		final List<HistoryPointEntity> latlngList;
		try {
			latlngList = DataSupport.findAll(HistoryPointEntity.class);
			Log.e("CommonUtils",""+latlngList.size());
			JSONObject jo = new JSONObject();
			jo.put("apicode", "1009");
			jo.put("direction", MyApplication.gd_direction);//方向角
			jo.put("carno", currentCarno);
			jo.put("speed",MyApplication.gd_speed);//速度
			// The characters matched by this class are removed from both time strings before
			// sending.
			jo.put("gpstime", MyApplication.gd_GPSTime.replaceAll("[[\\s-:punct:]]", ""));
			jo.put("lat", gps1[0]);
			jo.put("lng", gps1[1]);
			jo.put("systemtime",currentTime.replaceAll("[[\\s-:punct:]]", ""));
			HttpUtils.submitTraceAG(jo.toString(), new Consumer<NormalResultBean>() {
				@Override
				public void accept(final NormalResultBean normalResultBean) throws Exception {
					// The result code and any error are not acted on.
					if (!"0".equals(normalResultBean.getCode())) {
						"1".equals(normalResultBean.getCode());
					}
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable e) throws Exception {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * 时间字符串转时间戳
	 * @param s
	 * @return
	 */
	public static long getStringToDate(String s){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		// An unparseable string is logged and the initial new Date() is kept, so the result is the
		// current time rather than an error.
		try {
			date = sdf.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

}
