/*
 * Builds one app row for an expanded category list: the constructor keeps the lifecycle owner
 * weakly, inflates the row layout into itself, finds the icon and time views, then binds the item
 * right away. bindItem shows the usage time and lets AppNameFinder fill the icon, falling back to
 * a placeholder drawable.
 */
package kr.co.evrolia.howuse.lock

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.main.category.CategoryAppItem
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DurationFormatter

/**
 * 카테고리 화면 중 선택시 하위 리스트 안에 있는 개별 앱 아이템
 */
@SuppressLint("ViewConstructor")
internal class CategorySubView : LinearLayout {

    // 뷰 아이콘
    private val icon: ImageView

    // 사용시간 데이터
    private val timeView: TextView

    // 소속 액티비티 (레퍼런스)
    private var owner: WeakReferenceHolder<out LifecycleOwner> = WeakReferenceHolder()

    // 생성자
    constructor(context: Context, item: CategoryAppItem, lifecycleOwner: LifecycleOwner?) : super(context) {
        // The owner must be set before bindItem runs, since bindItem reads it; a null owner leaves
        // the empty holder, so owner.get() is passed on as whatever that holder returns.
        lifecycleOwner?.run {
            owner = WeakReferenceHolder(this)
        }
        View.inflate(context, R.layout.view_category_detail_sub_app, this)
        icon = findViewById(R.id.view_category_detail_sub_icon) as ImageView
        timeView = findViewById(R.id.view_category_detail_sub_time) as TextView
        bindItem(item)
    }

    /**
     * 아이템 바인딩
     * @param item 카테고리 앱 아이템
     */
    private fun bindItem(item: CategoryAppItem) {
        // item.diff is formatted as hours, minutes and seconds for the time label.
        val timeToShow = DurationFormatter.formatHourMinuteSecond(item.diff)
        AppNameFinder.applyInfo(owner.get(), icon, R.drawable.ico_app_no_data, null, "", item.pkg)
        timeView.text = timeToShow
    }
}
