/*
 * Shows the items of one category in a RecyclerView built in code, with no layout file. The
 * category name comes from the intent, titles the screen and filters the shared ContentDataset. A
 * click opens ViewContentActivity with the whole filtered list and the clicked item, so the viewer
 * can hand that list to the player.
 */
package com.evrenex.panduanmendidikanaksholeh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.panduanmendidikanaksholeh.adapter.ContentListAdapter;
import com.evrenex.panduanmendidikanaksholeh.config.Constant;
import com.evrenex.panduanmendidikanaksholeh.entity.Content;
import com.evrenex.panduanmendidikanaksholeh.util.ContentDataset;

import java.util.ArrayList;

/**
 * The items of one category, named by Constant.KEY_TITLE_CATEGORY.
 */
public class SubListContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, categoryName is null and getListContentByCategory throws on
        // categoryName.equals.
        String categoryName = getIntent().getStringExtra(Constant.KEY_TITLE_CATEGORY);
        setTitle(categoryName);

        // This is a new list, so later changes to ContentDataset show only when the screen is made
        // again.
        final ArrayList<Content> listContents = ContentDataset.getInstance().getListContentByCategory(categoryName);
        // typeList 1 with null ads objects; this list holds only Content, so no ad rows appear.
        ContentListAdapter adapter = new ContentListAdapter(this, new ArrayList<Object>(listContents), 1, null, null);
        adapter.setListener(new ContentListAdapter.OnClickListener() {
            @Override
            public void onItemClicked(Content content, int position) {
                Intent viewContent = new Intent(SubListContentActivity.this, ViewContentActivity.class);
                // The position argument goes unused here; the viewer finds the item in this list
                // by its id.
                viewContent.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, listContents);
                viewContent.putExtra(Constant.KEY_CONTENT_TITLE, content);
                startActivity(viewContent);
            }
        });

        RecyclerView rvContent = new RecyclerView(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        setContentView(rvContent);
    }
}
