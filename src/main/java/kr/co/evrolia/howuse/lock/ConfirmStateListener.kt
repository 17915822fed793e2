package kr.co.evrolia.howuse.lock

/**
 * 하단 확인 버튼 활성화 컨트롤러.
 */
interface ConfirmStateListener {

    /**
     * 현재 버튼의 활성화 상태를 결정한다.
     *
     * @param isValidate 버튼을 활성화 하려면 true
     */
    fun setConfirmEnabled(isValidate: Boolean)

}
