package contracts

/**
 * An immutable builder to declare function implications as a part of function (or property accessor)
 * return semantics contract handler section.
 */
@ContractMarker
@SinceKotlin("1.3")
public interface ReturnsScope : ConditionalScope
