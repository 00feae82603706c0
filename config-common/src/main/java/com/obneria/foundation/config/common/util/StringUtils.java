/*
 * Null-tolerant string checks, trimming and character-set splitting.
 */
package com.obneria.foundation.config.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean hasLength(String str) {
        return !isEmpty(str);
    }

    /**
     * trim removes every character up to and including the space, so "  \t" counts as blank while
     * "" and null do too.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean hasText(String str) {
        return !isBlank(str);
    }

    /**
     * "  x " gives "x", and a blank string gives null.
     */
    public static String trimToNull(String str) {
        return isBlank(str) ? null : str.trim();
    }

    public static String trimToEmpty(String str) {
        // Unlike trimToNull, a blank string gives "" here and only null gives "".
        return str == null ? "" : str.trim();
    }

    /**
     * 按分隔符中的任一字符拆分，空的片段被略去
     */
    public static String[] split(String str, String separatorChars) {
        // A null input gives null; an empty input gives an empty array.
        if (str == null) {
            return null;
        }
        List<String> words = new ArrayList<String>();
        // Each character of separatorChars is a separator by itself, so "a,,b;c" split by ",;"
        // gives [a, b, c].
        StringTokenizer tokenizer = new StringTokenizer(str, separatorChars);
        while (tokenizer.hasMoreTokens()) {
            words.add(tokenizer.nextToken());
        }
        return words.toArray(new String[0]);
    }

}
