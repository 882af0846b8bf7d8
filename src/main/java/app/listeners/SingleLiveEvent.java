package app.listeners;

import androidx.lifecycle.o_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends o_2<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Marks a value as pending before passing it to the parent's h().
     */
    @Override
    public void h(T value) {
        pending.set(true);
        super.h(value);
    }
}
