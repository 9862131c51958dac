// Stand-in for the Play services task: it is complete when made, so each listener runs as it is
// added. Its tasks are never canceled.
package b.c.b.a.g;

import android.app.Activity;

public class h<T> {
    public interface CanceledListener {
        void onCanceled();
    }

    private final T result;
    private final Exception exception;

    private h(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> h<T> success(T result) {
        return new h<>(result, null);
    }

    public static <T> h<T> failure(Exception exception) {
        return new h<>(null, exception);
    }

    public h<T> a(CanceledListener listener) {
        return this;
    }

    public h<T> a(c_2<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public h<T> a(Activity activity, c_2<T> listener) {
        return a(listener);
    }

    /** Whether the task succeeded. */
    public boolean e() {
        return exception == null;
    }

    public T b() {
        return result;
    }

    public Exception a() {
        return exception;
    }
}
