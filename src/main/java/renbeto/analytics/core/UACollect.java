package renbeto.analytics.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

/**
 * 사용자 수집 및 오류 수집 유틸성 클래스
 */
@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public final class UACollect {

    private UACollect() {
    }

    /**
     * 사용자의 활동을 log한다.
     */
    public static void active() {
        Collector.getInstance().collectActive();
    }

    /**
     * {@link UAInitializer}가 초기화 된 후에 호출하여야 한다.
     * 우선적으로 String으로 변환하여 {@link #route(String)}에 넘긴다.
     *
     * @see #route(String)
     */
    public static void route(@StringRes int stringId) {
        route(UAPublics.getContext().getString(stringId));
    }

    /**
     * 방문한 화면의 키를 기록한다.
     */
    public static void route(@NonNull String keyRoute) {
        Router.getInstance().route(keyRoute);
    }

    /**
     * 예외처리 분석
     *
     * @param throwable The throwable cause of report generation
     */
    public static void exception(@NonNull Throwable throwable) {
        exception(throwable, null);
    }

    /**
     * 예외처리 분석
     *
     * @param throwable The throwable cause of report generation
     * @param comment   Additional information about the throwable
     */
    public static void exception(@NonNull Throwable throwable, @Nullable String comment) {
        ErrorReport report = ErrorReport.create(
                throwable,
                "handle",
                comment,
                Thread.currentThread());
        Collector.getInstance().collect(report);
    }

    /**
     * A screen comes to the front: it is recorded as visited.
     */
    public static void resume(@NonNull android.app.Activity activity, @NonNull String screenName) {
        route(screenName);
    }

    /**
     * The screen leaves the front. Visits are recorded on resume, so nothing is recorded here.
     */
    public static void pause(@NonNull android.app.Activity activity, @NonNull String screenName) {
    }
}
