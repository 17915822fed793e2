package kr.co.evrolia.howuse.utils;

/**
 * Intro screen data
 */
public final class Analytics$Intro {

}
