/*
 * End-of-survey screen in onboarding. It binds itself as the layout handler so the layout can call
 * proceedToNext, which advances OnboardingActivity by one page when that is the host and otherwise
 * does nothing. When the view is created, it swaps the title to a bundled bold font for every
 * locale except Japanese.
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
import kr.co.evrolia.howuse.databinding.OnboardingQuestionEndFragmentBinding
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.utils.LocaleUtils

/**
 * 온보딩 설문조사 마무리 fragment입니다.
 * 설문조사가 끝나면 화면에 표시됩니다.
 */
class QuestionEndFragment : DbFragment() {

    private lateinit var binding: OnboardingQuestionEndFragmentBinding

    /**
     * 다음 페이지로 가기 위한 처리입니다.
     */

    fun proceedToNext() {
        (activity as? OnboardingActivity)?.nextPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_question_end, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onboardingQuestionHandler = this
        binding.lifecycleOwner = viewLifecycleOwner

        // Japanese keeps the layout's own typeface. If the context is already null, only the font
        // change is skipped.
        if(!LocaleUtils.isJapaneseLocale()) {
            val context = context ?: return
            val typeface = ResourcesCompat.getFont(context, R.font.gmarketsans_bold)
            binding.onboardingEndTitle.typeface = typeface
        }
    }

}
