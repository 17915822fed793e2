package kr.co.evrolia.howuse.utils;

/**
 * Setting page data
 */
public final class Analytics$Setting {

}
