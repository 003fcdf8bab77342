// Stand-in for the Xiaomi push library's file helpers that g_2 uses.
package com.xiaomi.push;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class jm {
    /** Closes c if it is not null, ignoring a failure to close. */
    public static void a(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Makes sure the file exists, creating its missing parent directories first. */
    public static void b(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        file.createNewFile();
    }
}
