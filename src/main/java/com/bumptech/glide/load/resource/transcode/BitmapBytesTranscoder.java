package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
   private final Bitmap.CompressFormat a;
   private final int b;

   public BitmapBytesTranscoder() {
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   @Override
   public Resource<byte[]> a(Resource<Bitmap> resource, Options options) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      resource.b().compress(this.a, this.b, stream);
      resource.a();
      return new BytesResource(stream.toByteArray());
   }

   public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
      this.a = compressFormat;
      this.b = quality;
   }
}
