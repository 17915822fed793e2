/*
 * Makes LongSparseLongArray serializable: its entries are written as one array of two-element
 * {key, value} pairs, and on read each pair is appended back into this instance.
 */
package kr.co.evrolia.sparsearray.serializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import kr.co.evrolia.sparsearray.LongSparseLongArray;

/**
 * LongSparseLongArray with Serializable
 */
public class SerializableLongSparseLongArray extends LongSparseLongArray implements Serializable {

    private static final long serialVersionUID = 7560073857406038784L;

    public SerializableLongSparseLongArray(int capacity) {
        super(capacity);
    }

    public SerializableLongSparseLongArray() {
        super();
    }

    private void writeObject(ObjectOutputStream out) throws IOException{
        Object[] data = new Object[this.size()];

        for (int i = data.length -1 ; i >= 0; i--) {
            // Both key and value are autoboxed to Long, so the written array holds only standard
            // serializable objects.
            data[i] = new Object[]{this.keyAt(i), this.valueAt(i)};
        }

        out.writeObject(data);
    }


    private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException{
        Object[] data = (Object[])in.readObject();

        for (int i = data.length -1; i>= 0; i--) {
            Object[] d = (Object[]) data[i];
            // Element 0 is the key and element 1 the value, matching the order writeObject used; a
            // pair that is not a Long would fail the cast.
            append((long)d[0], (long)d[1]);
        }
    }
}
