// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookMeta extends ItemMeta {
    private String title, author;
    private List<String> pages = new ArrayList<>();

    public String getTitle() { return title; }
    /**
     * Keeps any title; Bukkit's setTitle returns a boolean and refuses titles over 32 characters.
     */
    public void setTitle(String t) { title = t; }
    public void setAuthor(String a) { author = a; }
    public List<String> getPages() { return new ArrayList<>(pages); }
    /** Pages count from 1. */
    public void setPage(int page, String text) {
        if (page < 1 || page > pages.size()) throw new IllegalArgumentException("Invalid page number " + page + "/" + pages.size());
        pages.set(page - 1, text);
    }
    public void addPage(String... texts) { pages.addAll(Arrays.asList(texts)); }
    @Override public BookMeta clone() { BookMeta m = (BookMeta) super.clone(); m.pages = getPages(); return m; }
    @Override public String toString() { return super.toString() + " book \"" + title + "\" by " + author + ", " + pages.size() + " pages" + (pages.isEmpty() ? "" : ", page 1: " + pages.get(0).replace("\n", " | ")); }
}
