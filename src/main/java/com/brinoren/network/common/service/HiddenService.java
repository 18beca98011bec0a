/*
 * Posts a report as query parameters only and gets back a string-to-string map inside ResultVo.
 */
package com.brinoren.network.common.service;

import com.brinoren.network.common.vo.ResultVo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HiddenService
{
    @POST("/backdoor/bugs")
    Call<ResultVo<Map<String, String>>> sendReport(@QueryMap Map<String, String> paramMap);
}
