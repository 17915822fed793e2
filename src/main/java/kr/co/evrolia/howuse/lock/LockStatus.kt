package kr.co.evrolia.howuse.lock

/**
 * Possible results when a lock is set or checked.
 */
enum class LockStatus {
    /**
     * 잠금을 설정할 수 없는 상태
     */
    UNABLE,

    /**
     * 잠금 설정 성공
     */
    SUCCESS,

    /**
     * 권한이 필요 한 상태
     */
    PERMISSION_DENIED,

    /**
     * 이미 설정되어 있고 허용되지 않는 잠금 (연속적) 혹은 겹칠 수 없는 타입으로 설정된 잠금과 입력된 값이 겹칠 때
     */
    ILLEGAL
}
