/*
 * Preference for choosing apps to hide, offering every installed package and starting from the two
 * system packages. onClick refuses to open the chooser while block target settings are locked. The
 * remaining overrides keep selections as they are and fix no items.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.utils.DialogUtils;

/**
 * 감출 수 있는 App 리스팅이 완료된 {@link BaseAppMultiChoicePreference} 구현체
 */
public class AppHideableMultiChoicePreference extends BaseAppMultiChoicePreference {
	
	public static final String[] SYSTEM_PACKAGES = new String[] {
		"android",
		"com.android.systemui"
	};

	public AppHideableMultiChoicePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onClick() {
		PreferenceStore store = PreferenceStore.getInstance(getContext());
		// When locked, only a dialog with an OK button explains why, and the chooser from
		// super.onClick never opens.
		if (store.blockTarget.isLocked()) {	// 차단타겟 관련 설정에 lock 이 걸려있다면.
			Context context = getContext();
			DialogUtils.builder(context)
						.content(R.string.block_target_lock_enabled)
						.negativeText(R.string.ok)
						.show();
		} else {
			super.onClick();
		}
	}

	@Override
	public String[] getInitialApps() {
		return SYSTEM_PACKAGES;
	}

	@Override
	public String[] getExcludedApps() {
		return null;
	}

	@Override
	public Collection<String> createAppCollection() {
		try {
			Context context = getContext();
			PackageManager manager = context.getPackageManager();
			// GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled but kept their
			// data, so their names are offered too.
			List<PackageInfo> packageInfoList = manager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
			int count = packageInfoList.size();
			Set<String> result = new HashSet<>(count);
			for (int i = 0; i < count; i++) {
				// A failing entry is skipped on its own, while a failure of the whole query falls
				// through to an empty set.
				try {
					PackageInfo packageInfo = packageInfoList.get(i);
					result.add(packageInfo.packageName);
				} catch (Exception e) { }
			}
			return result;
		} catch (Exception e) { }
		return new HashSet<>(0);
	}

	@Override
	public boolean isItemFixed(CharSequence packageName) {
		return false;
	}

	@Override
	public Set<String> normalizeSelection(Set<String> selection) {
		return selection;
	}

}
