package com.dorroren;

import android.content.Context;
import android.util.AttributeSet;

public class AdCustomView  extends AdViewBase implements AdContainer  {

	private  int width		= 320;
	private  int height     = 50;
	private int dpHeight=50;
	private String addParam = null;


    public AdCustomView(Context context) {
		super(context);
	}



    public AdCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
    }

    public AdCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




	public void setAddParam(String addParam)
	{
		this.addParam = addParam;
	}




	@Override
	public String getBannerTypeSt() {
		return "CUS";
	}
	@Override
	public String getBannerType() {
		return "10";
	}

	@Override
	public String getAddParam() {
		return this.addParam;
	}
}
