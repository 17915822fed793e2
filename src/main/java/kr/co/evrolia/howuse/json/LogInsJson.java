/*
 * HttpJson response that adds a single active_time string.
 */
package kr.co.evrolia.howuse.json;

public class LogInsJson extends HttpJson {

    public String active_time;
}
