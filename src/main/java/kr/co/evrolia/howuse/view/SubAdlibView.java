/*
 * Base for Adlib slot views that keeps its own copies of the key and platform name passed to the
 * core's setters, so subclasses can read them back through getKey and getPlatform.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mocoplex.adlib.SubAdlibAdViewCore;

public class SubAdlibView extends SubAdlibAdViewCore {

	private String adlibKey;
	private String platformName;

	public SubAdlibView(Context context) {
		super(context);
	}

	public SubAdlibView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here; subclasses such as the Facebook view supply the request logic.
	 */
	@Override
	public void query() {
	}

	@Override
	public void setAdlibKey(String adlibKey) {
		super.setAdlibKey(adlibKey);
		this.adlibKey = adlibKey;
	}

	@Override
	public void setPlatformName(String platformName) {
		super.setPlatformName(platformName);
		this.platformName = platformName;
	}

	public String getKey() {
		return adlibKey;
	}

	public String getPlatform() {
		return platformName;
	}
}
