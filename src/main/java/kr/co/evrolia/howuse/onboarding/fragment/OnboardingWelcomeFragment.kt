package kr.co.evrolia.howuse.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.FragmentOnboardingQuestionFirstBinding
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.onboarding.OnboardingViewModel

/**
 * First question of the onboarding: how many hours a day the phone is used. The answer (step 1-5)
 * goes to the shared [OnboardingViewModel]; it becomes the daily target of the phone lock.
 */
class OnboardingWelcomeFragment : DbFragment() {

    private lateinit var binding: FragmentOnboardingQuestionFirstBinding
    private val viewModel by activityViewModels<OnboardingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_question_first, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onboardingAnswer = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val answers = listOf(binding.belowOneHour, binding.belowTwoHour, binding.belowThreeHour, binding.belowFourHour, binding.overFourHour)
        binding.executePendingBindings()
        answers.forEachIndexed { index, answer -> answer.setOnClickListener { viewModel.setStep(index + 1) } }
        viewModel.getStep().observe(viewLifecycleOwner) { step ->
            answers.forEachIndexed { index, answer -> answer.isSelected = index + 1 == step }
            binding.onboardingNext1.isEnabled = step != null
        }
        binding.onboardingNext1.isEnabled = viewModel.getStep().value != null
        binding.onboardingNext1.setOnClickListener { (activity as? OnboardingActivity)?.nextPage() }
    }
}
