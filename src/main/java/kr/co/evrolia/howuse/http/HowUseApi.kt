package kr.co.evrolia.howuse.http

import android.os.Handler
import android.os.Looper
import app.model.PurchaseInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.RemoteConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * 서버 api
 */
object HowUseApi {

    // User Agent
    const val userAgent = "Mozilla/5.0 (Windows; U; Windows NT 6.1; en-US) AppleWebKit/534.7 (KHTML, like Gecko) Chrome/7.0.517.44 Safari/534.7 RENBETO/5.1.33"

    /**
     * Retrofit's baseUrl requires a trailing "/"; relative endpoint paths such as "v1/renbeto/lock"
     * resolve beneath it. Dropping the slash makes Retrofit.Builder throw IllegalArgumentException
     * when this object initializes.
     */
    private const val categoryBaseUrl = "https://category.service-one.example/"
    private const val appLogBaseUrl = "https://applog.service-one.example/"
    private const val renbetoBaseUrl = "https://www.service-two.example/"
    /**
     * paymentBaseUrl holds the same host as renbetoBaseUrl, so PaymentService and RenbetoService
     * reach one server and differ only by path ("v1/renbeto/payment/...", "v2/...", "v3/...").
     */
    private const val paymentBaseUrl = "https://www.service-two.example/"
    private const val timelogBaseUrl = "https://timelog.service-one.example/"

    private const val appLogHostUrl = appLogBaseUrl
    const val OK_STATUS = "ok"
    /** Converts error bodies to model classes with [gson], which is declared below, hence lazy. */
    private val retrofitProfile: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(appLogBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    /**
     * [Retrofit] client
     */
    val client: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor())
            .connectTimeout(RemoteConfig.getApiClientTimeout(), TimeUnit.MILLISECONDS)
            .readTimeout(RemoteConfig.getApiClientTimeout(), TimeUnit.MILLISECONDS)
            .writeTimeout(RemoteConfig.getApiClientTimeout(), TimeUnit.MILLISECONDS)
            .build()

    /** Callbacks run on the main thread, as Retrofit gives them on a device (elsewhere it would run them on OkHttp's threads). */
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    /**
     * Every service below shares client, so the User-Agent header and timeouts apply to all calls.
     * RemoteConfig.getApiClientTimeout() is read in milliseconds once, when this object is first
     * initialized, so later changes to it don't reach existing calls. Each service registers only
     * ScalarsConverterFactory, so responses come back as raw String and callers parse them.
     */
    private val categoryService = Retrofit.Builder()
            .baseUrl(categoryBaseUrl)
            .client(client)
            .callbackExecutor(mainThread)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(CategoryService::class.java)

    /**
     * UserService uses the app-log host, so user, notice, goods, premium-status and email
     * endpoints all resolve against appLogBaseUrl, not renbetoBaseUrl.
     */
    private val userService = Retrofit.Builder()
            .baseUrl(appLogBaseUrl)
            .client(client)
            .callbackExecutor(mainThread)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(UserService::class.java)

    /**
     * Lock-backup calls here mix GET, POST, PUT and a DELETE carrying a form body; all go through
     * the same Retrofit instance and client.
     */
    private val renbetoService = Retrofit.Builder()
            .baseUrl(renbetoBaseUrl)
            .client(client)
            .callbackExecutor(mainThread)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(RenbetoService::class.java)

    /**
     * Built separately from renbetoService even though the base URL matches, so PaymentService has
     * its own Retrofit instance and interface.
     */
    private val paymentService = Retrofit.Builder()
            .baseUrl(paymentBaseUrl)
            .client(client)
            .callbackExecutor(mainThread)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(PaymentService::class.java)

    /**
     * Time-log and use-time comparison posts go to their own host; callers supply every field
     * through the map.
     */
    private val timelogService = Retrofit.Builder()
            .baseUrl(timelogBaseUrl)
            .client(client)
            .callbackExecutor(mainThread)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(TimelogService::class.java)

    /**
     * gson
     */
    @JvmField
    val gson: Gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setLenient()
            .create()

    /**
     * 카테고리 정보를 가져옵니다.
     */
    @JvmStatic
    fun getCategoryInfo(): Call<String> =  categoryService.getCategoryInfo()

    /**
     * 사용자를 생성한다
     */
    @JvmStatic
    fun joinUser(type: String, reinstall: String, map: Map<String, String>?): Call<String> = userService.joinUser(type, reinstall, map)

