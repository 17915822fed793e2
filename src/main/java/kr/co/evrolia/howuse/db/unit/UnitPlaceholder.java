package kr.co.evrolia.howuse.db.unit;

/**
 * Dummy
 */
@SuppressWarnings("UnusedDeclaration")
public final class UnitPlaceholder {
}
