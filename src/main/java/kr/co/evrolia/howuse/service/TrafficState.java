package kr.co.evrolia.howuse.service;

/**
 * The phone's traffic as {@link WatchStaticMethods#saveTrafficDelta} last read it: the bytes in all, and
 * the bytes at which the apps' own traffic was last saved.
 */
final class TrafficState {

    long totalBytes;

    long lastSavedBytes;
}
