/*
 * Checked exception with no message or state; only its type signals the case.
 */
package com.obneria.foundation.framework.web.cxf.provider.etag;

public class EntityIsNullException extends Exception {
}
