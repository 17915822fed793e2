package contracts

/**
 * Represents an effect that is tied to a condition, as returned by [ConditionalScope.implies].
 */
@ContractMarker
@SinceKotlin("1.3")
public interface ReturnsEffect : ContractBase
