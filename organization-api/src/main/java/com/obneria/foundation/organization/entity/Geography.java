/*
 * Holds a four-level location made of country, province, city and district ids. Each getter
 * returns 0 in place of the stored value whenever Tool.isNull flags it, while each setter stores
 * its argument, null included, unchanged.
 */
package com.obneria.foundation.organization.entity;

public class Geography {
    /**
     * 国家Id
     */
    private Integer countryId;
    /**
     * 省份Id
     */
    private Integer provinceId;
    /**
     * 城市Id
     */
    private Integer cityId;
    /**
     * 区域Id
     */
    private Integer districtId;

    public Integer getCountryId() {
        // Example: after setCountryId(5) this returns 5; if the stored value is one that
        // Tool.isNull flags, it returns 0 instead.
        return Tool.isNull(countryId) ? 0 : countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getProvinceId() {
        return Tool.isNull(provinceId) ? 0 : provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return Tool.isNull(cityId) ? 0 : cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getDistrictId() {
        return Tool.isNull(districtId) ? 0 : districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }
}
