/*
 * Declares two Retrofit GET calls, each giving one RxJava result that wraps the whole HTTP
 * response. One finds a location for a position query, and the other fetches hourly weather for
 * that location's key.
 */
package com.brinoren.network.weather.service;

import com.brinoren.network.weather.vo.ResultWeatherVo;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeatherService {

    @GET("/locations/v1/cities/geoposition/search")
    Single<Response<Map<String, Object>>> getLocation(@Query("apikey") String apikey, @Query("q") String position);

    /**
     * The fixed query string asks for details and metric units, and Retrofit adds apikey and
     * language after it.
     */
    @GET("/forecasts/v1/hourly/1hour/{locationKey}?details=true&metric=true")
    Single<Response<List<ResultWeatherVo>>> getWeather(@Path("locationKey") String locationKey, @Query("apikey") String apikey, @Query("language") String language);
}
