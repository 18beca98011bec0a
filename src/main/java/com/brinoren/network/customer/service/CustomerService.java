/*
 * Retrofit calls for one user's customer records. Listing, reading, selecting, resetting and
 * deleting use the /app/{user} paths, while creating and editing use /app/v2/users/{user}. Every
 * call also takes a query map for extra parameters, and every reply is a ResultVo. Creation sends
 * multipart parts, while the two updates send a string map as the request body, encoded by the
 * converter the Retrofit instance is built with.
 */
package com.brinoren.network.customer.service;

import com.brinoren.network.common.vo.ResultVo;
import com.brinoren.network.customer.vo.ExtraCustomerVo;
import com.brinoren.network.customer.vo.ExtraUserVo;
import com.brinoren.network.member.vo.ExtraInformationVo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Paths under /app/{user} and /app/v2/users/{user} both take the same value for the user
 * segment.
 */
public interface CustomerService
{
    /**
     * page=20 and current=1 are fixed in the query string, so a paramMap entry with either key is
     * sent as a second value, not a replacement.
     */
    @GET("/app/{user}/customers?page=20&current=1&api_index=12")
    Call<ResultVo<List<ExtraUserVo>>> getCustomerList(@Path("user") String user, @QueryMap Map<String, String> paramMap);

    @GET("/app/{user}/customers/{customerId}?api_index=14")
    Call<ResultVo<ExtraCustomerVo>> getCustomerDetail(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> paramMap);

    @POST("/app/{user}/customers/{customerId}/selectCustomer?api_index=13")
    Call<ResultVo<ExtraInformationVo>> selectCustomer(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> paramMap);
    
    @POST("/app/{user}/customers/{customerId}/reset?api_index=15")
    Call<ResultVo<String>> resetCustomerData(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> paramMap);

    @DELETE("/app/{user}/customers/{customerId}?api_index=16")
    Call<ResultVo<String>> deleteCustomer(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> paramMap);

    /**
     * This is the one write whose reply holds an Integer; the others return a String.
     */
    @POST("/app/v2/users/{user}/customers?api_index=108")
    @Multipart
    Call<ResultVo<Integer>> insertCustomer(@Path("user") String user, @QueryMap Map<String, String> paramMap, @PartMap Map<String, RequestBody> fileInfo);

    /**
     * The data map goes through the Retrofit converter as the request body, not as form fields.
     */
    @PUT("/app/v2/users/{user}/customers/{customerId}?api_index=109")
    Call<ResultVo<String>> updateCustomer(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> paramMap, @Body Map<String, String> data);
    
    @PUT("/app/v2/users/{user}/customers/{customerId}/skintype?api_index=113")
    Call<ResultVo<String>> updateCustomerSkinType(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> paramMap, @Body Map<String, String> data);
}
