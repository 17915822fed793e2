/*
 * Tells DiffUtil how two schedule lists line up: rows whose ids match are the same item, and only
 * rows that differ are animated or rebound.
 */
package kr.co.evrolia.howuse.schedule

import androidx.recyclerview.widget.DiffUtil
import kr.co.evrolia.howuse.db.Schedules

class ScheduleDiffCallback(
    private val mOldList: List<Schedules>,
    private val mNewList: List<Schedules>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on how Schedules defines equality; if it reports false for a matching id,
        // DiffUtil rebinds that row.
        return mOldList[oldItemPosition] == mNewList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOldList[oldItemPosition].id == mNewList[newItemPosition].id
    }

    override fun getNewListSize(): Int = mNewList.size

    override fun getOldListSize(): Int = mOldList.size
}
