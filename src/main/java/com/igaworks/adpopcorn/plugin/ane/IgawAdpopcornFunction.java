/*
 * Bridges an Adobe AIR native extension to the IgawAdpopcorn SDK. The first argument names an
 * operation, which call() matches against fixed strings and forwards to IgawAdpopcorn or
 * IgawAdpopcornExtension along with the remaining arguments. Operations that take listeners
 * register anonymous callbacks, and these report each SDK event back to ActionScript through
 * dispatchStatusEventAsync: the callback name is the event code and any payload is the level
 * string. call() always returns null, so results reach ActionScript only as these asynchronous
 * events. The activity and the method name are kept in fields and overwritten on each call.
 */
package com.igaworks.adpopcorn.plugin.ane;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.adpopcorn.cores.common.APPopupAdError;
import com.igaworks.adpopcorn.cores.common.APVideoError;
import com.igaworks.adpopcorn.cores.model.APClientRewardItem;
import com.igaworks.adpopcorn.interfaces.IAPClientRewardCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPLoadVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPPopupAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPShowVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class IgawAdpopcornFunction implements FREFunction
{
	/**
	 * Set from the FRE context at the start of every call, so each branch acts on the activity of
	 * the current call.
	 */
	private Context activity;
	private String methodName = "";

	public FREObject call(final FREContext freContext, FREObject[] args)
	{
		activity = freContext.getActivity();

		try
		{
			// Reads args[0] as the operation name; a name that matches no branch falls through and
			// does nothing. An empty args array throws, and the final catch handles it.
			methodName = args[0].getAsString();

			new StringBuilder().append("Method Name : ").append(methodName);

			if(methodName.equals("openOfferwall"))
			{
				IgawAdpopcorn.openOfferWall(activity);
			}
			else if(methodName.equals("openFeedOfferWall"))
			{
				IgawAdpopcorn.openFeedOfferWall(activity);
			}
			else if(methodName.equals("setUserId"))
			{
				// Operations that read args[1] or args[2] expect those values to be present and of
				// the right AIR type. A missing or mismatched argument lands in one of the catch
				// blocks below, and the SDK call is skipped.
				IgawAdpopcorn.setUserId(activity, args[1].getAsString());
			}
			else if(methodName.equals("setSensorLandscapeEnable"))
			{
				IgawAdpopcorn.setSensorLandscapeEnable(activity, args[1].getAsBool());
			}
			else if(methodName.equals("setEventListener"))
			{
				// Each registered listener captures this call's freContext, so its events are
				// dispatched to that context.
				IgawAdpopcorn.setEventListener(activity, new IAdPOPcornEventListener()
				{
					@Override
					public void OnClosedOfferWallPage()
					{
						if(freContext != null)
						{
							freContext.dispatchStatusEventAsync("OnClosedOfferWallPage", "");
						}
					}

					@Override
					public void OnAgreePrivacy()
					{
						if(freContext != null)
						{
							freContext.dispatchStatusEventAsync("OnAgreePrivacy", "");
						}
					}
				});
			}
			else if(methodName.equals("loadVideoAd"))
			{
				IgawAdpopcorn.loadVideoAd(activity, new IAPLoadVideoAdEventListener()
				{
					@Override
					public void OnLoadVideoAdSuccess()
					{
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnLoadVideoAdSuccess", "");
					}

					@Override
					public void OnLoadVideoAdFailure(APVideoError adVideoError)
					{
						// Failure events carry the SDK error message as the level; success and
						// close events send an empty string.
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnLoadVideoAdFailure", adVideoError.getErrorMessage());
					}
				});
			}
			else if(methodName.equals("showVideoAd"))
			{
				IgawAdpopcorn.showVideoAd(activity, new IAPShowVideoAdEventListener()
				{
					@Override
					public void OnShowVideoAdSuccess()
					{
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnShowVideoAdSuccess", "");
					}

					@Override
					public void OnShowVideoAdFailure(APVideoError adVideoError)
					{
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnShowVideoAdFailure", adVideoError.getErrorMessage());
					}

					@Override
					public void OnVideoAdClose()
					{
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnVideoAdClose", "");
					}
				});
			}
			else if(methodName.equals("setCashRewardAppFlag"))
			{
				IgawAdpopcornExtension.setCashRewardAppFlag(activity, args[1].getAsBool());
			}
			else if(methodName.equals("useFlagShowWhenLocked"))
			{
				IgawAdpopcornExtension.useFlagShowWhenLocked(activity, args[1].getAsBool());
			}
			else if(methodName.equals("setClientRewardCallbackListener"))
			{
				IgawAdpopcornExtension.setFromPluginAPI(activity, true);
				IgawAdpopcornExtension.setClientRewardCallbackListener(activity, new IAPClientRewardCallbackListener()
				{
					@Override
					public void onGetRewardInfo(boolean queryResult, String message, APClientRewardItem[] rewardItemsArr)
					{
						// A null or empty item array sends no event. Otherwise each item becomes
						// its own onGetRewardInfo event, so three pending items produce three
						// separate events. The queryResult and message parameters are not
						// forwarded.
						if(rewardItemsArr != null && rewardItemsArr.length != 0)
						{
							for(APClientRewardItem r : rewardItemsArr)
							{

								// Each item is flattened into a JSON object with the keys
								// campaignkey, campaignname, quantity, cv and rewardkey. A
								// JSONException drops only that item's event; the loop continues
								// with the next item.
								JSONObject jsonObj = new JSONObject();
								try {
									jsonObj.put("campaignkey"	, r.getCampaignKey() );
									jsonObj.put("campaignname"	, r.getCampaignTitle() );
									jsonObj.put("quantity"		, r.getRewardQuantity() );
									jsonObj.put("cv"			, r.getCV() );
									jsonObj.put("rewardkey"		, r.getRTID() );

									new StringBuilder().append("onGetRewardInfo : ").append(jsonObj.toString());
									if(freContext != null)
										freContext.dispatchStatusEventAsync("onGetRewardInfo", jsonObj.toString());

								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						}
					}

					@Override
					public void onDidGiveRewardItemResult(boolean aResult, String resultMessage, int code, String rewardKey) {
						// The payload is the reward key and the result joined by a slash; for
						// example, key "r1" with a true result gives "r1/true".
						String returnStr = rewardKey+"/"+String.valueOf(aResult);

						new StringBuilder().append("onDidGiveRewardItemResult : ").append(returnStr);

						if(freContext != null)
							freContext.dispatchStatusEventAsync("onDidGiveRewardItemResult", returnStr);
					}
				});
			}
			else if(methodName.equals("getClientPendingRewardItems"))
			{
				IgawAdpopcornExtension.getClientPendingRewardItems(activity);
			}
			else if(methodName.equals("didGiveRewardItem"))
			{
				// Both arguments are read as strings and passed through unchanged.
				IgawAdpopcornExtension.didGiveRewardItemWithRewardKey(activity, args[1].getAsString(), args[2].getAsString());
			}
			else if(methodName.equals("setExceptionPermissionList"))
			{
				IgawAdpopcornExtension.setExceptionPermissionList(activity, args[1].getAsInt());
			}
			else if(methodName.equals("getEarnableTotalRewardInfo"))
			{
				IgawAdpopcornExtension.getEarnableTotalRewardInfo(activity, new IAPRewardInfoCallbackListener()
				{
					@Override
					public void OnEarnableTotalRewardInfo(boolean isSuccess, int totalCount, String totalReward)
					{
						 new StringBuilder().append("OnEarnableTotalRewardInfo : ").append(isSuccess);
						 // The totals are sent as one JSON object, for example
						 // {"queryResult":true,"totalCount":3,"totalReward":"500"}. Any exception
						 // while building or sending it is swallowed without logging.
						 try
						 {
							 JSONObject json = new JSONObject();
							 json.put("queryResult", isSuccess);
							 json.put("totalCount", totalCount);
							 json.put("totalReward", totalReward);

							 freContext.dispatchStatusEventAsync("OnEarnableTotalRewardInfo", json.toString());

						 } catch (Exception e){}
					}
				});
			}
			else if(methodName.equals("checkRequiredPermission"))
			{
				// freContext.getActivity() returns the same activity that was stored in the field
				// at the start of this call.
				IgawAdpopcorn.checkRequiredPermission(freContext.getActivity());
			}
			else if(methodName.equals("onRequestPermissionsResult"))
			{
				// nothing to do on Android
			}
			else if(methodName.equals("loadPopupAd"))
			{
				// This one listener also handles the show and close events; showPopupAd below is
				// called without a listener.
				IgawAdpopcorn.loadPopupAd(activity, new IAPPopupAdEventListener() {
					@Override
					public void OnLoadPopupAdSuccess() {
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnLoadPopupAdSuccess", "");
					}

					@Override
					public void OnLoadPopupAdFailure(APPopupAdError adPopupError) {
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnLoadPopupAdFailure", adPopupError.getErrorMessage());
					}

					@Override
					public void OnShowPopupAdSuccess() {
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnShowPopupAdSuccess", "");
					}

					@Override
					public void OnShowPopupAdFailure(APPopupAdError adPopupError) {
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnShowPopupAdFailure", adPopupError.getErrorMessage());
					}

					@Override
					public void OnPopupAdClose() {
						if(freContext != null)
							freContext.dispatchStatusEventAsync("OnPopupAdClose", "");
					}
				});
			}
			else if(methodName.equals("showPopupAd"))
			{
				IgawAdpopcorn.showPopupAd(freContext.getActivity());
			}
		}
		catch (IllegalStateException e1)
		{
			e1.printStackTrace();
		}
		catch (FRETypeMismatchException e1)
		{
			e1.printStackTrace();
		}
		catch (FREInvalidObjectException e1)
		{
			e1.printStackTrace();
		}
		catch (FREWrongThreadException e1)
		{
			e1.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Always null, so a failed operation looks the same to ActionScript as a successful one.
		// Errors are visible only in the printed stack traces.
		return null;
	}
}
