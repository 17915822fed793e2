/*
 * Decides whether a callable member is an equals, hashCode or toString with Object's shape.
 * isRealObjectMethod requires kind.isReal and a FunctionMember, and then isObjectMethodSignature
 * checks the parameters by name.
 */
package app.overrides

fun CallableMember.isRealObjectMethod(): Boolean {
    if (!kind.isReal) {
        return false
    }

    if (this is FunctionMember) {
        return isObjectMethodSignature(this)
    }

    return false
}

/**
 * Any other name gives false, and a toString that takes a parameter fails too.
 */
private fun isObjectMethodSignature(functionDescriptor: FunctionMember) =
        when (functionDescriptor.name.b()) {
            "equals" -> hasObjectParameter(functionDescriptor)
            "hashCode", "toString" -> functionDescriptor.valueParameters.isEmpty()
            else -> false
        }

// The first parameter's type must resolve to java.lang.Object
private fun hasObjectParameter(functionDescriptor: FunctionMember) =
        ((functionDescriptor
                .valueParameters
                .firstOrNull()
                ?.type as? ClassifierType)
                ?.classifier as? ClassSymbol)
                ?.fqNameUnsafe?.b() == "java.lang.Object"
