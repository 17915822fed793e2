package contracts

/**
 * Establishes a contract between property accessor behavior and caller code.
 *
 * Available effects are:
 * - returning normally ([ContractBuilder.returns])
 * - returning when receiver or parameter is of a specific type or holds a specific value ([ContractBuilder.returns] + [ConditionalScope.implies])
 * - the number of invocations of lambda argument is limited ([ContractBuilder.callsInPlace])
 */
@ContractMarker
@SinceKotlin("1.3")
private fun contract(builder: ContractBuilder.() -> Unit) {
}
