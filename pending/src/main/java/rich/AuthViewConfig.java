/*
 * Holds the look and behaviour settings for a login screen in one object built from a Builder.
 * Callers create a Builder, assign its public fields, then pass it to the AuthViewConfig
 * constructor, which copies each value once. Most copied fields are final. loginButtonText,
 * agreeChecked, termsText and the four dialog text fields stay writable after construction.
 * Listener objects and customView are copied as references, so the config and the builder share
 * them, while getTermsText may rewrite termsText on each call.
 */
package rich;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/**
 * Values are read as plain public fields after construction. No field is checked, so negative
 * sizes, null strings or null listeners pass through unchanged.
 */
public class AuthViewConfig {

  // 状态栏颜色
  public final int statusBarColor;
  //隐藏标题栏
  public final boolean hideNavBar;
  //自定义登录框的布局
  public final View customView;
  // 内容宽度
  public final int contentWidth;
  // 内容高度
  public final int contentHeight;
  //展示标题内容
  public final String navTitle;
  public final int gravity;
  public final int titleWidth;
  public final int buttonColor;
  //标题文字大小
  public final int titleTextSize;
  // 是否隐藏Logo
  public final boolean logoHidden;
  // 登录按钮颜色
  public final int loginButtonColor;
  public final int loginButtonAlpha;
  // 登录按钮高度
  public final int loginButtonHeight;
  // 登录按钮上边界
  public final int loginButtonTopMargin;
  //登录按钮文字
  public String loginButtonText;
  // 状态标记，true表示已经选中勾选框
  public boolean agreeChecked = true;
  public final int loginButtonTextSize;
  public final boolean checkBoxHidden;
  public final int checkBoxSize;
  //登录按钮背景
  public final String loginButtonBackground;
  public final int checkBoxTopMargin;
  public final int agreementTextHeight;
  public final int agreementLayoutHeight;
  public final int checkBoxHeight;
  public final int bottomOffset;
  // 用户协议文字大小
  public final int privacyTextSize;
  // 协议提示文字
  public String termsText;
  // 为true时按语言生成协议提示文字
  public final boolean useDefaultTerms;
  /**
   * The builder offers AuthListeners default implementations for the login and policy listeners.
   * These fields hold them through the broader LoginListener and ClickListener types.
   */
  public final LoginListener loginListener;
  public final ClickListener policyListener;
  public final CheckedListener checkListener;
  public final StateListener stateListener;
  // 选中checkBox的图片名称
  public final String checkImageName;
  // 未选中checkBox的图片名称
  public final String uncheckImageName;
  // 用户协议文字距离左边界的距离
  public final int privacyLeftMargin;
  // 用户协议文字距离右边界的距离
  public final int privacyRightMargin;
  public final boolean privacyBold;
  // 用户协议文字内容
  public final String privacyText;
  public final String privacyPrefix;
  public final String privacySuffix;
  public final String privacyLinkText;
  public final String brandText;
  /**
   * These are non-final and null unless the builder sets them, so a caller can still replace the
   * dialog texts on a built config.
   */
  public String dialogTitle = null;
  public String dialogMessage = null;
  public String dialogPositive = null;
  public String dialogNegative = null;
  public final int brandTextSize;
  public final boolean autoLogin;
  public final int privacyTextColor;
  // 用户协议颜色值
  public final int privacyLinkColor;
  public final boolean privacyLinkHidden;
  public final int dialogShown;
  public final int dialogHeight;
  public final int dialogWidth;
  public final int dialogMargin;
  public final int dialogRadius;
  public final boolean dialogPadding;
  public final String extraMessage;
  public final int extraMarginA;
  public final int extraMarginB;
  public final int extraMarginC;
  public final int extraMarginD;
  public final String extraTag;
  public final String extraInfo;
  public final String extraInfoSuffix;
  public final int extraMarginE;
  public final int dialogCancelable;
  // 语言选择
  public final int languageCode;
  public final boolean immersive;
  public final boolean debugMode;
  public final String protocolUrl;
  public final boolean statusBarTransparent;
  public final CustomUiListener customUiListener;

