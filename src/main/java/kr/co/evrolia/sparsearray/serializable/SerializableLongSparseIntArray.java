/*
 * Makes LongSparseIntArray serializable by writing its entries as one array of boxed {key, value}
 * pairs and rebuilding the map from that array when it is read back.
 */
package kr.co.evrolia.sparsearray.serializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import kr.co.evrolia.sparsearray.LongSparseIntArray;

/**
 * LongSparseIntArray with Serializable
 */
public class SerializableLongSparseIntArray extends LongSparseIntArray implements Serializable {

    private static final long serialVersionUID = -1141951210647593091L;

    public SerializableLongSparseIntArray(int capacity) {
        super(capacity);
    }

    public SerializableLongSparseIntArray() {
        super();
    }

    private void writeObject(ObjectOutputStream out) throws IOException{
        Object[] data = new Object[this.size()];

        for (int i = data.length -1 ; i >= 0; i--) {
            // Each pair is a two-element Object[] with the key first and the value second, boxed
            // to Long and Integer.
            data[i] = new Object[]{this.keyAt(i), this.valueAt(i)};
        }

        out.writeObject(data);
    }


    private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException{
        Object[] data = (Object[])in.readObject();

        for (int i = data.length -1; i>= 0; i--) {
            Object[] d = (Object[]) data[i];
            // The casts unbox Long and Integer, so a pair holding any other type throws
            // ClassCastException and the read stops.
            append((long)d[0], (int)d[1]);
        }
    }
}
