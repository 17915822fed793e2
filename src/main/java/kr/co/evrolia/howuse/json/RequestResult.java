/*
 * Base class for JSON results whose "status" and "message" fields Gson fills in; only a status of
 * exactly "ok" counts as success.
 */
package kr.co.evrolia.howuse.json;

import com.google.gson.annotations.SerializedName;

/**
 * 요청 결과 기본 Json 클래스
 */
@SuppressWarnings("UnusedDeclaration")
public class RequestResult {

    public static boolean throwIfFailed(RequestResult result) {
        // Never returns false: validate either returns true or throws.
        return result.validate();
    }

    @SerializedName("message")
    private String mMessage;

    @SerializedName("status")
    private String mStatus;

    public String getMessage() {
        return mMessage;
    }

    public String getStatus() {
        return mStatus;
    }


    public boolean isSuccess() {
        return "ok".equals(mStatus);
    }

    protected boolean validate() {
        if (!isSuccess()) {
            String message = getMessage();
            if (message == null) {
                // When there is no message, the status text, which may itself be null, becomes the
                // exception message.
                message = getStatus();
            }
            //noinspection ConstantConditions
            throw new RuntimeException(message);
        }
        return true;
    }
}
