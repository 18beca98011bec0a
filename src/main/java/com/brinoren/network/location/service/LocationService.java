/*
 * Declares three Retrofit GET calls for location lists (countries, provinces and cities), each
 * returning a ResultVo that wraps a list of the matching Vo type. Each URL carries a fixed
 * api_index query value, and the caller's QueryMap entries are appended after it.
 */
package com.brinoren.network.location.service;

import com.brinoren.network.common.vo.ResultVo;
import com.brinoren.network.location.vo.ExtraCityVo;
import com.brinoren.network.location.vo.ExtraCountryVo;
import com.brinoren.network.location.vo.ExtraProvinceVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LocationService {

    /**
     * 【接口】获取国家列表
     */
    @GET("/app/v2/countries?api_index=114")
    Call<ResultVo<List<ExtraCountryVo>>> getCountryList(@QueryMap() Map<String, String> options);

    /**
     * 【接口】获取省份列表
     */
    @GET("/app/v2/provinces?api_index=104")
    Call<ResultVo<List<ExtraProvinceVo>>> getProvinceList(@QueryMap() Map<String, String> options);

    /**
     * 【接口】获取city列表
     */
    @GET("/app/v2/cities?api_index=105")
    Call<ResultVo<List<ExtraCityVo>>> getCityList(@QueryMap() Map<String, String> options);

}
