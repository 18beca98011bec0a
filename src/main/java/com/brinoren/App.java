/*
 * Application subclass that builds process-wide state when the process starts and hands it out
 * through the static get(). initialize records the app version and debuggable flag, fills the
 * supported-language table and picks the display language. It then measures the screen and starts
 * Realm, SoundManager and Crashlytics through Fabric. Small strings live in one private
 * SharedPreferences file, while whole objects are serialized into cache-directory files named by
 * their key. The getters load those files lazily into fields, and setExtraInitVo, clearQrCode and
 * clearLocalData drop those fields so the next read goes back to disk.
 */
package com.brinoren;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.brinoren.act.CommonAct;
import com.brinoren.constant.Key;
import com.brinoren.item.LanguageItem;
import com.brinoren.item.UserInfoItem;
import com.brinoren.network.auth.vo.ExtraQRCodeVo;
import com.brinoren.network.intro.vo.ExtraInitVo;
import com.brinoren.realm.UserRO;
import com.brinoren.util.CollectionUtil;
import com.brinoren.util.DLog;
import com.brinoren.util.Dir;
import com.brinoren.util.SoundManager;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

public class App extends MultiDexApplication {
    /**
     * Set in initialize, so get() returns null until the framework has called onCreate.
     */
    private static App sApp;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private UserInfoItem mUserInfoItem;
    /**
     * Derived from the installed package's debuggable flag rather than from BuildConfig; it also
     * switches Crashlytics debugging and which OEM value isJapanVersion accepts.
     */
    public static boolean DEBUG = false;

    private ExtraQRCodeVo mExtraQRCodeVo;

    private ExtraInitVo mExtraInitVo;

    private static String DEFAULT_LANG = "en"; //default language is English
    /**
     * LinkedHashMap keeps insertion order, so getLanguageMap returns the languages in the order
     * initialize adds them.
     */
    private Map<String, LanguageItem> mLanguageMap = new LinkedHashMap<>(); // key = locale, value = language
    /**
     * Lowercase code such as "en" or "jp"; blank until read from preferences or chosen at
     * start-up.
     */
    private String mLang;// current language
    private String mVersion;
    private String mChangedLanguage;
    private boolean isLanguageChanged = false;

