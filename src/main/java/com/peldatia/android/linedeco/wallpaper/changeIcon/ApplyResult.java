/*
 * Value handed to ResultCallback<ApplyResult>.onResult in this package: a result code plus either
 * the applied item or an error text. No setters exist, so each instance keeps what its constructor
 * was given.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.model.WallpaperItem;

class ApplyResult {
    // -1: failure, 0: wallpaper applied, 1: wallpaper downloaded
    private int resultCode = 0;
    /**
     * Filled only through the message constructor, which ImageErrorListener uses for the error
     * text; null otherwise.
     */
    private String message = null;
    /**
     * Non-null only when built with an item, as ApplyCallback does for code 0.
     */
    private WallpaperItem item = null;


    public ApplyResult(int resultCode){
        this.resultCode = resultCode;
    }
    public ApplyResult(int resultCode,WallpaperItem item){
        this.resultCode = resultCode;
        this.item = item;
    }
    public ApplyResult(int resultCode,String message){
        this.resultCode = resultCode;
        this.message = message;
    }
    public int getResultCode() {
        return resultCode;
    }

    public WallpaperItem getItem(){
        return item;
    }

}
