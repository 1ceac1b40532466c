/*
 * Package record with a required name, two version numbers and two flags, printed by toString. The
 * constructor sets both numbers to -1 and both flags to false. Field d stays null and is not
 * printed.
 */
package com.vivo.push.q;

import android.text.TextUtils;

public final class f {
    public String d;
    public boolean e;
    public String a;
    public int c;
    public boolean f;
    public long b;

    public f(String packageName) {
        this.b = -1L;
        this.c = -1;
        this.e = false;
        this.f = false;
        // A null or empty name throws IllegalAccessError. Because that is an Error, a catch
        // (Exception) around the constructor does not catch it.
        if (!TextUtils.isEmpty(packageName)) {
            this.a = packageName;
            return;
        }
        throw new IllegalAccessError("PushPackageInfo need a non-null pkgName.");
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PushPackageInfo{mPackageName=");
        sb.append(this.a);
        sb.append(", mPushVersion=");
        sb.append(this.b);
        sb.append(", mPackageVersion=");
        sb.append(this.c);
        sb.append(", mInBlackList=");
        sb.append(this.e);
        sb.append(", mPushEnable=");
        sb.append(this.f);
        sb.append("}");
        return sb.toString();
    }
}
