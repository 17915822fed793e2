/*
 * HttpJson response with a code, and a limit count that stays -1 when absent.
 */
package kr.co.evrolia.howuse.json;

public class CodeJson extends HttpJson {

    /**
     * 코드
     */
    public String code;

    public int limitcount = -1;

}
