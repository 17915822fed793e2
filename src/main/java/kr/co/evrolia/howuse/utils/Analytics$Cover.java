package kr.co.evrolia.howuse.utils;

/**
 * Cover screen data
 */
public final class Analytics$Cover {

}
