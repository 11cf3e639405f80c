package com.bumptech.glide.load.p.h;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.n.v;

import java.io.ByteArrayOutputStream;

public class a_2 implements e_2<Bitmap, byte[]> {
   private final Bitmap.CompressFormat a;
   private final int b;

   public a_2() {
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   @Override
   public v<byte[]> a(v<Bitmap> resource, Options options) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      resource.b().compress(this.a, this.b, stream);
      resource.a();
      return new com.bumptech.glide.load.p.d.b_2(stream.toByteArray());
   }

   public a_2(Bitmap.CompressFormat compressFormat, int quality) {
      this.a = compressFormat;
      this.b = quality;
   }
}
