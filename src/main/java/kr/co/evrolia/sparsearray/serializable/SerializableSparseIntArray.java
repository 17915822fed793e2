/*
 * Makes Android's SparseIntArray serializable by writing its entries as an array of boxed {key,
 * value} pairs and appending them back when read.
 */
package kr.co.evrolia.sparsearray.serializable;

import android.util.SparseIntArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SparseIntArray with Serializable
 */
public class SerializableSparseIntArray extends SparseIntArray implements Serializable {

    private static final long serialVersionUID = -5882460936748921149L;

    public SerializableSparseIntArray(int capacity) {
        super(capacity);
    }

    public SerializableSparseIntArray() {
        super();
    }

    private void writeObject(ObjectOutputStream out) throws IOException{
        Object[] data = new Object[this.size()];

        for (int i = data.length -1 ; i >= 0; i--) {
            data[i] = new Object[]{this.keyAt(i), this.valueAt(i)};
        }

        out.writeObject(data);
    }


    private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException{
        // SparseIntArray is not Serializable, so its no-argument constructor runs during
        // deserialization and leaves it empty before these appends.
        Object[] data = (Object[])in.readObject();

        for (int i = data.length -1; i>= 0; i--) {
            Object[] d = (Object[]) data[i];
            append((int)d[0], (int)d[1]);
        }
    }
}
