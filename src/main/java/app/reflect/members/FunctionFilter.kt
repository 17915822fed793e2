package app.reflect.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt

/**
 * 함수의 포함 여부를 판단하는 필터
 */
interface FunctionFilter {
    /**
     * Returns true to keep the function and false to drop it.
     */
    fun isIncluded(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    /**
     * 전체 포함
     */
    object AcceptAll: FunctionFilter {
        override fun isIncluded(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean = true
    }

    /**
     * 특정 어노테이션이 붙은 함수 제외
     */
    object ExcludeAnnotated : FunctionFilter {
        override fun isIncluded(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean {
            // Keeps the function unless it carries the platform-dependent annotation.
            return !functionDescriptor.annotations.hasAnnotation(
                PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME()
            )
        }
    }
}
