/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package kr.co.evrolia.howuse.habit;

@SuppressWarnings("UnusedDeclaration")
public final class HabitPlaceholder {
}
