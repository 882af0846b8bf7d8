package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.app.nativex.statussaver.R;

/**
 * A short progress dialog naming the file being saved; it closes itself one second after it
 * shows.
 */
public class ProgressDialog extends Dialog {

    private static final long SHOW_MILLIS = 1000;

    public ProgressDialog(Context context, String fileName) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        TextView name = findViewById(R.id.tv_progress_file_name);
        name.setText(lastSegment(fileName));
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, SHOW_MILLIS);
    }

    /** The part after the last "/" of a path or of a decoded content URI. */
    private static String lastSegment(String fileName) {
        if (fileName == null) {
            return "";
        }
        String decoded = Uri.decode(fileName);
        return decoded.substring(decoded.lastIndexOf('/') + 1);
    }

    /** Implemented by the statuses activity; it declares nothing. */
    public interface Callback {
    }
}
