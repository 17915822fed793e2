package renbeto.analytics.core;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

/**
 * 기본 필드 테두리 초기화.
 * {@link Application}에서 초기화 해야한다.
 */
public final class UAInitializer {

    /**
     * 디버깅용도.
     */
    public static boolean DEBUGGING = false;

    /**
     * Error 모니터링.
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean errorCollecting = false;

    /**
     * 싱글톤 인스턴스.
     */
    private static UAInitializer instance;

    /**
     * 로그의 Level.
     */
    private static int logLevel = Log.DEBUG;

    /**
     * 사용자 키.
     */
    private static String user;

    /**
     * 사용자 나이.
     */
    private static String age;

    /**
     * 사용자 성별.
     */
    private static String gender;

    /**
     * 고객이 편하게 돌려쓸 수 있도록 넣어놓은 변수들.
     */
    private static String[] customs = new String[4];

    /**
     * privateConstructor. ( singleton )
     * @param app          어플리케이션.
     * @param generatable  SharedPreferences를 생성하는 객체.
     */
    private UAInitializer(Application app, UAGenerator generatable) {
        Context context = app.getApplicationContext();

        UAPublics.setup(context, generatable);

        LifecycleHooks.install(context);

        // 어플리케이션 초기화 한다.
        new Bootstrap();

        UACollect.active();
    }

    /**
     * Initialize the library with the current application context.
     *
     * @param application object
     */
    public static void initialize(@NonNull Application application) {
        initialize(application, null);
    }

    /**
     * Initialize the library with the provided application context and
     * an optional {@link UAGenerator}.
     *
     * @param application object
     * @param generator object, may be null
     */
    public static void initialize(@NonNull Application application, UAGenerator generator) {
        if (instance == null) {
            synchronized (UAInitializer.class) {
                if (instance == null) {
                    instance = new UAInitializer(application, generator);
                }
            }
        }
    }

    /**
     * whether the log is enabled or not
     * @param debugging boolean
     */
    public static void setDebugging(boolean debugging) {
        UAInitializer.DEBUGGING = debugging;
    }

    /**
     * whether crash report will be enabled
     * @param collectCrash boolean
     */
    public static void setErrorCollecting(boolean collectCrash) {
        UAInitializer.errorCollecting = collectCrash;
    }

    /**
     * set the log level
     * @param logLevel integer
     * @see Log
     */
    public static void setLogLevel(int logLevel) {
        UAInitializer.logLevel = logLevel;
    }

    /**
     * get the current log level
     * @return the log level
     * @see Log
     */
    public static int getLogLevel() {
        return logLevel;
    }

    public static void setUser(String user) {
        UAInitializer.user = user;
    }

    public static String getUser() {
        return user;
    }

    public static void setAge(int age) {
        UAInitializer.age = Integer.toString(age);
    }

    public static String getAge() {
        return age;
    }

    public static void setGender(UAGender gender) {
        UAInitializer.gender = gender.getCode();
    }

    public static String getGender() {
        return gender;
    }

    public static void setCustom1(String custom1) {
        UAInitializer.customs[0] = custom1;
    }

    public static void setCustom2(String custom2) {
        UAInitializer.customs[1] = custom2;
    }

    public static void setCustom3(String custom3) {
        UAInitializer.customs[2] = custom3;
    }

    public static void setCustom4(String custom4) {
        UAInitializer.customs[3] = custom4;
    }

    public static String getCustom1() {
        return UAInitializer.customs[0];
    }

    public static String getCustom2() {
        return UAInitializer.customs[1];
    }

    public static String getCustom3() {
        return UAInitializer.customs[2];
    }

    public static String getCustom4() {
        return UAInitializer.customs[3];
    }
}