    /**
     * 카테고리 정보를 가져옵니다.
     */
    @JvmStatic
    fun getCategoryIndex(map: Map<String, String>): Call<String> = categoryService.getCategoryIndex(map)

    /**
     * 앱 로그 서버 주소를 반환합니다.
     */
    @JvmStatic
    fun getAppLogUrl(): String = rebase(appLogBaseUrl.toHttpUrl()).toString()

    /** [getAppLogUrl] in the property form that the help and e-mail screens read. */
    val appLogUrl: String
        @JvmName("appLogUrl") get() = getAppLogUrl()

    /**
     * The system property howuse.api.base (such as http://127.0.0.1:8080/) points every host above
     * at another server: its scheme, host and port replace the URL's. Unset, URLs stay as they are.
     */
    private fun rebase(url: HttpUrl): HttpUrl = System.getProperty("howuse.api.base")?.toHttpUrlOrNull()
            ?.let { url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build() } ?: url


    /**
     * 공지사항 확인
     */
    @JvmStatic
    fun checkNotice(regDateTimestamp: Long): Call<String> = userService.checkNotice(regDateTimestamp)

    /**
     * 지혜로운말 확인
     */
    @JvmStatic
    fun getWiseSay(languageCode: String): Call<String> = userService.getWiseSay(languageCode)

    /**
     * 재화 로그 확인
     */
    @JvmStatic
    fun getGoodsLog(uIdx: Long) = userService.getGoodsLog(uIdx)

    /**
     * 재화 가격 확인
     */
    @JvmStatic
    fun getGoodsList(uIdx: Long) = userService.getGoodsList(uIdx)

    /**
     * 재화 가격 확인
     */
    @JvmStatic
    fun getGoodsPoint(uIdx: Long) = userService.getGoodsPoint(uIdx)

    /**
     * 프리미엄 사용여부 확인
     */
    @JvmStatic
    fun getPremiumStatus(uIdx: Long) = userService.getPremiumStatus(uIdx)

    /**
     * 재화 사용
     */
    @JvmStatic
    fun useGoods(uIdx: Long, goods: Int) = userService.useGoods(uIdx, goods)

    /**
     * 충전하기
     */
    @JvmStatic
    fun chargePoint(uIdx: Long, type: String, point: Int, code: String, payment: String, token: String, pdIdx: String) = userService.chargePoint(uIdx, type, point, code, payment, token, pdIdx)

    /**
     * 사용자 삭제
     */
    @JvmStatic
    fun deleteUser(uIdx: Long): Call<String> = userService.deleteUser(uIdx)

    /**
     * 백업된 리스트를 가져옵니다.
     */
    @JvmStatic
    fun getBackupList(uIdx: Long): Call<String> = renbetoService.getBackupList(uIdx)

    /**
     * 잠금 백업 실행
     */
    @JvmStatic
    fun uploadBackup(uIdx: Long, filename: String): Call<String> = renbetoService.uploadBackup(uIdx, filename)

    /**
     * 잠금 백업 삭제
     */
    @JvmStatic
    fun deleteBackup(uIdx: Long, filename: String): Call<String> = renbetoService.deleteBackup(uIdx, filename)

    /**
     * 이메일 인증 리스트 체크
     */
    @JvmStatic
    fun checkEmailAuth(uIdx: Long): Call<String> = userService.checkEmailAuth(uIdx)

    /**
     * 이메일 인증 전송
     */
    @JvmStatic
    fun sendEmailAuth(uIdx: Long, email: String): Call<String> = userService.sendEmailAuth(uIdx, email)

    /**
     * 사용시간 전송
     */
    @JvmStatic
    fun logTime(map: Map<String, String>): Call<String> = timelogService.logTime(map)

    /**
     * 전체 사용자들의 사용시간에서 현재사용자의 비율 공유
     */
    @JvmStatic
    fun compareUseTime(map: Map<String, String>): Call<String> = timelogService.compareUseTime(map)

    /**
     * 백업된 잠금 정보를 가져옵니다.(해당 백업 정보내에 잠금리스트)
     */
    @JvmStatic
    fun getLockList(uIdx: Int): Call<String> = renbetoService.getLockList(uIdx)

