/*
 * Robolectric tests that write d_2 items to perf/counts through g_2.a(path, items) and read the
 * file back through g_2.a(context, path) as JSON strings. item() builds c_2 objects that agree on
 * e, f, g and a and differ only in b and c. The tests expect a single entry back in both cases.
 * With two items, b and c are summed; a stored line whose values do not parse is replaced by the
 * new item.
 */
package com.meldatro.h5app;

import static org.junit.Assert.assertEquals;

import com.xiaomi.b.a.c_2;
import com.xiaomi.b.a.d_2;
import com.xiaomi.b.c.g_2;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13: the per-key counter file of com.xiaomi.b.c.g_2. */
@RunWith(RobolectricTestRunner.class)
public class CounterFileTest {
    final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "perf/counts");

    /**
     * e, f, g and a are fixed, so every item built here matches on those fields.
     */
    static c_2 item(long count, long total) {
        c_2 item = c_2.c();
        item.e = 1;
        item.f = "push";
        item.g = 2;
        item.a = 3;
        item.b = count;
        item.c = total;
        return item;
    }

    /**
     * Fails unless exactly one entry is read back, then parses that entry as JSON.
     */
    JSONObject only() throws Exception {
        List<String> items = g_2.a(RuntimeEnvironment.getApplication(), file.getPath());
        assertEquals(1, items.size());
        return new JSONObject(items.get(0));
    }

    @Test
    public void twoItemsUnderOneKeyReadBackSummed() throws Exception {
        g_2.a(file.getPath(), new d_2[]{item(2, 10), item(3, 40)});
        JSONObject read = only();
        // 2 + 3 = 5 and 10 + 40 = 50.
        assertEquals(5, read.getLong("b"));
        assertEquals(50, read.getLong("c"));
        assertEquals("push", read.getString("f"));
    }

    @Test
    public void storedValueThatDoesNotParseIsReplaced() throws Exception {
        file.getParentFile().mkdirs();
        // The line's first four fields match item(), but the values after %%% are not numbers.
        Files.write(file.toPath(), "1#push#2#3%%%x#y\n".getBytes());
        g_2.a(file.getPath(), new d_2[]{item(2, 10)});
        JSONObject read = only();
        assertEquals(2, read.getLong("b"));
        assertEquals(10, read.getLong("c"));
    }
}
