/*
 * Around advice that sets the calling thread's routing key on the injected DbReadWriteDataSource
 * before the intercepted call proceeds. Method names starting with add, upd, del, do or edit go to
 * the write source, and all others go to the next read source.
 */
package com.obneria.foundation.framework.dao.spring;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/** 
 * 进行数据源动态选择的AOP拦截器
 */
public class DbReadWriteIntercept {

	private static final Logger logger = LoggerFactory.getLogger(DbReadWriteIntercept.class);

	@Autowired
	private DbReadWriteDataSource dataSource = null;

	/**
	 * 拦截Dao服务; 根据方法命名选择主从不同的数据源;
	 */
	public Object around(ProceedingJoinPoint pjp) throws Throwable {

		// 获取当前服务的方法名;
		MethodSignature signature = (MethodSignature) pjp.getSignature();
		String method = signature.getMethod().getName();
		// Prefixes are matched against the bare method name, so deleteUser uses "write" and
		// getUser gets a read key.
		if (method.startsWith("add")|| method.startsWith("upd") || method.startsWith("del") 
				|| method.startsWith("do") || method.startsWith("edit")) {
			dataSource.switchDatasource(false);
		} else { //所有非数据库修改类操作，都使用从库
			dataSource.switchDatasource(true);
		}

		logger.debug("当前数据源：" + dataSource.getCurrentDataSource());

		// 方法执行
		return pjp.proceed();
	}
}
