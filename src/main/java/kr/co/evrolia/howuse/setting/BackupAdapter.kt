/*
 * Shows a list of backup file names in a RecyclerView, where each row's text comes from
 * BackupUtils.parseSummary applied to that row's name. The extras Bundle, keyed by file name,
 * marks some rows as existing, which switches a row between a delete look and a restore look.
 * Nothing is shown until setData supplies the list. Clicks report only the row position, so
 * callers map it back with getBackupFile and isExisting.
 */
package kr.co.evrolia.howuse.setting

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.backup.BackupUtils
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.ThemeAttrs

/**
 * The suppression is needed because setData always redraws every row with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class BackupAdapter(context: Context, private val onClickButton: (Int) -> Unit, private val onClickCsv: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both colours are resolved once, from the constructing context's theme.
     */
    private val primaryColor = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
    private val dangerColor = ContextCompat.getColor(context, R.color.ub_btn_danger)
    /**
     * Stays null until setData is called, so getItemCount is 0 before then.
     */
    private var backupFiles: List<String>? = null
    /**
     * Holds one Boolean per backup file name; a missing key reads as false.
     */
    private var extras: Bundle? = null
    private var isDisabled = false


    /**
     * Gives true only for an in-range position whose file name maps to true in extras. Null
     * extras, a missing key or a position such as -1 all give false.
     */
    fun isExisting(position: Int) = getBackupFile(position)?.let { extras?.getBoolean(it, false) } ?: false
    /**
     * getOrNull returns null instead of throwing for out-of-range positions, including -1 from a
     * click on a detached holder.
     */
    fun getBackupFile(position: Int) = this.backupFiles?.getOrNull(position)
    override fun getItemCount() = backupFiles?.size ?: 0


    /**
     * @param extras 바인딩시 데이터 키값읠 활용해 처리한다.
     * @param backupFiles 바인딩시 표시할 데이터를 가져옴
     */
    fun setData(extras: Bundle, backupFiles: List<String>, disabled: Boolean) {
        this.extras = extras
        this.isDisabled = disabled
        // The != check compares list contents, so an equal list keeps the old reference.
        if (this.backupFiles != backupFiles) {
            this.backupFiles = backupFiles
        }
        // Runs even when the list is unchanged, because extras or the disabled flag may have
        // changed.
        notifyDataSetChanged()
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is BackupViewHolder) return
        // A name that does not parse falls back to two zeros, so the row shows the format filled
        // with 0 and 0.
        val summary = BackupUtils.parseSummary(getBackupFile(position)) ?: longArrayOf(0L, 0L)
        val context = holder.itemView.context
        holder.dateText.text = context.getString(R.string.backup_item_format, summary[0], summary[1])
        bindItemState(holder, position)

    }

    private fun bindItemState(holder: BackupViewHolder, position: Int) {
        if (isExisting(position)) {
            holder.restoreDesc.setText(R.string.backup_delete)
            ThemeAttrs.tintWithColor(dangerColor, holder.itemButton)
            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ico_bin_wh_s))
        } else {
            holder.restoreDesc.setText(R.string.backup_restore)
            ThemeAttrs.tintWithColor(primaryColor, holder.itemButton)
            holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ico_restore_wh_s))
        }
        // The whole row follows the disabled flag from the last setData call.
        holder.itemView.isEnabled = isDisabled.not()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = BackupViewHolder(LayoutInflater.from(Application.appContext).inflate(R.layout.view_backup_item, parent, false))
        // Listeners are attached once per holder. bindingAdapterPosition is read at click time, so
        // a recycled holder reports the position of the row it currently shows.
        holder.itemButton.setOnClickListener {
            this.onClickButton(holder.bindingAdapterPosition)
        }
        holder.saveButton.onClick {
            this@BackupAdapter.onClickCsv(holder.bindingAdapterPosition)
        }

        return holder
    }
}
