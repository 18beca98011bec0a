/*
 * Declares the Retrofit endpoints for skin data of one user's customers: skin type, regions,
 * per-region analysis and graph data, reports, photo upload and cached content lists. Each method
 * fills {user}, {customerId} and {regionId} from its @Path arguments. It keeps the fixed api_index
 * query in its path and appends every options entry as a further query parameter. Paths start with
 * "/", so Retrofit resolves them against the host root of its base URL and drops any path the base
 * URL has. Each response comes wrapped in ResultVo, with the payload type shown on its method.
 */
package com.brinoren.network.skin.service;

import com.brinoren.network.common.vo.ResultVo;
import com.brinoren.network.intro.vo.ExpertAdviseVo;
import com.brinoren.network.skin.vo.ExtraAnalysisVo;
import com.brinoren.network.skin.vo.ExtraGraphVo;
import com.brinoren.network.skin.vo.ExtraRegionVo;
import com.brinoren.network.skin.vo.ExtraReportVo;
import com.brinoren.network.skin.vo.ExtraTotalReportVo;
import com.brinoren.realm.InterestItemRO;
import com.brinoren.realm.SkinTitleRO;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface SkinService {
  @GET("/app/{user}/customers/skintypes/title?api_index=19")
  Call<ResultVo<String>> getSkinTypeTitle(@Path("user") String user, @QueryMap Map<String, String> options);

  @POST("/app/{user}/customers/{customerId}/skintypes?api_index=11")
  Call<ResultVo<String>> insertSkinType(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> options);

  @POST("/app/{user}/customers/{customerId}/regions?api_index=21")
  Call<ResultVo<String>> insertRegion(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> options);

  @DELETE("/app/{user}/customers/{customerId}/regions/{regionId}?api_index=22")
  Call<ResultVo<String>> deleteRegion(@Path("user") String user, @Path("customerId") String customerId, @Path("regionId") String regionId,
                                      @QueryMap Map<String, String> options);

  /**
   * getRegionList and getRegionDataList below return the same ExtraRegionVo list type but call
   * different paths and api_index values, 20 versus 24.
   */
  @GET("/app/{user}/customers/{customerId}/regions?api_index=20")
  Call<ResultVo<List<ExtraRegionVo>>> getRegionList(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> options);

  @GET("/app/{user}/customers/{customerId}/regionsGraphData/{regionId}?api_index=23")
  Call<ResultVo<ExtraGraphVo>> getGraphData(@Path("user") String user, @Path("customerId") String customerId, @Path("regionId") String regionId,
                                            @QueryMap Map<String, String> options);

  @GET("/app/{user}/customers/{customerId}/regionsData?api_index=24")
  Call<ResultVo<List<ExtraRegionVo>>> getRegionDataList(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> options);

  /**
   * Unlike deleteRegion, this has no region id in the path; only the customer id and options
   * identify what the request covers.
   */
  @DELETE("/app/{user}/customers/{customerId}/recordsData?api_index=26")
  Call<ResultVo<String>> deleteRegionData(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> options);

  /**
   * The result holds a region name plus an AnalysisItem list, while getGraphData for the same
   * region returns six series instead.
   */
  @GET("/app/{user}/customers/{customerId}/regionsData/{regionId}?api_index=25")
  Call<ResultVo<ExtraAnalysisVo>> getRegionData(@Path("user") String user, @Path("customerId") String customerId, @Path("regionId") String regionId,
                                                @QueryMap Map<String, String> options);

  @POST("/app/{user}/customers/{customerId}/recordsData?api_index=27")
  Call<ResultVo<Map<String, String>>> insertSkinAnalysis(@Path("user") String user, @Path("customerId") String customerId,
                                                         @QueryMap Map<String, String> options);

  @POST("/app/{user}/customers/{customerId}/analyzeSolutionResult?api_index=29")
  Call<ResultVo<ExtraReportVo>> getSkinAnalysis(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> options);

  @POST("/app/{user}/customers/{customerId}/analyzeReport?api_index=30")
  Call<ResultVo<ExtraTotalReportVo>> getTotalSkinAnalysis(@Path("user") String user, @Path("customerId") String customerId, @QueryMap Map<String, String> options);

  @Multipart
  @POST("/app/v2/users/{user}/customers/history?api_index=112")
  Call<ResultVo<String>> insertSkinPhoto(@Path("user") String user, @Part MultipartBody.Part photo, @QueryMap Map<String, String> options,
                                         @PartMap Map<String, RequestBody> parts);

  /**
   * These four methods call the same path and differ only in the type query value. Each response
   * type must stay paired with its type value, or the payload will not parse as declared.
   */
  @GET("/app/v2/cacheContent?type=skinTitle&api_index=107")
  Call<ResultVo<List<SkinTitleRO>>> getSkinTitleCache(@QueryMap Map<String, String> options);

  @GET("/app/v2/cacheContent?type=skinId&api_index=107")
  Call<ResultVo<String>> getSkinIdCache(@QueryMap Map<String, String> options);

  @GET("/app/v2/cacheContent?type=report&api_index=107")
  Call<ResultVo<List<ExpertAdviseVo>>> getReportCache(@QueryMap Map<String, String> options);

  @GET("/app/v2/cacheContent?type=interest&api_index=107")
  Call<ResultVo<List<InterestItemRO>>> getInterestItemCache(@QueryMap Map<String, String> options);
}
