package contracts

/**
 * An immutable builder to declare function implications as a part of function return semantics contract handler section.
 */
@ContractMarker
@SinceKotlin("1.3")
public interface ConditionalScope : ContractBase {

    /**
     * Declares an implication between this return effect and [booleanExpression].
     */
    @ContractMarker
    public infix fun implies(booleanExpression: Boolean): ReturnsEffect

}
