package com.melrevan.update399;

/**
 * The attribute arrays the views read by index; each is declared in res/values/attrs.xml in that
 * index order.
 */
public final class Styleables {

    public static final int[] AspectImg = R.styleable.AspectImg;
    public static final int[] AutoLineView = R.styleable.AutoLineView;
    public static final int[] CircleImageView = R.styleable.CircleImageView;
    public static final int[] CustomProgressBar = R.styleable.CustomProgressBar;
    public static final int[] LabelView = R.styleable.LabelView;

    private Styleables() {
    }
}
