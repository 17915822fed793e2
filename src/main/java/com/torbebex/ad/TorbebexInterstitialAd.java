/*
 * Downloads an interstitial ad body on a background thread and starts a separate activity to
 * display it. The response body, the ready flag, the state, the size and closable options and all
 * four listeners are static, so every instance shares them, and the Intent built by show() carries
 * no extras. load() checks both ids, builds the query string (including size and close_yn),
 * fetches the body and posts its callbacks through handler. show() consumes responseReady and
 * starts TorbebexInterstitialAdActivity, and it sets state to ACTIVE. load() moves state from
 * READY to LOADING, and every failure path resets it to READY.
 */
package com.torbebex.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 전면광고 빌더
 * %HOW_TO_USE_START%
 * <pre>
 *		1) 전면 광고 객체를 생성후 이벤트 처리 등록 후 전면 광고 표시
 *		// 전면 광고 생성
 *		final TorbebexInterstitialAd mInterstitialAd = new TorbebexInterstitialAd(this);
 *		// 광고 보유 유무 전달
 *		// mResultTextView : 광고 새로고침 하고 텍스트로 받은 TorbebexInterstitialAd : 광고 변수
 *		mInterstitialAd.setOnLoadedListener(new TorbebexAdView.OnAdLoadedListener() {
 *			@Override
 *			public void onLoaded() {
 *					mResultTextView.setText("광고 로딩 성공");
 *				
 *				}
 *			}); 
 *			
 *			// 광고 실패 유무 전달
 *			mInterstitialAd.setOnErrorListener(new TorbebexAdView.OnAdFailedListener() {
 *				@Override
 *				public void onFailed(TorbebexAdError error, String message) {
 *					mResultTextView.setText("광고 로딩 실패: " + error + "\nMessage : " + message);
 *				}
 *			});
 *			// 광고 클릭 이벤트
 *			mInterstitialAd.setOnAdClickListener(new TorbebexAdView.OnAdClickedListener() {
 *				@Override
 *				public void onClicked() {
 *					mResultTextView.setText("광고 클릭 성공");
 *				}
 *			});
 *			// 광고 닫기 이벤트
 *			mInterstitialAd.setOnCloseListener(new TorbebexAdView.OnAdClosedListener() {
 *				
 *				@Override
 *				public void onClosed() {
 *					mResultTextView.setText("광고 닫힘");
 *				}
 *			});
 *			
 *			// 광고 표시할 inventoryId 입력 
 *			mInterstitialAd.setInventoryId(inventoryId);
 *			// 광고 고유 id 입력
 *			mInterstitialAd.setPublisherId(publisherId);
 *			// 광고 클릭 버튼 클릭 가능 유무 true : 클릭 가능, false : 클릭 불가
 *			mInterstitialAd.setClosable(true);
 *			// 광고 사이즈 설정
 *			// true : 큰 사이즈  320x480, false : 작은 사이즈  300x250 
 *			mInterstitialAd.setLargeSize(true);
 *			
 *			// 광고 불러오기
 *			mInterstitialAd.load();	
 *		
 *			
 *			// 광고 표시하는 함수 load() 성고한 경우에만 광고 표시 그 외에는 실패 메시지 전달
 *		    mInterstitialAd.show();
 *		}
 *		
 *		
 *		2) AndroidManifest.xml에 권한 명시
 *		<uses-permission android:name="android.permission.INTERNET" />
 *		
 *		3) 그 외 AndroidManifest.xml에 액티비티 등록 필요
 *		<activity android:name="com.torbebex.ad.TorbebexInterstitialAdActivity" />
 *
 * </pre>
 * %HOW_TO_USE_END%
 */

public final class TorbebexInterstitialAd {

    /**
     * Base endpoint; load() appends every request parameter to it as a query string.
     */
    private static final String REQUEST_URL = "https://ad.adserver.example/adRequestInterstitialAd.do";
    private static final String TAG = "InterstitialAd";

    /**
     * Both timeouts are in milliseconds and are applied to the connection in load().
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 10000;

    /** 광고 삽입할 변수  */
    private String inventoryId = "";
    
    /** 퍼블리셔 ID */
    private String publisherId = "";

