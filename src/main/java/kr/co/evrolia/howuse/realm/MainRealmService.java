/*
 * A service base that opens a Realm through RealmProvider in onCreate. getRealm reopens it lazily
 * whenever the field is null, and onDestroy closes it with RealmUtils.
 */
package kr.co.evrolia.howuse.realm;

import android.app.Service;

import io.realm.Realm;

import kr.co.evrolia.support.param.RealmUtils;

public abstract class MainRealmService extends Service {

	private Realm realm;

	@Override
	public void onCreate() {
		super.onCreate();
		realm = RealmProvider.obtain(this);
	}

	/**
	 * 렘 제공자
	 */
	public Realm getRealm() {
		if (realm == null)
			realm = RealmProvider.obtain(MainRealmService.this);
		return realm;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RealmUtils.close(realm);
	}

}
