/*
 * A lock that also carries a package name, and can be passed in a Parcel. Writing calls the
 * parent's fields first and then pkg; the Parcel constructor reads them back in the same order, so
 * the two must change together.
 */
package kr.co.evrolia.howuse.json;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppLock extends Lock {

    private String pkg;

    public AppLock(long start, long end, String lockType, String pkg) {
        super(start, end, lockType);
        this.pkg = pkg;
    }

    /**
     * Copies the start, end and lock type from an existing Lock and adds the package.
     */
    public static AppLock create(final Lock lock, String pkg) {
        return new AppLock(lock.start, lock.end, lock.lockType, pkg);
    }

    /**
     * 기본
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.pkg);
    }

    protected AppLock(Parcel in) {
        super(in);
        this.pkg = in.readString();
    }

    public static final Parcelable.Creator<AppLock> CREATOR = new Parcelable.Creator<AppLock>() {
        @Override
        public AppLock createFromParcel(Parcel source) {
            // Rebuilds the lock through the protected Parcel constructor, which reads the parent
            // fields before pkg.
            return new AppLock(source);
        }

        @Override
        public AppLock[] newArray(int size) {
            return new AppLock[size];
        }
    };
}
