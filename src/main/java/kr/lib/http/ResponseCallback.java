package kr.lib.http;

/**
 * 응답 콜백: 본문, 성공 여부(HTTP 2xx), 실패 원인을 받습니다. 메인 스레드에서 불립니다.
 */
public interface ResponseCallback {

    void onResponse(String response, boolean success, Throwable throwable);

    static ResponseCallback create(ResponseCallback callback) {
        return callback;
    }
}