    /**
     * 백업된 잠금 정보를 가져옵니다.(해당 백업 정보내에 잠금리스트)
     */
    @JvmStatic
    fun getLockListByBackup(uIdx: Int, backupId: Int): Call<String> = renbetoService.getLockListByBackup(uIdx, backupId)

    /**
     * 잠금 정보 저장
     */
    @JvmStatic
    fun saveLock(uIdx: Int, backupId: Int, name: String, dateTime: Long): Call<String> = renbetoService.saveLock(uIdx, backupId, name, dateTime)

    /**
     * 잠금 생성
     */
    @JvmStatic
    fun createLock(id: Long, uIdx: Int, name: String, lockList: String, ver: Int, dateTime: Long): Call<String> = renbetoService.createLock(id, uIdx, name, lockList, ver, dateTime)

    /**
     * 잠금 수정
     */
    @JvmStatic
    fun updateLock(id: Long, uIdx: Int, backupId: Int, name: String, data: String, ver: Int, dateTime: Long): Call<String> = renbetoService.updateLock(id, uIdx, backupId, name, data, ver, dateTime)

    /**
     * 잠금  삭제
     */
    @JvmStatic
    fun deleteLock(uIdx: Int, backupId: Int): Call<String> = renbetoService.deleteLock(uIdx, backupId)

    /**
     * 패스워드 메일 발송
     */
    @JvmStatic
    fun sendPasswordEmail(password: String, email: String, languageCode: String): Call<String> = userService.sendPasswordEmail(password, email, languageCode)

    /**
     * 파일 업로드
     */
    @JvmStatic
    fun uploadFile(uIdx: RequestBody, file: MultipartBody.Part): Call<String> = renbetoService.uploadFile(uIdx, file)

    /**
     * 결제 정보 등록
     */
    @JvmStatic
    fun submitPurchase(uIdx: Long, purchaseToken: String?, productName: String, googleProductName: String, price: Int): Call<String> {

        // gson is built with excludeFieldsWithoutExposeAnnotation, so only PurchaseInfo fields
        // marked @Expose reach the JSON. A field without @Expose is silently left out of the
        // request.
        val subPut = PurchaseInfo(purchaseToken, productName, googleProductName, price)
        // The JSON is serialized here as a String because the Retrofit instance has only the
        // scalars converter and can't turn an object into JSON itself.
        val subPutJson = gson.toJson(subPut)
        // The scalars converter would send this String as text/plain; the @Headers("Content-Type:
        // application/json") on submitPurchase makes Retrofit send it as application/json.
        // Removing that header changes the content type the server receives.
        return paymentService.submitPurchase(uIdx, subPutJson)
    }

    /**
     * 프리미엄 연장
     */
    @JvmStatic
    fun extendPremium(uIdx: Long, seconds: Long) = paymentService.extendPremium(uIdx, seconds)

    /**
     * 프리미엄 해제시 사용
     */
    @JvmStatic
    fun unlockPremium(uIdx: Long) = paymentService.unlockPremium(uIdx)

    /**
     * 성공하지 못한 응답이면 예외를 던진다
     */
    private fun requireSuccessful(response: retrofit2.Response<String>): Boolean {
        // isSuccessful is true only for codes 200..299; any other code throws
        // IllegalStateException with a message shaped as "<code> / <errorBody>", for example "404
        // / ...". Otherwise the function returns true.
        if (!response.isSuccessful) return throw IllegalStateException(String.format("%s / %s", response.code(), response.errorBody()))
        return true
    }

    /**
     * 서버 오류(5xx) 응답이면 예외를 던진다
     */
    private fun requireNotServerError(response: retrofit2.Response<String>): Boolean {
        // Every code below 500 passes, including 3xx and 4xx; only 5xx and above throw. This is
        // looser than requireSuccessful, so a 404 passes here but fails there.
        if (response.code() < 500) return true
        return throw IllegalStateException(String.format("%s / %s", response.code(), response.errorBody()))
    }

    /**
     * convert response message
     */
    fun <T> convertError(clazz: Class<T>, errorBody: ResponseBody): T? {
        return retrofitProfile.responseBodyConverter<T>(clazz, clazz.annotations).convert(errorBody)
    }

    /**
     * [categoryBaseUrl]
     */
    interface CategoryService {

