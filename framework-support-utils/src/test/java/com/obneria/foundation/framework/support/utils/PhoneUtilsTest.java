/*
 * Tests PhoneUtils.format through the TelephoneDesc it returns. One helper compares the full and
 * main number, the country name and code, the stored original and the match flag.
 */
package com.obneria.foundation.framework.support.utils;

import static org.junit.Assert.assertEquals;

import com.obneria.foundation.framework.support.utils.PhoneUtils.TelephoneDesc;
import com.obneria.foundation.framework.support.utils.PhoneUtils.TelephoneDesc.IsMatchEnum;

import org.junit.Test;

public class PhoneUtilsTest {

    private static void assertDesc(TelephoneDesc desc, String fullNum, String mainNum, String countryName,
            String countryCode, String originPhone, IsMatchEnum match) {
        assertEquals(fullNum, desc.getFullNum());
        assertEquals(mainNum, desc.getMainNum());
        assertEquals(countryName, desc.getCountryName());
        assertEquals(countryCode, desc.getCountryCode());
        // originPhone is read as a field rather than through a getter.
        assertEquals(originPhone, desc.originPhone);
        assertEquals(match, desc.getIsMatchEnum());
    }

    @Test
    public void mainlandMobileWithAndWithoutPrefixAndSeparators() {
        // Surrounding blanks, spaces and dashes are dropped. A number given without +86 gains it
        // in fullNum, while originPhone keeps the input as given, minus separators.
        assertDesc(PhoneUtils.format(" +86 138-1234-5678 "), "+8613812345678", "13812345678", "MainLand", "+86",
                "+8613812345678", IsMatchEnum.YES);
        assertDesc(PhoneUtils.format("13812345678"), "+8613812345678", "13812345678", "MainLand", "+86",
                "13812345678", IsMatchEnum.YES);
    }

    @Test
    public void hongKongMobile() {
        assertDesc(PhoneUtils.format("+852 9123-4567"), "+85291234567", "91234567", "HongKong", "+852",
                "+85291234567", IsMatchEnum.YES);
    }

    @Test
    public void unmatchedNumberGivesEmptyDescription() {
        // Even when nothing matches, originPhone has its separators stripped ("12-345" becomes
        // "12345"). Every other field is an empty string rather than null.
        assertDesc(PhoneUtils.format("12-345"), "", "", "", "", "12345", IsMatchEnum.NO);
    }
}
