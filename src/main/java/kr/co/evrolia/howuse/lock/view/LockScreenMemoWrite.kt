/*
 * An in-place memo editor shown over the lock screen. The host sets memoId and calls loadMemo to
 * edit an existing memo; 0 means a new memo. Apply saves the text as an insert or an update, and
 * then both apply and back go through closeWriter. closeWriter resets the id and text, hides the
 * keyboard and asks LockScreenActivity to hide the writer.
 */
package kr.co.evrolia.howuse.lock.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Memo
import kr.co.evrolia.howuse.lock.screen.LockScreenActivity
import kr.co.evrolia.howuse.utils.SimpleTextWatcher

class LockScreenMemoWrite(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val reference: ImageView //적용 버튼
    private val contentView: EditText //컨텐츠 입력뷰
    private val backReference: ImageView //백 버튼
    /**
     * Set from outside before loadMemo; closeWriter resets it to 0, so the next open starts as a
     * new memo unless it is set again.
     */
    var memoId: Long = 0L //메모 아이디 최신화(외부)

    //메모
    private var memo: Memo? = null

    init {
        inflate(context, R.layout.activity_decorate_memo_write, this)
        reference = findViewById(R.id.memo_write_apply)
        contentView = findViewById(R.id.memo_write_content)
        backReference = findViewById(R.id.memo_write_back)
        initialize()
    }

    /**
     * Memo 저장
     */
    private fun saveMemo() {
        // Edit versus insert is decided by memoId, but the id actually saved comes from the memo
        // that loadMemo found.
        val isEdit = memoId != 0L
        val content = contentView.text.toString()
        val newMemo = Memo().apply {
            this.content = content
        }
        if (isEdit) {
            // If memoId is set but no memo was loaded or found, it returns without saving and
            // without closing the writer.
            newMemo.id = memo?.id ?: return
            Memo.update(newMemo)
        } else {
            Memo.insert(newMemo)
        }
        closeWriter()
    }

    /**
     * 초기화
     */
    private fun initialize() {
        backReference.setOnClickListener { onBackClick() }
        contentView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(input: CharSequence?, positionStart: Int, positionEnd: Int, byCount: Int) {
                when {
                    // Only the apply icon's tint changes: it is dimmed with white_50 when the text
                    // is empty and full white otherwise. A tap still saves empty content.
                    input == null || input.isEmpty() -> reference.setColorFilter(ContextCompat.getColor(contentView.context, R.color.white_50), PorterDuff.Mode.MULTIPLY)
                    else -> reference.setColorFilter(ContextCompat.getColor(contentView.context, R.color.white), PorterDuff.Mode.MULTIPLY)
                }
            }
        })
        reference.setOnClickListener { onApplyClick() }
    }

    /**
     * 백버튼 클릭 -> 백
     */
    private fun onBackClick() {
        closeWriter()
    }

    /**
     * 적용버튼 클릭 -> 메모 저장
     */
    private fun onApplyClick() {
        saveMemo()
    }

    /**
     * 메모 아이디로 메모 불러오기
     */
    fun loadMemo() {
        if (memoId != 0L) {
            memo = Memo.findById(memoId)
            contentView.setText(memo?.content)
        }
    }

    /**
     * 메모 작성 화면 숨기기
     */
    fun closeWriter() {
        // In any host other than LockScreenActivity this returns at once, leaving memoId and the
        // typed text untouched.
        val activity = context as? LockScreenActivity ?: return
        this.memoId = 0L
        contentView.setText("")
        val inputService = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new unattached View supplies the window token argument.
        inputService.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
        activity.showMemoWrite(false)
    }
}
