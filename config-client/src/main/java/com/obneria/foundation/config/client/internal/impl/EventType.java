/*
 * Marks where a ConfigEvent's content came from; the registry sets SERVER.
 */
package com.obneria.foundation.config.client.internal.impl;

enum EventType {

	LOCAL,SERVER,SNAPSHOT
}
