/*
 * Immutable pair recording a file's old path and new path; both are set once in the constructor
 * and are only read afterwards.
 */
package kr.co.evrolia.howuse.utils;

/**
 * 파일 경로 변경 객체
 */
public final class PathChange {

    private final String oldPath;
    private final String newPath;

    public PathChange(String oldPath, String newPath) {
        this.oldPath = oldPath;
        this.newPath = newPath;
    }

    public String getNewPath() {
        return newPath;
    }

    public String getOldPath() {
        return oldPath;
    }
}
