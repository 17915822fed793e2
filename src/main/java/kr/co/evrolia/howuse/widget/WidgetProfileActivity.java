/*
 * Widget configuration screen: it reads the widget id from the launching intent, sets a cancelled
 * result carrying that id, and shows one button labelled with the package name whose clicks go to
 * WidgetProfileClickListener.
 */
package kr.co.evrolia.howuse.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import kr.co.evrolia.howuse.acomp.ActionbarStyleableActivity;

/**
 * widget profile activity.
 * 
 */
public class WidgetProfileActivity extends ActionbarStyleableActivity {
	
	/**
	 * Action and extra keys, all public, for the widget update and data intents.
	 */
	public static final String
		ACTION_UPDATE = "kr.co.evrolia.howuse.widget.WIdgetProfileActivity.ACTION_WIDGET_UPDATE",
		ACTION_DATA = "kr.co.evrolia.howuse.widget.WIdgetProfileActivity.ACTION_WIDGET_DATA",
		EXTRA_UPDATE = "EXTRA_WIDGET_U",
		EXTRA_WIDGET_WIDTH = "EXTRA_WIDGET_W",
		EXTRA_WIDGET_MODE = "EXTRA_WIDGET_M";
		
	int appWidgetId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		Intent result = new Intent();
		result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// The cancelled result is set first, so leaving before anything else sets a result reports
		// cancellation for this widget id.
		setResult(RESULT_CANCELED, result);
		Button btn = new Button(this);
		btn.setText(getPackageName());
		btn.setOnClickListener(new WidgetProfileClickListener(this));
		setContentView(btn);
	}
}