    /** 광고 사이즈 */
    public static boolean largeSize = true;

    /** 로딩된 광고 변수  true 인경우만 광고 오픈*/

    
    public static volatile String responseBody = "";
    /**
     * Set on the worker thread after a 200 response and cleared by show(); because it is volatile,
     * show() sees the write made on the worker thread.
     */
    public static volatile boolean responseReady = false;
    public static long timestamp = 0L;
    
    /** 광고 클릭가능 변수*/
    public static boolean closable = true;
    
    /** 광고 이벤트 처리 */
    public static TorbebexAdView.ClickListener clickListener;
    /**
     * The listener fields are static, so setting one through any instance replaces it for every
     * instance.
     */
    public static TorbebexAdView.CloseListener closeListener;
    public static TorbebexAdView.FailListener errorListener;

    /** 광고 요청 id */
    private String uid = "";
    private String userAgent = "";
    
    /** 광고 상태 */
    public static volatile InterstitialState state = InterstitialState.READY;
    
    /** 로딩된 광고 변수 */
    public static TorbebexAdView.LoadListener loadedListener;
    /** Activity */
    private final Activity activity;
    
    /**
     * Bound to the looper of the constructing thread; all callbacks and the activity start are
     * posted here.
     */
    private final Handler handler = new Handler();
    
    /**
     * Fetched on the first load and reused by later loads on this instance.
     */
    private Map<String, Object> deviceInfo = null;


    public TorbebexInterstitialAd(final Activity activity) {
    	this(activity, null);
    }

    /**
     * Each construction resets the shared largeSize and closable flags to true for every instance;
     * zoneId is ignored.
     */
    public TorbebexInterstitialAd(final Activity activity, final String zoneId) {
        this.activity = activity;
        largeSize = true;
        closable = true;
        try {
        	userAgent = AdUtil.getUserAgent(this.activity);
        } catch(Exception e) {}
    }

    public static boolean isLargeSize() {
		return largeSize;
	}

	public static void setLargeSize(boolean largeSize) {
		TorbebexInterstitialAd.largeSize = largeSize;
	}

	private void notifyError(final TorbebexAdError error, final String message) {
        if (errorListener != null) {
            errorListener.onFailed(error, message);
        }
    }

    private void notifyLoaded() {
        if (loadedListener != null) {
            loadedListener.onLoaded();
        }
    }

    /**
     * Writes the static field through this, so the value applies to every instance.
     */
    public void setClosable(boolean closable) {
        this.closable = closable;
    }
    
    public void setUid(String uid) {
        this.uid = uid;
    }
  

