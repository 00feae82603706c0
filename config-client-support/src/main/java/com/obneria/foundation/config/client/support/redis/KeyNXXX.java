package com.obneria.foundation.config.client.support.redis;

/**
 * SET的条件：NX 仅当key不存在时，XX 仅当key已存在时
 */
public enum KeyNXXX {
	NX,
	XX
}
