/*
 * Cleans up a phone number string and sorts it into one of a fixed set of regional mobile formats,
 * returning a descriptor with its country code, main number and full number. format removes
 * surrounding whitespace, spaces and hyphens, then passes the result to
 * PhoneFormatter.simpleFormatter. That method tries each PATTERN_ENUM pattern in declaration order
 * and returns a descriptor for the first pattern that matches the whole string. Empty or unmatched
 * input gives a descriptor whose text fields are empty strings and whose flag is NO, with the
 * input kept as originPhone.
 */
package com.obneria.foundation.framework.support.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.StringUtils;

public class PhoneUtils {

    public static TelephoneDesc format(String tel) {
        if (tel != null) {
            // A null tel skips this step and reaches simpleFormatter, where StringUtils.isEmpty
            // catches it. Because separators are removed here, the optional "(\\s|-)" groups in
            // the patterns only ever match nothing, e.g. "+852 9123-4567" arrives as
            // "+85291234567".
            tel = tel.trim().replace(" ", "").replace("-", "");
        }
        return PhoneFormatter.simpleFormatter(tel);
    }

    private static class PhoneFormatter {

        /**
         * Each digit class also accepts '*', so masked numbers such as "138****5678" still match.
         * The main number is group 2 in every pattern except MAINLAND. There the optional "(86)"
         * is group 1 and the separator is group 2, so the main number is group 3.
         */
        public static enum PATTERN_ENUM {
            //@formatter:off
            HONGKONG(Pattern.compile("^\\+?852(\\s|-)?([569][0-9*]{7})$"), "+852", "HongKong")                                                       //香港手机
            ,MACAO(Pattern.compile("^\\+?853(\\s|-)?(6[0-9*]{7})$"), "+853", "Macao")                                                      //澳门手机
            ,TAIWAN(Pattern.compile("^\\+?886(\\s|-)?(9[0-9*]{8})$"),"+886","Taiwan")                                                                //台湾手机
            ,HANGUO(Pattern.compile("^\\+?82(\\s|-)?((1[016789])[0-9*]{8})$"), "+82", "Korea")                                                                 //韩国手机
            ,XINJIAPO(Pattern.compile("^\\+?65(\\s|-)?([89][0-9*]{7})$"), "+65", "Singapore")                                                               //新加坡手机
            ,MAINLAND (Pattern.compile("^\\+?(86)?(\\s|-)?((13[0-9]|14[579]|15[0-35-9]|17[^49]|18[0-9]|19[8-9]|166)[0-9*]{8})$"), "+86", "MainLand")  //大陆手机
            //@formatter:on
            ;

            private Pattern pattern;
            private String code;
            private String countryName;

            /**
             * code always carries a leading '+', even though each pattern treats the '+' in the
             * input as optional.
             */
            private PATTERN_ENUM(Pattern pattern, String code, String countryName) {
                this.pattern = pattern;
                this.code = code;
                this.countryName = countryName;
            }

            public Pattern getPattern() {
                return pattern;
            }

            public String getCode() {
                return code;
            }

            public String getCountryName() {
                return countryName;
            }
        }

