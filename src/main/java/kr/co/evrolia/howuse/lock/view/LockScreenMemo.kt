/*
 * A memo list panel that changes with its host activity: the lock screen, the memo screen or the
 * decorate preview. On construction it inflates its layout and binds every view, then initialize
 * wires the clicks and sets up the RecyclerView adapter. It also fills the adapter from Realm and
 * keeps collecting the Realm results as a flow in the activity's lifecycleScope, so each change
 * replaces the adapter's list. Delete selection is driven by the adapter's selectionMode flag.
 * toggleDeleteMode is the only place that flips it and swaps the fab and check button for the
 * close and delete controls. deleteSelectedMemos deletes the selected memos and then toggles back.
 */
package kr.co.evrolia.howuse.lock.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Memo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.decorate.DecoratePreviewActivity
import kr.co.evrolia.howuse.decorate.MemoActivity
import kr.co.evrolia.howuse.decorate.MemoWriteActivity
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.screen.LockScreenActivity
import kr.co.evrolia.howuse.lock.screen.LockScreenMemoAdapter
import kr.co.evrolia.howuse.utils.ScrollWatcher

@SuppressLint("ViewConstructor")
class LockScreenMemo(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), ScrollWatcher.ScrollDirectionListener {

    private val recycler : RecyclerView
    /**
     * Nullable because it is created in initialize after the view fields are bound; callers bail
     * out when it is null.
     */
    private var adapter : LockScreenMemoAdapter? = null

    //하단 플로팅버튼
    private val fab : FloatingActionButton

    //하단 바텀
    private val bottomLayout : ConstraintLayout

    //체크버튼
    private val deleteCheck : ImageView
    private val deleteCloseParent : ConstraintLayout
    private val deleteButtonParent : ConstraintLayout
    private val deleteButtonTitle : TextView

    //타이틀
    private val titleView : TextView
    //프리뷰 타이틀
    private val previewTitle : TextView
    //프리뷰 백버튼
    private val previewBack : ImageView

    //Realm Coroutine
    private var collectJob : Job? = null

    init {
        // The layout must be inflated before any findViewById below, because every view field is
        // assigned from it.
        inflate(getContext(), R.layout.view_lock_memo, this)
        recycler = findViewById(R.id.memo_recycler)
        fab = findViewById(R.id.memo_fab)
        bottomLayout = findViewById(R.id.memo_bottom)
        deleteCheck = findViewById(R.id.memo_delete_check)
        deleteCloseParent = findViewById(R.id.memo_delete_close_parent)
        deleteButtonParent = findViewById(R.id.memo_delete_button_parent)
        deleteButtonTitle = findViewById(R.id.memo_delete_button_title)
        titleView = findViewById(R.id.memo_title)
        previewTitle = findViewById(R.id.memo_preview_title)
        previewBack = findViewById(R.id.memo_preview_back)
        //Preview 일 경우 플로팅 버튼의 리플 배경 제거
        val activity = getContext() as? AppCompatActivity
        if (activity is DecoratePreviewActivity) {
            // In preview the fab still responds to touch, but with a transparent ripple, and
            // onFabClick has no branch for this host, so a tap does nothing visible.
            fab.rippleColor = ContextCompat.getColor(getContext(), R.color.transparent)
        }
        // Runs last, so every view field is already bound when listeners and the adapter are
        // attached.
        initialize()
    }

    /**
     * 선택된 메모들 삭제
     */
    private fun deleteSelectedMemos() {
        // With no adapter, nothing is deleted and selection mode is left unchanged.
        val memos = adapter?.getSelectedMemos() ?: return
        memos.forEach {
            Memo.delete(RealmUtils.realm, it.id)
            // Inside the loop, the label reset runs once per deleted memo and not at all when the
            // selection is empty.
            deleteButtonTitle.text = context.getString(R.string.delete)
        }
        // Leaves selection mode after deleting; in a DecoratePreviewActivity the toggle returns
        // early.
        toggleDeleteMode()
    }

