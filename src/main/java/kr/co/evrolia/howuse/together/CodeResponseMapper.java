package kr.co.evrolia.howuse.together;

import net.ApiResponse;

import rx.functions.Func1;

/**
 * Reads the body of the code request's answer; an answer outside 2xx becomes an error carrying its
 * status and body.
 */
final class CodeResponseMapper implements Func1<ApiResponse, String> {

    private CodeResponseMapper() {
    }

    static CodeResponseMapper create() {
        return new CodeResponseMapper();
    }

    @Override
    public String call(ApiResponse response) {
        if (!response.isSuccessful()) {
            throw new IllegalStateException(response.getCode() + " / " + response.getBody());
        }
        return response.getBody();
    }
}
