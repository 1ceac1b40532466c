/*
 * bindView has an empty body, so calling it changes nothing.
 */
package com.galbevex.swy.ui.home;

public final class HomeViewHelper {

    public static void bindView(HomeContract.HomeView view, Object data, Object listing, int viewType) {
        // 空实现
    }
}
