/*
 * Priority values for the pre-matching filters; request filters with lower values run first.
 */
package com.obneria.foundation.framework.web.cxf.provider;

/**
 * <b>功能：</b>过滤器优先级<br> <b>用法：</b>数字越小优先级约高<br>
 **/
class FilterPriorities {
    static final int REQUEST_ID = 100;
    static final int LOG = 2000;

}
