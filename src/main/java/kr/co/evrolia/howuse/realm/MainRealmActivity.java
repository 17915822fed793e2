/*
 * An activity base that opens a Realm through RealmProvider in onCreate and hands it out through
 * getRealm. It closes the Realm with RealmUtils in onDestroy.
 */
package kr.co.evrolia.howuse.realm;

import android.os.Bundle;

import io.realm.Realm;

import kr.co.evrolia.howuse.acomp.ActionbarStyleableActivity;
import kr.co.evrolia.support.param.RealmUtils;

/**
 * Realm Provide 주 엑티비티
 */
public class MainRealmActivity extends ActionbarStyleableActivity {

    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = RealmProvider.obtain(this);

    }

    /**
     * 렘 반환
     */
    public Realm getRealm() {
        // Opens the Realm lazily when the field is still null, for example if getRealm is called
        // before onCreate.
        if (realm == null) {
            realm = RealmProvider.obtain(MainRealmActivity.this);
        }
        return realm;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RealmUtils.close(realm);
    }
}
