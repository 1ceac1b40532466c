/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig): holds the settings; the
 * stand-in does not rescale the screen density.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    /**
     * Stored only; nothing here reads either flag, unlike AndroidAutoSize.
     */
    private boolean isCustomFragment;
    private boolean isExcludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        isCustomFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        isExcludeFontScale = excludeFontScale;
        return this;
    }
}
