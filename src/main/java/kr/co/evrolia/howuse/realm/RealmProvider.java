package kr.co.evrolia.howuse.realm;

import android.content.Context;

import io.realm.Realm;

/**
 * The first generation's realm-java database (written from its callers): the default realm, opened for the
 * caller, who closes it (RealmUtils.close).
 */
public final class RealmProvider {
    public static Realm obtain(Context context) {
        Realm.init(context.getApplicationContext());
        return Realm.getDefaultInstance();
    }

    private RealmProvider() {}
}
