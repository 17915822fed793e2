package contracts

/**
 * Represents a base [contract handler section][ContractBuilder] that establish specific knowledge about program flow.
 * One can imagine a contract as a list of such [ContractBase] handlers, each describing one detail.
 */
@ContractMarker
@SinceKotlin("1.3")
public interface ContractBase
