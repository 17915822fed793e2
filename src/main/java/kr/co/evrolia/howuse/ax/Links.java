/*
 * Gathers server endpoint URLs, request parameter key names and two timeout values, and builds
 * AsyncHttpClient instances with one of those timeouts. Both factory methods funnel into
 * createClient, which returns a fresh client on every call, so a timeout set on one client never
 * affects another. The class cannot be instantiated and holds no mutable state.
 */
package kr.co.evrolia.howuse.ax;

import com.loopj.android.http.AsyncHttpClient;

public final class Links {
    public final static String KEY_LANG = "lang";
    public final static String KEY_DATA = "data";
    public final static String KEY_APP_VER = "app_ver";
    public final static String KEY_DEVICE_ID = "device_id";
    public final static String KEY_CODE = "code";
    public final static String KEY_TYPE = "type";
    public final static String KEY_PACKAGE = "package";
    public final static String KEY_EVENT_IDX = "event_idx";
    public final static String KEY_CATE_CNT = "cate_cnt";
    public final static String KEY_VER = "ver";
    public final static String KEY_T_IDX = "t_idx";
    public final static String KEY_I_PACKAGE = "i_package";
    public final static String KEY_POINT = "point";
    public final static String KEY_PAYMENT = "payment";
    public final static String KEY_GOODS_IDX = "goods_idx";
    public final static String KEY_INS = "ins";
    public final static String KEY_UPS = "ups";
    public final static String KEY_CARD = "card";
    public final static String KEY_AD = "ad";
    public final static String KEY_OK = "ok";
    public final static String KEY_ERROR = "error";
    
    /**
     * These are milliseconds, the unit AsyncHttpClient.setTimeout takes: SHORT_TIMEOUT 10000 is 10
     * seconds and LONG_TIMEOUT 30000 is 30 seconds.
     */
    public final static int SHORT_TIMEOUT = 10000;
    public final static int LONG_TIMEOUT = 30000;

    /**
     * 서버에서 사용자의 국가코드(호출번호)를 가져오는 링크
     */
    public final static String NATION_CODE_URL = "http://api.example/user/nationCode.php";
    
    /**
     * 서버에서 사용자를 가입시키는 url
     */
    public final static String JOIN_URL = "http://api.example/user/how.php?mode=join";
    
    /**
     * 사용자 휴대폰 로그를 수집하는 타임로그 서버 url
     */
    public final static String TIMELOG_URL = "http://timelog.example/timelog.php"; 
    
    /**
     * This endpoint is on the same host as TIMELOG_URL, and unlike most URLs here it carries no
     * query string.
     */
    public final static String AVG_TIME_URL = "http://timelog.example/avg_time2.php"; 
    
    /**
     * 서버에서 코드를 호출하는 url
     */
    public final static String ISSUE_CODE_URL = "http://api.example/auth/?mode=issue_code";
    
    /**
     * 서버에서 인증코드를 확인하는 url
     */
    public final static String CONFIRM_CODE_URL = "http://api.example/auth/?mode=confirm_chk";
    
    /**
     * 로그를 입력하는 url
     */
    public final static String LOG_INSERT_URL = "http://timelog.example/?mode=log_ins";
    
    /**
     * 카테고리를 검색하는 url
     */
    public final static String CATEGORY_SEARCH_URL = "http://category.example/category.php?mode=search";
    
    /**
     * 카테고리 리스트를 가져오는 url
     */
    public final static String CATEGORY_LIST_URL = "http://category.example/category.php?mode=list";
    
    /**
     * 이메일을 체크하는 url
     */
    public final static String EMAIL_CHECK_URL = "http://api.example/user/how.php?mode=email_chk";

    /**
     * 아이템 리스트를 받아오는 url
     */
    public final static String GOODS_LIST_URL = "http://api.example/how/goods/?mode=list";

    /**
     * 포인트 충전 url
     */
    public final static String CHARGE_URL = "http://api.example/how/pay/?mode=charge";

    /**
     * 포인트 사용
     */
    public final static String USE_URL = "http://api.example/how/pay/?mode=use";

    /**
     * 웹 페이지 로그 쌓기 url
     */
    public final static String WEBVIEW_LOG_URL = "http://api.example/webview/how_use_log.php?u_idx=%d&location=%s";

    /**
     * URL에서 사용되는 key
     */
    public final static String KEY_GCM_ID = "gcm_id";
    /**
     * Only the string values are sent as parameter names. The constant names can be renamed
     * freely, but the values cannot change unless the receiving side changes with them.
     */
    public final static String KEY_TODAY = "today";
    public final static String KEY_U_IDX = "u_idx";
    public final static String KEY_EMAIL = "email";
    public final static String KEY_NATION = "nation";
    public final static String KEY_NATION_CODE = "nationCode";
    public final static String KEY_JOB = "job";
    public final static String KEY_SEX = "sex";
    public final static String KEY_GENDER = "gender";
    public final static String KEY_YEAR = "year";
    
    /**
     * Returns a new client with the 10-second timeout; each call builds a separate instance.
     */
    public final static AsyncHttpClient createShortTimeoutClient() {
        return createClient(SHORT_TIMEOUT);
    }
    
    /**
     * Works like createShortTimeoutClient but uses the 30-second timeout.
     */
    public final static AsyncHttpClient createLongTimeoutClient(){
        return createClient(LONG_TIMEOUT);
    }
    
    /**
     * Sets the timeout in milliseconds before returning, so callers get a client that is ready to
     * use.
     */
    public final static AsyncHttpClient createClient(int timeout) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(timeout);
        return client;
    }

    private Links() {
        // 클래스 인스턴스화 금지
    }

}
