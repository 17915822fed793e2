package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import kr.co.evrolia.howuse.R;

/**
 * The older screens' error text for a failed request (written from its callers): the server's message when
 * it gave one, else a connection problem or the error's own message, else {@link ErrorMessageUtils}'
 * "unknown error".
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String build(Context context, String message, Throwable error) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        if (error instanceof IOException) {
            return context.getString(R.string.error_network);
        }
        return ErrorMessageUtils.getMessage(context, error == null ? null : error.getMessage());
    }

    /** As {@link #build(Context, String, Throwable)}, with the request's error code after it when not 0. */
    public static String build(Context context, String message, Throwable error, int code) {
        final String text = build(context, message, error);
        return code == 0 ? text : text + " (" + code + ")";
    }

    public static String getMessage(Context context, String message, Throwable error) {
        return build(context, message, error);
    }

    public static String toMessage(Context context, String message, Throwable error) {
        return build(context, message, error);
    }
}
