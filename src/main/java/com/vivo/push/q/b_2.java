/*
 * Holds a name, a target status and an actual status, all mutable. equals and hashCode use only
 * the name and the target status. a(int) can therefore change the actual status of an element
 * stored in a HashSet or used as a HashMap key without breaking lookup. Changing the name or
 * target status of such an element does break lookup.
 */
package com.vivo.push.q;

import com.vivo.push.NoPorGuard;

@NoPorGuard
public class b_2 {
    private String a;
    private int b;
    private int c;
    public static final int d = 1;
    public static final int e = 2;

    public b_2(String name, int targetStatus, int actualStatus) {
        this.a = name;
        this.b = targetStatus;
        this.c = actualStatus;
    }

    public int a() {
        return this.c;
    }

    public void a(int actualStatus) {
        this.c = actualStatus;
    }

    public void a(String name) {
        this.a = name;
    }

    public String b() {
        return this.a;
    }

    public void b(int targetStatus) {
        this.b = targetStatus;
    }

    public int c() {
        return this.b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This checks for the exact class rather than using instanceof, so a subclass instance
        // never equals a b_2.
        if (obj == null || b_2.class != obj.getClass()) {
            return false;
        }
        b_2 other = (b_2) obj;
        String str = this.a;
        // Two null names count as equal; a null name and a non-null name do not.
        if (str == null) {
            if (other.a != null) {
                return false;
            }
        } else if (!str.equals(other.a)) {
            return false;
        }
        return this.b == other.b;
    }

    @Override
    public int hashCode() {
        String str = this.a;
        // The hash covers the same fields as equals. For example, a null name with target status 2
        // hashes to (0 + 31) * 31 + 2 = 963.
        return (((str == null ? 0 : str.hashCode()) + 31) * 31) + this.b;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SubscribeAppInfo [mName=");
        sb.append(this.a);
        sb.append(", mTargetStatus=");
        sb.append(this.b);
        sb.append(", mActualStatus=");
        sb.append(this.c);
        sb.append("]");
        return sb.toString();
    }
}
