package kr.co.evrolia.howuse.lock.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Memo
import kr.co.evrolia.howuse.decorate.MemoWriteActivity
import kr.co.evrolia.howuse.lock.view.LockScreenMemo

/**
 * The memos of the lock screen (and of the memo and preview screens that host [LockScreenMemo]).
 * A tap opens the memo for editing; in selection mode it checks the memo for deletion instead.
 */
class LockScreenMemoAdapter(private val memoView: LockScreenMemo) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var memos: List<Memo> = emptyList()
    private val selectedIds = HashSet<Long>()

    var selectionMode = false
        set(value) {
            field = value
            selectedIds.clear()
            notifyDataSetChanged()
        }

    /** May be called off the main thread (the memo flow collects on IO): the rows change on it. */
    fun setMemos(list: List<Memo>?) {
        val copy = list.orEmpty().toList()
        memoView.post {
            memos = copy
            notifyDataSetChanged()
        }
    }

    fun getSelectedMemos(): List<Memo> = memos.filter { it.id in selectedIds }

    override fun getItemCount() = if (memos.isEmpty()) 1 else memos.size

    override fun getItemViewType(position: Int) = if (memos.isEmpty()) TYPE_EMPTY else TYPE_MEMO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_EMPTY) object : RecyclerView.ViewHolder(inflater.inflate(R.layout.view_memo_empty_item, parent, false)) {}
        else MemoHolder(inflater.inflate(R.layout.view_memo_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MemoHolder) return
        val memo = memos[position]
        holder.content.text = memo.content
        holder.check.visibility = if (selectionMode) View.VISIBLE else View.GONE
        holder.check.isChecked = memo.id in selectedIds
        holder.itemView.setOnClickListener {
            if (selectionMode) {
                if (!selectedIds.remove(memo.id)) selectedIds.add(memo.id)
                notifyItemChanged(holder.bindingAdapterPosition)
            } else {
                when (val activity = it.context) {
                    is LockScreenActivity -> activity.showMemoWrite(true, memo.id)
                    else -> MemoWriteActivity.start(activity, memo.id)
                }
            }
        }
    }

    private class MemoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val content: TextView = view.findViewById(R.id.memo_item_content)
        val check: CheckBox = view.findViewById(R.id.memo_item_check)
    }

    private companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_MEMO = 1
    }
}
