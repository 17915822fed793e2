/*
 * Carries an S3 object summary as a Parcelable so it can be written to and rebuilt from a Parcel.
 * fromSummary copies seven summary fields into a new instance. writeToParcel and readFromParcel
 * move those same seven fields in the same order: bucket, key, ETag, last-modified date, owner,
 * size and storage class. Date and Owner go through Java serialization; the others are strings and
 * a long. A field added to one parcel method must be added to the other at the same position.
 */
package kr.co.evrolia.howuse.premium;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.services.s3.model.Owner;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.Date;

/**
 * Parcelable S3 backup file info
 */
public class S3BackupFile extends S3ObjectSummary implements Parcelable {

    public static S3BackupFile fromSummary(S3ObjectSummary s3ObjectSummary) {
        final S3BackupFile s3BackupFile = new S3BackupFile();
        s3BackupFile.setBucketName(s3ObjectSummary.getBucketName());
        s3BackupFile.setKey(s3ObjectSummary.getKey());
        s3BackupFile.setETag(s3ObjectSummary.getETag());
        s3BackupFile.setLastModified(s3ObjectSummary.getLastModified());
        s3BackupFile.setOwner(s3ObjectSummary.getOwner());
        s3BackupFile.setSize(s3ObjectSummary.getSize());
        s3BackupFile.setStorageClass(s3ObjectSummary.getStorageClass());
        return s3BackupFile;
    }

    public S3BackupFile() { }

    public S3BackupFile(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        setBucketName(in.readString());
        setKey(in.readString());
        setETag(in.readString());
        // readSerializable returns null when null was written, so a missing date or owner
        // round-trips as null.
        setLastModified((Date) in.readSerializable());
        setOwner((Owner) in.readSerializable());
        setSize(in.readLong());
        setStorageClass(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getBucketName());
        dest.writeString(getKey());
        dest.writeString(getETag());
        dest.writeSerializable(getLastModified());
        dest.writeSerializable(getOwner());
        dest.writeLong(getSize());
        dest.writeString(getStorageClass());
    }

    /**
     * Required by Parcelable; rebuilds each instance through the Parcel constructor.
     */
    public static final Creator<S3BackupFile> CREATOR = new Creator<S3BackupFile>() {

        @Override
        public S3BackupFile createFromParcel(Parcel source) {
            return new S3BackupFile(source);
        }

        @Override
        public S3BackupFile[] newArray(int size) {
            return new S3BackupFile[size];
        }

    };

}
