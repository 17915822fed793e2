/*
 * Holds a report row view in a RecyclerView without binding any data to it.
 */
package kr.co.evrolia.howuse.report

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyReportHolder(view: View) : RecyclerView.ViewHolder(view) {
}
