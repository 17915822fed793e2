/*
 * Shows a bottom sheet where the user names a D-Day and picks its date, then stores it through
 * Realm and asks the hosting DecorateActivity to refresh its D-Day text. onCreateDialog picks the
 * theme and hooks a show callback that stretches the sheet. onViewCreated binds the views and
 * calls loadDDay to fill them from the last stored DDay. Tapping the date field opens a
 * DatePickerDialog whose result lands in dDayDate. dDayDate is the shared state: it seeds the
 * picker, receives the picked date, and is what save writes together with the typed title.
 */
package kr.co.evrolia.howuse.decorate

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.time.LocalDate

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentDecorateDDayBinding
import kr.co.evrolia.howuse.db.DDay
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.Utils

class DecorateDDayFragment : BottomSheetDialogFragment() {

    // 뷰 바인딩
    private lateinit var binding: FragmentDecorateDDayBinding

    // D-Day 변경 날자
    private var dDayDate : LocalDate = LocalDate.now().plusDays(7)

    /**
     * 날자 선택 다이얼로그
     */
    private var datePickerDialog : DatePickerDialog ?= null

    /**
     * 저장된 D-Day 데이터
     */
    private var dDay : DDay ?= null

    /**
     * [BottomSheetDialogFragment.onCreateDialog]
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Devices at or below UPSIDE_DOWN_CAKE get RoundedBottomSheetDialogTheme and newer ones
        // the Material variant; setStyle runs before super.onCreateDialog so the dialog is built
        // with that theme.
        val theme = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            R.style.RoundedBottomSheetDialogTheme
        } else {
            R.style.MaterialRoundedBottomSheetDialogTheme
        }
        setStyle(STYLE_NORMAL, theme)
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet is resized and expanded only once the dialog is shown and its views exist.
            setOnShowListener { di -> handleShow(di) }
        }
    }

    /**
     * [BottomSheetDialogFragment.onCreateView]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_decorate_d_day, container, false)
        return binding.root
    }

    /**
     * [BottomSheetDialogFragment.onViewCreated]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            handlers = this@DecorateDDayFragment
            // Placeholder text, overwritten two steps later by loadDDay with the formatted
            // dDayDate.
            dDaySettingDate.text = LocalDate.now().plusDays(7).toString()
            dDaySettingDate.setOnClickListener(::onDateFieldClick)
            confirmButton.setOnClickListener(::onSaveClick)
        }
        loadDDay()
    }

    /**
     * 저장된 D-Day 불러오기
     */
    fun loadDDay() {
        // Takes the most recently stored DDay; with none, the title field becomes empty and the
        // date field shows the seven-days-ahead default.
        dDay = DDay.findLast(RealmUtils.getRealm())
        dDay?.date?.let {
            dDayDate = DateUtils.toLocalDate(it)
        }
        binding.dDayNameDesc.setText(dDay?.title ?: "")
        binding.dDaySettingDate.setText(DateUtils.formatDate(context, dDayDate))
    }

    /**
     * [BottomSheetDialog]를 펼쳐주는 함수.
     */
    private fun BottomSheetDialog.expandSheet() {
        // The !! requires the sheet container to exist in the dialog. Height becomes 85% of the
        // usable screen height in whole pixels, e.g. 2000 gives 1700. If the height is unknown,
        // the sheet keeps its size but is still expanded; with no context, nothing changes.
        findViewById<View>(com.fsn.cauly.R.id.design_bottom_sheet)!!.also {
            val context = this@DecorateDDayFragment.context ?: return
            val screenHeight = Utils.getUsableScreenHeight(context)
            if (screenHeight != null) {
                it.layoutParams!!.also { params ->
                    params.height = (screenHeight * 85) / 100
                    it.layoutParams = params
                }
            }
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * 날자 선택 다이얼로그
     */
    private fun showDatePicker(dateField : View ?) {
        if (dateField == null) {
            return
        }
        val year = dDayDate.year
        // DatePickerDialog counts months from 0, so March (monthValue 3) is passed as 2; onDateSet
        // adds the 1 back.
        val month = dDayDate.monthValue - 1
        val dayOfMonth = dDayDate.dayOfMonth
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth -> onDateSet(dateField, year, month, dayOfMonth)  }
        // A repeated tap cancels a picker still showing, so only one stays open.
        if (datePickerDialog?.isShowing == true) {
            datePickerDialog?.cancel()
            datePickerDialog = null
        }
        datePickerDialog = DatePickerDialog(dateField.context, listener, year, month, dayOfMonth).apply {
            show()
        }
        val context = context ?: return
        // Dialog buttons are only available after show(), so their colors are set once the picker
        // has appeared.
        datePickerDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
        datePickerDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
    }

    /**
     * D-Day 데이터 저장
     */
    fun save() {
        val title = binding.dDayNameDesc.text.toString()
        // Nothing is saved or dismissed unless the host is a DecorateActivity.
        val activity = context as? AppCompatActivity ?: return
        if (activity is DecorateActivity) {
            // An empty title clears every stored DDay instead of saving one.
            if (title.isEmpty()) {
                DDay.deleteAll(RealmUtils.getRealm())
            } else {
                DDay().run {
                    date = DateUtils.toEpochMillis(dDayDate)
                    this.title = title
                    // Deleting before inserting keeps at most one DDay stored, which is the one
                    // findLast in loadDDay reads back.
                    DDay.deleteAll(RealmUtils.getRealm())
                    DDay.insert(RealmUtils.getRealm(), this)
                    Utils.showToastWithAppContext(getString(R.string.d_day_add_success), Toast.LENGTH_SHORT)
                }
            }
            // In both branches the store is updated before the sheet closes and the activity
            // refreshes its D-Day text.
            dismissAllowingStateLoss()
            activity.updateDDayText()
        }
    }

    /**
     * 선택 취소
     */
    fun cancel() {
        dismiss()
    }

    // PRIVATE Methods ------------------------------------------------------------------//

    /**
     * 다이얼로그 노출후 콜백 이벤트 처리
     */
    private fun handleShow(di: DialogInterface) {
        (di as BottomSheetDialog).run { expandSheet() }
    }

    /**
     * 날자 선택 호출
     */
    private fun onDateFieldClick(view : View) {
        showDatePicker(view)
    }

    /**
     * 저장 클릭
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onSaveClick(view: View) {
        save()
    }

    /**
     * [DatePickerDialog.OnDateSetListener.onDateSet]
     */
    private fun onDateSet(view : View, year: Int, month: Int, dayOfMonth: Int) {
        // Turns the picker's zero-based month back into a calendar month, e.g. 11 becomes
        // December, and shows the formatted date on the tapped field.
        LocalDate.of(year, month + 1, dayOfMonth).also {
            dDayDate = it
            (view as? TextView)?.setText(DateUtils.formatDate(context, it))
        }
    }

    // COMPANION --------------------------------------------------------------------------------//
    companion object {

        /**
         * Fragment Tag.
         */
        const val TAG = "dDayFragment"

    }
}
