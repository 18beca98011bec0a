/*
 * Builds Retrofit services for each server area and turns every call into one Api.OnResultListener
 * callback through enqueue. Request maps are cleaned of null values by query, and parts turns the
 * cleaned strings into text/plain multipart fields. Calls on behalf of a user also send the Base64
 * form of the server user id, and customer updates add the stored user seq. The Retrofit instance
 * is shared and rebuilt only when the host changes, and the singleton and service lookup are
 * synchronized so concurrent callers see one instance.
 */
package com.brinoren.network;

import android.util.Base64;

import com.brinoren.App;
import com.brinoren.BuildConfig;
import com.brinoren.constant.Key;
import com.brinoren.item.RequestItem;
import com.brinoren.network.auth.service.AuthService;
import com.brinoren.network.common.vo.ResultVo;
import com.brinoren.network.customer.service.CustomerService;
import com.brinoren.network.faq.service.FaqService;
import com.brinoren.network.intro.service.IntroService;
import com.brinoren.network.location.service.LocationService;
import com.brinoren.network.member.service.MemberService;
import com.brinoren.network.skin.service.SkinService;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server. Its base URL is BuildConfig.HOST, or the "brinoren.host" system property when
 * one is set. Replies come back on the main thread.
 */
public class MainApi {
    private static MainApi sInstance;

    private String mHost;
    private Retrofit mRetrofit;

    public static synchronized MainApi getInstance() {
        if (sInstance == null) {
            sInstance = new MainApi();
        }
        return sInstance;
    }

    private synchronized <S> S service(Class<S> service) {
        // The host is read on every call, so setting the system property redirects later requests;
        // the Retrofit instance is rebuilt only when the value differs from the one it was built
        // for.
        String host = System.getProperty("brinoren.host", BuildConfig.HOST);
        if (mRetrofit == null || !host.equals(mHost)) {
            mHost = host;
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // create returns a fresh service proxy each time; nothing is cached per service class.
        return mRetrofit.create(service);
    }

    public String getBase64EncodeString(String value) {
        // UTF-8 bytes in the URL-safe alphabet (- and _ in place of + and /), on one line, with =
        // padding kept; for example "ab" becomes "YWI=".
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public String getImagePath(String name, String type) {
        // Follows the same host as requests; for example type "skin" and name "a.jpg" give the
        // host followed by /app/v2/images/skin/a.jpg.
        return System.getProperty("brinoren.host", BuildConfig.HOST) + "/app/v2/images/" + type + "/" + name;
    }

    private String user() {
        return getBase64EncodeString(App.get().getServerUserId());
    }

    private String customerId() {
        // An empty string when no USER_SEQ preference is stored, and that empty value is still
        // sent as the customer id.
        return App.get().getPreferences(Key.USER_SEQ.value(), "");
    }

    /**
     * Retrofit rejects null values, and callers put some in: those are left out.
     */
    private static Map<String, String> query(Map<String, String> map) {
        // A new map is built, so the caller's map is left unchanged; for example {a=1, b=null}
        // becomes {a=1}.
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getValue() != null) {
                result.put(e.getKey(), e.getValue());
            }
        }
        return result;
    }

    private static Map<String, RequestBody> parts(Map<String, String> map) {
        Map<String, RequestBody> result = new HashMap<>();
        // Filtering through query first means a null field is dropped rather than sent as a part.
        for (Map.Entry<String, String> e : query(map).entrySet()) {
            result.put(e.getKey(), RequestBody.create(MediaType.parse("text/plain"), e.getValue()));
        }
        return result;
    }

