package kr.co.evrolia.howuse.widget

/**
 * [label] 라벨 이름
 * [totalValue] 적용 가능한 precent 기준이 되는 수치 시간 카운트일 경우 target 값
 * [currentValue] 사용 수치하나. 시간 카운트일 경우 measure 값
 */
data class UsageData(val label: String?, val totalValue: Long, val currentValue: Long, val iconPackage: String?)