	/**
	 * Synchronized only on this instance, while the flags it reads are shared by all instances; a
	 * ready response is consumed here, so a second show() reports NOT_READY.
	 */
	public synchronized void show() {
        if (responseReady == true) {
        	responseReady = false;

        	handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	// Set before the activity starts; if starting fails, the error is reported
                    	// with the suffix 3 and state returns to READY.
                    	state = InterstitialState.ACTIVE;
                        final Intent intent = new Intent(activity, TorbebexInterstitialAdActivity.class);
                        // NEW_TASK allows the start from the given context, and REORDER_TO_FRONT
                        // brings an existing instance of the activity forward instead of creating
                        // another.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED3");
                        state = InterstitialState.READY;
                    }
                }
            });
        } else {
            // A download in progress keeps LOADING; any other state becomes READY.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_NOTREADY, "AD_DOWNLOAD_ERROR_NOTREADY");
                }
            });
            if (state != InterstitialState.LOADING) {
                state = InterstitialState.READY;
            }
        }
    }

    public String getInventoryId() {
        return inventoryId;
    }

	public String getPublisherId() {
        return publisherId;
    }
    
    public String getUid() {
        return uid;
    }

    public boolean isReady() {
        return state == InterstitialState.READY;
    }

    public boolean isClosable() {
        return closable;
    }

    /**
     * Returns without effect unless the shared state is READY, so repeated calls while a download
     * runs do nothing.
     */
    public synchronized void load() {
        if (!isReady()) {
            return;
        }
        state = InterstitialState.LOADING;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The ids are checked on the worker thread; both the error and the reset to READY
                // are posted, so state stays LOADING until the handler runs them.
                if(AdUtil.isEmpty(inventoryId) || AdUtil.isEmpty(publisherId)){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_INVALIDAD, "Check Your InventoryId or PublisherID!");
                            state = InterstitialState.READY;
                        }
                    });
                    return;
                }
                
                String url = REQUEST_URL + "?ii=" + inventoryId;
                url += "&pi=" + publisherId;
                // Always Y, whatever the closable flag holds.
                url += "&close_yn=Y";
                url += "&locale=" + AdUtil.getLocale(activity);
                
                if (null == deviceInfo) {
                	deviceInfo = AdUtil.getDeviceInfo(activity);
                }
                
                try {
                	url += "&googleadid=" + deviceInfo.get("androidId");
                	url += "&googlednt=" + deviceInfo.get("limitTracking");
                } catch (Exception e) {}
               
                url += "&os=android";
                url += "&api=" + AdUtil.apiVersion;
                
                // largeSize true requests 320x480, and false requests 300x250.
                if (largeSize == true) {
                    url += "&size=320x480";
                } else {
                	url += "&size=300x250";
                }
                
                try {
                    url += "&os_version=" + Build.VERSION.RELEASE;
                    url += "&device_model=" + URLEncoder.encode(Build.MODEL, "UTF-8");
                } catch (Exception e) {}
                
                // Appended as a double, so a value such as 42000000.0 prints as 4.2E7.
                url += "&rand=" + Math.random() * 100000000;
                try {
                    url += "&uid=" + URLEncoder.encode(AdUtil.nvl(uid, ""), "UTF-8");
                } catch (Exception e) {}
                
                url += "&connect_type=" + AdUtil.getConnectType(activity);
                url += "&package_name=" + deviceInfo.get("packageName");
                url += "&version_code=" + deviceInfo.get("versionCode");
                url += "&version_name=" + deviceInfo.get("versionName");
               
                HttpURLConnection conn = null;
                try {
                	conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(CONNECT_TIMEOUT);
                    conn.setReadTimeout(READ_TIMEOUT);
                    conn.setRequestProperty("User-Agent", userAgent);
                    
                    // A non-200 status is reported with the suffix 1 and a thrown exception with
                    // the suffix 2, so the message tells the two paths apart.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        StringBuilder sb = new StringBuilder();
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String s;
                        try {
                            // readLine strips line endings, so each line is rejoined with '\n'.
                            while ( ( s = br.readLine() ) != null ) { 
                                sb.append(s).append('\n');
                            }
                        } finally {
                            // The reader is closed inside the success branch; the connection is
                            // disconnected in the outer finally.
                            br.close();
                        }
                        
                        // Written before the volatile responseReady is set, so a thread that sees
                        // the flag as true also sees this body.
                        responseBody = sb.toString();
                        
                        if (null != responseBody) {
                        	responseReady = true;
                            
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyLoaded();
                                }
                            });
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED1");
                            }
                        });
                        // Unlike the validation path, state is reset at once on the worker thread
                        // while the error is still queued.
                        state = InterstitialState.READY;
                    }
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED2");
                        }
                    });
                    state = InterstitialState.READY;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    public void setInventoryId(String inventoryId) {
		this.inventoryId = inventoryId;
	}

    /**
     * Like the other listener setters, this writes a static field shared by every instance.
     */
    public void setOnAdClickListener(TorbebexAdView.ClickListener adClickedListener) {
        this.clickListener = adClickedListener;
    }

    public void setOnCloseListener(TorbebexAdView.CloseListener adClosedListener) {
        this.closeListener = adClosedListener;
    }
    
    public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

    public void setOnErrorListener(TorbebexAdView.FailListener adFailedListener) {
        this.errorListener = adFailedListener;
    }

    public void setOnLoadedListener(TorbebexAdView.LoadListener adLoadedListener) {
        this.loadedListener = adLoadedListener;
    }  

    
    

	/**
	 * READY allows load(); LOADING covers a download in progress; ACTIVE is set by show() when it
	 * starts the activity.
	 */
	enum InterstitialState {
        READY,
        LOADING,
        ACTIVE
    }


}
