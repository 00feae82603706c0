package com.obneria.foundation.framework.web.cxf.provider;

import com.obneria.foundation.httphelper.core.utils.DateUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles only Date and String parameters. Returning null for any other type leaves it to the
 * runtime's default conversion.
 */
@Provider
public class OptionalParamConverterProvider implements ParamConverterProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(OptionalParamConverterProvider.class);

    /**
     * Both converters keep no state and are shared by all requests.
     */
    private final ParamConverter<Date> dateConverter = new DateParamConverter();
    private final ParamConverter<String> stringConverter = new StringParamConverter();

    @Override
    public <T> ParamConverter<T> getConverter(Class<T> aClass, Type type, Annotation[] annotations) {
        if (aClass.getName().equals(Date.class.getName())) {
            return (ParamConverter<T>) dateConverter;
        } else if (aClass.getName().equals(String.class.getName())) {
            return (ParamConverter<T>) stringConverter;
        }
        return null;
    }

    public class DateParamConverter implements ParamConverter<Date> {
        /**
         * Convert the value stored in a parameter into an instance of the supplied type.
         *
         * @param s the string value store in a parameter that we wish to convert.
         * @return the converted instance.
         */
        @Override
        public Date fromString(String s) {
            try {
                // DateUtil picks the format from the input itself. An unparseable value is logged
                // and yields null rather than failing the request.
                SimpleDateFormat simpleDateFormat = DateUtil.getSimpleDataFormat(s);
                return simpleDateFormat == null ? null : simpleDateFormat.parse(s);
            } catch (ParseException e) {
                LOGGER.warn("String to Date encounter problem", e);
            }
            return null;
        }

        /**
         * Create a String from an instance of the supplied type that is able to be used
         * as the value of a header parameter, cookie parameter, matrix parameter,
         * query parameter, or path segment parameter.
         *
         * @param date The instance of the supplied type that we wish to convert.
         * @return the string representation of the supplied instance.
         */
        @Override
        public String toString(Date date) {
            return date.toString();
        }
    }

    public class StringParamConverter implements ParamConverter<String> {

        /**
         * Convert the value stored in a parameter into an instance of the supplied type.
         *
         * @param s the string value store in a parameter that we wish to convert.
         * @return the converted instance.
         */
        @Override
        public String fromString(String s) {
            // Every String parameter handled here is trimmed, so " a " arrives as "a".
            return s.trim();
        }

        /**
         * Create a String from an instance of the supplied type that is able to be used
         * as the value of a header parameter, cookie parameter, matrix parameter,
         * query parameter, or path segment parameter.
         *
         * @param s The instance of the supplied type that we wish to convert.
         * @return the string representation of the supplied instance.
         */
        @Override
        public String toString(String s) {
            return s;
        }
    }
}
