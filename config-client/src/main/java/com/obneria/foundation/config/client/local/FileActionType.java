/*
 * Kinds of change ConfigFileWatcher reports for a watched file or directory.
 */
package com.obneria.foundation.config.client.local;

public enum FileActionType {

    create,

    delete,

    modify
}
