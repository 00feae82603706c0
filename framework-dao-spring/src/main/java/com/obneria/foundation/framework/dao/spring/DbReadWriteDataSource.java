/*
 * Routes connections to one write DataSource or to one of several read DataSources, using a
 * routing key stored per thread. The constructor registers the write source under "write" and each
 * read pair under its own key; switchDatasource stores a key, which determineCurrentLookupKey
 * later returns, and picks read keys round-robin.
 */
package com.obneria.foundation.framework.dao.spring;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DbReadWriteDataSource extends AbstractRoutingDataSource {
	
	/**
	 * Static, so there is one key per thread, shared by all instances.
	 */
	private static final ThreadLocal<String> currentDataSource = new ThreadLocal<String>();

	private DataSource writeDataSources = null; //写数据源
	private List<Object[]> readDataSources = null; //读数据源列表
	private int point = 0; //用于轮询算法的游标（每个实例一个，与 getIndex 的锁相同）

	//寻找指定数据源 
	protected Object determineCurrentLookupKey() {
		return currentDataSource.get();
	}

	public DbReadWriteDataSource(DataSource writeDataSources, List<Object[]> readDataSources) {
		this.writeDataSources = writeDataSources;
		this.readDataSources = readDataSources;

		Map<Object, Object> dataMap = new HashMap<Object, Object>();
		// 写库
		dataMap.put("write", this.writeDataSources);

		// 读库
		for (Object[] item : readDataSources) {
			// Each element is a {key, DataSource} pair.
			dataMap.put((String) item[0], (DataSource) item[1]);
		}
		setTargetDataSources(dataMap);
	}
	
	/**
	 * 切换数据源
	 */
	public void switchDatasource(boolean isRead) {
		String key = null;
		if (isRead) {
			key = (String) readDataSources.get(getIndex())[0];
		} else {
			key = "write";
		}
		currentDataSource.set(key);
	}
	
	/**
	 * 轮询算法，获取当前可用的数据库索引
	 */
	private synchronized int getIndex() {
		int size = readDataSources.size() - 1;
		
		point ++;
		// With three read sources size is 2, so successive calls return 1, 2, 0, 1; the cursor
		// advances before it is used, so the first read goes to index 1.
		point = point > size ? 0:point;

		return point;
	}

	//当前数据源 
	public String getCurrentDataSource(){
		return currentDataSource.get();
	}

	public DataSource getWriteDataSources() {
		return writeDataSources;
	}

	public List<Object[]> getReadDataSources() {
		return readDataSources;
	}
}
