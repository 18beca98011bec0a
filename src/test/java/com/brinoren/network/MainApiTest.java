package com.brinoren.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brinoren.App;
import com.brinoren.constant.Key;
import com.brinoren.item.RequestItem;
import com.brinoren.item.UserInfoItem;
import com.brinoren.network.auth.vo.ExtraQRCodeVo;
import com.brinoren.network.intro.vo.ExtraInitVo;
import com.brinoren.network.weather.vo.ResultWeatherVo;
import com.brinoren.realm.SkinTitleRO;
import com.brinoren.service.SkinDownloadService;
import com.brinoren.testing.Wait;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainApiTest {
    private BackendServer mServer;

    static class Reply implements Api.OnResultListener {
        String code;
        Object object;
        Throwable failure;
        boolean done;

        @Override
        public void onResponse(String code, Object object) {
            this.code = code;
            this.object = object;
            done = true;
        }

        @Override
        public void onFailure(Throwable t) {
            failure = t;
            done = true;
        }

        Reply await() {
            Wait.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done;
                }
            });
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private String signUpNewUser(String phone) {
        Reply auth = new Reply();
        MainApi.getInstance().authPhoneNumber(map("phoneCombine", phone, "number", null), auth);
        assertEquals("NOAUTH", auth.await().object);
        Reply signup = new Reply();
        MainApi.getInstance().signup(map("phoneCombine", phone, "authCode", "NOAUTH", "serial", "1001"), signup);
        ExtraInitVo vo = (ExtraInitVo) signup.await().object;
        assertEquals("2000", signup.code);
        assertNull(vo.getUserInfo());
        assertEquals("BR-1001", vo.getNumber());
        UserInfoItem info = new UserInfoItem();
        info.setUserId(vo.getUser());
        App.get().serialize(Key.USER_INFO_ITEM.value(), info);
        return vo.getUser();
    }

    @Test
    public void initAnswersVersionContentVersionsAndWeatherKey() {
        Reply reply = new Reply();
        MainApi.getInstance().init(new HashMap<String, String>(), map("token", "NONE"), reply);
        ExtraInitVo vo = (ExtraInitVo) reply.await().object;
        assertEquals("2000", reply.code);
        assertEquals("2.7.1", vo.getVersion().getVersion());
        assertEquals(32, vo.getSkinIdResult().size());
        assertNotNull(vo.getWeatherKey());
        assertEquals(Integer.valueOf(2), vo.getSkinIdTitleVersion());
    }

    @Test
    public void scanKnowsRegisteredCodesOnly() {
        Reply known = new Reply();
        MainApi.getInstance().scan(map("number", "BR-1002", "device", ""), known);
        ExtraQRCodeVo vo = (ExtraQRCodeVo) known.await().object;
        assertEquals(Integer.valueOf(14), vo.getOem());
        assertEquals(Integer.valueOf(1002), vo.getSerial());

        Reply unknown = new Reply();
        MainApi.getInstance().scan(map("number", "XX-0000", "device", ""), unknown);
        assertEquals("4004", unknown.await().code);
        assertNull(unknown.object);
    }

    @Test
    public void knownNumberNeedsTheSmsCodeAndGetsItsProfileBack() {
        signUpNewUser("8613800000000");
        Reply insert = new Reply();
        MainApi.getInstance().insertCustomer(map("nickname", "Mei", "country", "cn", "dryValue", "5", "interestItem", null), insert);
        Integer seq = (Integer) insert.await().object;
        App.get().setPreferences(Key.USER_SEQ.value(), String.valueOf(seq));

        Reply update = new Reply();
        MainApi.getInstance().updateCustomer(map("nickname", "Mei Li", "gender", "female"), update);
        assertEquals("2000", update.await().code);
        assertEquals("Mei Li", mServer.customer("8613800000000", seq).get("nickname"));

        Reply auth = new Reply();
        MainApi.getInstance().authPhoneNumber(map("phoneCombine", "8613800000000"), auth);
        assertEquals("AUTH", auth.await().object);

        Reply wrong = new Reply();
        MainApi.getInstance().signup(map("phoneCombine", "8613800000000", "authCode", "000000x"), wrong);
        assertEquals("4001", wrong.await().code);

        Reply right = new Reply();
        MainApi.getInstance().signup(map("phoneCombine", "8613800000000", "authCode", mServer.lastCode("8613800000000")), right);
        ExtraInitVo vo = (ExtraInitVo) right.await().object;
        assertEquals("Mei Li", vo.getUserInfo().getNickname());
        assertEquals("China", vo.getUserInfo().getEnglishCountryName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void skinTitleCacheParsesIntoModels() {
        Reply reply = new Reply();
        MainApi.getInstance().getSkinTitleCache(map("oem", "10"), reply);
        List<SkinTitleRO> titles = (List<SkinTitleRO>) reply.await().object;
        assertEquals(32, titles.size());
        assertEquals("DRNT", titles.get(0).getSkinType());
    }

    @Test
    public void serviceUploadsTheCopyAndDeletesIt() throws Exception {
        signUpNewUser("8613900000000");
        File photo = new File(App.get().getCacheDir(), "photo.jpg");
        FileUtils.writeStringToFile(photo, "jpeg bytes", "UTF-8");
        RequestItem item = new RequestItem();
        item.setSrcPath(photo);
        item.setNickName("Mei");
        item.setRegionName("NOSE");
        item.setRedskin("0.12");
        item.makeDstFile();
        final File copy = item.getDstFile();
        assertTrue(copy.exists());

        SkinDownloadService service = Robolectric.setupService(SkinDownloadService.class);
        Intent intent = new Intent(SkinDownloadService.UPLOAD_IMAGE);
        intent.putExtra("RequestItem", item);
        service.onStartCommand(intent, 0, 1);
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !copy.exists();
            }
        });
        Map<String, String> upload = mServer.uploads().get(0);
        assertEquals("NOSE", upload.get("regionName"));
        assertEquals("0.12", upload.get("redskin"));
        assertEquals("jpeg bytes", FileUtils.readFileToString(new File(upload.get("file")), "UTF-8"));
    }

    @Test
    public void stoppedServerGivesFailure() {
        mServer.stop();
        Reply reply = new Reply();
        MainApi.getInstance().init(new HashMap<String, String>(), map("token", "NONE"), reply);
        assertNotNull(reply.await().failure);
    }

    @Test
    public void weatherRunsLocationThenForecast() {
        App.get().setPreferences(Key.WEATHER_KEY.value(), "key");
        Reply reply = new Reply();
        WeatherApi.getInstance().getWeather(31.23, 121.47, reply);
        ResultWeatherVo vo = (ResultWeatherVo) reply.await().object;
        assertEquals("2000", reply.code);
        assertTrue(vo.getRelativeHumidity() >= 30);
        assertNotNull(vo.getUVIndexText());
    }
}
