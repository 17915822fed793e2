package kr.co.evrolia.howuse.cover.adapter;

/**
 * A row holder that can show itself highlighted (the selected row of the cover lists).
 */
interface Selectable {
    void setHighlighted(boolean set);
}
