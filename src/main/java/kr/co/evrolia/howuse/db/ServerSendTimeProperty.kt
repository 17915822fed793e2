package kr.co.evrolia.howuse.db

/** 현재시간 (current time) : 현재 시간의 UTC 기준 초로 환산한 값 */
internal object ServerSendTimeProperty {
    /**
     * Seconds, not milliseconds: InitializeUserInfoBlock divides currentTimeMillis by 1000.
     */
    fun get(receiver: UserInfo): Long = receiver.serverSendTime
    fun set(receiver: UserInfo, value: Long) {
        receiver.serverSendTime = value
    }
}
