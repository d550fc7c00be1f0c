package com.garlator.memberapp.utilities;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a remote image into an ImageView through Picasso.
 */
public class ImageLoader {

    /**
     * Starts the load and returns at once. A null or empty url throws IllegalArgumentException,
     * which the callers catch to show their placeholder instead.
     */
    public static void load(ImageView imageView, String url) {
        // Whitespace-only text counts as empty, and null is rejected here before Picasso sees it.
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalArgumentException("Image url must not be empty");
        }
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }
}
