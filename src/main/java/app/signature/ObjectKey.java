/*
 * Wraps a non-null object as a Glide cache key: equality and hash code follow the wrapped object,
 * while the disk cache digest uses its string form.
 */
package app.signature;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(Object object) {
        // A null argument throws here, so equals, hashCode and toString never run on a null key.
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.key = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only key.toString(), encoded with Key.CHARSET, reaches the digest, so keys that print alike
        // add the same bytes.
        messageDigest.update(key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Only another ObjectKey can be equal, so a bare object equal to key still gives false.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + key + '}';
    }
}
