package com.xiaomi.b.c;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.b.a.c_2;
import com.xiaomi.b.a.d_2;
import com.xiaomi.push.jm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class g_2 {

    // Stored values have the form "count#valueTotal"; existing valid totals are added up.
    private static void a(HashMap<String, String> records, String key, long count, long valueTotal) {
        String storeValue = records.get(key);
        String storeNewValue;
        if (TextUtils.isEmpty(storeValue)) {
            storeNewValue = count + "#" + valueTotal;
        } else {
            long[] values = a(storeValue);
            // An unparsable stored value, or one with a count of 0 or less or a negative total, is
            // replaced rather than added to. For example, stored "3#120" plus count 2 and total 50
            // gives "5#170".
            if (values == null || values[0] <= 0 || values[1] < 0) {
                storeNewValue = count + "#" + valueTotal;
            } else {
                storeNewValue = (count + values[0]) + "#" + (valueTotal + values[1]);
            }
        }
        records.put(key, storeNewValue);
    }

    /**
     * Copies the parsed count into item.b and the total into item.c. Returns null when the item or
     * the value cannot be used, and the reader then skips the line.
     */
    private static c_2 a(c_2 item, String storeValue) {
        if (item == null) {
            return null;
        }
        long[] values = a(storeValue);
        if (values == null) {
            return null;
        }
        item.b = values[0];
        item.c = values[1];

        return item;
    }

    /**
     * Splits on '#' and trims each part, so "3#120" gives {3, 120}. A value with fewer than two
     * parts, such as "7", gives {0, 0}. Null comes back only when parsing throws.
     */
    public static long[] a(String storeValue) {
        long[] values = new long[2];
        try {
            String[] aValue = storeValue.split("#");
            if (aValue.length >= 2) {
                values[0] = Long.parseLong(aValue[0].trim());
                values[1] = Long.parseLong(aValue[1].trim());
            }
        } catch (Exception e) {
            com.xiaomi.a.a.a.c_2.a(e);
            return null;
        }
        return values;
    }

    public static List<String> a(Context ctx, String file) {
        ArrayList<String> perfItems = new ArrayList<String>();
        if (TextUtils.isEmpty(file) || !new File(file).exists()) {
            return perfItems;
        }
        File lockFile = null;
        FileLock lock = null;
        RandomAccessFile raf = null;
        BufferedReader reader = null;
        try {
            // the ".lock" file guards the perf file while it is read
            lockFile = new File(file + ".lock");
            jm.b(lockFile);
            raf = new RandomAccessFile(lockFile, "rw");
            // lock() blocks until the channel's exclusive lock is held, so the reader and the
            // writer on the same file run one after the other.
            lock = raf.getChannel().lock();
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] aKeyValue = line.split("%%%");
                if (aKeyValue.length >= 2 && !TextUtils.isEmpty(aKeyValue[0]) &&
                        !TextUtils.isEmpty(aKeyValue[1])) {
                    // d returns null for a malformed key, and then the two-argument a also returns
                    // null, so the line is skipped.
                    c_2 item = g_2.a(d(aKeyValue[0]), aKeyValue[1]);
                    if (item == null) {
                        continue;
                    }
                    perfItems.add(item.b());
                }
            }
        } catch (Exception e) {
            com.xiaomi.a.a.a.c_2.a(e);
        } finally {
            // Releases the lock and closes both streams. Only the reader deletes the lock file
            // afterwards.
            if (lock != null && lock.isValid()) {
                try {
                    lock.release();
                } catch (IOException e) {
                    com.xiaomi.a.a.a.c_2.a(e);
                }
            }
            jm.a(raf);
            jm.a(reader);
            if (lockFile != null) {
                lockFile.delete();
            }
        }

        return perfItems;

    }

    public static void a(String saveFile, d_2[] items) {
        if (items == null || items.length <= 0 || TextUtils.isEmpty(saveFile)) {
            return;
        }
        File lockFile = null;
        FileLock lock = null;
        RandomAccessFile raf = null;
        try {
            lockFile = new File(saveFile + ".lock");
            jm.b(lockFile);
            raf = new RandomAccessFile(lockFile, "rw");
            lock = raf.getChannel().lock();
            // Existing records are read while the lock is held, so the merge adds to the latest
            // stored totals.
            HashMap<String, String> records = g_2.b(saveFile);
            for (d_2 f : items) {
                if (f == null) {
                    continue;
                }
                // Every non-null element is cast to c_2. Any other d_2 type throws, and the catch
                // below ends the whole write.
                c_2 item = (c_2) f;
                String key = a(item);
                long count = item.b;
                long valueTotal = item.c;
                // Entries with an empty key, a count of 0 or less, or a negative total are
                // ignored.
                if (TextUtils.isEmpty(key) || count <= 0 || valueTotal < 0) {
                    continue;
                }

                a(records, key, count, valueTotal);
            }
            g_2.a(saveFile, records);
        } catch (Throwable e) {
            // Catches any Throwable, including errors, and logs only a fixed message.
            com.xiaomi.a.a.a.c_2.c("failed to write perf to file ");
        } finally {
            if (lock != null && lock.isValid()) {
                try {
                    lock.release();
                } catch (IOException e) {
                    com.xiaomi.a.a.a.c_2.a(e);
                }
            }
            jm.a(raf);
        }
    }

    /**
     * A later line with the same key overwrites an earlier one. Lines without "%%%" or with an
     * empty part are dropped.
     */
    private static HashMap<String, String> b(String file) {
        HashMap<String, String> maps = new HashMap<String, String>();
        if (TextUtils.isEmpty(file) || !new File(file).exists()) {
            return maps;
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            String line;
            while ((line = in.readLine()) != null) {
                String[] aKeyValue = line.split("%%%");
                if (aKeyValue.length >= 2 && !TextUtils.isEmpty(aKeyValue[0]) &&
                        !TextUtils.isEmpty(aKeyValue[1])) {
                    maps.put(aKeyValue[0], aKeyValue[1]);
                }
            }
        } catch (Exception e) {
            com.xiaomi.a.a.a.c_2.a(e);
        } finally {
            jm.a(in);
        }
        return maps;
    }

    /**
     * With an empty map it returns before the delete, so the existing file is kept. Line order
     * follows HashMap iteration and is unspecified.
     */
    private static void a(String file, HashMap<String, String> maps) {
        if (TextUtils.isEmpty(file) || maps == null || maps.size() == 0) {
            return;
        }

        File data = new File(file);
        if (data.exists()) {
            data.delete();
        }
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(data));
            for (String mKey : maps.keySet()) {
                out.write(mKey + "%%%" + maps.get(mKey));
                out.newLine();
            }
        } catch (Exception e) {
            com.xiaomi.a.a.a.c_2.a(e);
        } finally {
            jm.a(out);
        }
    }

    /**
     * For example, e=1, f="x", g=2 and a=3 give "1#x#2#3", which d parses back.
     */
    public static String a(c_2 item) {
        return item.e + "#" + item.f + "#" + item.g + "#" + item.a;
    }

    private static String[] c(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key.split("#");
    }

    /**
     * Builds an item only when the key has at least four non-empty parts, and parses the first,
     * third and fourth as ints. It returns null otherwise, and also when a parse fails, which is
     * logged.
     */
    private static c_2 d(String key) {
        c_2 item = null;
        try {
            String[] aKeys = c(key);
            if (aKeys != null && aKeys.length >= 4 && !TextUtils.isEmpty(aKeys[0]) &&
                    !TextUtils.isEmpty(aKeys[1]) && !TextUtils.isEmpty(aKeys[2]) &&
                    !TextUtils.isEmpty(aKeys[3])) {
                item = c_2.c();
                item.e = Integer.parseInt(aKeys[0]);
                item.f = aKeys[1];
                item.g = Integer.parseInt(aKeys[2]);
                item.a = Integer.parseInt(aKeys[3]);
            }
        } catch (Exception e) {
            com.xiaomi.a.a.a.c_2.c("parse per key error");
        }
        return item;
    }
}
