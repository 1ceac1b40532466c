/* Stand-in for Tencent Bugly (see com.tencent.bugly.Bugly): the settings a report would carry. */
package com.tencent.bugly;

public class BuglyStrategy {

    private String appChannel;
    private String appVersion;
    private String appPackageName;
    private boolean uploadProcess = true;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public BuglyStrategy setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public BuglyStrategy setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
        return this;
    }

    public BuglyStrategy setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
        return this;
    }
}
