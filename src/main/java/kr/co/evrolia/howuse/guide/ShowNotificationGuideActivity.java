/*
 * Transparent, undimmed activity that shows ShowNotificationsGuideView over the screen and closes
 * when the user taps. start launches it from any context, reusing an instance already on top. A
 * tap on the view or a touch release ends it, and onStop dismisses the view and finishes, so the
 * guide never outlives the screen. finish suppresses the exit animation.
 */
package kr.co.evrolia.howuse.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import kr.co.evrolia.howuse.utils.ActivityStateTracker;
import kr.co.evrolia.howuse.view.ShowNotificationsGuideView;

/**
 * 설명화면 표시
 * 
 */
public class ShowNotificationGuideActivity extends Activity {

	/**
	 * 시작 정적 메서드
	 * 
	 * @param c		컨텍스트
	 */
	public static final void start(Context c){

		Intent intent = new Intent(c, ShowNotificationGuideActivity.class);
		// NEW_TASK allows launching from a non-activity context such as the application context;
		// SINGLE_TOP with CLEAR_TOP reuses an existing instance instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		c.startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A dim amount of 0 plus the cleared dim flag keep the content behind the window at full
		// brightness.
		WindowManager.LayoutParams lpWindow = getWindow().getAttributes();
		lpWindow.dimAmount = 0f;
		getWindow().setAttributes(lpWindow);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		super.onCreate(savedInstanceState);


		try {
			// If show throws, the error is ignored and the activity stays open until a touch
			// release or onStop closes it.
			ShowNotificationsGuideView.show(getApplicationContext()).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityStateTracker.markResumed(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityStateTracker.markPaused();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		boolean result = true;
		// getAction is compared whole, so only a plain ACTION_UP ends the guide; all other events
		// go to the default handler.
		switch (action) {
            case MotionEvent.ACTION_UP:
                finish();
                break;
            default:
                result = super.onTouchEvent(event);
                break;
        }
		return result;
	}

	@Override
	protected void onStop() {
		super.onStop();

		try{
			ShowNotificationsGuideView.dismiss();
		}catch (Exception e) {
			// ignore
		}
		finish();
	}

	@Override
	public void finish() {
		super.finish();

		try {
			// Zero resources replace the exit transition with no animation; any error is ignored.
			overridePendingTransition(0, 0);
		}catch (Exception e){
			//ignore
		}
	}
}
