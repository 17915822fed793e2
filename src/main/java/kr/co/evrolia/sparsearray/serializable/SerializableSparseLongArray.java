/*
 * Makes SparseLongArray serializable by saving its int keys and long values as an array of
 * two-element pairs and appending each pair back on read.
 */
package kr.co.evrolia.sparsearray.serializable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import kr.co.evrolia.sparsearray.SparseLongArray;

/**
 * SparseLongArray with Serializable
 */
public class SerializableSparseLongArray extends SparseLongArray implements Serializable {

    private static final long serialVersionUID = -24969052817319318L;

    public SerializableSparseLongArray(int capacity) {
        super(capacity);
    }

    public SerializableSparseLongArray() {
        super();
    }

    private void writeObject(ObjectOutputStream out) throws IOException{
        Object[] data = new Object[this.size()];

        // The key is boxed to Integer and the value to Long; readObject relies on this order and
        // these types in its casts.
        for (int i = data.length -1 ; i >= 0; i--) {
            data[i] = new Object[]{this.keyAt(i), this.valueAt(i)};
        }

        out.writeObject(data);
    }


    private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException{
        Object[] data = (Object[])in.readObject();

        for (int i = data.length -1; i>= 0; i--) {
            Object[] d = (Object[]) data[i];
            // An empty written array leaves the loop with nothing to append.
            append((int)d[0], (long)d[1]);
        }
    }
}
