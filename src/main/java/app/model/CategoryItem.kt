package app.model

import kr.co.evrolia.howuse.main.category.CategoryAppItem

/**
 * One category's row on the usage screen: its index and name, the summed use of its apps, that use
 * as a share of the period's total ("12.5%", null for none) and the apps themselves.
 */
data class CategoryItem(
    val idx: Long,
    val title: String?,
    val useTime: Long,
    val percent: String?,
    val appList: List<CategoryAppItem>?
)
