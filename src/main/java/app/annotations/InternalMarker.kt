package app.annotations

/**
 * 내부 요소에 붙이는 마커 어노테이션이며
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
 * Same settings as InternalApi but a separate marker, so opting in to one does not opt in to the
 * other.
 */
annotation class InternalMarker
