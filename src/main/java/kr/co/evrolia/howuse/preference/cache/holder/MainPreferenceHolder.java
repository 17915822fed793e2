package kr.co.evrolia.howuse.preference.cache.holder;

import android.app.AlarmManager;

import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.support.preference.IPreferenceHolder;

/**
 * 기본 preference holder.
 */
final public class MainPreferenceHolder implements IPreferenceHolder {

    /**
     * 현재 스키마 버전
     */
    public int version = 1;

    /**
     * 최근에 sync 객체를 갱신한 시간(ms)
     */
    public long lastSyncTime;

    /**
     * 한번 갱신할 때의 주기(ms)
     */
    public long refreshIntervalMillis = AlarmManager.INTERVAL_HOUR;

    /**
     * 현재 lock 기능 사용 여부
     *
     * @see #lockedPackages
     * @see #startTime
     * @see #expireTime
     */
    public boolean enabled;

    /**
     * 현재 lock되어 있는 패키지 목록
     */
    public String[] lockedPackages;

    /**
     * 현재 패키지가 lock되어 통제 된 시작 시간
     *
     * @see #enabled
     * @see #expireTime
     */
    public long startTime;

    /**
     * 패키지 lock 종료 시간
     *
     * @see #enabled
     */
    public long expireTime;

    /**
     * 패키지 잠금 수행시 노티피케이션 발송 여부
     */
    public boolean notify;

    /**
     * 패키지 잠금 수행시 소리
     */
    public boolean sound;

    /**
     * 패키지 잠금 수행시 진동
     */
    public boolean vibrate;

    /**
     * 차단할 패키지 목록
     */
    public String[] packageNames;

    /**
     * 잠금시간
     */
    public LockTime[] lockTimes;

    /**
     * 공기계 여부
     *
     * @see #ownerId
     */
    public boolean firstRun;

    /**
     * 사용자 아이디(이메일형식)
     */
    public String email;
    /**
     * 사용자 이름
     */
    public String userName;
    /**
     * 사용자 닉네임
     */
    public String nickname;
    /**
     * 로그인 타입
     */
    public int loginType;
    /**
     * 지역
     */
    public String region;
    /**
     * 레벨
     */
    public int level;
    /**
     * 사용자 refresh token
     */
    public String token;
    /**
     * 사용자 고유 아이디
     */
    public String ownerId;

    /**
     * 테마
     */
    public String theme;

    /**
     * Plain public fields with no accessors. Anything not given an initializer starts as null,
     * false or 0, so readers must handle a null blockedApps or pinCode.
     */
    public String[] blockedApps;

    /**
     * These are kept apart from enabled and startTime above, and nothing in this class keeps the
     * two groups in step.
     */
    public boolean lockEnabled;
    public long lockStartTime;
    /**
     * Starts at 0, and no upper bound is enforced here.
     */
    public int retryCount;
    public String pinCode;
}
