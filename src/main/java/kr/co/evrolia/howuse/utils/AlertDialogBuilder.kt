package kr.co.evrolia.howuse.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The older screens' dialog builder: AppCompat's [AlertDialog.Builder] on the caller's theme. */
class AlertDialogBuilder(context: Context) : AlertDialog.Builder(context)
