/*
 * Declares a service interface with no methods, so implementers supply nothing.
 */
package com.obneria.foundation.building.api.service;

public interface PlotService {

}
