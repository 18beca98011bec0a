/*
 * Declares Retrofit endpoints for FAQ data, each returning a ResultVo that wraps a list of
 * ExtraFaqVo; caller-supplied QueryMap entries are appended to the URL's query.
 */
package com.brinoren.network.faq.service;

import com.brinoren.network.common.vo.ResultVo;
import com.brinoren.network.faq.vo.ExtraFaqVo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FaqService {


    /**
     * faqId is substituted into the path segment, and the leading slash resolves the URL from the
     * host root.
     */
    @Deprecated
    @GET("/app/faq/{faqId}")
    Call<ResultVo<List<ExtraFaqVo>>> getFaqDetail(
            @Path("faqId") String faqId,
            @QueryMap() Map<String, String> options);


    /**
     * 【接口】获取Faq列表
     */

    @GET("/app/v2/announcements/titles?api_index=106")
    Call<ResultVo<List<ExtraFaqVo>>> getFaqList(@QueryMap() Map<String, String> options);


}
