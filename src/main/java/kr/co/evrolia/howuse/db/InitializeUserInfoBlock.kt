package kr.co.evrolia.howuse.db

import android.content.Context
import android.os.Build
import android.provider.Settings
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import java.time.ZoneId
import kr.co.evrolia.howuse.internals.getGmtOffsetSeconds
import kr.co.evrolia.howuse.utils.LocaleUtils
import prefs.AppPreferences

/**
 * 유저 데이터 생성 block
 *
 */
internal class InitializeUserInfoBlock(private val realm: Realm, private val context: Context, private val googleId: String?): (MutableRealm) -> Unit {

    /**
     * Inside the write, the write transaction's Realm is checked for an existing UserInfo; when one is
     * found nothing is written, so repeat calls never overwrite stored data.
     */
    override fun invoke(realm: MutableRealm) {
        // 이미 저장된 유저 데이터는 쓰기 트랜잭션 Realm 에서 조회
        val userInfo = realm.query<UserInfo>().first().find()
        if (userInfo != null) {
            return
        }
        val locale = LocaleUtils.systemLocale
        val zoneId = ZoneId.systemDefault()
        val offsetSeconds = zoneId.getGmtOffsetSeconds()
        realm.copyToRealm(UserInfo().apply {
            deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            appVer = 624
            deviceName = Build.MODEL
            androidVer = Build.VERSION.SDK_INT
            // Seconds, not milliseconds: 1_700_000_123_456 ms becomes 1_700_000_123.
            serverSendTime = System.currentTimeMillis() / 1000
            serverSendTimeGMT = offsetSeconds.toLong()
            // Without a Google ID, a generated ID fills googleID.
            googleID = this@InitializeUserInfoBlock.googleId ?: UserInfo.generateId()
            GCMID = AppPreferences.fcmToken
            job = "1"
            languageCode = locale.language
            nationCode = locale.country
        }, UpdatePolicy.ALL)
    }

}
