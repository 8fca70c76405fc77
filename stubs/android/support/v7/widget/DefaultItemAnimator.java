// Stand-in for the support library's DefaultItemAnimator: the RecyclerView's default animator; items here change without animation.
package android.support.v7.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
