// Stand-in for the Xiaomi push library's counter report item that g_2 stores per key.
package com.xiaomi.b.a;

import org.json.JSONException;
import org.json.JSONObject;

/** The key parts e, f, g and a, with a count b and a value total c. */
public class c_2 extends d_2 {
    public int a;
    public long b;
    public long c;
    public int e;
    public String f;
    public int g;

    public static c_2 c() {
        return new c_2();
    }

    /** The item as a JSON object named by its fields. */
    public String b() {
        try {
            return new JSONObject().put("a", a).put("b", b).put("c", c).put("e", e).put("f", f)
                    .put("g", g).toString();
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
