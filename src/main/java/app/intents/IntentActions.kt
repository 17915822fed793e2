package app.intents

class IntentActions {
    /**
     * The values are const in a companion object. They are read as IntentActions.X without an
     * instance, and const values are inlined into callers at compile time, so changing one means
     * recompiling every user.
     */
    companion object {
        /**
         * 위젯 언어 새로고침을 위한 엑션값
         */
        const val ACTION_WIDGET_REFRESH_LANGUAGE = "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_LANGUAGE"

        /**
         * 알람을 위한 엑션값
         */
        const val ACTION_ALARM = "kr.co.evrolia.howuse.action.ACTION_ALARM"

        /**
         * 알람의 패키지 값
         */
        const val EXTRA_ALARM_PKG = "EXTRA_ALARM_PKG"

        /**
         * 알람의 reqCode 값
         */
        const val EXTRA_ALARM_REQUEST_CODE = "EXTRA_ALARM_REQUEST_CODE"

        /**
         * 서비스가 정상적으로 켜졌음을 알리는 엑션
         */
        const val ACTION_SERVICE_READY = "kr.co.evrolia.howuse.action.ServiceReady"

        /**
         * 서비스가 여전히 정상적인지 체크하기 위한 명령어
         */
        const val ACTION_SERVICE_CHECK = "kr.co.evrolia.howuse.action.ServiceCheck"

        /**
         * 보고서 데이터를 넘길 때 사용하는 엑션이다.
         */
        const val ACTION_REPORT_DATA = "kr.co.evrolia.howuse.action.ReportData"

        /**
         * 보고서 데이터를 보유하고 있는 번들의 키
         */
        const val EXTRA_REPORT_DATA = "kr.co.evrolia.howuse.extra.ReportData"

        /**
         * 사용 시간 정보를 넘길 때 사용하는 엑션
         */
        const val ACTION_USE_TIME_STATS = "kr.co.evrolia.howuse.action.UseTimeStats"

        /**
         * 사용 시간 정보를 보유하고 있는 번들 키값
         */
        const val EXTRA_USE_TIME_STATS = "kr.co.evrolia.howuse.extra.UseTimeStats"

        /**
         * 해당 패키지 실행 여부를 확인하는 엑션
         */
        const val ACTION_ACCESS_PKG = "kr.co.evrolia.howuse.action.ACCESS_PKG"

        /**
         * 해당 패키지가 실행되었을 때 사용되는 엑션
         */
        const val ACTION_ACCESS_ON = "kr.co.evrolia.howuse.action.ACCESS_ON"

        /**
         * 해당 패키지가 백그라운드로 내려갔을때 사용되는 엑션
         */
        const val ACTION_ACCESS_OFF = "kr.co.evrolia.howuse.action.ACCESS_OFF"

        /**
         * 오래된 데이터를 삭제하기 위한 엑션
         */
        const val ACTION_DELETE_OLD_DATA = "kr.co.evrolia.howuse.action.DELETE_OLD_DATA"

        /**
         * 데이터 삭제의 기준이 되는 시각(ms)
         */
        const val EXTRA_DELETE_OLD_DATA_MS = "kr.co.evrolia.howuse.extra.DELETE_OLD_DATA_MS"

        /**
         * 원격 설정 값 리프레쉬를 위한 엑션
         */
        const val ACTION_REMOTE_CONFIG_REFRESH = "kr.co.evrolia.howuse.action.REMOTE_CONFIG_REFRESH"

        /**
         * 플로팅 뷰 alpha 갱신
         */
        const val ACTION_UPDATE_FLOATING_ALPHA = "kr.co.evrolia.howuse.action.UPDATE_FLOATING_ALPHA"

        /**
         * 플로팅 뷰 테마 갱신
         */
        const val ACTION_UPDATE_FLOATING_THEME = "kr.co.evrolia.howuse.action.UPDATE_FLOATING_THEME"
        /**
         * This key has no package-style prefix, unlike most extras here. Sender and receiver must
         * use this exact string, because extras are looked up by exact key.
         */
        const val EXTRA_ALPHA = "EXTRA_ALPHA"

        /**
         * 접근성 서비스에서 홈으로 이동하는 엑션
         */
        const val ACTION_ACCESSIBILITY_GO_HOME = "kr.co.evrolia.howuse.action.ACCESSIBILITY_GO_HOME"


        /**
         *  접근성 설정을 적용하겠다는 엑션
         */
        const val ACTION_ACCESSIBILITY_APPLY = "kr.co.evrolia.howuse.action.ACCESSIBILITY_APPLY"

        /**
         * 접근성 설정을 적용하지 않겠다는 엑션
         */
        const val ACTION_ACCESSIBILITY_DENY = "kr.co.evrolia.howuse.action.ACCESSIBILITY_DENY"


        /**
         * 인컨트롤 잠금을 위한 엑션
         */
        const val ACTION_IN_CONTROL_LOCK = "kr.co.evrolia.howuse.action.IN_CONTROL_LOCK"

        /**
         * 인컨트롤 잠금 설정에 대한 키값
         */
        const val IN_CONTROL_LOCK_KEY = "inControlLock"

        /**
         * true time을 새로고침 하기 위한 액션
         */
        const val ACTION_REFRESH_TRUE_TIME = "kr.co.evrolia.howuse.action.REFRESH_TRUE_TIME"

        /**
         * [Today's Use Time - Total]: Extra info for widget
         */
        const val EXTRA_WIDGET_T_U = "EXTRA_WIDGET_T_U"

        /**
         * [Use Time]: Extra info for widget
         */
        const val EXTRA_WIDGET_U = "EXTRA_WIDGET_U"

        /**
         * [Weekly Use Time]: Extra info for widget
         */
        const val EXTRA_WIDGET_W = "EXTRA_WIDGET_W"

        /**
         * [Monthly Use Time]: Extra info for widget
         */
        const val EXTRA_WIDGET_M = "EXTRA_WIDGET_M"

        /**
         * [Smart Check]: Extra info for widget
         */
        const val EXTRA_WIDGET_S_C = "EXTRA_WIDGET_S_C"

        /**
         * [All]: Extra info for widget
         */
        const val EXTRA_WIDGET_DATA_LIST = "EXTRA_WIDGET_DATA_LIST"

        /**
         * These keys are bare names, like EXTRA_ALARM_PKG and the widget extras above. Renaming
         * any value breaks senders and receivers built against the old string.
         */
        const val EXTRA_WIDGET_ID = "EXTRA_WIDGET_ID"
        const val EXTRA_WIDGET_TYPE = "EXTRA_WIDGET_TYPE"

        /**
         * ACTION_WIDGET_REFRESH, ACTION_WIDGET_REFRESH_DATA and ACTION_WIDGET_REFRESH_LANGUAGE are
         * distinct strings. A receiver filtering on one of them will not see the other two.
         */
        const val ACTION_WIDGET_REFRESH = "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH"
        const val ACTION_WIDGET_REFRESH_DATA = "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA"
    }
}
