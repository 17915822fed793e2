package contracts

/**
 * A part of DSL framework to declare and describe function and property accessor contracts.
 */
@ContractMarker
@SinceKotlin("1.3")
public interface ContractBuilder {

    /**
     * Contract handler section describing property accessor that leads to potentially several in-place lambda invocations
     * depending on invocation [kind].
     *
     * @param lambda lambda used in contract for this property accessor.
     * @param kind expected invocation kind. May be [InvocationKind.UNKNOWN].
     */
    public fun <R> callsInPlace(lambda: Function<R>, kind: InvocationKind = InvocationKind.UNKNOWN): ContractEffect

    /**
     * Contract handler section describing property accessor that returns normally,
     * that is, the program flow is not interrupted by exception.
     *
     * @return an instance of [ConditionalScope], which can be used to declare any property accessor implications.
     */
    public fun returns(): ReturnsScope

    /**
     * Contract handler section describing property accessor that returns normally and the result equals to [value],
     * that is, the program flow is not interrupted by exception and accessor returns the [specified value][value].
     *
     * @return an instance of [ConditionalScope], which can be used to declare any property accessor implications.
     */
    public fun returns(value: Any?): ReturnsScope

    /**
     * Contract handler section describing property accessor that returns normally and not null,
     * that is, the program flow is not interrupted by exception and accessor returns value not equal to null.
     *
     * @return an instance of [ConditionalScope], which can be used to declare property accessor implications.
     */
    public fun returnsNotNull(): NotNullScope

}
