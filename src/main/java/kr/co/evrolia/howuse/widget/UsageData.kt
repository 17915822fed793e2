package kr.co.evrolia.howuse.widget

/**
 * [name] 라벨 이름
 * [total] 적용 가능한 precent 기준이 되는 수치 시간 카운트일 경우 target 값
 * [current] 사용 수치하나. 시간 카운트일 경우 measure 값
 */
data class UsageData(val name: String?, val total: Long, val current: Long, val iconPkg: String?)
