package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.text.TextUtils;

import kr.co.evrolia.howuse.R;

/**
 * 서버 오류 메시지를 보여줄 문장으로 바꿉니다.
 */
public final class ErrorMessageUtils {

    private ErrorMessageUtils() {
    }

    /** 서버가 준 메시지, 없으면 "알 수 없는 오류" */
    public static String getMessage(Context context, String message) {
        return TextUtils.isEmpty(message) ? context.getString(R.string.error_unknown) : message;
    }

    /** 서버가 준 메시지, 없으면 실패의 메시지, 둘 다 없으면 "알 수 없는 오류" */
    public static String getMessage(Context context, String message, Throwable throwable) {
        if (TextUtils.isEmpty(message) && throwable != null) {
            message = throwable.getLocalizedMessage();
        }
        return getMessage(context, message);
    }
}
