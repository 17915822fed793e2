/*
 * Fetches a native ad from a remote server, binds its assets into an inflated layout and reports
 * each outcome through a listener. loadAd2 checks state and permissions on the caller's thread,
 * then builds and sends a GET request on a worker thread. It posts parsing and listener callbacks
 * back through a Handler, so adData changes and callbacks run on that handler's thread. A
 * successful parse sets adLoaded, which renderAd consumes, so the order is loadAd2, wait for
 * onAdLoaded, then show or showIn. showIn also fires the impression trackers and adds the inflated
 * view to a container, while show leaves sendImpressions and attachView to the caller.
 */
package com.torbebex.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TorbebexNativeAdView extends RelativeLayout {

	/**
	 * Context from the constructor; used for inflation, the package manager and starting the
	 * landing-page activity.
	 */
	private Context context;

	// 애드뷰에 들어갔을시(==노출되었을 시) true
	boolean impressionPending;

	// 생성시 설정값과 요청시 삽입됨
	private int adWidth;
	private int adHeight;
	private String inventoryId;
	private String publisherId;
	/**
	 * Sent as the User-Agent header of the ad request; starts empty.
	 */
	private String userAgent;
	private String userId;
	/**
	 * Raw body of the last HTTP 200 response, written on the worker thread and parsed later on the
	 * handler thread.
	 */
	private String responseBody;

	/**
	 * Set true only after a response parses with a headline longer than one character. renderAd
	 * resets it, so each successful load renders once, and loadAd2 refuses to start while it is
	 * true (error 1005).
	 */
	private boolean adLoaded;

	// 메인 스레드로 결과 전달용
	private final Handler mainHandler = new Handler();

	// AdUtils.getDeviceInfo 로 받아온 HashMap
	private Map<String, Object> deviceInfo = null;

	// 폐기 설정값
	private boolean closeRequested = false;

	/**
	 * Sent as the style query parameter; defaults to "a" and may be overridden from XML or
	 * setStyle.
	 */
	private String style;

	/**
	 * Parsed ad of the last load; replaced on the handler thread and read by renderAd and
	 * sendImpressions.
	 */
	TorbebexNativeAdData adData;

	/**
	 * Supplies the layout resource and the view ids renderAd binds assets into; renderAd reports
	 * 3001 if inflating its layout id throws.
	 */
	TorbebexNativeAdLayoutInfo adInfo;

	/**
	 * Last successfully inflated layout; showIn compares it before and after renderAd to tell
	 * whether rendering got past inflation.
	 */
	View adView;

	boolean attached;
	/**
	 * Container the ad view was added to; once set, attachView ignores later containers.
	 */
	ViewGroup adContainer;

	private TorbebexAdListener adListener;

	/**
	 * Both timeouts are in milliseconds and apply to the ad request and to every impression
	 * request.
	 */
	public static final int connectTimeout = 10000;

	public static final int readTimeout = 10000;

	// 광고 요청 url
	private static final String adRequestUrl = "https://ad.nativead.example/adreqnativead.do";

	/**
	 * Keeps a reference to views that requested an ad
	 */
	TorbebexNativeAdView registeredView;
	/**
	 * Static list holding every view that has started a load, so each stays referenced until
	 * unregister removes it; contains() keeps a view from being added twice.
	 */
	static ArrayList<TorbebexNativeAdView> registeredViews = new ArrayList<TorbebexNativeAdView>();

	// 생성자
	public TorbebexNativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// 디폴트값
		adWidth = 320;
		adHeight = 80;
		inventoryId = "";
		publisherId = "";
		userAgent = "";
		userId = "";
		responseBody = "";
		adData = new TorbebexNativeAdData();
		adInfo = new TorbebexNativeAdLayoutInfo();
		adLoaded = false;
		impressionPending = false;
		adView = null;

		style = "a";
		// Runs after the defaults, so non-blank XML attributes override them; adWidth and adHeight
		// are always reassigned here when attrs is non-null.
		readAttributes(context, attrs);
	}

	public TorbebexNativeAdView(Context context) {
		// Same defaults as the XML constructor but no attribute reading, so adWidth stays 320
		// whatever the screen width.
		super(context);
		this.context = context;

		// 디폴트값
		adWidth = 320;
		adHeight = 80;
		inventoryId = "";
		publisherId = "";
		userAgent = "";
		userId = "";
		responseBody = "";
		adData = new TorbebexNativeAdData();
		adInfo = new TorbebexNativeAdLayoutInfo();
		adLoaded = false;
		impressionPending = false;
		adView = null;

		style = "a";

	}

	// 광고 로드 성공 노티
	private void notifyAdLoaded() {

		// Marks the ad renderable even when no listener is registered.
		adLoaded = true;

		if (adListener == null)
			return;

		if (adListener != null)
			adListener.onAdLoaded();
	}

	/**
	 * Only forwards the code and message; no state changes, so after a failed load adLoaded is
	 * still false and loadAd2 can be called again.
	 */
	private void notifyAdError (final int errorNo, final String errorMessage) {

		if (adListener == null)
			return;

		if (adListener != null)
			adListener.onAdFailed(errorNo, errorMessage);
	}

	private void notifyAdClicked() {

		if (adListener == null)
			return;

		if (adListener != null)
			adListener.onAdClicked();
	}

	// Impression 시그널 쓰레드
	private void sendImpression(final String url) {
		// Each tracker URL gets its own thread; the body is read to the end and discarded, and the
		// result is only logged, never reported to the listener.
		Thread impressionSignalThread = new Thread(new Runnable() {
			public void run() {
				HttpURLConnection urlConnection = null;
				try {
					URL urlInstance = new URL(url);
					urlConnection = (HttpURLConnection) urlInstance
							.openConnection();
					urlConnection.setConnectTimeout(connectTimeout);
					urlConnection.setReadTimeout(readTimeout);
					urlConnection.setDoInput(true);
					urlConnection.connect();

					InputStream is = urlConnection.getInputStream();
					BufferedReader br = new BufferedReader(
							new InputStreamReader(is, "UTF-8"));
					String str;
					while ((str = br.readLine()) != null) {
						new StringBuilder().append(str).append("\n");
					}
					br.close();
					TorbebexLogger.log(TorbebexLogger.LogLevels.Debug,
							"sendImpressionSignal()", url, "");
				} catch (Exception e) {
					// send impression error log
					TorbebexLogger.log(TorbebexLogger.LogLevels.Debug,
							"sendImpressionSignal()", url, e.toString());
				} finally {
					// Disconnect runs on success and failure alike.
					if (urlConnection != null)
						urlConnection.disconnect();
				}
			}
		});
		impressionSignalThread.start();
	}

	// XML 값 읽어옴
	private void readAttributes(Context context, AttributeSet attrs) {
		// Without attributes the constructor defaults stay untouched.
		if (context == null || attrs == null) {
			return;
		}

		// Attributes are looked up with no namespace, so they appear bare in the layout XML.
		String inventoryId = attrs.getAttributeValue(null, "inventoryId");
		String publisherId = attrs.getAttributeValue(null, "publisherId");
		String userId = attrs.getAttributeValue(null, "userId");
		String style = attrs.getAttributeValue(null, "style");
		// When adWidth is absent, the default follows the screen width in dp (see
		// getDensityAdWidth).
		adWidth = attrs.getAttributeIntValue(null, "adWidth",
				getDensityAdWidth());
		adHeight = attrs.getAttributeIntValue(null, "adHeight", 80);

		// Blank or whitespace-only values are ignored so the empty defaults remain.
		if (inventoryId != null && !inventoryId.trim().equals(""))
			setInventoryId(inventoryId);

		if (publisherId != null && !publisherId.trim().equals(""))
			setPublisherId(publisherId);

		if (style != null && !style.trim().equals(""))
			setStyle(style);

		if (userId != null && !userId.trim().equals(""))
			setUserId(userId);

	}

	// json 파싱해서 받아오는 함수
	private TorbebexNativeAdData parseAdResponse(String data) {

		TorbebexNativeAdData nativeAdData = new TorbebexNativeAdData();

		try {
			// Every key read here is required; a missing one throws, which is logged and rethrown
			// wrapped in RuntimeException so the caller in loadAd2 reports error 1001.
			JSONObject parsed_data = new JSONObject(data);
			JSONObject parsed_image_assets = parsed_data
					.getJSONObject("imageassets");
			JSONObject parsed_icon = parsed_image_assets.getJSONObject("icon");
			JSONObject parsed_main = parsed_image_assets.getJSONObject("main");
			JSONObject parsed_video_assets = parsed_data
					.getJSONObject("videoassets");
			JSONObject parsed_text_assets = parsed_data
					.getJSONObject("textassets");
			JSONArray parsed_trackers = parsed_data.getJSONArray("trackers");

			nativeAdData.setIconUrl(parsed_icon.getString("url"));
			nativeAdData.setIconWidth(parsed_icon.getString("width"));
			nativeAdData.setIconHeight(parsed_icon.getString("height"));
			nativeAdData.setMainImageUrl(parsed_main.getString("url"));
			nativeAdData.setMainImageWidth(parsed_main.getString("width"));
			nativeAdData.setMainImageHeight(parsed_main.getString("height"));
			nativeAdData.setVastTag(parsed_video_assets.getString("vasttag"));
			nativeAdData.setHeadline(parsed_text_assets.getString("headline"));
			nativeAdData.setDescription(parsed_text_assets
					.getString("description"));
			nativeAdData.setCta(parsed_text_assets.getString("cta"));
			nativeAdData.setRating(parsed_text_assets.getString("rating"));
			nativeAdData.setAdvertiser(parsed_text_assets
					.getString("advertiser"));
			nativeAdData.setClickUrl(parsed_data.getString("click_url"));

			ArrayList<HashMap<String, String>> trackers = new ArrayList<HashMap<String, String>>();

			// Each trackers element must be an object with a url, stored under the key "type" that
			// sendImpressions reads back; for [{"url":"u1"},{"url":"u2"}] the list becomes
			// {type=u1},{type=u2}.
			for (int i = 0; i < parsed_trackers.length(); i++) {
				JSONObject trackerJson = parsed_trackers.getJSONObject(i);
				HashMap<String, String> tracker = new HashMap<String, String>();

				tracker.put("type", trackerJson.getString("url"));
				trackers.add(tracker);
			}

			nativeAdData.setTrackers(trackers);

		} catch (Exception e) {
			TorbebexLogger.log(TorbebexLogger.LogLevels.Debug, "torbebexJsonParser",
					"Parsing error", e.toString());
			throw new RuntimeException(e);
		}
		return nativeAdData;
	}

	/**
	 * Encodes as UTF-8 form data, so a space becomes +. If encoding throws, the raw value is
	 * returned; for null that means null, which StringBuilder appends as the text null.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	private int getDensityAdWidth() {
		DisplayMetrics metrics = getContext().getResources()
				.getDisplayMetrics();
		// Screen width in dp decides: 1080 px at density 3.0 is 360, so 360 is returned; 1080 px
		// at 3.5 is 308, below 360, so 320.
		return (int) (metrics.widthPixels / metrics.density) < 360 ? 320 : 360;
	}

	// 요구되는 권한 확인
	private boolean hasRequiredPermissions() {
		// All three must be granted; any missing one makes loadAd2 fail with 1006 before a thread
		// starts.
		boolean hasInternet = AdUtils.hasPermission(
				android.Manifest.permission.INTERNET, getContext());
		boolean hasNetworkState = AdUtils.hasPermission(
				android.Manifest.permission.ACCESS_NETWORK_STATE,
				getContext());
		boolean hasWifiState = AdUtils.hasPermission(
				android.Manifest.permission.ACCESS_WIFI_STATE,
				getContext());
		return hasInternet && hasNetworkState && hasWifiState;
	}

	private void openLandingPage(String url) {
		// The listener hears about the click before the activity is launched, so it is notified
		// even if launching fails.
		notifyAdClicked();
		try {
			Intent i = new Intent("android.intent.action.VIEW",
					Uri.parse(adData.getClickUrl()));
			// FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String browserPackage = findBrowserPackage(adData.getClickUrl());
			// An empty package leaves the intent unrestricted so the system picks the handler.
			if (!browserPackage.equals("")) {
				i.setPackage(browserPackage);
			}
			// Failures such as no matching activity are logged and not reported to the listener.
			context.startActivity(i);
		} catch (Exception e) {
			TorbebexLogger.log(TorbebexLogger.LogLevels.Error, "doOpenUrl",
					"This is moving error of landing page.",
					e.toString());
		}
	}

	private String findBrowserPackage(String origUrl) {
		PackageManager pm = context.getPackageManager();
		Intent sendIntent = new Intent();
		sendIntent.setAction("android.intent.action.VIEW");
		sendIntent.addCategory("android.intent.category.BROWSABLE");
		sendIntent.setData(Uri.parse(origUrl));
		// Returns the package of the first activity resolving the URL as browsable, or an empty
		// string when none does.
		List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
		if (resInfo.size() > 0) {
			for (ResolveInfo ri : resInfo)
				return ri.activityInfo.applicationInfo.packageName;
		}
		return "";
	}

	private void renderAd() {

		// Rendering without a successful load reports 3000 and leaves adView unchanged.
		if (!adLoaded) {
			notifyAdError(3000, "The ads hasn't been loaded.");
			return;
		}
		// Consumed before inflating, so even a failed inflation needs a new loadAd2 before the
		// next render.
		adLoaded = false;

		adInfo = getTorbebexNativeAdInfo();

		try {
			// Inflated without a parent, so the view must be added to a container by showIn or
			// attachView.
			adView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(adInfo.getLayoutId(), null);
		} catch (Exception e) {
			notifyAdError(3001, "The layout of ads hasn't been set.");
			return;
		}

		try {
			// Each asset is bound in its own try block: a missing id makes findViewById return
			// null and the following call throw, or a different view type throws
			// ClassCastException, and only that asset is skipped.
			ImageView iconImageView = (ImageView) adView
					.findViewById(adInfo.getIconViewId());
			TorbebexImageLoader.getInstance().displayImage(iconImageView, adData.getIconUrl());
			// Icon, main image, headline and CTA open the landing page on tap; description, rating
			// and advertiser are display-only.
			iconImageView.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					openLandingPage(adData.getClickUrl());
				}
			});

		} catch (Exception e) {
		}

		try {

			ImageView mainImageView = (ImageView) adView
					.findViewById(adInfo.getMainImageViewId());
			TorbebexImageLoader.getInstance()
					.displayImage(mainImageView, adData.getMainImageUrl());
			mainImageView.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					openLandingPage(adData.getClickUrl());
				}
			});

		} catch (Exception e) {
		}

		try {
			TextView headLineTextView = (TextView) adView
					.findViewById(adInfo.getHeadlineViewId());
			headLineTextView.setText(adData.getHeadline());
			headLineTextView.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					openLandingPage(adData.getClickUrl());
				}
			});
		} catch (Exception e) {
		}

		try {
			TextView descriptionTextView = (TextView) adView
					.findViewById(adInfo.getDescriptionViewId());
			descriptionTextView.setText(adData.getDescription());

		} catch (Exception e) {
		}

		try {
			// The CTA id is bound twice, first as a TextView, then as a Button. A Button is a
			// TextView, so for a Button both blocks succeed and the second decides visibility; for
			// a plain TextView the later cast fails and only this binding applies.
			TextView ctaTextView = (TextView) adView
					.findViewById(adInfo.getCtaViewId());
			ctaTextView.setText(adData.getCta());
			ctaTextView.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					openLandingPage(adData.getClickUrl());
				}
			});

		} catch (Exception e) {
		}

		try {
			Button ctaButton = (Button) adView
					.findViewById(adInfo.getCtaViewId());
			// A CTA of zero or one character, such as "" or ".", hides the button while keeping
			// its space, since INVISIBLE is used rather than GONE.
			if (adData.getCta().length() > 1) {
				ctaButton.setText(adData.getCta());
				ctaButton.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						openLandingPage(adData.getClickUrl());
					}
				});

			} else {
				ctaButton.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}

		try {
			TextView ratingTextView = (TextView) adView
					.findViewById(adInfo.getRatingViewId());
			ratingTextView.setText(adData.getRating());
		} catch (Exception e) {
		}

		try {
			TextView advertiserTextView = (TextView) adView
					.findViewById(adInfo.getAdvertiserViewId());
			advertiserTextView.setText(adData.getAdvertiser());

		} catch (Exception e) {
		}

	}

	/**
	 * Display the ads in the view.
	 * <p/>
	 */
	public void show() {
		// Marks the impression as due but sends nothing; sending and attaching are left to
		// sendImpressions and attachView.
		impressionPending = true;
		renderAd();
	}

	/**
	 * Display the ads in the view, sends impressions automatically and attaches
	 * the ad view to the given container.
	 *
	 * @param adContainer container the ad view is added to
	 *                    <p/>
	 */
	public void showIn(ViewGroup adContainer) {
		impressionPending = true;
		// adView changes only when renderAd gets past inflation; after a 3000 or 3001 failure the
		// reference is the same, so the pending impression is dropped and nothing is attached.
		View previousView = adView;
		renderAd();
		if (adView == previousView) {
			impressionPending = false;
			return;
		}
		// Impressions are sent before attaching, and attachView may still skip the view if this
		// instance already has a container.
		sendImpressions();
		attachView(adContainer);


	}

	// Getters and Setters

	public String getInventoryId() {
		return inventoryId;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public String getStyle() {
		return style;
	}

	public TorbebexNativeAdLayoutInfo getTorbebexNativeAdInfo() {
		return adInfo;
	}

	public String getUserId() {
		return userId;
	}

	public void attachView(ViewGroup adContainer) {

		// Needs a container, no earlier container on this instance and an inflated view; nothing
		// in this class clears this.adContainer, so a later showIn renders and sends impressions
		// but adds nothing.
		if (adContainer == null)
			return;

		if (this.adContainer != null)
			return;

		if (adView == null)
			return;

		this.adContainer = adContainer;
		adContainer.addView(adView);
	}

	/**
	 * Sends the impression trackers once after the ad was shown.
	 * <p/>
	 */
	public void sendImpressions() {
		// The flag means trackers fire once per show or showIn, and a call without a preceding
		// show sends nothing; two trackers start two threads.
		if (impressionPending) {
			for (int i = 0; i < adData.getTrackers().size(); i++) {
				sendImpression(adData.getTrackers().get(i).get("type"));
			}
			impressionPending = false;
		}
	}

	public void setAdViewListener(TorbebexAdListener adListener) {
		this.adListener = adListener;
	}

	public void setInventoryId(String inventoryId) {
		this.inventoryId = inventoryId;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setTorbebexNativeAdInfo(TorbebexNativeAdLayoutInfo adInfo) {
		this.adInfo = adInfo;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void unregister() {
		// Drops the static reference taken by loadAd2.
		if (registeredView != null) {
			registeredViews.remove(registeredView);
			registeredView = null;
		}
	}

	/**
	 * TorbebexNativeAdView 에 대한 AD 요청
	 * <p/>
	 * 1. inventoryId 와 publisherId 가 존재 하는 것을 체크하고 <br>
	 * 2. 들어온 정보를 json 포멧 String 으로 바꾸고 AdData 스트럭트에 파싱해서 세팅합니다. <br>
	 * 3. 실패의 경우 TorbebexLogger.LogLevels 를 참고해 실패 정보를 출력합니다. <br>
	 */

	public void loadAd2() {

		// A loaded but unrendered ad blocks further loads until renderAd consumes it.
		if (adLoaded) {
			notifyAdError(1005, "The ads has already been loaded.");
			return;
		}
		if (hasRequiredPermissions() == false) {
			notifyAdError(
					1006,
					"Ensure that you add the INTERNET,"
							+ " ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE permissions in your AndroidManifest.xml");
			return;
		}

		// Clears any impression left pending from an earlier show that was never sent.
		impressionPending = false;

		Thread loadAdThread = new Thread(new Runnable() {

			// 서버 연결시도 메인 함수
			public void run() {
				// Checked on the worker thread and, like every result of this thread, reported
				// through mainHandler.
				if (AdUtils.isEmpty(inventoryId)
						|| AdUtils.isEmpty(publisherId)) {
					mainHandler.post(new Runnable() {
						public void run() {
							notifyAdError(
									1004,
									"Check Your InventoryId or PublisherID!");
						}
					});
					return;
				}

				// deviceInfo 값 가져옴
				if (deviceInfo == null)
					deviceInfo = AdUtils.getDeviceInfo(context);

				// 리퀘스트 구성
				StringBuilder url = new StringBuilder();
				{
					url.append(adRequestUrl);
					url.append("?ii=").append(encodeParam(inventoryId));

					url.append("&pi=").append(encodeParam(publisherId));

					url.append("&close_yn=").append(
							closeRequested ? "Y" : "N");

					url.append("&style=").append(encodeParam(style));

					url.append("&locale=").append(
							AdUtils.getLocale(getContext()));

					// If reading the device info map throws, these two parameters are left out; a
					// key absent from the map appends the text null via String.valueOf.
					try {
						url.append("&googleadid=").append(
								String.valueOf(deviceInfo
										.get("androidId")));

						url.append("&googlednt=").append(
								String.valueOf(deviceInfo
										.get("limitTracking")));

					} catch (Exception exception) {

					}

					url.append("&os=android");

					url.append("&api=").append(AdUtils.apiLevel);

					try {
						url.append("&os_version=").append(
								Build.VERSION.RELEASE);
						url.append("&device_model=").append(
								URLEncoder.encode(
										Build.MODEL,
										"UTF-8"));
					} catch (Exception e) {

					}

					// A random double below 100000000 appended in Double.toString form, such as
					// 1.2345678E7.
					url.append("&rand=").append(Math.random() * 100000000);

					url.append("&uid=").append(encodeParam(
							String.valueOf(AdUtils.paramValue(userId, ""))));

					url.append("&connect_type=")
							.append(AdUtils.getConnectType(context));

					url.append("&package_name=").append(
							String.valueOf(deviceInfo
									.get("packageName")));

					url.append("&version_code=").append(
							String.valueOf(deviceInfo
									.get("versionCode")));

					url.append("&version_name=")
							.append(encodeParam(String.valueOf(deviceInfo
									.get("versionName"))));

				}

				TorbebexLogger
						.log(TorbebexLogger.LogLevels.Debug,
								"loadAd()", url.toString(), "");

				// Create Http connection to the ad server

				HttpURLConnection urlConnection = null;
				try {
					URL httpUrl = new URL(url.toString());
					urlConnection = (HttpURLConnection) httpUrl
							.openConnection();
					urlConnection.setRequestMethod("GET");
					urlConnection.setConnectTimeout(connectTimeout);
					urlConnection.setReadTimeout(readTimeout);
					urlConnection.setRequestProperty(
							"User-Agent", userAgent);

					final int responseCode = urlConnection
							.getResponseCode();

					// Only HTTP 200 is read; any other code is reported as 1002 with the code
					// logged.
					if (responseCode == HttpURLConnection.HTTP_OK) {

						StringBuilder sb = new StringBuilder();
						BufferedReader br;
						br = new BufferedReader(
								new InputStreamReader(
										urlConnection
												.getInputStream()));
						String line;
						// Lines are joined without separators, which keeps JSON valid because JSON
						// strings hold no raw line breaks.
						while ((line = br.readLine()) != null)
							sb.append(line);
						br.close();
						responseBody = sb.toString();

						if (responseBody != null) {
							// when we have response in ui thread
							mainHandler.post(new Runnable() {

								public void run() {

									// Parsing runs on the handler thread, so adData is replaced
									// and listeners are called there; a headline of at most one
									// character counts as no fill (1000), and a parse exception
									// becomes 1001.
									try {
										adData = parseAdResponse(responseBody);
										if (adData.getHeadline()
												.length() > 1) {
											notifyAdLoaded();
										} else
											notifyAdError(
													1000,
													"No fill");
									} catch (Exception e) {
										notifyAdError(
												1001,
												"Parsing error");
										TorbebexLogger
												.log(TorbebexLogger.LogLevels.Debug,
														"torbebexJsonParser()",
														"Parsing error",
														e.toString());
									}

								}
							});

						} else {
							mainHandler.post(new Runnable() {
								public void run() {
									notifyAdError(
											1000,
											"No fill");
								}
							});

						}
					} else {
						mainHandler.post(new Runnable() {
							public void run() {
								notifyAdError(
										1002,
										"Http error");
								TorbebexLogger
										.log(TorbebexLogger.LogLevels.Debug,
												"loadAd()",
												"Http error",
												responseCode
														+ "");
							}
						});

					}
				} catch (Exception e) {
					// Connection and read failures, timeouts included, become 1003 with the
					// exception text as the message.
					final String errorCode = e.toString();
					mainHandler.post(new Runnable() {
						public void run() {
							notifyAdError(1003,
									errorCode);
							TorbebexLogger
									.log(TorbebexLogger.LogLevels.Debug,
											"loadAd()",
											"Http error",
											errorCode);
						}
					});
				} finally {
					if (urlConnection != null)
						urlConnection.disconnect();
				}
			}

		});
		loadAdThread.start();

		// Registration happens right after the thread starts, whatever its outcome, so even a
		// failed load stays referenced until unregister.
		registeredView = this;
		if (!registeredViews.contains(this))
			registeredViews.add(this);
	}
}
