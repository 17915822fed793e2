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
import kr.co.evrolia.howuse.databinding.OnboardingQuestionFourthBinding
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.onboarding.OnboardingViewModel
import kr.co.evrolia.howuse.onboarding.adapter.OnboardingHabitAppAdapter

/**
 * Fourth question: the apps that count for each chosen habit. The habits come back to the shared
 * [OnboardingViewModel] with their apps, and are stored when the onboarding ends.
 */
class OnboardingFragmentHandlers : DbFragment() {

    private lateinit var binding: OnboardingQuestionFourthBinding
    private val viewModel by activityViewModels<OnboardingViewModel>()
    private var adapter: OnboardingHabitAppAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_question_fourth, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = this
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        adapter = OnboardingHabitAppAdapter(this)
        binding.recycler.layoutManager = LinearLayoutManager(view.context)
        binding.recycler.adapter = adapter
        viewModel.getHabits().observe(viewLifecycleOwner) { adapter?.setHabits(it, viewModel.getHabitsByGroup().value) }
        binding.prevButton.setOnClickListener {
            adapter?.let { viewModel.setHabitsByGroup(it.getSelectedAppsByHabit()) }
            (activity as? OnboardingActivity)?.previousPage()
        }
        binding.nextButton.setOnClickListener {
            adapter?.let {
                viewModel.setHabitsByGroup(it.getSelectedAppsByHabit())
                viewModel.setHabits(it.collectHabits())
            }
            (activity as? OnboardingActivity)?.nextPage()
        }
    }
}
