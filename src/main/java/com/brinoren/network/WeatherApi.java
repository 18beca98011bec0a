/*
 * Fetches the current forecast for a coordinate through two chained Retrofit calls run as RxJava
 * Singles. The first call looks up a location by "lat,lng" and yields its "Key". The second uses
 * that key, the same API key and the display language to get a forecast list, of which the first
 * entry is kept. Both calls run on the IO scheduler, and the listener hears on the Android main
 * thread with either that entry or the error.
 */
package com.brinoren.network;

import com.brinoren.App;
import com.brinoren.constant.Key;
import com.brinoren.network.weather.service.WeatherService;
import com.brinoren.network.weather.vo.ResultWeatherVo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The weather service: the location key of a position, then its hourly forecast. Its base URL is
 * the "brinoren.weather.host" system property when one is set.
 */
public class WeatherApi {
    private static final String HOST = "https://dataservice.accuweather.com";
    private static WeatherApi sInstance;

    /**
     * Creates the shared instance on first use. The method is synchronized so two threads calling
     * it at once cannot build two instances.
     */
    public static synchronized WeatherApi getInstance() {
        if (sInstance == null) {
            sInstance = new WeatherApi();
        }
        return sInstance;
    }

    /**
     * Builds a new Retrofit client on every call, so a change to the system property takes effect
     * at the next request. Gson parses the bodies, and the RxJava2 adapter lets the service
     * methods return Single.
     */
    private WeatherService service() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("brinoren.weather.host", HOST))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(WeatherService.class);
    }

    /**
     * Turns any non-2xx status or null body into an IOException naming the code. For example, a
     * 404 becomes "HTTP 404", so the chain fails instead of passing null along.
     */
    private static <T> T body(Response<T> response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }

    public void getWeather(double lat, double lng, final Api.OnResultListener l) {
        // When no key has been saved, the empty string is sent as it is.
        final String apikey = App.get().getPreferences(Key.WEATHER_KEY.value(), "");
        final String language = App.get().getDisplayLanguage();
        final WeatherService service = service();
        // The query uses default double formatting, so 37.5 and 127.0 give "37.5,127.0".
        service.getLocation(apikey, lat + "," + lng)
                .flatMap(new Function<Response<Map<String, Object>>, SingleSource<Response<List<ResultWeatherVo>>>>() {
                    @Override
                    public SingleSource<Response<List<ResultWeatherVo>>> apply(Response<Map<String, Object>> response) throws Exception {
                        // String.valueOf turns a missing "Key" field into the text "null" rather
                        // than throwing.
                        return service.getWeather(String.valueOf(body(response).get("Key")), apikey, language);
                    }
                })
                .map(new Function<Response<List<ResultWeatherVo>>, ResultWeatherVo>() {
                    @Override
                    public ResultWeatherVo apply(Response<List<ResultWeatherVo>> response) throws Exception {
                        List<ResultWeatherVo> list = body(response);
                        // An empty list becomes an error, so the listener never receives a null
                        // forecast through onResponse.
                        if (list.isEmpty()) {
                            throw new IOException("No forecast");
                        }
                        return list.get(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumer<ResultWeatherVo, Throwable>() {
                    @Override
                    public void accept(ResultWeatherVo weather, Throwable throwable) {
                        // The BiConsumer receives either a value or a throwable. A non-null value
                        // is reported with the success code "2000".
                        if (weather != null) {
                            l.onResponse("2000", weather);
                        } else {
                            l.onFailure(throwable);
                        }
                    }
                });
    }
}
