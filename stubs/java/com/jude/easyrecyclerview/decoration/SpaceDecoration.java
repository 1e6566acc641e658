// Stand-in for the EasyRecyclerView library (not served by any registry): vertical spacing
// between the rows of a list.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private boolean mPaddingEdgeSide = true;
    private boolean mPaddingStart = true;

    public SpaceDecoration(int space) {
        mSpace = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    // This stand-in spaces the footer row like any other row, so this has no effect.
    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets here assume one vertical column; the library also spaces the columns of grid and
        // staggered layouts and horizontal lists.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, mSpace);
        if (mPaddingStart && position == 0) {
            outRect.top = mSpace;
        }
        if (mPaddingEdgeSide) {
            outRect.left = mSpace;
            outRect.right = mSpace;
        }
    }
}
