/*
 * Preference for choosing usable apps. createAppCollection must run first: it creates the three
 * sets and fills the collection with packages that answer IntentProvider.QUERY_INTENT.
 * getInitialApps then gathers viewers for document types and media MIME types, drops packages
 * already in that collection and adds installed dictionary apps. It returns the result, which
 * getLockedApps also returns as the same set. The neutral button opens a separate single-choice
 * list.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.ArrayUtils;
import kr.co.evrolia.howuse.utils.ArrayUtilsKt;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.IntentProvider;
import kr.co.evrolia.support.param.ErrorReporter;

/**
 * 사용가능한 App 리스팅이 완료된 {@link BaseAppMultiChoicePreference} 구현체
 */
public class AppUsableMultiChoicePreference extends BaseAppMultiChoicePreference {

	public static final String[] SELF_AND_STORE_PACKAGES = new String[] {
																	"kr.co.evrolia.howuse",
																	"com.android.vending"
																};
	public static final String[] MEDIA_MIME_TYPES = new String[] {"video/*", "image/*"};
	public static final String[] DOCUMENT_EXTENSIONS = new String[] {"pdf", "hwp", "ppt", "txt", "xls", "csv", "doc"};
	// LINT : 아래 오타 아님.
	public static final String[] DICTIONARY_PACKAGES = new String[] {"com.diotek.diodict3.phone.btoc",
																	"com.diotek.diodict4.dictionary"};
	
	/**
	 * Maps each document extension or MIME type to the apps that handle it, minus those in
	 * excludedPackages.
	 */
	HashMap<String, Set<String>> packagesByType;
	private Set<String> excludedPackages;
	private Set<String> resolvedPackages;

	public AppUsableMultiChoicePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean isForcedApp(String packageName) {
		// True only for the two dictionary package names.
		return ArrayUtilsKt.containsString(DICTIONARY_PACKAGES, packageName);
	}
	
	@Override
	public String[] getInitialApps() {
		Context context = getContext();
		PackageManager manager = context.getPackageManager();

		// 문서 앱들 검색
		Intent intent = new Intent();
		// One intent is reused, and each pass replaces its type, for example application/pdf, then
		// application/hwp.
		intent.setAction(Intent.ACTION_VIEW);
		
		for (String ext : DOCUMENT_EXTENSIONS) {
			Set<String> apps = new HashSet<>();
			// If a query throws, an empty set is still stored for that extension.
			try {
				intent.setType("application/" + ext);
				List<ResolveInfo> infoList = manager.queryIntentActivities(intent, 0);
				for (ResolveInfo info : infoList) {
					if (info != null && info.activityInfo != null) {
						String packname = info.activityInfo.packageName;
						if (!TextUtils.isEmpty(packname)) {
							apps.add(packname);
						}
					}
				}
			} catch (Exception e) {}
			// The set is stored before removeAll, so the map entry also loses the excluded
			// packages.
			packagesByType.put(ext, apps);
			apps.removeAll(excludedPackages);
			resolvedPackages.addAll(apps);
		}

		// 비디오, 이미지 앱들 검색
		intent = new Intent (Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		Uri data = Uri.parse("");

		for (String mime : MEDIA_MIME_TYPES) {
			Set<String> apps = new HashSet<>();
			try {
				intent.setDataAndType(data, mime);
				List<ResolveInfo> infoList = manager.queryIntentActivities(intent, 0);

				for (ResolveInfo info : infoList) {
					if (info != null && info.activityInfo != null) {
						String packname = info.activityInfo.packageName;
						if (!TextUtils.isEmpty(packname)) {
							apps.add(packname);
						}
					}
				}

			} catch (Exception e) {}
			packagesByType.put(mime, apps);
			apps.removeAll(excludedPackages);
			resolvedPackages.addAll(apps);
		}

		// Dictionary apps are added whenever they are installed, even if they are in
		// excludedPackages.
		for (String packageName : DICTIONARY_PACKAGES) {
			if (isPackageInstalled(context, packageName)) {
				resolvedPackages.add(packageName);
			}
		}

		// 초기값에 중복 없이 저장한다.
		return resolvedPackages.toArray(new String[resolvedPackages.size()]);
	}
	
	/**
	 * 설치된 패키지 확인
	 * @return 설치되어 있으면 true, 그렇지 않으면 false
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean isInstalled = false;
		try {
			// Throws when the package is absent, and any exception leaves the result false.
			pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			isInstalled = true;
		} catch (Exception e) {
		}
		return isInstalled;
	}

	@Override
	public String[] getExcludedApps() {
		try {
			// If the store lookup throws, only the two fixed packages are excluded.
			String[] storePackages = IntentProvider.getInstance(getContext()).getStorePackages();
			return ArrayUtils.concat(SELF_AND_STORE_PACKAGES, storePackages);
		} catch (Exception e) { }
		return SELF_AND_STORE_PACKAGES;
	}
	
	/**
	 * {@inheritDoc}
	 * 전체 앱 리스트를 만드는 메소드
	 */
	@Override
	public Collection<String> createAppCollection() {
		try {
			
			Context context = getContext();
			
			packagesByType = new HashMap<>();
			excludedPackages = new HashSet<>();
			resolvedPackages = new HashSet<>();
			
			PackageManager manager = context.getPackageManager();
			// The returned collection is this same excludedPackages set, which getInitialApps
			// later subtracts from each type's apps.
			List<ResolveInfo> activities = manager.queryIntentActivities(IntentProvider.QUERY_INTENT, 0);
			for (ResolveInfo info : activities) {
				if (info != null && info.activityInfo != null) {
					excludedPackages.add(info.activityInfo.packageName);
				}
			}
			
			return excludedPackages;
		} catch (Exception e) {
			// On failure the error is reported and an empty collection is returned instead.
			ErrorReporter.report(e);
		}
		return new HashSet<>(0);
	}

	/**
	 * Returns the live set, so changes to resolvedPackages after getInitialApps show up here. It
	 * is null until createAppCollection has run.
	 */
	@Override
	public Set<String> getLockedApps() {
		// initial apps = locked apps = selected
		return resolvedPackages;
	}

	@Override
	public boolean isItemFixed(CharSequence packageName) {
		return false;
	}

	@Override
	public Set<String> normalizeSelection(Set<String> selection) {
		return selection;
	}

	@Override
	public boolean onButtonClicked(MaterialDialog dialog, int which) {
		if (which == DialogInterface.BUTTON_NEUTRAL) {
			// The neutral button shows a single-choice list from pa_array with nothing preselected
			// (-1). The choice is handled by an ExpandableAdapter that gets this preference and
			// the open dialog.
			DialogUtils.builder(getContext())
					.title(getNeutralButtonText())
					.items(R.array.pa_array)
					.itemsCallbackSingleChoice(-1, new ExpandableAdapter(this, dialog))
					.show();
			// Returns false here rather than passing the neutral click to super.
			return false;
		} else {
			return super.onButtonClicked(dialog, which);
		}
	}
}
