package real.free.instant.likes.utils;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class Hashtags {
    /**
     * Load all hashtags from source "hashtags.json" file.
     *
     * @param activity Activity class
     * @param amount   Amount of hashtags
     * @return list of hashtags
     */
    public static List<String> loadHashtags(Activity activity, int amount) {
        List<String> hashtags = new ArrayList<>();
        try {
            InputStream is = activity.getAssets().open("hashtags.json");
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                hashtags.add(jsonArray.getString(i));
            }

            Collections.shuffle(hashtags);
            // amount must lie between 0 and the number of entries in the file. Otherwise subList
            // throws, and that exception is not caught here.
            hashtags = hashtags.subList(0, amount);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hashtags;
    }

    /**
     * Generate a random five-character upper-case code.
     *
     * @return Random code
     */
    public static String randomCode() {
        // The first five UUID characters contain no hyphen, so the result is five characters from
        // 0-9 and A-F.
        return UUID.randomUUID().toString().substring(0, 5).toUpperCase();
    }
}
