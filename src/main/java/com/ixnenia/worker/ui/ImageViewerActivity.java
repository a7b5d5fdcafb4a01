/*
 * Full-screen viewer that loads the URL from the intent's imageUrl extra into an ImageView with
 * Glide, and closes when either the close button or the image itself is tapped.
 */
package com.ixnenia.worker.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

public final class ImageViewerActivity extends AppCompatActivity {
    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427357);
        String stringExtra = getIntent().getStringExtra("imageUrl");
        ImageView imageView = (ImageView) findViewById(2131231001);
        // with(this) ties the Glide load to this activity's lifecycle.
        Glide.with(this).load(stringExtra).into(imageView);
        View closeButton = findViewById(2131230835);
        closeButton.setOnClickListener(new FinishOnClickListener(this, 0));
        imageView.setOnClickListener(new FinishOnClickListener(this, 1));
    }
}
