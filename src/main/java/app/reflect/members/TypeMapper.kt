package app.reflect.members

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * 타입 매핑 인터페이스
 */
interface TypeMapper {

    /**
     * 타입 매퍼
     */
    fun mapType(classId: ClassId, computedType: SimpleType): SimpleType

    /**
     * 전달 된 타입을 그대로 리턴.
     */
    object Identity : TypeMapper {

        /**
         * Ignores classId and returns computedType unchanged, so this mapper leaves every type as
         * it was computed.
         */
        override fun mapType(classId: ClassId, computedType: SimpleType): SimpleType {
            return computedType
        }

    }
}
