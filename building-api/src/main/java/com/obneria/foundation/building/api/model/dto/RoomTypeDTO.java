/*
 * Carries one room-layout record of a project as a serializable bean: room, hall, toilet, kitchen,
 * balcony and garage counts, orientation and structure codes with their display names, area and
 * price ranges, tags, picture locations, links to existing homes and audit fields. Each value sits
 * in a private field behind a plain getter and setter pair, plus a static getter for the serial
 * id. No method computes, validates or ties fields together. Several groups travel as
 * code-plus-name pairs or min-plus-max pairs, and the caller fills both halves.
 */
package com.obneria.foundation.building.api.model.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/***
 * 户型表
 */
public class RoomTypeDTO implements Serializable {

  /**
   * Fixed serialization id; changing it makes previously serialized instances of this class fail
   * to deserialize.
   */
  private static final long serialVersionUID = -8082915249111934507L;


  private Long id;


  private String name;


  private Long projectId;


  /**
   * Counts use Integer so that null can mean unset; unboxing a null count into an int throws
   * NullPointerException.
   */
  private Integer roomCount;
  
  private Integer hallCount;


  private Integer toiletCount;
  
  private Integer kitchenCount;
  
  private Integer balconyCount;
  
  //车库数量
  private Integer garageCount;


  /**
   * Parking is a String, unlike the Integer garageCount, so its content is passed through as text.
   */
  private String parking;

  /**
   * 朝向，多个用逗号分隔，如：1,2
   */
  private String directions;

  /**
   * 朝向,前端显示用，多个用逗号分隔，如：东,南
   */
  private String directionNames;
  
  /**
   * structure holds a code and structureName its display text. The two are set separately, and
   * nothing keeps them matching.
   */
  private String structure;


  private String structureName;


  /**
   * Areas and prices use BigDecimal, so decimal values like 89.5 are held exactly.
   * BigDecimal.equals also compares scale, so 89.5 and 89.50 are not equal under equals, while
   * compareTo treats them as equal.
   */
  private BigDecimal minBuildingArea;
  private BigDecimal maxBuildingArea;


  private BigDecimal minUsableArea;
  private BigDecimal maxUsableArea;
  

  /**
   * Min and max have separate setters with no check between them, so either bound may be null, or
   * set without the other.
   */
  private BigDecimal minPrice;
  private BigDecimal maxPrice;
  
  /**
   * tags and tagNames, like directions and directionNames, form a code-and-display pair that the
   * class stores separately.
   */
  private String tags;


  private String tagNames;
  
  //1期 2期
  private Integer source;
  

  private Date createTime;


  private Date updateTime;

  private Long creator;
  

  private Long modifier;
  
  //关联现房户型总数
  private Integer relateHouseCount;
  
  //房源图片前缀
  private String pictureDomain;
  
  //户型图片地址
  private String pictureUrls;
  
  //房源列表
  private String relateHouses;
  
  //户型单元
  private String units;
  
  //院子号分组集
  private String houseGroups;
  
  //关联现房的楼栋id集合信息
  private String relateBuildingIds;
  
  //关联现房的楼层信息
  private String relateFloors;

  /**
   * Static accessor that returns the serialization constant; it reads no instance state.
   */
  public static long getSerialVersionUID() {
    return serialVersionUID;
  }


  public Long getId() {
    return id;
  }


  public void setId(Long id) {
    this.id = id;
  }


  public String getName() {
    return name;
  }


  public void setName(String name) {
    this.name = name;
  }

  public Long getProjectId() {
    return projectId;
  }

  public void setProjectId(Long projectId) {
    this.projectId = projectId;
  }

  public Integer getRoomCount() {
    return roomCount;
  }


  public void setRoomCount(Integer roomCount) {
    this.roomCount = roomCount;
  }


  public Integer getHallCount() {
    return hallCount;
  }


  public void setHallCount(Integer hallCount) {
    this.hallCount = hallCount;
  }


  public Integer getToiletCount() {
    return toiletCount;
  }


  public void setToiletCount(Integer toiletCount) {
    this.toiletCount = toiletCount;
  }


  public Integer getKitchenCount() {
    return kitchenCount;
  }


  public void setKitchenCount(Integer kitchenCount) {
    this.kitchenCount = kitchenCount;
  }


  public Integer getBalconyCount() {
    return balconyCount;
  }


  public void setBalconyCount(Integer balconyCount) {
    this.balconyCount = balconyCount;
  }


  public String getParking() {
    return parking;
  }


  public void setParking(String parking) {
    this.parking = parking;
  }


  public String getDirections() {
    return directions;
  }


  /**
   * Stored as the raw comma-joined string. The class does not split, trim or count the entries,
   * and directionNames is not derived from it.
   */
  public void setDirections(String directions) {
    this.directions = directions;
  }


  public String getDirectionNames() {
    return directionNames;
  }


  public void setDirectionNames(String directionNames) {
    this.directionNames = directionNames;
  }


  public String getStructure() {
    return structure;
  }


  public void setStructure(String structure) {
    this.structure = structure;
  }


  public String getStructureName() {
    return structureName;
  }


  public void setStructureName(String structureName) {
    this.structureName = structureName;
  }


  public BigDecimal getMinBuildingArea() {
    return minBuildingArea;
  }


