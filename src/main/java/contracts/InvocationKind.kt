package contracts

/**
 * Represents the number of times a lambda can be invoked.
 */
@ContractMarker
@SinceKotlin("1.3")
public enum class InvocationKind {

    /**
     * Specifies that function or property accessor will not invoke the lambda more than once.
     */
    AT_MOST_ONCE,

    /**
     * Specifies that function or property accessor will invoke lambda at least once,
     * but may invoke several times.
     */
    AT_LEAST_ONCE,

    /**
     * Specifies that function or property accessor will invoke lambda strictly once.
     */
    EXACTLY_ONCE,

    /**
     * Number of invocations of function parameter or receiver inside a function is unknown.
     */
    UNKNOWN
}
