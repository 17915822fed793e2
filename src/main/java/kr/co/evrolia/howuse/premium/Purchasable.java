package kr.co.evrolia.howuse.premium;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.evrolia.howuse.json.RequestResult;

/**
 * The premium screen's goods answer (written from its callers): the user's paid points, the point
 * packages on sale, each with its store SKU and amount, and the goods that points buy with their
 * state. The reply of the goods list call (its keys as the first generation's goods list names them);
 * handed to the point chooser as a parcel.
 */
public class Purchasable extends RequestResult implements Parcelable {

    @SerializedName("point")
    public int paidPoint;
    @SerializedName("point_list")
    public ArrayList<Point> points = new ArrayList<>();
    @SerializedName("goods_list")
    public ArrayList<Goods> goods = new ArrayList<>();

    public Purchasable() {
    }

    protected Purchasable(Parcel in) {
        paidPoint = in.readInt();
        points = in.createTypedArrayList(Point.CREATOR);
        goods = in.createTypedArrayList(Goods.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(paidPoint);
        dest.writeTypedList(points);
        dest.writeTypedList(goods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    /** A point package: the store's SKU and the points it gives. */
    public static final class Point implements Parcelable {
        @SerializedName("id")
        public String sku;
        @SerializedName("pt")
        public int amount;

        public Point() {
        }

        private Point(Parcel in) {
            sku = in.readString();
            amount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sku);
            dest.writeInt(amount);
        }

        @Override
        public int describeContents() {
            return 0;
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

    /**
     * A goods bought with points: its index (type), 1 in state while the user holds it, its price in
     * points and how long it lasts once used (seconds).
     */
    public static final class Goods implements Parcelable {
        @SerializedName("idx")
        public int type;
        @SerializedName("buy_flag")
        public int state;
        @SerializedName("point")
        public int points;
        @SerializedName("duration")
        public long duration;

        public Goods() {
        }

        private Goods(Parcel in) {
            type = in.readInt();
            state = in.readInt();
            points = in.readInt();
            duration = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeInt(state);
            dest.writeInt(points);
            dest.writeLong(duration);
        }

        @Override
        public int describeContents() {
            return 0;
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
