package kr.co.evrolia.howuse.realm;

import android.app.Fragment;
import android.os.Bundle;

import io.realm.Realm;

import kr.co.evrolia.support.param.RealmUtils;

/**
 * Realm이 필요한 Fragment에서 수정 및 조회시 사용하기 위해
 * 별도의 라이프 사이클을 부여하고 생성한다.
 * Fragment 에는 Fragment의 라이프 사이클이 있음으로
 * Activity를 인터페이스 해서는 동적 생성이 어렵기때문에
 * 각 별도로 관리.
 */
public class MainRealmFragment extends Fragment {

	private Realm realm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Obtained only if already attached. Otherwise getRealm obtains it later.
		if (getActivity() != null) realm = RealmProvider.obtain(getActivity());
	}

	/**
	 * 렘 가져오기
	 */
	public Realm getRealm() {
		// Lazily obtains the Realm when onCreate ran without an activity.
		if (this.realm == null)
			this.realm = RealmProvider.obtain(getActivity());
		return this.realm;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes whichever instance this fragment obtained.
		RealmUtils.close(realm);
	}

}
