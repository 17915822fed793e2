/*
 * Shows the stored excluded-app entries in a list and keeps that list in step with the stored
 * data, with a button that opens a dialog for adding a folder. onCreate sets up the toolbar,
 * adapter and add button, then calls loadExcludedApps, which subscribes to the query result as a
 * flow and pushes every emitted list into the adapter.
 */
package kr.co.evrolia.howuse.setting

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.ActivityExcludeAppBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.lock.screen.LockScreenFolderAdapter
import kr.co.evrolia.howuse.realm.ExcludeApp

class ExcludeAppActivity: BaseThemeActivity() {

    private lateinit var binding: ActivityExcludeAppBinding
    private var adapter: LockScreenFolderAdapter? = null
    private var addFolderDialog: AvailableAddFolderFragment? = null
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exclude_app)
        setSupportActionBar(binding.availableToolbar)
        configureActivityHomeUp()
        adapter = LockScreenFolderAdapter(this, this, 1)
        binding.excludeAppFolderList.layoutManager = LinearLayoutManager(this)
        binding.excludeAppFolderList.adapter = adapter
        binding.excludeAppFolderAdd.setOnClickListener {
            // Any dialog still open is dismissed first, so repeated taps leave one dialog on
            // screen and the field holds the newest one.
            addFolderDialog?.dismissAllowingStateLoss()
            AvailableAddFolderFragment().also { addFolderDialog = it }
                .show(supportFragmentManager, "AvailableAddFolderFragment")
        }
        loadExcludedApps()
    }

    private fun loadExcludedApps() {
        val result = ExcludeApp.all()
        // Cancelling the earlier job keeps a repeated call from leaving two collectors feeding the
        // adapter.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            result.asFlow().collect { changes ->
                withContext(Dispatchers.Main) {
                    // The adapter touches views, so each emitted list is handed over on the main
                    // thread.
                    adapter?.setExcludeApps(changes.list)
                }
            }
        }
        // Nothing stored yet: fill in the default entries
        if (result.isEmpty()) {
            // The emptiness check uses the result fetched before the collector started, and the
            // collector launched above can then deliver the added defaults.
            ExcludeApp.addDefault()
        }
    }

}
