package com.peldatia.android.mplatform.net;

public class TextUtils2 {
    /**
     * True for null or zero-length text; whitespace-only text counts as non-empty.
     */
    public static boolean isEmpty(String text){
        boolean result = false;
        if(text == null){
            return true;
        }

        if(text.isEmpty()){
            return true;
        }

        return result;
    }
}
