/*
 * Binds a mixed list of Content and NativeAdView objects to rows, telling them apart by instanceof
 * in both getItemViewType and onBindViewHolder. Ad rows are empty FrameLayouts that take in the
 * NativeAdView at bind time. Content rows inflate listcontent_item and pass clicks to the listener
 * given by setListener. The caller's list is held rather than copied, so its changes show after a
 * notify call.
 */
package com.evrenex.panduanmendidikanaksholeh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.panduanmendidikanaksholeh.R;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsAssistants;
import com.evrenex.panduanmendidikanaksholeh.ads.AdsObj;
import com.evrenex.panduanmendidikanaksholeh.entity.Content;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

/**
 * Rows of a content list: a Content shows its icon, its name and a mark while it plays; a
 * NativeAdView is shown as a row of its own.
 */
public class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_AD = 1;

    private ArrayList<Object> listContents;
    private OnClickListener listener;

    /**
     * typeList is 1 for the content list and 2 for favourites; adsAssistants and adsObj may be
     * null where a list shows no ads.
     */
    public ContentListAdapter(Context context, ArrayList<Object> listContents, int typeList,
                              AdsAssistants adsAssistants, AdsObj adsObj) {
        // The caller's list itself is kept, so rows follow its later changes once the adapter is
        // notified.
        this.listContents = listContents;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any object that is not a NativeAdView counts as content, and onBindViewHolder then casts
        // it to Content.
        return listContents.get(position) instanceof NativeAdView ? VIEW_TYPE_AD : VIEW_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            // An empty anonymous holder. The ad view goes into its FrameLayout at bind time,
            // because one NativeAdView object may move between recycled rows.
            return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listcontent_item, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = listContents.get(position);
        if (item instanceof NativeAdView) {
            NativeAdView adView = (NativeAdView) item;
            FrameLayout adRow = (FrameLayout) holder.itemView;
            // Clears the row first, so a recycled row never holds two ads.
            adRow.removeAllViews();
            // A view can have only one parent, so the ad is taken out of the row it was last bound
            // to before it is added here; otherwise addView throws IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adRow.addView(adView);
            return;
        }
        final Content content = (Content) item;
        final ContentViewHolder contentHolder = (ContentViewHolder) holder;
        contentHolder.tvName.setText(content.getName());
        contentHolder.ivIcon.setImageResource(content.getResIcon());
        // The playing mark follows the item's isIsplayed flag at bind time; a change shows only
        // after the row is bound again.
        contentHolder.tvPlaying.setVisibility(content.isIsplayed() ? View.VISIBLE : View.GONE);
        contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at click time, so it reflects moves since the
                    // bind; it can be RecyclerView.NO_POSITION (-1) while the row is leaving.
                    listener.onItemClicked(content, contentHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listContents.size();
    }

    /**
     * Looks up the three views once per inflated row, so a bind does not search for them again.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName, tvPlaying;

        ContentViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPlaying = itemView.findViewById(R.id.tv_playing);
        }
    }

    public interface OnClickListener {
        void onItemClicked(Content content, int position);
    }
}
