/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package kr.co.evrolia.howuse.usages;

@SuppressWarnings("UnusedDeclaration")
public final class UsagesPlaceholder {
}
