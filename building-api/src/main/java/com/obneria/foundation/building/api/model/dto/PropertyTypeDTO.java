/*
 * Serializable pairing of one main Dictionary entry with a list of sub entries, stored and
 * returned as given.
 */
package com.obneria.foundation.building.api.model.dto;

import com.obneria.foundation.building.api.model.entity.Dictionary;

import java.io.Serializable;
import java.util.List;

public class PropertyTypeDTO implements Serializable{
	private static final long serialVersionUID = 8839653074346873079L;

	private Dictionary main;
	
	/**
	 * Null until set; the setter keeps the passed list reference itself, so later changes to that
	 * list show here.
	 */
	private List<Dictionary> subList;

	public Dictionary getMain() {
		return main;
	}

	public void setMain(Dictionary main) {
		this.main = main;
	}

	public List<Dictionary> getSubList() {
		return subList;
	}

	public void setSubList(List<Dictionary> subList) {
		this.subList = subList;
	}
	
}
