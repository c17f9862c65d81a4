package androidx.annotation;

/**
 * Stand-in for the AndroidX annotation of the same name, which is not served here. It marks a value
 * that is never null and has no effect at run time.
 */
public @interface RecentlyNonNull {
}
