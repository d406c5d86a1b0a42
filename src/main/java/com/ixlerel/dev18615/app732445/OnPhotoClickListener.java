/*
 * Callback that gets the tapped cell's position in the photo grid's adapter.
 */
package com.ixlerel.dev18615.app732445;

/**
 * Told which photo of the grid was tapped.
 */
public interface OnPhotoClickListener
{

	void onPhotoClick(int position);

}