  /**
   * Copies each builder field in turn, so a null builder throws NullPointerException at the first
   * read. Changing the builder afterwards does not alter primitive or String values already
   * copied, but customView and the listeners remain the same shared objects.
   */
  public AuthViewConfig(Builder builder) {
    this.statusBarColor = builder.statusBarColor;
    this.hideNavBar = builder.hideNavBar;
    this.customView = builder.customView;
    this.contentWidth = builder.contentWidth;
    this.contentHeight = builder.contentHeight;
    this.navTitle = builder.navTitle;
    this.gravity = builder.gravity;
    this.titleWidth = builder.titleWidth;
    this.buttonColor = builder.buttonColor;
    this.titleTextSize = builder.titleTextSize;
    this.logoHidden = builder.logoHidden;
    this.loginButtonColor = builder.loginButtonColor;
    this.loginButtonAlpha = builder.loginButtonAlpha;
    this.loginButtonHeight = builder.loginButtonHeight;
    this.loginButtonTopMargin = builder.loginButtonTopMargin;

    this.loginButtonText = builder.loginButtonText;
    // Replaces the field initialiser's true with the builder's value, which also defaults to true.
    this.agreeChecked = builder.agreeChecked;
    this.loginButtonTextSize = builder.loginButtonTextSize;
    this.checkBoxHidden = builder.checkBoxHidden;
    this.checkBoxSize = builder.checkBoxSize;
    this.loginButtonBackground = builder.loginButtonBackground;
    this.checkBoxTopMargin = builder.checkBoxTopMargin;
    this.agreementTextHeight = builder.agreementTextHeight;
    this.agreementLayoutHeight = builder.agreementLayoutHeight;
    this.checkBoxHeight = builder.checkBoxHeight;
    this.bottomOffset = builder.bottomOffset;
    this.privacyTextSize = builder.privacyTextSize;
    // This may be null here, because Builder.termsText has no initialiser. getTermsText overwrites
    // it whenever useDefaultTerms is true.
    this.termsText = builder.termsText;
    this.useDefaultTerms = builder.useDefaultTerms;

    this.loginListener = builder.loginListener;
    this.policyListener = builder.policyListener;
    this.checkListener = builder.checkListener;

    this.stateListener = builder.stateListener;
    this.checkImageName = builder.checkImageName;
    this.uncheckImageName = builder.uncheckImageName;
    this.privacyLeftMargin = builder.privacyLeftMargin;
    this.privacyRightMargin = builder.privacyRightMargin;
    this.privacyBold = builder.privacyBold;
    this.privacyText = builder.privacyText;
    this.privacyPrefix = builder.privacyPrefix;
    this.privacySuffix = builder.privacySuffix;
    this.privacyLinkText = builder.privacyLinkText;
    this.brandText = builder.brandText;
    this.dialogTitle = builder.dialogTitle;
    this.dialogMessage = builder.dialogMessage;
    this.dialogPositive = builder.dialogPositive;
    this.dialogNegative = builder.dialogNegative;
    this.brandTextSize = builder.brandTextSize;
    // Builder has no autoLogin field, so every instance has autoLogin false.
    this.autoLogin = false;
    this.privacyTextColor = builder.privacyTextColor;
    this.privacyLinkHidden = builder.privacyLinkHidden;
    this.privacyLinkColor = builder.privacyLinkColor;
    this.dialogShown = builder.dialogShown;
    this.dialogHeight = builder.dialogHeight;
    this.dialogWidth = builder.dialogWidth;
    this.dialogMargin = builder.dialogMargin;
    this.dialogPadding = builder.dialogPadding;
    this.dialogRadius = builder.dialogRadius;
    // Builder has no matching fields, so the extra text fields are always null and the extra
    // margins always 0 on every instance.
    this.extraMessage = null;
    this.extraTag = null;
    this.extraInfo = null;
    this.extraInfoSuffix = null;
    this.extraMarginA = 0;
    this.extraMarginB = 0;
    this.extraMarginC = 0;
    this.extraMarginD = 0;
    this.extraMarginE = 0;
    this.dialogCancelable = builder.dialogCancelable;
    this.languageCode = builder.languageCode;
    this.immersive = builder.immersive;
    this.debugMode = builder.debugMode;
    this.protocolUrl = builder.protocolUrl;
    this.statusBarTransparent = builder.statusBarTransparent;
    this.customUiListener = builder.customUiListener;
  }

  /**
   * 返回未勾选协议时的提示文字
   *
   */
  public final String getTermsText() {
    // For example, with useDefaultTerms true and languageCode 2 the English sentence is stored in
    // termsText and returned, and any text the builder supplied is lost. A languageCode of 0, the
    // builder default, or any value other than 1 and 2 gives the simplified Chinese sentence. With
    // useDefaultTerms false, the stored termsText is returned unchanged, possibly null.
    if (useDefaultTerms) { // 1繁体中文，2英文，其他为简体中文
      if (languageCode == 1) {
        termsText = "請勾選同意服務條款";
      } else if (languageCode == 2) {
        termsText = "Please check to agree to the terms of service";
      } else {
        termsText = "请勾选同意服务条款";
      }
    }
    return termsText;
  }

