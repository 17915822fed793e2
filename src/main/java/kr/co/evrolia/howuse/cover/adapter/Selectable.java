package kr.co.evrolia.howuse.cover.adapter;

/**
 * A row holder of the cover lists that shows whether its row is the selected one. The expandable adapters set
 * the state through {@link BaseExpandableAdapter$ExpandSelectable#setSelected}; holders draw it in either method.
 */
interface Selectable extends BaseExpandableAdapter$ExpandSelectable {
    @Override
    default void setSelected(boolean selected) {
        setHighlighted(selected);
    }

    default void setHighlighted(boolean set) {}
}
