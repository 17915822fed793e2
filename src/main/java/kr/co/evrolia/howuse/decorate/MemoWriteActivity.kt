/*
 * Lets the user write a new memo or edit an existing one. A nonzero memo id in the intent switches
 * to edit mode, where the memo is loaded from Memo and its text shown. A text watcher dims the
 * apply button while the field is empty. Saving builds a fresh Memo with the entered content, then
 * either updates it under the loaded memo's id or inserts it, and closes the screen.
 */
package kr.co.evrolia.howuse.decorate

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.DecorateMemoWriteBinding
import kr.co.evrolia.howuse.db.Memo
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.SimpleTextWatcher

class MemoWriteActivity: BaseThemeActivity() {
    private lateinit var binding: DecorateMemoWriteBinding
    private var memoId = 0L
    private var isEditMode = false
    private var memo: Memo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_decorate_memo_write) as DecorateMemoWriteBinding
        binding.activity = this
        binding.lifecycleOwner = this

        memoId = intent.getLongExtra(EXTRA_MEMO_ID, 0L)
        // 0 is the default that start() passes, so it marks a new memo.
        isEditMode = memoId != 0L

        binding.mMemoWriteApply.setOnClickListener { saveMemo() }


        if (isEditMode) {
            memo = Memo.findById(memoId)
            binding.mMemoWriteContent.setText(memo?.content)
        }

        binding.memoWriteBack.onClick { finish() }

        binding.mMemoWriteContent.addTextChangedListener(object: SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The tint is only set once the text changes, so the button's first look comes
                // from the layout.
                if (s.isNullOrEmpty()) {
                    binding.mMemoWriteApply.setColorFilter(
                        ContextCompat.getColor(
                            binding.mMemoWriteContent.context,
                            R.color.white_50
                        ), PorterDuff.Mode.MULTIPLY
                    )
                }
                else {
                    binding.mMemoWriteApply.setColorFilter(
                        ContextCompat.getColor(
                            binding.mMemoWriteContent.context,
                            R.color.white
                        ), PorterDuff.Mode.MULTIPLY
                    )
                }
            }
        })


    }

    /**
     * Finishing in onStop closes the screen whenever it leaves the foreground, dropping any
     * unsaved text.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    /**
     * Empty text is ignored, but whitespace-only text is saved; in edit mode, if the memo could
     * not be loaded, nothing is saved and the screen stays open.
     */
    private fun saveMemo() {
        var content = binding.mMemoWriteContent.text.toString()
        if(content.isNotEmpty()) {
            val memo = Memo().apply {
                this.content = content
            }
            if(isEditMode) {
                val original = this@MemoWriteActivity.memo ?: return
                memo.id = original.id
                Memo.update(memo)
                finish()
            } else {
                Memo.insert(memo)
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_MEMO_ID  = "extraMemoId"
        fun start(context: Context,  memoId: Long = 0L) {
            val intent = Intent(context, MemoWriteActivity::class.java).apply {
                putExtra(EXTRA_MEMO_ID, memoId)
            }
            context.startActivity(intent)
        }

    }

}
