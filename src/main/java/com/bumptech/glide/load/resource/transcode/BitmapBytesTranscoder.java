package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
   private final Bitmap.CompressFormat compressFormat;
   private final int quality;

   public BitmapBytesTranscoder() {
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   @Override
   public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      resource.get().compress(this.compressFormat, this.quality, stream);
      resource.recycle();
      return new BytesResource(stream.toByteArray());
   }

   public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
      this.compressFormat = compressFormat;
      this.quality = quality;
   }
}