        /**
         * 카테고리 정보를 가져옵니다.
         */
        @GET("getCategoryInfo2.php")
        fun getCategoryInfo(): Call<String>
        /**
         * 카테고리 정보를 가져옵니다.
         */
        @FormUrlEncoded
        @POST("getAPPCategoryIndex2.php")
        fun getCategoryIndex(@FieldMap map: Map<String, String>): Call<String>
    }

    /**
     * [appLogBaseUrl]
     */
    interface UserService {

        /**
         * 사용자 생성
         */
        @FormUrlEncoded
        @POST("user/v2/how.php?mode=join")
        fun joinUser(@Field("type") type: String,
                     @Field("reinstall") reinstall: String,
                     @FieldMap map: Map<String, String>?): Call<String>

        /**
         * 공지사항 읽어오기
         *
         * @param regDateTimestamp 기준시간
         */
        @GET("user/how_notice_chk.php?mode=chk")
        fun checkNotice(@Query("regdate") regDateTimestamp: Long): Call<String>

        /**
         * 지혜로운 말 읽어오기
         */
        @GET("user/v2/wise_say.php")
        fun getWiseSay(@Query("languageCode") languageCode: String): Call<String>

        /**
         * 재화 사용 로그 가져오기
         */
        @GET("how/goods/?mode=log")
        fun getGoodsLog(@Query("u_idx") uIdx: Long): Call<String>

        /**
         * 재화 구매 가격 정보
         */
        @FormUrlEncoded
        @POST("how/goods/?mode=list")
        fun getGoodsList(@Field("u_idx") uIdx: Long): Call<String>

        /**
         * 재화 가격 정보
         */
        @FormUrlEncoded
        @POST("how/goods/?mode=point")
        fun getGoodsPoint(@Field("u_idx") uIdx: Long): Call<String>

        /**
         * 프리미엄 사용여부 확인
         */
        @GET("how/pay/v2/?mode=premium")
        fun getPremiumStatus(@Query("u_idx") uIdx: Long): Call<String>

        /**
         * 재화 사용
         */
        @FormUrlEncoded
        @POST("how/pay/?mode=use")
        fun useGoods(@Field("u_idx") uIdx: Long, @Field("goods_idx") goods: Int): Call<String>

        /**
         * 충전하기
         */
        @FormUrlEncoded
        @POST("how/pay/v2/?mode=charge")
        fun chargePoint(@Field("u_idx") uIdx: Long,
                        @Field("type") type: String?,
                        @Field("point") point: Int,
                        @Field("code") code: String?,
                        @Field("payment") payment: String?,
                        @Field("token") token: String?,
                        @Field("pd_idx") pdIdx: String?): Call<String>

        /**
         * 사용자 삭제
         */
        @FormUrlEncoded
        @POST("user/how.php?mode=delete")
        fun deleteUser(@Field("u_idx") uIdx: Long): Call<String>

        /**
         * 이메일 인증 리스트 체크
         */
        @FormUrlEncoded
        @POST("emailauth/authCheck.php")
        fun checkEmailAuth(@Field("u_idx") uIdx: Long): Call<String>

        /**
         * 이메일 인증 전송
         */
        @FormUrlEncoded
        @POST("emailauth/emailSend.php")
        fun sendEmailAuth(@Field("u_idx") uIdx: Long, @Field("email") email: String?): Call<String>

        /**
         * 패스워드 메일발송
         *
         * @param email 이메일주소
         * @param password 비밀번호
         */
        @FormUrlEncoded
        @POST("password/emailSend.php")
        fun sendPasswordEmail(@Field("password") password: String, @Field("email") email: String, @Field("languageCode") languageCode: String): Call<String>

    }

    /**
     * [renbetoBaseUrl]
     */
    interface RenbetoService {

        /**
         * 백업된 리스트를 가져옵니다.
         */
        @FormUrlEncoded
        @POST("v1/renbeto/list")
        fun getBackupList(@Field("uidx") uidx: Long): Call<String>

        /**
         * 백업 업로드
         */
        @FormUrlEncoded
        @POST("v1/renbeto")
        fun uploadBackup(@Field("uidx") uidx: Long, @Field("filename") filename: String): Call<String>

        /**
         * 백업 삭제
         */
        @FormUrlEncoded
        @POST("v1/renbeto/delete")
        fun deleteBackup(@Field("uidx") uidx: Long, @Field("filename") filename: String?): Call<String>

