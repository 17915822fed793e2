/*
 * Holds a single public type string and nothing else.
 */
package kr.co.evrolia.howuse.json;

public class TypeJson {

    public String type;

}
