/*
 * Hosts a payment page in a WebView whose URL comes from a launch-intent extra, and lets page
 * JavaScript report the result. URLs with two specific prefixes load inside the WebView; any other
 * URL goes to openUrl, which starts an external activity for it. If that start fails, handleError
 * opens an app-store link built from values saved while parsing an intent-scheme URL, or shows a
 * toast. onResult, called from the page, fires the success or fail callback held by SessionManager
 * and finishes the activity. A progress bar follows page loading, and Back walks the WebView
 * history first.
 */
package com.sdk.hw.activity.pay;

import app.core.SessionManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sdk.cn.StringFogDecoder;

public class PayWebActivity extends Activity {
  public static final String TAG = PayWebActivity.class.getName();

  private WebView webView;
  private ProgressBar progressBar;
  private String url = "";
  private String schemeUrl;
  private String fallbackUrl;

  private WebViewClient webViewClient = new WebViewClient() {

    @Override public void onPageFinished(WebView view, String url) {
      progressBar.setVisibility(View.GONE);
    }



    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);

      // Any of these four primary errors cancels the request, so the page does not continue over
      // that connection.
      if (error.getPrimaryError() == SslError.SSL_DATE_INVALID
          || error.getPrimaryError() == SslError.SSL_EXPIRED
          || error.getPrimaryError() == SslError.SSL_INVALID
          || error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
        handler.cancel();
      }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }



    // Returning false lets the WebView load the URL itself; returning true means openUrl has
    // handled it and the WebView stays on the current page.
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.i(StringFogDecoder.decode(""), StringFogDecoder.decode("") + url);
      if (url.startsWith( StringFogDecoder.decode(""))
          ||  url.startsWith( StringFogDecoder.decode(""))) {
        return false;
      } else {
        openUrl(url);
        return true;
      }
    }
  };

  private WebChromeClient webChromeClient = new WebChromeClient() {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

      // The single button has no listener, and the dialog cannot be dismissed by touching outside
      // or pressing Back.
      AlertDialog.Builder builder =
          new AlertDialog.Builder(view.getContext()).setMessage(message).setPositiveButton(StringFogDecoder.decode(""), null);
      builder.setCancelable(false);
      builder.create().show();
      // Confirming right away lets the page script continue without waiting for the user to close
      // the dialog; returning true stops the WebView from showing its own alert.
      result.confirm();
      return true;
    }


    @Override public void onProgressChanged(WebView view, int newProgress) {
      progressBar.setProgress(newProgress);
    }

    @Override public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);

      Log.i(StringFogDecoder.decode(""), StringFogDecoder.decode("") + title);
    }
  };



  private void openUrl(String url) {
    Log.d(StringFogDecoder.decode(""), StringFogDecoder.decode("") + url);
    try {
      Intent intent;
      if (url.startsWith(StringFogDecoder.decode(""))) {
        // For intent-scheme URLs, clearing component and selector and adding BROWSABLE makes the
        // intent resolve only through matching browsable filters rather than an explicit target.
        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        // These two fields are only assigned here and never cleared, so handleError reads whatever
        // the most recent intent-scheme URL supplied.
        this.schemeUrl = intent.getStringExtra(StringFogDecoder.decode(""));
        this.fallbackUrl = intent.getStringExtra(StringFogDecoder.decode(""));
      } else {
        intent = new Intent(StringFogDecoder.decode(""), Uri.parse(url));
      }
      startActivity(intent);
    } catch (Exception e) {
      // Any failure, such as a malformed URI or no matching activity, goes to the fallback chain.
      handleError(e);
    }
  }

  private void openAppStore(String name) {
    try {
      // If no activity handles the first URI, a second one is tried; a failure of that second
      // start is not caught here.
      startActivity(new Intent(StringFogDecoder.decode(""),
          Uri.parse(StringFogDecoder.decode("") + name)));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(StringFogDecoder.decode(""), Uri.parse(StringFogDecoder.decode("") + name)));
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must run before setContentView, or the platform throws.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(getResources().getIdentifier(StringFogDecoder.decode(""), StringFogDecoder.decode(""), getPackageName()));
    SessionManager.getInstance().showToolbar();
    // May be null if the extra is missing; it is passed unchanged to loadUrl.
    url = getIntent().getStringExtra(StringFogDecoder.decode(""));
    initWebView();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Releases the WebView's resources; the reference is then nulled so no callback can reach a
    // destroyed view.
    this.webView.destroy();
    this.webView = null;
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    Log.i(StringFogDecoder.decode(""), StringFogDecoder.decode("") + webView.canGoBack());
    // Back goes to the previous page while history exists; otherwise the default handling finishes
    // the activity.
    if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onNewIntent(Intent intent) {
    // The new intent is not stored, so the page keeps its current URL.
    super.onNewIntent(intent);
  }

  // Called from the page's JavaScript with the payment result.
  @JavascriptInterface
  public void onResult(String info) {
    // Runs on a WebView thread, not the UI thread; any value except the one expected string,
    // including null, counts as failure, and both paths close the activity.
    Log.e(TAG, StringFogDecoder.decode("") + info);
    if (info != null && info.equals(StringFogDecoder.decode(""))) {
      SessionManager.getInstance().getCallbacks().getPayCallBack().paySuccess();
      finish();
    } else {
      SessionManager.getInstance().getCallbacks().getPayCallBack().payFail();
      finish();
    }
  }




  protected void initWebView() {
    webView = findViewById(getResources().getIdentifier(StringFogDecoder.decode(""), StringFogDecoder.decode(""), getPackageName()));
    progressBar = findViewById(getResources().getIdentifier(StringFogDecoder.decode(""), StringFogDecoder.decode(""), getPackageName()));

    // The bridge object is this activity, so onResult is what page scripts can call; it is
    // registered before loadUrl so the first page already sees it.
    webView.addJavascriptInterface(this, StringFogDecoder.decode(""));
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(webChromeClient);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.loadUrl(url);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
  }

  private void handleError(Exception e) {
    // Priority is schemeUrl (a query parameter from it becomes the store name), then fallbackUrl
    // itself, then a toast with the exception message.
    if (schemeUrl != null) {
      String appPackage = extractQueryParam(schemeUrl);
      openAppStore(appPackage);
    } else if (fallbackUrl != null) {
      openAppStore(fallbackUrl);
    } else {
      Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }
  }

  private String extractQueryParam(String url) {
    Uri uri = Uri.parse(url);
    return uri.getQueryParameter(StringFogDecoder.decode(""));
  }
}
