/*
 * Stand-in for rxhttp.wrapper.annotation (RxHttp library); not the library itself.
 * Names an extra OkHttpClient field; nothing processes it here.
 */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface OkClient {
    String name() default "";

    String className() default "";
}
