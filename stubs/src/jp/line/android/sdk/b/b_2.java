// Part of the LINE SDK stand-in (see jp.line.android.sdk.c_2): a finished API request.
package jp.line.android.sdk.b;

public class b_2<T> {
    public enum Status { SUCCESS, FAILED }

    private final Status status;
    private final T result;
    private final Throwable cause;

    private b_2(Status status, T result, Throwable cause) {
        this.status = status;
        this.result = result;
        this.cause = cause;
    }

    public static <T> b_2<T> succeeded(T result) {
        return new b_2<T>(Status.SUCCESS, result, null);
    }

    public static <T> b_2<T> failed(Throwable cause) {
        return new b_2<T>(Status.FAILED, null, cause);
    }

    public Status b() {
        return status;
    }

    public T c() {
        return result;
    }

    public Throwable d() {
        return cause;
    }
}
