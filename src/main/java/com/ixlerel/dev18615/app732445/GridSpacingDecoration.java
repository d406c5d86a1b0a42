/*
 * Item decoration that gives every grid cell the same inset on all four sides. Neighbouring cells
 * end up a full spacing apart, while the grid's outer edges get only half.
 */
package com.ixlerel.dev18615.app732445;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spacing between the cells of a grid: half of it on each side of every cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{

	private final int halfSpacing;

	public GridSpacingDecoration(Context context, float dp)
	{
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
		// For example, 8dp at density 2 is 16px, so each side gets 8px.
		halfSpacing = Math.round(px / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
	}

}
