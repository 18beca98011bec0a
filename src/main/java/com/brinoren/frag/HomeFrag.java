/*
 * Home screen fragment that seeds the region table, shows title and logo images, shows a weather
 * panel for the device location, and opens MainAct with a FragmentName for the menu, user and
 * setting entries. On API 23 and above, onActivityCreated asks for missing location permissions or
 * starts location right away, while on older versions onResume starts it. startLocation feeds the
 * last known fix, and then one fresh fix, into mLocation and getWeather. getWeather uses stored
 * preferences to choose between a WeatherApi call and the cached weather object, and either way it
 * ends in initializeWeatherView. isWeatherRunning allows one request at a time, and mProvider is
 * kept so onActivityResult can forward location-settings results.
 */
package com.brinoren.frag;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.network.WeatherApi;
import com.brinoren.network.weather.vo.ResultWeatherVo;
import com.brinoren.realm.RegionRO;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.text.StrBuilder;

public class HomeFrag extends CommonFrag {

    // gps permission
    private static final int ALL_PERMISSIONS_RESULT = 1011;

    /**
     * These bound fields are filled by the view binder in onCreateView and set to null by its
     * unbind.
     */
    @Bind(R.id.layout_weather)
    LinearLayout mWeatherLayout;

    @Bind(R.id.img_weather)
    ImageView mWeatherImg;

    @Bind(R.id.txt_temperature)
    TextView mTemperatureText;

    @Bind(R.id.txt_uv_index)
    TextView mUvIndexText;

    @Bind(R.id.txt_relative_humidity)
    TextView mRelativeHumidityText;

    @Bind(R.id.txt_gps)
    TextView mGpsText;

    @Bind(R.id.img_logo)
    ImageView mLogoImg;

    @Bind(R.id.img_title)
    ImageView mTitleImg;

    /**
     * The list order follows the id order, text1 to text4.
     */
    @Bind({R.id.txt_home_text1, R.id.txt_home_text2, R.id.txt_home_text3, R.id.txt_home_text4})
    List<TextView> mHomeTextList;

    /**
     * Holds the latest fix that getWeather reads, and it can be set to null by the update
     * listener.
     */
    private Location mLocation;

    /**
     * Debug text shown in mGpsText; it is cleared at each startLocation and then grows with every
     * fix that arrives.
     */
    private StrBuilder mGpsStrBuilder = new StrBuilder();

    /**
     * Filled either from a successful API response or from the serialized copy stored under
     * WEATHER_ITEM.
     */
    private ResultWeatherVo mResultWeatherVo;

    /**
     * Set just before the API call and cleared in both callbacks, and while it is true getWeather
     * drops calls instead of queuing them.
     */
    private boolean isWeatherRunning = false;

    /**
     * Replaced with a new provider on each startLocation call.
     */
    private LocationGooglePlayServicesProvider mProvider;

