package kr.co.evrolia.support.time;

import android.os.Parcel;
import android.os.Parcelable;

class XAlarmSupportJson$1 implements Parcelable.Creator<XAlarmSupportJson> {
  @Override
  public XAlarmSupportJson createFromParcel(Parcel in) {
    // Reads the fields in the order writeToParcel wrote them.
    return new XAlarmSupportJson(in);
  }

  @Override
  public XAlarmSupportJson[] newArray(int size) {
    // Returns an array of nulls, as the Creator contract expects.
    return new XAlarmSupportJson[size];
  }

}
