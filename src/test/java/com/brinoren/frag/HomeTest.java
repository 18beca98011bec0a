/*
 * Robolectric tests cover the home screen: region seeding, logo images, menu navigation, and the
 * weather panel with its location permissions and caching. Each test starts a BackendServer and
 * registers a user. home() launches SplashAct and returns the next activity, which must hold
 * HomeFrag. grantLocation fakes permissions, providers and the last GPS fix through Robolectric
 * shadows. count tallies server request paths by prefix to prove whether forecast and location
 * lookups happened, and how often.
 */
package com.brinoren.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.act.SplashAct;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.network.weather.vo.ResultWeatherVo;
import com.brinoren.realm.RegionRO;
import com.brinoren.testing.Fixtures;
import com.brinoren.testing.Screens;
import com.brinoren.testing.Wait;

import io.realm.Realm;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
        Fixtures.registeredUser("user-1");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    static Activity home() {
        // What earlier screens started and nobody followed is left behind.
        while (shadowOf(App.get()).getNextStartedActivity() != null) {
        }
        // The splash screen forwards to the next activity, and awaitNext returns it. One second of
        // scheduled work then lets home begin loading.
        Activity home = Screens.awaitNext(Screens.start(new Intent(Intent.ACTION_MAIN).setClassName(App.get(), SplashAct.class.getName())));
        assertTrue(Screens.fragment(home) instanceof HomeFrag);
        Screens.run(Duration.ofSeconds(1));
        return home;
    }

    /**
     * Grants both location permissions and storage permission to the application, and switches the
     * GPS and network providers on or off together. A null last fix leaves the last known location
     * unset.
     */
    static void grantLocation(boolean providersOn, Location last) {
        shadowOf(App.get()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager manager = (LocationManager) App.get().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, providersOn);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, providersOn);
        if (last != null) {
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        }
    }

    /**
     * A GPS fix at fixed coordinates, stamped with the current time.
     */
    static Location shanghai() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private int count(String prefix) {
        // Reads the request log afresh on each call, so the polling loops see new requests on
        // every pass.
        int n = 0;
        for (String path : mServer.requests()) {
            if (path.startsWith(prefix)) n++;
        }
        return n;
    }

    private static FragmentName opened(Activity home, int id) {
        // Clicks a view and returns the FRAGMENT_NAME extra of the intent that click started.
        Screens.click(home, id);
        return (FragmentName) Screens.nextIntent(home).getSerializableExtra(Key.FRAGMENT_NAME.value());
    }

    @Test
    public void homeSeedsRegionsOnceLoadsImagesAndOpensEachMenu() {
        Activity home = home();
        // A second HOME screen starts on top of the first. Still finding exactly five main regions
        // shows the seeding didn't run twice.
        Screens.start(new Intent(App.get(), MainAct.class).putExtra(Key.FRAGMENT_NAME.value(), FragmentName.HOME));
        Screens.run(Duration.ofSeconds(1));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(5, realm.where(RegionRO.class).equalTo("mainRegion", true).count());
        assertEquals("JAW", realm.where(RegionRO.class).equalTo("seq", 4).findFirst().getRegionName());
        realm.close();
        assertTrue(mServer.requests().contains("/app/v2/images/logo/title.png"));
        assertTrue(mServer.requests().contains("/app/v2/images/logo/logo.png"));

        assertEquals(FragmentName.DIAGNOSIS_HISTORY, opened(home, R.id.layout_home_menu1));
        // Menu 2 is the only one also checked for a TYPE extra, which must be 1.
        Screens.click(home, R.id.layout_home_menu2);
        Intent test = Screens.nextIntent(home);
        assertEquals(FragmentName.SKIN_TYPE_TEST, test.getSerializableExtra(Key.FRAGMENT_NAME.value()));
        assertEquals(1, test.getIntExtra(Key.TYPE.value(), 0));
        assertEquals(FragmentName.PHOTO_DIAGNOSIS, opened(home, R.id.layout_home_menu3));
        assertEquals(FragmentName.MICROSCOPE, opened(home, R.id.layout_home_menu4));
        assertEquals(FragmentName.USER_LIST, opened(home, R.id.layout_user));
        assertEquals(FragmentName.SETTING, opened(home, R.id.layout_setting));

        Screens.click(home, R.id.img_logo);
        Intent link = Screens.nextIntent(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The expected URL is built from the brinoren.host system property, so the test depends on
        // that property being set.
        assertEquals(System.getProperty("brinoren.host") + "/app/v2/images/logo/logo.png", link.getDataString());
    }

    @Test
    public void weatherShowsForTheLocationAndIsCachedForAnHour() {
        grantLocation(true, shanghai());
        final Activity home = home();
        // Sleeps 50 ms of real time per pass until the weather panel becomes visible.
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.sleep(50);
                return home.findViewById(R.id.layout_weather).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(Screens.text(home, R.id.txt_relative_humidity).matches("\\d+"));
        assertTrue(Screens.text(home, R.id.txt_uv_index).length() > 0);
        // Exactly one forecast request is made, plus at least one request under
        // /sites/default/files/.
        assertEquals(1, count("/forecasts/"));
        assertTrue(count("/sites/default/files/") > 0);

        // Opening home again reuses the cached weather: the panel shows and the forecast count
        // stays at one.
        Activity again = home();
        Screens.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_weather).getVisibility());
        assertEquals(1, count("/forecasts/"));
    }

    @Test
    public void aTemperatureAroundZeroIsShown() {
        grantLocation(true, shanghai());
        // A cached reading is seeded: the update time is now, the coordinates are those of
        // shanghai(), and a serialized ResultWeatherVo holds the weather.
        App.get().setPreferences(Key.LAST_UPDATE_TIME.value(), String.valueOf(System.currentTimeMillis()));
        App.get().setPreferences(Key.LAST_LATITUDE.value(), "31.23");
        App.get().setPreferences(Key.LAST_LONGITUDE.value(), "121.47");
        ResultWeatherVo weather = new ResultWeatherVo();
        // Temperature is a non-static inner class, so it must be created through a ResultWeatherVo
        // instance.
        ResultWeatherVo.Temperature temperature = weather.new Temperature();
        temperature.setValue(0.4f);
        weather.setTemperature(temperature);
        weather.setWeatherIcon(19);
        weather.setRelativeHumidity(80);
        weather.setUVIndexText("Low");
        App.get().serialize(Key.WEATHER_ITEM.value(), weather);
        Activity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_weather).getVisibility());
        // 0.4 degrees is shown as "0", with no fractional part.
        assertEquals("0", Screens.text(home, R.id.txt_temperature));
    }

    @Test
    public void locationStartsWhenDeniedPermissionsAreGrantedAfterTheirReason() {
        Activity home = home();
        String[] wanted = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Drains the started-for-result intents to find the permission request's code. The code
        // stays -1 if home made no request.
        int request = -1;
        for (ShadowActivity.IntentForResult r; (r = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(r.intent.getAction())) request = r.requestCode;
        }
        // Marking the first permission as needing a rationale makes the all-denied result raise a
        // dialog, whose positive button is then pressed.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(wanted[0], true);
        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        Screens.fragment(home).onRequestPermissionsResult(request, wanted, new int[]{denied, denied, denied});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.run(Duration.ofMillis(300));
        // Once permissions are granted and providers are on, a granted result must lead to one
        // forecast request.
        grantLocation(true, shanghai());
        Screens.fragment(home).onRequestPermissionsResult(request, wanted, new int[]{granted, granted, granted});
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Screens.sleep(50);
                return count("/forecasts/") == 1;
            }
        });
    }

    @Test
    public void noLocationTellsTheWeatherCantBeShown() {
        // With the providers off and no last fix, home reports through a toast that weather can't
        // be shown.
        grantLocation(false, null);
        home();
        assertEquals(App.get().getString(R.string.message_error_weather), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noWeatherKeyAsksNothing() {
        grantLocation(true, shanghai());
        // Starting MainAct on HOME directly, without the splash, makes no location lookups and
        // leaves the weather panel invisible.
        Activity home = Screens.start(new Intent(App.get(), MainAct.class).putExtra(Key.FRAGMENT_NAME.value(), FragmentName.HOME));
        Screens.run(Duration.ofSeconds(2));
        assertEquals(0, count("/locations/"));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_weather).getVisibility());
    }
}
