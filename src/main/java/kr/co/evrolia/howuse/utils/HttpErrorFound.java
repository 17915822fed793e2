package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * 네트워크 에러사항을 체크해준다. 발생하는 에러명및 리소스명을 사전에 진행하거나 해당리소들을 관리할 수 있다.
 */
public final class HttpErrorFound {


    private static final String ERROR_PREFIX = "error!";
    private static final String STRING_RES_TYPE = "string";
    private static final String DEFAULT_ERROR_MESSAGE = "Unknown Error Occurred";
    private static HttpThrowableCoverter throwableConverter;
    private static int defaultMessageRes = 0;

    static {
        // Installs the default converter when the class loads.
        setThrowableConverter(null);
    }

    /**
     * 기본적으로 보여주어야 할 메시지 리소스 ID 값, 에러인 경우에도 리소스가 등록되어 있지 않은 경우 이값을 기본으로 보여줌.
     *
     * @param stringRes 기본 리소스 값
     */
    public static final void setDefaultMessageRes(int stringRes) {
        defaultMessageRes = stringRes;
    }

    /**
     * throwable 에 대한 컨버터 정의
     *
     * @param converter 처리기 만약 null 일시는 기본 converter 가 등록된다.
     */
    public static final void setThrowableConverter(HttpThrowableCoverter converter) {
        if (converter == null) {
            // The default converter uses the throwable's message as the record id. A message equal
            // to a string resource name therefore resolves to that resource.
            throwableConverter = new HttpThrowableCoverter() {
                @Override
                public String convertThrowable(Resources res, Throwable t, String packageName) {
                    if (t == null)
                        return null;
                    return t.getMessage();
                }
            };
        } else {
            // A null argument installs the default, so throwableConverter is never set to null
            // here.
            throwableConverter = converter;
        }
    }

    /**
     * 인자값에 따른 에러 메시지를 만들어준다.<br>
     * 만약 리소스에 등록된 인자인 경우에는 해당 리소스를 반환하고, 리소스로 변환 되지 않는 문자열인 경우 그대로 반환하되 주의 : 만약 recordId 가 error! 로 시작할 경우
     * 해당 값은 그대로 반환한다. 따라서, 이러한 에러문자는 사용자에게 보여지게 되므로 주의 <br>
     * 리소스로 변환되지 않는 경우 setDefaultMessageRes 로 설정된 리소스가 있다면 그 값을 반환한다.
     *
     * @param context 문맥
     * @param recordId 레코드 아이디
     * @return 변환된 문자열
     */
    public static String getErrorMessage(Context context, String recordId) {
        final Resources res = context.getResources();
        // No throwable is passed, so when the id is not a resource the next fallback is
        // defaultMessageRes.
        return resolveMessage(res, recordId, context.getPackageName(), null, defaultMessageRes);
    }

    /**
     * 언어별 사용자 에러 메시지를 반환토록 한다.
     *
     * @param context 컨텍스트
     * @param defaultRecordId 변환된 레코드 키를 구할 수 없는 경우 사용될 레코드 아이디.
     * @param t throw된 오류이거나 null 오류 메시지를 재정의한다.
     * @return 애러 메시지
     */
    public static String getErrorMessage(Context context, String defaultRecordId, Throwable t) {
        final Resources res = context.getResources();
        final String packageName = context.getPackageName();
        if (throwableConverter != null) {
            // A non-null converter result takes precedence over defaultRecordId; null falls back
            // to defaultRecordId.
            final String changedRecordId = throwableConverter.convertThrowable(res, t, packageName);
            if (changedRecordId != null) {
                return resolveMessage(res, changedRecordId, packageName, t, defaultMessageRes);
            }
        }
        return resolveMessage(res, defaultRecordId, packageName, t, defaultMessageRes);
    }

    /**
     * 로컬 사용자 에러 메시지를 반환한다. recordId 로 변환 되는 문자열들을 반환한다.<br>
     * <b>중요!</b> 이 함수는 throwableConverter 가 등록되어 있으면 이를 적용한다.
     *
     *
     * @param res 리소스
     * @param defaultRecordId 변환되는 리소스 값
     * @param packageName 지금 적재되어 있는 패키지 네임
     * @param throwable 발생한 에러
     * @return 에러 메시지
     */
    public static String getErrorMessage(Resources res, String defaultRecordId, String packageName,
            Throwable throwable) {
        if (throwableConverter != null) {
            final String changedRecordId = throwableConverter.convertThrowable(res, throwable, packageName);
            if (changedRecordId != null) {
                return resolveMessage(res, changedRecordId, packageName, throwable, defaultMessageRes);
            }
        }
        return resolveMessage(res, defaultRecordId, packageName, throwable, defaultMessageRes);
    }

    /**
     * 해당 레코드아이디에 대한 메시지를 반환한다.
     *
     * @param res 리소스
     * @param recordId 레코드아이디
     * @param packageName 패키지 명
     * @return 언어별로 반환된다.
     */
    private static String resolveMessage(Resources res, String recordId,
            String packageName, Throwable throwable, int defaultMessageId) {
        // Order: an id starting with "error!" is returned as is; then a string resource of that
        // name; then the throwable's message; then defaultMessageId; then the id itself.
        int resourceId = 0;
        try {
            if (!TextUtils.isEmpty(recordId)) {

                if (recordId.startsWith(ERROR_PREFIX)) {
                    return recordId;
                }

                // getIdentifier yields 0 when no string resource has that name.
                resourceId = res.getIdentifier(recordId, STRING_RES_TYPE, packageName);
            }
        } catch (Exception e) { }
        try {
            if (resourceId > 0) {
                return res.getString(resourceId);
            } else if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                return throwable.getMessage();
            } else if (defaultMessageId > 0) {
                return res.getString(defaultMessageId);
            }
            // Reached with no resource, message or default, so the id is returned even when it is
            // null or empty.
            return recordId;
        } catch (Exception e) { }
        // Only reached when reading a resource threw; an empty id then gets the fixed English
        // text.
        if (TextUtils.isEmpty(recordId))
            return DEFAULT_ERROR_MESSAGE;
        else
            return recordId;
    }

    /**
     * 로컬 에러 메시지를 반환한다.
     */
    public static interface HttpThrowableCoverter {

        /**
         * 예외 처리 후 사용자에게 보여지는 메시지를 반환한다.
         *
         * @param res 리소스
         * @param t 에러 오브젝트
         * @param packageName 패키지 명
         * @return 에러 메시지
         */
        public String convertThrowable(Resources res, Throwable t, String packageName);
    }

    private HttpErrorFound() { }
}
