package kr.co.evrolia.howuse.component

import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.Fragment

/**
 * db를 가진 액티비티에서 가져오는 database의 fragment
 */
open class DbFragment : Fragment() {

    /**
     * activity의 database 가져오기
     * @return acitivty database
     */
    protected val activityDatabase: SQLiteDatabase?
        get() {
            // Null when the fragment is detached or its host is not a BaseDBActivity.
            val activity = activity
            return if (activity is BaseDBActivity) activity.getDatabase() else null
        }

}
