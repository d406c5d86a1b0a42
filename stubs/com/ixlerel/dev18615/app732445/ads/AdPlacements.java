/*
 * Stand-in for the ad service's placements, which is not rebuilt here: the places a banner may
 * stand, passed to the AdBanner stand-in, which shows no ad.
 */
package com.ixlerel.dev18615.app732445.ads;

public enum AdPlacements
{
	MAIN_PAGE,
	CONTENT
}
