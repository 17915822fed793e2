/*
 * Holds the settings for an ad request, mostly as string flags such as "0" and "1", grouped into
 * identification, mraid, screen, major, minor, permission, url and movie values. It is passed
 * between Android components as a Parcelable. Callers build it with a public constructor, fill it
 * through setters such as setAdInfo, setUserInfo, setPermissions, setModules and setMovieOptions,
 * and check it with isValid. creatorInit supplies defaults for both public constructors, and
 * writeToParcel and the Parcel constructor must stay in step field by field. AdActivity reads
 * isPopup and both background colors.
 */
package com.ellevio.man.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AdData implements Parcelable {
	// identification
	private String apiModule = "";
	private String apiMode = "";
	private String id = "";


	private String downloadMode = "";
	private String elementMode = "";
	/**
	 * Read through getIsNativeAssetModule, which returns "0" unless apiModule is "1". toString
	 * prints the raw value.
	 */
	private String isNativeAssetModule = "";

	/**
	 * creatorInit does not reset requestMode. writeToParcel writes it last, so a copy rebuilt
	 * from a Parcel keeps it.
	 */
	private String requestMode = "real";
	private String sdkType  = "";

	// mraid
	private String inlineVideo 	= ""; // 인라인 동영상 지원
	/**
	 * creatorInit sets tel, sms, calendar and storePicture to "0" and inlineVideo to "1".
	 * writeToParcel sends them in the order sms, tel, calendar, storePicture, inlineVideo, which
	 * is not the declaration order.
	 */
	private String tel 	= ""; // tel urllink 지원
	private String sms  = ""; // sms urllink 지원
	private String calendar = "";// calendar urllink 지원
	private String storePicture = "";// storePicture urllink 지원


	// screen
	private String isPopup = "0"; 				// screen isPopup
	private String isReadPhone = "1";			// screen isReadPhone
	private String isInLayout = "0"; 			// 레이아웃 포함 지원
	private String isCloseShow = "-1"; 			// 닫기 버튼 사용 설정
	private String isFloatingBanner = "0"; 		// floating 지원
	/**
	 * AdActivity passes both colors to Color.parseColor. The popup color is painted on the
	 * background layer first in both modes. In full-screen mode it is replaced by the
	 * AdActivityData color, or by this default color when that one is empty.
	 */
	private String defaultBackgroundColor = "#000000";
	private String popupBackgroundColor = "#88000000";

	// major
	private int publisher = -1;
	private int media = -1; // 미디어 아이디
	private int section = -1;
	/**
	 * isValid accepts 0 and above here, so 0 passes while the -1 default fails. creatorInit resets
	 * both sizes to -1.
	 */
	private int adAreaWidth = -1;
	private int adAreaHeight = -1;
	private String appId = "";
	private String appName = "";
	private String storeUrl = "";

	// minor
	private String userGender = "";
	/**
	 * Holds the userBirthday argument of setUserInfo and of the 17-argument constructor, while
	 * account holds userBirthday1. toString prints account but not account2.
	 */
	private String account2 = "";
	private String account = "-";
	private String userEmail = "-";
	private int userAgeLevel = -1;

	// 퍼미션
	private String isLocation = "0"; 			//퍼미션 isLocation




	//url
	private String vCode = "";
	private String vCategory = "";
	private String keyword = "";
	private String external = "";

	// movie
	private String autoPlay = "1"; 				//자동재생
	private String autoReplay = "0"; 			//자동반복 재생
	private String clickFullArea = "0"; 		//전체 영역 클릭 지원
	private String muted = "1"; 				//음소거 재생
	private String soundBtnShow = "1";			//음소거 버튼 노출
	private String clickBtnShow = "1";			//동영상(전면) 클릭 버튼 노출 (클릭 유도문구 노출 여부)
	private String skipBtnShow = "1";			//스킵 버튼 노출 (전면 광고인 경우)



	/**
	 * Identity fields stay empty after this constructor, so isValid returns false until setAdInfo
	 * supplies them.
	 */
	public AdData() {

		creatorInit();
	}


	/**
	 * Resets the screen, area size, movie, element, module, download and mraid values. Identity,
	 * user, permission and url fields keep what they hold. Several values differ from the field
	 * initializers, for example elementMode becomes "OVERLAY", sdkType "base" and downloadMode
	 * "0". Every constructor overwrites those initializers, so a constructed object never holds
	 * them.
	 */
	private void creatorInit(){
		// screen
		isPopup = "0";  				//screen isPopup
		isInLayout = "0";  				// 레이아웃 포함 지원
		isCloseShow = "-1"; 			// 닫기 버튼 사용 설정
		isFloatingBanner = "0"; 		// floating 지원
		defaultBackgroundColor = "#000000";
		popupBackgroundColor = "#88000000";

		// major
		adAreaWidth = -1;
		adAreaHeight = -1;

		// movie
		autoPlay = "1";  				//자동재생
		autoReplay = "0"; 				//자동반복 재생
		clickFullArea = "0"; 			//전체 영역 클릭 지원
		muted = "1"; 					//음소거 재생
		soundBtnShow = "1";				//음소거 버튼 노출
		clickBtnShow  = "1"; 			//동영상(전면) 클릭 버튼 노출 (클릭 유도문구 노출 여부)
		skipBtnShow = "1";				//스킵 버튼 노출 (전면 광고인 경우)
		elementMode = "OVERLAY";


		sdkType = "base";
		apiModule = "0";
		isNativeAssetModule = "0";

		downloadMode = "0";

		inlineVideo = "1";
		tel = "0";
		sms = "0";
		calendar = "0";
		storePicture = "0";
	}

	// -----[0] permission setting

	public String getIsLocation(){
		return this.isLocation;
	}
	public String getIsReadPhone(){
		return this.isReadPhone;
	}
	public String getKeywordText(){
		return this.keyword;
	}

	public void setPermissions(String isLocation, String isReadPhone) {
		this.isLocation = isLocation;
		this.isReadPhone = isReadPhone;
	}



	// -----[1] major setting
	public void setAdInfo(String id, String apiMode, int publisher, int media, int section, String storeUrl, String appId, String appName, int adAreaWidth, int adAreaHeight) {
		this.id = id;
		this.apiMode = apiMode;
		this.publisher = publisher;
		this.media = media;
		this.section = section;
		this.storeUrl = storeUrl;
		this.appId = appId;
		this.appName = appName;
		this.adAreaWidth = adAreaWidth;
		this.adAreaHeight = adAreaHeight;
	}// setAdInfo()

	/**
	 * Returns true only when id, apiMode, storeUrl, appId and appName are non-empty, publisher,
	 * media and section are above 0, and both area sizes are at least 0. For example,
	 * setAdInfo("a", "b", 1, 2, 3, "s", "i", "n", 0, 0) passes, while the same call with media 0
	 * or adAreaWidth -1 fails.
	 */
	public boolean isValid(){
		if(!"".equals(id) && !"".equals(apiMode) &&
				publisher > 0 && media > 0 && section > 0&&
				!"".equals(storeUrl) && !"".equals(appId) &&
				!"".equals(appName) && adAreaWidth > -1 && adAreaHeight > -1){
			return true;
		}else{
			return false;
		}
	}


	// -----[2] minor setting
	public void setUserInfo(String userGender, String userBirthday, String userBirthday1, String userEmail) {
		this.userGender = userGender;
		this.account2 = userBirthday;
		this.account = userBirthday1;
		this.userEmail = userEmail;
	}

	public void setUserAgeLevel(int userAgeLevel){
		this.userAgeLevel = userAgeLevel;
	}


	public String getIsPopup(){
		return this.isPopup;
	}


	// -----[4] movie setting
	public void setMovieOptions(String paramsAutoPlay, String paramsAutoReplay, String paramsClickFullArea, String paramsMuted, String paramsSoundBtnShow, String paramsClickBtnShow, String paramsSkipBtnShow) {
		autoPlay = paramsAutoPlay;
		autoReplay = paramsAutoReplay;
		clickFullArea = paramsClickFullArea;
		muted = paramsMuted;
		soundBtnShow = paramsSoundBtnShow;
		clickBtnShow = paramsClickBtnShow;
		skipBtnShow = paramsSkipBtnShow;
	}

	@Override
	public String toString() {
		String log = "adData = {\n";
		log +=  "   sdkType : " + this.sdkType + "\n";
		log +=  "   apiModule : " + this.apiModule + "\n";
		log +=  "   isNativeAssetModule : " + this.isNativeAssetModule + "\n";
		log +=  "   downloadMode : " + this.downloadMode + "\n";
		log +=  "   id : " + this.id + "\n";
		log +=  "   apiMode : " + this.apiMode + "\n";
		log +=  "   requestmode : " + this.requestMode + "\n";
		log +=  "   userAgeLevel : " + this.userAgeLevel + "\n";
		// screen
		log +=  "   screen : {\n";
		log +=  "     isPopup : " + this.isPopup + "\n";
		log +=  "     isInLayout : " + this.isInLayout + "\n";
		log +=  "     isCloseShow : " + this.isCloseShow + "\n";
		log +=  "     isFloatingBanner : " + this.isFloatingBanner + "\n";
		log +=  "     defaultBackgroundColor : " + this.defaultBackgroundColor + "\n";
		log +=  "     popupBackgroundColor : " + this.popupBackgroundColor + "\n";
		log +=  "   }\n";
		// major
		log +=  "   major : {\n";
		log +=  "       publisher : " + this.publisher + "\n";
		log +=  "       media : " + this.media + "\n";
		log +=  "       section : " + this.section + "\n";
		log +=  "       storeUrl : " + this.storeUrl + "\n";
		log +=  "       appId : " + this.appId + "\n";
		log +=  "       appName : " + this.appName + "\n";
		log +=  "       adAreaWidth : " + this.adAreaWidth + "\n";
		log +=  "       adAreaHeight : " + this.adAreaHeight + "\n";
		log +=  "   }\n";
		log +=  "   minor : {\n";
		log +=  "       userGender : " + this.userGender + "\n";
		log +=  "       account : " + this.account + "\n";
		log +=  "       userEmail : " + this.userEmail + "\n";
		log +=  "   }\n";
		// movie
		log +=  "   movie : {\n";
		log +=  "       autoPlay : " + this.autoPlay + "\n";
		log +=  "       autoReplay : " + this.autoReplay + "\n";
		log +=  "       clickFullArea : " + this.clickFullArea + "\n";
		log +=  "       muted : " + this.muted + "\n";
		log +=  "       soundBtnShow : " + this.soundBtnShow + "\n";
		log +=  "       clickBtnShow : " + this.clickBtnShow + "\n";
		log +=  "       skipBtnShow : " + this.skipBtnShow + "\n";
		log +=  "       elementMode : " + this.elementMode + "\n";

		log +=  "   }\n";
		// permission
		log +=  "   permission : {\n";
		log +=  "       isLocation : " + this.isLocation + "\n";
		log +=  "       isReadPhone : " + this.isReadPhone + "\n";
		log +=  "   }\n";
		// url
		log +=  "   url : {\n";
		log +=  "       vCode : " + this.vCode + "\n";
		log +=  "       vCategory : " + this.vCategory + "\n";
		log +=  "       keyword : " + this.keyword + "\n";
		log +=  "       external : " + this.external + "\n";
		log +=  "   }\n";

		// mraid
		log +=  "   mraid : {\n";
		log +=  "       sms : " + this.sms+ "\n";
		log +=  "       tel : " + this.tel+ "\n";
		log +=  "       calendar : " + this.calendar+ "\n";
		log +=  "       storePicture : " + this.storePicture+ "\n";
		log +=  "       inlineVideo : " + this.inlineVideo + "\n";
		log +=  "   }}";

		return log;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.apiMode);

		dest.writeInt(this.publisher);
		dest.writeInt(this.media);
		dest.writeInt(this.section);
		dest.writeString(this.storeUrl);
		dest.writeString(this.appId);
		dest.writeString(this.appName);
		dest.writeInt(this.adAreaWidth);
		dest.writeInt(this.adAreaHeight);

		dest.writeString(this.userGender);
		dest.writeString(this.account2);
		dest.writeString(this.account);
		dest.writeString(this.userEmail);
		dest.writeInt(this.userAgeLevel);
		dest.writeString(this.isLocation);
		dest.writeString(this.isReadPhone);

		dest.writeString(this.isPopup);

		dest.writeString(this.isInLayout);
		dest.writeString(this.isCloseShow);
		dest.writeString(this.isFloatingBanner);
		dest.writeString(this.defaultBackgroundColor);
		dest.writeString(this.popupBackgroundColor);

		dest.writeString(this.vCode);
		dest.writeString(this.vCategory);
		dest.writeString(this.keyword);
		dest.writeString(this.external);

		dest.writeString(this.autoPlay);
		dest.writeString(this.autoReplay);
		dest.writeString(this.clickFullArea);
		dest.writeString(this.muted);
		dest.writeString(this.soundBtnShow);
		dest.writeString(this.clickBtnShow);
		dest.writeString(this.skipBtnShow);
		dest.writeString(this.elementMode);

		dest.writeString(this.sdkType);
		dest.writeString(this.apiModule);
		dest.writeString(this.isNativeAssetModule);
		dest.writeString(this.downloadMode);

		dest.writeString(this.sms);
		dest.writeString(this.tel);
		dest.writeString(this.calendar);
		dest.writeString(this.storePicture);
		dest.writeString(this.inlineVideo);
		dest.writeString(this.requestMode);
	}

	/**
	 * Android uses this to rebuild an instance from a Parcel, as when AdActivity calls
	 * getParcelable with "addata".
	 */
	public static final Parcelable.Creator<AdData> CREATOR = new Parcelable.Creator<AdData>() {
		public AdData createFromParcel(Parcel pc) {
			return new AdData(pc);
		}

		public AdData[] newArray(int size) {
			return new AdData[size];
		}
	};

	/**
	 * creatorInit runs first because it resets adAreaWidth and adAreaHeight to -1. Calling it
	 * after the assignments would discard the given sizes and make isValid fail.
	 */
	public AdData(String id, String apiMode, int publisher, int media, int section, String storeUrl, String appId, String appName, String userGender, String userBirthday, String userBirthday1, String userEmail, int userAgeLevel, String isLocation, String isReadPhone, int adAreaWidth, int adAreaHeight) {
		creatorInit();
		this.id = id;
		this.apiMode = apiMode;

		this.publisher = publisher;
		this.media = media;
		this.section = section;
		this.storeUrl = storeUrl;
		this.appId = appId;
		this.appName = appName;
		this.adAreaWidth = adAreaWidth;
		this.adAreaHeight = adAreaHeight;

		// minor
		this.userGender = userGender;
		this.account2 = userBirthday;
		this.account = userBirthday1;
		this.userEmail = userEmail;
		this.userAgeLevel = userAgeLevel;
		this.isLocation = isLocation;
		this.isReadPhone = isReadPhone;
	}

	/**
	 * Does not call creatorInit, because every field is read from the parcel.
	 */
	@SuppressWarnings("unused")
	public AdData(Parcel in) {
		this.id = in.readString();
		this.apiMode = in.readString();

		this.publisher = in.readInt();
		this.media = in.readInt();
		this.section = in.readInt();
		this.storeUrl = in.readString();
		this.appId = in.readString();
		this.appName = in.readString();
		this.adAreaWidth = in.readInt();
		this.adAreaHeight = in.readInt();

		this.userGender = in.readString();
		this.account2 = in.readString();
		this.account = in.readString();
		this.userEmail = in.readString();
		this.userAgeLevel = in.readInt();
		this.isLocation = in.readString();
		this.isReadPhone = in.readString();

		this.isPopup = in.readString();

		this.isInLayout = in.readString();
		this.isCloseShow = in.readString();
		this.isFloatingBanner = in.readString();
		this.defaultBackgroundColor = in.readString();
		this.popupBackgroundColor = in.readString();

		this.vCode = in.readString();
		this.vCategory = in.readString();
		this.keyword = in.readString();

		this.external = in.readString();

		this.autoPlay = in.readString();
		this.autoReplay = in.readString();
		this.clickFullArea = in.readString();
		this.muted = in.readString();
		this.soundBtnShow = in.readString();
		this.clickBtnShow = in.readString();
		this.skipBtnShow = in.readString();
		this.elementMode = in.readString();
		this.sdkType = in.readString();
		this.apiModule = in.readString();
		this.isNativeAssetModule = in.readString();
		this.downloadMode = in.readString();
		this.sms = in.readString();
		this.tel = in.readString();
		this.calendar = in.readString();
		this.storePicture = in.readString();
		this.inlineVideo = in.readString();
		this.requestMode = in.readString();
	}
	public void setIsPopup(String isPopup){
		this.isPopup = isPopup;
	}
	public String getSdkType(){
		return this.sdkType;
	}

	public void setSdkType(String sdkType){
		this.sdkType = sdkType;
	}


	public String getApiModule() {
		return apiModule;
	}// getApiModule()

	/**
	 * apiModule also gates getIsNativeAssetModule, so setting isNativeAssetModule to "1" shows no
	 * effect unless apiModule is "1".
	 */
	public  void setModules(String apiModule,String isNativeAssetModule){

		this.apiModule = apiModule;
		this.isNativeAssetModule = isNativeAssetModule;
	}
	/**
	 * For example, after setModules("0", "1") this returns "0", while after setModules("1", "1")
	 * it returns "1".
	 */
	public String getIsNativeAssetModule() {
		if ("1".equals(apiModule)) return isNativeAssetModule;
		return "0";
	}

	public String getAutoPlay() {
		return autoPlay;
	}

	public void setIsCloseShow(String str) {
		isCloseShow = str;
	}
	public void setDownloadMode(String str){
		this.downloadMode = str;
	}

	public void setIsInLayout(String str) {
		isInLayout = str;
	}

	public String getAutoReplay() {
		return autoReplay;
	}

	public String getClickFullArea() {
		return clickFullArea;
	}

	public String getMuted() {
		return muted;
	}
	public String getSkipBtnShow() {
		return skipBtnShow;
	}
	public String getClickBtnShow() {
		return clickBtnShow;
	}
	public String getElementMode() {
		return elementMode;
	}
	public String getSoundBtnShow() {
		return soundBtnShow;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setPopupBackgroundColor(String popupBackgroundColor){
		this.popupBackgroundColor = popupBackgroundColor;
	}
	public String getIsCloseShow() {
		return isCloseShow;
	}
	public String getIsFloatingBanner(){ return isFloatingBanner; }
	public String getIsInLayout() {
		return isInLayout;
	}
	public String getPopupBackgroundColor(){
		return this.popupBackgroundColor;
	}
	public String getDefaultBackgroundColor(){
		return this.defaultBackgroundColor;
	}
	public void setDefaultBackgroundColor(String defaultBackgroundColor){
		this.defaultBackgroundColor = defaultBackgroundColor;
	}
    public void setExternal(String external) {
        this.external = external;
    }
    public  void setVCategory(String vCat){this.vCategory = vCat;}
	public  void setVCode(String vCode){ this.vCode = vCode;}
	public String getVCategory(){  return this.vCategory; }
	public String getVCode () { return this.vCode;}
	public String getAccount() {
		return account;
	}
	public int getAdAreaHeight() {
		return adAreaHeight;
	}
	public int getAdAreaWidth() {
		return adAreaWidth;
	}
	public String getInlineVideo(){ return this.inlineVideo;}
	public String getTel(){ return this.tel;}
	public String getSms(){ return this.sms;}
	public String getCalendar(){ return this.calendar;}
	public String getStorePicture(){ return this.storePicture;}
	public String getApiMode() {
		return apiMode;
	}
	public String getAppId() {
		return appId;
	}
	public String getAppName() {
		return appName;
	}
	public String getDownloadMode(){
		return  this.downloadMode;
	}
	public String getExternal(){
		return this.external;
	}
	public String getId() {
		return id;
	}
	public int getMedia() {
		return media;
	}
	public int getPublisher() {
		return publisher;
	}
	public int getSection() {
		return section;
	}
	public String getStoreUrl() {
		return storeUrl;
	}
	public int getUserAgeLevel() {
		return userAgeLevel;
	}
	/**
	 * Returns account2. The userBirthday1 value is read through getAccount instead.
	 */
	public String getUserBirthday() {
		return account2;
	}
	public String getUserEmail() {
		return userEmail;
	}
	public String getUserGender() {
		return userGender;
	}

	public void setAdAreaHeight(int adAreaHeight) {
		this.adAreaHeight = adAreaHeight;
	}
	public void setAdAreaWidth(int adAreaWidth) {
		this.adAreaWidth = adAreaWidth;
	}
	public void setRequestMode(String requestMode){
		this.requestMode = requestMode;
	}
	public String getRequestMode(){
		return this.requestMode;
	}




} // AdData.class