    private static <T> void enqueue(Call<ResultVo<T>> call, final Api.OnResultListener listener) {
        call.enqueue(new Callback<ResultVo<T>>() {
            @Override
            public void onResponse(Call<ResultVo<T>> call, Response<ResultVo<T>> response) {
                ResultVo<T> result = response.body();
                // Success needs a 2xx status and a parsed body; the body's code is passed on
                // unchecked and is left for the listener to compare with the success code.
                if (response.isSuccessful() && result != null) {
                    listener.onResponse(result.getCode(), result.getExtra());
                } else {
                    // Non-2xx or empty replies become an IOException whose message holds the
                    // status, for example "HTTP 500".
                    listener.onFailure(new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResultVo<T>> call, Throwable t) {
                // Network errors and conversion errors reach the listener as they were thrown.
                listener.onFailure(t);
            }
        });
    }

    public void init(Map<String, String> queryParam, Map<String, String> partParam, Api.OnResultListener l) {
        // init is the only call that sends both caller query values and multipart fields.
        enqueue(service(IntroService.class).init(query(queryParam), parts(partParam)), l);
    }

    public void scan(Map<String, String> partParam, Api.OnResultListener l) {
        // Unlike init, this and the next three calls pass an empty map in place of caller query
        // values and send the caller's fields only as text parts.
        enqueue(service(AuthService.class).scan(new HashMap<String, String>(), parts(partParam)), l);
    }

    public void lens(Map<String, String> partParam, Api.OnResultListener l) {
        enqueue(service(AuthService.class).lens(new HashMap<String, String>(), parts(partParam)), l);
    }

    public void authPhoneNumber(Map<String, String> partParam, Api.OnResultListener l) {
        enqueue(service(AuthService.class).authPhoneNumber(new HashMap<String, String>(), parts(partParam)), l);
    }

    public void signup(Map<String, String> partParam, Api.OnResultListener l) {
        enqueue(service(MemberService.class).signup(new HashMap<String, String>(), parts(partParam)), l);
    }

    public void insertCustomer(Map<String, String> partParam, Api.OnResultListener l) {
        // Sent on behalf of the current user, whose encoded id comes first.
        enqueue(service(CustomerService.class).insertCustomer(user(), new HashMap<String, String>(), parts(partParam)), l);
    }

    public void updateCustomer(Map<String, String> body, Api.OnResultListener l) {
        // Both customer updates send the fields as a plain string map through query rather than as
        // multipart parts, along with the encoded user id and the stored customer seq.
        enqueue(service(CustomerService.class).updateCustomer(user(), customerId(), new HashMap<String, String>(), query(body)), l);
    }

    public void updateCustomerSkinType(Map<String, String> body, Api.OnResultListener l) {
        enqueue(service(CustomerService.class).updateCustomerSkinType(user(), customerId(), new HashMap<String, String>(), query(body)), l);
    }

    public void getSkinTitleCache(Map<String, String> param, Api.OnResultListener l) {
        enqueue(service(SkinService.class).getSkinTitleCache(query(param)), l);
    }

    public void getSkinIdCache(Map<String, String> param, Api.OnResultListener l) {
        enqueue(service(SkinService.class).getSkinIdCache(query(param)), l);
    }

    public void getReportCache(Map<String, String> param, Api.OnResultListener l) {
        enqueue(service(SkinService.class).getReportCache(query(param)), l);
    }

    public void getInterestItemCache(Map<String, String> param, Api.OnResultListener l) {
        enqueue(service(SkinService.class).getInterestItemCache(query(param)), l);
    }

    public void getCountryList(Map<String, String> param, Api.OnResultListener l) {
        enqueue(service(LocationService.class).getCountryList(query(param)), l);
    }

    public void getProvinceList(Map<String, String> param, Api.OnResultListener l) {
        enqueue(service(LocationService.class).getProvinceList(query(param)), l);
    }

    public void getCityList(Map<String, String> param, Api.OnResultListener l) {
        enqueue(service(LocationService.class).getCityList(query(param)), l);
    }

    public void getFaqList(Map<String, String> param, Api.OnResultListener l) {
        enqueue(service(FaqService.class).getFaqList(query(param)), l);
    }

    /**
     * Sends the item's copy in the cache folder with its fields.
     */
    public void insertSkinPhoto(RequestItem item, Api.OnResultListener l) {
        // The item's destination file is sent as the "photo" part under its own file name; its
        // fields go as text parts, and any null field is left out.
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), item.getDstFile());
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", item.getDstFile().getName(), file);
        Map<String, String> fields = new HashMap<>();
        fields.put("nickName", item.getNickName());
        fields.put("birthDate", item.getBirthDate());
        fields.put("gender", item.getGender());
        fields.put("regionName", item.getRegionName());
        fields.put("iso", item.getIso());
        fields.put("redskin", item.getRedskin());
        fields.put("pore", item.getPore());
        fields.put("wrinkle", item.getWrinkle());
        fields.put("sebum", item.getSebum());
        fields.put("spot", item.getSpot());
        enqueue(service(SkinService.class).insertSkinPhoto(user(), photo, new HashMap<String, String>(), parts(fields)), l);
    }
}
