package net;

/**
 * A server's answer as the family-code calls get it: the HTTP status code and the body text.
 */
public class ApiResponse {

    private final int code;
    private final String body;

    public ApiResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    /** Whether the status code is 2xx. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
