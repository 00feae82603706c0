/*
 * Runtime name-binding annotation for classes or methods; providers with the same annotation apply
 * only where it is placed.
 */
package com.obneria.foundation.framework.web.cxf.provider.etag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

@NameBinding
@Target({ElementType.TYPE,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ETag {
}
