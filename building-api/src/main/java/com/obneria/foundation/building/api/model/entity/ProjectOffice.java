/*
 * Adds office-building attributes to the fields inherited from ProjectPropertyTypeExtend, as a
 * serializable bean with one get/set pair per value. Sizes and heights are whole-number Longs
 * stored unchanged. The three String setters trim surrounding whitespace and keep null as null.
 */
package com.obneria.foundation.building.api.model.entity;

import java.io.Serializable;

/**
 * 写字楼
 */
public class ProjectOffice extends ProjectPropertyTypeExtend implements Serializable{

	/**
	 * Fixed version id, so serialized instances stay readable across builds whose fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 8691102062548132478L;
	
	private Long standardArea;          //    标准层面积
	private Long commerceArea;          //    可分割商用面积
	private Long officeArea;            //    可分割办公面积
	private Long minUnitArea;           //    最小分割单位
	private Long standardFloorHeight;   //    标准层高
	private Long netHeight;             //    净高
	/**
	 * The ratio is stored as a Long, so a whole value like 78 fits but a fractional one like 78.5
	 * cannot be held.
	 */
	private Long constructionRatio;     //    得房率
	private String loopPosition;        //  所在环
	private String commerceCircle;      //   商圈
	/**
	 * The grade is free text: the setter trims it but does not check it against any fixed set of
	 * grades.
	 */
	private String level;               //  甲级PMJT
	
	public Long getStandardArea() {
		return standardArea;
	}
	public void setStandardArea(Long standardArea) {
		this.standardArea = standardArea;
	}
	public Long getCommerceArea() {
		return commerceArea;
	}
	public void setCommerceArea(Long commerceArea) {
		this.commerceArea = commerceArea;
	}
	public Long getOfficeArea() {
		return officeArea;
	}
	public void setOfficeArea(Long officeArea) {
		this.officeArea = officeArea;
	}
	public Long getMinUnitArea() {
		return minUnitArea;
	}
	public void setMinUnitArea(Long minUnitArea) {
		this.minUnitArea = minUnitArea;
	}
	public Long getStandardFloorHeight() {
		return standardFloorHeight;
	}
	public void setStandardFloorHeight(Long standardFloorHeight) {
		this.standardFloorHeight = standardFloorHeight;
	}
	public Long getNetHeight() {
		return netHeight;
	}
	public void setNetHeight(Long netHeight) {
		this.netHeight = netHeight;
	}
	public Long getConstructionRatio() {
		return constructionRatio;
	}
	public void setConstructionRatio(Long constructionRatio) {
		this.constructionRatio = constructionRatio;
	}
	public String getLoopPosition() {
		return loopPosition;
	}
	public void setLoopPosition(String loopPosition) {
		// Because of the trim, " Inner " is stored as "Inner", and a string made only of spaces
		// becomes empty rather than null.
		this.loopPosition = loopPosition == null ? null : loopPosition.trim();
	}
	public String getCommerceCircle() {
		return commerceCircle;
	}
	public void setCommerceCircle(String commerceCircle) {
		this.commerceCircle = commerceCircle == null ? null : commerceCircle.trim();
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level == null ? null : level.trim();
	}
}
