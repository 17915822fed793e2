package kr.co.evrolia.howuse.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.acomp.BaseWebActivity
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.OnboardingAgreeBinding
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.onboarding.OnboardingViewModel
import kr.co.evrolia.howuse.utils.LocaleUtils
import prefs.AppPreferences

/**
 * Consent page: terms, privacy policy and third-party use must be agreed to go on; the age box
 * (14 or older) left unchecked marks the user as under age, who then needs a parent's e-mail.
 */
class AgreeViewModel : DbFragment() {

    private lateinit var binding: OnboardingAgreeBinding
    private val viewModel by activityViewModels<OnboardingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onbording_agree, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = this
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        val checks = listOf(binding.termsCheck, binding.privacyCheck, binding.thirdCheck, binding.ageCheck)
        listOf(binding.termsWrap, binding.privacyWrap, binding.thirdWrap, binding.ageWrap).forEachIndexed { index, wrap ->
            wrap.setOnClickListener {
                checks[index].isSelected = !checks[index].isSelected
                updateChecks()
            }
        }
        binding.allWrap.setOnClickListener {
            val all = !binding.allCheck.isSelected
            checks.forEach { it.isSelected = all }
            updateChecks()
        }
        binding.termsIcon.setOnClickListener { openTerms(R.string.help_service_terms, R.string.link_term0, R.string.link_term0_en) }
        binding.privacyIcon.setOnClickListener { openTerms(R.string.help_private_terms, R.string.link_term4, R.string.link_term4_en) }
        binding.thirdIcon.setOnClickListener { openTerms(R.string.guide_terms_privacy_title, R.string.link_term1, R.string.link_term1) }
        binding.next.setOnClickListener {
            val underAge = !binding.ageCheck.isSelected
            viewModel.setUnderAge(underAge)
            AppPreferences.setIsUnderAge(underAge)
            (activity as? OnboardingActivity)?.nextPage()
        }
        updateChecks()
    }

    private fun updateChecks() {
        binding.allCheck.isSelected = binding.termsCheck.isSelected && binding.privacyCheck.isSelected && binding.thirdCheck.isSelected && binding.ageCheck.isSelected
        binding.next.isEnabled = binding.termsCheck.isSelected && binding.privacyCheck.isSelected && binding.thirdCheck.isSelected
    }

    private fun openTerms(titleRes: Int, koreanUrlRes: Int, otherUrlRes: Int) {
        val url = getString(if (LocaleUtils.isKoreanLocale()) koreanUrlRes else otherUrlRes, HowUseApi.getAppLogUrl())
        BaseWebActivity.start(requireContext(), url, getString(titleRes))
    }
}
