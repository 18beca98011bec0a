/*
 * Splash screen that applies the app's display language to the resources, shows the version label,
 * and after a one-second delay starts the skin download service and sends an init request. The
 * delayed start is posted from onResume and removed in onPause through the shared mHandler, and
 * isStarted keeps it from being posted again once it has run. The init response is stored in
 * preferences, and a version comparison then picks one of three paths: continue to the home or
 * intro screen, show a compulsory store prompt, or show an optional update dialog. A failed
 * request offers a retry or closes the screen.
 */
package com.brinoren.act;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brinoren.App;
import com.brinoren.BuildConfig;
import com.brinoren.R;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.frag.DialogFrag;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.network.auth.vo.ExtraQRCodeVo;
import com.brinoren.network.intro.vo.ExtraInitVo;
import com.brinoren.network.intro.vo.VersionVo;
import com.brinoren.realm.UserRO;
import com.brinoren.service.SkinDownloadService;
import com.brinoren.util.DLog;
import com.brinoren.util.DeviceUtil;
import com.brinoren.util.RealmManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.text.StrBuilder;

public class SplashAct extends CommonAct {
    /**
     * Delay in milliseconds between a resume and the start runnable, so the splash stays up for
     * one second before the service and the version request begin.
     */
    private static final long LOADING_TIME = 1000L;

