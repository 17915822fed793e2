/*
 * Shows the target settings of one app package: its icon and name, a list driven by
 * AppTargetAdapter, an on/off switch and a banner ad. Launcher.start packs the package, usage and
 * day index into extras, and onCreate reads them back. The target stored in AppPrefs2 feeds both
 * the adapter and the switch, and toggling the switch writes isActive back. When a screen started
 * with request code 0 returns, the edited target from TargetSaver.Default is saved inside a Realm
 * transaction, and while the adapter is locked today's values are kept.
 */
package kr.co.evrolia.howuse.lock.targets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.acomp.AnalyticsActivity
import kr.co.evrolia.howuse.ad.BannerAd
import kr.co.evrolia.howuse.internals.ActivityHelper
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.utils.AppNameFinder
import org.joda.time.DateTime

class AppTargetDowsActivity : AnalyticsActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * Package read from the launch extras; onActivityResult uses it to look up the previously
     * stored target.
     */
    private var selectedPkg: String? = null
    private var banner: BannerAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_limit_detail)
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.Id.toolbar))
        ActivityHelper.setUp(this)
        // With no intent, the layout and toolbar are set up but no list or banner is created.
        val intent = intent ?: return
        val pkg = intent.getStringExtra("pkg")
        selectedPkg = pkg
        val usage = intent.getLongExtra("usage", 0)
        val dowIdx = intent.getIntExtra("dowIdx", 0)
        // The package is required, while usage and dowIdx fall back to 0 when the extras are
        // missing.
        if (pkg == null) {
            finish()
            return
        }
        AppNameFinder.applyInfo(
            this,
            findViewById<ImageView>(ResourceIds.Id.appIcon),
            R.drawable.ico_app_lock,
            findViewById<TextView>(ResourceIds.Id.appName),
            "",
            pkg
        ) { title = it.name }
        val targetTime = AppPrefs2.targets().find(pkg)
        findViewById<RecyclerView>(ResourceIds.Id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(this@AppTargetDowsActivity)
            val adapter = AppTargetAdapter(this@AppTargetDowsActivity, dowIdx, usage)
            adapter.bind(targetTime)
            this@AppTargetDowsActivity.findViewById<SwitchCompat>(ResourceIds.Id.limitSwitch)?.run {
                // The switch is on only when a stored target exists and is active; it cannot be
                // used while the adapter reports a lock.
                isChecked = targetTime != null && targetTime.isActive
                isEnabled = !adapter.isLocked()
                setOnCheckedChangeListener(this@AppTargetDowsActivity)
            }
            this.adapter = adapter
        }
        // 배너 노출
        banner = BannerAd(findViewById<FrameLayout>(ResourceIds.Id.adContainer))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is accepted when the result is OK or when any data comes back, even if
        // the result is not OK.
        if (requestCode == 0 && (resultCode == Activity.RESULT_OK || data != null)) {
            val targetTime = TargetSaver.Default.current() ?: return
            val appTargetAdapter =
                findViewById<RecyclerView>(ResourceIds.Id.recyclerView)?.adapter as? AppTargetAdapter ?: return
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction(Realm.Transaction {
                    val targetPrev = AppPrefs2.targetsIn(it).find(selectedPkg)
                    // While locked, today's time and day option are copied from the stored target,
                    // so the edit cannot change today's limit. Joda's dayOfWeek runs from Monday=1
                    // to Sunday=7, so Wednesday gives index 2.
                    if (appTargetAdapter.isLocked() && targetPrev != null) {
                        val dayIdx = DateTime.now().dayOfWeek - 1 // day of week의 오늘 인덱스
                        targetTime.setTargetTime(dayIdx, targetPrev.getTargetTime(dayIdx))
                        targetTime.setDayOption(dayIdx, targetPrev.getDayOption(dayIdx))
                    }
                    // The target is saved under its own key, not under selectedPkg.
                    AppPrefs2.targetsIn(it).save(targetTime.key, targetTime)
                    appTargetAdapter.bind(targetTime)
                    // 스위치 업데이트
                    findViewById<SwitchCompat>(ResourceIds.Id.limitSwitch)?.run {
                        // Detaching the listener keeps the programmatic isChecked change from
                        // reaching onCheckedChanged and saving the target again.
                        setOnCheckedChangeListener(null) // 리스너 지웠다가
                        isChecked = targetTime.isActive
                        isEnabled = !appTargetAdapter.isLocked()
                        setOnCheckedChangeListener(this@AppTargetDowsActivity) // 다시 세팅
                    }
                })
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // The home button finishes the activity, and the event still falls through to the default
        // handling.
        return super.onOptionsItemSelected(item)
    }

    override fun refreshTheme() {
    }

    /**
     * Lets the adapter and the banner release their resources when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (findViewById<RecyclerView>(ResourceIds.Id.recyclerView)?.adapter as? AppTargetAdapter)?.onDestroy()
        banner?.onDestroy()
        banner = null
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val adapter = findViewById<RecyclerView>(ResourceIds.Id.recyclerView)?.adapter as? AppTargetAdapter ?: return
        // With no selected target nothing is saved, and the adapter is rebound with null.
        val target = adapter.selectedTarget()
        if (target != null) {
            target.isActive = isChecked
            AppPrefs2.targets().save(target.key, target)
        }
        adapter.bind(target)
    }

    override fun onPause() {
        super.onPause()
        banner?.onPause()
    }

    override fun onResume() {
        super.onResume()
        banner?.onResume()
    }

    companion object Launcher {

        /**
         * The extra keys must match the ones onCreate reads. A null pkg is accepted here but makes
         * the activity finish at once.
         */
        fun start(context: Context, pkg: String?, usage: Long, dowIdx: Int) {
            val intent = Intent(context, AppTargetDowsActivity::class.java)
            intent.putExtra("pkg", pkg)
            intent.putExtra("usage", usage)
            intent.putExtra("dowIdx", dowIdx)
            context.startActivity(intent)
        }
    }
}
