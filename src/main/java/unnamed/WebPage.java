/*
 * Drives one hybrid web page: it loads URLs into the web view with cookies and headers chosen by a
 * domain whitelist, keeps the toolbar, right button and error view in step with the builder's
 * settings, and forwards host lifecycle to the web view. All view references and configuration
 * live in the nested builder, which the page keeps and reads on each call. The builder's setUrl
 * also reads "_ty_hideNav", "_ty_navTitle" and "_ty_navColor" query parameters. Loading goes
 * through the whitelist loader when login is required, or else by dispatching built headers to the
 * webview native component.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.LifecycleEventListener;
import com.tuya.smart.jsbridge.base.URLInterceptor;
import com.tuya.smart.jsbridge.view.TuyaWebview;
import com.tuya.smart.jsbridge.view.WebErrorView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.BitSet;
import java.util.Map;

public class WebPage implements LifecycleEventListener {

  /**
   * Referer 请求头
   */
  private String referer = "";

  /**
   * 配置标记位
   */
  private BitSet flags = new BitSet();

  /**
   * web页。建造者
   */
  private WebPageBuilder builder;

  public WebPage(WebPageBuilder builder, String title, String url) {
    this.builder = builder;
  }

  /**
   * Host resume, pause and destroy go straight to the web view; the page receives them once
   * HybridActivityContext.attachPage adds it as a lifecycle listener.
   */
  @Override
  public void onHostResume() {
    builder.getWebView().onResume();
  }

  @Override
  public void onHostPause() {
    builder.getWebView().onPause();
  }

  @Override
  public void onHostDestroy() {
    builder.getWebView().destroy();
  }

  /**
   * 获取当前 Web 页面 URL。
   */
  public String getCurrentUrl() {
    return builder.getUrl();
  }

  public void setReferer(String referer) {
    this.referer = referer;
  }

  public void loadCurrentUrl(Map<String, String> headers) {
    // Loads whatever URL the builder holds, which setUrl may already have rewritten with an
    // appended "_ty_navTitle" or replaced by "about:blank".
    loadUrlWithHeaders(builder.getUrl(), headers);
  }

  private void loadUrlWithHeaders(String url, Map<String, String> headers) {
    User user = TuyaHomeSdk.getUserInstance().getUser();
    // The second element of the whitelist match for the URL's host decides trust, unless the
    // environment trusts every host.
    Pair logoModel = UrlWhiteListMatcher
        .matchUrl(WhiteListCache.load(), Uri.parse(
            url).getHost());
    // 白名单内的域名才附带 Cookie 与请求头
    boolean url_with_cookie = HybridEnv.isAllHostsTrusted() || (Boolean) logoModel.second;

    // The region and country cookies are written only when a user is signed in and the host is
    // trusted, each as a name=value string through setCookie2.
    if (user != null && url_with_cookie) {
      setCookie2("tuya-area-code=" + user.getDomain().getRegionCode());
      setCookie2("countryCode=" + user.getPhoneCode());
    }

    // The caller's map is changed in place, so it has to be mutable and non-null; these entries
    // are added before the trust check, but only the trusted branch sends any headers.
    headers.put("Referer", referer);
    headers.put("tuya-extra-info", JSON.toJSONString(HybridEnv.getExtraInfo()));
    if (url_with_cookie) {
      // Trusted loads also get the theme color added to the URL; untrusted loads use the plain URL
      // with null headers.
      builder.getWebView().loadUrl(ThemeColorUrl.appendThemeColor(url), headers);
    } else {
      builder.getWebView().loadUrl(url, null);
    }
  }

  /**
   * 刷新导航栏
   */
  public void refreshNavigation() {
    // An explicit "_ty_hideNav" from the URL takes precedence over setNavigationShown; see
    // isNavigationHidden.
    if (builder.isNavigationHidden()) {
      hideToolbar();
    } else {
      showToolbar();
    }
    // The back icon takes priority; otherwise any backSteps value other than -1 is shown as text
    // in the right text view, so backSteps 2 shows "2", and -1 hides that view.
    if (builder.isBackIconShown()) {
      builder.getToolbar().setNavigationIcon(MenuIcon.BACK.getResId());
    } else if (builder.getBackSteps() != -1) {
      builder.getRightTextView().setText(String.valueOf(builder.getBackSteps()));
      builder.getRightTextView().setVisibility(View.VISIBLE);
    } else {
      builder.getRightTextView().setVisibility(View.GONE);
    }
    // A null or empty navColor leaves the toolbar color as it was.
    setToolbarColor(builder.getNavColor());
  }

  /**
   * 加载Web页
   */
  public void loadPage(HybridActivityContext context) {
    // Resets the right button to hidden with empty text, which only takes effect when the builder
    // enables the right button, then sets bit 2 of flags before loading; nothing in this class
    // clears that bit.
    setRightText(false, "", null);
    flags.set(2);
    loadWithHeaders(context);
  }

  private void setCookie2(String url) {
    // Does nothing when the builder URL or the cookie string is empty, or when java.net.URL cannot
    // parse the builder URL.
    if (TextUtils.isEmpty(builder.getUrl()) || TextUtils.isEmpty(url)) {
      return;
    }
    URL urlObject = null;
    try {
      urlObject = new URL(builder.getUrl());
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    if (urlObject == null) {
      return;
    }
    String domain = urlObject.getHost();
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setCookie(domain, url);
  }

  public void setTitle2(String title) {
    if (title != null) {
      // Uses a custom title TextView inside the toolbar when the layout has one and falls back to
      // the toolbar's own title otherwise; a null title is ignored.
      TextView v = (TextView) builder.getToolbar().findViewById(R.id.hy_toolbar_title);
      if (v != null) {
        v.setText(title);
      } else {
        builder.getToolbar().setTitle(title);
      }
    }
  }

  public void setToolbarColor(String hexColor) {
    if (TextUtils.isEmpty(hexColor)) {
      return;
    }
    try {
      // A string that Color.parseColor rejects throws, and the catch leaves the toolbar unchanged.
      int color = Color.parseColor(hexColor);
      builder.getToolbar().setBackgroundColor(color);

      if (builder.getToolbar().getContext() instanceof Activity) {
        // The status bar gets a fixed color whenever the toolbar sits directly in an Activity,
        // independent of hexColor.
        StatusBarUtil.setStatusBarColor((Activity) builder.getToolbar().getContext(),
            Color.parseColor("#D8D8D8"), true, false);
      }

    } catch (Exception e) {
    }
  }

  public boolean interceptUrl(String url) {
    // Without an interceptor no URL is intercepted, so this returns false.
    if (builder.getUrlInterceptor() != null) {
      return builder.getUrlInterceptor().interceptUrl(url);
    }
    return false;
  }

  public void setRightText(boolean showRight, String text, View.OnClickListener clickListener) {
    setRightTextStyled(showRight, text, false, clickListener);
  }

  public void setRightTextStyled(boolean showRight, String text, boolean big,
      View.OnClickListener listener) {
    // Skipped when the builder has the right button turned off or the text is null, so the button
    // keeps its previous text, visibility and listener.
    if (builder.isRightButtonShown() && text != null) {
      Resources r = builder.getWebView().getContext().getResources();
      // Right padding is 16dp rounded to pixels; at density 2.0 that is 32px.
      int pad = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
          r.getDisplayMetrics()) + 0.5f);
      SpannableString span;
      if (!big) {
        span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      } else {
        span = new SpannableString(text + " ");
        // In the big style only the original text is colored black; the appended space carries a
        // TrailingMarkSpan of size s.
        span.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int s = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
            r.getDisplayMetrics()) + 0.5f);
        // The padding shrinks by three times the 4dp mark size; at density 2.0, s is 8 and pad
        // becomes 32 - 24 = 8.
        pad -= 3 * s;
        span.setSpan(new TrailingMarkSpan(s, s, s), text.length(), text.length() + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      builder.getRightButton().setPadding(0, 0, pad, 0);
      builder.getRightButton().setText(span);
      builder.getRightButton().setContentDescription("ty_right");
      // Visibility and enabled state both follow showRight, and a null listener keeps any listener
      // set earlier.
      builder.getRightButton().setVisibility(showRight ? View.VISIBLE : View.GONE);
      builder.getRightButton().setEnabled(showRight);
      if (listener != null) {
        builder.getRightButton().setOnClickListener(listener);
      }
    }
  }

  public void showToolbar() {
    if (builder.getToolbar() != null) {
      builder.getToolbar().setVisibility(View.VISIBLE);
    }
  }

  public void loadWithHeaders(HybridActivityContext context) {
    // When login is required, the whitelist loader handles loading; otherwise freshly built
    // headers go to the webview component as its load-header action.
    if (builder.isLoginRequired()) {
      WhiteListLoader whiteListLoader = new WhiteListLoader();
      whiteListLoader.loadWhiteList(context);
    } else {
      Map<String, String> headers = HeaderBuilder.buildHeaders();
      context.getNativeComponents().dispatch(R.id.webview_component,
          R.id.webview_load_header_action, headers);
    }
  }

  public void hideToolbar() {
    if (builder.getToolbar() != null) {
      builder.getToolbar().setVisibility(View.GONE);
    }
  }

  public View getErrorLayout() {
    return builder.getErrorLayout();
  }

  public void loadUrl2(String url) {
    // Loads any URL with new headers, still applying the whitelist decision for that URL's own
    // host.
    loadUrlWithHeaders(url, HeaderBuilder.buildHeaders());
  }

  /**
   * 在历史记录范围内前进或后退指定步数
   */
  public boolean goBackOrForward(int steps) {
    // Checks the move against a copy of the history first: with 3 entries at index 1, steps -1
    // gives target 0 and navigates, while steps 2 gives 3 and returns false; index -1 means there
    // is no current entry.
    WebBackForwardList history = builder.getWebView().copyBackForwardList();
    if (history != null) {
      int currentIndex = history.getCurrentIndex();
      if (currentIndex != -1) {
        int target = currentIndex + steps;
        if (target > -1 && target < history.getSize()) {
          builder.getWebView().goBackOrForward(steps);
          return true;
        }
      }
    }
    return false;
  }

  public boolean canGoBack2() {
    return builder.getWebView().canGoBack();
  }

  public boolean canGoForward2() {
    return builder.getWebView().canGoForward();
  }

  public void showWebView() {
    builder.getWebView().setVisibility(View.VISIBLE);
  }

  public void hideWebView() {
    builder.getWebView().setVisibility(View.GONE);
  }

  public void invisibleWebView() {
    builder.getWebView().setVisibility(View.INVISIBLE);
  }

  public void showErrorView(String url, HybridActivityContext context) {
    // Each call replaces the reload listener; a click hides the error content, whitens the
    // background and retries the same URL through validateAndLoadUrl.
    builder.getErrorView().setVisibility(View.VISIBLE);
    builder.getErrorView().setBackgroundColor(Color.parseColor("#F7F7F7"));
    builder.getErrorView().findViewById(R.id.error_content_ly).setVisibility(View.VISIBLE);
    builder.getErrorView().findViewById(R.id.reload_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        builder.getErrorView().findViewById(R.id.error_content_ly).setVisibility(View.INVISIBLE);
        builder.getErrorView().setBackgroundColor(Color.WHITE);
        validateAndLoadUrl(url, context);
      }
    });
  }

  private void validateAndLoadUrl(String url, HybridActivityContext context) {
    // A valid cached web token, or a page that needs no login, loads the URL directly through the
    // webview component; otherwise the whitelist loader runs instead of the load.
    if (WebTokenManager.isTokenValid() || !builder.isLoginRequired()) {
      context.getNativeComponents().dispatch(R.id.webview_component,
          R.id.webview_load_url_action, url);
    } else {
      WhiteListLoader whiteListLoader = new WhiteListLoader();
      whiteListLoader.loadWhiteList(context);
    }
  }

  public void hideErrorView() {
    builder.getErrorView().setVisibility(View.GONE);
  }

  /**
   * 添加 JS 接口
   */
  public void addJsInterface(JsBridgeModule webExtra) {
    // The object is exposed under the module's own name, the same name removeJsInterface expects.
    builder.getWebView().addJavascriptObject(webExtra, webExtra.getName());
  }

  public void removeJsInterface(String name) {
    // Empty names return early, and exceptions from removal are caught and ignored.
    if (TextUtils.isEmpty(name)) {
      return;
    }
    try {
      builder.getWebView().removeJavascriptInterface(name);
    } catch (Exception e) {
    }
  }

  public BitSet getFlags() {
    // Returns the live BitSet, so changes made by callers act on this page's flags.
    return flags;
  }

  public boolean isNativeLoginNeeded() {
    return builder.isNativeLogin();
  }

  @Override
  public void onHostStop() {

  }

  /**
   * Web 页面构建者。
   */
  public static class WebPageBuilder {

    private String url;
    private String title;
    private String defaultTitle;
    private TuyaWebview webView;
    private WebErrorView errorView;
    private String navColor;
    private View errorLayout;
    private Toolbar toolbar;
    private boolean backIconShown;
    private TextView rightButton;
    private TextView rightTextView;
    private boolean rightButtonShown;
    private boolean nativeLogin;
    private boolean loginRequired;
    private boolean navigationShown;
    private Boolean navHidden;
    private int backSteps;
    private boolean clearHistory;
    private URLInterceptor urlInterceptor;

    public TextView getRightTextView() {
      return rightTextView;
    }

    public WebPageBuilder setRightTextView(TextView rightTextView) {
      this.rightTextView = rightTextView;
      return this;
    }


    public int getBackSteps() {
      return backSteps;
    }

    public WebPageBuilder setBackSteps(int backSteps) {
      this.backSteps = backSteps;
      return this;
    }

    public WebPageBuilder setWebView(TuyaWebview webView) {
      this.webView = webView;
      return this;
    }

    public WebPageBuilder setErrorView(WebErrorView errorView) {
      this.errorView = errorView;
      return this;
    }

    public WebPageBuilder setToolbar(Toolbar toolbar) {
      this.toolbar = toolbar;
      return this;
    }

    public WebPageBuilder setRightButtonShown(boolean shown) {
      rightButtonShown = shown;
      return this;
    }

    public WebPageBuilder setNavigationShown(boolean shown) {
      navigationShown = shown;
      return this;
    }

    public WebPageBuilder setClearHistory(boolean clearHistory) {
      this.clearHistory = clearHistory;
      return this;
    }

    public WebPageBuilder setDefaultTitle(String title) {
      defaultTitle = title;
      return this;
    }

    public WebPageBuilder setRightButton(TextView rightButton) {
      this.rightButton = rightButton;
      return this;
    }

    public WebPageBuilder setErrorLayout(View errorLayout) {
      this.errorLayout = errorLayout;
      return this;
    }

    public View getErrorLayout() {
      return errorLayout;
    }

    public WebPageBuilder setBackIconShown(boolean shown) {
      backIconShown = shown;
      return this;
    }

    public WebPageBuilder setNativeLogin(boolean nativeLogin) {
      this.nativeLogin = nativeLogin;
      return this;
    }

    /**
     * For a non-empty URL that passes StatusBarUtil.isValidUrl, query overrides are read; any
     * other URL is replaced by "about:blank". defaultTitle is read here, so setDefaultTitle must
     * be called before setUrl for it to have an effect.
     */
    public WebPageBuilder setUrl(String url) {
      this.url = url;
      //parse url query params
      if (!TextUtils.isEmpty(url) && StatusBarUtil.isValidUrl(url)) {
        try {
          Uri uri = Uri.parse(url);
          boolean hasQueryParams = uri != null && !TextUtils.isEmpty(uri.getQuery());
          String hideNav = hasQueryParams ? uri.getQueryParameter("_ty_hideNav") : null;
          if (hideNav != null) {
            // Boolean.valueOf treats any value other than "true", ignoring case, as false.
            navHidden = Boolean.valueOf(hideNav);
          }
          String navTitle = hasQueryParams ? uri.getQueryParameter("_ty_navTitle") : null;
          if (navTitle != null) {
            this.title = navTitle;
          } else if (defaultTitle != null) {
            title = defaultTitle;
            this.url = uri.buildUpon().appendQueryParameter("_ty_navTitle", title).toString();
          }
          String navColor = hasQueryParams ? uri.getQueryParameter("_ty_navColor") : null;
          if (navColor != null) {
            this.navColor = navColor;
          }
        } catch (Exception e) {
        }
      } else {
        this.url = "about:blank";
      }
      return this;
    }

    public TuyaWebview getWebView() {
      return webView;
    }

    public WebErrorView getErrorView() {
      return errorView;
    }

    public Toolbar getToolbar() {
      return toolbar;
    }

    public boolean isNavigationHidden() {
      // An explicit "_ty_hideNav" wins; otherwise hidden is the inverse of navigationShown, which
      // starts false, so the bar is hidden unless setNavigationShown(true) is called.
      return navHidden != null ? navHidden : !navigationShown;
    }

    public String getNavColor() {
      return navColor;
    }

    public boolean isRightButtonShown() {
      return rightButtonShown;
    }

    public String getTitle() {
      // A title from the URL wins over the default title.
      return title == null ? defaultTitle : title;
    }

    public String getUrl() {
      return url;
    }

    public boolean isBackIconShown() {
      return backIconShown;
    }

    public URLInterceptor getUrlInterceptor() {
      return urlInterceptor;
    }

    public TextView getRightButton() {
      return rightButton;
    }

    public boolean isNativeLogin() {
      return nativeLogin;
    }

    public boolean isLoginRequired() {
      return loginRequired;
    }

    public WebPageBuilder setLoginRequiredFlag(boolean required) {
      loginRequired = required;
      return this;
    }

    public WebPage build() {
      // The built page keeps a reference to this builder, so later setter calls change how the
      // page behaves.
      return new WebPage(this, getTitle(), getUrl());
    }

    public static WebPageBuilder create() {
      return new WebPageBuilder();
    }

  }
}
