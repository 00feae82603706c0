/*
 * Holds one sequence record keyed by a district key, with its sequence number stored as text and a
 * timestamp alongside it. The setters for districtKey and seqNumber trim surrounding whitespace
 * and pass null through unchanged, so "  A1 " is stored as "A1".
 */
package com.obneria.foundation.building.api.model.entity;

import java.io.Serializable;
import java.util.Date;

public class ProjectCodeSeq implements Serializable {
	private static final long serialVersionUID = 6114862892587175052L;

	private Long id;

    private String districtKey;

    /**
     * The sequence number is a String, so leading zeros in a value such as "007" survive, which
     * they would not in a numeric type.
     */
    private String seqNumber;

    private Date sysTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDistrictKey() {
        return districtKey;
    }

    public void setDistrictKey(String districtKey) {
        this.districtKey = districtKey == null ? null : districtKey.trim();
    }

    public String getSeqNumber() {
        return seqNumber;
    }

    public void setSeqNumber(String seqNumber) {
        this.seqNumber = seqNumber == null ? null : seqNumber.trim();
    }

    public Date getSysTime() {
        return sysTime;
    }

    public void setSysTime(Date sysTime) {
        this.sysTime = sysTime;
    }

	/**
	 * Unlike the trimming setters above, this one stores the value exactly as given.
	 */
	public void setLastSeqNumber(String lastSeqNumber) {
		this.lastSeqNumber = lastSeqNumber;
	}
    
    private String lastSeqNumber;
}
