/*
 * Checked exception with no message or state; its type alone carries the meaning.
 */
package com.obneria.foundation.framework.web.cxf.provider.etag;

public class DataIllegalException  extends Exception{
}
