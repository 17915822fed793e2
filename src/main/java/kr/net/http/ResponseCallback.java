package kr.net.http;

/**
 * 응답 콜백: 본문, 오류 여부(true: 요청 실패 또는 HTTP 오류), 실패 원인을 받습니다. 메인 스레드에서 불립니다.
 */
public interface ResponseCallback {

    void onResponse(String response, boolean isError, Throwable throwable);

    static ResponseCallback create(ResponseCallback callback) {
        return callback;
    }
}