  public void setMinBuildingArea(BigDecimal minBuildingArea) {
    this.minBuildingArea = minBuildingArea;
  }


  public BigDecimal getMaxBuildingArea() {
    return maxBuildingArea;
  }


  public void setMaxBuildingArea(BigDecimal maxBuildingArea) {
    this.maxBuildingArea = maxBuildingArea;
  }


  public BigDecimal getMinPrice() {
    return minPrice;
  }


  public void setMinPrice(BigDecimal minPrice) {
    this.minPrice = minPrice;
  }


  public BigDecimal getMaxPrice() {
    return maxPrice;
  }


  public void setMaxPrice(BigDecimal maxPrice) {
    this.maxPrice = maxPrice;
  }


  public String getTags() {
    return tags;
  }


  public void setTags(String tags) {
    this.tags = tags;
  }


  public String getTagNames() {
    return tagNames;
  }


  public void setTagNames(String tagNames) {
    this.tagNames = tagNames;
  }


  /**
   * Returns the stored Date itself, not a copy, so mutating the result changes this DTO.
   */
  public Date getCreateTime() {
    return createTime;
  }


  /**
   * Keeps the caller's Date reference, so later changes to that Date object are seen here.
   */
  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }


  public Date getUpdateTime() {
    return updateTime;
  }


  public void setUpdateTime(Date updateTime) {
    this.updateTime = updateTime;
  }


  public BigDecimal getMinUsableArea() {
    return minUsableArea;
  }


  public void setMinUsableArea(BigDecimal minUsableArea) {
    this.minUsableArea = minUsableArea;
  }


  public BigDecimal getMaxUsableArea() {
    return maxUsableArea;
  }


  public void setMaxUsableArea(BigDecimal maxUsableArea) {
    this.maxUsableArea = maxUsableArea;
  }


  /**
   * get pictureUrls 户型图片地址
   * 
   * @return pictureUrls
   */
  public String getPictureUrls() {
    return pictureUrls;
  }
  
  public String getUnits() {
	return units;
}

/**
 * units and houseGroups are raw Strings passed through unchanged; their inner format is not parsed
 * here.
 */
public void setUnits(String units) {
	this.units = units;
}

public String getHouseGroups() {
	return houseGroups;
}

public void setHouseGroups(String houseGroups) {
	this.houseGroups = houseGroups;
}

  /**
   * set pictureUrls 户型图片地址
   * 
   * @param pictureUrls
   */
  public void setPictureUrls(String pictureUrls) {
    // The URL string is stored as given. pictureDomain is held in its own field and is not joined
    // to it here.
    this.pictureUrls = pictureUrls;
  }
  

  public String getRelateHouses() {
    return relateHouses;
  }


  /**
   * relateHouses is raw text, and relateHouseCount is set separately, so the count is not derived
   * from this string.
   */
  public void setRelateHouses(String relateHouses) {
    this.relateHouses = relateHouses;
  }


  public Long getCreator() {
    return creator;
  }


  public void setCreator(Long creator) {
    this.creator = creator;
  }


  public Long getModifier() {
    return modifier;
  }


  public void setModifier(Long modifier) {
    this.modifier = modifier;
  }


  /**  
   * 返回  relateHouseCount 变量  
   * @return relateHouseCount
   */
  public Integer getRelateHouseCount() {
    return relateHouseCount;
  }


  /**  
   * 设置   relateHouseCount 变量  
   * @param relateHouseCount relateHouseCount
   */
  public void setRelateHouseCount(Integer relateHouseCount) {
    this.relateHouseCount = relateHouseCount;
  }


/**  
 * 返回  pictureDomain 变量  
 * @return pictureDomain
 */
public String getPictureDomain() {
	return pictureDomain;
}


/**  
 * 设置   pictureDomain 变量  
 * @param pictureDomain pictureDomain
 */
public void setPictureDomain(String pictureDomain) {
	this.pictureDomain = pictureDomain;
}


/**  
 * 返回  relateBuildingIds 变量  
 * @return relateBuildingIds
 */
public String getRelateBuildingIds() {
	return relateBuildingIds;
}


/**  
 * 设置   relateBuildingIds 变量  
 * @param relateBuildingIds relateBuildingIds
 */
public void setRelateBuildingIds(String relateBuildingIds) {
	this.relateBuildingIds = relateBuildingIds;
}


/**  
 * 返回  relateFloors 变量  
 * @return relateFloors
 */
public String getRelateFloors() {
	return relateFloors;
}


/**  
 * 设置   relateFloors 变量  
 * @param relateFloors relateFloors
 */
public void setRelateFloors(String relateFloors) {
	this.relateFloors = relateFloors;
}


/**  
 * 返回  garageCount 变量  
 * @return garageCount
 */
public Integer getGarageCount() {
	return garageCount;
}


/**  
 * 设置   garageCount 变量  
 * @param garageCount garageCount
 */
public void setGarageCount(Integer garageCount) {
	this.garageCount = garageCount;
}


/**  
 * 返回  source 变量  
 * @return source
 */
public Integer getSource() {
	return source;
}


/**  
 * 设置   source 变量  
 * @param source source
 */
public void setSource(Integer source) {
	// source is stored without checking it against the values named on its field.
	this.source = source;
}

}
