/*
 * Key/value pair whose equality and hash depend only on the key a. Two items with the same key and
 * different values b are equal, so a HashSet keeps only one of them. Changing a while the item
 * sits in a hash-based collection breaks lookup.
 */
package com.vivo.push.q;

public final class e_2 {
    public String a;
    public String b;

    public e_2(String key, String value) {
        this.a = key;
        this.b = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || e_2.class != obj.getClass()) {
                return false;
            }
            e_2 other = (e_2) obj;
            String str = this.a;
            if (str == null) {
                if (other.a != null) {
                    return false;
                }
            } else if (!str.equals(other.a)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.a;
        // A null key hashes to 31. The value b is left out to stay consistent with equals.
        return (str == null ? 0 : str.hashCode()) + 31;
    }

    @Override
    public final String toString() {
        return "ConfigItem{mKey='" + this.a + "', mValue='" + this.b + "'}";
    }
}
