package com.dorroren;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class AdThumbView  extends AdViewBase implements AdContainer  {



	private WebView webView3=null;
	private  int percentBase		= 100;
	private  int scalePercent     = 90;

	public AdThumbView(Context context) {
		super(context);
	}



    public AdThumbView(Context context, AttributeSet attrs) {
		super(context, attrs);
    }

    public AdThumbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int newHeight=(int)((((float)scalePercent*(float)widthSize)/(float)percentBase));

        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY);

        this.setMeasuredDimension(widthSize, newHeight);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }

	@Override
	public String getBannerTypeSt() {
		return "THM";
	}
	@Override
	public String getBannerType() {
		return "5";
	}
	@Override
	public String getAddParam() {
		return null;
	}
}
