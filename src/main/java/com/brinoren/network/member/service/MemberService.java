/*
 * Declares Retrofit endpoints for member information and signup. Each call keeps the fixed
 * api_index query in its path and appends every options entry as a further query parameter. A
 * returned Call does nothing until it is executed or enqueued.
 */
package com.brinoren.network.member.service;

import com.brinoren.network.common.vo.ResultVo;
import com.brinoren.network.intro.vo.ExtraInitVo;
import com.brinoren.network.member.vo.ExtraInformationVo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface MemberService {
  @GET("/app/information?api_index=9")
  Call<ResultVo<ExtraInformationVo>> information(@QueryMap Map<String, String> options);

  /**
   * Sent as multipart, so each parts entry becomes a form part named by its map key.
   */
  @Multipart
  @POST("/app/v2/users?api_index=103")
  Call<ResultVo<ExtraInitVo>> signup(@QueryMap Map<String, String> options, @PartMap Map<String, RequestBody> parts);

  @Deprecated
  @GET("/app/makeup")
  Call<ResultVo<List<String>>> getMakeup(@QueryMap Map<String, String> options);
}
