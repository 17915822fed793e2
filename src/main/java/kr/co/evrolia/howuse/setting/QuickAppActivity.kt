/*
 * Lists the apps saved as the quick-launch list in AppPreferences and lets the user change them
 * through an app-picker dialog. The adapter is filled from preferences when the screen opens. The
 * plus button opens ChooseAppFragment with the saved packages and a quick flag. Each selection
 * change is written to preferences and read back into the adapter, so the list always shows what
 * is stored.
 */
package kr.co.evrolia.howuse.setting

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.QuickLaunchBinding
import kr.co.evrolia.howuse.habit.ChooseAppFragment
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import prefs.AppPreferences

class QuickAppActivity : BaseThemeActivity() {

    private lateinit var binding: QuickLaunchBinding
    private var adapter: QuickLaunchAdapter? = null
    var selectedPackages: ArrayList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_launch)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        configureActivityHomeUp()
        adapter = QuickLaunchAdapter(this)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // The value is passed on as returned, even if it is null.
        adapter?.updateItems(AppPreferences.instance.getQuickLaunchAppList())
        binding.quickLaunchPluseButton.onClick {
            ChooseAppFragment().apply {
                arguments = bundleOf(
                        "EXTRA_SELECTED_PACKAGES" to AppPreferences.instance.getQuickLaunchAppList()?.toTypedArray(),
                        "EXTRA_IS_QUICK" to true
                )
                // Inside apply `this` is the fragment, which is why the activity's adapter and
                // fragment manager are reached through the labelled this@QuickAppActivity.
                setListener(object : ChooseAppFragment.SelectionListener {
                    override fun onSelectionChanged(list: List<String>) {
                        AppPreferences.instance.setQuickLaunchAppList(list)
                        // The list is read back from preferences rather than taken from `list`, so
                        // the adapter matches what was actually saved.
                        this@QuickAppActivity.adapter?.updateItems(
                                AppPreferences.instance.getQuickLaunchAppList()
                        )
                    }
                })
                show(this@QuickAppActivity.supportFragmentManager, "HabitChooseAppFragment")
            }
        }
    }
}
