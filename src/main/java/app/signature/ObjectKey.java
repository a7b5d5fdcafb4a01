package app.signature;

import M0.f_2;

import java.security.MessageDigest;

import t0.k_2;

public final class ObjectKey implements k_2 {
    public final Object key;

    public ObjectKey(Object object) {
        // Null is rejected here, so key is never null in b, equals or hashCode.
        f_2.p(object, "Argument must not be null");
        this.key = object;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Only key.toString(), encoded with k_2.a, reaches the digest, so keys that print alike
        // add the same bytes.
        messageDigest.update(key.toString().getBytes(k_2.a));
    }

    @Override
    public boolean equals(Object o) {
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
