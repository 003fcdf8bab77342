// Stand-in for the Xiaomi push library's base report item, the element type g_2 writes.
package com.xiaomi.b.a;

public abstract class d_2 {
}
