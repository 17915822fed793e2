/*
 * Converts between TargetTime, which stores each setting as a seven-slot array, and a form that
 * Gson writes as one object per weekday key. Index 0 maps to "mon" and index 6 to "sun". Only
 * target time, duration, repeat, all-day, enable and lock travel each way; expire flags and the
 * repeat count are not carried.
 */
package kr.co.evrolia.howuse.json;

import com.google.gson.annotations.SerializedName;

/**
 * 요일별 목표 시간을 요일 이름 키로 직렬화하기 위한 모델.
 */
public final class TogetherTargetTime {

	public static final int CODE_DEF = 1;
	public static final int CODE_CANT_DRAW = 2;
	public @interface TargetTimeCode {}

	@SerializedName("mon") private Option mMon;
	@SerializedName("tue") private Option mTue;
	@SerializedName("wed") private Option mWed;
	@SerializedName("thu") private Option mThu;
	@SerializedName("fri") private Option mFri;
	@SerializedName("sat") private Option mSat;
	@SerializedName("sun") private Option mSun;

	public static TargetTime convert(TogetherTargetTime time) {
		// Days not applied below keep these defaults: a target of 12600000 ms (3.5 h), a duration
		// of 1800000 ms (30 min) and enabled on.
		TargetTime result = new TargetTime(12600000L, 1800000L);
		option(result, 0, time.mMon);
		option(result, 1, time.mTue);
		option(result, 2, time.mWed);
		option(result, 3, time.mThu);
		option(result, 4, time.mFri);
		option(result, 5, time.mSat);
		option(result, 6, time.mSun);
		return result;
	}

	public static TogetherTargetTime convert(TargetTime time) {
		TogetherTargetTime result = new TogetherTargetTime();
		result.mMon = option(time, 0);
		result.mTue = option(time, 1);
		result.mWed = option(time, 2);
		result.mThu = option(time, 3);
		result.mFri = option(time, 4);
		result.mSat = option(time, 5);
		result.mSun = option(time, 6);
		return result;
	}

	private static void option(TargetTime time, int dow, Option option) {
		// A day whose init flag is true is skipped and keeps its defaults. Each day object must be
		// present, because option is used without a null check.
		if (!option.mInitialize) {
			time.setTargetTime(option.mTargetTime, dow);
			time.setDurationTime(option.mDurationTime, dow);
			time.setRepeat(option.mRepeat, dow);
			// Order matters here. With both repeat and all-day true, setAllDay runs last and
			// clears repeat, so only all-day stays set. setEnable(false) clears the lock, but
			// setLockEnable then writes the option's lock value anyway.
			time.setAllDay(option.mAllDay, dow);
			time.setEnable(option.mEnable, dow);
			time.setLockEnable(option.mLockEnable, dow);
		}
	}

	private static Option option(TargetTime time, int dow) {
		// mInitialize stays false, so converting this result back applies every day.
		Option option = new Option();
		option.mTargetTime 		= time.getTargetTime(dow);
		option.mDurationTime 	= time.getDurationTime(dow);
		option.mRepeat 			= time.isRepeat(dow);
		option.mAllDay 			= time.isAllDay(dow);
		option.mEnable 			= time.isEnable(dow);
		option.mLockEnable 		= time.isLockEnable(dow);
		return option;
	}

	@SuppressWarnings({ "unused", "WeakerAccess" })
	public static final class Option {
		@SerializedName("init") private boolean mInitialize;
		@SerializedName("time") private long mTargetTime;
		@SerializedName("duration") private long mDurationTime;
		@SerializedName("repeat") private boolean mRepeat;
		@SerializedName("allday") private boolean mAllDay;
		@SerializedName("enable") private boolean mEnable;
		@SerializedName("lock") private boolean mLockEnable;
	}
}
