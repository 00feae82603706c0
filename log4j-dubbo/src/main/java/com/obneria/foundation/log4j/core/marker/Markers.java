package com.obneria.foundation.log4j.core.marker;

import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Markers of the log lines the filters write around a call: its boundary (BEGIN/END), its input
 * and its output.
 */
public final class Markers {

    public static final Marker BOUNDARY = MarkerManager.getMarker("BOUNDARY");

    public static final Marker INPUT = MarkerManager.getMarker("INPUT");

    public static final Marker OUTPUT = MarkerManager.getMarker("OUTPUT");

    private Markers() {
    }
}
