package kr.co.evrolia.howuse.backup

import com.google.gson.annotations.SerializedName

class BackupInfo {

    /** 버전  */
    @SerializedName("version")var version: Int = 0
    /** 백업 생성 일  */
    @SerializedName("createDate")var createDate: Long = 0
    /** 앱사용 시작  */
    @SerializedName("applogStart")var applogStart: Long = 0
    /** 앱사용 끝 */
    @SerializedName("applogEnd")var applogEnd: Long = 0
    /** 데이터 사용시작  */
    @SerializedName("trafficStart")var trafficStart: Long = 0
    /** 데이터 사용 끝  */
    @SerializedName("trafficEnd")var trafficEnd: Long = 0
    /** 년  */
    @SerializedName("year") var year: Int = 0
    /** 월  */
    @SerializedName("month") var month: Int = 0
    /** 앱사용 내역  */
    @SerializedName("applog")
    var applog: String? = null
    /** 데이터 내역  */
    @SerializedName("traffic")
    var traffic: String? = null
}
