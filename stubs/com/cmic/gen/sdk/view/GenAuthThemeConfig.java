// Stand-in for the carrier one-tap login SDK (a sign-in service, not rebuilt here): the login page's
// look. This stand-in draws no page, so the builder keeps only what its page taps use: the privacy
// box's start state and the page's callbacks.
package com.cmic.gen.sdk.view;

import android.view.View;

/**
 * Of the page's callbacks, only the auth-login, login-button and back-press listeners reach the
 * built config. The check-box and checked-change listeners are dropped along with every look
 * setting, so nothing can ever call them. The carrier SDK's page, by contrast, calls them when the
 * privacy box is toggled or login is tapped unchecked.
 */
public class GenAuthThemeConfig {
    public final boolean privacyState;
    public final GenAuthLoginListener authLoginListener;
    public final GenLoginClickListener loginClickListener;
    public final GenBackPressedListener backPressedListener;

    private GenAuthThemeConfig(Builder b) {
        privacyState = b.privacyState;
        authLoginListener = b.authLoginListener;
        loginClickListener = b.loginClickListener;
        backPressedListener = b.backPressedListener;
    }

    public static class Builder {
        private boolean privacyState;
        private GenAuthLoginListener authLoginListener;
        private GenLoginClickListener loginClickListener;
        private GenBackPressedListener backPressedListener;

        public Builder setPrivacyState(boolean checked) { privacyState = checked; return this; }
        public Builder setGenAuthLoginListener(GenAuthLoginListener l) { authLoginListener = l; return this; }
        public Builder setLogBtnClickListener(GenLoginClickListener l) { loginClickListener = l; return this; }
        public Builder setGenBackPressedListener(GenBackPressedListener l) { backPressedListener = l; return this; }
        public Builder setGenCheckBoxListener(GenCheckBoxListener l) { return this; }
        public Builder setGenCheckedChangeListener(GenCheckedChangeListener l) { return this; }
        public Builder setStatusBar(int color, boolean lightText) { return this; }
        public Builder setAuthContentView(View view) { return this; }
        public Builder setClauseLayoutResID(int layoutId, String returnIdName) { return this; }
        public Builder setNavTextSize(int size) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNumberSize(int size, boolean bold) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberOffsetX(int x) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setNumFieldOffsetY_B(int y) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(String name) { return this; }
        public Builder setLogBtnText(String text, int color, int size, boolean bold) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setLogBtnOffsetY_B(int y) { return this; }
        public Builder setLogBtnMargin(int left, int right) { return this; }
        public Builder setCheckTipText(String text) { return this; }
        public Builder setCheckedImgPath(String name) { return this; }
        public Builder setUncheckedImgPath(String name) { return this; }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { return this; }
        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2,
                                           String name3, String url3, String name4, String url4) { return this; }
        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean gravityCenter, boolean bold) { return this; }
        public Builder setClauseColor(int baseColor, int clauseColor) { return this; }
        public Builder setPrivacyMargin(int left, int right) { return this; }
        public Builder setPrivacyOffsetY(int y) { return this; }
        public Builder setPrivacyOffsetY_B(int y) { return this; }
        public Builder setCheckBoxLocation(int location) { return this; }
        public Builder setAppLanguageType(int type) { return this; }
        public Builder setBackButton(boolean enabled) { return this; }
        public Builder setWebDomStorage(boolean enabled) { return this; }
        public Builder setPrivacyAnimation(String name) { return this; }
        public Builder setPrivacyBookSymbol(boolean enabled) { return this; }
        public Builder setAuthPageWindowMode(int width, int height) { return this; }
        public Builder setThemeId(int themeId) { return this; }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
