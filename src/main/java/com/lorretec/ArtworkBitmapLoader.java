/*
 * Static helpers that start bitmap loads through a media3 BitmapLoader, either from a media item's
 * metadata or from a plain Uri.
 */
package com.lorretec;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.BitmapLoader;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ArtworkBitmapLoader {

  @Nullable
  public static ListenableFuture<Bitmap> loadArtwork(
      BitmapLoader bitmapLoader, MediaMetadata metadata) {
    @Nullable ListenableFuture<Bitmap> future = null;
    // Embedded artwork bytes win over the artwork Uri; with neither set, null is returned rather
    // than a failed future.
    if (metadata.artworkData != null) {
      future = bitmapLoader.decodeBitmap(metadata.artworkData);
    } else if (metadata.artworkUri != null) {
      future = bitmapLoader.loadBitmap(metadata.artworkUri);
    }
    return future;
  }

  /**
   * Uses the loader's default decoding settings.
   */
  public static ListenableFuture<Bitmap> loadBitmapFromUri(BitmapLoader bitmapLoader, Uri uri) {
    return bitmapLoader.loadBitmap(uri);
  }
}
