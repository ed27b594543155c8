/*
 * Fetches dictionary entry lists from the server for a screen that implements WordBookView. It
 * returns them through view.getData along with the TextView the caller supplied, so the receiver
 * knows which field the list belongs to. Both methods first check connectivity and do nothing when
 * CommonUtils reports no network. Both handle a response the same way: code "0" delivers the data,
 * code "2" opens LoginActivity and shows the message, any other code shows the message, and a
 * transport error shows the net_exception string.
 */
package com.daltator.logistics.transport.dictapi;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.transport.interfaceview.WordBookView;
import com.daltator.logistics.util.CommonUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DictApi {

    /**
     * Static, so it is shared by both methods and by every caller; each successful response
     * replaces it with that response's list.
     */
    private static List<DictListBean> list = new ArrayList<>();
    /**
     * Static request parameters reused across calls; sendResqus clears the map before putting its
     * single "type" key, so nothing from an earlier request is carried over.
     */
    private static HashMap<String, String> map = new HashMap<>();

    /**
     * The type argument selects which dictionary the server returns. The textView is not touched
     * here; it is only forwarded to view.getData. For example, the monitor screen passes
     * "pur_dispatch_order_status_app" with its status TextView.
     */
    public static void sendResqus(final Activity activity, final WordBookView view, String type, final TextView textView){
        if (CommonUtils.getNetworkRequest(activity)) {
            map.clear();
            map.put("type",type);
            HttpUtils.dictDate( map,new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> bean ) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        view.getData(list,textView);
                    } else if ("2".equals(bean.getCode())){
                        // Code "2" opens the login screen first and then shows the server message
                        // over it.
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        MyToastView.showToast(bean.getMsg(),activity);
                    }else {
                        MyToastView.showToast(bean.getMsg(),activity);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(activity.getResources().getString(R.string.net_exception),activity);
                }
            });
        }
    }
    /**
     * Same response flow as sendResqus, but HttpUtils.getShortTypeList takes no parameters, so the
     * shared map is neither cleared nor used.
     */
    public static void getShortTypeList(final Activity activity, final WordBookView view, final TextView textView){
        if (CommonUtils.getNetworkRequest(activity)) {
            HttpUtils.getShortTypeList (new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> bean ) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        view.getData(list,textView);
                    } else if ("2".equals(bean.getCode())){
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        MyToastView.showToast(bean.getMsg(),activity);
                    }else {
                        MyToastView.showToast(bean.getMsg(),activity);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(activity.getResources().getString(R.string.net_exception),activity);
                }
            });
        }
    }

}
