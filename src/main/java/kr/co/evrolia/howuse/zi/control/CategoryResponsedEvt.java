/*
 * Mutable event pairing a top label with a list of category items; the constructor stores its
 * label argument as top, and setters can replace either field.
 */
package kr.co.evrolia.howuse.zi.control;

import java.util.List;

import kr.co.evrolia.howuse.cover.adapter.CategoryItem;

/**
 * response category event
 *
 */
public final class CategoryResponsedEvt {

    private String top;
    private List<CategoryItem> byCategories;

    public CategoryResponsedEvt(String categoryNameLabel, List<CategoryItem> byCategories) {
        this.top = categoryNameLabel;
        this.byCategories = byCategories;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    /**
     * Returns the stored list itself.
     */
    public List<CategoryItem> getByCategories() {
        return byCategories;
    }

    public void setByCategories(List<CategoryItem> byCategories) {
        this.byCategories = byCategories;
    }
}
