/*
 * Runs the last onboarding page. Under-age users give an e-mail address, ask the server to send a
 * verification mail, then tap a check button to learn whether it was confirmed; other users are
 * registered as soon as the page resumes. Typing drives validateEmailInput;
 * requestEmailVerification swaps to the waiting view and binds checkButton to sendAuthCode, whose
 * reply goes through handleAuthResponse. registerUserAndLocks turns the step, names and habits
 * held in the activity-shared OnboardingViewModel into local records, then signs up. Each request
 * is kept in a field, so a repeat cancels the earlier call and onDestroyView cancels all of them.
 */
package kr.co.evrolia.howuse.onboarding.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.FragmentUnderAgeEmailBinding
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.json.RequestResult
import kr.co.evrolia.howuse.onboarding.OnboardingViewModel
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.Utils
import app.model.LockUnit
import app.model.UserInfoResult
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnderAgeEmailFragment : DbFragment() {

    private lateinit var binding: FragmentUnderAgeEmailBinding
    private val viewModel by activityViewModels<OnboardingViewModel>()

    /**
     * Time of the last registerUserAndLocks call, in epoch milliseconds; 0 lets the first call
     * through.
     */
    private var lastCallTime = 0L
    private val debounceInterval = 2000L

    /**
     * One slot per request type; each starter cancels whatever is in its slot before storing the
     * new call.
     */
    private var signUpCall: Call<String>? = null
    private var sendAuthCall: Call<String>? = null
    private var verifyEmailCall: Call<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_under_age_email, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Cancels each pending request and clears its slot, so the next view starts with no call
        // in flight.
        sendAuthCall?.cancel()
        sendAuthCall = null

        signUpCall?.cancel()
        signUpCall = null

        verifyEmailCall?.cancel()
        verifyEmailCall = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the layout's binding variable this fragment; the lifecycle owner lets bound values
        // follow the view's lifecycle.
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner

        // Marks the field activated before any typing; validateEmailInput first runs only after
        // the text changes.
        binding.underAgeAgreeEmailInput.isActivated = true

        binding.underAgeAgreeEmailInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validateEmailInput()
            }
        })

        // Leaves the waiting view and shows the e-mail entry again.
        binding.backButton.onClick {
            showInitialState()
        }
    }

    /** Of age there is no parent's e-mail to confirm: the sign-up runs as soon as this page shows. */
    override fun onResume() {
        super.onResume()
        if (viewModel.getUnderAge().value == false) registerUserAndLocks()
    }

    /**
     * Entry view: description, input, hint and send button shown; back and check buttons hidden.
     */
    private fun showInitialState() {
        binding.underAgeAgreeDescription.text =
            context?.getString(R.string.onboarding_age_under_desc)
        binding.underAgeAgreeImposableEmail.visibility = View.VISIBLE
        binding.underAgeAgreeEmailInput.visibility = View.VISIBLE
        binding.underAgeAgreeEmailCheck.visibility = View.VISIBLE
        binding.backButton.visibility = View.GONE
        binding.checkButton.visibility = View.GONE
    }

    /**
     * Waiting view: the description is formatted with the typed address, the input is hidden, and
     * the back and check buttons appear.
     */
    private fun showAlreadyRegistered() {
        val email = binding.underAgeAgreeEmailInput.text.toString()
        binding.underAgeAgreeDescription.text = context?.getString(
            R.string.onboarding_age_under_already,
            email
        )
        binding.underAgeAgreeImposableEmail.visibility = View.INVISIBLE
        binding.underAgeAgreeEmailInput.visibility = View.INVISIBLE
        binding.underAgeAgreeEmailCheck.visibility = View.GONE
        binding.backButton.visibility = View.VISIBLE
        binding.checkButton.visibility = View.VISIBLE
    }

    /**
     * Routes the verification reply by status. "ok" registers the user; "false" with an empty
     * message returns to entry, otherwise to the waiting view. Any other status, including a reply
     * that could not be parsed, toasts the message (or an empty string) and returns to entry.
     */
    private fun handleAuthResponse(response: RequestResult?) {
        if ("ok" == response?.status) {
            Utils.showToastWithAppContext(getString(R.string.email_auth_success), Toast.LENGTH_SHORT)
            registerUserAndLocks()
        } else if ("false" == response?.status) {
            if (response.message.isEmpty()) {
                showInitialState()
            } else {
                showAlreadyRegistered()
            }
        } else {
            Utils.showToastWithAppContext(response?.message ?: "", Toast.LENGTH_LONG)
            showInitialState()
        }
    }

    private fun validateEmailInput() {
        val editable = binding.underAgeAgreeEmailInput.text ?: return
        val value = editable.toString()

        // Local regex, used only for the hint text and its visibility; the send button follows
        // isValidEmail.
        val pattern = "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$"

        // A failed format check shows the format rule; a passed check shows the unusable-address
        // text, which is only visible for an excluded domain.
        val emailHint = if (!Pattern.matches(pattern, value)) {
            context?.getString(R.string.password_setting_email_condition_desc)
        } else {
            context?.getString(R.string.onboarding_age_under_cannot_use_mail)
        }

        val enabled = isValidEmail(value) && !isExcludedDomain(value)

        binding.underAgeAgreeEmailInput.isActivated = enabled
        binding.underAgeAgreeImposableEmail.text = emailHint
        binding.underAgeAgreeImposableEmail.visibility =
            if (Pattern.matches(pattern, value) && !isExcludedDomain(value)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.underAgeAgreeEmailCheck.isEnabled = enabled

        // The empty-field hint shows only while nothing is typed.
        binding.underAgeAgreeEmailHint.visibility =
            if (value.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun isExcludedDomain(email: String): Boolean {
        // Plain suffix match on the whole text, so any address ending in one of these strings is
        // rejected.
        return email.endsWith("daum.net") || email.endsWith("kakao.com") || email.endsWith("hanmail.net")
    }

    private fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun registerUserAndLocks() {
        // The time is stored even when the call is dropped. Calls at 0 ms and 1500 ms: the second
        // is dropped; a third at 3000 ms is only 1500 ms after the second, so it is dropped too.
        val now = System.currentTimeMillis()
        val elapsed = now - lastCallTime
        lastCallTime = now

        if (elapsed < debounceInterval) return

        val step = viewModel.getStep().value
        val names = viewModel.getNames().value
        val habits = viewModel.getHabits().value

        // Midnight today in the device's time zone, shared by every lock and habit created here.
        val startDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        val allLocks = mutableListOf<TargetLock>()

        allLocks.add(TargetLock().apply {
            // Step is taken as hours, defaulting to 1: a step of 3 gives 10,800,000 ms.
            activeMs = TimeUnit.HOURS.toMillis(step?.toLong() ?: 1L)
            this.startDate = startDate
            // One flag per weekday, all seven set.
            days = realmListOf(1, 1, 1, 1, 1, 1, 1)
        })

        // One lock per chosen name, with no time limit set, on the same start date and days.
        names?.forEach { app ->
            allLocks.add(TargetLock().apply {
                this.startDate = startDate
                days = realmListOf(1, 1, 1, 1, 1, 1, 1)
                this.app = app
            })
            AppPreferences.instance.setMainCoverAppLockFirst(false)
        }

        // Habits are written to Realm right away, each with today's start date.
        habits?.forEach {
            it.startDate = startDate
            Habit.insert(RealmUtils.instance.realm, it)
            AppPreferences.instance.setMainCoverHabitFirst(false)
        }

        allLocks.forEach {
            // Each lock that names an app is always handed to TargetLock.removeLock.
            if (it.app != null) {
                TargetLock.removeLock(it)
            } else {
                // The lock without an app is only stored when no daily one exists yet
                val locks = RealmUtils.instance.realm
                    .query<TargetLock>("app = null AND targetType = \$0", LockUnit.DAY.index)
                    .find()
                if (locks.size == 0) {
                    TargetLock.removeLock(it)
                }
            }
        }

        // Without a user-info map there is nothing to send, so onboarding is marked finished
        // locally and the activity closes.
        val map = UserInfo.buildUserInfoMap(null)
        if (map != null) {
            // The advertising id is sent as an empty string.
            map["adid"] = ""
            requestSignUp(map)
        } else {
            AppPreferences.instance.setOnboardingFinished(true)
            finishWithResult()
        }
    }

    private fun requestSignUp(userInfoMap: Map<String, String>) {
        // The spinner stays up until a callback hides it.
        binding.progress.visibility = View.VISIBLE
        signUpCall?.cancel()
        // If joinUser gives no call, nothing is enqueued and signUpCall is left null.
        signUpCall = HowUseApi.joinUser("ins", "1", userInfoMap)?.also {
            it.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    binding.progress.visibility = View.GONE
                    // The toast is skipped once the fragment has no activity.
                    val activity = activity ?: return
                    Utils.showToastWithAppContext(
                        Utils.errorMessage(activity, t.message.toString()),
                        Toast.LENGTH_SHORT
                    )
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    binding.progress.visibility = View.GONE
                    if (response.isSuccessful) {
                        // An empty body or unparsable JSON ends here, leaving the user on this
                        // page with onboarding unfinished.
                        val text = response.body() ?: return
                        val userInfoResult =
                            JsonUtils.fromJson(text, UserInfoResult::class.java) ?: return
                        // Stores the server-issued user index and points before onboarding is
                        // marked finished.
                        UserInfo.updateUserIndexAndPoint(
                            null,
                            userInfoResult.userIndexValue,
                            userInfoResult.pointValue
                        )
                        AppPreferences.instance.setOnboardingFinished(true)
                        finishWithResult()
                    }
                }
            })
        }
    }

    private fun finishWithResult() {
        // Both calls are skipped when the fragment is already detached.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Asks the server whether the address was confirmed. It needs a stored user id; without one,
     * nothing happens and no spinner appears.
     */
    fun sendAuthCode() {
        val userId = UserInfo.findUser()?.userId ?: return
        binding.progress.visibility = View.VISIBLE
        sendAuthCall?.cancel()
        sendAuthCall = HowUseApi.checkEmailAuth(userId)?.also {
            it.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    binding.progress.visibility = View.GONE
                    val activity = activity ?: return
                    Utils.showToastWithAppContext(
                        Utils.errorMessage(activity, t.message.toString()),
                        Toast.LENGTH_SHORT
                    )
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    binding.progress.visibility = View.GONE
                    if (response.isSuccessful) {
                        val text = response.body()
                        // The parsed result may be null; handleAuthResponse treats that as an
                        // unknown status.
                        val result = JsonUtils.fromJson(text, RequestResult::class.java)
                        handleAuthResponse(result)
                    }
                }
            })
        }
    }

    /**
     * Sends the typed address to be verified, once it has a stored user id and passes the same
     * checks that enable the button.
     */
    fun requestEmailVerification() {
        val userId = UserInfo.findUser()?.userId ?: return
        val email = binding.underAgeAgreeEmailInput.text.toString()

        // Repeats the button's checks in case this is called while the button is disabled.
        if (!isValidEmail(email) || isExcludedDomain(email)) return

        binding.progress.visibility = View.VISIBLE
        verifyEmailCall?.cancel()
        verifyEmailCall = HowUseApi.sendEmailAuth(userId, email)?.also {
            it.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    binding.progress.visibility = View.GONE
                    val activity = activity ?: return
                    Utils.showToastWithAppContext(
                        Utils.errorMessage(activity, t.message.toString()),
                        Toast.LENGTH_SHORT
                    )
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    binding.progress.visibility = View.GONE
                    // A failed HTTP status only hides the spinner, leaving the entry view in
                    // place.
                    if (response.isSuccessful) {
                        showAlreadyRegistered()
                        // Check button handler, set again after each successful send.
                        binding.checkButton.onClick {
                            sendAuthCode()
                        }
                    }
                }
            })
        }
    }
}
