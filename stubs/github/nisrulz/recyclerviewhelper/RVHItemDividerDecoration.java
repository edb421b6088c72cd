/*
 * Stand-in for RecyclerViewHelper's github.nisrulz.recyclerviewhelper.RVHItemDividerDecoration (the
 * library is not available here): the support library's divider decoration.
 */
package github.nisrulz.recyclerviewhelper;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

public class RVHItemDividerDecoration extends DividerItemDecoration {

    public RVHItemDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
