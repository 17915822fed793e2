package kr.co.evrolia.howuse.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.ForceUnLockJson;
import app.model.PremiumChargeResponse;
import app.model.UnlockHistory;
import app.model.UserInfoJson;
import app.model.UserPoint;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.widget.TextView;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.wise.WiseSayActivity;
import prefs.AppPreferences;
import kr.co.evrolia.howuse.backup.SaveLockInfo;
import kr.co.evrolia.howuse.category.PackageFindModels;
import kr.co.evrolia.howuse.comapre.CompareResult;
import kr.co.evrolia.howuse.server.HowUseServer;
import kr.co.evrolia.howuse.utils.JsonUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Call;
import retrofit2.Response;

/** The app's own HowUseApi calls, each job against the stand-in server started in-process on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class HowUseApiServerTest {

    private static HowUseServer server;
    private static int devices;

    @BeforeClass
    public static void startServer() throws IOException {
        server = HowUseServer.start(0, HowUseServer.defaultData());
        System.setProperty("howuse.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("howuse.api.base");
        server.stop();
    }

    @After
    public void billingUnpaid() {
        server.setBillingCheck((product, token) -> false);
    }

    private static String body(Call<String> call) throws IOException {
        Response<String> response = call.execute();
        assertTrue("HTTP " + response.code(), response.isSuccessful());
        return response.body();
    }

    private static UserInfoJson join(String type, String deviceId, String email, String birthYear, String sex) throws IOException {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("googleID", email);
        map.put("age", birthYear);
        map.put("sex", sex);
        UserInfoJson user = JsonUtils.fromJson(body(HowUseApi.joinUser(type, "1", map)), UserInfoJson.class);
        assertTrue(user.isSuccess());
        return user;
    }

    private static long newUser() throws IOException {
        return join("ins", "DEVICE-" + ++devices, "null", "2000", "1").getU_idx();
    }

    private static long point(long userId) throws IOException {
        return JsonUtils.fromJson(body(HowUseApi.getGoodsPoint(userId)), UserPoint.class).getPoint();
    }

    private static String charge(long userId, String token, String pdIdx) throws IOException {
        String json = body(HowUseApi.chargePoint(userId, "card", 0, "evrolia_howuse_point" + pdIdx + "_GPA.1", "1", token, pdIdx));
        return JsonUtils.fromJson(json, PremiumChargeResponse.class).getStatus();
    }

    @Test
    public void signUpKeepsTheAccountOfAnEmailOnAnotherDevice() throws IOException {
        long id = join("ins", "AAAA-BBBB", "null", "1990", "2").getU_idx();
        assertTrue(id > 0);
        UserInfoJson linked = join("ups", "AAAA-BBBB", "one@example.com", "1990", "2");
        assertEquals(id, linked.getU_idx());
        assertEquals(0, linked.isUpdate());
        UserInfoJson restored = join("ins", "CCCC-DDDD", "one@example.com", "1990", "2");
        assertEquals(id, restored.getU_idx());
        assertEquals(1, restored.isUpdate());
        assertTrue(newUser() != id);
    }

    @Test
    public void deletedAccountIsGone() throws IOException {
        long id = newUser();
        assertEquals("ok", JsonUtils.fromJson(body(HowUseApi.deleteUser(id)), UserInfoJson.class).getStatus());
        assertEquals("a0001", JsonUtils.fromJson(body(HowUseApi.getGoodsPoint(id)), UserPoint.class).getMessage());
    }

    @Test
    public void pointsAreCreditedOnlyForPaidPurchasesAndOnce() throws IOException {
        long id = newUser();
        assertEquals("fail", charge(id, "token-unpaid", "2"));
        assertEquals(0, point(id));
        server.setBillingCheck((product, token) -> product.equals("evrolia_howuse_point2") && token.equals("token-paid"));
        assertEquals("ok", charge(id, "token-paid", "2"));
        assertEquals("ok", charge(id, "token-paid", "2"));
        assertEquals(3000, point(id));
    }

    @Test
    public void premiumBoughtWithPointsShowsInPremiumStatus() throws IOException {
        long id = newUser();
        Response<String> refused = HowUseApi.submitPurchase(id, null, "프리미엄 서비스 - 1개월", "프리미엄 서비스 - 1개월", 2500).execute();
        assertFalse(refused.isSuccessful());
        server.setBillingCheck((product, token) -> true);
        charge(id, "token-premium", "3");
        UnlockHistory bought = JsonUtils.fromJson(body(HowUseApi.submitPurchase(id, null, "프리미엄 서비스 - 1개월", "프리미엄 서비스 - 1개월", 2500)), UnlockHistory.class);
        assertTrue(bought.getEnd() > System.currentTimeMillis() + 27L * 24 * 3600 * 1000);
        UnlockHistory status = JsonUtils.fromJson(body(HowUseApi.getPremiumStatus(id)), UnlockHistory.class);
        assertEquals(bought.getEnd(), status.getEnd());
        assertTrue(status.getUnlockCount() > 0);
        assertEquals(2500, point(id));
    }

    @Test
    public void forceUnlockSpendsPointsUntilTooFewAreLeft() throws IOException {
        long id = newUser();
        server.setBillingCheck((product, token) -> true);
        charge(id, "token-unlock", "1");
        ForceUnLockJson unlock = JsonUtils.fromJson(body(HowUseApi.useGoods(id, 14)), ForceUnLockJson.class);
        assertEquals(500, unlock.getPoint());
        assertTrue(unlock.getEd_date() > unlock.getSt_date());
        body(HowUseApi.useGoods(id, 3));
        assertFalse(HowUseApi.useGoods(id, 3).execute().isSuccessful());
        assertTrue(body(HowUseApi.getGoodsLog(id)).startsWith("["));
    }

    @Test
    public void backupIsUploadedListedReadAndDeleted() throws Exception {
        long id = newUser();
        String name = "2024_5_1714521600000_1717199999000_0_0";
        RequestBody userId = RequestBody.create(String.valueOf(id), MultipartBody.FORM);
        RequestBody file = RequestBody.create("H4sIAAAAAAAA", MediaType.parse("multipart/form-data"));
        body(HowUseApi.uploadFile(userId, MultipartBody.Part.createFormData("file", name, file)));
        JSONArray list = new JSONArray(body(HowUseApi.getBackupList(id)));
        assertEquals(name, list.getString(0));
        assertEquals("H4sIAAAAAAAA", body(HowUseApi.uploadBackup(id, name)));
        body(HowUseApi.deleteBackup(id, name));
        assertEquals(0, new JSONArray(body(HowUseApi.getBackupList(id))).length());
    }

    @Test
    public void lockPresetsAreSavedRenamedAndDeleted() throws IOException {
        int id = (int) newUser();
        assertEquals(204, HowUseApi.getLockList(id).execute().code());
        Integer presetId = JsonUtils.fromJson(body(HowUseApi.createLock(7L, id, "Night", "[]", 1, 1000L)), Integer.class);
        body(HowUseApi.saveLock(id, presetId, "Sleep", 2000L));
        List<SaveLockInfo> presets = HowUseApi.gson.fromJson(body(HowUseApi.getLockList(id)), new TypeToken<List<SaveLockInfo>>() {}.getType());
        assertEquals(1, presets.size());
        assertEquals(7L, presets.get(0).getLocalId());
        assertEquals("Sleep", presets.get(0).getName());
        body(HowUseApi.deleteLock(id, presetId));
        assertEquals(204, HowUseApi.getLockList(id).execute().code());
    }

    @Test
    public void compareAveragesTheUsageOfMatchingUsers() throws IOException {
        long young = join("ins", "YOUNG", "null", "2004", "1").getU_idx();
        long old = join("ins", "OLD", "null", "1964", "2").getU_idx();
        for (long[] usage : new long[][]{{young, 3600}, {old, 7200}}) {
            Map<String, String> log = new HashMap<>();
            log.put("u_idx", String.valueOf(usage[0]));
            log.put("use_time", String.valueOf(usage[1]));
            assertEquals("ok", body(HowUseApi.logTime(log)));
        }
        Map<String, String> filter = new HashMap<>();
        filter.put("appVer", "624");
        filter.put("year", "2004");
        assertEquals(3600, JsonUtils.fromJson(body(HowUseApi.compareUseTime(filter)), CompareResult.class).totalUsageTime);
        filter.remove("year");
        filter.put("gender", "2");
        assertEquals(7200, JsonUtils.fromJson(body(HowUseApi.compareUseTime(filter)), CompareResult.class).totalUsageTime);
    }

    @Test
    public void categoriesAndPackagesAreLookedUp() throws Exception {
        JSONObject categories = new JSONObject(body(HowUseApi.getCategoryInfo()));
        assertEquals(categories.getInt("cate_cnt"), categories.length() - 2);
        assertEquals("communication", categories.getJSONObject("32").getString("key"));
        Map<String, String> params = new HashMap<>();
        params.put("gcm_id", "token");
        params.put("package", "com.kakao.talk,org.example.unknown");
        params.put("lang", "en");
        PackageFindModels.FindPackages found = JsonUtils.fromJson(body(HowUseApi.getCategoryIndex(params)), PackageFindModels.FindPackages.class);
        assertEquals(32L, found.getFoundList().get(0).getCategoryIdx());
        assertEquals("org.example.unknown", found.getUnknownList().get(0));
    }

    @Test
    public void wiseSayingComesInTheLanguageAskedForElseEnglish() throws IOException {
        String korean = body(HowUseApi.getWiseSay("ko"));
        assertEquals(2, korean.split("-").length);
        assertTrue(korean.matches(".*[가-힣].*"));
        assertTrue(body(HowUseApi.getWiseSay("xx")).matches("[A-Za-z ]+ - [A-Za-z ]+"));
    }

    /** Runs the main looper, where the answers' callbacks reach the screen as on a device, until [done] holds. */
    private static void waitFor(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void wiseSayingScreenShowsTheSayingItFetchesOrTellsItFailed() throws Exception {
        AppPreferences.INSTANCE.setWiseMs(0L);
        String quote = body(HowUseApi.getWiseSay("en")).split("-")[0];
        TextView contents = Robolectric.buildActivity(WiseSayActivity.class).setup().get().findViewById(R.id.wise_say_contents);
        waitFor("the saying", () -> contents.getText().toString().equals(quote));

        AppPreferences.INSTANCE.setWiseMs(0L);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("howuse.api.base", "http://127.0.0.1:" + closedPort + "/");
        try {
            Robolectric.buildActivity(WiseSayActivity.class).setup();
            String failed = RuntimeEnvironment.getApplication().getString(R.string.wise_say_request_fail);
            waitFor("the failure toast", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("howuse.api.base", server.baseUrl());
        }
    }
}
