package kr.co.evrolia.howuse.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.FragmentOnboardingQuestionThirdBinding
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.onboarding.OnboardingViewModel
import kr.co.evrolia.howuse.onboarding.adapter.OnboardingHabitAdapter

/**
 * Third question: which habits to build (reading, exercise, study or own ones). The checked habits
 * go to the shared [OnboardingViewModel]; the next page picks their apps.
 */
class OnboardingHabitFragment : DbFragment() {

    private lateinit var binding: FragmentOnboardingQuestionThirdBinding
    private val viewModel by activityViewModels<OnboardingViewModel>()
    private val adapter = OnboardingHabitAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_question_third, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        adapter.addDefaultHabits(view.context)
        adapter.setListener(object : OnboardingHabitAdapter.ItemChangeListener {
            override fun onChanged() {
                binding.onboardingThirdNext.isEnabled = adapter.getCheckedHabits().isNotEmpty()
            }
        })
        binding.onboardingThirdHabitList.layoutManager = LinearLayoutManager(view.context)
        binding.onboardingThirdHabitList.adapter = adapter
        binding.onboardingThirdNext.isEnabled = adapter.getCheckedHabits().isNotEmpty()
    }

    fun onNextClick() {
        viewModel.setHabits(adapter.getCheckedHabits().filter { !it.name.isNullOrBlank() })
        (activity as? OnboardingActivity)?.nextPage()
    }

    fun onPrevClick() {
        (activity as? OnboardingActivity)?.previousPage()
    }

    fun onSkipClick() {
        viewModel.setHabits(emptyList())
        (activity as? OnboardingActivity)?.skipStep()
    }
}
