package kr.co.evrolia.howuse.main.apps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.acomp.LazyPageFragment
import kr.co.evrolia.howuse.db.unit.ShareablePage
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.utils.DensityUtils
import kr.co.evrolia.howuse.utils.ImageShareUtils
import kr.co.evrolia.howuse.utils.psparse.StatsParser
import kr.co.evrolia.howuse.view.BetterTextView
import org.jetbrains.anko.sdk27.coroutines.onClick

class ByAppsFragment : LazyPageFragment(), ShareablePage {

    companion object {
        private const val SHARE_ROW_LIMIT = 5
    }

    private var jobShare: Job? = null

    private fun onDisplayClick(v: View) {
        val recycler = view?.findViewById<RecyclerView>(R.id.appsRecycler)
        (recycler?.adapter as? AppsAdapter)?.let {
            if (v.id != R.id.by_display_value && v.id != R.id.by_display_percent) return
            // 1: show values, 2: show percentages
            it.displayMode = if (v.id == R.id.by_display_value) 1 else 2
            view?.findViewById<BetterTextView>(R.id.displayValueText)?.isSelected = it.displayMode == 2
            view?.findViewById<BetterTextView>(R.id.displayPercentText)?.isSelected = it.displayMode == 1
            it.notifyDataSetChanged()
        }
    }

    fun restartShare() {
        // Cancels a capture still running so only one share job exists at a time.
        jobShare?.cancel()
        jobShare = startShareJob()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_by_items, container, false)
    }

    override fun getListContainer(): ViewGroup? = view?.findViewById(R.id.listContainer)

    override fun onDestroyView() {
        jobShare?.cancel()
        jobShare = null
        val recycler = view?.findViewById<RecyclerView>(R.id.appsRecycler)
        if (recycler != null) {
            val adapter = recycler.adapter as? AppsAdapter
            adapter?.release()
            // Detaches the adapter so its views are removed after release.
            recycler.swapAdapter(null, true)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<RecyclerView>(R.id.appsRecycler)?.adapter = AppsAdapter()
        this.view?.findViewById<BetterTextView>(R.id.displayValueText)?.onClick { v ->
            if (v != null) onDisplayClick(v)
        }
        this.view?.findViewById<BetterTextView>(R.id.displayPercentText)?.apply {
            onClick { v ->
                if (v != null) onDisplayClick(v)
            }
            // The percent label starts selected, matching value mode; each label is selected while
            // the other mode is active.
            isSelected = true
        }
    }

    override fun refreshStats() {
        if (!isPageReady()) return
        (activity as? MainActivity)?.useTimeStats?.let {
            val milliseconds = it.limits
            val now = System.currentTimeMillis()
            // Limits apply only with exactly two ranges, the second under 24 hours (86400000 ms)
            // long and containing the current time.
            val isLimitable = milliseconds != null && milliseconds.size == 2 &&
                    milliseconds[1].end < milliseconds[1].start + 86400000L &&
                    milliseconds[1].start <= now && now <= milliseconds[1].end
            val adapter = view?.findViewById<RecyclerView>(R.id.appsRecycler)?.adapter as? AppsAdapter
            adapter?.updateStats(isLimitable, StatsParser.parse(it.appTotals))
        }
    }

    override fun onPageHidden() = Unit

    private fun startShareJob() = GlobalScope.launch {

        val recycler = view?.findViewById<RecyclerView>(R.id.appsRecycler)
                ?: return@launch
        val activity = (activity ?: return@launch) as? MainActivity
                ?: return@launch
        val mainFragment = (activity.supportFragmentManager.findFragmentById(R.id.main_fragment_holder)
                ?: return@launch) as? MainFragment
                ?: return@launch

        withContext(Dispatchers.Main) {
            mainFragment.reloadData()
            activity.shareFinished = true
            recycler.scrollToPosition(0)
        }

        // Gives the reload and the scroll to the top time to lay out before the rows are captured.
        delay(500)

        // The activity may have finished during the delay.
        if (activity.isFinishing || activity.isDestroyed) return@launch

        // With no attached rows there is nothing to capture.
        if (recycler.childCount == 0) return@launch

        withContext(Dispatchers.Main) {

            var h = 0
            val childCount = recycler.adapter?.itemCount ?: 0
            // getChildAt only returns attached rows, so with fewer rows on screen than min(5,
            // itemCount) the extra entries are null and add no height.
            val childList = (0 until minOf(SHARE_ROW_LIMIT, childCount)).map { recycler.getChildAt(it) }
            childList.forEach {
                h += it?.measuredHeight ?: 0
            }

            val holder = activity.findViewById<View>(R.id.main_fragment_holder)
            holder.isDrawingCacheEnabled = true
            val orgBitmap = holder.drawingCache
            val headerHeight = activity.findViewById<View>(R.id.appBarLayout).measuredHeight
            val w = orgBitmap.width
            // Rows, header and a 10 dp bottom margin; e.g. header 168 px, five 120 px rows and 30
            // px at density 3 give 798 px.
            val totalHeight = (h + headerHeight + DensityUtils.dpToPx(10f)).toInt()
            // Only the header strip of the holder's snapshot is kept; rows are drawn from their
            // own caches below it.
            val clipped = Bitmap.createBitmap(orgBitmap, 0, 0, w, headerHeight)
            val b = Bitmap.createBitmap(w, totalHeight, Bitmap.Config.RGB_565)
            val c = Canvas(b)
            val paint = Paint()
            paint.apply {
                color = Color.WHITE
                strokeWidth = 1f
            }
            // RGB_565 has no alpha, so the canvas is filled white first; the margin and any gap
            // from missing rows stay white.
            c.drawPaint(paint)
            c.drawBitmap(clipped, 0f, 0f, paint)
            holder.isDrawingCacheEnabled = false
            holder.destroyDrawingCache()

            var hP = headerHeight
            childList.forEach {
                if (it == null) return@forEach
                it.isDrawingCacheEnabled = true
                val bitmap = it.drawingCache
                // Rows stack by their cached bitmap height, starting right under the header.
                c.drawBitmap(bitmap, 0f, hP.toFloat(), paint)
                hP += bitmap.height
                it.isDrawingCacheEnabled = false
                it.destroyDrawingCache()
            }

            try {
                ImageShareUtils.shareBitmap(this@ByAppsFragment.activity, b)
            } catch (e: Exception) {
                Toast.makeText(this@ByAppsFragment.context, e.message, Toast.LENGTH_SHORT).show()
            }
            // The bitmap cannot be used after this, so sharing must be done with it by now.
            b.recycle()
        }

    }

}
