package kr.co.evrolia.howuse.memo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kr.co.evrolia.howuse.lock.view.LockScreenMemo

/** The memo page of the main pager: the user's memos, as the lock screen's memo list shows them. */
class MemoListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LockScreenMemo(requireContext())
}
