// Stand-in for the RichAuth one-click carrier login SDK (com.rich.oauth, not served): the auth page's look.
// The Builder takes the settings the app names (and the R8-renamed y, z, A, B, a, e); a() builds
// the config, whose fields keep the R8-renamed names LoginEasyActivity reads. The stand-in never
// shows the page, so the config keeps the defaults.
package com.rich.oauth.core;

public class UIConfigBuild {
    public Object T;
    public Object u;
    public Object v;
    public int y;
    public Object C;
    public Object x;
    public Object z;
    public Object w;
    public int A = -1;
    public int B = -1;
    public int c;
    public Object O;
    public Object N;
    public Object L;
    public Object M;
    public String d = "";
    public int e;
    public Object f;
    public Object g;
    public int D = -1;
    public int E = -1;
    public Object q;
    public Object r;
    public Object V;
    public Object W;
    public Object Q;
    public Object h;
    public Object P;
    public String b = "";
    public String j = "";
    public String i = "";
    public Object k;
    public Object l;
    public Object m;
    public Object n;
    public Object o;
    public Object p;
    public Object J;
    public Object K;
    public Object t;
    public Object s;
    public Object H;
    public Object I;
    public Object a;
    public int F = -1;
    public int G = -1;
    public Object U;
    public Object X;

    public static class Builder {
        public int shouquanActivityTheme;
        public int shouquanActivityBackgroundColor;
        public boolean isUseImmersive;
        public boolean shouquanActivityWhiteView;
        public int navigationBackgroundColor;
        public int navHeight;
        public boolean navigationIsHidden;
        public int titleWidth;
        public int titleHeight;
        public int backIconBackground;
        public String navigationText;
        public int navigationTextSize;
        public boolean isShowNavigationBar;
        public int loginButtonWidth;
        public int loginButtonHeight;
        public int loginButtonTextColor;
        public int numberHeight;
        public int numberMarginleft;
        public int numberMarginRight;
        public boolean isAuthDialog;
        public String authDialogLayout;
        public String privacyBefore;
        public String protocol1;
        public String protocol1URL;
        public String protocol2;
        public String protocol2URL;
        public String privacyText;
        public boolean isPrivacyTextGravityCenter;
        public int privacyOperatorColor;
        public int privacyColor;
        public int privacyRightMargin;
        public int privacyHeight;
        public int protocolLayoutMarginLeft;
        public int protocolLayoutMarginRight;
        public int privacyTextSize;
        public boolean isPrivacyGravityCenter;
        public int layoutMarginLeft;
        public int layoutMarginRight;
        public int y;
        public int z;
        public int A;
        public int B;
        public boolean a;
        public int e;

        public UIConfigBuild a() {
            return new UIConfigBuild();
        }
    }
}
