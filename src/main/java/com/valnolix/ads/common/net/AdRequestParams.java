/*
 * Builds the parameter map sent with SDK requests from app, device, identifier, network and stored
 * location values, and joins a map onto a URL as a query string. createInitParams reads the SDK
 * app context and AdSettings. On first use it caches Build and Locale values in static DeviceInfo2
 * fields, which later calls reuse. It also writes the shared TimeRecorder start and end times so
 * the build time can be logged. appendParams and toQueryString work on any map and join keys and
 * values as given, without URL encoding.
 */
package com.valnolix.ads.common.net;

import android.content.Context;
import android.os.Build;

import com.valnolix.ads.common.cryptor.Decryptor;
import com.valnolix.ads.common.cryptor.Encryptor;
import com.valnolix.ads.common.log.AdLog;
import com.valnolix.ads.common.utils.ContextUtils;
import com.valnolix.ads.common.utils.DeviceInfo2;
import com.valnolix.ads.common.utils.LocationHelper;
import com.valnolix.ads.common.utils.NetStateUtil;
import com.valnolix.ads.common.utils.SdkInitializer;
import com.valnolix.ads.common.utils.SpUtil;
import com.valnolix.ads.common.utils.StringUtil;
import com.valnolix.ads.common.utils.TimeRecorder;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.FirstLaunchRecorder;
import com.valnolix.ads.core.ValnoLixAdSdk;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class AdRequestParams {
    /**
     * 拼装请求参数
     */
    public static String appendParams(String url, HashMap<String, String> params) {
        // An empty url gives an empty string whatever params holds, and an empty map gives the url
        // unchanged.
        if (StringUtil.isNullOrEmpty(url)) {
            return "";
        }

        if (params.size() == 0) {
            return url;
        }

        // The separator depends on the URL's shape. With {k=v}, "h/a?" becomes "h/a?k=v",
        // "h/a?x=1" becomes "h/a?x=1&k=v", "h/" becomes "h/?k=v" and "h/a" becomes "h/a/?k=v". The
        // trailing "?" test comes before the indexOf test so that "h/a?" does not get "&k=v".
        if (url.endsWith("?")) {
            url += toQueryString(params);
        } else if (url.indexOf('?') != -1) {
            url += "&" + toQueryString(params);
        } else if (url.endsWith("/")) {
            url += "?" + toQueryString(params);
        } else {
            url += "/?" + toQueryString(params);
        }

        return url;
    }

    /**
     * 将所有数据拼接成queryString
     */
    public static String toQueryString(Map data) {
        // Pairs come out in the map's iteration order, which HashMap leaves unspecified. A null
        // value is appended as the text "null".
        StringBuffer queryString = new StringBuffer();
        int offset = 0;
        for (String key : (Set<String>) data.keySet()) {
            queryString.append(key);
            queryString.append("=");
            queryString.append((String) data.get(key));

            // offset counts the entries already written, so "&" goes only between pairs: three
            // entries give "a=1&b=2&c=3" with no trailing "&".
            if (offset < data.size() - 1) {
                queryString.append("&");
            }
            offset++;
        }

        return queryString.toString();
    }

    /**
     * Without an app context this returns an empty map. Otherwise any exception caught by the
     * outer try still returns the fields put before it.
     */
    public static HashMap<String, String> createInitParams() {
        HashMap<String, String> params;
        Context context = ValnoLixAdSdk.getAppContext();
        if (context == null) {
            // app 未初始化
            return new HashMap<>();
        }

        params = new HashMap<>();
        try {
            TimeRecorder.startTime = System.currentTimeMillis();
            try {
                // The user agent has its own try so that a failure here does not stop the
                // remaining fields.
                params.put("ua", DeviceInfo2.getUserAgent(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("appId", AdSettings.getAppId());
            params.put("firstInstallTime", String.valueOf(FirstLaunchRecorder.firstLaunchTime));
            params.put("appVersion", ContextUtils.getAppVersion(context));
            params.put("sdkVersion", ValnoLixAdSdk.getVersionName());
            params.put("appName", ContextUtils.getAppName(context));
            params.put("packageName", ContextUtils.getPackageName(context));
            params.put("deviceType", "1");
            params.put("os", "1");

            SdkInitializer sdkInitializer;
            synchronized (SdkInitializer.class) {
                sdkInitializer = SdkInitializer.instance;
            }
            // 未初始化时抛出异常，由外层捕获
            sdkInitializer.getClass();

            // Each DeviceInfo2 static is filled once from the platform and reused by later calls.
            if (StringUtil.isNullOrEmpty(DeviceInfo2.osVersion)) {
                DeviceInfo2.osVersion = Build.VERSION.RELEASE;
            }
            params.put("osVersion", DeviceInfo2.osVersion);
            if (StringUtil.isNullOrEmpty(DeviceInfo2.language)) {
                DeviceInfo2.language = Locale.getDefault().getLanguage();
            }
            params.put("language", DeviceInfo2.language);

            params.put("deviceWidth", String.valueOf(DeviceInfo2.getScreenWidth(context)));
            params.put("deviceHeight", String.valueOf(DeviceInfo2.getScreenHeight(context)));
            params.put("screenDensity", String.valueOf(DeviceInfo2.getDensity(context)));

            // The model, brand, identifiers, MAC and network type are added only when an
            // SdkInitializer instance exists after this init attempt.
            if (SdkInitializer.getInstance() == null) {
                SdkInitializer.init(context);
            }

            if (SdkInitializer.getInstance() != null) {
                if (StringUtil.isNullOrEmpty(DeviceInfo2.model)) {
                    DeviceInfo2.model = Build.MODEL;
                }
                params.put("model", DeviceInfo2.model);

                if (StringUtil.isNullOrEmpty(DeviceInfo2.brand)) {
                    DeviceInfo2.brand = Build.BRAND;
                }
                params.put("brand", DeviceInfo2.brand);

                try {
                    String oaid;
                    // An oaid set in AdSettings wins. Next, if canUseOaid is set, the cached
                    // DeviceInfo2.oaid is used, decrypted from the stored "last_oaid_encode"
                    // preference when it is empty. Otherwise the oaid is empty.
                    if (StringUtil.isNullOrEmpty(AdSettings.oaid)) {
                        if (AdSettings.canUseOaid) {
                            if (StringUtil.isNullOrEmpty(DeviceInfo2.oaid)) {
                                DeviceInfo2.oaid = Decryptor.decrypt(SpUtil.getString(ValnoLixAdSdk.getAppContext(),
                                        "last_oaid_encode"));
                            }
                            oaid = DeviceInfo2.oaid;
                        } else {
                            oaid = "";
                        }
                    } else {
                        oaid = AdSettings.oaid;
                    }
                    String oaidMd5;
                    if (StringUtil.isNullOrEmpty(AdSettings.oaidMd5)) {
                        oaidMd5 = SdkInitializer.getOaidMd5();
                    } else {
                        oaidMd5 = AdSettings.oaidMd5;
                    }
                    // The oaid and oaidMd5 are added together and only when the oaid is non-empty,
                    // so oaidMd5 is never sent alone.
                    if (!StringUtil.isNullOrEmpty(oaid)) {
                        params.put("oaid", oaid);
                        params.put("oaidMd5", oaidMd5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String mac = AdSettings.macAddress;
                if (!StringUtil.isNullOrEmpty(mac)) {
                    params.put("mac", mac);
                }

                try {
                    String androidId;
                    // An androidId set in AdSettings wins. Otherwise it is read from the device
                    // only when canUseAndroidId is set. Its MD5 is sent next to it.
                    if (StringUtil.isNullOrEmpty(AdSettings.androidId)) {
                        SdkInitializer initializer = SdkInitializer.getInstance();
                        if (AdSettings.canUseAndroidId) {
                            androidId = DeviceInfo2.getAndroidId(initializer.context);
                        } else {
                            androidId = "";
                        }
                    } else {
                        androidId = AdSettings.androidId;
                    }
                    if (!StringUtil.isNullOrEmpty(androidId)) {
                        params.put("androidId", androidId);
                        params.put("androidIdMd5", Encryptor.md5(androidId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params.put("networkType", NetStateUtil.getNetworkType());
            }

            try {
                // The operator type is outside the initializer check and has its own try, so it is
                // added even when that block was skipped.
                params.put("operatorType", String.valueOf(DeviceInfo2.getOperatorType(context)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 获取地址
            LocationHelper.getInstance().init();
            // A stored longitude or a stored latitude is enough to add lng, lat and the country
            // code. Each value is decrypted again here, and the country code is read without
            // decryption.
            if (!StringUtil.isNullOrEmpty(Decryptor.decrypt(SpUtil.getString(ValnoLixAdSdk.getAppContext(),
                    "last_longitude_encode")))
                    || !StringUtil.isNullOrEmpty(Decryptor.decrypt(SpUtil.getString(ValnoLixAdSdk.getAppContext(),
                    "last_latitude_encode")))) {
                params.put("lng",
                        Decryptor.decrypt(SpUtil.getString(ValnoLixAdSdk.getAppContext(), "last_longitude_encode")));
                params.put("lat",
                        Decryptor.decrypt(SpUtil.getString(ValnoLixAdSdk.getAppContext(), "last_latitude_encode")));
                params.put("country", SpUtil.getString(ValnoLixAdSdk.getAppContext(), "last_country_code"));
            }

            TimeRecorder.endTime = System.currentTimeMillis();
            AdLog.debug("create init params use ==>" + (TimeRecorder.endTime - TimeRecorder.startTime));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map may be partial if any step above threw.
        return params;
    }
}
