package com.ixnenia.worker.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.p_2;
import com.bumptech.glide.r_2;

import e.n_2;

public final class ImageViewerActivity extends n_2 {
    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427357);
        // A missing "imageUrl" extra gives null, which is passed to the loader as is.
        String stringExtra = getIntent().getStringExtra("imageUrl");
        ImageView imageView = (ImageView) findViewById(2131231001);
        r_2 requests = com.bumptech.glide.b_2.b(this).c(this);
        Context context = requests.e;
        com.bumptech.glide.b_2 glide = requests.c;
        new p_2(glide, requests, Drawable.class, context).C(stringExtra).B(imageView);
        View closeButton = findViewById(2131230835);
        // Both the close button and a tap on the image finish the activity. The 0 and 1 tags
        // select identical branches.
        closeButton.setOnClickListener(new FinishOnClickListener(this, 0));
        imageView.setOnClickListener(new FinishOnClickListener(this, 1));
    }
}
