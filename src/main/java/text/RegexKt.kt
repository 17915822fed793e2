package text

/**
 * Returns a [MatchGroup] in this [MatchGroupCollection] found by given [name].
 *
 * @throws [UnsupportedOperationException] if named groups are unsupported on given platform.
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.namedGroup(name: String): MatchGroup? =
        (this as? MatchNamedGroupCollection
                ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
