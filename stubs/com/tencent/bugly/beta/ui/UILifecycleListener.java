/* Stand-in for Tencent Bugly's upgrade module (see com.tencent.bugly.Bugly). */
package com.tencent.bugly.beta.ui;

import android.content.Context;
import android.view.View;

public interface UILifecycleListener<T> {

    void onCreate(Context context, View view, T info);

    void onStart(Context context, View view, T info);

    void onResume(Context context, View view, T info);

    void onPause(Context context, View view, T info);

    void onStop(Context context, View view, T info);

    void onDestroy(Context context, View view, T info);
}
