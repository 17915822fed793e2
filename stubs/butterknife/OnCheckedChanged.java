/* Stand-in for the ButterKnife annotation butterknife.OnCheckedChanged, written for this project; the generated binders in the tree set the listeners. */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnCheckedChanged {
    int[] value();
}
