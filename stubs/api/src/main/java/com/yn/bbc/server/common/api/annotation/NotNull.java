// Stands in for the platform backend's API (see README): marks a parameter that must be given.
package com.yn.bbc.server.common.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface NotNull {
}
