package app.reflect.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.a1_2

/**
 * 함수의 포함 여부를 판단하는 필터
 */
interface FunctionFilter {
    /**
     * Returns true to keep the function and false to drop it.
     */
    fun isIncluded(classDescriptor: ClassDescriptor, functionDescriptor: a1_2): Boolean

    /**
     * 전체 포함
     */
    object AcceptAll: FunctionFilter {
        override fun isIncluded(classDescriptor: ClassDescriptor, functionDescriptor: a1_2): Boolean = true
    }

    /**
     * 특정 어노테이션이 붙은 함수 제외
     */
    object ExcludeAnnotated : FunctionFilter {
        override fun isIncluded(classDescriptor: ClassDescriptor, functionDescriptor: a1_2): Boolean {
            // Keeps the function unless the annotation check against
            // FilterAnnotations.excludedAnnotationName() reports true.
            return !functionDescriptor.annotations.j0(
                FilterAnnotations.excludedAnnotationName()
            )
        }
    }
}
