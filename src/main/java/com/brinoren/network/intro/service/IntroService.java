/*
 * Declares the Retrofit calls used at start-up: a multipart POST whose response unpacks to
 * ExtraInitVo, and a GET that returns the language list. Each URL carries a fixed api_index query
 * value, and the caller's QueryMap entries are appended after it.
 */
package com.brinoren.network.intro.service;

import com.brinoren.item.LanguageItem;
import com.brinoren.network.common.vo.ResultVo;
import com.brinoren.network.intro.vo.ExtraInitVo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface IntroService {

    /**
     * 【接口】初始化接口
     * @param options parameters
     * @param parts multipart parts
     */
    @Multipart
    @POST( "/app/v2/init?api_index=100" )
    Call< ResultVo< ExtraInitVo > > init(
            @QueryMap() Map< String, String > options,
            @PartMap() Map< String, RequestBody > parts );

    /**
     * 【接口】获取多语言列表
     * @param options Map< String, String > options
     */
    @GET( "/app/languages?api_index=110" )
    Call< ResultVo< List< LanguageItem > > > languages( @QueryMap() Map< String, String > options );

}
