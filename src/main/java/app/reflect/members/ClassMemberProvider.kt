/*
 * Defines the member lookups asked of a class, by ClassDescriptor: functions matching a Name,
 * constructors, supertypes, and the set of contributed names. EmptyMemberProvider is the no-op
 * implementation: each of its four methods returns an empty list whatever it is given, so a caller
 * using it sees a class with no functions, constructors or supertypes.
 */
package app.reflect.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * 클래스의 맴버를 제공하는 인터페이스
 */
interface ClassMemberProvider {

    /**
     * 이름에 해당하는 함수 목록을 반환
     */
    fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    /**
     * 내부 constructor 제공
     */
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>

    /**
     * 슈퍼타입 제공
     */
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>

    /**
     * 제공되는 이름 목록을 반환
     */
    fun getContributedNames(classDescriptor: ClassDescriptor): Collection<Name>


    /**
     * 비어있는 맴버 제공자
     */
    object EmptyMemberProvider : ClassMemberProvider {
        // Ignores both the name and the descriptor; no lookup is made.
        override fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> {
            return emptyList()
        }

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> {
            return emptyList()
        }

        // An empty result means callers see no supertypes at all.
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> {
            return emptyList()
        }

        // With no names, a caller that iterates these names never asks for functions.
        override fun getContributedNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }

    }
}
