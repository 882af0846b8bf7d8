package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.fragments.MediaSliderBottomsheetFragment;
import com.app.nativex.statussaver.models.VideoModel;

import java.util.ArrayList;

import callbacks.SelectionListener;

/**
 * The grid of recent statuses (images or videos). An image shows itself from its content URI, a
 * video a placeholder; in multi-select mode each item shows whether it is selected, and a status
 * already saved shows a mark.
 */
public class PermissionState extends RecyclerView.Adapter<PermissionState.ViewHolder> {

    private final Context context;
    private final ArrayList<VideoModel> items;
    public SelectionListener listener;

    public PermissionState(Context context, ArrayList<VideoModel> items) {
        this.context = context;
        this.items = items;
    }

    /** A permission result arrived: redraws the list. */
    public void setGranted(Boolean granted) {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoModel item = items.get(position);
        if ("image".equals(item.getMimeType())) {
            showPicture(holder.thumb, Uri.parse(item.getStr_path()));
        } else {
            holder.thumb.setImageResource(R.drawable.bg_status_video_placeholder);
        }
        holder.duration.setVisibility(View.GONE);
        holder.downloaded.setVisibility(item.isDownloaded() ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(item.isMultiselectMode() ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(item.isSelected() ? R.drawable.ic_status_checked : R.drawable.ic_status_unchecked);
        // Outside multi-select a tap opens the status in a sheet; in it the fragment's touch listener toggles.
        holder.itemView.setOnClickListener(v -> {
            if (!item.isMultiselectMode()) {
                MediaSliderBottomsheetFragment.newInstance(items, holder.getAdapterPosition())
                        .show(((FragmentActivity) context).getSupportFragmentManager(), "MediaSliderBottomsheetFragment");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** Shows the picture at uri; one that can't be read shows the placeholder instead. */
    static void showPicture(ImageView view, Uri uri) {
        try {
            view.setImageURI(uri);
        } catch (RuntimeException e) {
            view.setImageResource(R.drawable.bg_status_video_placeholder);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView thumb;
        final TextView duration;
        final ImageView downloaded;
        final ImageView check;

        ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_status_thumb);
            duration = view.findViewById(R.id.tv_status_duration);
            downloaded = view.findViewById(R.id.iv_status_downloaded);
            check = view.findViewById(R.id.iv_status_check);
        }
    }
}
