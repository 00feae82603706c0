/*
 * Reads and writes whole text files as UTF-8. getFileContent returns the file's text or null, and
 * writeToFile replaces a file's contents, creating missing parent directories first.
 */
package com.obneria.foundation.config.common;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Objects;

public class FileUtil {

    public static String getFileContent(String filePath) {
        Objects.requireNonNull(filePath);

        try {
            File file = new File(filePath);
            // A missing file returns null here; a null path has already thrown
            // NullPointerException above.
            if (!file.exists()) {
                return null;
            }
            Path path = Paths.get(filePath);
            // Reads the whole file into memory at once.
            byte[] datas = Files.readAllBytes(path);
            return new String(datas, "UTF-8");

        } catch (Exception e) {
            // unreadable file is treated as missing
        }
        return null;
    }

    public static void writeToFile(String filePath, String content) throws IOException {
        Objects.requireNonNull(filePath);
        Objects.requireNonNull(content);

        File file = new File(filePath);

        File dir = file.getParentFile();
        // a plain file name has no parent: it is written in the working directory
        if (dir != null && !dir.exists()) {
            // create parent dir
            if (!dir.mkdirs()) {
                throw new RuntimeException(dir.getAbsolutePath() + " dir create fail");
            }
        }

        Path path = Paths.get(filePath);
        // 编码
        CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder();
        // TRUNCATE_EXISTING together with CREATE replaces any old content or makes a new file. The
        // encoder from newEncoder reports unmappable input, so a lone surrogate in content makes
        // the write throw instead of writing a replacement character.
        try (OutputStream out = Files.newOutputStream(path, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.CREATE); BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, encoder));) {
            writer.write(content);
        }
    }

}
