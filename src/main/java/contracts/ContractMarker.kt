package contracts

/**
 * Marks the contract declarations as experimental; using them requires an opt-in.
 */
@RequiresOptIn
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.3")
public annotation class ContractMarker
