package kr.co.evrolia.howuse.lock

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for lock placeholder items.
 */
class LockPlaceholderHolder(view: View) : RecyclerView.ViewHolder(view)
