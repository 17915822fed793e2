/*
 * Start screen of the onboarding survey. It binds itself as the layout handler, shows the login
 * row only when no email is stored, and applies a bold title font outside the Japanese locale.
 * showEmailConfirmDialog opens the confirmation dialog in the child fragment manager. The result
 * listener registered in onViewCreated then jumps straight to the permission page instead of the
 * next survey page.
 */
package kr.co.evrolia.howuse.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.FragmentOnboardingQuestionStartBinding
import kr.co.evrolia.howuse.guide.EmailConfirmDialogFragment
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.utils.LocaleUtils
import prefs.AppPreferences

/**
 * 온보딩 설문조사 시작 fragment입니다.
 * 처음 설문조사 시작 시 화면에 표시됩니다.
 */
class QuestionStartFragment : DbFragment() {

    private lateinit var binding: FragmentOnboardingQuestionStartBinding

    /**
     * 이메일 확인 다이얼로그를 표시합니다.
     */
    fun showEmailConfirmDialog() {
        val dialog = EmailConfirmDialogFragment()
        dialog.show(childFragmentManager, "EmailConfirmDialogFragment")
    }

    /**
     * 이메일 확인 다이얼로그의 결과를 받으면 권한 페이지로 이동합니다.
     */
    private fun setupEmailConfirmationResult() {
        // Any result posted under this key in the child fragment manager triggers the jump; the
        // bundle is ignored. The listener is tied to the fragment's lifecycle rather than the
        // view's.
        childFragmentManager.setFragmentResultListener("EmailConfirmDialogFragment", this) { _, _ ->
            (activity as? OnboardingActivity)?.goToPermission()
        }
    }

    /**
     * 다음 페이지로 가기 위한 처리입니다.
     */
    fun proceedToNext() {
        (activity as? OnboardingActivity)?.nextPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_question_start,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.onboardingStep = this
        binding.lifecycleOwner = viewLifecycleOwner
        // Registered before the locale branch, because the early return there would otherwise skip
        // it.
        setupEmailConfirmationResult()

        if (!LocaleUtils.isJapaneseLocale()) {
            // A null context here also skips the login row visibility below, leaving the layout's
            // default.
            val context = context ?: return
            val bold = ResourcesCompat.getFont(context, R.font.gmarketsans_bold)
            binding.onboardingGuideTitle.typeface = bold
        }

        // Shows the login entry only when no email is saved.
        binding.onboardingLoginWrap.visibility =
            if (AppPreferences.myInfoEmail == null) View.VISIBLE else View.GONE
    }

}