    /**
     * ButterKnife.bind in onCreate assigns this field directly through the generated binder, so it
     * cannot be private and is null before that call.
     */
    @Bind(R.id.txt_version)
    TextView mVersionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_splash);
        ButterKnife.bind(this);

        // Resources loaded after updateConfiguration use the app's display language, including the
        // dialog messages read with getString.
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        String lang = App.get().getDisplayLanguage();

        // "jp" is rewritten because Locale expects the ISO language code "ja". The match ignores
        // case.
        if ("jp".equalsIgnoreCase(lang)) {
            lang = "ja";
        }
        conf.locale = new Locale(lang);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLayoutDirection(conf.locale);
        }
        res.updateConfiguration(conf, dm);

        showVersion();

        FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen reposts a delayed start that has not
        // run yet.
        initialize();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancels a start that is still waiting in the handler. isStarted stays false, so the next
        // onResume posts it again with a fresh one-second delay.
        mHandler.removeCallbacks(mMainStartRunnable);
    }

    /**
     * Wipes local data once on the "GOOGLE" platform when the installed version is 2.0.0 or
     * higher. For example, installed "2.1.0" gives compareVersion("2.0.0", "2.1.0") = 0 - 1 = -1,
     * so the wipe runs, while "1.9.5" gives 2 - 1 = 1, so it is skipped.
     */
    private void initialize() {
        if ("GOOGLE".equalsIgnoreCase(BuildConfig.PLATFORM) && compareVersion("2.0.0", App.get().getVersion()) <= 0) {
            String migration = App.get().getPreferences(Key.MIGRATION.value(), "");

            if (!"1".equalsIgnoreCase(migration)) {
                App.get().clearLocalData();

                // The flag "1" is written after the clear, so later resumes skip the wipe for as
                // long as the preference holds.
                App.get().setPreferences(Key.MIGRATION.value(), "1");
            }
        }

        if (!isStarted) {
            mHandler.postDelayed(mMainStartRunnable, LOADING_TIME);
        }
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10.0" is above "1.9.0".
     */
    private static int compareVersion(String version1, String version2) {
        // Missing trailing parts count as 0, and NumberUtils.toInt turns non-numeric parts into 0,
        // so "2.0" equals "2.0.0". The result is the difference of the first unequal parts:
        // negative when version1 is lower, 0 when every part matches.
        String[] parts1 = StringUtils.split(version1, '.');
        String[] parts2 = StringUtils.split(version2, '.');
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int part1 = i < parts1.length ? NumberUtils.toInt(parts1[i]) : 0;
            int part2 = i < parts2.length ? NumberUtils.toInt(parts2[i]) : 0;
            if (part1 != part2) {
                return part1 - part2;
            }
        }
        return 0;
    }

    /**
     * Builds the label as "v", the version name, a space, the version code, then "(dev)" or
     * "(real)" from App.DEBUG. For name "2.1.0" and code 42 in a debug build, it shows "v2.1.0
     * 42(dev)". If the package lookup throws, only the suffix appears.
     */
    private void showVersion() {
        StrBuilder sb = new StrBuilder();

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            sb.append("v").append(pInfo.versionName);
            sb.append(" ").append(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }

        sb.append("(").append(App.DEBUG?"dev":"real").append(")");
        mVersionText.setText(sb.toString());
    }

    /**
     * Bound to the main looper, so the start runnable runs on the UI thread, where it starts a
     * service and shows dialogs.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once the start has run, so a resume while its version request is pending sends no
     * second one.
     */
    private boolean isStarted = false;
    private Runnable mMainStartRunnable = new Runnable() {
        @Override
        public void run() {
            isStarted = true;
            // Starts the skin download service with its START_SERVICE action, limited to this
            // app's package. The version check below starts right away and does not wait for the
            // service.
            Intent intent = new Intent(SplashAct.this, SkinDownloadService.class);
            intent.setPackage(getPackageName());
            intent.setAction(SkinDownloadService.START_SERVICE);
            startService(intent);

            checkVersion();
        }
    };

    /**
     * Builds the init request. With a saved server user id, the parts carry the Base64-encoded id,
     * the device UUID, model, brand and OS release; without one, only the token "NONE" is sent.
     * The query map stays empty. The loading dialog shown here is hidden on each exit: response,
     * failure, or a thrown exception.
     */
    private void checkVersion() {
        final Map<String, String> queryParam = new HashMap<>();
        Map<String, String> partParam = new HashMap<>();

        String userId = App.get().getServerUserId();
        if (StringUtils.isNotBlank(userId)) {
            partParam.put("user", MainApi.getInstance().getBase64EncodeString(userId));
            partParam.put("token", "NONE");
            partParam.put("deviceId", DeviceUtil.getDeviceUUID(this));
            partParam.put("deviceModel", Build.MODEL);
            partParam.put("deviceProduct", Build.BRAND);
            partParam.put("deviceOs", Build.VERSION.RELEASE);
        } else {
            partParam.put("token", "NONE");
        }

        showLoadingDialog();

        try {
            MainApi.getInstance().init(queryParam, partParam, new Api.OnResultListener() {
                @Override
                public void onResponse(String code, Object object) {
                    hideLoadingDialog();

                    // A null result ends handling here, with the loading dialog hidden and no next
                    // screen started.
                    ExtraInitVo extra = (ExtraInitVo) object;
                    if (extra != null) {
                        String number = extra.getNumber();
                        Integer oem = extra.getOem();
                        // Only a positive oem together with a non-blank number updates the saved
                        // QR code item. A new item is created when none is stored, and it is saved
                        // before clearQrCode runs.
                        if (oem != null && oem > 0 && StringUtils.isNotBlank(number)) {
                            // clear qr code

                            ExtraQRCodeVo extraQRCodeVo = App.get().deserialize(Key.QR_CODE_ITEM.value(), ExtraQRCodeVo.class);
                            if (extraQRCodeVo == null) {
                                extraQRCodeVo = new ExtraQRCodeVo();
                            }

                            extraQRCodeVo.setOem(oem);
                            extraQRCodeVo.setNumber(number);

                            App.get().serialize(Key.QR_CODE_ITEM.value(), extraQRCodeVo);

                            App.get().clearQrCode();

                            DLog.log("update oem and number", oem, number);
                        }

                        // These preferences and the response kept by setExtraInitVo are saved
                        // before any screen change, so they are in place whichever branch runs
                        // below.
                        App.get().setPreferences(Key.TITLE.value(), extra.getTitle());
                        App.get().setPreferences(Key.TITLE_LINK.value(), extra.getTitleLink());
                        App.get().setPreferences(Key.LOGO.value(), extra.getLogo());
                        App.get().setPreferences(Key.LOGO_LINK.value(), extra.getLogoLink());
                        App.get().setPreferences(Key.WEATHER_KEY.value(), extra.getWeatherKey());
                        App.get().setPreferences(Key.UPLOAD.value(), extra.getUpload());

                        VersionVo versionVo = extra.getVersion();
                        App.get().setExtraInitVo(extra);

                        if (versionVo != null) {
                            // A local version equal to or above the server's proceeds. A lower
                            // one asks for an update, and "Y" makes that update compulsory.
                            if (compareVersion(App.get().getVersion(), versionVo.getVersion()) >= 0) {
                                handleStartFragment();
                            } else {
                                // Example: local "2.0.9" against server "2.1.0" differs at the
                                // second part, 0 - 1 = -1, so this branch runs. A compulsion of
                                // "Y" or "y" opens the store popup; any other value, null
                                // included, opens the optional update dialog.
                                if ("Y".equalsIgnoreCase(versionVo.getCompulsion())) {
                                    showMarketPopup();
                                } else {
                                    newVersionPopup();
                                }
                            }
                        } else {
                            handleStartFragment();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    hideLoadingDialog();

                    // The confirm button calls checkVersion again, which rebuilds the parameters
                    // and shows the loading dialog again. Any other button closes the splash.
                    showRetryDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (R.id.btn_confirm == v.getId()) {
                                checkVersion();
                            } else {
                                finish();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Reached only when the init call throws synchronously rather than through onFailure.
            // Local data is cleared and the splash closes.
            hideLoadingDialog();

            App.get().clearLocalData();

            finish();
        }
    }

    /**
     * Picks the next screen from the local Realm. A main user plus a saved USER_SEQ goes home; an
     * empty Realm clears local data and opens MainAct at the intro fragment; any other content is
     * deleted first and then leads to the same intro. RealmManager.initializeRealm runs before
     * getDefaultInstance. Any exception deletes the Realm, clears the stored realm key and closes
     * the splash, and the finally block closes the instance opened here.
     */
    private void handleStartFragment() {
        Realm realm = null;

        RealmManager.initializeRealm();

        try {
            realm = Realm.getDefaultInstance();
            RealmResults<UserRO> results = realm.where(UserRO.class).equalTo("mainUser", true).findAll();

            if (!results.isEmpty() && !StringUtils.isBlank(App.get().getPreferences(Key.USER_SEQ.value(), ""))) {
                moveHomeScreen();
            } else if (realm.isEmpty()) {
                App.get().clearLocalData();

                Intent intent = new Intent(SplashAct.this, MainAct.class);
                intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.INTRO);
                startActivity(intent);

                finish();
            } else {
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // This runs on Realm's background thread, so clearLocalData is called off
                        // the main thread here. The intro starts only from onSuccess, after the
                        // deletion commits.
                        realm.deleteAll();
                        App.get().clearLocalData();
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(SplashAct.this, MainAct.class);
                        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.INTRO);
                        startActivity(intent);

                        finish();
                    }
                });
            }
        } catch (Exception e) {
            RealmManager.deleteRealm();

            App.get().setPreferences(Key.REALM_KEY.value(), null);

            finish();
        } finally {
            if (realm != null) realm.close();
        }
    }

    /**
     * On the "BAIDU" platform, DownloadManager queues the APK into the public Downloads folder as
     * "app.apk", with a notification on completion, and the splash closes. On other platforms, the
     * store page opens in a viewer instead.
     */
    private void moveMarket() {
        // open the market page, or download the apk directly
        boolean isBaidu = "BAIDU".equalsIgnoreCase(BuildConfig.PLATFORM);

        if (isBaidu) {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse("https://www.app-maker.example/web/download?filename=app&type=apk&thumb=false");
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "app.apk");
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Creates the Downloads folder if it is absent, so the destination set above exists
            // when the download is queued.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();

            downloadManager.enqueue(request);

            finish();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brinoren"));
                startActivity(intent);

                // finish runs only if startActivity succeeds. If no app handles the link, the
                // exception is caught and the splash stays open.
                finish();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the compulsory update prompt with a platform-specific message. Its button calls
     * moveMarket and dismissing it finishes the splash, so neither path from this dialog reaches
     * handleStartFragment.
     */
    private void showMarketPopup() {
        boolean isBaidu = "BAIDU".equalsIgnoreCase(BuildConfig.PLATFORM);

        DialogFrag dialog = new DialogFrag();
        dialog.setType(DialogFrag.CONFIRM);
        if (isBaidu) {
            dialog.setMessage(getString(R.string.message_market_baidu));
        } else {
            dialog.setMessage(getString(R.string.message_market_google));
        }
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveMarket();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });

        dialog.show(getFragmentManager(), Tag.CONFIRM.value());
    }

    /**
     * Shows the optional update prompt. Confirm goes to the store through moveMarket, cancel
     * continues through handleStartFragment, and dismissing the dialog finishes the splash.
     */
    private void newVersionPopup() {
        DialogFrag dialog = new DialogFrag();
        dialog.setType(DialogFrag.NEW_VERSION);

        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int viewId = view.getId();

                switch (viewId) {
                    case R.id.btn_confirm:
                        moveMarket();
                        break;

                    case R.id.btn_cancel:
                        handleStartFragment();
                        break;
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });

        dialog.show(getFragmentManager(), Tag.NEW_VERSION.value());
    }
}
