package kr.co.evrolia.howuse.onboarding.fragment

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.OnboardingSecondQuestionBinding
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.onboarding.OnboardingViewModel
import kr.co.evrolia.howuse.onboarding.adapter.AppListChangeListener
import kr.co.evrolia.howuse.onboarding.adapter.OnboardingAppAdapter
import kr.co.evrolia.howuse.usages.Usages

/**
 * Second question: which apps are used too much. It offers the most used apps of the last week
 * (usage access needed, else it asks for it); the chosen ones get a daily app lock at the end.
 */
class OnboardingAppFragment : DbFragment() {

    private lateinit var binding: OnboardingSecondQuestionBinding
    private val viewModel by activityViewModels<OnboardingViewModel>()
    private var adapter: OnboardingAppAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_question_second, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onboardingQuestion = this
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        adapter = OnboardingAppAdapter(this).apply {
            setListener(object : AppListChangeListener {
                override fun onAppListChanged(selectedApp: List<String>, appList: List<String>) {
                    binding.onboardingSecondNext.isEnabled = selectedApp.isNotEmpty()
                }
            })
        }
        binding.onboardingAppList.layoutManager = GridLayoutManager(view.context, 5)
        binding.onboardingAppList.adapter = adapter
        binding.onboardingAppRequestText.setOnClickListener { startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)) }
        binding.onboardingSecondPrev.setOnClickListener { (activity as? OnboardingActivity)?.previousPage() }
        binding.onboardingSecondSkip.setOnClickListener { (activity as? OnboardingActivity)?.skipStep() }
        binding.onboardingSecondNext.setOnClickListener {
            viewModel.setNames(adapter?.getSelectedPackages() ?: emptyList())
            (activity as? OnboardingActivity)?.nextPage()
        }
    }

    /** Usage access can be granted while away in the settings, so the list is filled on each return. */
    override fun onResume() {
        super.onResume()
        val granted = Usages.hasUsagePermission()
        binding.onboardingAppRequestPermissionWrap.visibility = if (granted) View.GONE else View.VISIBLE
        binding.onboardingAppListContent.visibility = if (granted) View.VISIBLE else View.GONE
        if (granted) adapter?.setPackages(mostUsedApps(requireContext()), viewModel.getNames().value ?: emptyList())
        binding.onboardingSecondNext.isEnabled = adapter?.getSelectedPackages()?.isNotEmpty() == true
    }

    /** The nine launchable apps used longest in the foreground over the last seven days, longest first. */
    private fun mostUsedApps(context: Context): List<String> {
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val end = System.currentTimeMillis()
        val stats = manager.queryAndAggregateUsageStats(end - TimeUnit.DAYS.toMillis(7), end)
        val pm = context.packageManager
        return stats.values.filter { it.totalTimeInForeground > 0 && it.packageName != context.packageName && pm.getLaunchIntentForPackage(it.packageName) != null }
            .sortedByDescending { it.totalTimeInForeground }.take(9).map { it.packageName }
    }
}
