package app.listeners;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Marks a value as pending before passing it to the parent's setValue().
     */
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
