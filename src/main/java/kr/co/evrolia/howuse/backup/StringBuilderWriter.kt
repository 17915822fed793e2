/*
 * Writer that collects every write and append in an in-memory StringBuilder; readFileText copies a
 * file's characters into it and reads the result back through toString.
 */
package kr.co.evrolia.howuse.backup

import java.io.Serializable
import java.io.Writer

class StringBuilderWriter : Writer(), Serializable {

    /**
     * Exposed directly, so callers can read or change the collected text without going through
     * toString.
     */
    val buffer = StringBuilder()

    override fun write(value: String) {
        buffer.append(value)
    }

    override fun write(value: CharArray, offset: Int, length: Int) {
        buffer.append(value, offset, length)
    }

    override fun append(value: Char): Writer {
        buffer.append(value)
        return this
    }

    override fun append(value: CharSequence?): Writer {
        buffer.append(value)
        return this
    }

    override fun append(value: CharSequence?, start: Int, end: Int): Writer {
        buffer.append(value, start, end)
        return this
    }

    /**
     * close and flush do nothing, so the text stays readable and writable after close.
     */
    override fun close() {
    }

    override fun flush() {
    }

    override fun toString(): String = buffer.toString()
}
