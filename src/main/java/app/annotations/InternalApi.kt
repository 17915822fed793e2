package app.annotations

/**
 * 내부적으로 만들어진 요소들에 붙이는 어노테이션이며
 * 사용 시 에러 수준의 opt-in 을 요구함
 */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPEALIAS
)
/**
 * Runtime retention keeps the marker visible to reflection. ERROR level makes any use without an
 * explicit opt-in fail compilation.
 */
annotation class InternalApi
