/*
 * Reads a text file from the app's assets into a single String, one line at a time.
 */
package com.daltator.logistics.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;

        try {
            AssetManager assetManager = context.getAssets();
            // Bytes are decoded with the platform default charset.
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine strips line breaks and they are not added back, so "{\n\"a\":1\n}" comes
            // back as "{\"a\":1}".
            while ((line = bf.readLine()) != null){
                stringBuilder.append(line);
            }
        }catch (IOException e){
            // A missing file or a read error is only printed; the method then returns whatever was
            // read so far, possibly "".
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String string = stringBuilder.toString();

        return  string;
    }
}
