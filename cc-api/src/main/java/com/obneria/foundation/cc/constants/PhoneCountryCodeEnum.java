/*
 * Supported phone country calling codes, held as digit strings without a plus sign, each with a
 * Chinese region label; getByCode resolves a code string to its constant.
 */
package com.obneria.foundation.cc.constants;

/**
 * 手机号国家区号
 */
public enum PhoneCountryCodeEnum {
    CHINA("86", "中国"),
    HONGKONG("852", "香港"),
    MACAO("853", "澳门"),
    TAIWAN("886", "台湾"),
    KOREA("82", "韩国"),
    SINGAPORE("65","新加坡");
    private String code;
    private String info;

    PhoneCountryCodeEnum(String code, String info) {
        this.code = code;
        this.info = info;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }


    public static PhoneCountryCodeEnum getByCode(String code) {
        for (PhoneCountryCodeEnum phoneCountryCodeEnum : PhoneCountryCodeEnum.values()) {
            // Calls equals on the argument, so a null code throws NullPointerException, while an
            // unmatched code such as "1" falls through to return null.
            if (code.equals(phoneCountryCodeEnum.getCode())) {
                return phoneCountryCodeEnum;
            }
        }
        return null;
    }
}
