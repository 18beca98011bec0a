/*
 * Declares Retrofit calls that post multipart forms to versioned app endpoints, taking query
 * parameters from a string map and form parts from a map of OkHttp request bodies, with each reply
 * wrapped in ResultVo.
 */
package com.brinoren.network.auth.service;

import com.brinoren.network.auth.vo.ExtraQRCodeVo;
import com.brinoren.network.common.vo.ResultVo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface AuthService
{
    /**
     * The fixed api_index stays in the query string, and paramMap entries are added after it.
     */
    @POST("/app/v2/users/authenticate?api_index=102")
    @Multipart
    Call<ResultVo<String>> authPhoneNumber(@QueryMap Map<String, String> paramMap, @PartMap Map<String, RequestBody> fileInfo);

    @POST("/app/v2/scan?api_index=101")
    @Multipart
    Call<ResultVo<ExtraQRCodeVo>> scan(@QueryMap Map<String, String> paramMap, @PartMap Map<String, RequestBody> fileInfo);

    @POST("/app/v2/lens?api_index=111")
    @Multipart
    Call<ResultVo<ExtraQRCodeVo>> lens(@QueryMap Map<String, String> paramMap, @PartMap Map<String, RequestBody> fileInfo);
}
