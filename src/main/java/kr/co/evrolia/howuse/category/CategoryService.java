package kr.co.evrolia.howuse.category;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kr.net.http.HttpClient;
import kr.net.http.RequestParams;
import kr.net.http.ResponseCallback;
import kr.co.evrolia.howuse.gcm.PushRegistrar;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.preference.PreferenceProvider;

import org.json.JSONObject;

import renbeto.analytics.core.UACollect;

/**
 * <p>
 * 패키지 카테고리 정보 송수신을 위한 서비스
 * </p>
 */
public class CategoryService extends Service {

    /** 로그 태그 값. */
    private static final String TAG = CategoryService.class.getSimpleName();

    /** 미확인 카테고리 업데이트 액션. */
    public static final String ACTION_UNKNOWN_CATEGORY_PKGS    = "kr.co.evrolia.howuse.category.ACTION_UNKNOWN_CATEGORY_PKGS";

    /** 카테고리 정보 수신 이벤트 액션. */
    public static final String ACTION_RECEIVE_PKG_CATEGORIES   = "kr.co.evrolia.howuse.category.ACTION_RECEIVE_PKG_CATEGORIES";

    /** 카테고리 미확인 패키지 이름 정보를 가지고 있는 벨류 키. */
    public static final String EXTRA_PKGS = "EXTRA_PKGS";

    /** 카테고리 정보를 가지고 있는 벨류 키. */
    public static final String EXTRA_CATEGORY_JSON_DATA = "EXTRA_CATEGORY_JSON_DATA";

    /** 카테고리 정보의 전체 데이터 키 */
    public static final String DATA_KEY = "data";

    /** 카테고리 이벤트 식별자 키. 값은 요청 시각 */
    public static final String EVENT_IDX_KEY = "event_idx";

    /** 카테고리 매니저 개체. */
    private CategoryManager categoryStore;

    /** 요청한 패키지 이름을 저장하는 프리퍼런스 이름 */
    private static final String PREFERENCE_NAME = "renbeto_category_search_data";

    /** 쉐어드 프리퍼런스 컨트롤러. */
    private SharedPreferences preferences;

    /** http 통신 컨트롤러. */
    private HttpClient requestSender;

    /**
     * <p>
     * 미확인 패키지목록 보고 인텐트 생성 메소드
     * </p>
     *
     * @param context       호출을 위한 컨텍스트
     * @param unknownPkgs   미확인 패키지 매개변수
     */
    public static void sendUnknownPackages(final Context context, final Collection<String> unknownPkgs) {
        // 인텐트 준비
        Intent intent = new Intent(context, CategoryService.class);
        // The action picks the branch in onStartCommand, and the extra below must be present for
        // that branch to act.
        intent.setAction(ACTION_UNKNOWN_CATEGORY_PKGS);
        // Copied into an ArrayList so onStartCommand can read it back with getStringArrayList; a
        // null collection throws here.
        ArrayList<String> pkgs = new ArrayList<>(unknownPkgs);
        intent.putExtra(EXTRA_PKGS, pkgs);
        context.startService(intent);
    }

