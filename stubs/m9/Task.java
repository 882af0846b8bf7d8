// Stand-in for the task library's task: its result is already there and goes to each success listener on the main thread; see README.
package m9;

import android.os.Handler;
import android.os.Looper;

public class Task {
    private final Object result;

    public Task(Object result) {
        this.result = result;
    }

    /** Calls the listener with the result, posted to the main looper. */
    public Task addOnSuccessListener(OnSuccessListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
