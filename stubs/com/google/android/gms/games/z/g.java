// Stand-in for the Play Games saved-game metadata change: description and cover image.
package com.google.android.gms.games.z;

import android.graphics.Bitmap;

/**
 * Builder a_2 collects a description and cover image; a() fixes them into a new g.
 */
public class g {
    private final String description;
    private final Bitmap coverImage;

    private g(String description, Bitmap coverImage) {
        this.description = description;
        this.coverImage = coverImage;
    }

    public static class a_2 {
        private String description = null;
        private Bitmap coverImage = null;

        public a_2 a(String description) {
            this.description = description;
            return this;
        }

        public a_2 a(Bitmap coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        public g a() {
            return new g(description, coverImage);
        }
    }
}
