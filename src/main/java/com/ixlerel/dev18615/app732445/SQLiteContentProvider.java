/*
 * Abstract ContentProvider base whose only state is a per-thread Boolean flag, null until set.
 */
package com.ixlerel.dev18615.app732445;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

  private final ThreadLocal<Boolean> threadFlag = new ThreadLocal<Boolean>();

}
