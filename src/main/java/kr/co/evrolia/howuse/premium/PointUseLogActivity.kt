/*
 * Shows the current user's point log. onCreate binds the layout, sets the toolbar and home-up
 * navigation, attaches a PointLogAdapter to the list, and then calls loadUseLog. loadUseLog shows
 * a progress overlay and requests the goods log for the user's userId through HowUseApi. A
 * successful body that starts with "[" is parsed into PayLogRecord items and passed to the
 * adapter. Each failure (no user, a null call, a network failure, a non-2xx response, or a body
 * that is not an array) hides the overlay and shows the same update_later toast. The request in
 * flight is kept in call so that a new load or onDestroy can cancel it.
 */
package kr.co.evrolia.howuse.premium

import android.os.Bundle
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.ActivityMyPointListBinding
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.fromJson
import kr.co.evrolia.howuse.utils.ProgressOverlay
import kr.co.evrolia.howuse.utils.Utils
import app.model.PayLogRecord

class PointUseLogActivity : BaseThemeActivity() {

    /**
     * 바인딩 루트 뷰
     */
    private lateinit var binding : ActivityMyPointListBinding

    /**
     * 어댑터
     */
    private var logAdapter: PointLogAdapter? = null

    /**
     * 로그 호출
     */
    private var call : Call<String>? = null

    /**
     * 액티비티 생성
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_point_list)
        // The lifecycle owner lets bound LiveData update the views. The pointUseLogActivity
        // variable exposes this activity to the layout's expressions.
        binding.lifecycleOwner = this
        binding.pointUseLogActivity = this

        setSupportActionBar(binding.toolbar)
        configureActivityHomeUp()
        logAdapter = PointLogAdapter()

        binding.pointUseList.layoutManager = LinearLayoutManager(this)
        binding.pointUseList.adapter = logAdapter

        loadUseLog()
    }

    /**
     * 로그 호출
     */
    private fun loadUseLog() {
        ProgressOverlay.showProgress(this)
        // With no logged-in user, the overlay shown just above is hidden and no request is made.
        val userId = UserInfo.getUserInfo()?.userId ?: run {
            ProgressOverlay.hideProgress(this)
            Utils.showToastWithAppContext(getString(R.string.update_later), Toast.LENGTH_SHORT)
            return
        }
        // Cancelling the previous request keeps two responses from writing into the adapter.
        call?.cancel()
        call = HowUseApi.getGoodsLog(userId).also {
            it?.enqueue(object : Callback<String>{
                override fun onFailure(call: Call<String>, t: Throwable) {
                    ProgressOverlay.hideProgress(this@PointUseLogActivity)
                    Utils.showToastWithAppContext(getString(R.string.update_later), Toast.LENGTH_SHORT)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // The overlay is hidden before any branching, so it is cleared on every
                    // response path, whether success or error.
                    ProgressOverlay.hideProgress(this@PointUseLogActivity)
                    if (response.isSuccessful.not()) {
                        Utils.showToastWithAppContext(getString(R.string.update_later), Toast.LENGTH_SHORT)
                        return
                    }

                    val jsonStr = response.body()
                    // A body that is empty of an array, for example one starting with "{", gets
                    // the toast instead of being parsed.
                    if (jsonStr == null || jsonStr.trim().startsWith("[").not()) {
                        Utils.showToastWithAppContext(getString(R.string.update_later), Toast.LENGTH_SHORT)
                        return
                    }
                    // If parsing yields null, an empty array is used, and the adapter then shows
                    // its empty-message row.
                    val array = jsonStr.fromJson(Array<PayLogRecord>::class.java) ?: emptyArray()
                    logAdapter?.setItems(array)
                }
            })
        }
        if (call == null) {
            ProgressOverlay.hideProgress(this)
            Utils.showToastWithAppContext(getString(R.string.update_later), Toast.LENGTH_SHORT)
        }
    }

    override fun onDestroy() {
        // Cancelling the call and clearing the reference stops the activity from keeping a live
        // request after it is destroyed.
        call?.cancel()
        call = null
        super.onDestroy()
    }

}
