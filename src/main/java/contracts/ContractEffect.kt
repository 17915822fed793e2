package contracts

/**
 * Represents an effect describing how a lambda is invoked in place, as returned by [ContractBuilder.callsInPlace].
 */
@ContractMarker
@SinceKotlin("1.3")
public interface ContractEffect : ContractBase
