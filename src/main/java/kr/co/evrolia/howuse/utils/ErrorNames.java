/*
 * Holds two constant string keys naming failures.
 */
package kr.co.evrolia.howuse.utils;

/**
 * 에러 명칭모음.
 */
public final class ErrorNames {

    public static final String GCM_FAIL = "gcmfail";
    public static final String NATION_FAIL = "nationfail";

    private ErrorNames() {
    }
}
