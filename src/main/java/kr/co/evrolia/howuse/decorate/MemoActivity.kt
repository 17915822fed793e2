/*
 * Hosts the memo screen, inflating its layout through data binding and exposing itself to the
 * layout as the activity variable; start() opens it from any context.
 */
package kr.co.evrolia.howuse.decorate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.DecorateMemoBinding

/**
 * 메모 화면
 */
class MemoActivity: BaseThemeActivity() {
    private lateinit var binding: DecorateMemoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_decorate_memo) as DecorateMemoBinding
        // Setting lifecycleOwner lets the layout's LiveData bindings follow this activity's
        // lifecycle.
        binding.activity = this
        binding.lifecycleOwner = this
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MemoActivity::class.java))
        }
    }
}
