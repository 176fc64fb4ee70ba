/*
 * Shows a web page in a WebView with a title bar and a progress bar, taking the title, URL and
 * optional post data from the starting intent. With post data the page is loaded by POST and one
 * view is hidden; without it the page is a plain GET. Page scripts can call getClient to switch
 * accounts or close the screen. Links outside two allowed prefixes go to other apps through
 * openUrl, and if that fails, a fallback browser URL taken from the intent link is tried, or else
 * a toast is shown.
 */
package com.sdk.hw.activity.acount;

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
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.LayoutUtil;
import com.sdk.hw.utils.string.ResourceUtil;

public class WebViewActivity extends Activity{

	/**
	 * 标题
	 */
	private String title;

	/**
	 * url
	 */
	private String url;

	/**
	 * 标题栏
	 */
	private TextView titleView;

	private String postData;

	private WebView webView;

	/**
	 * Set only when openUrl parses an intent-scheme link, and read by handleOpenError. These
	 * fields are never cleared, so a later failure can use a fallback left over from an earlier
	 * link.
	 */
	private String fallbackUrl;

	private String fallbackQueryUrl;

	private ProgressBar progressBar;
	
	private Activity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		//设置当前布局为全屏
		LayoutUtil.setFullScreen(this);
		//设置页面的布局文件
		LayoutUtil.setConcentView(activity, StringFogDecoder.decode(""), StringFogDecoder.decode(""));
		// 接收从其他页面发送的参数
		title = getIntent().getStringExtra(StringFogDecoder.decode(""));
		url = getIntent().getStringExtra(StringFogDecoder.decode(""));
		postData = getIntent().getStringExtra(StringFogDecoder.decode(""));
		titleView = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		titleView.setText(title);
		//返回键返回按键的事件
		findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode(""))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		progressBar = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		webView = findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")));
		// Null or empty post data selects loadUrl. Otherwise postUrl sends the string's bytes in
		// the platform default charset.
		if (postData == null || postData.equals("")) {
			webView.loadUrl(url);
		} else {
			findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode(""))).setVisibility(View.GONE);
			webView.postUrl(url, postData.getBytes());
		}

		// Exposes this activity's @JavascriptInterface methods, of which only getClient exists, to
		// page scripts under a fixed name.
		webView.addJavascriptInterface(this, StringFogDecoder.decode(""));
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every load fetch from the network, and the zoom settings allow pinch
		// zoom without on-screen buttons.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
	}

	/**
	 *  在线调用本地的方法
	 */
	@JavascriptInterface
	public void getClient(String event) {
		// Called from page JavaScript on a WebView background thread, not the main thread. One
		// event calls switchAccount on the init callback, disables toolbar touch and closes the
		// screen; another only closes it; any other value is ignored.
		Log.i(StringFogDecoder.decode(""), StringFogDecoder.decode("") + event);
		if (event.equals(StringFogDecoder.decode(""))) {
			SessionManager.getInstance().getCallbacks().getInitCallBack().switchAccount();
			SessionManager.getInstance().getToolbar().setTouchEnabled(false);
			finish();
		} else if (event.equals(StringFogDecoder.decode(""))) {
			finish();
		}
	}

	private WebChromeClient chromeClient = new WebChromeClient() {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// 构建一个Builder来显示网页中的alert对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			// Shows the page's alert text in a native, non-cancelable dialog and confirms the
			// JsResult at once, so the script carries on without waiting for the user.
			builder.setMessage(message).setPositiveButton(StringFogDecoder.decode(""), null);
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();

			result.confirm();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress runs from 0 to 100. onPageStarted shows the bar and onPageFinished hides
			// it.
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			Log.i(StringFogDecoder.decode(""), StringFogDecoder.decode("") + title);
		}

	};

	private WebViewClient webViewClient = new WebViewClient(){

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
		};


		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The base handler runs first, and then the four listed certificate error kinds are
			// cancelled explicitly.
			super.onReceivedSslError(view, handler, error);
			if(error.getPrimaryError() == SslError.SSL_DATE_INVALID || error.getPrimaryError() == SslError.SSL_EXPIRED || error.getPrimaryError() == SslError.SSL_INVALID || error.getPrimaryError() == SslError.SSL_UNTRUSTED){
				handler.cancel();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(StringFogDecoder.decode(""), StringFogDecoder.decode("") + url);
			// URLs starting with either prefix stay in the WebView by returning false. Any other
			// URL goes to openUrl, and returning true stops the WebView from loading it.
			if (url.startsWith(StringFogDecoder.decode("")) || url.startsWith(StringFogDecoder.decode(""))){
				return false;
			}
			openUrl(url);
			return true;
		}

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView's resources when the activity is destroyed.
		webView.destroy();
		webView=null;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(StringFogDecoder.decode(""), StringFogDecoder.decode("") + webView.canGoBack());
		// Back steps through the WebView's history first and only leaves the screen when there is
		// none.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private void openUrl(String url) {
		Intent intent;
		try {
			// Intent-scheme links are parsed as intent URIs and limited to BROWSABLE, with
			// component and selector cleared so the link cannot name a specific target. Their two
			// fallback extras are also saved. Any other link becomes an intent with a fixed action
			// and the URL as its data. Any exception, including ActivityNotFoundException, goes to
			// handleOpenError.
			if (url.startsWith(StringFogDecoder.decode(""))) {
				intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				fallbackQueryUrl = intent.getStringExtra(StringFogDecoder.decode(""));
				fallbackUrl = intent.getStringExtra(StringFogDecoder.decode(""));
			}else {
				intent = new Intent(StringFogDecoder.decode(""), Uri.parse(url));
			}
			startActivity(intent);
		} catch (Exception e) {
			handleOpenError(e);
		}
	}

	private void openInBrowser(String url) {
		try {
			// Tries an intent built from a fixed prefix plus the URL first, and a second form only
			// if no activity handles the first. An exception from the second attempt is not caught
			// here.
			startActivity(new Intent(StringFogDecoder.decode(""), Uri.parse(StringFogDecoder.decode("") + url)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(StringFogDecoder.decode(""), Uri.parse(StringFogDecoder.decode("") + url)));
		}
	}

	/**
	 * Handles an error thrown while opening a URL.
	 *
	 * @param e the {@link Exception} that was thrown
	 */
	private void handleOpenError(Exception e) {
		// Prefer the URL carried in the query, then the plain fallback URL
		if (fallbackQueryUrl != null) {
			// The query value is parsed as a URI of its own, and one named parameter is pulled
			// from it before opening.
			openInBrowser(extractFallbackUrl(fallbackQueryUrl));
		} else if (fallbackUrl != null) {
			openInBrowser(fallbackUrl);
		} else {  // No alternative has been provided
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Extract the fallback URL from the given query
	 *
	 * @param query the query containing a fallback URL
	 * @return the extracted fallback URL
	 */
	private String extractFallbackUrl(String query) {
		// getQueryParameter returns the decoded value of the first matching parameter, or null
		// when that parameter is absent.
		return Uri.parse(query).getQueryParameter(StringFogDecoder.decode(""));
	}
}
