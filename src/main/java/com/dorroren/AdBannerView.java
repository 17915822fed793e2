package com.dorroren;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AdBannerView  extends AdViewBase implements AdContainer  {

    private  int width		= 320;
    private  int height     = 50;
    private int dpHeight=50;


    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBannerView(Context context, AttributeSet attrs, int defStyle) {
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
        return "BAN";
    }
    @Override
    public String getBannerType() {
        return "2";
    }

    @Override
    public String getAddParam() {
        return null;
    }
}
