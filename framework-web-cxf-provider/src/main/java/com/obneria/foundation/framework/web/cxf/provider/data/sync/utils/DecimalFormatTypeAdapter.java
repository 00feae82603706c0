package com.obneria.foundation.framework.web.cxf.provider.data.sync.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Gson adapter that writes a DecimalFormat as its pattern, and reads one back from it; Gson can't
 * reflect on the JDK's own classes.
 */
public class DecimalFormatTypeAdapter extends TypeAdapter<DecimalFormat> {

    @Override
    public void write(JsonWriter out, DecimalFormat value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toPattern());
        }
    }

    @Override
    public DecimalFormat read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return new DecimalFormat(in.nextString());
    }
}
