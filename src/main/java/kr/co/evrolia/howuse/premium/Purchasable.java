package kr.co.evrolia.howuse.premium;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The premium screen's goods answer as the point chooser reads it (written from its callers): the user's
 * paid points and the point packages on sale, each with its store SKU and amount. Handed between the
 * screens as a parcel.
 */
public class Purchasable implements Parcelable {

    public int paidPoint;
    public ArrayList<Point> points;

    public Purchasable() {
    }

    protected Purchasable(Parcel in) {
        paidPoint = in.readInt();
        points = in.createTypedArrayList(Point.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(paidPoint);
        dest.writeTypedList(points);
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
        public String sku;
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
}
