package kr.co.evrolia.howuse.acomp;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.Nullable;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.guide.PopupActivity;
import kr.co.evrolia.howuse.prefs.AppPrefs2;
import kr.co.evrolia.howuse.premium.PremiumPointActivity;

/**
 * 테마 지정을 위한 액티비티
 */
@SuppressLint("Registered")
public class ThemeActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// setTheme must run before super.onCreate creates any views. A failure is only logged, so
		// the activity still opens with its manifest theme.
		try {
			refreshTheme();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * Picks a style from the saved theme index: 1 to 4 select their own style, and any other
	 * value, including 0 or a negative one, falls to the default branch and gets theme 0.
	 */
	protected void refreshTheme() {
		int themeIndex = (int) AppPrefs2.getSettings().getThemeIndex();
		// 패널 형태의 화면은 PanelTheme 계열을 사용한다. (The panels lock.LockListActivity and
		// schedules.ScheduleManageActivity that it also named are not in the tree; the tree's LockListActivity
		// and schedule.ScheduleManageActivity stand on other bases, so no ThemeActivity can be one.)
		if (this instanceof PopupActivity || this instanceof PremiumPointActivity) {
			switch (themeIndex) {
				case 1:
					setTheme(R.style.PanelTheme1);
					return;
				default:
					setTheme(R.style.PanelTheme0);
					return;
				case 2:
					setTheme(R.style.PanelTheme2);
					return;
				case 3:
					setTheme(R.style.PanelTheme3);
					return;
				case 4:
					setTheme(R.style.PanelTheme4);
					return;
			}
		}
		// Every screen not in the panel list above gets the AppTheme variant of the same index.
		switch (themeIndex) {
			case 1:
				setTheme(R.style.AppTheme1);
				return;
			default:
				setTheme(R.style.AppTheme0);
				return;
			case 2:
				setTheme(R.style.AppTheme2);
				return;
			case 3:
				setTheme(R.style.AppTheme3);
				return;
			case 4:
				setTheme(R.style.AppTheme4);
				return;
		}
	}

}
