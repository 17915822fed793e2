package com.dorroren;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

public class AdMiddleView  extends AdViewBase implements AdContainer {



	private WebView webView2=null;
	private  int width		= 300;
	private  int height     = 100;
    private int dpHeight=100;



    public AdMiddleView(Context context) {
        super(context);
    }

    public AdMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdMiddleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int pixel= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight, getContext().getResources().getDisplayMetrics());

        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(pixel, View.MeasureSpec.EXACTLY);
        this.setMeasuredDimension(widthSize, pixel);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }
	@Override
	public String getBannerTypeSt() {
		return "MID";
	}
	@Override
	public String getBannerType() {
		return "4";
	}

	@Override
	public String getAddParam() {
		return null;
	}
}
