/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package kr.co.evrolia.howuse.utils;

@SuppressWarnings("unused")
public final class UtilsPlaceholderQ {
}
