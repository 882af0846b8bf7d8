package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.fragments.MediaSliderSavedFragment;
import com.app.nativex.statussaver.models.VideoModelSaved;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The grid of saved statuses. An image shows itself from its file, a video a placeholder with its
 * length (mm:ss); in multi-select mode each item shows whether it is selected.
 */
public class SavedMediaAdapter extends RecyclerView.Adapter<PermissionState.ViewHolder> {

    private final Context context;
    private final ArrayList<VideoModelSaved> items;

    public SavedMediaAdapter(Context context, ArrayList<VideoModelSaved> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PermissionState.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_status, parent, false);
        return new PermissionState.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PermissionState.ViewHolder holder, int position) {
        VideoModelSaved item = items.get(position);
        if ("video".equals(item.getMimeType())) {
            holder.thumb.setImageResource(R.drawable.bg_status_video_placeholder);
            holder.duration.setText(formatDuration(item.getDuration()));
            holder.duration.setVisibility(View.VISIBLE);
        } else {
            PermissionState.showPicture(holder.thumb, Uri.fromFile(new File(item.getStr_path())));
            holder.duration.setVisibility(View.GONE);
        }
        holder.downloaded.setVisibility(View.GONE);
        holder.check.setVisibility(item.isMultiselectMode() ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(item.isSelected() ? R.drawable.ic_status_checked : R.drawable.ic_status_unchecked);
        // Outside multi-select a tap opens the status in a sheet; in it the fragment's touch listener toggles.
        holder.itemView.setOnClickListener(v -> {
            if (!item.isMultiselectMode()) {
                MediaSliderSavedFragment.newInstance(items, holder.getAdapterPosition())
                        .show(((FragmentActivity) context).getSupportFragmentManager(), "MediaSliderSavedFragment");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** Milliseconds as minutes and seconds, e.g. 83000 gives "01:23". */
    static String formatDuration(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
