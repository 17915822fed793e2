/*
 * Collects gender, birth year and job for a sign-up step, then registers the user with the server
 * once all three are set. Saved join preferences seed the values in onActivityCreated, and each
 * pick in a choice dialog updates one value and calls submitJoin again. submitJoin fills an
 * AppBuild and runs an Rx chain: device reading, then advertising id, then a POST of "ins", then
 * body reading, parsing and a result check. Both outcomes hop to the main thread through jobJoin.
 * Success saves the server key and prefs into Realm and notifies GuideActivity; failure offers
 * retry or skip.
 */
package kr.co.evrolia.howuse.guide

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import io.realm.Realm
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds.Id
import kr.co.evrolia.howuse.acomp.BaseFragment
import kr.co.evrolia.howuse.acomp.BaseWebActivity
import kr.co.evrolia.howuse.acomp.TermsFragment
import kr.co.evrolia.howuse.http.ApiClients
import kr.co.evrolia.howuse.internals.ActivityHelper
import kr.co.evrolia.howuse.json.AppBuild
import kr.co.evrolia.howuse.json.RequestResult
import kr.co.evrolia.howuse.json.UserInsUpsJson
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.utils.CheckableTextView
import kr.co.evrolia.howuse.utils.DateSettings
import kr.co.evrolia.howuse.utils.DeviceReader
import kr.co.evrolia.howuse.utils.FragmentTagUtils
import kr.co.evrolia.howuse.utils.ApiRequests
import okhttp3.ResponseBody
import org.jetbrains.anko.sdk27.coroutines.onClick
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GuideJoinFragment : BaseFragment() {

    /**
     * Unset markers are -1 for gender and job and 0 for birth year, matching the checks in
     * onActivityCreated; gender and job hold list indices, birth year holds the year itself.
     */
    private var inputGender  = -1L // int
    private var inputBirthYear = 0L // yyyy
    private var inputJob     = -1L // int

    /**
     * Holds the running join request so onDestroyView can unsubscribe it; each submitJoin
     * overwrites it.
     */
    private var subscription : Subscription? = null
    /**
     * One reference shared by the choice dialogs and the failure dialog, so whichever was shown
     * last is the one dismissed or cancelled.
     */
    private var dialog       : AlertDialog?  = null

    private var jobJoin : Job? = null

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        if (ActivityHelper.isFinishingOrDestroyed(activity)) return

        // 성별
        val gender = AppPrefs2.joinPrefs().gender
        inputGender = gender
        // The !! relies on the view already being inflated by onCreateView; the checked state is
        // what submitJoin later tests, not the input fields.
        view?.findViewById<CheckableTextView>(Id.guide_join_gender)!!
                .setChecked(gender != -1L)

        // 직업
        val job = AppPrefs2.joinPrefs().job
        inputJob = job
        view?.findViewById<CheckableTextView>(Id.guide_join_job)!!
                .setChecked(job >= 0L)

        // 출생년도
        val birthYear = AppPrefs2.joinPrefs().birthYear
        inputBirthYear = birthYear
        view?.findViewById<CheckableTextView>(Id.guide_join_birth_year)!!
                .setChecked(birthYear > 0L)

        // If all three saved values are present, the request starts at once without any user
        // action.
        submitJoin()
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        return inflater.inflate(R.layout.fragment_guide_join, container, false)
    }

    override fun onDestroyView() {
        // Cancels the pending coroutine, dialog and Rx subscription so no callback touches the
        // destroyed view.
        jobJoin?.cancel()
        jobJoin = null
        dialog?.cancel()
        dialog = null
        subscription?.unsubscribe()
        subscription = null
        super.onDestroyView()
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<CheckableTextView>(Id.guide_join_gender)?.onClick { onGender() }
        this.view?.findViewById<CheckableTextView>(Id.guide_join_birth_year)?.onClick { onBirthYear() }
        this.view?.findViewById<CheckableTextView>(Id.guide_join_job)?.onClick { onJob() }
        this.view?.findViewById<TextView>(Id.guide_join_service_terms)?.setOnClickListener { openServiceTerms() }
        this.view?.findViewById<TextView>(Id.guide_join_privacy_terms)?.setOnClickListener { openPrivacyTerms() }
    }

    private fun submitJoin() {
        val genderView = view?.findViewById<CheckableTextView>(Id.guide_join_gender) ?: return
        val jobView = view?.findViewById<CheckableTextView>(Id.guide_join_job) ?: return
        val birthYearView = view?.findViewById<CheckableTextView>(Id.guide_join_birth_year) ?: return
        // Returns silently until every field is checked, so calls from partial picks do nothing.
        if (!genderView.isChecked || !jobView.isChecked || !birthYearView.isChecked) return
        setLoading(true)
        val appBuild = AppBuild.getAppBuild(Application.getAppContext())
        // Keeps an existing googleID and generates one only when it is null.
        appBuild.googleID = appBuild.googleID ?: generateRandomId()
        // Values go out as decimal strings, e.g. job index 3 becomes "3" and birth year 1990
        // becomes "1990".
        appBuild.sex = inputGender.toString()
        appBuild.job = inputJob.toString()
        appBuild.age = inputBirthYear.toString()
        // subscribeOn(io) runs the network and parsing off the main thread, and results arrive on
        // the main thread. An item for which isJoinSuccessful returns false is dropped, so the
        // success handler never runs for it. Errors from any step reach handleJoinFailure.
        subscription = DeviceReader.observe()
                .flatMap { attachNationCode(appBuild, it) }
                .flatMap { requestUserIns(appBuild, it) }
                .map { extractResponseBody(it) }
                .map { parseUserInsUps(it) }
                .filter { isJoinSuccessful(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleJoinSuccess(appBuild, it) }, { handleJoinFailure(appBuild, it) })
    }

    /**
     * Mutates appBuild before the next flatMap, and this ordering guarantees nationCode is set
     * before requestUserIns builds its params.
     */
    private fun attachNationCode(appBuild : AppBuild, nationCode : String) : Observable<String> {
        appBuild.nationCode = nationCode
        return ApiClients.advertisingId()
    }

    /**
     * ADID is stored before toParams, so the params carry the nation code, ADID, sex, job and age
     * gathered so far.
     */
    private fun requestUserIns(appBuild : AppBuild, ads : String) : Observable<ResponseBody> {
        appBuild.ADID = ads
        val token = FragmentTagUtils.tag()
        val params = FragmentTagUtils.toParams(appBuild)
        return ApiClients.Service.instance.post("ins", token, "1", params)
    }

    private fun extractResponseBody(body : ResponseBody) : String {
        return ApiClients.readBody(body)
    }

    private fun parseUserInsUps(body : String) : UserInsUpsJson {
        // A null parse result becomes an exception with no message, which sends the chain to the
        // failure path.
        return ApiRequests.parse(body, UserInsUpsJson::class.java) ?: throw RuntimeException()
    }

    private fun isJoinSuccessful(json : UserInsUpsJson) : Boolean {
        return RequestResult.throwIfFailed(json)
    }

    private fun handleJoinSuccess(appBuild : AppBuild, json : UserInsUpsJson)  {
        onSendUserSuccess(appBuild, json)
    }

    private fun handleJoinFailure(appBuild : AppBuild, e : Throwable) {
        onSendUserFailure(appBuild, e)
    }


    private fun onSendUserFailure(appBuild : AppBuild, e : Throwable) {
        jobJoin?.cancel()
        // Cancelling the previous job first keeps at most one pending dialog coroutine.
        jobJoin = GlobalScope.launch(Dispatchers.Main) {
            dialog?.dismiss()
            val activity = activity ?: return@launch
            dialog = AlertDialog.Builder(activity)
                    .setMessage(getString(R.string.join_delay_fail, e.message))
                    .setPositiveButton(R.string.retry) { _, _ ->
                        submitJoin()
                    }
                    .setNegativeButton(R.string.join_skip) { _, _ ->
                        saveUserPrefs(appBuild)
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Writes the ADID, or an empty string if none was fetched, plus the googleID and the three
     * inputs, then notifies GuideActivity.
     */
    private fun saveUserPrefs(appBuild : AppBuild) {
        with(AppPrefs2) {
            Realm.getDefaultInstance().use { realm ->
                val adPrefs = realm.adPrefs
                adPrefs.setAdid(appBuild.ADID ?: "")
                adPrefs.setGoogleId(appBuild.googleID)
                val prefs = realm.userPrefs
                prefs.setGender(inputGender)
                prefs.setJob(inputJob)
                prefs.setBirthYear(inputBirthYear)
            }
        }
        (activity as? GuideActivity)?.onJoinFinished()
    }

    private fun onSendUserSuccess(appBuild : AppBuild, json : UserInsUpsJson) {
        jobJoin?.cancel()
        jobJoin = GlobalScope.launch(Dispatchers.Main) {
            // If the fragment is no longer visible, nothing is saved and GuideActivity is not
            // notified.
            if (!isVisible) return@launch
            activity?.let { activity ->
                if (ActivityHelper.isFinishingOrDestroyed(activity)) return@launch
                FragmentTagUtils.saveKey(json.key)
                with(AppPrefs2) {
                    Realm.getDefaultInstance().use { realm ->
                        val adPrefs = realm.adPrefs
                        adPrefs.setAdid(appBuild.ADID ?: "")
                        adPrefs.setGoogleId(appBuild.googleID)
                        val prefs = realm.userPrefs
                        prefs.setUserIdx(json.u_idx)
                        prefs.setGender(inputGender)
                        prefs.setJob(inputJob)
                        prefs.setBirthYear(inputBirthYear)

                        // Age is just current year minus birth year, e.g. a birth year 13 below
                        // the current year gives 13.
                        val age = Calendar.getInstance().get(Calendar.YEAR) - inputBirthYear
                        // The minor flag is set only when age enforcement is on and the age is
                        // under 14, so 13 counts as minor and 14 does not.
                        realm.agePrefs.setMinor(DateSettings.enforceAge && age < 14)
                    }
                }
                (activity as? GuideActivity)?.onJoinFinished()
            }
        }
    }

    /**
     * Both terms screens open BaseWebActivity with TermsFragment and differ only in the title
     * extra.
     */
    private fun openServiceTerms() {
        val intent = Intent(activity, BaseWebActivity::class.java)
        intent.putExtra("EXTRA_TITLE", getString(R.string.guide_join_term0))
        intent.putExtra("EXTRA_FRAGMENT", TermsFragment::class.java.name)
        startActivity(intent)
    }

    private fun openPrivacyTerms() {
        val intent = Intent(activity, BaseWebActivity::class.java)
        intent.putExtra("EXTRA_TITLE", getString(R.string.guide_join_term1))
        intent.putExtra("EXTRA_FRAGMENT", TermsFragment::class.java.name)
        startActivity(intent)
    }

    /**
     * Swaps the content for the progress bar and disables the terms links while a request runs.
     */
    private fun setLoading(loading : Boolean) {
        view?.findViewById<LinearLayout>(Id.guide_join_content)?.visibility = if (!loading) View.VISIBLE else View.GONE
        view?.findViewById<ProgressBar>(Id.guide_join_progress)?.visibility = if (loading) View.VISIBLE else View.GONE
        view?.findViewById<TextView>(Id.guide_join_service_terms)?.isEnabled = !loading
        view?.findViewById<TextView>(Id.guide_join_privacy_terms)?.isEnabled = !loading
    }

    /**
     * The title resource doubles as the key that onOptionPicked uses to decide which value a pick
     * sets.
     */
    private fun showChoiceDialog(@StringRes titleRes : Int, items : Array<String>, checkedItem : Int) {
        val activity = activity ?: return
        dialog = AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setNegativeButton(R.string.cancel, null)
                .setItems(items) { _, which ->
                    onOptionPicked(titleRes, which, items)
                }
                .show()
        dialog?.listView?.run {
            // This return exits showChoiceDialog, so a negative index such as an unset gender of
            // -1 shows the list with no preselection.
            if (checkedItem < 0) return
            setScrollBarFadeDuration(0)
            setSelection(checkedItem)
        }
    }

    private fun onBirthYear() {
        val maxYear = Calendar.getInstance().get(Calendar.YEAR)
        val startYear = 1900
        // The list has distance entries, from the current year at index 0 down to 1901, so 1900
        // itself is not offered.
        val distance = maxYear - startYear
        val array = Array(maxOf(distance, 0)) { index ->
            (maxYear - index).toString()
        }
        val checkedItem : Int = if (inputBirthYear == 0L) {
            // With no saved year, the list scrolls to index 20, the year 20 below the current one.
            20
        } else {
            // indexOf yields -1 when the saved year is outside the list, which leaves the list
            // unscrolled.
            array.indexOf(inputBirthYear.toString())
        }
        showChoiceDialog(R.string.title_my_info_birth_year, array, checkedItem)
    }

    private fun onGender() {
        val resources = resources
        val array = resources.getStringArray(R.array.entries_my_info_sex_display)
        // The stored gender is the position in the display array, so it converts straight to the
        // list index.
        val checkedItem = inputGender.toInt()
        showChoiceDialog(R.string.title_my_info_sex, array, checkedItem)
    }

    private fun onJob() {
        val applicationContext = Application.getAppContext()
        val resources = applicationContext.resources
        val array = resources.getStringArray(R.array.entries_my_info_job_display)
        val checkedItem = inputJob.toInt()
        showChoiceDialog(R.string.title_my_info_job, array, checkedItem)
    }

    /**
     * Gender and job store the picked position, while birth year parses the picked label back into
     * a number.
     */
    private fun onOptionPicked(titleRes : Int, which : Int, items : Array<String>) {
        when (titleRes) {
            R.string.title_my_info_sex        -> {
                inputGender = which.toLong()
                view?.findViewById<CheckableTextView>(Id.guide_join_gender)?.isChecked = true
                dialog?.dismiss()
            }
            R.string.title_my_info_birth_year -> {
                inputBirthYear = items[which].toLong()
                view?.findViewById<CheckableTextView>(Id.guide_join_birth_year)?.setChecked(true)
                dialog?.dismiss()
            }
            R.string.title_my_info_job        -> {
                inputJob = which.toLong()
                view?.findViewById<CheckableTextView>(Id.guide_join_job)?.setChecked(true)
                dialog?.dismiss()
            }
        }
        // Runs after every pick, so whichever of the three is chosen last triggers the request.
        submitJoin()
    }

    /**
     * Builds 16 random uppercase letters in four groups of four joined by hyphens, e.g.
     * ABCD-EFGH-IJKL-MNOP, for 19 characters in total.
     */
    private fun generateRandomId() : String {
        val random = Random()
        val string = StringBuilder()
        for (i in 0..15) {
            // 65 = A
            val randomChar = random.nextInt(26) + 65
            // Adds a hyphen before indices 4, 8 and 12, and never at the start.
            if (i % 4 == 0 && i != 0) {
                string.append('-')
            }
            string.append(randomChar.toChar())
        }
        return string.toString()
    }
}
