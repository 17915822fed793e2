/*
 * Shows one saying on a data-bound screen that has a back button and an ad banner. On creation,
 * loadWiseSay reuses the saying stored in Realm earlier the same day, or asks the server for a new
 * one in the system language. A server reply is shown through showWiseSay and then cached, with
 * its save time kept in AppPreferences. An empty reply falls back to a bundled saying. onDestroy
 * tears down the banner and cancels any pending request.
 */
package kr.co.evrolia.howuse.wise

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import prefs.AppPreferences
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ad.BannerLifeCycle
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.WiseSayBinding
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.WiseSay
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.LocaleUtils
import kr.co.evrolia.howuse.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WiseSayActivity : BaseThemeActivity() {

    /**
     * Pending server request, kept so that a newer load or onDestroy can cancel it; it is set back
     * to null after cancelling.
     */
    private var wiseSayCall: Call<String>? = null
    private var adBanner: BannerLifeCycle? = null
    private lateinit var binding: WiseSayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wise_say)
        // Lets the layout reference this activity, and lifecycleOwner lets bound LiveData update
        // only while the screen is active.
        binding.wiseSayActivity = this
        binding.lifecycleOwner = this

        binding.wiseSayBack.onClick {
            finish()
        }

        adBanner = BannerLifeCycle(findViewById(R.id.wise_say_ad_banner), findViewById(R.id.wise_say_ad_banner_root))

        loadWiseSay()

        // False gives light status-bar icons, suited to a dark bar behind them.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }

    override fun onDestroy() {
        super.onDestroy()
        adBanner?.onDestroy()
        adBanner = null
        // Cancelling here makes the request's onFailure run with isCanceled set, which it ignores,
        // so no toast appears after the screen closes.
        wiseSayCall?.cancel()
        wiseSayCall = null
    }

    /**
     * 현재 지혜로운 명언 불러오기.
     */
    private fun loadWiseSay() {
        val wiseSayDb = WiseSay.findFirst(RealmUtils.getInstance())
        val modifyMs = AppPreferences.wiseMs
        // The last save time is read as a calendar date in the device's zone. For example, a save
        // at 23:50 yesterday gives yesterday's date, so today's load requests a new saying.
        val currentDate = Instant.ofEpochMilli(modifyMs).atZone(ZoneId.systemDefault()).toLocalDate()

        // Date check.
        if (currentDate == LocalDate.now() && wiseSayDb != null && wiseSayDb.content.orEmpty().trim().isNotEmpty()) {
            wiseSayDb.content?.also {
                showWiseSay(it)
            }
        } else {
            // Any earlier request is cancelled before a new one starts, so only one is ever
            // pending.
            wiseSayCall?.cancel()
            val wiseSayCall = HowUseApi.getWiseSay(LocaleUtils.systemLocale.language)
            // The local val shadows the field; copying it across keeps the handle for cancelling
            // later.
            this.wiseSayCall = wiseSayCall // memory
            wiseSayCall?.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    // error
                    if (call.isCanceled) return
                    Utils.showToastWithAppContext(getString(R.string.wise_say_request_fail), Toast.LENGTH_SHORT)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // Non-success status codes and a null body end here without showing anything
                    // or a toast.
                    if (response.isSuccessful) {
                        // Online
                        val wiseSay = response.body() ?: return
                        if (wiseSay.isEmpty()) {
                            // Local wise say.
                            showLockScreenSay()
                        } else {
                            // Server say.
                            showWiseSay(wiseSay)
                            // The time is stored only for non-empty server text, so a fallback to
                            // the bundled saying leaves the next load fetching again.
                            AppPreferences.wiseMs = System.currentTimeMillis()
                            val newWiseSayDb = WiseSay()
                            newWiseSayDb.content = wiseSay
                            WiseSay.insert(RealmUtils.getInstance(), newWiseSayDb)
                        }
                    }
                }
            })
        }
    }

    /**
     * Show local wise say
     */
    fun showLockScreenSay() {
        val wiseSays = resources.getStringArray(R.array.lock_wisesays)
        // Always shows the first entry of the bundled array, not a random one.
        binding.contents.text = wiseSays[0]
    }

    /**
     * Show server wise say
     * @param wiseText Wise text
     */
    fun showWiseSay(wiseText: String) {
        // Splits on every dash and drops trailing empty pieces, e.g. "Be kind-Anon-" gives ["Be
        // kind", "Anon"]. Text with no dash gives one piece and clears both fields.
        val sayInfo = wiseText.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (sayInfo.size >= 2) {
            binding.contents.text = sayInfo[0]
            binding.person.text = sayInfo[1]
            // copy
            binding.wiseSayCopy.onClick {
                val systemService = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                systemService.setPrimaryClip(ClipData.newPlainText("wise", sayInfo[0]))
                Utils.showToastFromResource(R.string.wise_copy, Toast.LENGTH_SHORT)
            }
        } else {
            binding.contents.text = ""
            binding.person.text = ""
        }
    }

}