    /**
     * 초기화
     */
    private fun initialize() {
        //액티비티에서 분기
        val activity = getContext() as? LockScreenActivity
        // A null activity means the host is not LockScreenActivity. Then the preview title and
        // back button show, the main title hides and the bottom bar is removed.
        previewTitle.visibility = if (activity == null) View.VISIBLE else INVISIBLE
        previewBack.visibility = if (activity == null) View.VISIBLE else INVISIBLE
        titleView.visibility = if (activity == null) INVISIBLE else View.VISIBLE
        if (activity == null) {
            bottomLayout.visibility = View.GONE
        }
        fab.setOnClickListener(this::onFabClick)
        deleteCheck.setOnClickListener { onDeleteCheckClick() }
        deleteCloseParent.setOnClickListener { onDeleteCloseClick() }
        deleteButtonParent.setOnClickListener { onDeleteButtonClick() }
        //리사이클러
        adapter = LockScreenMemoAdapter(this)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        recycler.addOnScrollListener(ScrollWatcher(this))
        // Without an AppCompatActivity host, the back handler, the data load and the flow
        // collection are all skipped, so the list stays empty.
        val cancelActivity = getContext() as? AppCompatActivity ?: return

        //메모 화면이면 백버튼으로 종료
        if (cancelActivity is MemoActivity) {
            previewBack.onClick { cancelActivity.finish() }
        }
        //리얼 모델 로드
        val realm = RealmUtils.realm
        // The results are set on the adapter right away, so the list is filled before the flow's
        // first emission; a null result leaves nothing to collect.
        val result = Memo.findAll(realm)
        //어댑터에 리얼 객체 셋팅
        adapter?.setMemos(result)
        //이전 콜렉션 취소
        collectJob?.cancel()
        //Realm 코루틴 콜렉션
        collectJob = cancelActivity.lifecycleScope.launch(Dispatchers.Main) {
            // The collection is bound to the activity's lifecycleScope, so it ends with the
            // activity; collectJob lets a later initialize cancel the previous one.
            result?.asFlow()?.collect {
                adapter?.setMemos(it.list)//결과값으로 넘어온 리스너 메인에서 처리
            }
        }
    }

    /**
     * 플로팅 버튼 클릭
     */
    private fun onFabClick(view : View) {
        // The lock screen opens its in-place writer, and the memo screen starts MemoWriteActivity.
        // Any other host does nothing.
        val activity = context as? AppCompatActivity
        //잠금화면
        when (activity) {
            is LockScreenActivity -> {
                activity.showMemoWrite(true)
            }
            is MemoActivity -> {
                MemoWriteActivity.start(context)
            }
        }
    }

    /**
     * 체크버튼을 클릭 시 -> 선택모드로 변경
     */
    private fun onDeleteCheckClick() {
        toggleDeleteMode()
    }

    /**
     * 선택된 항목 지우기 취소
     */
    private fun onDeleteCloseClick() {
        toggleDeleteMode()
    }

    /**
     * 삭제버튼 클릭 시 -> 선택된 메모들 전부 삭제
     */
    private fun onDeleteButtonClick() {
        deleteSelectedMemos()
    }

    /**
     * 선택 모드 토글 변경
     */
    private fun toggleDeleteMode() {
        //미리보기면 선택모드 하지않음
        val activity = getContext() as? AppCompatActivity
        if (activity is DecoratePreviewActivity) {
            return
        }
        val adapter = this.adapter ?: return
        // For example, from false to true: the fab and check hide, the close and delete controls
        // show, and the bottom bar shows. Going back to false removes the bottom bar in every
        // host, including the lock screen.
        adapter.selectionMode = !adapter.selectionMode
        val selectionMode = adapter.selectionMode
        fab.visibility = if (selectionMode) View.GONE else View.VISIBLE
        deleteCheck.visibility = if (selectionMode) View.GONE else View.VISIBLE
        deleteCloseParent.visibility = if (selectionMode) View.VISIBLE else View.GONE
        deleteButtonParent.visibility = if (selectionMode) View.VISIBLE else View.GONE
        bottomLayout.visibility = if (selectionMode) View.VISIBLE else View.GONE
        when (activity) {
            is LockScreenActivity -> {
                // The lock screen's indicator is hidden for as long as selection mode is on.
                activity.setIndicatorVisible(!selectionMode)
            }
            is MemoActivity -> {
                bottomLayout.visibility = if (selectionMode) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Called by ScrollWatcher: outside selection mode the fab shows while the scroll direction is up
     * and hides otherwise; in selection mode it stays hidden.
     */
    override fun onDirectionChanged(up: Boolean) {
        // For example, scrolling up with selection off shows the fab. Scrolling up with selection
        // on, or any scroll down, hides it. A null adapter counts as selection off.
        fab.visibility = if (up && adapter?.selectionMode != true) View.VISIBLE else View.GONE
    }

    /**
     * 하단 삭제 타이틀 변경
     * @param count 선택된 메모 갯수
     */
    fun updateDeleteTitle(count : Int) {
        // A count of 3 formats memo_delete_title with 3; a count of 0 or below falls back to the
        // plain delete label.
        deleteButtonTitle.text = when {
            count > 0 ->  context.getString(R.string.memo_delete_title, count)
            else -> context.getString(R.string.delete)
        }
    }
}
