/*
 * A lazily made, process-wide singleton holding categories and contents. Loaders fill it, and
 * screens filter it by category. Only getInstance is synchronized; the lists themselves have no
 * locking.
 */
package com.evrenex.panduanmendidikanaksholeh.util;

import com.evrenex.panduanmendidikanaksholeh.entity.Category;
import com.evrenex.panduanmendidikanaksholeh.entity.Content;

import java.util.ArrayList;

/**
 * Holds the last loaded content list and its categories for the whole app.
 */
public class ContentDataset {

    private static ContentDataset instance;

    /**
     * Returned as is by getListCategories, so callers share this list and can change it.
     */
    private ArrayList<Category> listCategories = new ArrayList<>();
    private ArrayList<Content> listContents = new ArrayList<>();

    public static synchronized ContentDataset getInstance() {
        if (instance == null) {
            instance = new ContentDataset();
        }
        return instance;
    }

    /**
     * Keeps one Category per name: a name already held is ignored.
     */
    public void addCategoryList(String name, String imageName) {
        // A linear scan, so adding n categories costs on the order of n squared compares. The
        // first imageName given for a name is the one kept.
        for (Category category : listCategories) {
            if (category.getName().equals(name)) {
                return;
            }
        }
        listCategories.add(new Category(name, imageName));
    }

    public ArrayList<Category> getListCategories() {
        return listCategories;
    }

    /**
     * Replaces the held contents with listContent.
     */
    public void insertAllContent(ArrayList<Content> listContent) {
        // Copies into the held list instead of keeping listContent, so later changes to the passed
        // list do not reach here; an empty list clears the dataset.
        listContents.clear();
        listContents.addAll(listContent);
    }

    public ArrayList<Content> getListContentByCategory(String categoryName) {
        ArrayList<Content> result = new ArrayList<>();
        for (Content content : listContents) {
            // An exact, case-sensitive match. A null categoryName throws, while a content with a
            // null category simply does not match.
            if (categoryName.equals(content.getCategory())) {
                result.add(content);
            }
        }
        return result;
    }
}
