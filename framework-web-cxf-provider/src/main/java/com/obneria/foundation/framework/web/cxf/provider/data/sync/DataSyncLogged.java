/*
 * Runtime name-binding annotation. Placed on a resource class or method, it attaches
 * DataSyncLogFilter only to those endpoints.
 */
package com.obneria.foundation.framework.web.cxf.provider.data.sync;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

@NameBinding
@Target({ElementType.METHOD,ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface DataSyncLogged {
}
