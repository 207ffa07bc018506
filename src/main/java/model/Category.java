/*
 * A plain pair of category name and image, both mutable public fields.
 */
package model;

public class Category {
    public String catname, catimg;

    public Category(String catname, String catimg) {
        this.catname = catname;
        this.catimg = catimg;
    }
}