    /**
     * <p>
     * 카테고리 결과값 인텐트 생성 메소드
     * </p>
     *
     * @param context       호출을 위한 컨텍스트
     * @param categoryJson  카테고리 정보를 가지고 있는 Json데이터
     */
    public static void sendCategoryJson(final Context context, final String categoryJson) {
        // 인텐트 준비
        Intent intent = new Intent(context, CategoryService.class);
        // The JSON must hold an event_idx string and a non-empty data object, or onStartCommand
        // drops it.
        intent.setAction(ACTION_RECEIVE_PKG_CATEGORIES);
        intent.putExtra(EXTRA_CATEGORY_JSON_DATA, categoryJson);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // http 통신 컨트롤러
        this.requestSender = new HttpClient();
        // 쉐어드 프리퍼런스 컨트롤러
        this.preferences = PreferenceProvider.ProviderPreferences.getSharedPreferences(this, PREFERENCE_NAME);
        // 카테고리 매니저 개체 얻기
        this.categoryStore = CategoryManager.getInstance(this);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // action check
        if (intent != null) {
            // extra 취득
            Bundle extra = intent.getExtras();
            // Intents with no extras are dropped before the action is looked at.
            if (extra != null && extra.size() > 0) {
                // 액션 체크
                switch (intent.getAction()) {
                    // Expected shape: {"event_idx":"1000","data":{"0":3,"1":7}}, where each data
                    // key is a report counter from reportUnknownPackages.
                    case ACTION_RECEIVE_PKG_CATEGORIES: {
                        // json 파씽
                        String json = extra.getString(EXTRA_CATEGORY_JSON_DATA);
                        // 파씽 처리
                        if (!TextUtils.isEmpty(json)) {
                            // json 개체로
                            JSONObject couple = null;
                            // 식별자 키 값
                            String idx = null;
                            // 데이터 기본 객체
                            JSONObject data = null;
                            // json 개체로 생성
                            try {
                                // On a parse failure the text is logged and couple stays null, so
                                // the whole message is skipped.
                                couple = new JSONObject(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                                UACollect.exception(e);
                            }
                            // json 개체 생성 유무 체크
                            if (couple != null && couple.length() != 0) {
                                // 식별자 얻기
                                try {
                                    // getString throws when the key is absent; idx then stays null
                                    // and nothing is stored.
                                    idx = couple.getString(EVENT_IDX_KEY);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    UACollect.exception(e);
                                }
                                // 식별자 유무 체크
                                if (!TextUtils.isEmpty(idx)) {
                                    // 데이터 객체 얻기
                                    try {
                                        // getJSONObject throws when data is missing or not an
                                        // object; data then stays null.
                                        data = couple.getJSONObject(DATA_KEY);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        UACollect.exception(e);
                                    }
                                    // 데이터 내용 유무 체크
                                    if (data != null && data.length() != 0) {
                                        // 정리된 카테고리 정보 처리
                                        storeCategories(idx, data);
                                    }
                                }
                            }
                        }

                    }   break;
                    case ACTION_UNKNOWN_CATEGORY_PKGS: {
                        // 미확인 패키지 수신
                        ArrayList<String> pkgs = extra.getStringArrayList(EXTRA_PKGS);
                        if (pkgs != null && pkgs.size() > 0) reportUnknownPackages(pkgs);
                    }   break;
                }
            }
        }
        // Not restarted after being killed, so pending reports or results are lost rather than
        // redelivered.
        return START_NOT_STICKY;
    }

    /**
     * <p>
     * 정리된 카테고리 정보 처리 메소드
     * </p>
     *
     * @param idx  카테고리 정보를 가지고 있는 식별자 키 값
     * @param data  카테고리 정보를 파씽된 데이터객체
     */
    private void storeCategories(final String idx, final JSONObject data) {
        // 데이터 객체 리스팅 처리
        Iterator<String> itr = data.keys();
        // Each key is handled alone; a bad value skips only that key.
        while (itr.hasNext()) {
            // 키 얻기
            String key = itr.next();
            // pkg 결과 값 조합
            try {
                // 패키지 이름 얻기
                String pkg = preferences.getString(idx + key, null);
                // Null when no name was saved under idx plus key, for example a counter this
                // request never produced.
                if (pkg != null) {
                    // 카테고리 아이디 얻기
                    int categoryId = data.getInt(key);
                    // 디비 처리
                    categoryStore.setCategory(pkg, categoryId);
                }
            } catch (Exception e) {
                // Covers getInt on a non-integer value and any failure in setCategory.
                e.printStackTrace();
                UACollect.exception(e);
            }
        }
    }

    /**
     * <p>
     * 카테고리 검색 요청의 응답 처리 메소드. 응답으로는 아무것도 하지 않는다.
     * </p>
     */
    static void onCategoryResponse(final String response, final boolean result, final Throwable t) {
    }

    /**
     * <p>
     * 미확인 카테고리 결과값 전송 메소드
     * </p>
     *
     * @param unknownPkgs   미확인 카테고리 정보 output
     */
    private void reportUnknownPackages(final List<String> unknownPkgs) {
        // Loaded before the lookups below so they see the current store.
        categoryStore.load();
        // 식별자 키 생성
        String idx = Long.toString(System.currentTimeMillis());
        try {
            // 푸쉬아이디 얻기
            String gcmId = PushRegistrar.getRegistrationId(getApplicationContext());
            // Without a push registration id nothing is saved or sent, and the counter keys below
            // are never written.
            if (TextUtils.isEmpty(gcmId)) return;
            // 미확인 패키지 목록
            Set<String> categoryReports = new LinkedHashSet<String>();
            // The LinkedHashSet drops duplicate names but keeps first-seen order, so the counters
            // match positions in the comma list.
            for (String candidate : unknownPkgs) {
                // 카테고리 아이디 얻기
                int categoryId = categoryStore.getCategoryId(candidate);
                // Only names whose category id has no index in the store are reported.
                if (categoryStore.indexOfCategory(categoryId) < 0) {
                    categoryReports.add(candidate);
                }
            }
            // When every package already has a known category, nothing is saved or sent.
            int categorySize = categoryReports.size();
            if (categorySize > 0) {
                // 에디터 생성
                SharedPreferences.Editor editor = preferences.edit();
                // 결과값 조합할 스트링빌더 생성
                StringBuilder out = new StringBuilder();
                // 키 순번
                int reportCounter = 0;
                // 첫 항목 여부
                boolean isPreFix = true;
                // 키 값 조합
                for (String candidateCategory : categoryReports) {
                    // Key is idx followed by the counter, for example idx "1000" gives "10000",
                    // "10001", "10002".
                    String reportKey = idx + reportCounter;
                    reportCounter++;
                    // 프리퍼런스 등록
                    editor.putString(reportKey, candidateCategory);
                    // 픽스 처리
                    if (isPreFix) {
                        isPreFix = false;
                    } else {
                        // 컴마 등록
                        out.append(",");
                    }
                    out.append(candidateCategory);
                }
                // apply() writes the in-memory preferences at once, before the request goes out,
                // so storeCategories can find these names.
                editor.apply();
                // 서버로 카테고리 검색 요청
                RequestParams params = new RequestParams();
                params.put("u_idx", AppPreferences.getUserIdx());
                params.put("gcm_id", gcmId);
                // Names joined in set order, for example "a.b,c.d".
                params.put("package", out.toString());
                params.put("lang", Locale.getDefault().getLanguage());
                // The same idx keys the saved names, and storeCategories looks them up by it.
                params.put(EVENT_IDX_KEY, idx);
                // The reply is ignored; saved names are only resolved when a category message with
                // this event_idx arrives.
                requestSender.request("http://category.service.example/category.php?mode=search", params,
                        ResponseCallback.of((response, result, error) -> onCategoryResponse(response, result, error)));
            }
        } catch (Exception e) {
            // Catches failures from the push id lookup and the request, which are only logged.
            e.printStackTrace();
            UACollect.exception(e);
        }

    }
}