        /**
         * 파일 업로드
         */
        @Multipart
        @POST("v1/renbeto")
        fun uploadFile(@Part("uidx") uidx: RequestBody, @Part file: MultipartBody.Part?): Call<String>

        /**
         * 백업된 잠금 정보를 가져옵니다.(해당 백업 정보내에 잠금리스트)
         *
         * @param uIdx 사용자 고유번호
         */
        @GET("v1/renbeto/lock/list")
        fun getLockList(@Query("uidx") uIdx: Int): Call<String>

        /**
         * 백업된 잠금 정보를 가져옵니다.(해당 백업 정보내에 잠금리스트)
         *
         * @param uIdx 사용자 고유번호
         */
        @GET("v1/renbeto/lock/list")
        fun getLockListByBackup(@Query("uidx") uIdx: Int,
                                @Query("backupId") backupId: Int): Call<String>

        /**
         * 잠금 정보 저장
         *
         * @param uIdx 사용자 고유번호
         */
        @FormUrlEncoded
        @PUT("v1/renbeto/lock")
        fun saveLock(@Field("uidx") uIdx: Int,
                     @Field("backupId") backupId: Int,
                     @Field("name") name: String,
                     @Field("dateTime") dateTime: Long): Call<String>

        /**
         * 잠금 생성
         *
         * @param uIdx 사용자 고유번호
         */
        @FormUrlEncoded
        @POST("v1/renbeto/lock")
        fun createLock(@Field("localId") id: Long,
                       @Field("uidx") uIdx: Int,
                       @Field("name") name: String,
                       @Field("data") data: String,
                       @Field("ver") ver: Int,
                       @Field("dateTime") dateTime: Long): Call<String>

        /**
         * 잠금 수정
         */
        @FormUrlEncoded
        @PUT("v1/renbeto/lock/update")
        fun updateLock(@Field("localId") id: Long,
                       @Field("uidx") uIdx: Int,
                       @Field("backupId") backupId: Int,
                       @Field("name") name: String,
                       @Field("data") data: String,
                       @Field("ver") ver: Int,
                       @Field("dateTime") dateTime: Long): Call<String>

        /**
         * 잠금  삭제
         *
         * @param uIdx 사용자 고유번호
         */
        @FormUrlEncoded
        @HTTP(method = "DELETE", path = "v1/renbeto/lock/delete", hasBody = true)
        fun deleteLock(@Field("uidx") uIdx: Int,
                       @Field("backupId") backupId: Int): Call<String>

    }

    /**
     * [paymentBaseUrl]
     */
    interface PaymentService {

        /**
         * 프리미엄 연장
         */
        @FormUrlEncoded
        @POST("v1/renbeto/payment/premium/{u_idx}")
        fun extendPremium(@Path("u_idx") uIdx: Long?, @Field("seconds") seconds: Long): Call<String>

        /**
         * 프리미엄 해제시 사용
         */
        @FormUrlEncoded
        @POST("v2/renbeto/payment/premium/unlock")
        fun unlockPremium(@Field("u_idx") uIdx: Long): Call<String>

        /**
         * 결제를 위한 처리
         */
        @Headers("Content-Type: application/json")
        @POST("v3/renbeto/payment/{u_idx}")
        fun submitPurchase(@Path("u_idx") uidx: Long?, @Body body: String): Call<String>

    }

    /**
     * [timelogBaseUrl]
     */
    interface TimelogService {

        /**
         * 시간 전송
         */
        @FormUrlEncoded
        @POST("v2/timelog.php")
        fun logTime(@FieldMap map: Map<String, String>): Call<String>

        /**
         * 전체 사용자들의 사용시간에서 현재사용자의 비율 공유
         */
        @FormUrlEncoded
        @POST("ver_2/compare_user.php?type=use_time")
        fun compareUseTime(@FieldMap map: Map<String, String>): Call<String>

    }

    /**
     * [userAgent]
     */
    private class UserAgentInterceptor: Interceptor {

        /**
         * Runs for every request on client, whichever service builds it.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // header() replaces any User-Agent already set instead of adding a second one, so
            // every request carries userAgent. method(request.method, request.body) keeps the
            // original method and body, including the form body of the DELETE sent by deleteLock.
            return chain.proceed(request.newBuilder()
                    .url(rebase(request.url))
                    .header("User-Agent", userAgent)
                    .method(request.method, request.body)
                    .build())
        }

    }

}
