/*
 * Parsed pool config that exposes the pool's name and kind.
 */
package com.obneria.foundation.config.client.support.datasource;

import java.io.Serializable;

public interface DataSourceConfig extends Serializable {
    public String getDsName();

    public String getDsType();
}
