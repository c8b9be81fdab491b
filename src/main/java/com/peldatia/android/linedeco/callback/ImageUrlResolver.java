/*
 * Static helper that ImageLoader uses to turn image keys into full URLs; null passes through
 * unchanged.
 */
package com.peldatia.android.linedeco.callback;

/**
 * The content server's URL of an image: an absolute URL is kept, a path ("/img/a.png") is put on
 * the base URL, and a bare icon key names /img/{key}.png.
 */
public class ImageUrlResolver {
    public static String getImageUrl(String iconKey) {
        if (iconKey == null || iconKey.startsWith("http://") || iconKey.startsWith("https://")) {
            return iconKey;
        }
        if (iconKey.startsWith("/")) {
            return ServerMode.getBaseUrl() + iconKey;
        }
        return ServerMode.getBaseUrl() + "/img/" + iconKey + ".png";
    }
}
