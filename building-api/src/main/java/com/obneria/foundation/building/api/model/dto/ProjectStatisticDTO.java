/*
 * Serializable holder of five int counts, a total plus four category counts, read and written
 * through plain getters and setters. Nothing here checks the values or ties the four category
 * counts to the total.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;

public class ProjectStatisticDTO implements Serializable{
	private static final long serialVersionUID = -4677284196735434570L;

	/**
	 * Each count defaults to zero until its setter runs, so a count that was never set reads as
	 * zero, not as missing.
	 */
	private int totalCount;
	private int cooperationCount;
	private int onSaleCount;
	private int toSaleCount;
	private int toDevelopCount;
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public int getCooperationCount() {
		return cooperationCount;
	}
	public void setCooperationCount(int cooperationCount) {
		this.cooperationCount = cooperationCount;
	}
	public int getOnSaleCount() {
		return onSaleCount;
	}
	public void setOnSaleCount(int onSaleCount) {
		this.onSaleCount = onSaleCount;
	}
	public int getToSaleCount() {
		return toSaleCount;
	}
	public void setToSaleCount(int toSaleCount) {
		this.toSaleCount = toSaleCount;
	}
	public int getToDevelopCount() {
		return toDevelopCount;
	}
	public void setToDevelopCount(int toDevelopCount) {
		this.toDevelopCount = toDevelopCount;
	}
	
	
}
