/*
 * Static helpers used across screens. They cover: a loading dialog kept in a static field;
 * pass-throughs to CommonUtils; list and grid layout setup for RecyclerView; format checks for
 * phone, plate, ID card and number strings; rounding and date-format helpers; and a three-level
 * region picker. The picker writes the chosen names into one TextView and the province, city and
 * area codes into the tags of three TextViews, which getTag later reads back.
 */
package com.daltator.logistics.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.daltator.logistics.bean.AreaBean;
import com.daltator.logistics.bean.CityBean;
import com.daltator.logistics.bean.JsonBean;
import com.daltator.logistics.defaultView.LoadingDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 公用工具方法
 */
public class AppUtils {
    /**
     * Holds only the most recently created dialog. Each setDialog_wait call replaces it, so a
     * caller should dismiss the instance returned to it.
     */
    private static LoadingDialog mLoadingDialog;

    /**
     * 加载框，tag 决定提示文字
     */
    public static LoadingDialog setDialog_wait(Context context, String tag) {
        mLoadingDialog = new LoadingDialog(context);
        // Only tag "1" sets the text; any other tag, null included, leaves LoadingDialog's own
        // text.
        if ("1".equals(tag)) {
            mLoadingDialog.setText("正在加载");
        }
        mLoadingDialog.setCancelEnable(true);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 检查网络连接，无网时提示
     */
    public static boolean getNetworkRequest(Context context) {
        return CommonUtils.getNetworkRequest(context);
    }

    /**
     * 判断字符串是否为Null
     */
    public static boolean isNull(String str) {
        return CommonUtils.isNull(str);
    }

    /**
     * 为null时返回""
     */
    public static String ifNullreturnValue(String str) {
        return str == null ? "" : str;
    }

    /**
     * 跳转
     */
    public static void launchActivity(Context context, Class<?> cls) {
        CommonUtils.launchActivity(context, cls);
    }

    /**
     * 列表默认纵向布局
     */
    public static void initRecyclerView(Activity activity, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 取控件 tag 中保存的编码，没有时返回""
     */
    public static String getTag(TextView textView) {
        Object tag = textView.getTag();
        // Reads back codes stored by ShowPickerView. An untagged view gives "", and any other tag
        // object gives its toString().
        return tag == null ? "" : tag.toString();
    }

    /**
     * 逗号分隔的按钮名称转为列表（去掉空项），不会返回null
     */
    public static List<String> returnButList(String buttonNames) {
        List<String> list = new ArrayList<>();
        // isEmpty covers both null and "", returning an empty list, never null.
        if (TextUtils.isEmpty(buttonNames)) {
            return list;
        }
        String[] split = buttonNames.split(",");
        for (String name : split) {
            // Each piece is checked with CommonUtils.isNull and trimmed before adding; pieces it
            // flags are dropped.
            if (!isNull(name)) {
                list.add(name.trim());
            }
        }
        return list;
    }

    /**
     * 设置按钮列表为几列：一行最多4个按钮
     */
    public static void gridButton(List<String> list, RecyclerView recyclerView, Context context) {
        int size = list == null ? 0 : list.size();
        // Clamps the span count to 1..4. Zero buttons give 1, since GridLayoutManager rejects a
        // span count below 1. Three buttons give 3, and six give 4, which makes two rows.
        int spanCount = size > 4 ? 4 : (size < 1 ? 1 : size);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /**
     * 根据列表数量判断有无padding：每行顶部留间距，最后一行底部也留间距
     */
    public static void listLinePadding(int size, LinearLayout linearLayout, int position) {
        // 10dp in pixels for the current screen; at density 2 this is 20px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                linearLayout.getResources().getDisplayMetrics());
        // Only the row at size - 1 gets bottom padding. A negative position or a size of 0 never
        // matches.
        int bottom = position == size - 1 ? padding : 0;
        // Left and right padding are kept as they were.
        linearLayout.setPadding(linearLayout.getPaddingLeft(), padding, linearLayout.getPaddingRight(), bottom);
    }

    /**
     * 判断手机号
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return false;
        // After trimming, the number must be exactly 11 digits: a 1, then a digit 3 to 9, then
        // nine more digits.
        return phoneNumber.trim().matches("^1[3-9]\\d{9}$");
    }

    /**
     * 判断车牌号（普通车牌7位，新能源车牌8位）
     */
    public static boolean isCarnumberNO(String carNumber) {
        if (TextUtils.isEmpty(carNumber)) return false;
        // Uppercasing first lets lowercase letters pass. The pattern is one listed province
        // character, one letter, four or five letters or digits, and one final character, giving a
        // total length of 7 or 8.
        return carNumber.trim().toUpperCase().matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");
    }

    /**
     * 是否为以数字开头的数字（如 12、12.5），可直接转为double
     */
    public static boolean isStartWithNumber(String str) {
        if (TextUtils.isEmpty(str)) return false;
        // Digits with an optional dot and optional fraction digits. "12" and "12." pass, while
        // ".5", "-3" and "1e3" fail.
        return str.matches("^[0-9]+(\\.[0-9]*)?$");
    }

    /**
     * 身份证校验，正确时返回"ok"，否则返回错误说明
     */
    public static String IDCardValidate(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "身份证号码不能为空";
        }
        // Trimmed and uppercased, so a lowercase final x is accepted.
        String id = idCard.trim().toUpperCase();
        String birthday;
        if (id.length() == 18) {
            if (!id.matches("^\\d{17}[0-9X]$")) {
                return "身份证号码格式错误";
            }
            // Characters 6 to 13 of an 18-character number are read as yyyyMMdd.
            birthday = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("^\\d{15}$")) {
                return "身份证号码格式错误";
            }
            // A 15-character number carries yyMMdd at characters 6 to 11; "19" is prefixed to make
            // yyyyMMdd.
            birthday = "19" + id.substring(6, 12);
        } else {
            return "身份证号码长度应该为15位或18位";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing makes an impossible date such as month 13 or day 32 throw
        // ParseException instead of rolling over into the next month.
        format.setLenient(false);
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(format.parse(birthday));
            // Rejects birthdays after the current moment and years before 1900.
            if (birth.after(Calendar.getInstance()) || birth.get(Calendar.YEAR) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            // Checksum over the first 17 digits, which the regex above guarantees are 0 to 9. Each
            // digit is multiplied by its weight, the sum is taken modulo 11, and that remainder
            // picks the expected final character. A remainder of 2 expects 'X'. Fifteen-character
            // numbers skip this check.
            int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * weight[i];
            }
            if (check[sum % 11] != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "ok";
    }

    /**
     * 保留 digits 位小数（四舍五入）
     */
    public static String getFormat(int digits, double value) {
        // Going through Double.toString keeps the decimal as printed. So getFormat(2, 1.005) gives
        // "1.01", whereas new BigDecimal(1.005) holds 1.00499… and would round to "1.00".
        // toPlainString avoids exponent notation.
        return new BigDecimal(Double.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 1 日期；5 时分秒；6 日期时分秒；7 时分
     */
    public static SimpleDateFormat getSimpleDateFormat(int type) {
        // Type 6 and any unknown code fall through to the full date-time pattern. Each call builds
        // a fresh formatter, so no instance is shared between callers.
        switch (type) {
            case 1:
                return new SimpleDateFormat("yyyy-MM-dd");
            case 5:
                return new SimpleDateFormat("HH:mm:ss");
            case 7:
                return new SimpleDateFormat("HH:mm");
            case 6:
            default:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * 省市区选择器：名称写入 place，省、市、区编码分别存入 place、cityCode、areaCode 的 tag
     */
    public static void ShowPickerView(Activity activity, final TextView place, final TextView cityCode, final TextView areaCode,
                                      final ArrayList<JsonBean> options1Items,
                                      final ArrayList<ArrayList<String>> options2Items,
                                      final ArrayList<ArrayList<ArrayList<String>>> options3Items,
                                      final ArrayList<List<CityBean>> citylist,
                                      final ArrayList<List<List<AreaBean>>> arealist,
                                      ArrayList<String> Items1) {
        // Runs when the user confirms; options1 to options3 are the selected indexes of the three
        // columns.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText()
                        : "";
                String provCode = options1Items.size() > 0
                        ? options1Items.get(options1).getCode()
                        : "";
                // Each level falls back to "" when its list, or the sublist under the chosen
                // province or city, is empty. A province with no cities still yields its own name
                // and code.
                String tx_city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2)
                        : "";
                // City codes are read at the same indexes as city names, so citylist must be
                // ordered exactly like options2Items.
                String citycode = citylist.size() > 0
                        && citylist.get(options1).size() > 0
                        ? citylist.get(options1).get(options2).getCode()
                        : "";
                String tx_cont = options3Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3)
                        : "";
                // Likewise, arealist must match options3Items index for index.
                String countycode = arealist.size() > 0
                        && arealist.get(options1).size() > 0
                        && arealist.get(options1).get(options2).size() > 0
                        ? arealist.get(options1).get(options2).get(options3).getCode()
                        : "";
                // Names are joined without separators, for example province + city + area. The
                // three codes go into tags, where getTag reads them.
                place.setText(tx + tx_city + tx_cont);
                place.setTag(provCode);
                cityCode.setTag(citycode);
                areaCode.setTag(countycode);
            }
        }).setEmptyText("")
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The first column shows Items1, but the callback takes names and codes from options1Items
        // at the same index, so both lists must be in the same order.
        pvOptions.setPicker(Items1, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
