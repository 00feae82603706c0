/*
 * Picks a SimpleDateFormat pattern for a date string from its length and, where lengths clash,
 * from its separator ('-' or '/') and the character at index 10 (' ' or 'T'). The result is null
 * when nothing matches, so callers must check it before parsing; main parses one sample per
 * supported layout.
 */
package com.obneria.foundation.httphelper.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtil {
	private static Logger log = LoggerFactory.getLogger(DateUtil.class);

	/**
	 * 获取日期格式
	 */
	public static SimpleDateFormat getSimpleDataFormat(String txt) throws ParseException {
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// callers. The pattern comes from the string's shape only, so "12345678" also gets
		// yyyyMMdd.
		SimpleDateFormat sf = null;
		switch (txt.length()) {

		case 8:
			sf = new SimpleDateFormat("yyyyMMdd");
			break;
		case 10:
			// indexOf > 0 requires the separator to come after the first character; "2016-03-12"
			// matches here.
			if (txt.indexOf('-') > 0) {
				sf = new SimpleDateFormat("yyyy-MM-dd");
			} else if (txt.indexOf('/') > 0) {
				sf = new SimpleDateFormat("yyyy/MM/dd");
			}
			break;
		case 14:
			sf = new SimpleDateFormat("yyyyMMddHHmmss");
			break;
		case 16:
			// Index 10 is the character after a ten-character date, e.g. the space in "2016-01-12
			// 19:31"; a length of 16 guarantees it exists.
			if (txt.indexOf('-') > 0 && txt.charAt(10) == ' ') {
				sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			} else if (txt.indexOf('/') > 0 && txt.charAt(10) == ' ') {
				sf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			}
			break;
		case 19:
			if (txt.indexOf('-') > 0 && txt.charAt(10) == ' ') {
				sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			} else if (txt.indexOf('/') > 0 && txt.charAt(10) == ' ') {
				sf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			}
			break;
		case 23:
			if (txt.indexOf('-') > 0 && txt.charAt(10) == ' ') {
				sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			} else if (txt.indexOf('/') > 0 && txt.charAt(10) == ' ') {
				sf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
			}
			break;
		case 24:
			if (txt.indexOf('-') > 0 && txt.charAt(10) == 'T') {
				// X reads the trailing "Z" as the UTC marker, so the time is taken in UTC.
				sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
			} else if (txt.indexOf('/') > 0 && txt.charAt(10) == 'T') {
				sf = new SimpleDateFormat("yyyy/MM/dd'T'HH:mm:ss.SSSX");
			}
			break;
		default:
			// After logging, sf stays null and is returned as such.
			log.warn(txt + "日期格式无法识别！");
		}
		return sf;
	}

	public static void main(String[] args) throws ParseException {

		List<String> list = new ArrayList<>();
		list.add("2016-01-12T19:31:20.111Z");
		list.add("2016-01-12 19:31:20.111");
		list.add("2016-01-12 19:31:20");
		list.add("2016-01-12 19:31");
		list.add("20160112193120");
		list.add("20160112");

		list.add("2016/01/12T19:31:20.111Z");
		list.add("2016/01/12 19:31:20.111");
		list.add("2016/01/12 19:31:20");
		list.add("2016/01/12 19:31");
		list.add("2016/03/12");
		list.add("2016-03-12");

		// A sample with no matching layout would make getSimpleDataFormat return null and this
		// parse throw a NullPointerException.
		for (String item : list)
			System.out.println(getSimpleDataFormat(item).parse(item) + "\t" + item);

	}

}
