/*
 * A ConstraintLayout that inflates view_point_product and shows a product's duration label and
 * price. When the view is built from XML, initViews reads the ProductView styleable by index. The
 * month value (default 1) becomes a month or year label, and the price string plus its type
 * chooses between raw text and grouped point formatting. Code can later call bindPrice to change
 * the price or setPointIsVisible to hide it. In edit mode nothing is inflated, so the lateinit
 * views are assigned only outside layout previews.
 */
package kr.co.evrolia.howuse.premium

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import java.text.DecimalFormat

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.ThemeAttrs

/**
 * 포인트 상품의 이름과 가격을 보여주는 영역
 */

class PointProductView : ConstraintLayout {

    private lateinit var productName : TextView
    private lateinit var productPoint : TextView

    companion object {
        const val TYPE_RAW = 0
        const val TYPE_POINT = 1
        const val TYPE_PRICE = 2
    }

    /**
     * When created from code there are no attrs, so only inflation happens and no text is bound.
     */
    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return
        inflate(context, R.layout.view_point_product, this)
        productName = findViewById(R.id.product_name)
        productPoint = findViewById(R.id.product_price)

        // Without attrs the view keeps whatever text the inflated layout holds.
        attrs ?: return

        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.ProductView)
        // Indexes 0, 1 and 2 read positions in R.styleable.ProductView, so they depend on the
        // attribute order declared there.
        val month = typedArray.getInt(0, 1)
        bindProductName(month, context)
        val price = typedArray.getString(1)
        val type = typedArray.getInt(2, 1)
        // With no price attribute, bindPrice is skipped and the price text stays as inflated.
        if (price != null) bindPrice(price, type, context)
        typedArray.recycle()

    }

    private fun bindProductName(month: Int, context: Context) {
        val color = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
        productName.setTextColor(color)
        // 12개월 구입 시 1년 구입으로 변경
        productName.text = if (month == 12) {
            // Only month 12 takes this branch, giving year = 1 and the product_year text. For
            // example, month 6 goes to product_month with 6.
            val year = month / 12
            context.getString(R.string.product_year, year)
        } else {
            context.getString(R.string.product_month, month)
        }
    }

    fun bindPrice(price: String?, type: Int, context: Context) {
        val format = DecimalFormat("#,###")

        // For TYPE_RAW the price is kept as given. Any other type parses it as an Int and groups
        // the digits, so "12000" becomes "12,000". A non-numeric string makes toInt throw
        // NumberFormatException.
        val priceString = if (type == TYPE_RAW) price else format.format(price?.toInt())

        val color = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
        productPoint.setTextColor(color)
        // TYPE_POINT and TYPE_PRICE are formatted the same way, both wrapped in
        // product_price_point. The raw type shows the original string.
        productPoint.text = if (type != TYPE_RAW) {
            context.getString(R.string.product_price_point, priceString)
        } else {
            price
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 포인트 영역의 표시 여부 설정
     */
    fun setPointIsVisible(isVisible: Boolean){
        // GONE also removes the space the price occupied, unlike INVISIBLE.
        productPoint.visibility = if(isVisible) View.VISIBLE else View.GONE
    }
}
