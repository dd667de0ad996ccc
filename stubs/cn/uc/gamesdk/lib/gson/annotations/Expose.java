/*
 * Stand-in for the SDK's repackaged Gson (the rest of the SDK, not here): marks a field that is
 * serialized; SDKHttpRequest makes the real Gson honour it.
 */
package cn.uc.gamesdk.lib.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
}
