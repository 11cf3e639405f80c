package com.bumptech.glide.load.p.h;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.n.v;

import java.nio.ByteBuffer;

public class d_2 implements e_2<com.bumptech.glide.load.p.g.c_2, byte[]> {
   @Override
   public v<byte[]> a(v<com.bumptech.glide.load.p.g.c_2> resource, Options options) {
      ByteBuffer buffer = resource.b().b();
      return new com.bumptech.glide.load.p.d.b_2(c.a.a.v.a_2.b(buffer));
   }
}
