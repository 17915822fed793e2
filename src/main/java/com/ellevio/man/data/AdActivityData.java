/*
 * Carries the popup options that AdActivity reads (size, background color, click URL and click
 * action type) between components as a Parcelable. AdActivity treats a width or height of 0 or
 * less as the screen size and an empty color as AdData's default. Those are exactly what the
 * no-argument constructor sets.
 */
package com.ellevio.man.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AdActivityData implements Parcelable {
	// 광고팝업 클라이언트 옵션
	private int width = 0; // 팝업 넓이
	private int height = 0; // 팝업 높이
	private String backgroundColor = ""; // 배경 색상
	private String clickUrl = ""; // 클릭 호출 URL
	private String clickActionType = ""; // click action type ... 3이면 sdk 가 트랙킹 url 직접 호출

	public AdActivityData() {
		width = 0;
		height = 0;
		backgroundColor = "";
		clickUrl = "";
		clickActionType = "";
	}

	public String getBackgroundColor() {
		return this.backgroundColor;
	}

	public String getClickUrl() {
		return this.clickUrl;
	}

	public String getClickActionType() {
		return this.clickActionType;
	}

	public int getHeight() {
		return this.height;
	}

	public int getWidth() {
		return this.width;
	}

	public void setBackgroundColor(String color) {
		this.backgroundColor = color;
	}

	public void setClickUrl(String url) {
		this.clickUrl = url;
	}

	public void setClickActionType(String cat) {
		this.clickActionType = cat;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public String toString() {
		String log = "adActivityData = {\n";

		log += "   width : " + this.width + "\n";
		log += "   height : " + this.height + "\n";
		log += "   backgroundColor : " + this.backgroundColor + "\n";
		log += "   clickUrl : " + this.clickUrl + "\n";
		log += "   click_action_type : " + this.clickActionType + "\n";
		log += "}\n";

		return log;
	}// toString()

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is int, int, then three strings. AdActivityData(Parcel) must read in this same
		// order and with the same types, because a Parcel stores no field names.
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeString(this.backgroundColor);
		dest.writeString(this.clickUrl);
		dest.writeString(this.clickActionType);
	}

	/**
	 * Android uses this to rebuild an instance from a Parcel, as when AdActivity calls
	 * getParcelable with "adActivityData".
	 */
	public static final Parcelable.Creator<AdActivityData> CREATOR = new Parcelable.Creator<AdActivityData>() {
		public AdActivityData createFromParcel(Parcel pc) {
			return new AdActivityData(pc);
		}

		public AdActivityData[] newArray(int size) {
			return new AdActivityData[size];
		}
	};

	/**
	 * Stores the arguments exactly as given, without the defaults the no-argument constructor
	 * applies.
	 */
	public AdActivityData(int width, int height, String backgroundColor, String clickUrl, String clickActionType) {
		this.width = width;
		this.height = height;
		this.backgroundColor = backgroundColor;
		this.clickUrl = clickUrl;
		this.clickActionType = clickActionType;
	}// constructor()

	@SuppressWarnings("unused")
	public AdActivityData(Parcel in) {
		this.width = in.readInt();
		this.height = in.readInt();
		this.backgroundColor = in.readString();
		this.clickUrl = in.readString();
		this.clickActionType = in.readString();
	}// constructor(Parcel)

}// class
