/*
 * Lists saved record ids as name rows and keeps at most one selected id, which the dialog reads
 * when adding. A flag set through setSelection grays out and disables every row while the dialog's
 * text field has text. Tapping a row toggles its selection and tells the dialog to disable its
 * field while a row is selected. Rows whose name is in `names` refuse selection with a toast.
 */
package kr.co.evrolia.howuse.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.SaveLock
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.Utils

/**
 * 저장 기록 추가 아이템 어답터
 *
 * @param fragment 부모 프래그먼트
 */
class SaveLockAddItemAdapter(val fragment: Fragment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = listOf<Long>()
    /**
     * True while the dialog's field has text; every row is then drawn gray and disabled.
     */
    private var editEnabled = false
    var selectedId: Long? = null
        private set

    /**
     * Names shared by more than one record, assigned by the dialog.
     */
    var names = setOf<String>()

    /**
     * 아이템 목록 설정
     */
    fun setItems(items: List<Long>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_save_lock_add_item, parent, false)
        return SaveLockAddItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SaveLockAddItemViewHolder) {

            // For any other host fragment, taps still toggle selection but the text field is left
            // untouched.
            val frg = fragment as? SaveLockAddDialogFragment
            val id = items[position]
            val name = SaveLock.getNameById(id)

            val item = holder.itemView

            // The listener is set again on each bind and captures this position's id and name.
            item.onClick {
                if (names.contains(name)) {
                    Utils.showToastFromResource(R.string.save_lock_fail_name_apply, Toast.LENGTH_SHORT)
                    return@onClick
                }

                // Tapping another row (or the first row) selects it and rebinds everything;
                // tapping the selected row clears only this view.
                if (selectedId == null || selectedId != id) {
                    setSelection(id, true)
                } else {
                    selectedId = null
                    it.isSelected = false
                    it.isEnabled = true
                }

                editEnabled = false
                // Disables the dialog's field while a row is selected and enables it again after
                // deselection.
                frg?.updateEditState(false, selectedId == null)
            }

            val color = if (!editEnabled) {
                R.color.text_color_primary
            } else {
                R.color.ub_bg_stroke_gray
            }

            holder.label.setTextColor(ContextCompat.getColor(holder.itemView.context, color))
            holder.itemView.isEnabled = !editEnabled
            // Selection is set on every bind, so recycled views do not keep a stale highlight.
            holder.itemView.isSelected = selectedId == id

            holder.label.text = name
        }
    }

    /**
     * 선택 아이템 및 에딧 활성화 설정
     *
     * @param selectItem 선택 아이템
     * @param editEnable 에딧 활성화 여부
     */
    fun setSelection(selectItem: Long?, editEnable: Boolean) {
        selectedId = selectItem
        editEnabled = editEnable
        // Every row is rebound so that all rows pick up the new selection and enabled state.
        notifyDataSetChanged()
    }
}
