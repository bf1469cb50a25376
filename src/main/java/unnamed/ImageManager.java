package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps theme image names to the URI (bundled resource or cached file) that shows them.
 */
public class ImageManager {
    private static final ImageManager instance = new ImageManager();
    private final Map<String, Uri> images = new HashMap<String, Uri>();

    public static ImageManager getInstance() {
        return instance;
    }

    /**
     * With replace false a name already registered keeps its URI.
     */
    public synchronized void registerImages(HashMap<String, Uri> imageUris, boolean replace) {
        for (Map.Entry<String, Uri> entry : imageUris.entrySet()) {
            if (replace || !images.containsKey(entry.getKey())) {
                images.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public synchronized Uri getImageUri(String name) {
        return images.get(name);
    }
}
