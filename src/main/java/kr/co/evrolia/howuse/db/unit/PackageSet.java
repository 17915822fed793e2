/*
 * Value object for a set of package names, kept sorted in a TreeSet, plus a cached first
 * (lowest-sorting) name. equals and hashCode use both, so two instances holding the same names
 * compare equal.
 */
package kr.co.evrolia.howuse.db.unit;

import java.util.TreeSet;

/**
 * 패키지 리스트 비교를 위한 유니크 값 오브젝트
 */
@SuppressWarnings("unused")
public final class PackageSet {

    private String firstPackage;

    private final TreeSet<String> packages = new TreeSet<>();

    public PackageSet(String packageName) {
        addPackage(packageName);
    }

    /**
     * 패키지 추가
     * @param packageName
     */
    public void addPackage(String packageName) {
        try {
            packages.add(packageName);
            // The first name is recomputed after each change: adding "b" then "a" leaves "a". If
            // the add itself throws, as TreeSet does for null, the catch clears the first name
            // instead.
            this.firstPackage = this.packages.first();
        } catch (Exception e) {
            this.firstPackage = null;
        }
    }

    public String getFirstPackage() {
        return firstPackage;
    }

    public void removePackage(String packageName) {
        try {
            packages.remove(packageName);
            // Removing the last name empties the set, so first() throws NoSuchElementException and
            // the catch sets firstPackage to null.
            this.firstPackage = this.packages.first();
        } catch (Exception e) {
            this.firstPackage = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        PackageSet other = (PackageSet) obj;
        if (!packages.equals(other.packages))
            return false;
        if (firstPackage == null) {
            if (other.firstPackage != null)
                return false;
        } else if (!firstPackage.equals(other.firstPackage))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + packages.hashCode();
        result = prime * result + ((firstPackage == null) ? 0 : firstPackage.hashCode());
        return result;
    }
}
