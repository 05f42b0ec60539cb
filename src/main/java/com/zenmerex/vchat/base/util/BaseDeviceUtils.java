/*
 * Static helpers that report device, SIM, network, locale and app-build details, mostly by
 * querying Android system services through the context from AppContextHolder. Several values are
 * cached so later calls return the first result. The Android ID hash, device identifier and
 * channel are kept in the store from TopKt.MMKVDefault(), and the user agent and Meizu check are
 * kept in static fields. getUserAgent combines the app name, versions, model, OS, locale, brand
 * and channel into one ASCII-only string. Many methods catch failures and fall back to an empty
 * string, zero, false or null instead of throwing.
 */
package com.zenmerex.vchat.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.galravan.mdlog.MDLog;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.TopKt;

import app.channel.reader.market.MarketChannel;
import app.util.StringUtils;
import app.util.AppContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Pattern;

public class BaseDeviceUtils {
    /**
     * Caches the assembled user agent; once it is non-empty, getUserAgent returns it as is, so
     * locale or channel changes after the first build are not reflected.
     */
    private static String sUserAgent = null;
    /**
     * Matches '&', code points in the full-width/half-width forms block and in a range starting at
     * the CJK compatibility forms, CJK symbols and punctuation, the curly single or double quotes
     * only as adjacent pairs, whitespace runs, tab, CR and LF; repleSpecialSymbol deletes every
     * match.
     */
    private static final String PATTERN = "&|[\uff00-\uffef]|[\ufe30-\uffa0]|[\u3000-\u303f]|\u2018\u2019|\u201c\u201d|\\s*|\t|\r|\n";
    /**
     * Below API 23 permissions are granted at install time, so true is returned without checking;
     * otherwise the result is whether the app context currently holds the permission.
     */
    public static boolean hasPermission(String permission){
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        // 检测是否有权限
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(AppContextHolder.getContext(),permission);
        WowoLog.i("testuser hasPermission " + permission + " :" +checkCallPhonePermission );
        if ( checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }
    /**
     * 获取Android ID,并转换成md5
     *
     * @return
     */
    public static String getAndroidId() {
        // The cached hash is read first. It is computed only when the cache is empty, the SDK is
        // below Q and READ_PHONE_STATE is held, so on Q and later an empty cache yields an empty
        // string.
        String deviceAndroidId = TopKt.MMKVDefault().decodeString("app.channel.androidId");
        if (TextUtils.isEmpty(deviceAndroidId) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            if (hasPermission("android.permission.READ_PHONE_STATE")) {
                try {
                    // Only the MD5 of ANDROID_ID is stored and returned; a failure is logged and
                    // leaves the value empty, so a later call tries again.
                    deviceAndroidId = StringUtils.md5(Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                    TopKt.MMKVDefault().putString("app.channel.androidId",deviceAndroidId);
                } catch (Throwable t) {
                    MDLog.printErrStackTrace("common_exception",t);
                }
            }
        }
        if (TextUtils.isEmpty(deviceAndroidId)) {
            return "";
        }
        return deviceAndroidId;
    }

    public static String getBSSID() {
        WifiManager wifi = (WifiManager) AppContextHolder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Unlike getMAC, nothing here is caught, so a missing wifi service or connection info
        // throws to the caller.
        return wifi.getConnectionInfo().getBSSID();
    }


    public static String getBaseband() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object invoker = null;
            // SystemProperties is not public API, so its static get(key, default) is looked up by
            // reflection and invoked with a null receiver. An unset property yields the default
            // text "no message", and any failure returns null.
            Method m = c.getMethod("get", String.class, String.class);
            Object result = m.invoke(invoker, "gsm.version.baseband", "no message");
            if (null != result) {
                return result.toString();
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * return 设备品牌
     */
    public static String getBrand() {
        // A null or empty brand becomes "unknown", which is also the value isVivo compares
        // against.
        if (TextUtils.isEmpty(Build.BRAND)) {
            return "unknown";
        }
        return Build.BRAND;
    }


    /**
     * @return 相机数量
     */
    public static int getCameraNumbers(){
        return Camera.getNumberOfCameras();
    }

    public static int getCellid() {
        // Stays 0 when the location is neither GSM nor CDMA, is null, or reading it throws
        // SecurityException; GSM gives the cell id and CDMA gives the base station id.
        int cellid = 0;
        TelephonyManager manager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (manager.getCellLocation() instanceof GsmCellLocation) {
                GsmCellLocation location = (GsmCellLocation) manager.getCellLocation();
                cellid = location.getCid();
            } else if (manager.getCellLocation() instanceof CdmaCellLocation) {
                CdmaCellLocation location = (CdmaCellLocation) manager.getCellLocation();
                cellid = location.getBaseStationId();
            }
        } catch (SecurityException e) {
        }
        return cellid;
    }

    //获取CPU名字
    public static String getCpuName()     {
        try             {
            // Lines of /proc/cpuinfo are read until one whose key names the processor, and the
            // text after its first colon and whitespace is returned. Lines with no colon are
            // skipped.
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text;
            while ((text = br.readLine()) != null) {
                // Limit 2 keeps later colons in the value: "model name : Foo: X" gives key "model
                // name" and value "Foo: X".
                String[] array = text.split(":\\s+", 2);
                String key = array[0].trim();
                if (array.length == 2 && ("Processor".equals(key) || "model name".equals(key) || "Hardware".equals(key))) {
                    return array[1];
                }
            }
        }         catch (FileNotFoundException e) {
            e.printStackTrace();
        }         catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when no processor line is found or the file cannot be read.
        return null;
    }

    /**
     * 获取缓存的设备标识，为空或形如IMEI时用随机UUID替换并缓存
     *
     * @return
     */
    public static String getIMEI() {
        String imei = "";
        String deviceIMEI = TopKt.MMKVDefault().decodeString("app.channel.imeiMD5");
        try {
            // A missing value, or a 15-character one treated as IMEI-shaped, is replaced. A
            // generated UUID string is 36 characters, so once stored it passes this check and is
            // reused on every later call.
            if (TextUtils.isEmpty(deviceIMEI) || isIMEI(deviceIMEI)) {
                deviceIMEI = getIMEICompat();
                if (!TextUtils.isEmpty(deviceIMEI)) {
                    TopKt.MMKVDefault().putString("app.channel.imeiMD5",deviceIMEI);
                }
            }

        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(deviceIMEI)) {
            imei = deviceIMEI;
        }
        return imei;
    }


    private static String getIMEICompat() {
        String imeiStr = "";

        // imeiStr is still empty when tested, so every call returns a fresh random UUID; the value
        // stays stable only because getIMEI caches it.
        if (TextUtils.isEmpty(imeiStr)) {
            imeiStr = UUID.randomUUID().toString();
        }
        return imeiStr;
    }

    private static Boolean isIMEI(String key) {
        // Only the length is checked: any 15-character string counts, whatever its characters.
        if (key == null || key.length() != 15) {
            return false;
        }
        WowoLog.i("isIMEI:" + key);
        return true;
    }

    public static String getIMSI() {
        TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the SIM serial number reported by TelephonyManager; no exception is caught here.
        return telephonyManager.getSimSerialNumber();
    }

    /**
     * 获取应用内部版本号
     *
     * @return
     */
    public static int getInnerVersionCode() {
        int innerVersionCode = 0;
        try {
            // The inner code is a string resource parsed as an int; a non-numeric value is logged
            // and leaves 0.
            innerVersionCode = Integer.parseInt(UIUtils.getString(R.string.inner_version_code));
        } catch (Exception e) {
            MDLog.printErrStackTrace("common_exception",e);
        }
        return innerVersionCode;
    }



    public static String getMAC() {
        String macAddr = "";
        try{
            WifiManager wifi = (WifiManager) AppContextHolder.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // An empty string is returned when the wifi info or its MAC is missing or any
            // exception occurs.
            if (null != info) {
                if (!TextUtils.isEmpty(info.getMacAddress())) {
                    macAddr = info.getMacAddress();
                }
            }
        }catch (Exception e){

        }

        return macAddr;
    }

    /**
     * 获取软件内部分发渠道
     *
     * @return
     */
    public static String getMarketSource() {
        try {
            String marketSource = MarketChannel.getChannel(AppContextHolder.getContext());
            // A real channel (non-empty and not "UNKNOWN" in any case) is persisted. Otherwise the
            // last persisted one is used, then "offical", and any exception gives an empty string.
            if(!TextUtils.isEmpty(marketSource) && !"UNKNOWN".equalsIgnoreCase(marketSource)){
                TopKt.MMKVDefault().putString("app.channel.key",marketSource);
            }else{
                marketSource = TopKt.MMKVDefault().decodeString("app.channel.key");
                if(TextUtils.isEmpty(marketSource)){
                    marketSource = "offical";
                }
            }
            return marketSource;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getModle() {
        String brand = "";
        try {
            brand = Build.MODEL;
            // Characters matched by PATTERN are removed, so a model "Mi 9 SE" becomes "Mi9SE"; an
            // exception, such as one from a null model, yields an empty string.
            brand = repleSpecialSymbol(brand);
        } catch (Exception e) {
            return "";
        }

        return brand;
    }

    //oaid
    public static String getOAID(){
        // Only reads the stored OAID, defaulting to an empty string; this class never writes that
        // key.
        return TopKt.MMKVDefault().getString("app.deviceOAID","");
    }


    /**
     * 获取Android 系统版本号
     *
     * @return
     */
    public static String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }


    /**
     * 获取应用外部版本号
     *
     * @return
     */
    public static int getOutVersionCode() {
        int versionCode = 0;
        try {
            // Reads this package's versionCode; a lookup failure is logged and 0 is returned.
            versionCode = AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (Exception e) {
            MDLog.printErrStackTrace("common_exception",e);
        }
        return versionCode;
    }

    /**
     * 获取手机号码
     *
     * @return
     */
    public static String getPhoneNumber() {
        TelephonyManager manager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            // The number is passed through as the system reports it; the empty string is used only
            // when the service is missing.
            return manager.getLine1Number();
        }
        return "";
    }

    public static String getRadioDetail() {
        TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The numeric network type constant is returned as decimal text, e.g. 13 becomes "13".
        return tm.getNetworkType() + "";
    }


    /**
     * 获取SDK版本号
     *
     * @return
     */
    public static int getSDKVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getSimOperatorNumber() {
        TelephonyManager manager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getSimOperator();
        }
        return "";
    }

    public static String getSimSubscriberId() {
        TelephonyManager manager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getSubscriberId();
        }
        return "";
    }

    public static String getSmsPayOperator() {
        String simOperatorNum = getSimOperatorNumber();
        // The SIM operator code is matched exactly against fixed codes for three carriers; an
        // empty or unlisted code gives an empty string.
        if ("46001".equals(simOperatorNum) || "46006".equals(simOperatorNum)) {
            return "unicom"; //联通
        } else if ("46000".equals(simOperatorNum) || "46002".equals(simOperatorNum) || "46007".equals(simOperatorNum)) {
            return "mobile"; //移动
        } else if ("46003".equals(simOperatorNum) || "46005".equals(simOperatorNum)) {
            return "telecom"; //电信
        } else {
            return "";
        }
    }

    //获取系统的国家
    public static String getSystemCountry() {
        // Both country and language come from the default locale; a locale with no country gives
        // an empty string, so the user agent would show e.g. "en_".
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country;
    }

    //获取语言
    public static String getSystemLanguage() {
        Locale locale = Locale.getDefault();
        String locale2 = locale.getLanguage();
        return locale2;
    }

    public static String getUserAgent(){

        // The string is built only while the cache is empty; every later call returns the cached
        // result.
        if(!TextUtils.isEmpty(sUserAgent)){
            return sUserAgent;
        }
        // Produces text shaped like "ViewChatRelease/1.0 Android/12 (Pixel5; Android 11; en_US;
        // google; offical)" before any encoding.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getAppName());
        stringBuffer.append("/");
        stringBuffer.append(getVersionName());
        stringBuffer.append(" ");
        stringBuffer.append("Android/"+ getInnerVersionCode());
        stringBuffer.append(" ");
        stringBuffer.append("(");
        stringBuffer.append(getModle());
        stringBuffer.append("; ");
        stringBuffer.append("Android "+ getOSVersion());
        stringBuffer.append("; ");
        stringBuffer.append(getSystemLanguage()+ "_"+ getSystemCountry());
        stringBuffer.append("; ");
        stringBuffer.append(getBrand());
        stringBuffer.append("; ");
        stringBuffer.append(getMarketSource());
        stringBuffer.append(")");
        String userAgent;
        try{
            userAgent = new String(stringBuffer.toString().getBytes(), "UTF-8");
        }catch(Exception ex){
            userAgent = stringBuffer.toString();
        }
        StringBuilder sb = new StringBuilder();

        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            // Printable ASCII 0x20 to 0x7E is kept, and any other char is replaced by its UTF-8
            // percent encoding, so 'é' becomes "%C3%A9" and a tab becomes "%09".
            if ((c > 0x1f && c < 0x7f)) {
                sb.append(c);
            } else {//如果是中文的话，用encode()方法
                try {
                    sb.append(URLEncoder.encode(String.valueOf(c),"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        userAgent = sb.toString();
        sUserAgent = userAgent;
        return sUserAgent;
    }

    public static String getAppName(){
        return "ViewChatRelease";
    }

    public static String getVersionName() {

        String apkName="";
        try {
            // 当前应用的版本名称
            apkName = AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Throwable t) {
            // A failed lookup leaves an empty version name, so the user agent then reads
            // "ViewChatRelease/ ...".
            MDLog.printErrStackTrace("common_exception",t);
        }
        return apkName;
    }


    public static String getVideoUserAgent() {
        // Prefixes the header name so the result can be used as a full header line.
        return "User-Agent: " + getUserAgent();
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means not Meizu, 1 means Meizu.
     */
    private static int isFlyme = -1;

    /**
     * 是否魅族手机
     *
     * @return 是否魅族手机
     */
    public static boolean isFlyme() {
        if (isFlyme != -1) {
            return isFlyme == 1;
        }
        // Set to 0 before reading, so a failed read of build.prop counts as not Meizu and is not
        // retried.
        isFlyme = 0;
        try {
            final Properties prop = new Properties();
            prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            String manufacturer = prop.getProperty("ro.product.manufacturer", null);
            String brand = prop.getProperty("ro.product.brand", null);
            // Either the manufacturer or the brand property must equal "Meizu" exactly, with that
            // letter case.
            if (TextUtils.equals(manufacturer, "Meizu") || TextUtils.equals(brand, "Meizu")) {
                isFlyme = 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isFlyme == 1;
    }
    public static boolean isGPSOPen(Context context) {
        try {
            LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // True when either the GPS or the network provider is enabled; an exception gives
            // false.
            if (gpsEnabled || networkEnabled) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isHasSimCard() {

        TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than absent counts as a card present, including unknown or locked
        // states.
        if (telephonyManager != null && telephonyManager.getSimState()!=TelephonyManager.SIM_STATE_ABSENT) {
            return true;
        }

        return false;
    }

    public static boolean isHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isJBVsersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isMockLocationSet() {
        // From API 23 the setting is not read and false is returned; below it, only the value "1"
        // counts as set.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            return false;
        }
        if (!"1".equals(Settings.Secure.getString(AppContextHolder.getAppContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION))) {
            return false;
        }
        return true;
    }

    public static boolean isVivo() {

        // Case-sensitive through getBrand, unlike isXiaoMi, which ignores case.
        return "vivo".equals(getBrand());
    }

    public static boolean isXiaoMi() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return "xiaomi".equalsIgnoreCase(manufacturer);
        }
        return false;
    }
    private static final String repleSpecialSymbol(String str) {
        // The pattern is compiled again on every call.
        return Pattern.compile(PATTERN).matcher(str).replaceAll("");
    }
}
