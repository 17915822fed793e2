/*
 * A response holding a point total, a key, a point list and a goods list. It also implements
 * Parcelable so it can travel between Android components. Each class writes its fields to the
 * Parcel in a fixed order, and readFromParcel reads them back in exactly that order. The nested
 * lists are written with writeTypedList and rebuilt with createTypedArrayList using each nested
 * class's CREATOR.
 */
package kr.co.evrolia.howuse.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 사용자 게이미피케이션에 관한 Json 데이터
 */
public class Purchasable extends HttpJson implements Parcelable {

    public int point;
    public String key;
    public ArrayList<Point> point_list;
    public ArrayList<Goods> goods_list;

    public Purchasable() {}

    public Purchasable(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The read order must match writeToParcel (int, string, list, list). Changing one without the
     * other shifts every later field.
     */
    public void readFromParcel(Parcel source) {
        point = source.readInt();
        key = source.readString();
        // If a list was written as null, createTypedArrayList returns null here rather than an
        // empty list.
        point_list = source.createTypedArrayList(Point.CREATOR);
        goods_list = source.createTypedArrayList(Goods.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(point);
        dest.writeString(key);
        dest.writeTypedList(point_list);
        dest.writeTypedList(goods_list);
    }

    /**
     * Parcelable needs this static CREATOR. createFromParcel delegates to the Parcel constructor,
     * which calls readFromParcel.
     */
    public static final Creator<Purchasable> CREATOR = new Creator<Purchasable>() {
        @Override
        public Purchasable createFromParcel(Parcel in) {
            return new Purchasable(in);
        }

        @Override
        public Purchasable[] newArray(int size) {
            return new Purchasable[size];
        }
    };

    // 포인트 정보
    public static final class Point implements Parcelable {

        public String id;
        public int pt;

        public Point() {}

        public Point(Parcel in) {
            readFromParcel(in);
        }

        /**
         * Reads id then pt, the same order writeToParcel uses.
         */
        public void readFromParcel(Parcel source) {
            id = source.readString();
            pt = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(pt);
        }

        public static final Creator<Point> CREATOR = new Creator<Point>() {
            @Override
            public Point createFromParcel(Parcel in) {
                return new Point(in);
            }

            @Override
            public Point[] newArray(int size) {
                return new Point[size];
            }
        };
    }

    // 상품 리스트 정보
    public static final class Goods implements Parcelable {

        public int idx;
        public int point;
        public int buy_flag;
        public long ed_date;

        public Goods() {}

        public Goods(Parcel in) {
            readFromParcel(in);
        }

        /**
         * Reads three ints then a long, mirroring writeToParcel. The order must stay in step with
         * it.
         */
        public void readFromParcel(Parcel source) {
            idx = source.readInt();
            point = source.readInt();
            buy_flag = source.readInt();
            ed_date = source.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(idx);
            dest.writeInt(point);
            dest.writeInt(buy_flag);
            dest.writeLong(ed_date);
        }

        public static final Creator<Goods> CREATOR = new Creator<Goods>() {
            @Override
            public Goods createFromParcel(Parcel in) {
                return new Goods(in);
            }

            @Override
            public Goods[] newArray(int size) {
                return new Goods[size];
            }
        };
    }
}