    /**
     * to access application from static
     *
     * @return Application
     */
    public static App get() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }


    private void initialize() {
        sApp = this;

        try {
            // A missing versionName becomes an empty string, so after a successful lookup
            // getVersion does not return null.
            mVersion = StringUtils.defaultString(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            ApplicationInfo appinfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
            // Bitwise test of FLAG_DEBUGGABLE; if the package lookup throws, DEBUG keeps its false
            // default.
            DEBUG = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            DLog.printStackTrace(e);
        }

        // supported display languages
        mLanguageMap.put("en", new LanguageItem("en", "English"));
        mLanguageMap.put("th", new LanguageItem("th", "ไทย"));
        mLanguageMap.put("ko", new LanguageItem("ko", "한국어"));
        // Japanese is keyed "jp", not the ISO code "ja" that Locale reports, which is why start-up
        // maps "ja" explicitly below.
        mLanguageMap.put("jp", new LanguageItem("jp", "日本語"));
        mLanguageMap.put("vi", new LanguageItem("vi", "Tiếng Việt"));
        mLanguageMap.put("zh", new LanguageItem("zh", "中文"));

        // set current language
        Locale current = getResources().getConfiguration().locale;
        String lang = current.getLanguage();
        // if language is empty then check current language of device
        mLang = getDisplayLanguage();
        if (StringUtils.isBlank(mLang)) {
            // if current language exist the set current language as display language
            if (mLanguageMap.get(lang) != null) {
                // setLanguage also writes the choice to preferences, so later starts skip this
                // branch.
                setLanguage(lang);
            } else if (lang.equalsIgnoreCase("ja")) { // check Japanese and set language as display language
                setLanguage("jp");
            } else { // finally set default language as display language
                setLanguage(DEFAULT_LANG);
            }
        }
        // get screen resolution
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Measured once here, so these values reflect the orientation and size at process start
        // only.
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

        // Must run before any Realm.getDefaultInstance call, such as the one in
        // getSelectedCustomer.
        Realm.init(this);
        SoundManager.getInstance();

        // Crashlytics runs in debuggable mode only for debuggable installs.
        Fabric fabric = new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(DEBUG)
                .build();
        Fabric.with(fabric);
    }

    /**
     * Loads the cached user info on first use and keeps it. When the file is absent or unreadable,
     * the field stays null, the file is tried again on the next call, and "" is returned.
     */
    public String getServerUserId() {
        String result = "";
        if (mUserInfoItem == null) {
            mUserInfoItem = deserialize(Key.USER_INFO_ITEM.value(), UserInfoItem.class);
        }
        if (mUserInfoItem != null) {
            result = mUserInfoItem.getUserId();
        }
        return result;
    }

    public String getOem() {
        String result = "";
        // getOem, getCodeNumber and getSerial share this lazy load of the QR-code object;
        // clearQrCode or clearLocalData forces a re-read.
        if (mExtraQRCodeVo == null) {
            mExtraQRCodeVo = deserialize(Key.QR_CODE_ITEM.value(), ExtraQRCodeVo.class);
        }
        if (mExtraQRCodeVo != null) {
            result = String.valueOf(mExtraQRCodeVo.getOem());
        }
        return result;
    }

    public String getCodeNumber() {
        String result = "";
        if (mExtraQRCodeVo == null) {
            mExtraQRCodeVo = deserialize(Key.QR_CODE_ITEM.value(), ExtraQRCodeVo.class);
        }
        if (mExtraQRCodeVo != null) {
            result = mExtraQRCodeVo.getNumber();
        }
        return result;
    }

    public String getSerial() {
        String result = "";
        if (mExtraQRCodeVo == null) {
            mExtraQRCodeVo = deserialize(Key.QR_CODE_ITEM.value(), ExtraQRCodeVo.class);
        }
        if (mExtraQRCodeVo != null) {
            result = String.valueOf(mExtraQRCodeVo.getSerial());
        }
        return result;
    }

    /**
     * Opens its own Realm and closes it in finally; the result is a detached copy, so it stays
     * usable after the close.
     */
    public UserRO getSelectedCustomer() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            return getSelectedCustomer(realm);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public UserRO getSelectedCustomer(Realm realm) {
        UserRO userRO = null;
        try {
            // Picks the first row whose "used" field is true. When none matches or anything here
            // throws, the exception is caught and null is returned.
            userRO = realm.copyFromRealm(realm.where(UserRO.class).equalTo("used", true).findFirst());
        } catch (Exception e) {
        }
        return userRO;
    }

    public void clearQrCode() {
        mExtraQRCodeVo = null;
    }

    public boolean isChinese() {
        // Compares against "zh", the code stored for Chinese.
        return Locale.CHINESE.getLanguage().equalsIgnoreCase(getDisplayLanguage());
    }

    public String getDisplayLanguage() {
        if (StringUtils.isBlank(mLang)) {
            // Falls back to the saved locale preference, with "" when none is saved.
            mLang = getPreferences(Key.LOCALE.value(), "").toLowerCase();
        }
        // return language like below "en, th, jp ...etc"
        return mLang.toLowerCase();
    }


    /**
     * return the current language if it is supported, otherwise the default language
     *
     * @return String
     */
    public String getLanguage() {
        // "jp" is returned as is. Any other language is returned only if the init data lists it,
        // otherwise "en". Example: "th" with supportLangs [en, ko] gives "en".
        String language;
        if ("jp".equalsIgnoreCase(mLang)) {
            language = mLang;
        }  else {
            language = DEFAULT_LANG.toLowerCase();
            ExtraInitVo extraInitVo = getExtraInitVo();
            // Without init data the default "en" is kept.
            if (extraInitVo != null) {

                List<LanguageItem> list = extraInitVo.getSupportLangs();
                // An empty or absent supported list also yields "en" straight away.
                if (CollectionUtil.isEmpty(list)) {
                    return language;
                }
                boolean hasLang = false;
                for (LanguageItem item : list) {
                    if (item.getLanguage().equalsIgnoreCase(mLang)) {
                        hasLang = true;
                        break;
                    }
                }
                if (hasLang) {
                    language = mLang.toLowerCase();
                }
            }
        }
        return language;
    }

    /**
     * Persists first and then updates the in-memory value, keeping both in step.
     */
    public void setLanguage(String lang) {
        setPreferences(Key.LOCALE.value(), lang);
        mLang = lang;
    }

    public String getChangedLanguage() {
        return mChangedLanguage;
    }

    public void setChangedLanguage(String changedLanguage) {
        mChangedLanguage = changedLanguage;
    }

    public Map<String, LanguageItem> getLanguageMap() {
        return mLanguageMap;
    }

    public String getVersion() {
        return mVersion;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public boolean isLanguageChanged() {
        return isLanguageChanged;
    }

    public void setLanguageChanged(boolean languageChanged) {
        isLanguageChanged = languageChanged;
    }

    public boolean isJapanVersion() {
        // Checks the QR code's OEM value against one constant in debuggable installs and another
        // otherwise; with no QR code stored, getOem returns "" and both checks fail.
        return DEBUG ? "10".equals(getOem()) : "14".equals(getOem());
    }

    /**
     * convert dp to pixel
     */
    public int dpToPixel(float dp) {
        // The cast truncates: 3 dp at density 1.5 is 4.5 px and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    /**
     * convert sp to pixel
     */
    public int spToPixel(float sp) {
        // Scales with the user's font-size setting as well as density, then truncates like
        // dpToPixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, this.getResources().getDisplayMetrics());
    }

    /**
     * get string resource by name
     */
    public String getStringResourceByName(String name) {
        String packageName = getPackageName();
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException.
        int resId = getResources().getIdentifier(name, "string", packageName);
        return getString(resId);
    }

    /**
     * get drawable id by name string
     */
    public int getDrawableResourceByName(String name) {
        String packageName = getPackageName();
        // Returns 0 when no drawable has that name, so callers must check before using it.
        return getResources().getIdentifier(name, "drawable", packageName);
    }

    /**
     * change fragment
     */
    public void changeFragment(Activity activity, Fragment fragment) {
        // The activity's layout must contain R.id.fragment_container; commit schedules the
        // replacement rather than running it immediately.
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }


    /**
     * exit application
     */
    public void exitApp() {
        // Nothing closes here directly; exit relies on components registered for
        // CommonAct.ACTION_FINISH receiving this broadcast.
        Intent action = new Intent(CommonAct.ACTION_FINISH);
        sendBroadcast(action);
    }

    public ExtraInitVo getExtraInitVo() {
        if (mExtraInitVo == null) {
            mExtraInitVo = deserialize(Key.INIT_ITEM.value(), ExtraInitVo.class);
        }
        return mExtraInitVo;
    }

    public void setExtraInitVo(ExtraInitVo initVo) {
        // The field is nulled rather than set to initVo, so the next getExtraInitVo reads back
        // exactly what was written to disk.
        serialize(Key.INIT_ITEM.value(), initVo);
        mExtraInitVo = null;
    }

    /**
     * clear all local data
     */
    public void clearLocalData() {
        // Serializing null overwrites the file with a null object, so the next deserialize returns
        // null instead of stale data.
        serialize(Key.USER_INFO_ITEM.value(), null);
        mUserInfoItem = null;
        serialize(Key.QR_CODE_ITEM.value(), null);
        mExtraQRCodeVo = null;
        serialize(Key.WEATHER_ITEM.value(), null);
        // putString with null removes the key, so later reads get their defaults; LOCALE is among
        // these keys, so the next process start picks the language again from the device.
        setPreferences(Key.TUTORIAL.value(), null);
        setPreferences(Key.PUSH.value(), null);
        setPreferences(Key.TITLE.value(), null);
        setPreferences(Key.LAST_UPDATE_TIME.value(), null);
        setPreferences(Key.LAST_LONGITUDE.value(), null);
        setPreferences(Key.LAST_LATITUDE.value(), null);
        setPreferences(Key.LOGO.value(), null);
        setPreferences(Key.LOCALE.value(), null);
        setPreferences(Key.UUID.value(), null);
        setPreferences(Key.USER_SEQ.value(), null);
        // delete the app's root folder
        try {
            // A failed delete is ignored, because the preferences and cached objects have already
            // been cleared by this point.
            FileUtils.deleteDirectory(Dir.getRootFolder());
        } catch (IOException ignore) {

        }
    }

    /***
     * getPreferences
     *
     * @param key          : key value to get preferences data
     * @param defaultValue : default value
     */
    public String getPreferences(String key, String defaultValue) {
        SharedPreferences prefs = getSharedPreferences(Key.PREFERENCES.value(), Context.MODE_PRIVATE);
        String result = prefs.getString(key, defaultValue);
        // A stored empty string is treated the same as a missing key and yields defaultValue.
        if (!StringUtils.isEmpty(result)) {
            return result;
        } else {
            return defaultValue;
        }
    }

    /**
     * setPreferences
     *
     * @param key   : key value to set preferences data
     * @param value : data value to set to Preferences
     */
    public void setPreferences(String key, String value) {
        SharedPreferences prefs = getSharedPreferences(
                Key.PREFERENCES.value(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, while the in-memory preferences see the change at
        // once.
        editor.apply();
    }

    /**
     * Serialized an object into the cache directory by using serializable
     */
    public void serialize(String key, Object object) {
        try {
            File folder = getCacheDir();
            FileOutputStream outputStream = new FileOutputStream(new File(folder, key));
            // The cast throws ClassCastException for a non-Serializable object, which is caught
            // and logged like an I/O failure.
            SerializationUtils.serialize((Serializable) object, outputStream);
        } catch (Exception e) {
            DLog.printStackTrace(e);
        }
    }

    /**
     * deserialized an object from the cache directory, null if missing or of another type
     */
    public <T> T deserialize(String key, Class<T> tClass) {
        Object o;
        try {
            File folder = getCacheDir();
            FileInputStream inputStream = new FileInputStream(new File(folder, key));
            o = SerializationUtils.deserialize(inputStream);
            // A file holding another type is treated as missing, so the unchecked cast below
            // returns only null or an instance of tClass.
            if (o != null && !tClass.isAssignableFrom(o.getClass())) {
                o = null;
            }
        } catch (Exception e) {
            DLog.printStackTrace(e);
            o = null;
        }
        return (T) o;
    }


}
