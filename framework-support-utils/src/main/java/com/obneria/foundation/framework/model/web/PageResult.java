/*
 * Serializable generic type with no fields or methods beyond its serialVersionUID.
 */
package com.obneria.foundation.framework.model.web;

import java.io.Serializable;

/**
 * 分页查询结果
 */
public class PageResult<T> implements Serializable {

    private static final long serialVersionUID = -2201876307463950914L;
}
