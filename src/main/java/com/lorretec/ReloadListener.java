/*
 * Serializable LoadSir reload listener whose reload callback ignores the view it receives.
 */
package com.lorretec;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.io.Serializable;

public final class ReloadListener implements Callback.OnReloadListener, Serializable {
   @Override
   public void onReload(View v) {
      // No reload action is taken.
   }
}
