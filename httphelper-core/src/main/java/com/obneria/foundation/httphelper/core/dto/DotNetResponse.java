package com.obneria.foundation.httphelper.core.dto;

import java.sql.Timestamp;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * http返回封装,配合.Net端使用
 */
@FieldDefaults(level = AccessLevel.PRIVATE)
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class DotNetResponse<T> {

    /**
     * 返回码：0 --- 成功
     */
    public static final int STATE_SUCCESS = 0;

    /**
     * 状态码
     */
    private Integer Code;

    /**
     * 提示消息
     */
    private String Message;

    /**
     * 返回数据
     */
    private T Data;

    /**
     * 服务器时间
     */
    private Timestamp ServerTime;

}