        // 按地区规则匹配号码，未匹配时返回空号码描述
        public static TelephoneDesc simpleFormatter(String telNum) {
            // Null and "" both end here, and the descriptor keeps that exact value as originPhone.
            if (StringUtils.isEmpty(telNum)) {
                return TelephoneDesc.getEmptyPhone(telNum);
            }
            // values() yields constants in declaration order, so if a number fits more than one
            // pattern, the earlier constant wins.
            for (PATTERN_ENUM patternEnum : PATTERN_ENUM.values()) {
                Matcher matcher = patternEnum.getPattern().matcher(telNum);
                // matches() needs the whole string to fit, so any trailing or leading extra
                // characters make the pattern fail.
                if (matcher.matches()) {
                    switch (patternEnum) {
                        case HONGKONG: {
                            String code = PATTERN_ENUM.HONGKONG.getCode();
                            String countryName = PATTERN_ENUM.HONGKONG.getCountryName();
                            // Example: "85291234567" gives group 2 "91234567", so fullNum becomes
                            // "+85291234567".
                            String mainNum = matcher.group(2);
                            return new TelephoneDesc(code + mainNum, mainNum, countryName, code, telNum);
                        }
                        case MACAO: {
                            String code = PATTERN_ENUM.MACAO.getCode();
                            String countryName = PATTERN_ENUM.MACAO.getCountryName();
                            String mainNum = matcher.group(2);
                            return new TelephoneDesc(code + mainNum, mainNum, countryName, code, telNum);
                        }
                        case TAIWAN: {
                            String code = PATTERN_ENUM.TAIWAN.getCode();
                            String countryName = PATTERN_ENUM.TAIWAN.getCountryName();
                            String mainNum = matcher.group(2);
                            return new TelephoneDesc(code + mainNum, mainNum, countryName, code, telNum);
                        }
                        case HANGUO: {
                            String code = PATTERN_ENUM.HANGUO.getCode();
                            String countryName = PATTERN_ENUM.HANGUO.getCountryName();
                            String mainNum = matcher.group(2);
                            return new TelephoneDesc(code + mainNum, mainNum, countryName, code, telNum);
                        }
                        case XINJIAPO: {
                            String code = PATTERN_ENUM.XINJIAPO.getCode();
                            String countryName = PATTERN_ENUM.XINJIAPO.getCountryName();
                            String mainNum = matcher.group(2);
                            return new TelephoneDesc(code + mainNum, mainNum, countryName, code, telNum);
                        }
                        case MAINLAND: {
                            String code = PATTERN_ENUM.MAINLAND.getCode();
                            String countryName = PATTERN_ENUM.MAINLAND.getCountryName();
                            // Example: both "13812345678" and "+8613812345678" give group 3
                            // "13812345678", so fullNum becomes "+8613812345678" either way.
                            String mainNum = matcher.group(3);
                            return new TelephoneDesc(code + mainNum, mainNum, countryName, code, telNum);
                        }
                        default:
                            break;
                    }

                }
            }
            // Reached when no pattern matched, so telNum is returned unchanged as originPhone and
            // the flag is NO.
            return TelephoneDesc.getEmptyPhone(telNum);
        }

    }

    /**
     * Result holder with public fields and matching getters and setters, so callers can change it
     * after it is built. fullNum is countryCode followed by mainNum whenever isMatchEnum is YES.
     */
    public static class TelephoneDesc {
        public static enum IsMatchEnum {
            YES,
            NO
        }

        // 全号码
        public String fullNum;
        // 主号
        public String mainNum;
        // 国家名称
        public String countryName;
        // 国家/地区前缀(+852)
        public String countryCode;
        //原始手机号
        public String originPhone;
        //是否匹配
        public IsMatchEnum isMatchEnum;

        /**
         * originPhone stays null with this constructor. The flag is still set to YES.
         */
        public TelephoneDesc(String fullNum, String mainNum, String countryName, String countryCode) {
            this.fullNum = fullNum;
            this.mainNum = mainNum;
            this.countryName = countryName;
            this.countryCode = countryCode;
            this.isMatchEnum = IsMatchEnum.YES;
        }

        /**
         * simpleFormatter uses this constructor for every successful match, passing the cleaned-up
         * input as originPhone.
         */
        public TelephoneDesc(String fullNum, String mainNum, String countryName, String countryCode, String originPhone) {
            this.fullNum = fullNum;
            this.mainNum = mainNum;
            this.countryName = countryName;
            this.countryCode = countryCode;
            this.originPhone = originPhone;
            this.isMatchEnum = IsMatchEnum.YES;
        }

        public TelephoneDesc(String fullNum, String mainNum, String countryName, String countryCode, String originPhone, IsMatchEnum isMatchEnum) {
            this.fullNum = fullNum;
            this.mainNum = mainNum;
            this.countryName = countryName;
            this.countryCode = countryCode;
            this.originPhone = originPhone;
            this.isMatchEnum = isMatchEnum;
        }

        /**
         * Every text field is "" rather than null, so a NO result never yields null from the
         * getters.
         */
        public static TelephoneDesc getEmptyPhone(String originPhone) {
            return new TelephoneDesc("", "", "", "", originPhone, IsMatchEnum.NO);
        }

        public IsMatchEnum getIsMatchEnum() {
            return isMatchEnum;
        }

        public void setIsMatchEnum(IsMatchEnum isMatchEnum) {
            this.isMatchEnum = isMatchEnum;
        }

        public String getFullNum() {
            return fullNum;
        }

        public void setFullNum(String fullNum) {
            this.fullNum = fullNum;
        }

        public String getMainNum() {
            return mainNum;
        }

        public void setMainNum(String mainNum) {
            this.mainNum = mainNum;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        @Override
        public String toString() {
            // Only the four number and country fields appear here, so descriptors that differ only
            // in originPhone or isMatchEnum print the same text.
            return "TelephoneDesc{" +
                    "fullNum='" + fullNum + '\'' +
                    ", mainNum='" + mainNum + '\'' +
                    ", countryName='" + countryName + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    '}';
        }
    }

}