    /**
     * The permissions that were missing when onActivityCreated ran; onRequestPermissionsResult
     * checks these again.
     */
    private ArrayList<String>    permissionsToRequest;
    private ArrayList<String>    permissionsRejected = new ArrayList();
    private ArrayList<String>    permissions = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view to container.
        View view = inflater.inflate(R.layout.frag_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 한번만 실행 되도록
        initialize();

        // 로고
        initializeLogo();

        // GPS 권한 설정
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // On versions below API 23, hasPermission always returns true, so this list comes back
        // empty.
        permissionsToRequest = permissionsToRequest(permissions);
        // Below API 23 nothing is requested here, and onResume starts location instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For example, if only fine location is missing, a one-element array is requested, and
            // the answer arrives in onRequestPermissionsResult under ALL_PERMISSIONS_RESULT.
            if (permissionsToRequest.size() > 0)
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                        ALL_PERMISSIONS_RESULT);
            else {
                startLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On older versions location restarts on every resume, which balances the stop in onPause.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {

            case ALL_PERMISSIONS_RESULT:
                // Each permission's current state is checked again instead of reading
                // grantResults, so the rejections of an earlier request are dropped first.
                permissionsRejected.clear();
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }

                // Location starts only when none of the requested permissions is still missing.
                if (permissionsRejected.size() > 0) {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Only the first rejected permission is checked for a rationale; when this
                        // returns false, no dialog is shown and location is not started.
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            new AlertDialog.Builder(getActivity()).
                                    setMessage("These permissions are mandatory to get your location. You need to allow them.").
                                    setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // Choosing OK requests every rejected permission
                                                // again, and that answer comes back through this
                                                // same method.
                                                requestPermissions(permissionsRejected.toArray(new String[permissionsRejected.size()]), ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    }).setNegativeButton("Cancel", null).create().show();

                            return;
                        }

                    }

                } else {
                    //We have all permissions
                    startLocation();
                }

                break;
        }
    }

    /**
     * Keeps the wanted permissions that are not yet granted, in their original order.
     */
    private ArrayList<String> permissionsToRequest(ArrayList<String> wantedPermissions) {
        ArrayList<String> result = new ArrayList();

        for (String perm : wantedPermissions) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    /**
     * Below API 23 this returns true, because permissions there are granted at install time.
     */
    private boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = getActivity().checkSelfPermission(permission);
            if (result == PackageManager.PERMISSION_GRANTED) {
                Log.e(HomeFrag.class.getSimpleName(), "Has permission");
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a new SmartLocation client, with logging only in debug builds, on a Google Play
     * Services provider that checks location settings. That check can open a settings prompt whose
     * result returns through onActivityResult. The last known fix is used at once and then one
     * fresh fix is requested.
     */
    private void startLocation() {
        mGpsStrBuilder.clear();
        boolean logging = false;

        // In debug builds the state of each location source is written to mGpsText for diagnosis.
        if (App.DEBUG) {
            logging = true;
            mGpsStrBuilder.append("[locationServicesEnabled::").append(SmartLocation.with(getActivity()).location().state().locationServicesEnabled()).appendln("]");
            mGpsStrBuilder.append("[isAnyProviderAvailable::").append(SmartLocation.with(getActivity()).location().state().isAnyProviderAvailable()).appendln("]");
            mGpsStrBuilder.append("[isGpsAvailable::").append(SmartLocation.with(getActivity()).location().state().isGpsAvailable()).appendln("]");
            mGpsStrBuilder.append("[isNetworkAvailable::").append(SmartLocation.with(getActivity()).location().state().isNetworkAvailable()).appendln("]");
            mGpsStrBuilder.append("[isPassiveAvailable::").append(SmartLocation.with(getActivity()).location().state().isPassiveAvailable()).appendln("]");
            mGpsStrBuilder.append("[isMockSettingEnabled::").append(SmartLocation.with(getActivity()).location().state().isMockSettingEnabled()).appendln("]");
            mGpsText.setText(mGpsStrBuilder.toString());
        }

        SmartLocation smartLocation = new SmartLocation.Builder(getActivity()).logging(logging).build();

        mProvider = new LocationGooglePlayServicesProvider();
        mProvider.setCheckLocationSettings(true);
        SmartLocation.LocationControl locationService = smartLocation.location(mProvider);

        // This can be null, for example when no fix has been recorded yet, and then only the
        // update listener triggers getWeather.
        Location location = locationService.getLastLocation();

        if (location != null) {
            if (App.DEBUG) {
                mGpsStrBuilder.appendln("[getLastLocation]");
                mGpsStrBuilder.append("[lat::").append(location.getLatitude()).append("] ");
                mGpsStrBuilder.append("[lng::").append(location.getLongitude()).appendln("]");
                mGpsText.setText(mGpsStrBuilder.toString());
            }

            mLocation = location;
            getWeather();
        }

        // The NAVIGATION parameters ask for high-accuracy updates. A fresh fix that arrives while
        // the request from the last known fix is running is dropped by isWeatherRunning.
        locationService.config(LocationParams.NAVIGATION).start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                if (App.DEBUG) {
                    if (location != null) {
                        mGpsStrBuilder.appendln("[onLocationUpdated]");
                        mGpsStrBuilder.append("[lat::").append(location.getLatitude()).append("] ");
                        mGpsStrBuilder.append("[lng::").append(location.getLongitude()).appendln("]");
                    } else {
                        mGpsStrBuilder.appendln("location is null");
                    }
                    mGpsText.setText(mGpsStrBuilder.toString());
                }
                // Stop is called before handling the fix, so the listener acts as a one-shot
                // refresh.
                SmartLocation.with(getActivity()).location().stop();
                mLocation = location;
                getWeather();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops location updates while the fragment is paused, and older versions restart them in
        // onResume.
        SmartLocation.with(getActivity()).location().stop();
    }

    /**
     * Fills the region table only when it is empty. Each name in R.array.region_list becomes one
     * main-region row keyed by getNextPrimaryKey, inside an asynchronous transaction.
     */
    @Override
    protected void initialize() {
        // 지역은 한번만 집어 넣기
        if (getRealm().where(RegionRO.class).findAll().isEmpty()) {
            getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String[] regionList = getResources().getStringArray(R.array.region_list);
                    if (ArrayUtils.isNotEmpty(regionList)) {
                        for (String region : regionList) {
                            RegionRO regionRO = new RegionRO();
                            regionRO.setPrimaryKey(regionRO.getNextPrimaryKey(realm));
                            regionRO.setMainRegion(true);
                            regionRO.setRegionName(region);
                            // copyToRealmOrUpdate overwrites any row that already has the same
                            // primary key instead of failing.
                            realm.copyToRealmOrUpdate(regionRO);
                        }
                    }
                }
            });
        }
    }

    /**
     * The home screen sets up nothing in the action bar.
     */
    @Override
    protected void initializeActionBar() {

    }

    /**
     * Title and logo names come from preferences, defaulting to empty, and are turned into image
     * paths by MainApi. The bundled drawables show while an image loads and when it fails, and
     * dontAnimate shows the result without a fade.
     */
    private void initializeLogo() {

        String title = App.get().getPreferences(Key.TITLE.value(), "");
        Glide.with(getActivity()).load(MainApi.getInstance().getImagePath(title, "logo")).placeholder(R.drawable.main_logo1).error(R.drawable.main_logo1).dontAnimate().into(mTitleImg);


        String logo = App.get().getPreferences(Key.LOGO.value(), "");
        Glide.with(getActivity()).load(MainApi.getInstance().getImagePath(logo, "logo")).placeholder(R.drawable.main_logo2).error(R.drawable.main_logo2).dontAnimate().into(mLogoImg);

    }

    /**
     * Refreshes from the API when no update time is stored, when the stored time cannot be parsed,
     * when an hour has passed, or when the device has moved more than 5 km. Otherwise it shows the
     * cached object.
     */
    private void getWeather() {
        if (!isWeatherRunning) {
            // Without a fix only a toast is shown, and no request is made.
            if (mLocation == null) {
                Toast.makeText(App.get(), R.string.message_error_weather, Toast.LENGTH_SHORT).show();
            } else {

                String weatherApiKey = App.get().getPreferences(Key.WEATHER_KEY.value(), "");
                // Without a weather key nothing happens, and the panel keeps its current state.
                if (StringUtils.isBlank(weatherApiKey)) {
                    return;
                }

                final double lat = mLocation.getLatitude();
                final double lng = mLocation.getLongitude();

                boolean updateWeather = false;

                String lastLatStr = App.get().getPreferences(Key.LAST_LATITUDE.value(), "");
                String lastLngStr = App.get().getPreferences(Key.LAST_LONGITUDE.value(), "");
                String lastUpdateTime = App.get().getPreferences(Key.LAST_UPDATE_TIME.value(), "");

                if (StringUtils.isBlank(lastUpdateTime)) {
                    updateWeather = true;
                } else {
                    // The value -1 marks an unparsable stored time, which forces a refresh.
                    long time = NumberUtils.toLong(lastUpdateTime, -1);
                    // refresh at most once per hour
                    if (time == -1 || (System.currentTimeMillis() - time) >= 3600000L) {
                        updateWeather = true;

                    } else {
                        // The value -999 lies outside every valid latitude and longitude, so it
                        // only marks a missing value, and then the cached object is used.
                        double lastLat = NumberUtils.toDouble(lastLatStr, -999);
                        double lastLng = NumberUtils.toDouble(lastLngStr, -999);

                        if (lastLat != -999 && lastLng != -999) {
                            Location locationA = new Location("point A");

                            locationA.setLatitude(lat);
                            locationA.setLongitude(lng);

                            Location locationB = new Location("point B");

                            locationB.setLatitude(lastLat);
                            locationB.setLongitude(lastLng);

                            // distance meter
                            float distance = locationA.distanceTo(locationB);
                            // 5000 meters; for example, a change of 0.05 degrees of latitude is
                            // about 5.6 km and triggers a refresh.
                            if (distance > 5000f) {
                                updateWeather = true;
                            }
                        }
                    }
                }

                if (updateWeather) {

                    isWeatherRunning = true;
                    WeatherApi.getInstance().getWeather(lat, lng, new Api.OnResultListener() {
                        @Override
                        public void onResponse(String code, Object result) {
                            try {
                                // Only code "2000" counts as success, and any other code keeps the
                                // panel as it was.
                                if ("2000".equals(code)) {
                                    mResultWeatherVo = (ResultWeatherVo) result;
                                    // Time and coordinates are saved only when a temperature is
                                    // present, so an incomplete response does not restart the
                                    // hourly window.
                                    if (mResultWeatherVo != null && mResultWeatherVo.getTemperature() != null) {
                                        App.get().setPreferences(Key.LAST_UPDATE_TIME.value(), String.valueOf(System.currentTimeMillis()));
                                        App.get().setPreferences(Key.LAST_LATITUDE.value(), String.valueOf(lat));
                                        App.get().setPreferences(Key.LAST_LONGITUDE.value(), String.valueOf(lng));
                                        // The object is stored so that the cached path in
                                        // getWeather can show it without a request.
                                        App.get().serialize(Key.WEATHER_ITEM.value(), mResultWeatherVo);

                                        initializeWeatherView();
                                    }

                                }
                            } catch (Exception e) {

                            }
                            // Cleared after both success and a thrown error, so a failed parse
                            // does not block later calls.
                            isWeatherRunning = false;
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // A failed request leaves the panel and the stored values unchanged.
                            isWeatherRunning = false;
                        }
                    });

                } else {
                    // If deserialize yields null, initializeWeatherView hides the panel.
                    mResultWeatherVo = App.get().deserialize(Key.WEATHER_ITEM.value(), ResultWeatherVo.class);
                    initializeWeatherView();
                }
            }
        }
    }

    /**
     * The layout becomes visible only when a temperature is present, icon and humidity are
     * non-zero and the UV text is present. If any check fails, visibility is left unchanged.
     */
    private void initializeWeatherView() {
        if (mResultWeatherVo != null) {
            ResultWeatherVo.Temperature temperature = mResultWeatherVo.getTemperature();
            if (temperature != null) {
                // Truncated toward zero, so both 0.7 and -0.7 show as 0.
                int now = (int) temperature.getValue();
                int relativeHumidity = mResultWeatherVo.getRelativeHumidity();
                int weatherIcon = mResultWeatherVo.getWeatherIcon();
                String uvText = mResultWeatherVo.getUVIndexText();

                if (weatherIcon != 0 && relativeHumidity != 0 && StringUtils.isNotBlank(uvText)) {

                    // The icon number is left-padded to two digits, so 7 becomes "07" and 12 stays
                    // "12". The base comes from the system property brinoren.weather.icons, with a
                    // built-in default.
                    String weatherUrl = String.format(System.getProperty("brinoren.weather.icons", "https://developer.accuweather.com") + "/sites/default/files/%s-s.png", StringUtils.leftPad(String.valueOf(weatherIcon), 2, "0"));
                    // thumbnail(0.1f) shows a tenth-size version first while the full image loads.
                    Glide.with(getActivity()).load(weatherUrl).thumbnail(0.1f).into(mWeatherImg);

                    mTemperatureText.setText(String.valueOf(now));
                    mUvIndexText.setText(uvText);
                    mRelativeHumidityText.setText(String.valueOf(relativeHumidity));

                    mWeatherLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // INVISIBLE keeps the panel's space in the layout, so the views around it do not
            // shift.
            mWeatherLayout.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.layout_home_menu1, R.id.layout_home_menu2, R.id.layout_home_menu3, R.id.layout_home_menu4})
    public void  onHomeMenuClick(View view) {

        int viewId = view.getId();

        Intent intent = new Intent(getActivity(), MainAct.class);
        // This stays null for an unlisted id, and then no activity is started.
        FragmentName fragmentName = null;

        switch (viewId) {

            case R.id.layout_home_menu1:
                fragmentName = FragmentName.DIAGNOSIS_HISTORY;
                break;

            case R.id.layout_home_menu2:
                fragmentName = FragmentName.SKIN_TYPE_TEST;
                // Only the skin type test screen receives a TYPE extra.
                intent.putExtra(Key.TYPE.value(), SkinTypeTestFrag.TYPE_FROM_HOME);
                break;

            case R.id.layout_home_menu3:
                fragmentName = FragmentName.PHOTO_DIAGNOSIS;
                break;

            case R.id.layout_home_menu4:
                fragmentName = FragmentName.MICROSCOPE;
                break;

        }

        if(fragmentName != null) {
            // MainAct reads the FragmentName from this extra to pick its screen.
            intent.putExtra(Key.FRAGMENT_NAME.value(), fragmentName);
            startActivity(intent);
        }

    }

    @OnClick(R.id.layout_user)
    public void onUserClick() {

        Intent intent = new Intent(getActivity(), MainAct.class);
        // Opens MainAct on the user list screen.
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.USER_LIST);
        startActivity(intent);

    }

    @OnClick(R.id.layout_setting)
    public void onSettingClick() {
        Intent intent = new Intent(getActivity(), MainAct.class);
        // Opens MainAct on the settings screen.
        intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.SETTING);
        startActivity(intent);

    }

    @OnClick({R.id.img_logo, R.id.img_title})
    public void onLogoClick(View view) {

        int viewId = view.getId();

        String url = null;

        // The logo reads LOGO_LINK and the title reads TITLE_LINK, both defaulting to empty.
        switch (viewId) {
            case R.id.img_logo:
                url = App.get().getPreferences(Key.LOGO_LINK.value(), "");
                break;
            case R.id.img_title:
                url = App.get().getPreferences(Key.TITLE_LINK.value(), "");
                break;
        }

        // A blank link makes the click do nothing.
        if (StringUtils.isNotBlank(url)) {
            // startActivity throws ActivityNotFoundException when no app can open the URI, and
            // catching it makes such a click do nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The provider receives the settings-prompt result here, and it is null until
        // startLocation first runs.
        if (mProvider != null) {
            mProvider.onActivityResult(requestCode, resultCode, data);
        }
    }

}
