package kr.co.evrolia.howuse.acomp;

/**
 * 컴포넌트 내에 라이프사이클을 전송하기 위한 커스텀 리스너.
 */
public interface LifecycleCallback {

    /**
     * Hosts forward their lifecycle events here; callers decide when each fires.
     */
    void onResume();

    void onPause();

    void onDestroy();

}