  /**
   * 构建AuthViewConfig对象的建造者类。
   */
  public static class Builder {

    public int statusBarColor = 0x00000000; // 默认透明

    public boolean statusBarTransparent = false;

    public boolean hideNavBar = false; // 默认不隐藏

    public String navTitle;

    public View customView = null;

    /**
     * The default of -1 here, as for titleWidth, checkBoxSize, checkBoxTopMargin and
     * dialogCancelable, is passed to the config unchanged unless the caller assigns a value.
     */
    public int contentWidth = -1;

    public int contentHeight = -1;

    public int gravity = Gravity.CENTER;

    public int titleWidth = -1;

    /**
     * buttonColor and loginButtonColor both default to the same fully opaque ARGB value, so
     * changing one does not change the other.
     */
    public int buttonColor = 0xff0086d0;

    public int titleTextSize = 18;

    public boolean logoHidden = false;

    public int loginButtonColor = 0xff0086d0;

    public int loginButtonAlpha = 0;

    public int loginButtonHeight = 184;

    public int loginButtonTopMargin = 0;

    // 登录按钮文字
    public String loginButtonText = "本机号码一键登录";

    /**
     * Starting true means the agreement box begins ticked unless the caller clears it before
     * building.
     */
    public boolean agreeChecked = true;

    // 登录按钮文字大小
    public int loginButtonTextSize = 15;

    public boolean checkBoxHidden = false;

    public int checkBoxSize = -1;

    // 登录按钮背景
    public String loginButtonBackground = "umcsdk_login_btn_bg";

    public int checkBoxTopMargin = -1;

    public int agreementTextHeight = 36;

    public int agreementLayoutHeight = 46;

    public int checkBoxHeight = 46;

    public int bottomOffset = 254;

    public int privacyTextSize = 0;

    /**
     * This defaults to false, so getTermsText returns termsText exactly as set unless this is
     * enabled.
     */
    public boolean useDefaultTerms;

    public String termsText;

    public CheckedListener checkListener;

    /**
     * Because the field is typed as the AuthListeners default class, only that class or its
     * subclasses can be assigned before building.
     */
    public AuthListeners.DefaultLoginListener loginListener;

    public AuthListeners.DefaultClickListener policyListener;

    // 选中checkBox的图片名称
    public String checkImageName = "umcsdk_check_image";

    public StateListener stateListener;

    // 未选中checkBox的图片名称
    public String uncheckImageName = "umcsdk_uncheck_image";

    public int privacyLeftMargin = 9;

    public int privacyRightMargin = 9;

    public boolean privacyBold = false;

    /**
     * The default text wraps one span in a pair of $$ markers. A replacement string is copied as
     * given, without any check of those markers.
     */
    public String privacyText = "登录即同意$$运营商条款$$并使用本机号码登录";

    public String privacyPrefix = null;

    public String privacySuffix = null;

    public String privacyLinkText = null;

    public String brandText = null;

    public String dialogTitle = null;

    public String dialogMessage = null;

    public String dialogPositive = null;

    public String dialogNegative = null;

    public int brandTextSize = 10;

    public int privacyTextColor = 0xff666666;

    public int privacyLinkColor = 0xff0bbe06;

    public boolean privacyLinkHidden = false;

    public int dialogShown = 52;

    public int dialogHeight = 52;

    public int dialogWidth = 0;

    public int dialogMargin = 30;

    /**
     * There is no initialiser, so this stays 0 unless the caller sets it.
     */
    public int dialogRadius;

    public boolean dialogPadding = true;

    public int dialogCancelable = -1;

    // 语言选择
    public int languageCode = 0;

    public boolean immersive = true;

    /**
     * This is final and initialised to true, so every Builder, and therefore every AuthViewConfig,
     * carries debugMode true.
     */
    public final boolean debugMode = true;

    public String protocolUrl;

    /**
     * The constructor stores this in the config's CustomUiListener field. It shares the object
     * rather than copying it.
     */
    public AuthListeners.DefaultCustomUiListener customUiListener;

    /**
     * Every default comes from the field initialisers above, and nothing here changes a field.
     */
    public Builder() {
      ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
    }
  }

}
