/*
 * Tracks one image request shared by several waiting containers, along with the bitmap or error it
 * produced. Containers are added as more callers wait on the same request, and the request is
 * cancelled once the last container is removed.
 */
package unnamed;

import android.graphics.Bitmap;

import com.mopub.volley.Request;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

import java.util.LinkedList;

public class ImageLoadJob {
    final ImageLoader loader;
    private final LinkedList<ImageLoader.ImageContainer> containers;
    private Bitmap bitmap;
    private VolleyError error;
    private final Request<?> request;

    /**
     * Returns the bitmap it stores, so callers can assign and use it in one expression.
     */
    public static Bitmap setBitmap(ImageLoadJob job, Bitmap bitmap) {
        return job.bitmap = bitmap;
    }

    public static LinkedList getContainers(ImageLoadJob job) {
        return job.containers;
    }

    public static Bitmap getBitmap(ImageLoadJob job) {
        return job.bitmap;
    }

    public ImageLoadJob(ImageLoader loader, Request request, ImageLoader.ImageContainer container) {
        this.loader = loader;
        this.containers = new LinkedList<>();
        this.request = request;
        this.containers.add(container);
    }

    public void setError(VolleyError error) {
        this.error = error;
    }

    public VolleyError getError() {
        return this.error;
    }

    public void addContainer(ImageLoader.ImageContainer container) {
        this.containers.add(container);
    }

    /**
     * Returns true only when this removal leaves no containers and the request was cancelled;
     * otherwise other containers still need the response.
     */
    public boolean removeContainerAndCancelIfNecessary(ImageLoader.ImageContainer container) {
        this.containers.remove(container);
        if (this.containers.size() == 0) {
            this.request.cancel();
            return true;
        }
        return false;
    }
}
