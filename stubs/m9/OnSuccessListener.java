// Stand-in for the task library's success listener; see README.
package m9;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
