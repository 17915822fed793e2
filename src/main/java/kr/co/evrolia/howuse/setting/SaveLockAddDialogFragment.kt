/*
 * Shows a dialog where the user either picks an existing saved lock record from a list or types a
 * new name, then passes the choice to SettingSaveLockActivity.saveLock. Record ids come from the
 * fragment arguments, and their names are looked up through SaveLock.getNameById. The ids go to
 * SaveLockAddItemAdapter together with the set of names that occur more than once. Typing and
 * picking exclude each other: setNameEmpty tells the adapter to clear and disable its rows once
 * the field has text, and the adapter calls updateEditState to disable the field while a row is
 * selected. A typed name equal to an existing record's name sets `failed`, which blocks the add
 * button.
 */
package kr.co.evrolia.howuse.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentSaveLockAddDialogBinding
import kr.co.evrolia.howuse.db.SaveLock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.Utils

/**
 * 저장 기록 추가 목록 다이얼로그
 */
class SaveLockAddDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "SaveLockAddDialogFragment"
        /**
         * Argument key for a long array of saved record ids; if it is absent, the list is empty.
         */
        const val EXTRA_IDS_KEY = "EXTRA_SAVE_ADD_IDS"
    }

    private lateinit var binding: FragmentSaveLockAddDialogBinding

    private var adapter: SaveLockAddItemAdapter? = null

    /**
     * Starts true to match the empty field, so the first typed character counts as a change in
     * setNameEmpty.
     */
    private var nameEmpty = true
    /**
     * True while the typed text exactly equals an existing record name; the add button does
     * nothing while it is set.
     */
    private var failed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, kr.co.evrolia.howuse.R.layout.fragment_save_lock_add_dialog, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The no-title feature is requested here, before the dialog window gets its content view,
        // because requestFeature cannot be called after that.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window.apply {
            // `apply` runs even on a null window, so this exits onStart when the dialog has no
            // window.
            val window = this?: return
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val attr = window.attributes
            // Replaces the MATCH_PARENT width set above with 90% of the screen, e.g. 1080 px gives
            // 972 px.
            attr.width = (DisplayUtils.getScreenWidth() * 0.9f).toInt()
            attr.gravity = Gravity.CENTER
            window.attributes = attr
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner

        val progress = binding.saveLockAddProgress
        progress.visibility = View.VISIBLE

        val list = arguments?.getLongArray(EXTRA_IDS_KEY)?.toList()?: listOf()
        val names = mutableListOf<String>()
        // Ids without a stored name are skipped, and repeated names are kept so that unselect can
        // find duplicates.
        list.forEach { id ->
            val saved = SaveLock.getNameById(id)

            if (saved != null) {
                names.add(saved)
            }
        }

        binding.saveLockAddDesc.text = context?.getString(R.string.save_lock_add_desc, TargetLock.queryAll().size)
        binding.saveLockAddEdit.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as empty.
                setNameEmpty(s?.isEmpty()?: true)

                // The toast repeats on every edit while the length is 30 or more; the text itself
                // is not cut.
                if (!nameEmpty && (s?.length ?: 0) >= 30) {
                    Utils.showToastFromResource(R.string.save_lock_add_max_length, Toast.LENGTH_SHORT)
                }

                // The match is exact and case-sensitive against every resolved record name,
                // duplicates included.
                updateFailDesc(names.contains(s?.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Stub callback
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stub callback
            }
        })

        binding.saveLockAddCancel.onClick {
            dismissAllowingStateLoss()
        }

        binding.saveLockAdd.onClick {
            if (failed) return@onClick

            val clickItemId = adapter?.selectedId
            val text = binding.saveLockAddEdit.text.toString()
            // Empty text becomes null, so saveLock falls back to the selected record's own name.
            val name = if (text.isNotEmpty()) text else null

            saveLock(clickItemId, name)
        }

        adapter = SaveLockAddItemAdapter(this)
        binding.saveLockAddList.adapter = adapter
        adapter?.setItems(list)
        // The duplicate set is assigned after setItems, and the assignment does not itself rebind
        // rows.
        adapter?.names = names.unselect()

        progress.visibility = View.GONE
    }

    /**
     * 입력 에딧 상태 변경
     *
     * @param select 선택 여부 (입력했는가?)
     */
    fun updateEditState(select: Boolean, enable: Boolean) {
        val edit = binding.saveLockAddEdit
        edit.isSelected = select
        edit.isEnabled = enable

        // The hint turns gray while the field is disabled because a list row is selected.
        val color = if (enable) {
            R.color.ub_check_box_x
        } else {
            R.color.ub_bg_stroke_gray
        }
        edit.setHintTextColor(ContextCompat.getColor(edit.context, color))
    }

    /**
     * 에딧이 비어있는가?
     *
     * @return `true` 이면 빈 문자열로 판단
     */
    fun isNameEmpty(): Boolean = nameEmpty

    /**
     * 에딧이 비어있는가?
     *
     * @param empty `true`이면 빈 상태로 판단
     */
    fun setNameEmpty(empty: Boolean) {
        // Acts only on empty/non-empty transitions, so ordinary typing does not reset the list
        // each keystroke.
        if (nameEmpty != empty) {
            nameEmpty = empty
            updateEditState(!nameEmpty, true)
            // Clears any row selection; a true second argument grays out and disables all rows
            // while the field has text.
            adapter?.setSelection(null, !nameEmpty)
        }
    }

    /**
     * 선택 결과에 따른 잠금 설정
     */
    private fun saveLock(id: Long?, name: String?) {
        when {
            // Nothing selected and nothing typed: the message depends on whether the list has any
            // rows.
            id == null && name == null -> {
                val msg = if (adapter?.itemCount == 0) {
                    R.string.save_lock_add_edit_empty
                } else {
                    R.string.save_lock_add_empty
                }
                Utils.showToastFromResource(msg, Toast.LENGTH_LONG)
                return
            }
        }
        val act = activity?: return

        // With any other host activity nothing is saved and the dialog stays open.
        if (act is SettingSaveLockActivity) {
            // If name is null, id is non-null because of the check above; if the id has no stored
            // name, this returns without saving or dismissing.
            act.saveLock(id, name ?: SaveLock.getNameById(id?: return)?: return, true)
            dismissAllowingStateLoss()
        }
    }

    /**
     * 두 번 이상 나오는 이름 목록
     *
     * @receiver 이름 리스트
     *
     * @return 중복된 이름 집합
     */
    private fun List<String>.unselect(): Set<String> {
        // Removing one copy of each distinct name leaves only the extra copies, e.g. [A, B, A, C,
        // C, C] minus {A, B, C} leaves [A, C, C], giving {A, C}.
        val saveNameSet = toSet()
        val tempList = toMutableList()

        saveNameSet.forEach { tempList.remove(it) }

        return tempList.toSet()
    }

    /**
     * 이름 실패 여부
     */
    private fun updateFailDesc(show: Boolean) {
        // The flag always follows the input; the early returns below only skip view updates that
        // are already in place.
        failed = show

        if (show) {
            if (binding.saveLockFailDesc.visibility == View.VISIBLE) {
                return
            } else {
                binding.saveLockAddEdit.setBackgroundResource(R.drawable.save_lock_add_fail_background)
                binding.saveLockFailDesc.visibility = View.VISIBLE
            }
        } else {
            if (binding.saveLockFailDesc.visibility != View.VISIBLE) {
                return
            } else {
                binding.saveLockAddEdit.setBackgroundResource(R.drawable.save_lock_add_item_background)
                binding.saveLockFailDesc.visibility = View.GONE
            }
        }
    }
}
