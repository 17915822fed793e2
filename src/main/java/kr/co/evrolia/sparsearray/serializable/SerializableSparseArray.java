/*
 * Adds Java serialization to Android's SparseArray by writing its int keys and E values as one
 * array of {key, value} pairs and appending them back on read. The values must be serializable for
 * writeObject to succeed.
 */
package kr.co.evrolia.sparsearray.serializable;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SparseArray with Serializable
 * @param <E> Inference types
 */
public class SerializableSparseArray<E> extends SparseArray<E> implements Serializable {

    private static final long serialVersionUID = -5561617383005419907L;

    public SerializableSparseArray(int capacity) {
        super(capacity);
    }

    public SerializableSparseArray() {
        super();
    }

    private void writeObject(ObjectOutputStream out) throws IOException{
        Object[] data = new Object[this.size()];

        for (int i = data.length -1 ; i >= 0; i--) {
            data[i] = new Object[]{this.keyAt(i), this.valueAt(i)};
        }

        out.writeObject(data);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException{
        // SparseArray itself is not Serializable, so deserialization runs its no-argument
        // constructor first, and the pairs below are appended into that empty array.
        Object[] data = (Object[])in.readObject();

        for (int i = data.length -1; i>= 0; i--) {
            Object[] d = (Object[]) data[i];
            append((Integer)d[0], (E)d[1]);
        }
    }
}
