/* Stand-in for Tencent Bugly's upgrade module (see com.tencent.bugly.Bugly). */
package com.tencent.bugly.beta;

public class UpgradeInfo {

    public String versionName;
}
