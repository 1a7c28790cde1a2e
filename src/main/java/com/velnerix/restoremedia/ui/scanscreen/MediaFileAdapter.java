/*
 * Feeds the scan grid with Media items, drawing items of type 0 as month headers and all others as
 * thumbnails. A tap on a thumbnail toggles that adapter position in a shared selection set,
 * redraws just that cell and posts a SelectionChangedEvent. The fragment then reads
 * getSelectedCount for its subtitle and getSelectedFiles to restore. Item ids equal positions, so
 * a selection is tied to where an item sits in the list, not to the file itself.
 */
package com.velnerix.restoremedia.ui.scanscreen;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.image_photo.restoremedia.R;
import com.velnerix.restoremedia.media.ImageMedia;
import com.velnerix.restoremedia.media.Media;
import com.velnerix.restoremedia.media.VideoMedia;
import com.velnerix.restoremedia.ui.base.BaseViewHolder;
import com.velnerix.restoremedia.ui.base.FilterableAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaFileAdapter extends FilterableAdapter<Media> {


    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
    /**
     * Holds only selected positions: deselecting deletes the key instead of storing false, so
     * size() is the selected count.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * One shared, data-free event object is posted on every toggle; subscribers read the adapter
     * for the new state.
     */
    private SelectionChangedEvent selectionEvent = new SelectionChangedEvent();
    public MediaFileAdapter(Context context, List<Media> items) {
        super(items);
    }

    public int getSelectedCount() {
       return selectedPositions.size();
    }

    public List<File> getSelectedFiles() {
        List<File> files = new ArrayList<>();
        for (int i=0;i<selectedPositions.size();i++) {
            // SparseBooleanArray keys come out in ascending order, so files follow grid order;
            // each selected position is expected to hold a VideoMedia.
            files.add(((VideoMedia) getItem(selectedPositions.keyAt(i))).getFile());
        }

        return files;
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public int getFileCount() {
        int count = 0;
        for (Media item : displayedItems) {
            // Counts every displayed item that is not an ImageMedia; the fragment shows this
            // number in the toolbar title.
            if (!(item instanceof ImageMedia) )
                count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Media item = getItem(position);
        return item.getType();
    }

    @Override
    public BaseViewHolder<Media> newViewHolder(View itemView, int viewType) {
        // view type 0 is a date header
        return viewType == 0 ? new HeaderViewHolder(itemView) : new ItemViewHolder(itemView, new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Toggle example: a first tap on position 3 stores it (count 1), and a second tap
                // deletes it (count 0).
                if (selectedPositions.get(position, false)) {
                    selectedPositions.delete(position);
                } else {
                    selectedPositions.put(position, true);
                }

                // Redraws only this cell so its border matches the new state without rebinding the
                // whole grid.
                notifyItemChanged(position);

                EventBus.getDefault().post(selectionEvent);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_header : R.layout.item_view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ItemViewHolder extends BaseViewHolder<Media> {

        @BindView(R.id.imageView)
        ImageView imageView;

        @BindView(R.id.viewBorder)
        View border;

        public ItemViewHolder(View v, OnItemClickListener itemClickListener) {
            super(v, itemClickListener);
        }

        @Override
        public void bind(Media item) {
            final VideoMedia video = (VideoMedia) item;

            Glide.with(itemView.getContext())
                    .load(video.getFile().getAbsolutePath())
                    .into(imageView);

            // Reads selection by the holder's current adapter position, the same key the click
            // listener toggled.
            boolean isSelected = selectedPositions.get(getAdapterPosition(), false);
            border.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            LogUtils.e("Path: " + video.getFile().getAbsolutePath());

        }
    }

    class HeaderViewHolder extends BaseViewHolder<Media> {

        @BindView(R.id.tvName)
        TextView textView;

        public HeaderViewHolder(View v) {
            super(v);
        }

        @Override
        public void bind(Media item) {
            // The header item's timestamp is shown as the full month name and four-digit year.
            textView.setText(dateFormat.format(new Date(item.getTimestamp())));
        }
    }
}
