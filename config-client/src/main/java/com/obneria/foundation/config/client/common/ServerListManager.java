/*
 * Declares a public class with no fields or methods.
 */
package com.obneria.foundation.config.client.common;

public class ServerListManager {

}
